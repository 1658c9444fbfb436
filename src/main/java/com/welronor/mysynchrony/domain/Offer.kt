/*
 * Holds one offer as an immutable Parcelable value, so the whole offer can be written to and read
 * from an Android Parcel. The nested types group the apply-now link, merchant link, brand and
 * categories, and both link types implement LinkMixin.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Links, brand and both lists are required, while every string and featured may be null; dates
 * stay raw strings and are not parsed here.
 */
@Parcelize
data class Offer(
    val applyNowLink: ApplyNowLink,
    val brand: Brand,
    val categories: List<Category>,
    val endDate: String?,
    val featured: Boolean?,
    val heading: String?,
    val merchantLink: MerchantLink,
    val offerId: String?,
    val programNameList: List<String>,
    val subheading: String?,
    val startDate: String?
) : Parcelable {
    companion object

    /**
     * Both fields default to null, so an empty link needs no arguments.
     */
    @Parcelize
    data class ApplyNowLink(
        val url: String? = null,
        val linkText: String? = null
    ) : Parcelable, LinkMixin {
        companion object
    }

    @Parcelize
    data class Brand(
        val logo: String? = null,
        val name: String? = null,
        val networkType: NetworkType? = null
    ) : Parcelable {
        companion object {}

        /**
         * Each constant carries a display string in value that differs from its name, so matches
         * on text must use value.
         */
        enum class NetworkType(val value: String) {
            SYNCHRONYHOME("Northwind Home"), SYNCHRONYCARCARE("Northwind Car Care")
        }
    }

    @Parcelize
    data class Category(
        val name: String? = null,
        val icon: String? = null
    ) : Parcelable

    @Parcelize
    data class MerchantLink(
        val url: String? = null,
        val linkText: String? = null
    ) : Parcelable, LinkMixin {
        companion object
    }
}
