/*
 * Holds one navigation bar entry: label, two icons, click handler.
 */
package com.welronor.mysynchrony

class NavBarItem(
    val label: Int,
    val icon: Int,
    val selectedIcon: Int,
    val navigationClick: () -> Unit,
)
