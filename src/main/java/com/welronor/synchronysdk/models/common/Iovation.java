/*
 * Holds the device fraud block as a Gson model with plain accessors, Serializable like Header.
 * Setters store values as given with no range checks, so a latitude outside -90 to 90 is kept as
 * is.
 */
package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Device fraud data sent with sensitive requests (CommonUtils.generateIovation fills it).
 */
public class Iovation implements Serializable {
    @SerializedName("deviceFingerprint") @Expose private String deviceFingerprint;
    @SerializedName("ipAddress") @Expose private String ipAddress;
    /**
     * Latitude and longitude are primitive doubles, so an unset position reads 0.0 and Gson always
     * writes both keys. The string fields, by contrast, are omitted when null under Gson's default
     * settings.
     */
    @SerializedName("mobileLatitude") @Expose private double mobileLatitude;
    @SerializedName("mobileLongitude") @Expose private double mobileLongitude;

    public String getDeviceFingerprint() { return deviceFingerprint; }
    public void setDeviceFingerprint(String deviceFingerprint) { this.deviceFingerprint = deviceFingerprint; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public double getMobileLatitude() { return mobileLatitude; }
    public void setMobileLatitude(double mobileLatitude) { this.mobileLatitude = mobileLatitude; }
    public double getMobileLongitude() { return mobileLongitude; }
    public void setMobileLongitude(double mobileLongitude) { this.mobileLongitude = mobileLongitude; }
}
