/*
 * Holds SpendingCategoriesParameters together with a SpendingCategoriesResponse in one immutable
 * value.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.SpendingCategoriesParameters
import com.welronor.onering.accountservicing.SpendingCategoriesResponse

data class SpendingCategoriesResult(
    val params: SpendingCategoriesParameters,
    val response: SpendingCategoriesResponse,
)
