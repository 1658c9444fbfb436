package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.Alert
import com.welronor.mysynchrony.domain.Attribute
import com.welronor.onering.alerts.ModifyAlerts
import javax.inject.Inject
import com.welronor.onering.core.domain.Alert as OneRingAlert
import com.welronor.onering.core.domain.Alert.Attribute as OneRingAlertAttribute

/**
 * Maps OneRing alert entities to domain [Alert] models.
 */
class OneRingAlertsRepository @Inject constructor(
    private val oneRing: com.welronor.mysynchrony.OneRing,
) : AlertsRepository {

    override suspend fun getAlerts(
        accountId: String,
        accountIdType: String,
    ): Result<List<Alert>> {
        return try {
            // A failed Result returned by OneRing passes through map unchanged. Only thrown
            // exceptions reach mapError.
            oneRing.getAlerts(accountId, accountIdType)
                .map { alerts ->
                    alerts.map { it.toDomain() }
                }
        } catch (e: Exception) {
            Result.failure(OneRingMapper.mapError(e))
        }
    }

    override suspend fun updateAlertPreferences(
        accountId: String,
        accountIdType: String,
        preferences: List<ModifyAlerts.Preference>,
    ): Result<Unit> {
        return try {
            // getOrThrow makes a failed Result throw, so it is also converted by mapError. The
            // success value is discarded.
            oneRing.modifyAlerts( accountId, accountIdType, preferences).getOrThrow()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(OneRingMapper.mapError(e))
        }
    }
}


/**
 * Copies each field one for one. A null attribute stays null instead of becoming an Attribute.
 */
private fun OneRingAlert.toDomain(): Alert {
    return Alert(
        id = id,
        changeable = changeable,
        enrolled = enrolled,
        attribute = attribute?.toDomain(),
    )
}

private fun OneRingAlertAttribute.toDomain(): Attribute {
    return Attribute(
        changeable = changeable,
        name = name,
        value = value,
    )
}
