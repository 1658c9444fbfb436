package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Retail Call-To-Action class object that houses all information necessary to build the button.
 * @param buttonText String button text
 * @param linkUrl url to link the button to
 * @param isPrimary state of the call to action button
 */
@Serializable
data class RetailCTA(
    @SerialName("button_text")
    val buttonText: String?,
    @SerialName("url")
    val linkUrl: String,
    @SerialName("primary")
    val isPrimary: Boolean
)
