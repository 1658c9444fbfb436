/*
 * Hands the state's current event to onEvent once, or returns without calling it when the value is
 * null.
 */
package com.welronor.marketplace.ui.ui

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.observeNavigationEvent(onEvent: (NavigationEvent) -> Unit,
    eventState: State<NavigationEvent?>) {
  onEvent(eventState.value ?: return)
}
