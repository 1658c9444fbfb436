package com.welronor.mysynchrony.stepup

import com.welronor.mysynchrony.SyfEnv
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.onering.core.networking.credit.CreditAnonClient

/**
 * Params for starting the step up flow.
 */
data class StepUpParams(
    val sessionId: String,
    val env: SyfEnv,
    val appId: String,
    val anonClient: CreditAnonClient,
    val redirectUrl: String,
    val loginType: LoginType,
)
