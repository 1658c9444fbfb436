/*
 * Binds the generic factory to WalletErrorResponse, so create(status) reflectively instantiates a
 * WalletErrorResponse and sets its status.
 */
package com.welronor.synchronysdk.wallet.provisioning.interfaces

import com.welronor.synchronysdk.utils.ApigeeErrorResponseFactory
import com.welronor.synchronysdk.wallet.provisioning.response.WalletErrorResponse

/**
 * Implementation of ApigeeErrorResponseFactory for WalletErrorResponse.
 * @see ApigeeErrorResponseFactory
 */
internal object WalletErrorResponseFactory : ApigeeErrorResponseFactory<WalletErrorResponse>() {
    /**
     * newInstance relies on WalletErrorResponse's no-argument constructor.
     */
    override val classToken: Class<WalletErrorResponse> = WalletErrorResponse::class.java
}
