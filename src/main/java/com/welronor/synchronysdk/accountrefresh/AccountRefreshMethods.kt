/*
 * Starts a refresh of one account, reporting through the callback.
 */
package com.welronor.synchronysdk.accountrefresh

interface AccountRefreshMethods {
    fun accountRefresh(callback: AccountRefreshCallBack, accountAlias: String)
}
