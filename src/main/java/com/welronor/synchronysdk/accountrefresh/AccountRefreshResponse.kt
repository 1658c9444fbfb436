/*
 * Refresh response: an AccountResponse built from a Status, adding nothing.
 */
package com.welronor.synchronysdk.accountrefresh

import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.models.responses.AccountResponse

@Suppress("unused")
class AccountRefreshResponse(status: Status): AccountResponse(status)
