/*
 * Declares a factory that builds a BaseSyfResponse subtype from either a Status or a nullable body
 * string.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

interface ISyfErrorResponseFactory<T : BaseSyfResponse> {
    fun create(status: Status): T
    fun create(body: String?): T
}
