/*
 * Maps SyfEnv one-to-one onto EnvironmentType. On the way back from the SDK's environment, QA and
 * PRODUCTION map directly, and every other SDK environment becomes UAT.
 */
@file:JvmName("SyfEnvKt")

package com.welronor.mysynchrony

import com.welronor.onering.brands.EnvironmentType
import com.welronor.synchronysdk.config.SdkConfiguration

fun SyfEnv.toEnvironmentType(): EnvironmentType {
    return when (this) {
        SyfEnv.Prod -> EnvironmentType.PROD
        SyfEnv.QA -> EnvironmentType.QA
        SyfEnv.UAT -> EnvironmentType.UAT
    }
}

fun SdkConfiguration.Environment.toSyfEnv(): SyfEnv {
    return when (this) {
        SdkConfiguration.Environment.QA -> SyfEnv.QA
        SdkConfiguration.Environment.PRODUCTION -> SyfEnv.Prod
        else -> SyfEnv.UAT
    }
}
