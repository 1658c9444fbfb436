/*
 * Adapts the SDK's callback-based kill-switch check into a suspending call that returns a Result.
 * Only an update-available callback with a non-null payload yields success, and every other
 * outcome yields a GenericError failure.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.GenericError
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback
import com.welronor.synchronysdk.killswitch.responses.KillSwitchAppVersionOkResponse
import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LegacyKillSwitchRepository @Inject constructor(
    private val syf: Syf
) : KillSwitchRepository {

    /**
     * The coroutine stays suspended until the SDK invokes one of the two callbacks, and that
     * callback resumes it with the Result.
     */
    override suspend fun checkKillSwitch(): Result<KillSwitchUpdateAvailableResponse> = suspendCoroutine {
        syf.checkKillSwitch(object : KillSwitchCallback {
            override fun onKillSwitchAppUpdateAvailableResponse(updateAvailableResponse: KillSwitchUpdateAvailableResponse?) {
                // A null payload cannot be returned as a success, so it is reported as a
                // GenericError.
                if (updateAvailableResponse == null) {
                    it.resume(Result.failure(GenericError()))
                } else {
                    it.resume(Result.success(updateAvailableResponse))
                }
            }

            // An up-to-date app version is reported as a failure to callers.
            override fun onKillSwitchAppVersionOKResponse(appVersionOkResponse: KillSwitchAppVersionOkResponse?) {
                it.resume(Result.failure(GenericError()))
            }
        })
    }

}
