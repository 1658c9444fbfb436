/*
 * String and Uri helpers for search keywords, brand lookups, environment-dependent URLs and offer
 * tracking parameters. getAISearchURL and getEnvHost read the current EnvironmentConfig host.
 * getBrandsName reads brand mappings from DataStore and falls back to OWCSResponse, so
 * userHasThisBrandCreditCard depends on that data being available.
 */
@file:JvmName("StringsUtilKt")

package com.welronor.marketplace.ui.utils

import android.net.Uri

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.OWCSResponse

import java.net.MalformedURLException
import java.net.URL

/**
 * Cleans the query and keywords the same way. For example, "Best Buy's TV!" with keywords ["buy"]
 * becomes "best buys tv" and returns "buy". With no match, or a matched keyword that cleans to
 * empty, it returns the cleaned query instead.
 */
fun String.findKeyWord(keywords: List<String>): String? {
    val regex = "[^a-zA-Z0-9\\s]".toRegex()
    val cleanedQuery = this.replace(regex, "").lowercase()
    return keywords.firstOrNull {
        cleanedQuery.contains(it.replace(regex, ""), ignoreCase = true)
    }?.replace(regex, "")?.lowercase().takeUnless { it.isNullOrEmpty() } ?: cleanedQuery
}

/**
 * Returns [qaUrl] in the UAT environment and [prodUrl] otherwise.
 */
fun getAISearchURL(qaUrl: String, prodUrl: String) =
    if (EnvironmentConfig.isUAT()) qaUrl else prodUrl

fun List<String>.getBrandsName(): List<String> {
    val brandMapping = DataStore.getOWCSResponse()?.brandMapping ?: OWCSResponse.retrieveOWCSResponse()?.brandMapping ?: listOf()
    return mutableListOf<String>().apply {
        this@getBrandsName.forEach {
            // Each input name adds every non-null brandName whose productDisplayName equals it
            // exactly, in input order. Names with no mapping add nothing.
            brandMapping.filter { mapping -> mapping.productDisplayName == it }.filter { mapping -> mapping.brandName != null }.forEach { filtered ->
                add(filtered.brandName as String)
            }
        }
    }
}

fun String.getEnvHost(): String {
    return "${EnvironmentConfig.baseHost}$this"
}

fun Uri.getExitLinkTrackingStickyApply(offer: Offer): String {
    val offerIdSink = offer.offerId.sanitize()
    val brandNameSink = offer.brand.name.sanitize()
    // A Uri with no host gets no tracking and yields an empty string.
    val host = this.host?.lowercase() ?: return ""
    // An offer "A-1" with brand "Acme Co" on a host matching either substring gives intcmp
    // a1_acmeco_myexcanapp_sticky-apply_apply_int.
    val isInternal = host.contains("examplecorp") || host.contains("exc")
    val destination = if (isInternal) "int" else "ext"

    val intcmp = "${offerIdSink}_${brandNameSink}_myexcanapp_sticky-apply_apply_$destination"
    return this.buildUpon().appendQueryParameter("intcmp", intcmp).build().toString()
}

fun String.getFormatBaseUrl(url: String): String {
    // For example, "a?x=1" with "y=2" gives "a?x=1&y=2".
    return if (contains("?")) "${this}&$url" else "${this}?$url"
}

fun String.isMalformedUrl(): Boolean {
    if (isEmpty()) {
        return true
    }
    try {
        URL(this)
    } catch (e: MalformedURLException) {
        return true
    }
    return false
}

fun String.sanitize() = replace(Regex("[^A-Za-z0-9]"), "").lowercase()

fun String.sanitizeNetworkName(): String {
    return lowercase()
        .replace("™", "")
        .replace(Regex("[^a-z0-9]+"), "_")
        .trim('_')
}

fun String.userHasThisBrandCreditCard(userCreditCardBrands: List<String>): Boolean =
    userCreditCardBrands.getBrandsName().contains(this)
