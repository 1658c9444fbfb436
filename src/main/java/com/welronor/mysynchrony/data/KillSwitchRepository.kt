/*
 * Declares a suspending kill switch check that returns an update-available response or a failure.
 */
package com.welronor.mysynchrony.data

import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse

interface KillSwitchRepository {
    suspend fun checkKillSwitch(): Result<KillSwitchUpdateAvailableResponse>
}
