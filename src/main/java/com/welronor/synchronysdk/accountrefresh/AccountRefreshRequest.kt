/*
 * Refresh request passing header, username and account alias unchanged to AccountRequest, adding
 * no fields.
 */
package com.welronor.synchronysdk.accountrefresh

import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.requests.AccountRequest

@Suppress("unused")
class AccountRefreshRequest(
    header: Header,
    username: String,
    accountAlias: String
) : AccountRequest(header, username, accountAlias)
