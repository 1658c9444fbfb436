/*
 * Receives a refresh's outcome; both handlers accept a nullable response.
 */
package com.welronor.synchronysdk.accountrefresh

interface AccountRefreshCallBack {
    fun onAccountRefreshSuccess(singleAcctResponse: AccountRefreshResponse?)
    fun onAccountRefreshFailure(singleAcctErrorResponse: AccountRefreshErrorResponse?)
}
