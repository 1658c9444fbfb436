/*
 * Fetches a page of care providers from the provider-locator endpoint and converts the reply into
 * a ProviderSearchResponse. invoke builds one GET request on the CreditAuthClient's Ktor client,
 * using addSessionHeaders for the session headers and addQueryParams for the search filters taken
 * from the GetProviderLocatorRequest. The JSON reply is decoded into the nested @Serializable body
 * classes, and mapBody then copies it field by field into the response model. Along the way,
 * absent lists are turned into empty ones. The object keeps no state between calls, so concurrent
 * calls share nothing but the client.
 */
package com.welronor.onering.locator

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HeadersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stateless handler that is called like a function through its invoke operator.
 */
internal object GetProviderLocatorHandler {
    /**
     * Suspends until the response body is decoded and mapped. Errors from the request or from
     * decoding are not caught here, so they reach the caller.
     */
    suspend operator fun invoke(client: CreditAuthClient, request: GetProviderLocatorRequest): ProviderSearchResponse {
        return client.client.get {
            url("v1/carecredit/provider/provider-locator")
            // A new tracking id is generated on every call, so two calls with the same request
            // still carry different ids.
            trackingIdHeader(TrackingId.generateId().value)
            headers { addSessionHeaders(request, this) }
            // Inside the url block the receiver is the URL builder, not the request. The request
            // builder is therefore passed explicitly as this@get, because parameter is an
            // extension on HttpRequestBuilder. The lambda runs at once, so the parameters land on
            // this request's URL.
            url { addQueryParams(request, this@get) }
        }
            .body<ProviderSearchResponseBody>()
            .let(::mapBody)
    }

    /**
     * Takes the [List] of [Specialty] objects from the [GetProviderLocatorRequest] and maps it to a list of corresponding IDs.
     *
     * @param specialtyList The [List] of [Specialty] objects from the [GetProviderLocatorRequest].
     * @return The [List] of corresponding IDs: [Specialty.altId] where [Specialty.id] is 0, otherwise [Specialty.id];
     * null if [specialtyList] is null.
     */
    fun toSpecialtyIds(specialtyList: List<Specialty>?) =
        specialtyList?.map {
            // For example, specialties with (id 0, altId 7) and (id 3) map to [7, 3]. A null id is
            // not equal to 0, so it passes through as null instead of falling back to altId.
            if (it.id == 0) it.altId else it.id
        }

    /**
     * append adds a value rather than replacing one, so a header already set under the same name
     * would be sent twice.
     */
    private fun addSessionHeaders(request: GetProviderLocatorRequest, headers: HeadersBuilder) {
        with(headers) {
            append("X-SYF-Session-Id", request.syfSessionId)
            append("X-SYF-Client-Id", request.clientId)
            append("X-acf-sensor-data", request.bmpSensorData)
        }
    }

    private fun addQueryParams(
        request: GetProviderLocatorRequest,
        builder: HttpRequestBuilder
    ) {
        with(builder) {
            // Ktor's parameter skips null values. Any unset filter in the request is therefore
            // left out of the query string, not sent empty.
            parameter("latitude", request.latitude)
            parameter("longitude", request.longitude)
            parameter("zipcode", request.zipCode)
            parameter("radius", request.radius)
            parameter("name", request.name)
            with(request.profession) {
                // A null profession makes this?.id null, so the parameter is omitted. An id of 0
                // sends altID instead, for example id 0 with altID 9 sends profession=9. Calling
                // this.altID without a safe call compiles because the == 0 check proves this is
                // non-null.
                parameter("profession", if (this?.id == 0) this.altID else this?.id)
            }
            // parameter turns its value into text with toString, so the specialty list goes out as
            // one value, for example specialty=[7, 3]. A null list is omitted.
            parameter("specialty", toSpecialtyIds(request.specialtyList))
            parameter("page", request.page)
            parameter("sort", request.sort)
            parameter("isPayMyProviderEnabled", request.isPayMyProviderEnabled)
            parameter("isOnlineOnlyEnabled", request.isOnlineOnlyEnabled)
        }
    }

