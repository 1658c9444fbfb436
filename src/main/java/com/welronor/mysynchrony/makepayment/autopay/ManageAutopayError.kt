/*
 * Closed set of autopay error outcomes; the edit-error sheet renders only UnableToLoad and
 * NotAccessible.
 */
package com.welronor.mysynchrony.makepayment.autopay

sealed class ManageAutopayError {
    data object UnableToLoad : ManageAutopayError()
    data object None : ManageAutopayError()
    data object NotAccessible : ManageAutopayError()
}
