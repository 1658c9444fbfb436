/*
 * Describes store locator settings read from JSON, mapping each snake_case key to a nullable
 * string property.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default values, default Json settings reject a missing key, though an explicit null
 * still decodes.
 */
@Serializable
data class StoreLocator (
    @SerialName("locator_button_title")
    val locatorButtonTitle : String?,
    @SerialName("locator_image_landscape")
    val locatorImageLandscape : String?,
    @SerialName("locator_image_portrait")
    val locatorImagePortrait : String?,
    @SerialName("locator_url_postlogin")
    val locatorUrlPostLogin : String?,
    @SerialName("locator_url_prelogin")
    val locatorUrlPreLogin : String?,
    @SerialName("map_image_android")
    val mapImageAndroid : String?
)
