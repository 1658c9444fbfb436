/*
 * Bundles a nullable card bitmap, a nullable customer address and a required card name, all
 * mutable.
 */
package com.welronor.onering.cardshippingstatus.ui

import android.graphics.Bitmap
import com.welronor.onering.core.domain.Customer

data class CardStatusViewParameters(
    var cardImage: Bitmap?,
    var deliveryAddress: Customer.Address?,
    var cardName: String
)
