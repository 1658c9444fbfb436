/*
 * Fetches a page of marketing offers through an authenticated client and maps the decoded response
 * into domain Offers. invoke builds one GET whose query parameters depend on settings.useMockPath:
 * the mock setup sends only the campaign mapping id plus two fixed headers, while the live setup
 * adds brand, offset and limit. The response body is decoded into GetOffersResponseBody and handed
 * to toOffers, which the anonymous handler also uses. toOffers copies the campaign, pagination
 * count, disclaimer and each offer into Campaign, OfferDisclaimer and Offer objects.
 */
package com.welronor.marketplace.marketplace

import com.welronor.onering.core.networking.credit.CreditAuthClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter

/**
 * Stateless entry point; call it as GetOffersHandler(client, settings) from a coroutine.
 */
object GetOffersHandler {

    /**
     * Performs the Get Offers request.
     *
     * @param client The [CreditAuthClient] object containing the required components to make the request.
     */
    suspend operator fun invoke(client: CreditAuthClient, settings: GetOffersRequestSettings): Offers {
        // the mock and the live setup share the same offers path
        val url = if (settings.useMockPath) "/v1/marketing/offers" else "/v1/marketing/offers"
        // The explicit type lets body() infer the type to decode into; without it the call would
        // have no target type.
        val getOffersResponse: GetOffersResponseBody =
            client.client.get(urlString = url) {
                // the mock path needs tracking and client id headers
                if (settings.useMockPath) {
                    // Only the mapping id goes out in the mock setup, so brand, offset and limit
                    // settings have no effect there.
                    parameter("campaignMappingId", settings.campaignMappingId)
                    headers {
                        append("X-SYF-Request-TrackingId", "1234")
                    }
                    headers {
                        append("X-SYF-Client-Id", "Native")
                    }
                } else {
                    parameter("campaignMappingId", settings.campaignMappingId)
                    // A null brand is sent as an empty string, so the brand key is always present
                    // in the live query.
                    parameter("brand", settings.brand ?: "")
                    // Numeric paging values are sent as strings, for example offset 20 and limit
                    // 10 become "20" and "10".
                    parameter("offset", settings.offset.toString())
                    parameter("limitOffersCount", settings.limitOffersCount.toString())
                }
            }
                .body()
        return getOffersResponse.toOffers()
    }
}

fun GetOffersResponseBody.toOffers(): Offers {
    // A missing campaign yields a Campaign whose fields are all null, including groups, because
    // null is passed explicitly instead of the empty-list default.
    val campaignDto = Campaign(
        userId = campaign?.userId,
        sessionId = campaign?.sessionId,
        campaignId = campaign?.campaignId,
        variationId = campaign?.variationId,
        name = campaign?.name,
        type = campaign?.type,
        title = campaign?.title,
        groups = campaign?.groups,
        decisionId = campaign?.decisionId,
    )
    // With no pagination block the total falls back to 0, even when the offers list is not empty.
    val totalOffers = pagination?.totalCount ?: 0
    // Only the generic disclaimer text is carried over.
    val offerDisclaimerDto = OfferDisclaimer(offerDisclaimer.generic)
    val offerList = mutableListOf<Offer>()
    // Offers keep their response order; a null disclosure becomes an empty string, null link
    // labels and sequences become "" and 0, and a null network or linkData stays null.
    offers.forEach {
        offerList.add(
            Offer(
                slotId = it.slotId,
                groupId = it.groupId,
                offerId = it.offerId,
                title = it.title,
                subtitle = it.subtitle,
                disclosure = it.disclosure ?: "",
                keywords = it.keywords,
                images = Offer.OfferImages(defaultImage = it.offerImages.defaultImageURL),
                offerType = Offer.OfferType(
                    name = it.offerType.name,
                    icon = it.offerType.icon,
                ),
                brand = Offer.Brand(
                    name = it.brand.name,
                    featured = it.brand.featured,
                    logo = it.brand.logo,
                    image = it.brand.image,
                    network = it.brand.network?.let { network ->
                        Offer.Network(
                            name = network.name,
                            description = network.description,
                            icon = network.icon,
                            pageUrl = network.pageUrl,
                        )
                    },
                    industry = it.brand.industry.map { industry ->
                        Offer.Industry(
                            name = industry.name,
                            icon = industry.icon,
                            image = industry.image,
                        )
                    },
                ),
                linkData = it.linkData?.map { link ->
                    Offer.LinkData(
                        label = link.label ?: "",
                        sequence = link.sequence ?: 0,
                        url = link.url,
                    )
                },
                startDate = it.startDate,
                endDate = it.endDate,
                expiryMsg = it.expiryMsg,
                premiumOffer = it.premiumOffer,
            ),
        )
    }
    // totalOfferCount comes from pagination, not from offerList, so it can differ from the number
    // of offers returned in this page.
    return Offers(
        offers = offerList,
        offerDisclaimer = offerDisclaimerDto,
        totalOfferCount = totalOffers,
        campaign = campaignDto,
    )
}

/**
 * Holds the offers endpoint path; MOCK_PATH below holds the same string, so both setups name one
 * endpoint.
 */
internal const val PATH = "/v1/marketing/offers"
internal const val MOCK_PATH = "/v1/marketing/offers"
