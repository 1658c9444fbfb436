package com.welronor.synchronysdk.owcs

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

/**
 * A failed OWCS content request.
 */
class OWCSErrorResponse : BaseApigeeErrorResponse()
