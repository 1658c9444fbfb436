package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OTP data serialized by Gson. Each constructor fills only its own fields and leaves the rest
 * null. The first sets just code, and the second sets just the delivery mode and phone number.
 */
public class OtpInfo {

	@SerializedName("code")
	@Expose
	private String code;

	@SerializedName("delivery_mode")
	@Expose
	private String deliveryMode;

	@SerializedName("phone_number")
	@Expose
	private String phoneNumber;

	/**
	 * @param code
	 *            account OTP code
	 */
	public OtpInfo(String code) {
		this.code = code;
	}

	public OtpInfo(String deliveryMode, String phoneNumber) {
		this.deliveryMode = deliveryMode;
		this.phoneNumber = phoneNumber;
	}

	/**
	 * 
	 * @return The code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 
	 * @return The deliveryMode
	 */
	public String getDeliveryMode() {
		return deliveryMode;
	}

	/**
	 * 
	 * @return The phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * 
	 * @param code
	 *            The code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 
	 * @param deliveryMode
	 *            The deliveryMode
	 */
	public void setDeliveryMode(String deliveryMode) {
		this.deliveryMode = deliveryMode;
	}

	/**
	 * 
	 * @param phoneNumber
	 *            The phoneNumber
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

}
