/*
 * Pairs a question id with the user's answer. Gson reads and writes them under question_id and
 * answer, and Parcel copies them as two strings kept in the same order on both sides.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationSecurityAnswer implements Parcelable {

	@SerializedName("question_id")
	@Expose
	private String questionId;
	@SerializedName("answer")
	@Expose
	private String answer;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public RegistrationSecurityAnswer() {
	}

	/**
	 * 
	 * @return The answer
	 */
	public String getAnswer() {
		return answer;
	}

	/**
	 * 
	 * @return The questionId
	 */
	public String getQuestionId() {
		return questionId;
	}

	/**
	 * 
	 * @param answer
	 *            The answer
	 */
	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * 
	 * @param questionId
	 *            The question_id
	 */
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public static final Parcelable.Creator<RegistrationSecurityAnswer> CREATOR = new Parcelable.Creator<RegistrationSecurityAnswer>() {
		@Override
		public RegistrationSecurityAnswer createFromParcel(Parcel in) {
			return new RegistrationSecurityAnswer(in);
		}

		@Override
		public RegistrationSecurityAnswer[] newArray(int size) {
			return new RegistrationSecurityAnswer[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes questionId before answer. writeString also carries null, which readString returns as
	 * null.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(questionId);
		parcel.writeString(answer);
	}

	/**
	 * Reads in writeToParcel's order. Because this is protected, classes outside the package
	 * rebuild instances through CREATOR.
	 */
	protected RegistrationSecurityAnswer(Parcel parcel) {
		questionId = parcel.readString();
		answer = parcel.readString();
	}

}
