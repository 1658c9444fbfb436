/*
 * Refresh error result; the empty constructor lets AccountRefreshService assign status afterwards.
 */
package com.welronor.synchronysdk.accountrefresh

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class AccountRefreshErrorResponse : BaseSyfResponse {
    constructor(status: Status): super(status)
    constructor(): super()
}
