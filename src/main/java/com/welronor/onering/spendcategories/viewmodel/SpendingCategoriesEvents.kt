/*
 * Defines one-off events; the only one wraps a network failure's Throwable.
 */
package com.welronor.onering.spendcategories.viewmodel

sealed class SpendingCategoriesEvents {
  data class NetworkError constructor(val error: Throwable) : SpendingCategoriesEvents()
}
