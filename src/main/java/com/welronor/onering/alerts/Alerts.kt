package com.welronor.onering.alerts

import com.welronor.onering.core.domain.Alert
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

/**
 * Each entry point wraps its handler call in runSuspendCatching, so callers get a Result holding
 * either the value or the failure. Push registration takes a CreditAnonClient, while reading and
 * editing alerts take a CreditAuthClient.
 */
object Alerts {

    /**
     * Get the alerts that relate to the credit card or account
     * @return [Result] with a list of [Alert] for the given request, or the failure that occurred
     */
    suspend fun getAlerts(
        client: CreditAuthClient,
        request: GetAlerts
    ) = runSuspendCatching { with(GetAlertsHandler) { client.fetchAlerts(request) } }

    /**
     * Initiates a request to edit a customer's alert preferences
     *
     * @return [Result] with [Unit], or the failure that occurred
     */
    suspend fun modifyAlerts(
        client: CreditAuthClient,
        request: ModifyAlerts
    ) = runSuspendCatching { ModifyAlertsHandler.modifyAlerts(client, request) }

    /**
     * Initiates a registration request so that push alerts can be sent to a client device
     *
     * @return [Result] with [AlertRegistrationResponse], or the failure that occurred
     */
    suspend fun registerPushAlerts(
        client: CreditAnonClient,
        request: AlertRegistrationRequest
    ) = runSuspendCatching { RegistrationServiceForAlertsHandler.registerAlerts(client, request) }
}
