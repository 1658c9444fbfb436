/*
 * Names three navigation outcomes, and each sets exactly one of its three flags to true. getAction
 * unpacks the flags into a Triple in declaration order, so HOME_RELOAD yields (false, true,
 * false).
 */
package com.welronor.marketplace.ui.screens.home

enum class NavigationAction(
    val onBackPressed: Boolean,
    val onHomeReload: Boolean,
    val onDefault: Boolean
) {
    BACK_PRESSED(
        onBackPressed = true,
        onHomeReload = false,
        onDefault = false
    ),
    HOME_RELOAD(
        onBackPressed = false,
        onHomeReload = true,
        onDefault = false
    ),
    DEFAULT(
        onBackPressed = false,
        onHomeReload = false,
        onDefault = true
    );

    companion object {
        fun getAction(action: NavigationAction): Triple<Boolean, Boolean, Boolean> {
            return Triple(
                action.onBackPressed,
                action.onHomeReload,
                action.onDefault
            )
        }
    }
}
