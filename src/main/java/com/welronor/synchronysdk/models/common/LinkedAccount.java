/*
 * Models one linked account as flat string fields, a category list and a CardArt object. Gson
 * fills it from the snake_case keys in each SerializedName, and Parcel passes it between Android
 * components. Apart from getters and setters, the only logic is the pairing of writeToParcel with
 * the Parcel constructor. Both must handle the seventeen single values in the same order, with the
 * categories list last. Values go through writeValue, which writes a type tag before each value so
 * that readValue can rebuild it, null included.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LinkedAccount implements Parcelable {

	@SerializedName("account_alias")
	@Expose
	private String accountAlias;
	@SerializedName("username")
	@Expose
	private String username;
	@SerializedName("register_flag")
	@Expose
	private String registerFlag;
	@SerializedName("cc_program_name")
	@Expose
	private String ccProgramName;
	@SerializedName("email_address")
	@Expose
	private String emailAddress;
	@SerializedName("ebill_flag")
	@Expose
	private String ebillFlag;
	@SerializedName("internal_status")
	@Expose
	private String internalStatus;
	@SerializedName("external_status")
	@Expose
	private String externalStatus;
	@SerializedName("last4_acct_number")
	@Expose
	private String last4AcctNumber;
	@SerializedName("ch_sys")
	@Expose
	private String chSys;
	@SerializedName("ch_prin")
	@Expose
	private String chPrin;
	@SerializedName("ch_agent")
	@Expose
	private String chAgent;
	/**
	 * Stays null when the JSON has no such key, but a copy rebuilt from a Parcel never has null
	 * here, because the Parcel constructor always creates a list.
	 */
	@SerializedName("categories")
	@Expose
	private List<String> categories = null;
	/**
	 * Unlike the other single fields, this is an object, and it is read back with CardArt's own
	 * class loader.
	 */
	@SerializedName("card_art")
	@Expose
	private CardArt cardArt;
	@SerializedName("merchant_number")
	@Expose
	private String merchantNumber;
	@SerializedName("bc_product_cd")
	@Expose
	private String bcProductCd;
	@SerializedName("bc_group_cd")
	@Expose
	private String bcGroupCd;
	@SerializedName("auth_shell_flg")
	@Expose
	private String authShellFlg;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public LinkedAccount() {
	}

	/**
	 * 
	 * @return The accountAlias
	 */
	public String getAccountAlias() {
		return accountAlias;
	}

	/**
	 * 
	 * @return The authShellFlg
	 */
	public String getAuthShellFlg() {
		return authShellFlg;
	}

	/**
	 * 
	 * @return The bcGroupCd
	 */
	public String getBcGroupCd() {
		return bcGroupCd;
	}

	/**
	 * 
	 * @return The bcProductCd
	 */
	public String getBcProductCd() {
		return bcProductCd;
	}

	/**
	 * 
	 * @return The cardArt
	 */
	public CardArt getCardArt() {
		return cardArt;
	}

	/**
	 * 
	 * @return The categories
	 */
	public List<String> getCategories() {
		// Returns the stored list itself, not a copy, so a caller that edits it changes this
		// object.
		return categories;
	}

	/**
	 * 
	 * @return The ccProgramName
	 */
	public String getCcProgramName() {
		return ccProgramName;
	}

	/**
	 * 
	 * @return The chAgent
	 */
	public String getChAgent() {
		return chAgent;
	}

	/**
	 * 
	 * @return The chPrin
	 */
	public String getChPrin() {
		return chPrin;
	}

	/**
	 * 
	 * @return The chSys
	 */
	public String getChSys() {
		return chSys;
	}

	/**
	 * 
	 * @return The ebillFlag
	 */
	public String getEbillFlag() {
		return ebillFlag;
	}

	/**
	 * 
	 * @return The emailAddress
	 */
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * 
	 * @return The externalStatus
	 */
	public String getExternalStatus() {
		return externalStatus;
	}

	/**
	 * 
	 * @return The internalStatus
	 */
	public String getInternalStatus() {
		return internalStatus;
	}

	/**
	 * 
	 * @return The last4AcctNumber
	 */
	public String getLast4AcctNumber() {
		return last4AcctNumber;
	}

	/**
	 * 
	 * @return The merchantNumber
	 */
	public String getMerchantNumber() {
		return merchantNumber;
	}

	/**
	 * 
	 * @return The registerFlag
	 */
	public String getRegisterFlag() {
		return registerFlag;
	}

	/**
	 * 
	 * @return The username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * 
	 * @param accountAlias
	 *            The account_alias
	 */
	public void setAccountAlias(String accountAlias) {
		this.accountAlias = accountAlias;
	}

	/**
	 * 
	 * @param authShellFlg
	 *            The auth_shell_flg
	 */
	public void setAuthShellFlg(String authShellFlg) {
		this.authShellFlg = authShellFlg;
	}

	/**
	 * 
	 * @param bcGroupCd
	 *            The bc_group_cd
	 */
	public void setBcGroupCd(String bcGroupCd) {
		this.bcGroupCd = bcGroupCd;
	}

	/**
	 * 
	 * @param bcProductCd
	 *            The bc_product_cd
	 */
	public void setBcProductCd(String bcProductCd) {
		this.bcProductCd = bcProductCd;
	}

	/**
	 * 
	 * @param cardArt
	 *            The card_art
	 */
	public void setCardArt(CardArt cardArt) {
		this.cardArt = cardArt;
	}

	/**
	 * 
	 * @param categories
	 *            The categories
	 */
	public void setCategories(List<String> categories) {
		// Keeps the caller's list by reference. A later edit to that list shows up here and in any
		// parcel written afterwards.
		this.categories = categories;
	}

	/**
	 * 
	 * @param ccProgramName
	 *            The cc_program_name
	 */
	public void setCcProgramName(String ccProgramName) {
		this.ccProgramName = ccProgramName;
	}

	/**
	 * 
	 * @param chAgent
	 *            The ch_agent
	 */
	public void setChAgent(String chAgent) {
		this.chAgent = chAgent;
	}

	/**
	 * 
	 * @param chPrin
	 *            The ch_prin
	 */
	public void setChPrin(String chPrin) {
		this.chPrin = chPrin;
	}

	/**
	 * 
	 * @param chSys
	 *            The ch_sys
	 */
	public void setChSys(String chSys) {
		this.chSys = chSys;
	}

	/**
	 * 
	 * @param ebillFlag
	 *            The ebill_flag
	 */
	public void setEbillFlag(String ebillFlag) {
		this.ebillFlag = ebillFlag;
	}

	/**
	 * 
	 * @param emailAddress
	 *            The email_address
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * 
	 * @param externalStatus
	 *            The external_status
	 */
	public void setExternalStatus(String externalStatus) {
		this.externalStatus = externalStatus;
	}

	/**
	 * 
	 * @param internalStatus
	 *            The internal_status
	 */
	public void setInternalStatus(String internalStatus) {
		this.internalStatus = internalStatus;
	}

	/**
	 * 
	 * @param last4AcctNumber
	 *            The last4_acct_number
	 */
	public void setLast4AcctNumber(String last4AcctNumber) {
		this.last4AcctNumber = last4AcctNumber;
	}

	/**
	 * 
	 * @param merchantNumber
	 *            The merchant_number
	 */
	public void setMerchantNumber(String merchantNumber) {
		this.merchantNumber = merchantNumber;
	}

	/**
	 * 
	 * @param registerFlag
	 *            The register_flag
	 */
	public void setRegisterFlag(String registerFlag) {
		this.registerFlag = registerFlag;
	}

	/**
	 * 
	 * @param username
	 *            The username
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Android finds this field by name; createFromParcel hands the Parcel to the protected
	 * constructor.
	 */
	public static final Parcelable.Creator<LinkedAccount> CREATOR = new Parcelable.Creator<LinkedAccount>() {
		@Override
		public LinkedAccount createFromParcel(Parcel in) {
			return new LinkedAccount(in);
		}

		@Override
		public LinkedAccount[] newArray(int size) {
			return new LinkedAccount[size];
		}
	};

	/**
	 * Zero means the parceled contents hold no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the parcel format: seventeen writeValue calls, then writeList for
	 * categories. Any field that is added must sit at the same position in the Parcel constructor.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeValue(accountAlias);
		parcel.writeValue(username);
		parcel.writeValue(registerFlag);
		parcel.writeValue(ccProgramName);
		parcel.writeValue(emailAddress);
		parcel.writeValue(ebillFlag);
		parcel.writeValue(internalStatus);
		parcel.writeValue(externalStatus);
		parcel.writeValue(last4AcctNumber);
		parcel.writeValue(chSys);
		parcel.writeValue(chPrin);
		parcel.writeValue(chAgent);
		// cardArt sits between chAgent and merchantNumber in both methods. Moving it on one side
		// alone would make the casts in the constructor receive the wrong type and throw
		// ClassCastException.
		parcel.writeValue(cardArt);
		parcel.writeValue(merchantNumber);
		parcel.writeValue(bcProductCd);
		parcel.writeValue(bcGroupCd);
		parcel.writeValue(authShellFlg);
		// A null list is written as a negative count, and the reader then leaves its fresh list
		// empty, so null comes back as an empty list.
		parcel.writeList(categories);
	}

	/**
	 * Because this is protected, classes outside the package and its subclasses rebuild objects
	 * only through CREATOR.
	 */
	protected LinkedAccount(Parcel parcel) {
		// For a string, readValue decodes the value from its type tag, so the class loader passed
		// here matters only for the CardArt read below.
		accountAlias = (String) parcel.readValue(String.class.getClassLoader());
		username = (String) parcel.readValue(String.class.getClassLoader());
		registerFlag = (String) parcel.readValue(String.class.getClassLoader());
		ccProgramName = (String) parcel.readValue(String.class.getClassLoader());
		emailAddress = (String) parcel.readValue(String.class.getClassLoader());
		ebillFlag = (String) parcel.readValue(String.class.getClassLoader());
		internalStatus = (String) parcel.readValue(String.class.getClassLoader());
		externalStatus = (String) parcel.readValue(String.class.getClassLoader());
		last4AcctNumber = (String) parcel.readValue(String.class.getClassLoader());
		chSys = (String) parcel.readValue(String.class.getClassLoader());
		chPrin = (String) parcel.readValue(String.class.getClassLoader());
		chAgent = (String) parcel.readValue(String.class.getClassLoader());
		cardArt = (CardArt) parcel.readValue(CardArt.class.getClassLoader());
		merchantNumber = (String) parcel.readValue(String.class.getClassLoader());
		bcProductCd = (String) parcel.readValue(String.class.getClassLoader());
		bcGroupCd = (String) parcel.readValue(String.class.getClassLoader());
		authShellFlg = (String) parcel.readValue(String.class.getClassLoader());
		// readList fills an existing list, so one has to be there
		categories = new ArrayList<>();
		parcel.readList(categories, String.class.getClassLoader());
	}

}
