/*
 * Extends the base response with a single is_eligible flag that Gson reads and writes. Both
 * constructors are package-private, so only code in this package can create it, with or without a
 * Status handed to the base class.
 */
package com.welronor.synchronysdk.cli.eligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class CliEligibilityErrorResponse extends BaseSyfResponse{

	@Expose
	@SerializedName("is_eligible")
	private boolean isEligible;

	public boolean getIsEligible(){

		return isEligible;
	}

	public void setIsEligible(boolean isEligible){

		this.isEligible = isEligible;
	}

	CliEligibilityErrorResponse(Status status){

		super(status);
	}

	CliEligibilityErrorResponse(){}
}
