/*
 * Loads downtime event data through the anonymous client and returns it wrapped in a Result built
 * by runSuspendCatching.
 */
package com.welronor.onering.downtime

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.runSuspendCatching

object DowntimeService {
    suspend fun getDowntimeData(client: CreditAnonClient): Result<DowntimeDataResponse> = runSuspendCatching {
        GetDowntimeDataHandler.getDowntimeData(client)
    }
}
