/*
 * Holds, as mutable strings and booleans, the inputs for requesting an active payment token for
 * one account.
 */
package com.welronor.onering.accountservicing

data class GetActivePaymentTokenRequest(
    var accountId: String,
    var accountIdType: String,
    var paymentInstrumentReferenceId: String,
    var plasticExpiry: String,
    var tokenRequestorId: String,
    var newTokenRequested: Boolean,
    var newAccountCreated: Boolean,
    var singleUse: Boolean,
    var timeToLive: String
)
