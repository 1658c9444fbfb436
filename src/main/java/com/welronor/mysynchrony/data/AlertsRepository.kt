/*
 * Loads an account's alerts and sends changed alert preferences, both keyed by account id and id
 * type, returning Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.Alert
import com.welronor.onering.alerts.ModifyAlerts

interface AlertsRepository {
    suspend fun getAlerts(accountId: String, accountIdType: String): Result<List<Alert>>
    suspend fun updateAlertPreferences(
        accountId: String,
        accountIdType: String,
        preferences: List<ModifyAlerts.Preference>
    ): Result<Unit>
}
