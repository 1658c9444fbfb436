/*
 * Records one app launch with its timestamp, session id, device data, username, user profile id
 * and sequence number. All values are fixed when the nested Builder is constructed, since it has
 * no setters, and the constructor copies them from the builder. The device getters read through to
 * DeviceData and return null when none was given.
 */
package com.welronor.synchronysdk.analytics;

import com.welronor.synchronysdk.utils.DateUtils;

import java.util.Date;

public class LaunchEvent {

    private Date date ;
    private String sessionId ;
    private DeviceData deviceData;
    private String username;
    /**
     * Public and not final, so unlike the other fields it can be changed after construction.
     */
    public String userProfileId;
    private int sequenceNumber;

    /**
     * Public, so callers may pass a Builder here directly instead of calling build().
     */
    public LaunchEvent(Builder builder) {
        this.date = builder.date;
        this.sessionId = builder.sessionId;
        this.deviceData = builder.deviceData;
        this.username = builder.username ;
        this.sequenceNumber =  builder.sequenceNumber;
        this.userProfileId = builder.userProfileId ;
    }

    public static class Builder {
        private Date date ;
        private String sessionId ;
        private DeviceData deviceData;
        private String username;
        private String userProfileId;
        private int sequenceNumber;

        /**
         * Stamps the event with DateUtils.now() when this builder is created, not when build()
         * runs.
         */
        public Builder(String sessionId, DeviceData deviceData, String username, int sequenceNumber, String userProfileID) {
            this.date = DateUtils.now();
            this.sessionId = sessionId;
            this.deviceData = deviceData;
            this.username = username ;
            this.sequenceNumber = sequenceNumber ;
            this.userProfileId = userProfileID;
        }

        /**
         * Stores the given date unchanged, so a caller can supply a specific timestamp, or even
         * null.
         */
        public Builder(Date date, String sessionId, DeviceData deviceData, String username, int sequenceNumber, String userProfileID) {
            this.date = date;
            this.sessionId = sessionId;
            this.deviceData = deviceData;
            this.username = username;
            this.sequenceNumber = sequenceNumber;
            this.userProfileId = userProfileID;
        }

        /**
         * Build a {@link LaunchEvent} object with the current builder.
         *
         * @return A {@link LaunchEvent} object built with the current builder.
         */
        public LaunchEvent build() {
            // With no setters on the builder, repeated calls give separate events with identical
            // values.
            return new LaunchEvent(this);
        }
    }

    /**
     * This and the other device getters return null instead of throwing when no DeviceData was
     * supplied.
     */
    public String getAppName() {
        return this.deviceData !=null ? this.deviceData.getAppName() : null;
    }

    public String getAppStore() {
        return this.deviceData !=null ? this.deviceData.getAppStore() : null;
    }

    public String getAppType() {
        return this.deviceData !=null ? this.deviceData.getAppType() : null;
    }

    public String getAppVersion() {
        return this.deviceData !=null ? this.deviceData.getAppVersion() : null;
    }

    public Date getDate() {
        return date;
    }

    public String getDeviceCountry() {
        return this.deviceData !=null ? this.deviceData.getDeviceCountry() : null;
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public String getDeviceIP() {
        return this.deviceData !=null ? this.deviceData.getDeviceIP() : null;
    }

    public String getDeviceIdentifier() {
        return this.deviceData !=null ? this.deviceData.getDeviceIdentifier() : null;
    }

    public String getDeviceLanguage() {
        return this.deviceData !=null ? this.deviceData.getDeviceLanguage() : null;
    }

    public String getDeviceType() {
        return this.deviceData !=null ? this.deviceData.getDeviceType() : null;
    }

    public String getOperatingSystem() {
        return this.deviceData !=null ? this.deviceData.getOperatingSystem() : null;
    }

    public String getOperatingSystemVersion() {
        return this.deviceData !=null ? this.deviceData.getOperatingSystemVersion() : null;
    }

    public int getSequenceNumber() { return this.sequenceNumber; }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserProfileId() {
        return this.userProfileId;
    }

    public String getUsername() {
        return this.username;
    }



}
