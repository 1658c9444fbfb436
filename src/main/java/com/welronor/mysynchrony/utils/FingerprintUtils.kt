package com.welronor.mysynchrony.utils

/**
 * Class for holding utility functions related to fingerprint sensors
 */
object FingerprintUtils {

    /**
     * Enum to descript the current status of fingerprint recognition hardware
     *
     * [NO_HARDWARE_DETECTED] A fingerprint sensor hasn't been found
     * [NO_FINGERPRINT_REGISTERED] A fingerprint sensor is present but no fingerprints are
     * registered
     * [FINGERPRINT_AVAILABLE] There is a sensor present and at least one fingerprint is registered
     */
    enum class FingerprintStatus {
        /**
         * Declared in order of increasing readiness. Any code relying on ordinal or compareTo
         * depends on this order.
         */
        NO_HARDWARE_DETECTED,
        NO_FINGERPRINT_REGISTERED,
        FINGERPRINT_AVAILABLE
    }
}
