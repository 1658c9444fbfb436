/*
 * Holds a pill's type, icon and title; selectedIcon falls back to icon.
 */
package com.welronor.marketplace.ui.screens.pills

data class Pill(val type: PillType, val icon: Int, val title: String, val selectedIcon: Int = icon)
