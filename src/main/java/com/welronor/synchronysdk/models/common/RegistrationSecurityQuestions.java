/*
 * Groups four lists of Question objects, each under its own JSON key, and parcels them as typed
 * lists. writeToParcel and the Parcel constructor take the lists in one fixed order: qsns first,
 * then question1 through question3. This relies on Question being Parcelable and exposing a
 * CREATOR.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegistrationSecurityQuestions implements Parcelable {

	@SerializedName("qsns")
	@Expose
	private ArrayList<Question> questions = null;
	@SerializedName("question1")
	@Expose
	private ArrayList<Question> questions1 = null;
	@SerializedName("question2")
	@Expose
	private ArrayList<Question> questions2 = null;
	@SerializedName("question3")
	@Expose
	private ArrayList<Question> questions3 = null;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public RegistrationSecurityQuestions() {
	}

	/**
	 * 
	 * @return The questions
	 */
	public ArrayList<Question> getQuestions() {
		return questions;
	}

	/**
	 * 
	 * @return The questions1
	 */
	public ArrayList<Question> getQuestions1() {
		return questions1;
	}

	/**
	 * 
	 * @return The questions2
	 */
	public ArrayList<Question> getQuestions2() {
		return questions2;
	}

	/**
	 * 
	 * @return The questions3
	 */
	public ArrayList<Question> getQuestions3() {
		return questions3;
	}

	/**
	 * 
	 * @param questions
	 *            The qsns
	 */
	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}

	/**
	 * 
	 * @param questions1
	 *            The question1
	 */
	public void setQuestions1(ArrayList<Question> questions1) {
		this.questions1 = questions1;
	}

	/**
	 * 
	 * @param questions2
	 *            The question2
	 */
	public void setQuestions2(ArrayList<Question> questions2) {
		this.questions2 = questions2;
	}

	/**
	 * 
	 * @param questions3
	 *            The question3
	 */
	public void setQuestions3(ArrayList<Question> questions3) {
		this.questions3 = questions3;
	}

	public static final Parcelable.Creator<RegistrationSecurityQuestions> CREATOR = new Parcelable.Creator<RegistrationSecurityQuestions>() {
		@Override
		public RegistrationSecurityQuestions createFromParcel(Parcel in) {
			return new RegistrationSecurityQuestions(in);
		}

		@Override
		public RegistrationSecurityQuestions[] newArray(int size) {
			return new RegistrationSecurityQuestions[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * Each writeTypedList writes a count followed by every element, and a null list is written as
	 * a negative count.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeTypedList(questions);
		parcel.writeTypedList(questions1);
		parcel.writeTypedList(questions2);
		parcel.writeTypedList(questions3);
	}

	protected RegistrationSecurityQuestions(Parcel parcel) {
		// createTypedArrayList returns null for a negative count, so a null list stays null after
		// a round trip. Otherwise each element is rebuilt through Question.CREATOR in write order.
		questions = parcel.createTypedArrayList(Question.CREATOR);
		questions1 = parcel.createTypedArrayList(Question.CREATOR);
		questions2 = parcel.createTypedArrayList(Question.CREATOR);
		questions3 = parcel.createTypedArrayList(Question.CREATOR);
	}

}
