/*
 * Carries one challenge question id and the answer given to it. The id uses the same
 * challenge_question_id key as SecurityQuestion. Parcel copies the two strings in a fixed order,
 * id first and then the answer.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityAnswer implements Parcelable {

	@SerializedName("challenge_question_id")
	@Expose
	private String challengeQuestionId;
	@SerializedName("challenge_answer")
	@Expose
	private String challengeAnswer;

	/**
	 * 
	 * @return The challengeAnswer
	 */
	public String getChallengeAnswer() {
		return challengeAnswer;
	}

	/**
	 * 
	 * @return The challengeQuestionId
	 */
	public String getChallengeQuestionId() {
		return challengeQuestionId;
	}

	/**
	 * 
	 * @param challengeAnswer
	 *            The challenge_answer
	 */
	public void setChallengeAnswer(String challengeAnswer) {
		this.challengeAnswer = challengeAnswer;
	}

	/**
	 * 
	 * @param challengeQuestionId
	 *            The challenge_question_id
	 */
	public void setChallengeQuestionId(String challengeQuestionId) {
		this.challengeQuestionId = challengeQuestionId;
	}

	public static final Parcelable.Creator<SecurityAnswer> CREATOR = new Parcelable.Creator<SecurityAnswer>() {
		@Override
		public SecurityAnswer createFromParcel(Parcel in) {
			return new SecurityAnswer(in);
		}

		@Override
		public SecurityAnswer[] newArray(int size) {
			return new SecurityAnswer[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcel constructor reads in this order, so the two lists of calls must change together.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(challengeQuestionId);
		parcel.writeString(challengeAnswer);
	}

	/**
	 * Because this is protected, classes outside the package rebuild instances through CREATOR
	 * rather than calling it directly.
	 */
	protected SecurityAnswer(Parcel parcel) {
		challengeQuestionId = parcel.readString();
		challengeAnswer = parcel.readString();
	}

	/**
	 * Leaves both fields null until Gson or the setters fill them.
	 */
	public SecurityAnswer() {
	}

}
