/*
 * Carries the full credit line increase reply as 24 string fields that Gson maps from JSON, and is
 * Parcelable so an instance can be flattened into an Android Parcel and rebuilt. The Parcel
 * constructor and writeToParcel handle the base status first and then the fields in one shared
 * order. CREATOR rebuilds instances through that constructor. toCliResponse copies a subset of the
 * fields into a smaller CreditLineIncreaseResponse.
 */
package com.welronor.synchronysdk.cli.requestincrease;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 * The class composes the basic data related to credit line increase service response.
 */
public class CreditLineIncreaseFullResponse extends BaseSyfResponse implements Parcelable{

    /**
     * Every field is kept as a String, including amounts and flags, so nothing is parsed or
     * checked here. A key that is absent from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("final_decision")
    private String finalDecision;

    @Expose
    @SerializedName("account_number")
    private String accountNumber;

    @Expose
    @SerializedName("letter_code")
    private String letterCode;

    @Expose
    @SerializedName("proposed_credit_line")
    private String proposedCreditLine;

    @Expose
    @SerializedName("cash_line_proposed")
    private String cashLineProposed;

    @Expose
    @SerializedName("reason_code1")
    private String reasonCode1;

    @Expose
    @SerializedName("reason_code2")
    private String reasonCode2;

    @Expose
    @SerializedName("adverseaction_reason_codes")
    private String adverseactionReasonCodes;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("comments")
    private String comments;

    @Expose
    @SerializedName("maximum_approval_amount")
    private String maximumApprovalAmount;

    @Expose
    @SerializedName("return_code_description")
    private String returnCodeDescription;

    @Expose
    @SerializedName("return_code_flag")
    private String returnCodeFlag;

    @Expose
    @SerializedName("same_day_duplicate_flag")
    private String sameDayDuplicateFlag;

    @Expose
    @SerializedName("transaction_reference_number")
    private String transactionReferenceNumber;

    @Expose
    @SerializedName("decision_center_call_status")
    private String decisionCenterCallStatus;

    @Expose
    @SerializedName("cli_service_status")
    private String cliServiceStatus;

    @Expose
    @SerializedName("ram_call_status")
    private String ramCallStatus;

    @Expose
    @SerializedName("decision_center_flag")
    private String decisionCenterFlag;

    @Expose
    @SerializedName("annual_net_income")
    private String annualNetIncome;

    @Expose
    @SerializedName("requested_credit_line")
    private String requestedCreditLine;

    @Expose
    @SerializedName("billing_cycle")
    private String billingCycle;

    @Expose
    @SerializedName("credit_bureau_id")
    private String creditBureauId;

    @Expose
    @SerializedName("credit_bureau_code")
    private String creditBureauCode;

    /**
     * Leaves every field null. When Gson builds the object from JSON, it fills only the keys that
     * are present in the payload.
     */
    public CreditLineIncreaseFullResponse(){}

