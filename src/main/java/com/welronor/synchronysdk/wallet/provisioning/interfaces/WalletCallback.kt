package com.welronor.synchronysdk.wallet.provisioning.interfaces

import com.welronor.synchronysdk.wallet.provisioning.response.WalletErrorResponse
import com.welronor.synchronysdk.wallet.provisioning.response.WalletResponse

/**
 * WalletCallback is the interface used to notify listeners (success or failure)
 * for API call methods related to Wallet(e.g. provisionWallet())
 * @see WalletMethods
 */
interface WalletCallback {
    /*
    Success callback interface, returns WalletResponse on success
     */
    fun onWalletSuccess(response: WalletResponse?)

    /*
    Failure callback interface, returns WalletErrorResponse in case of a failure
     */
    fun onWalletFailure(errorResponse: WalletErrorResponse?)

}
