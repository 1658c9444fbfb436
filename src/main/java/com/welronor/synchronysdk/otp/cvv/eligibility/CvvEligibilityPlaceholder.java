/*
 * Declares an empty final class that holds no state and no behavior.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility;

public final class CvvEligibilityPlaceholder {
}
