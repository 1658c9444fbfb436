/*
 * Models a credit-accounts response as kotlinx.serialization classes, where each account nests
 * info, product, registration and optional servicing objects.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only electronicConsent must be present when decoding; a missing syfId becomes null and a missing
 * accounts list becomes empty.
 */
@Serializable
data class GetCreditAccountsResponseBody(
    val electronicConsent: Boolean,
    val syfId: String? = null,
    val accounts: List<Account> = listOf(),
) {
    @Serializable
    data class Account(
        val info: Info,
        val product: Product,
        val registration: Registration,
        val servicing: Servicing? = null
    )

    /**
     * accountId maps to the JSON key "cipher.accountId" rather than "accountId"; upgradeStatus and
     * nickName may be absent.
     */
    @Serializable
    data class Info(
        @SerialName("cipher.accountId") val accountId: String,
        val accountIdType: String,
        val accountLast4: String,
        val upgradeStatus: String? = null,
        val nickName: String? = null,
    )

    @Serializable
    data class Product(
        val displayName: String,
        val lineOfBusiness: String,
    )

    @Serializable
    data class Registration(
        val registered: Boolean,
        val eligibleForAutoRegistration: Boolean,
        val transferable: Boolean,
        val registeredByVirtueOf: String,
    )

    /**
     * allowable defaults to null, so an empty servicing object still decodes.
     */
    @Serializable
    data class Servicing(
        val allowable: Boolean? = null
    )
}
