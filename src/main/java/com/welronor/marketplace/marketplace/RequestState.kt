/*
 * Four states a request can be in: unstarted, loading, succeeded or failed.
 */
package com.welronor.marketplace.marketplace

enum class RequestState {
    UNSTARTED, LOADING, SUCCESS, FAILURE,
}