    /**
     * Turns the decoded body into the response model. A null results, professions or specialties
     * list becomes an empty list, while a null brands list stays null. Null entries inside doctors
     * are dropped, and a missing doctors list stays null. Profession ids pass through unchanged
     * here, and the JSON altID fields are copied into the model's altId.
     */
    private fun mapBody(body: ProviderSearchResponseBody) =
        ProviderSearchResponse(
            providerList = body.results?.map { provider ->
                ProviderSearchResponse.Provider(
                    address1 = provider.address1,
                    address2 = provider.address2,
                    city = provider.city,
                    distance = provider.distance,
                    doctors = provider.doctors?.filterNotNull(),
                    email = provider.email,
                    isOnlineOnlyEnabled = provider.isOnlineOnlyEnabled,
                    isPayMyProviderEnabled = provider.isPayMyProviderEnabled,
                    isPayMyProviderNoticeEmailEnabled = provider.isPayMyProviderNoticeEmailEnabled,
                    isSpanishEnabled = provider.isSpanishEnabled,
                    latitude = provider.latitude,
                    longitude = provider.longitude,
                    merchantID = provider.merchantId,
                    name = provider.name,
                    paymentCap = provider.paymentCap,
                    phone = provider.phone,
                    postPayDateConsumerCap = provider.postPayDateConsumerCap,
                    postPayDateProviderCap = provider.postPayDateProviderCap,
                    practicePlate = provider.practicePlate,
                    prePayDateCap = provider.prePayDateCap,
                    professions = provider.professions?.map { profession ->
                        Profession(
                            id = profession.id,
                            name = profession.name,
                            specialties = profession.specialties?.map { specialty ->
                                Specialty(
                                    id = specialty.id,
                                    name = specialty.name,
                                    searchable = specialty.searchable,
                                    shortName = specialty.shortName,
                                    detailUrl = specialty.detailUrl,
                                    locatorOrder = specialty.locatorOrder,
                                    altId = specialty.altID,
                                    altName = specialty.altName,
                                )
                            } ?: emptyList(),
                            shortName = profession.shortName,
                            detailUrl = profession.detailUrl,
                            locatorOrder = profession.locatorOrder,
                            hasOnlineOnly = profession.hasOnlineOnly,
                            altID = profession.altID,
                            altName = profession.altName,
                        )
                    } ?: emptyList(),
                    specialties = provider.specialties?.map { specialty ->
                        Specialty(
                            id = specialty.id,
                            name = specialty.name,
                            searchable = specialty.searchable,
                            shortName = specialty.shortName,
                            detailUrl = specialty.detailUrl,
                            locatorOrder = specialty.locatorOrder,
                            altId = specialty.altID,
                            altName = specialty.altName,
                        )
                    } ?: emptyList(),
                    zip5 = provider.zip5,
                    zipcode = provider.zipcode,
                    fax = provider.fax,
                    slsCode = provider.slsCode,
                    suspendStatus = provider.suspendStatus,
                    sfId = provider.sfId,
                    isTrainingCertifiedEnabled = provider.isTrainingCertifiedEnabled,
                    officeManager = provider.officeManager,
                    brands = provider.brands?.map { brand ->
                        Brands(
                            brandId = brand.brandId,
                            brand = brand.brand,
                        )
                    },
                    coordsAre = provider.coordsAre,
                    urlName = provider.urlName,
                    detailURL = provider.detailURL,
                    isDoctorLocatorEnabled = provider.isDoctorLocatorEnabled,
                    isInsufficientUsageEnabled = provider.isInsufficientUsageEnabled,
                    websiteWithHTMLTags = provider.websiteWithHTMLTags,
                    doctorFirst = provider.doctorFirst,
                    doctorLast = provider.doctorLast,
                    division = provider.division,
                    pcgc = provider.pcgc,
                    distanceLabel = provider.distanceLabel,
                    score = provider.score,
                    compCode = provider.compCode,
                    showPaymentPlansEnabled = provider.showPaymentPlansEnabled,
                    hasApplyEnabled = provider.hasApplyEnabled,
                    row = provider.row,
                    pracUsageDollars = provider.pracUsageDollars,
                )
            } ?: emptyList(),
            totalResults = body.totalResults,
            maxPage = body.maxPage,
            minRecord = body.minRecord,
            maxRecord = body.maxRecord,
            message = body.message,
        )

