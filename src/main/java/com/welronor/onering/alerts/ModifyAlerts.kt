/*
 * Caller-side model of an alert preference update: it names an account and its id type, and gives
 * each preference an enrollment flag and name/value attributes.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class ModifyAlerts(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val preferences: List<Preference>
) {
    data class Preference(
        val id: String,
        val enrolled: Boolean,
        val attributes: List<Attribute>
    ) {
        /**
         * In the request, each attribute becomes a map entry keyed by its name.
         */
        data class Attribute(
            val name: String,
            val value: String
        )
    }
}
