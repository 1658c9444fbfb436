/*
 * Fetches a downtime event, returning it wrapped in a Result.
 */
package com.welronor.mysynchrony.data

import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent

interface DowntimeRepository {
    suspend fun getDowntimeEvent(): Result<DowntimeEvent>
}
