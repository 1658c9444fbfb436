/*
 * Four states of a filter request: unstarted, loading, success or failure.
 */
package com.welronor.marketplace.marketplace

enum class FilterRequestState {
    UNSTARTED,
    LOADING,
    SUCCESS,
    FAILURE
}
