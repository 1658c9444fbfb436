/*
 * Runs the confirm-back callback on its own, without hiding any sheet.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

private suspend fun OnConfirmBackEffect(onConfirmBack: () -> Unit) {
    onConfirmBack()
}
