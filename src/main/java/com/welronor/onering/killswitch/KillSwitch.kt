/*
 * Public entry point that passes each kill-switch request to its internal handler, with the call
 * run inside runSuspendCatching.
 */
package com.welronor.onering.killswitch

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.runSuspendCatching

object KillSwitch {

    suspend fun getCareCreditKillSwitch(
        client: CreditAnonClient,
        request: GetKillSwitchData
    ) = runSuspendCatching {
        CareCreditKillSwitchHandler.getCareCreditKillSwitchData(client, request)
    }

    /**
     * Same shape as above, but routed to the handler that reads app-two.json.
     */
    suspend fun getMySynchronyKillSwitch(
        client: CreditAnonClient,
        request: GetKillSwitchData
    ) = runSuspendCatching {
        MySynchronyKillSwitchHandler.getMySynchronyKillSwitchData(client, request)
    }

}
