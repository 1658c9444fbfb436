/*
 * Settings for a dispute banner, held as Int values; the icon, title and button color may be null.
 */
package com.welronor.mysynchrony.activity.transactiondetail

data class DisputeBannerData(
    val icon: Int? = null,
    val title: Int? = null,
    val description: Int,
    val primaryColor: Int,
    val secondaryColor: Int,
    val buttonColor: Int? = null,
    val showButton: Boolean = true
)
