package com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks

import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent
import com.welronor.synchronysdk.downtimeevents.responses.DowntimeEventNotNowResponse

/**
 * Receives the result of DowntimeEventsService.checkDowntimeEvents: the downtime event in force,
 * or that there is none now.
 */
interface DowntimeEventsCallback {
    fun onCurrentDowntimeEvent(downtimeEvent: DowntimeEvent?)
    fun onNoDowntimeEvent(downtimeEventOkResponse: DowntimeEventNotNowResponse?)
}
