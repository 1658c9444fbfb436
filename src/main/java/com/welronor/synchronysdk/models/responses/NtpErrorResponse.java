/*
 * Carries a Throwable together with the NTP pool address and an initialization flag, so whoever
 * receives it gets the cause alongside that context.
 */
package com.welronor.synchronysdk.models.responses;

public class NtpErrorResponse {
    private String ntpPoolAddress;
    private boolean isNtpInitialized;
    private Throwable error;

    /**
     * Leaves the address and error null and the flag false until the setters run.
     */
    public NtpErrorResponse() {
    }

    public Throwable getError() {
        return this.error;
    }

    public String getNtpPoolAddress() {
        return this.ntpPoolAddress;
    }

    public boolean isNtpInitialized() {
        return this.isNtpInitialized;
    }

    public void setError(final Throwable error) {
        this.error = error;
    }

    public void setNtpInitialized(final boolean isNtpInitialized) {
        this.isNtpInitialized = isNtpInitialized;
    }

    public void setNtpPoolAddress(final String ntpPoolAddress) {
        this.ntpPoolAddress = ntpPoolAddress;
    }

    /**
     * Stores the three values as given; none is checked for null.
     */
    public NtpErrorResponse(final String ntpPoolAddress, final boolean isNtpInitialized, final Throwable error) {
        this.ntpPoolAddress = ntpPoolAddress;
        this.isNtpInitialized = isNtpInitialized;
        this.error = error;
    }
}
