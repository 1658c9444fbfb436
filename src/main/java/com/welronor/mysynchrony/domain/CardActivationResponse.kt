/*
 * Carries a card activation result; Parcelize generates the Parcelable code so it can travel in
 * Android bundles and intents.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardActivationResponse(
    val executed: Boolean,
    val productDisplayName: String,
) : Parcelable {
    /**
     * The empty companion lets other code attach extension members to this type.
     */
    companion object
}
