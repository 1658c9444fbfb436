/*
 * Returns whether Compose tracing is in progress, after requiring a non-null animated scope and a
 * non-null back stack entry.
 */
package com.welronor.marketplace.ui.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.isTraceInProgress
import androidx.navigation.NavBackStackEntry

import kotlin.jvm.internal.Intrinsics

internal object NavigationTransitions {
  @JvmStatic
  public fun shouldTraceTransition(animatedVisibilityScope: AnimatedContentScope?,
    scopeParameterName: String,
    currentRoute: NavBackStackEntry?, entryParameterName: String): Boolean {
    // Both arguments are checked under the parameter names the caller passes in.
    Intrinsics.checkNotNullParameter(animatedVisibilityScope, scopeParameterName)
    Intrinsics.checkNotNullParameter(currentRoute, entryParameterName)
    // Once both arguments pass the null checks, neither one affects the result.
    return isTraceInProgress()
  }
}
