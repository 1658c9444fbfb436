/*
 * Declares a factory that turns a Status into an error response of a BaseApigeeErrorResponse
 * subtype.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse
import com.welronor.synchronysdk.models.common.Status

interface IApigeeErrorResponseFactory<T : BaseApigeeErrorResponse> {
    fun create(status: Status): T
}