    /**
     * Reads the BaseSyfResponse status first, then the 24 fields, in exactly the order
     * writeToParcel writes them. Parcel entries carry no names, so adding, removing or reordering
     * a field in one method but not the other shifts every later value into the wrong field.
     */
    protected CreditLineIncreaseFullResponse(Parcel in){

        // This must run before any field read, because writeToParcel writes the base class data
        // before this class's fields.
        super(in);
        // readValue returns the value written by writeValue, including null, so a field that was
        // null when written is null again after reading.
        this.finalDecision = (String) in.readValue(String.class.getClassLoader());
        this.accountNumber = (String) in.readValue(String.class.getClassLoader());
        this.letterCode = (String) in.readValue(String.class.getClassLoader());
        this.proposedCreditLine = (String) in.readValue(String.class.getClassLoader());
        this.cashLineProposed = (String) in.readValue(String.class.getClassLoader());
        this.reasonCode1 = (String) in.readValue(String.class.getClassLoader());
        this.reasonCode2 = (String) in.readValue(String.class.getClassLoader());
        this.adverseactionReasonCodes = (String) in.readValue(String.class.getClassLoader());
        this.amount = (String) in.readValue(String.class.getClassLoader());
        this.comments = (String) in.readValue(String.class.getClassLoader());
        this.maximumApprovalAmount = (String) in.readValue(String.class.getClassLoader());
        this.returnCodeDescription = (String) in.readValue(String.class.getClassLoader());
        this.returnCodeFlag = (String)in.readValue(String.class.getClassLoader());
        this.sameDayDuplicateFlag = (String) in.readValue(String.class.getClassLoader());
        this.transactionReferenceNumber = (String) in.readValue(String.class.getClassLoader());
        this.decisionCenterCallStatus = (String) in.readValue(String.class.getClassLoader());
        this.cliServiceStatus = (String) in.readValue(String.class.getClassLoader());
        this.ramCallStatus = (String) in.readValue(String.class.getClassLoader());
        this.decisionCenterFlag = (String)in.readValue(String.class.getClassLoader());
        this.annualNetIncome = (String) in.readValue(String.class.getClassLoader());
        this.requestedCreditLine = (String)in.readValue(String.class.getClassLoader());
        this.billingCycle = (String)in.readValue(String.class.getClassLoader());
        this.creditBureauId = (String) in.readValue(String.class.getClassLoader());
        this.creditBureauCode = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * The getters and setters below are plain accessors with no validation or null handling,
     * unlike AnalyticsField. Any getter can return null.
     */
    public String getAccountNumber(){

        return accountNumber;
    }

    public String getAdverseactionReasonCodes(){

        return adverseactionReasonCodes;
    }

    public String getAmount(){

        return amount;
    }

    public String getAnnualNetIncome(){

        return annualNetIncome;
    }

    public String getBillingCycle(){

        return billingCycle;
    }

    public String getCashLineProposed(){

        return cashLineProposed;
    }

    public String getCliServiceStatus(){

        return cliServiceStatus;
    }

    public String getComments(){

        return comments;
    }

    public String getCreditBureauCode(){

        return creditBureauCode;
    }

    public String getCreditBureauId(){

        return creditBureauId;
    }

    public String getDecisionCenterCallStatus(){

        return decisionCenterCallStatus;
    }

    public String getDecisionCenterFlag(){

        return decisionCenterFlag;
    }

    public String getFinalDecision(){

        return finalDecision;
    }

    public String getLetterCode(){

        return letterCode;
    }

    public String getMaximumApprovalAmount(){

        return maximumApprovalAmount;
    }

    public String getProposedCreditLine(){

        return proposedCreditLine;
    }

    public String getRamCallStatus(){

        return ramCallStatus;
    }

    public String getReasonCode1(){

        return reasonCode1;
    }

    public String getReasonCode2(){

        return reasonCode2;
    }

    public String getRequestedCreditLine(){

        return requestedCreditLine;
    }

    public String getReturnCodeDescription(){

        return returnCodeDescription;
    }

    public String getReturnCodeFlag(){

        return returnCodeFlag;
    }

    public String getSameDayDuplicateFlag(){

        return sameDayDuplicateFlag;
    }

    public String getTransactionReferenceNumber(){

        return transactionReferenceNumber;
    }

    /**
     * Setters store whatever they are given, including null. That null is written to the Parcel
     * as-is and comes back as null after reading.
     */
    public void setAccountNumber(String accountNumber){

        this.accountNumber = accountNumber;
    }

    public void setAdverseactionReasonCodes(String adverseactionReasonCodes){

        this.adverseactionReasonCodes = adverseactionReasonCodes;
    }

    public void setAmount(String amount){

        this.amount = amount;
    }

    public void setAnnualNetIncome(String annualNetIncome){

        this.annualNetIncome = annualNetIncome;
    }

    public void setBillingCycle(String billingCycle){

        this.billingCycle = billingCycle;
    }

    public void setCashLineProposed(String cashLineProposed){

        this.cashLineProposed = cashLineProposed;
    }

    public void setCliServiceStatus(String cliServiceStatus){

        this.cliServiceStatus = cliServiceStatus;
    }

    public void setComments(String comments){

        this.comments = comments;
    }

    public void setCreditBureauCode(String creditBureauCode){

        this.creditBureauCode = creditBureauCode;
    }

    public void setCreditBureauId(String creditBureauId){

        this.creditBureauId = creditBureauId;
    }

    public void setDecisionCenterCallStatus(String decisionCenterCallStatus){

        this.decisionCenterCallStatus = decisionCenterCallStatus;
    }

    public void setDecisionCenterFlag(String decisionCenterFlag){

        this.decisionCenterFlag = decisionCenterFlag;
    }

    public void setFinalDecision(String finalDecision){

        this.finalDecision = finalDecision;
    }

    public void setLetterCode(String letterCode){

        this.letterCode = letterCode;
    }

    public void setMaximumApprovalAmount(String maximumApprovalAmount){

        this.maximumApprovalAmount = maximumApprovalAmount;
    }

    public void setProposedCreditLine(String proposedCreditLine){

        this.proposedCreditLine = proposedCreditLine;
    }

    public void setRamCallStatus(String ramCallStatus){

        this.ramCallStatus = ramCallStatus;
    }

    public void setReasonCode1(String reasonCode1){

        this.reasonCode1 = reasonCode1;
    }

    public void setReasonCode2(String reasonCode2){

        this.reasonCode2 = reasonCode2;
    }

    public void setRequestedCreditLine(String requestedCreditLine){

        this.requestedCreditLine = requestedCreditLine;
    }

    public void setReturnCodeDescription(String returnCodeDescription){

        this.returnCodeDescription = returnCodeDescription;
    }

    public void setReturnCodeFlag(String returnCodeFlag){

        this.returnCodeFlag = returnCodeFlag;
    }

    public void setSameDayDuplicateFlag(String sameDayDuplicateFlag){

        this.sameDayDuplicateFlag = sameDayDuplicateFlag;
    }

    public void setTransactionReferenceNumber(String transactionReferenceNumber){

        this.transactionReferenceNumber = transactionReferenceNumber;
    }

    /**
     * Builds the reduced response from seven fields under different names. proposedCreditLine
     * becomes the credit increase amount, requestedCreditLine the requested increase amount,
     * finalDecision the decision flag, and sameDayDuplicateFlag the same-day flag. For example, a
     * reply with proposed_credit_line "5000" and final_decision "A" yields a response whose credit
     * increase amount is "5000" and whose decision flag is "A". Account number, reason codes,
     * bureau data and the other fields are not carried over.
     */
    public CreditLineIncreaseResponse toCliResponse(){

        // The status from the base class goes into the new object's constructor, so the reduced
        // response reports the same status as this one.
        CreditLineIncreaseResponse response = new CreditLineIncreaseResponse(this.getStatus());
        response.setCreditIncreaseAmount(proposedCreditLine);
        response.setRequestedIncreaseAmount(requestedCreditLine);
        response.setTransactionReferenceNumber(transactionReferenceNumber);
        response.setDecisionFlag(finalDecision);
        response.setBillingCycle(billingCycle);
        response.setSameDayFlag(sameDayDuplicateFlag);
        response.setAnnualNetIncome(annualNetIncome);

        return response;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents(){

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){

        // The base class data is written first to match the super(in) call in the Parcel
        // constructor. Changing this order makes the reading side take the wrong values.
        super.writeToParcel(dest, flags);
        // writeValue accepts null as well as strings, so fields that were never set still take one
        // slot each and keep later fields aligned.
        dest.writeValue(finalDecision);
        dest.writeValue(accountNumber);
        dest.writeValue(letterCode);
        dest.writeValue(proposedCreditLine);
        dest.writeValue(cashLineProposed);
        dest.writeValue(reasonCode1);
        dest.writeValue(reasonCode2);
        dest.writeValue(adverseactionReasonCodes);
        dest.writeValue(amount);
        dest.writeValue(comments);
        dest.writeValue(maximumApprovalAmount);
        dest.writeValue(returnCodeDescription);
        dest.writeValue(returnCodeFlag);
        dest.writeValue(sameDayDuplicateFlag);
        dest.writeValue(transactionReferenceNumber);
        dest.writeValue(decisionCenterCallStatus);
        dest.writeValue(cliServiceStatus);
        dest.writeValue(ramCallStatus);
        dest.writeValue(decisionCenterFlag);
        dest.writeValue(annualNetIncome);
        dest.writeValue(requestedCreditLine);
        dest.writeValue(billingCycle);
        dest.writeValue(creditBureauId);
        // This is the last of the 24 writes. A new field must be added both here and in the Parcel
        // constructor, at the same position.
        dest.writeValue(creditBureauCode);
    }

    /**
     * Android looks up this static CREATOR when it rebuilds the object from a Parcel. The field
     * must stay public, static and named exactly CREATOR.
     */
    public static final Creator<CreditLineIncreaseFullResponse> CREATOR = new Creator<CreditLineIncreaseFullResponse>(){

        @Override
        public CreditLineIncreaseFullResponse createFromParcel(Parcel in){

            // Delegates to the protected constructor, which reads the values in the same order
            // this class wrote them.
            return new CreditLineIncreaseFullResponse(in);
        }

        @Override
        public CreditLineIncreaseFullResponse[] newArray(int size){

            // Returns an array of the requested size with every element null, which Android uses
            // when it reads arrays of this type.
            return new CreditLineIncreaseFullResponse[size];
        }
    };
}
