/*
 * Turns the callback-based service downtime check on syf into a suspending call that resumes once
 * with a Result. A present event gives success. A null event and the no-downtime callback both
 * give a GenericError failure, so callers cannot tell these two cases apart by the result alone.
 */
package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.GenericError
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent
import com.welronor.synchronysdk.downtimeevents.responses.DowntimeEventNotNowResponse
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LegacyDowntimeRepository @Inject constructor(
    private val syf: Syf
) : DowntimeRepository {
    override suspend fun getDowntimeEvent(): Result<DowntimeEvent> = suspendCoroutine {
        syf.checkServiceDowntime(
            object : DowntimeEventsCallback {
                override fun onCurrentDowntimeEvent(downtimeEvent: DowntimeEvent?) {
                    val result = if (downtimeEvent == null) {
                        Result.failure(GenericError())
                    } else Result.success(downtimeEvent)
                    // The continuation accepts only one resume, so a second callback on the same
                    // request would throw IllegalStateException.
                    it.resume(result)
                }

                override fun onNoDowntimeEvent(downtimeEventOkResponse: DowntimeEventNotNowResponse?) {
                    it.resume(Result.failure(GenericError()))
                }
            }
        )
    }
}
