/*
 * Converts the injected SDK's environment to SyfEnv once, at construction.
 */
package com.welronor.mysynchrony

import com.welronor.synchronysdk.Syf
import javax.inject.Inject

class SyfEnvInfo @Inject constructor(
    syf: Syf
) {
    val env: SyfEnv = syf.environment.toSyfEnv()
}
