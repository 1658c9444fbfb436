/*
 * Bundles three Int resource IDs, a title, description and drawable, as one value.
 */
package com.welronor.mysynchrony.multiaccount

data class AddMissingAccountErrorResource(
    val title: Int,
    val description: Int,
    val drawableId: Int
)
