/*
 * Holds a digital card's cardholder name, account number, expiration date and cvv2 as strings that
 * Gson fills from JSON and that Android's Parcel copies between components. Every expiration
 * helper reads the one stored string and acts only when it is exactly eight characters long,
 * treating it as yyyyMMdd. Any other length, or null, gives null. The substring getters slice
 * fixed positions, while the two date getters parse the whole string and log a parse failure
 * before returning null.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DigitalCardData implements Parcelable {

	@SerializedName("cardholder_name")
	@Expose
	private String cardholderName;
	@SerializedName("account_number")
	@Expose
	private String accountNumber;
	@SerializedName("expiration_date")
	@Expose
	private String expirationDate;
	@SerializedName("cvv2")
	@Expose
	private String cvv2;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public DigitalCardData() {
	}

	/**
	 * 
	 * @return The accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * 
	 * @return The cardholderName
	 */
	public String getCardholderName() {
		return cardholderName;
	}

	/**
	 * 
	 * @return The cvv2
	 */
	public String getCvv2() {
		return cvv2;
	}

	/**
	 * 
	 * @return The expirationDate
	 */
	public String getExpirationDate() {
		return expirationDate;
	}

	/**
	 * Returns indexes 2 and 3, the last two year digits of a yyyyMMdd value.
	 */
	public String getExpirationDate2DigitYear() {
		String result = null;
		if (expirationDate != null && expirationDate.length() == 8) {
			result = expirationDate.substring(2, 4);
		}

		return result;
	}

	public String getExpirationDate4DigitYear() {
		String result = null;
		if (expirationDate != null && expirationDate.length() == 8) {
			result = expirationDate.substring(0, 4);
		}

		return result;
	}

	/**
	 * Parses in the America/New_York zone, so the result is that day's midnight there, and returns
	 * a US-locale Calendar set to the same zone.
	 */
	public Calendar getExpirationDateAsCalendar() {
		Calendar result = null;
		if (expirationDate != null && expirationDate.length() == 8) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
			TimeZone tz = TimeZone.getTimeZone("America/New_York");
			sdf.setTimeZone(tz);

			Date date = null;
			try {
				date = sdf.parse(expirationDate);
			} catch (ParseException e) {
				Timber.e(e);
			}

			if (date != null) {
				result = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"), Locale.US);
				result.setTime(date);
				result.getTime();
			}
		}

		return result;
	}

	/**
	 * Unlike getExpirationDateAsCalendar, this format keeps the device's default time zone, so the
	 * same string can give a different instant. SimpleDateFormat is lenient by default, so
	 * out-of-range month or day digits roll over instead of failing.
	 */
	public Date getExpirationDateAsDate() {
		Date result = null;

		if (expirationDate != null && expirationDate.length() == 8) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);

			try {
				result = sdf.parse(expirationDate);
			} catch (ParseException e) {
				Timber.e(e);
			}
		}

		return result;
	}

	/**
	 * Indexes 6 and 7.
	 */
	public String getExpirationDateDayOfMonth() {
		String result = null;
		if (expirationDate != null && expirationDate.length() == 8) {
			result = expirationDate.substring(6, 8);
		}

		return result;
	}

	/**
	 * Indexes 4 and 5.
	 */
	public String getExpirationDateMonth() {
		String result = null;
		if (expirationDate != null && expirationDate.length() == 8) {
			result = expirationDate.substring(4, 6);
		}

		return result;
	}

	/**
	 * 
	 * @param accountNumber
	 *            The account_number
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * 
	 * @param cardholderName
	 *            The cardholder_name
	 */
	public void setCardholderName(String cardholderName) {
		this.cardholderName = cardholderName;
	}

	/**
	 * 
	 * @param cvv2
	 *            The cvv2
	 */
	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	/**
	 * 
	 * @param expirationDate
	 *            The expiration_date
	 */
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * Android finds this field by name when it rebuilds the object, and it delegates to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<DigitalCardData> CREATOR = new Parcelable.Creator<DigitalCardData>() {
		@Override
		public DigitalCardData createFromParcel(Parcel in) {
			return new DigitalCardData(in);
		}

		@Override
		public DigitalCardData[] newArray(int size) {
			return new DigitalCardData[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(cardholderName);
		parcel.writeString(accountNumber);
		parcel.writeString(expirationDate);
		parcel.writeString(cvv2);
	}

	/**
	 * Takes the account number first and the name last, which is not the parcel order.
	 */
	public DigitalCardData(String accountNumber, String expirationDate, String cvv2, String cardholderName) {
		this.accountNumber = accountNumber;
		this.expirationDate = expirationDate;
		this.cvv2 = cvv2;
		this.cardholderName = cardholderName;
	}

	/**
	 * Reads the four strings in the order writeToParcel wrote them, so changing one side alone
	 * would swap field values.
	 */
	public DigitalCardData(Parcel parcel) {
		cardholderName = parcel.readString();
		accountNumber = parcel.readString();
		expirationDate = parcel.readString();
		cvv2 = parcel.readString();
	}

}
