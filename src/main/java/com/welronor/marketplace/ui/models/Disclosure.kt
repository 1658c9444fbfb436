/*
 * Serializable pair of a title and its content, either of which may be null.
 */
package com.welronor.marketplace.ui.models

import kotlinx.serialization.Serializable

@Serializable
data class Disclosure(
    val title: String?,
    val content: String?
)
