/*
 * Click callback that passes the brand captured at construction to addOrRemovePartnerBrands
 * whenever invoked.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import com.welronor.marketplace.marketplace.OfferMetadata

internal class AddOrRemoveBrandClick3(private val model: PartnerBrandsViewModel, private val brand: OfferMetadata.Brand) : () -> Unit {
    override fun invoke() {
        model.addOrRemovePartnerBrands(brand)
    }
}
