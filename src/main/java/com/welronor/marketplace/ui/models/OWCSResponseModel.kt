package com.welronor.marketplace.ui.models

import com.welronor.onering.owcs.MarketplaceDataResponse

/**
 * Maps the service response into the UI model without dropping or reordering entries. Every list
 * keeps the source order, so a retail card at index 2 stays at index 2.
 */
fun MarketplaceDataResponse.toOWCSData(): OWCSResponse {
    // Absent top-level lists become empty lists, but nested lists such as network ctaButton and
    // the joyHunt lists stay null. Null isFeatured and isInternalLink become false, and a missing
    // retail disclosure becomes a Disclosure with two empty strings. headerContent,
    // marketplaceImageContent, joyHunt and each network's offerRows are always built, with every
    // field null when their source is missing.
    return OWCSResponse(
        retail = retailCards?.map { retail ->
            Retail(
                subheader = retail.subheader,
                targetMembershipCode = retail.targetMembershipCode,
                title = retail.title,
                category = retail.category,
                isFeatured = retail.isFeatured == true,
                featuredText = retail.featuredText,
                image = retail.image,
                disclosure = Disclosure(
                    disclosureDescription = retail.disclosure?.disclosureDescription.orEmpty(),
                    disclosureName = retail.disclosure?.disclosureName.orEmpty()
                ),
                cta = retail.cta?.map { ctaData ->
                    RetailCTA(
                        buttonText = ctaData.buttonText,
                        link = ctaData.link.orEmpty(),
                        isInternalLink = ctaData.isInternalLink == true
                    )
                }.orEmpty()
            )
        }.orEmpty(),

        headerContent = MarketPlaceHeaderContent(
            shopCategoryTitle = headers?.shopCategoryTitle,
            featureDealsTitle = headers?.featureDealsTitle,
            partnerBrandTitle = headers?.partnerBrandTitle,
            retailCardTitle = headers?.retailCardTitle,
            dealsTitle = headers?.dealsTitle,
            financingTitle = headers?.financingTitle,
            favoritesTitle = headers?.favoritesTitle,
            seasonalOffersTitle = headers?.seasonalOffersTitle,
            shopLocalTitle = headers?.shopLocalTitle,
            exploreNetworkTitle = headers?.exploreNetworkTitle,
            exploreSoonTitle = headers?.exploreSoonTitle,
            topBrands = headers?.topBrands,
            financingOffers = headers?.financingOffers
        ),

        marketplaceImageContent = MarketplaceImageContent(
            promotionalOffersImage = images?.promotionalOffersImage,
            shopLocalImage = images?.shopLocalImage
        ),

        brandMappings = productBrandNames?.map {
            // Each brand mapping copies code and name one-to-one. Duplicate codes are kept, not
            // merged.
            BrandMapping(
                code = it.code,
                name = it.name
            )
        }.orEmpty(),

        storeLocator = storeLocator?.let {
            // Unlike the header and image blocks, storeLocator stays null when the response has
            // none. Callers must handle its absence rather than checking for empty fields.
            StoreLocator(
                title = it.title,
                subTitle = it.subTitle,
                buttonText = it.buttonText,
                link = it.link,
                annualFeeTitle = it.annualFeeTitle,
                withoutFinanceTitle = it.withoutFinanceTitle
            )
        },

        productTiles = productTiles?.map {
            // Product tile fields are copied as they are, with no defaults. A null title or
            // ctaLinkUrl reaches the UI as null, and only a missing tile list falls back to empty.
            ProductTiles(
                category = it.category,
                title = it.title,
                image = it.image,
                subtitle = it.subtitle,
                details = it.details,
                description = it.description,
                disclosure = it.disclosure,
                ctaButtonTitle = it.ctaButtonTitle,
                ctaLinkUrl = it.ctaLinkUrl,
                offerText = it.offerText,
                brandTCDoc = it.brandTCDoc
            )
        }.orEmpty(),

        marketplaceNetworks = networks?.map { network ->
            MarketplaceNetworks(
                icon = network.icon,
                networksTitle = network.networksTitle,
                reveloticsLaunchPoint = network.reveloticsLaunchPoint,
                image = network.image?.let { image ->
                    MarketplaceNetworks.NetworkImage(
                        partnerName = image.partnerName,
                        imageUrlNormal = image.imageUrlNormal,
                        imageUrlHover = image.imageUrlHover
                    )
                },
                description = network.description?.let { desc ->
                    MarketplaceNetworks.NetworkDescription(
                        desc1 = desc.desc1,
                        desc2 = desc.desc2
                    )
                },
                ctaButton = network.ctaButton?.map { btn ->
                    MarketplaceNetworks.NetworkCTAButton(
                        category = btn.category,
                        buttonText = btn.buttonText,
                        link = btn.link,
                        disclosure = btn.disclosure
                    )
                },
                exploreOffers = network.exploreOffers?.let { explore ->
                    MarketplaceNetworks.ExploreOffersDescription(
                        desc1 = explore.desc1,
                        desc2 = explore.desc2
                    )
                },
                offerRows = MarketplaceNetworks.OfferRowItems(
                    category = network.offerRow?.category,
                    retails = network.offerRow?.retails
                ),
                exploreMerchants = network.exploreMerchants?.let { merchants ->
                    MarketplaceNetworks.ExploreMerchantsTitle(
                        section1 = merchants.section1
                    )
                }
            )
        }.orEmpty(),


        joyHunt = JoyHunt(
            title = joyHunt?.title,
            retailCategories = joyHunt?.retailCategories?.map { retail ->
                JoyHunt.RetailCategories(
                    titleRetail = retail.titleRetail,
                    retailSubCategories = retail.retailSubCategories?.map { subCategory ->
                        JoyHunt.RetailSubCategories(
                            category = subCategory.category,
                            chooseFrom = subCategory.chooseFrom
                        )
                    }
                )
            },
            hardcodedPrompt = joyHunt?.hardcodedPrompts?.map { prompt ->
                JoyHunt.HardcodedPrompts(
                    prompt = prompt.prompt,
                    targetMembershipCodes = prompt.targetMembershipCodes
                )
            }
        )

    )
}
