/*
 * Four phases of a metadata request: not yet started, in flight, then success or failure.
 */
package com.welronor.marketplace.marketplace

enum class MetadataRequestState {
    UNSTARTED,
    LOADING,
    SUCCESS,
    FAILURE;
}
