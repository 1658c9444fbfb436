/*
 * Converts a MarketplaceDataResponse into the OWCSResponse model used by the UI, through one
 * extension function with no state of its own. Each section of the result is built only from its
 * own source field, so no section depends on another and the order of arguments in the constructor
 * carries no meaning. Values are copied field by field. The only changes are null defaults, the
 * dropping of null list entries in the joyhunt block, and the conversion of nullable flags into
 * plain booleans.
 */
package com.welronor.marketplace.ui.models

import com.welronor.onering.owcs.MarketplaceDataResponse

/**
 * Builds the whole result in one expression and never writes to the input response. Each source
 * list that is present is mapped into a new list in source order, so three retail cards yield
 * three Retail items in the same order. Inside each retail CTA only the url gets a default, an
 * empty string. buttonText passes through unchanged and may be null. A card with a null cta list
 * gets an empty CTA list, while a CTA entry with a null url still appears, with linkUrl equal to
 * "".
 */
fun MarketplaceDataResponse.toOWCSData(): OWCSResponse {
    // Absent top-level lists become empty lists, but nested lists such as network buttons and
    // the joyhunt lists stay null. A null featureCard and primary become false, and a missing
    // retail disclosure becomes a Disclosure with two empty strings. mainHeader,
    // marketplaceImagesV2, joyhunt and each network's offerRowItems are always built, with every
    // field null when their source is missing.
    return OWCSResponse(
        retail = retailCards?.map { retail ->
            Retail(
                header = retail.header,
                body = retail.body,
                subtitle = retail.subtitle,
                getDetailTitle = retail.getDetailsText,
                featureCardState = retail.featureCard == true,
                featureCardText = retail.featureCardText,
                image = retail.image,
                disclosure = Disclosure(
                    title = retail.disclosure?.title.orEmpty(),
                    content = retail.disclosure?.content.orEmpty()
                ),
                cta = retail.cta?.map { ctaData ->
                    RetailCTA(
                        buttonText = ctaData.buttonText,
                        linkUrl = ctaData.url.orEmpty(),
                        isPrimary = ctaData.primary == true
                    )
                }.orEmpty()
            )
        }.orEmpty(),

        mainHeader = MarketPlaceHeaderContent(
            shopCategoryTitle = marketplaceTextContent?.shopByCategory,
            featureDealsTitle = marketplaceTextContent?.featuredDeals,
            partnerBrandTitle = marketplaceTextContent?.partnerBrands,
            retailCardTitle = marketplaceTextContent?.retailCards,
            dealsTitle = marketplaceTextContent?.deals,
            financingTitle = marketplaceTextContent?.financing,
            favoritesTitle = marketplaceTextContent?.favorites,
            seasonalOffersTitle = marketplaceTextContent?.seasonalOffers,
            shopLocalTitle = marketplaceTextContent?.shopLocal,
            exploreNetworkTitle = marketplaceTextContent?.exploreOurNetworks,
            exploreSoonTitle = marketplaceTextContent?.expiringSoon,
            topBrands = marketplaceTextContent?.topBrands,
            financingOffers = marketplaceTextContent?.financingOffers
        ),

        marketplaceImagesV2 = MarketplaceImageContent(
            limitedOfferCardImage = marketplaceImageContentV2?.limitedOfferCardImage,
            premiumTitleCardImage = marketplaceImageContentV2?.premiumTitleCardImage
        ),

        brandMapping = productBrandMapping?.map {
            // Each brand mapping copies the display name and brand name one-to-one. Duplicates are
            // kept, not merged.
            BrandMapping(
                productDisplayName = it.productDisplayName,
                brandName = it.brandName
            )
        }.orEmpty(),

        storeLocator = storeLocator?.let {
            // Unlike mainHeader and marketplaceImagesV2, the store locator is created only when
            // its source block exists. When the block is missing, storeLocator is null rather than
            // an object whose fields are all null. The six fields inside are copied unchanged.
            // Both the pre-login and post-login URLs are kept side by side, and no choice between
            // them is made here.
            StoreLocator(
                locatorButtonTitle = it.locatorButtonTitle,
                locatorImageLandscape = it.locatorImageLandscape,
                locatorImagePortrait = it.locatorImagePortrait,
                locatorUrlPostLogin = it.locatorUrlPostLogin,
                locatorUrlPreLogin = it.locatorUrlPreLogin,
                mapImageAndroid = it.mapImageAndroid
            )
        },

        productTiles = productTiles?.map {
            // Product tile fields are copied as they are, with no defaults. A null title or url
            // reaches the UI as null, and only a missing tile list falls back to empty.
            ProductTiles(
                logo = it.logo,
                title = it.title,
                description = it.description,
                url = it.url,
                portraitImage = it.portraitImage,
                landscapeImage = it.landscapeImage,
                imageDetail = it.imageDetail,
                subImageDetail = it.subImageDetail,
                imageOverlay = it.imageOverlay,
                subImageDetailDescription = it.subImageDetailDescription,
                id = it.id
            )
        }.orEmpty(),

        networks = networks?.map { network ->
            MarketplaceNetworks(
                id = network.id,
                icon = network.icon,
                title = network.title,
                networkImage = network.networkImage?.let { image ->
                    MarketplaceNetworks.NetworkImage(
                        portrait = image.portrait,
                        landscape = image.landscape,
                        imageDetail = image.imageDetail
                    )
                },
                networkDescription = network.networkDescription?.let { desc ->
                    MarketplaceNetworks.NetworkDescription(
                        title = desc.title,
                        detail = desc.detail
                    )
                },
                networkCTAButtons = network.networkCTAButtons?.map { btn ->
                    MarketplaceNetworks.NetworkCTAButton(
                        id = btn.id,
                        title = btn.title,
                        preloginUrl = btn.preloginUrl,
                        postloginUrl = btn.postloginUrl
                    )
                },
                exploreOffersDescription = network.exploreOffersDescription?.let { explore ->
                    MarketplaceNetworks.ExploreOffersDescription(
                        icon = explore.icon,
                        description = explore.description
                    )
                },
                offerRowItems = MarketplaceNetworks.OfferRowItems(
                    title = network.offerRow?.title,
                    filters = network.offerRow?.filters
                ),
                exploreMerchantsTitle = network.exploreMerchantsTitle?.let { merchants ->
                    MarketplaceNetworks.ExploreMerchantsTitle(
                        title = merchants.title
                    )
                }
            )
        }.orEmpty(),

        joyhunt = JoyHunt(
            title = joyhunt?.title,
            categories = joyhunt?.categories?.mapNotNull { retail ->
                retail?.let {
                    // mapNotNull combined with let drops null entries at both levels. For example,
                    // a source category list of [null, category] yields a single RetailCategories.
                    // A category whose subcategories list is null keeps subcategories as null. A
                    // category holding only null entries, such as [null, null], gets an empty list
                    // instead. The hardcodedPrompts list follows the same rule: null entries are
                    // skipped and the remaining prompts keep their source order.
                    JoyHunt.RetailCategories(
                        id = it.id,
                        subcategories = it.subcategories?.mapNotNull { subCategory ->
                            subCategory?.let { sub -> JoyHunt.RetailSubCategories(title = sub.title, icon = sub.icon) }
                        }
                    )
                }
            },
            hardcodedPrompts = joyhunt?.hardcodedPrompts?.mapNotNull { prompt ->
                prompt?.let { JoyHunt.HardcodedPrompts(title = it.title, icon = it.icon) }
            }
        )
    )
}
