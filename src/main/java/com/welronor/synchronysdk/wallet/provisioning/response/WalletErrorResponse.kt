package com.welronor.synchronysdk.wallet.provisioning.response

import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse

/**
 * A failed wallet request.
 */
class WalletErrorResponse : BaseApigeeErrorResponse()
