/*
 * A suspend extension on CoroutineScope whose body only throws NullPointerException.
 */
package com.welronor.marketplace.ui.ui

import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.navigationPathDebuggerEffect() {
  throw NullPointerException()
}