    /**
     * Decoded shape of the locator reply. Each property has a default, so a key missing from the
     * JSON takes that default: for example, no results key yields an empty list. An explicit null
     * results still decodes as null, and mapBody turns that into an empty list.
     */
    @Serializable
    data class ProviderSearchResponseBody(
        var results: List<Provider>? = emptyList(),
        var totalResults: Int = 0,
        var maxPage: Int = 0,
        var minRecord: Int = 0,
        var maxRecord: Int = 0,
        var message: String? = null,
        var brickMotorStoreCount: Int? = null,
        var onlineStoreCount: Int? = null,
    ) {
        // One provider entry. latitude and longitude default to 0.0 when absent, so a missing
        // coordinate cannot be told apart from a real 0.0. The boolean flags default to false in
        // the same way.
        @Serializable
        data class Provider(
            var address1: String? = null,
            var address2: String? = null,
            var city: String? = null,
            var distance: Double? = null,
            var doctors: List<String?>? = null,
            var email: String? = null,
            var isOnlineOnlyEnabled: Boolean = false,
            var isPayMyProviderEnabled: Boolean = false,
            var isPayMyProviderNoticeEmailEnabled: Boolean = false,
            var isSpanishEnabled: Boolean = false,
            var latitude: Double = 0.0,
            var longitude: Double = 0.0,
            var merchantId: String? = null,
            var name: String? = null,
            var paymentCap: Double? = null,
            var phone: String? = null,
            var postPayDateConsumerCap: Int? = null,
            var postPayDateProviderCap: Int? = null,
            var practicePlate: String? = null,
            var prePayDateCap: Int? = null,
            var professions: List<Profession>? = emptyList(),
            var specialties: List<Specialty>? = emptyList(),
            var state: String? = null,
            var website: String? = null,
            var websiteShort: String? = null,
            var zip5: String? = null,
            var zipcode: String? = null,
            var fax: String? = null,
            var slsCode: String? = null,
            var suspendStatus: String? = null,
            var sfId: String? = null,
            var isTrainingCertifiedEnabled: Boolean? = null,
            var officeManager: String? = null,
            var brands: List<Brands>? = emptyList(),
            var coordsAre: String? = null,
            var urlName: String? = null,
            var detailURL: String? = null,
            var isDoctorLocatorEnabled: Boolean? = null,
            var isInsufficientUsageEnabled: Boolean? = null,
            var websiteWithHTMLTags: String? = null,
            var doctorFirst: String? = null,
            var doctorLast: String? = null,
            var division: String? = null,
            var pcgc: String? = null,
            var distanceLabel: String? = null,
            var score: Float? = null,
            var compCode: String? = null,
            var showPaymentPlansEnabled: Boolean? = null,
            var hasApplyEnabled: Boolean? = null,
            var row: Int? = null,
            var pracUsageDollars: String? = null,
        ) {
            // JSON keys ProfessionID and Profession map to id and name. Every other property is
            // read under its own name, for example altID.
            @Serializable
            data class Profession(
                @SerialName("ProfessionID")
                val id: Int? = null,

                @SerialName("Profession")
                val name: String? = null,
                val specialties: List<Specialty>? = emptyList(),
                val shortName: String? = null,
                val detailUrl: String? = null,
                val locatorOrder: String? = null,
                val hasOnlineOnly: Int? = null,
                val altID: Int? = null,
                val altName: String? = null,
            )

            // JSON keys SpecialtyID and Specialty map to id and name. searchable defaults to 0
            // rather than null when the key is missing.
            @Serializable
            data class Specialty(
                @SerialName("SpecialtyID")
                val id: Int? = null,

                @SerialName("Specialty")
                val name: String? = null,
                val searchable: Int? = 0,
                val shortName: String? = null,
                val detailUrl: String? = null,
                val locatorOrder: String? = null,
                val altID: Int? = null,
                val altName: String? = null,
            )

            // JSON keys BrandID and Brand map to brandId and brand. Both stay null when absent.
            @Serializable
            data class Brands(
                @SerialName("BrandID")
                var brandId: Int? = null,

                @SerialName("Brand")
                var brand: String? = null,
            )
        }
    }
}
