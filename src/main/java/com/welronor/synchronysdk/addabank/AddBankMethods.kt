/*
 * Declares the add-bank entry point, which reports its result through an AddBankCallback.
 */
package com.welronor.synchronysdk.addabank

interface AddBankMethods {
    fun addBank(callback: AddBankCallback, nickName: String?, bankAccountType: String, bankAccountNumber: String, routingNumber: String)
}
