/*
 * Data types for a profile-edit request: an account id with an optional id type, and an optional
 * Profile whose income, email, mailing address and phone list are each nullable.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class EditProfileRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType?,
    val profile: Profile?,
) {

    data class Profile(
        val annualNetIncome: String?,
        val email: String?,
        val mailingAddress: MailingAddress?,
        val phoneInfo: List<PhoneInfo>?,
    ) {
        /**
         * An empty companion object, so extensions can be declared on Profile.Companion.
         */
        companion object

        data class MailingAddress(
            val addressLine1: String,
            val addressLine2: String?,
            val city: String,
            val state: String,
            val zipCode: String,
        )

        data class PhoneInfo(
            val contactType: PhoneContactType,
            val contactNumber: String?,
        ) {
            /**
             * Each constant's value is the same string as its name.
             */
            enum class PhoneContactType(val value: String) {
                HOME("HOME"),
                BUSINESS("BUSINESS"),
                MOBILE("MOBILE");
            }
        }
    }
}
