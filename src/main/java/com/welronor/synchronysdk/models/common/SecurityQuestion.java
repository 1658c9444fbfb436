/*
 * Holds one challenge question's id and text, read by Gson from challenge_question_id and
 * challenge_question_text. Parcel copies them as two strings, the id first and then the text.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityQuestion implements Parcelable {

	@SerializedName("challenge_question_id")
	@Expose
	private String challengeQuestionId;
	@SerializedName("challenge_question_text")
	@Expose
	private String challengeQuestionText;

	/**
	 * 
	 * @return The challengeQuestionId
	 */
	public String getChallengeQuestionId() {
		return challengeQuestionId;
	}

	/**
	 * 
	 * @return The challengeQuestionText
	 */
	public String getChallengeQuestionText() {
		return challengeQuestionText;
	}

	/**
	 * 
	 * @param challengeQuestionId
	 *            The challenge_question_id
	 */
	public void setChallengeQuestionId(String challengeQuestionId) {
		this.challengeQuestionId = challengeQuestionId;
	}

	/**
	 * 
	 * @param challengeQuestionText
	 *            The challenge_question_text
	 */
	public void setChallengeQuestionText(String challengeQuestionText) {
		this.challengeQuestionText = challengeQuestionText;
	}

	/**
	 * Leaves both fields null until Gson or the setters fill them.
	 */
	public SecurityQuestion() {
	}

	public static final Parcelable.Creator<SecurityQuestion> CREATOR = new Parcelable.Creator<SecurityQuestion>() {
		@Override
		public SecurityQuestion createFromParcel(Parcel in) {
			return new SecurityQuestion(in);
		}

		@Override
		public SecurityQuestion[] newArray(int size) {
			return new SecurityQuestion[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The protected Parcel constructor expects the id before the text, so the two methods must
	 * keep matching order.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(challengeQuestionId);
		parcel.writeString(challengeQuestionText);
	}

	/**
	 * readString returns null for a null that writeString wrote, so an unset field survives a
	 * round trip as null.
	 */
	protected SecurityQuestion(Parcel parcel) {
		challengeQuestionId = parcel.readString();
		challengeQuestionText = parcel.readString();
	}

}
