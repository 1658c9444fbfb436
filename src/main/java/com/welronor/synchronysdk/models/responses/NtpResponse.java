/*
 * Holds the timing values of an NTP exchange along with the pool address, an initialization flag
 * and a Date, with zero in a long timing field meaning a value that was never set. The four AsDate
 * getters rely on that zero to return null instead of a Date. The three constructors differ only
 * in how much they fill: address and flag, those plus now, or everything. Setters let callers
 * complete an instance step by step.
 */
package com.welronor.synchronysdk.models.responses;

import java.util.Date;

public class NtpResponse {
    private long originateTime;
    private long receiveTime;
    private long transmitTime;
    private long responseTime;
    private long rootDelay;
    private long dispersion;
    private long stratum;
    private long responseTicks;
    private String ntpPoolAddress;
    private boolean isNtpInitialized;
    /**
     * Stays null unless supplied through setNow or one of the two constructors that take it.
     */
    private Date now;

    /**
     * The explicit zeros repeat Java's defaults and mark every timing field as unset.
     */
    public NtpResponse() {
        this.originateTime = 0;
        this.receiveTime = 0;
        this.transmitTime = 0;
        this.responseTime = 0;
        this.rootDelay = 0;
        this.dispersion = 0;
        this.stratum = 0;
        this.responseTicks = 0;
    }

    public long getDispersion() {
        return this.dispersion;
    }

    public Date getNow() {
        return this.now;
    }

    public String getNtpPoolAddress() {
        return this.ntpPoolAddress;
    }

    public long getOriginateTime() {
        return this.originateTime;
    }

    /**
     * Treats the raw value as milliseconds since the epoch, so 1500 gives a Date 1.5 seconds after
     * the epoch, while 0 gives null rather than the epoch instant itself.
     */
    public Date getOriginateTimeAsDate() {
        if (this.originateTime != 0) {
            return new Date(this.originateTime);
        }
        return null;
    }

    public long getReceiveTime() {
        return this.receiveTime;
    }

    /**
     * Same zero-to-null rule as the originate time; a negative value is not zero, so it still
     * yields a Date before the epoch.
     */
    public Date getReceiveTimeAsDate() {
        if (this.receiveTime != 0) {
            return new Date(this.receiveTime);
        }
        return null;
    }

    public long getResponseTicks() {
        return this.responseTicks;
    }

    public long getResponseTime() {
        return this.responseTime;
    }

    /**
     * Same zero-to-null rule; each call builds a new Date, so changing the returned object does
     * not alter the stored long.
     */
    public Date getResponseTimeAsDate() {
        if (this.responseTime != 0) {
            return new Date(this.responseTime);
        }
        return null;
    }

    public long getRootDelay() {
        return this.rootDelay;
    }

    public long getStratum() {
        return this.stratum;
    }

    public long getTransmitTime() {
        return this.transmitTime;
    }

    /**
     * Same zero-to-null rule as the other AsDate getters.
     */
    public Date getTransmitTimeAsDate() {
        if (this.transmitTime != 0) {
            return new Date(this.transmitTime);
        }
        return null;
    }

    public boolean isNtpInitialized() {
        return this.isNtpInitialized;
    }

    public void setDispersion(final long dispersion) {
        this.dispersion = dispersion;
    }

    /**
     * Stores the reference as given, so later changes to that Date object show through getNow.
     */
    public void setNow(final Date now) {
        this.now = now;
    }

    public void setNtpInitialized(final boolean isNtpInitialized) {
        this.isNtpInitialized = isNtpInitialized;
    }

    public void setNtpPoolAddress(final String ntpPoolAddress) {
        this.ntpPoolAddress = ntpPoolAddress;
    }

    public void setOriginateTime(final long originateTime) {
        this.originateTime = originateTime;
    }

    public void setReceiveTime(final long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setResponseTicks(final long responseTicks) {
        this.responseTicks = responseTicks;
    }

    public void setResponseTime(final long responseTime) {
        this.responseTime = responseTime;
    }

    public void setRootDelay(final long rootDelay) {
        this.rootDelay = rootDelay;
    }

    public void setStratum(final long stratum) {
        this.stratum = stratum;
    }

    public void setTransmitTime(final long transmitTime) {
        this.transmitTime = transmitTime;
    }

    /**
     * Leaves now null and all timing fields at zero, so every AsDate getter returns null until the
     * setters fill them.
     */
    public NtpResponse(final String ntpPoolAddress, final boolean isNtpInitialized) {
        this.originateTime = 0;
        this.receiveTime = 0;
        this.transmitTime = 0;
        this.responseTime = 0;
        this.rootDelay = 0;
        this.dispersion = 0;
        this.stratum = 0;
        this.responseTicks = 0;
        this.ntpPoolAddress = ntpPoolAddress;
        this.isNtpInitialized = isNtpInitialized;
    }

    /**
     * Like the two-argument form but also records now.
     */
    public NtpResponse(final String ntpPoolAddress, final boolean isNtpInitialized, final Date now) {
        this.originateTime = 0;
        this.receiveTime = 0;
        this.transmitTime = 0;
        this.responseTime = 0;
        this.rootDelay = 0;
        this.dispersion = 0;
        this.stratum = 0;
        this.responseTicks = 0;
        this.ntpPoolAddress = ntpPoolAddress;
        this.isNtpInitialized = isNtpInitialized;
        this.now = now;
    }

    /**
     * Assigns every field from its argument with no checks, so passing 0 for any timing value
     * still marks it as unset to the AsDate getters.
     */
    public NtpResponse(
            final String ntpPoolAddress,
            final boolean isNtpInitialized,
            final Date now,
            final long originateTime,
            final long receiveTime,
            final long transmitTime,
            final long responseTime,
            final long rootDelay,
            final long dispersion,
            final long stratum,
            final long responseTicks) {
        this.ntpPoolAddress = ntpPoolAddress;
        this.isNtpInitialized = isNtpInitialized;
        this.now = now;
        this.originateTime = originateTime;
        this.receiveTime = receiveTime;
        this.transmitTime = transmitTime;
        this.responseTime = responseTime;
        this.rootDelay = rootDelay;
        this.dispersion = dispersion;
        this.stratum = stratum;
        this.responseTicks = responseTicks;
    }
}
