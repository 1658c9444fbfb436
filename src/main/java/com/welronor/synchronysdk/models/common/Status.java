/*
 * Holds a service response's code, description and transaction id as strings that Gson reads from
 * response_code, response_desc and trans_id. Parcel copies them in that same order.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status implements Parcelable {

	@SerializedName("response_code")
	@Expose
	private String responseCode;
	@SerializedName("response_desc")
	@Expose
	private String responseDesc;
	@SerializedName("trans_id")
	@Expose
	private String transId;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Status() {
	}

	/**
	 * Leaves transId null. It gets a value only through setTransId, Gson or the Parcel
	 * constructor.
	 */
	public Status(String responseCode, String responseDesc) {
		this.responseCode = responseCode;
		this.responseDesc = responseDesc;
	}

	/**
	 * 
	 * @return The responseCode
	 */
	public String getResponseCode() {
		return responseCode;
	}

	/**
	 * 
	 * @return The responseDesc
	 */
	public String getResponseDesc() {
		return responseDesc;
	}

	/**
	 * 
	 * @return The transId
	 */
	public String getTransId() {
		return transId;
	}

	/**
	 * 
	 * @param responseCode
	 *            The response_code
	 */
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * 
	 * @param responseDesc
	 *            The response_desc
	 */
	public void setResponseDesc(String responseDesc) {
		this.responseDesc = responseDesc;
	}

	/**
	 * 
	 * @param transId
	 *            The trans_id
	 */
	public void setTransId(String transId) {
		this.transId = transId;
	}

	public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
		@Override
		public Status createFromParcel(Parcel in) {
			return new Status(in);
		}

		@Override
		public Status[] newArray(int size) {
			return new Status[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the three strings in a fixed order, and the Parcel constructor reads them back in
	 * that order. A null written here returns as null.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(responseCode);
		parcel.writeString(responseDesc);
		parcel.writeString(transId);
	}

	/**
	 * This constructor is public, so code other than CREATOR can also build a Status from a
	 * Parcel, provided the Parcel is positioned at these three strings.
	 */
	public Status(Parcel parcel) {
		responseCode = parcel.readString();
		responseDesc = parcel.readString();
		transId = parcel.readString();
	}

}
