/*
 * Holds the result screen's data. The decision and both limits start as empty strings, are filled
 * from arguments, and stay strings.
 */
package com.welronor.mysynchrony.creditlimitincrease.result

import com.welronor.synchronysdk.architecture.State

data class CliResultState(
    val cardArtUri: String? = null,
    var programName: String? = null,
    var last4Account: String? = null,
    var decision: String? = "",
    var oldLimit: String? = "",
    var newLimit: String? =  "",
    var didAccountRefreshSucceed: Boolean = false
) : State
