/*
 * Four phases of an OWCS request: not yet started, in flight, then success or failure.
 */
package com.welronor.marketplace.marketplace

enum class OWCSRequestState {
    UNSTARTED,
    LOADING,
    SUCCESS,
    FAILURE;
}
