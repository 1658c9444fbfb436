/*
 * Maps an EnvironmentType to a base URL per service, with SYFEnv and StepUpEnv each choosing their
 * host from envType.
 */
package com.welronor.onering.brands

sealed class Environment(val envType: EnvironmentType) {
    class SYFEnv(envType: EnvironmentType) : Environment(envType) {
        /**
         * Recomputed on every read. The when covers all three types, so a new EnvironmentType
         * fails to compile here.
         */
        val url
            get() =
                when (envType) {
                    EnvironmentType.QA -> "https://auth-qa.brand.example"
                    EnvironmentType.UAT -> "https://auth-uat.brand.example"
                    EnvironmentType.PROD -> "https://auth.brand.example"
                }
    }

    class StepUpEnv(envType: EnvironmentType) : Environment(envType) {
        val url
            get() =
                when (envType) {
                    EnvironmentType.QA -> "https://api-qa.brand.example"
                    EnvironmentType.UAT -> "https://api-uat.brand.example"
                    // PROD resolves to the same host as SYFEnv PROD.
                    EnvironmentType.PROD -> "https://auth.brand.example"
                }
    }

    /**
     * Fixed to QA and has no url property.
     */
    class RCEnv protected constructor() : Environment(EnvironmentType.QA)
}
