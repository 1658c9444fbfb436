package com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.SecurityQuestion;
import com.welronor.synchronysdk.models.common.Status;

/**
 * <ul>
 * <li><code>getSecurityQuestion</code></li>
 * </ul>
 */
public class ForgotUsernameValidateAnswerErrorResponse extends BaseSyfResponse {

    /**
     * Only the JSON key "security_question", the setter or the two-argument constructor fills
     * this; otherwise it stays null.
     */
    @SerializedName("security_question")
    @Expose
    private SecurityQuestion securityQuestion;

    public SecurityQuestion getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(SecurityQuestion securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.welronor.synchronysdk.models.common.BaseSyfResponse#BaseSyfResponse()
     */
    ForgotUsernameValidateAnswerErrorResponse() {
        super();
    }

    ForgotUsernameValidateAnswerErrorResponse(Status status) {
        super(status);
    }

    /**
     * Overloaded constructor to allow creation of an error object with the
     * proper data.
     *
     * @param status should be an error Status object
     * @param securityQuestion should have a valid SecurityQuestion object for the new security question associated with the error
     */
    ForgotUsernameValidateAnswerErrorResponse(Status status, SecurityQuestion securityQuestion) {
        // The constructors are package-private, so code outside this package gets this type only
        // from JSON or from package code.
        super(status);
        this.securityQuestion = securityQuestion;
    }

}
