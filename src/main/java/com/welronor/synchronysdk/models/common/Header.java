/*
 * Carries the tracking fields for the nested header object of request bodies, as five plain string
 * fields with getters and setters. Being Serializable lets a filled header be written with Java
 * object serialization along with an object that holds it. It declares no serialVersionUID, so the
 * runtime computes one from the class shape.
 */
package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tracking block every SDK request carries (CommonUtils.generateHeader fills it).
 */
public class Header implements Serializable {
    @SerializedName("channel") @Expose private String channel;
    @SerializedName("deviceId") @Expose private String deviceId;
    /**
     * All three ids are stored as given; nothing here generates or checks them.
     */
    @SerializedName("syfSessionId") @Expose private String syfSessionId;
    @SerializedName("syfRequestTrackingId") @Expose private String syfRequestTrackingId;
    @SerializedName("transId") @Expose private String transId;

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getSyfSessionId() { return syfSessionId; }
    public void setSyfSessionId(String syfSessionId) { this.syfSessionId = syfSessionId; }
    public String getSyfRequestTrackingId() { return syfRequestTrackingId; }
    public void setSyfRequestTrackingId(String syfRequestTrackingId) { this.syfRequestTrackingId = syfRequestTrackingId; }
    public String getTransId() { return transId; }
    public void setTransId(String transId) { this.transId = transId; }
}
