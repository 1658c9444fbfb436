/*
 * Holds the result of a provider search as plain mutable data: a list of providers, paging
 * counters and an optional message. There is no logic here. Being data classes, both types get
 * equality, hashCode, copy and toString from their constructor properties.
 */
package com.welronor.onering.locator

/**
 * No parameter has a default, so every value must be passed. providerList is nullable, so callers
 * must handle null as well as an empty list. Nothing here checks that minRecord and maxRecord are
 * in order.
 */
data class ProviderSearchResponse(
    var providerList: List<Provider>?,
    var totalResults: Int,
    var maxPage: Int,
    var minRecord: Int,
    var maxRecord: Int,
    var message: String?
) {
    /**
     * Every parameter has a default, so Provider() builds with no arguments. Latitude and
     * longitude default to 0.0 rather than null, so an unset coordinate reads the same as a real
     * zero. professions and specialties default to non-null empty lists, while brands is nullable
     * but starts empty.
     */
    data class Provider(
        var address1: String? = null,
        var address2: String? = null,
        var city: String? = null,
        var distance: Double? = null,
        var doctors: List<String>? = null,
        var email: String? = null,
        var isOnlineOnlyEnabled: Boolean = false,
        var isPayMyProviderEnabled: Boolean = false,
        var isPayMyProviderNoticeEmailEnabled: Boolean = false,
        var isSpanishEnabled: Boolean = false,
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var merchantID: String? = null,
        var name: String? = null,
        var paymentCap: Double? = null,
        var phone: String? = null,
        var postPayDateConsumerCap: Int? = null,
        var postPayDateProviderCap: Int? = null,
        var practicePlate: String? = null,
        var prePayDateCap: Int? = null,
        var professions: List<Profession> = emptyList(),
        var specialties: List<Specialty> = emptyList(),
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
        var pracUsageDollars: String? = null
    )
}
