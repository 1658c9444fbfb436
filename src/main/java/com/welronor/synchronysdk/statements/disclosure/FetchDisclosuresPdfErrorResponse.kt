package com.welronor.synchronysdk.statements.disclosure

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed disclosures PDF download.
 */
class FetchDisclosuresPdfErrorResponse(status: Status? = null) : BaseSyfResponse(status)
