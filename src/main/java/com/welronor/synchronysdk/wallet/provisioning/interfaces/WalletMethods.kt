package com.welronor.synchronysdk.wallet.provisioning.interfaces

/**
 * Wallet methods used to call relevant APIs
 */
interface WalletMethods {
    /**
     * Calls the provisionWallet service with the provided wallet data.
     * @param callback: WalletCallback - the callback success/failure listener
     * @param accountAlias: String - Customer Alias
     * @param passThruFromApp: String - PTFA
     */
    fun provisionWallet(
        callback: WalletCallback,
        accountAlias: String,
        passThruFromApp: String
    )

    /**
     * Calls the getCardHolderDetails service with the provided data.
     * @param callback: WalletCallback - the callback success/failure listener
     * @param accountAlias: String - Account Number Alias
     */
    fun getCardHolderDetails(
        callback: WalletCallback,
        accountAlias: String
    )
}
