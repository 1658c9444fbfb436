/*
 * Holds one product tile's text, link, id and image references as a kotlinx.serialization model,
 * with every field nullable so each can carry null.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductTiles(
    val logo: String?,
    val title: String?,
    val description: String?,
    val url: String?,
    @SerialName("image_portrait")
    val portraitImage: String?,
    @SerialName("image_landscape")
    val landscapeImage: String?,
    @SerialName("image_detail")
    val imageDetail: String?,
    @SerialName("sub_image_detail")
    val subImageDetail: String?,
    @SerialName("image_overlay")
    val imageOverlay: String?,
    @SerialName("sub_image_detail_description")
    val subImageDetailDescription: String?,
    val id: String?
)
