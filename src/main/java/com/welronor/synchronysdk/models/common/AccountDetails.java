/*
 * Holds one credit account's details as Gson parses them from JSON, keyed by the snake_case names
 * in the @SerializedName annotations, and moves them between Android components as a Parcelable.
 * Most values stay as the raw strings the server sent. A few flags and counts are typed Object so
 * that a JSON string, number or boolean all fit, and their getters turn whatever arrived into a
 * boolean or Integer. Card type is derived from the categories list, with dcFlag as a fallback.
 * The parcel constructor must read fields in exactly the order writeToParcel writes them, and
 * equals and hashCode cover the same fields.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AccountDetails implements Parcelable {

    @Expose
    @SerializedName(value = "first_name")
    private String firstName;

    @Expose
    @SerializedName(value = "last_name")
    private String lastName;

    @Expose
    @SerializedName(value = "middle_name")
    private String middleName;

    @Expose
    @SerializedName(value = "prefix")
    private String prefix;

    @Expose
    @SerializedName(value = "suffix")
    private String suffix;

    @Expose
    @SerializedName(value = "cc_program_name")
    private String ccProgramName;

    @Expose
    @SerializedName(value = "account_alias")
    private String accountAlias;

    @Expose
    @SerializedName(value = "last4_acct_number")
    private String last4Account;

    @Expose
    @SerializedName(value = "internal_status")
    private String internalStatus;

    @Expose
    @SerializedName(value = "external_status")
    private String externalStatus;

    @Expose
    @SerializedName(value = "account_state")
    private String accountState;

    /**
     * Amounts such as this one are kept as the text received; nothing in this class parses or does
     * arithmetic on them, so callers must convert them before comparing or summing.
     */
    @Expose
    @SerializedName(value = "current_balance")
    private String currentBalance;

    @Expose
    @SerializedName(value = "credit_limit")
    private String creditLimit;

    @Expose
    @SerializedName(value = "available_credit")
    private String availableCredit;

    @Expose
    @SerializedName(value = "next_payment_due_date")
    private String nextPaymentDueDate;

    @Expose
    @SerializedName(value = "minimum_payment_due")
    private String minimumPaymentDue;

    @Expose
    @SerializedName(value = "minimum_payment_due_amount_past_due")
    private String minimumPaymentDueAmountPastDue;

    @Expose
    @SerializedName(value = "minimum_payment_due_amount_due_now")
    private String minimumPaymentDueAmountDueNow;

    @Expose
    @SerializedName(value = "last_payment_date")
    private String lastPaymentDate;

    @Expose
    @SerializedName(value = "last_payment_amount")
    private String lastPaymentAmount;
    
    @Expose
    @SerializedName(value = "statement_bal")
    private String statementBal;

    @Expose
    @SerializedName(value = "prior_stmt_points_bal")
    private String priorStmtPointsBal;

    @Expose
    @SerializedName(value = "points_this_period")
    private String pointsThisPeriod;

    @Expose
    @SerializedName(value = "points_adj")
    private String pointsAdj;

    @Expose
    @SerializedName(value = "points_rdmd_this_period")
    private String pointsRdmdThisPeriod;

    @Expose
    @SerializedName(value = "curr_points_bal")
    private String currPointsBal;

    @Expose
    @SerializedName(value = "last_stmt_bal_dt")
    private String lastStmtBalDt;

    @Expose
    @SerializedName(value = "card_art")
    private CardArt cardArt;

    @Expose
    @SerializedName(value = "next_auto_pay_schd_amount")
    private String nextAutoPayScheduledAmount;

    @Expose
    @SerializedName(value = "next_auto_pay_schd_date")
    private String nextAutoPayScheduledDate;

    @Expose
    @SerializedName(value = "schd_payment_amount")
    private String scheduledPaymentAmount;

    @Expose
    @SerializedName(value = "schd_payment_amount_date")
    private String scheduledPaymentAmountDate;

    @Expose
    @SerializedName(value = "customer_care_number")
    private String customerCareNumber;

    /**
     * Stored as raw text and read only through getIsAuthShell, which matches it against an exact
     * upper-case "Y".
     */
    @Expose
    @SerializedName(value = "is_auth_shell")
    private String isAuthShell;

    @Expose
    @SerializedName(value = "flip_indicator")
    private String flipIndicator;

    /**
     * isPlcc and isDualCard consult this flag only when categories is null or holds none of the
     * three card labels they look for.
     */
    @Expose
    @SerializedName(value = "dc_flag")
    private String dcFlag;

    /**
     * Searched with exact, case-sensitive contains checks for "PLCC", "Dual Card" and "Limited Use
     * Dual Card"; a differently cased label matches none of them.
     */
    @Expose
    @SerializedName(value = "categories")
    private ArrayList<String> categories;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("zip_code")
    private String zipCode;

    /**
     * Typed Object so Gson accepts the value in any JSON form: for an Object field Gson stores a
     * JSON string as String, a number as Double and a boolean as Boolean. The getters below
     * normalise each form.
     */
    @Expose
    @SerializedName("days_past_due")
    private Object daysPastDue;

    @Expose
    @SerializedName("is_open_to_buy")
    private Object isOpenToBuy;

    @Expose
    @SerializedName("can_make_payment")
    private Object canMakePayment;

    @Expose
    @SerializedName("maximum_payment_date")
    private String maximumPaymentDate;

    @Expose
    @SerializedName("payment_start_date")
    private String paymentStartDate;

    @Expose
    @SerializedName("display_cashback_summary")
    private Object displayCashbackSummary;

    @Expose
    @SerializedName("ebill_enroll_status")
    private Object ebillEnrollStatus;

    /**
     * Initialised so the list exists before any constructor body runs. The parcel constructor
     * reads elements into it, and when the JSON lacks this key, Gson leaves this empty list in
     * place.
     */
    @Expose
    @SerializedName(value = "account_notification")
    private List<AccountNotification> accountNotification = new ArrayList<>();

    @Expose
    @SerializedName(value = "auto_pay")
    private AutoPay autoPay;

    @Expose
    @SerializedName("card_category")
    private CardCategory cardCategory = null;

    /**
     * Android finds this static field by name when rebuilding the object. createFromParcel hands
     * the parcel to the reading constructor, which consumes it in writeToParcel's order.
     */
    public static final Creator<AccountDetails> CREATOR = new Creator<AccountDetails>() {
        @Override
        public AccountDetails createFromParcel(Parcel source) {
            return new AccountDetails(source);
        }

        @Override
        public AccountDetails[] newArray(int size) {
            return new AccountDetails[size];
        }
    };

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getCcProgramName() {
        return ccProgramName;
    }

    public void setCcProgramName(String ccProgramName) {
        this.ccProgramName = ccProgramName;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public String getLast4Account() {
        return last4Account;
    }

    public void setLast4Account(String last4Account) {
        this.last4Account = last4Account;
    }

    public String getInternalStatus() {
        return internalStatus;
    }

    public void setInternalStatus(String internalStatus) {
        this.internalStatus = internalStatus;
    }

    public String getExternalStatus() {
        return externalStatus;
    }

    public void setExternalStatus(String externalStatus) {
        this.externalStatus = externalStatus;
    }

    public String getAccountState() {
        return accountState;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(String availableCredit) {
        this.availableCredit = availableCredit;
    }

    public String getNextPaymentDueDate() {
        return nextPaymentDueDate;
    }

    public void setNextPaymentDueDate(String nextPaymentDueDate) {
        this.nextPaymentDueDate = nextPaymentDueDate;
    }

    public String getMinimumPaymentDue() {
        return minimumPaymentDue;
    }

    public void setMinimumPaymentDue(String minimumPaymentDue) {
        this.minimumPaymentDue = minimumPaymentDue;
    }

    public String getMinimumPaymentDueAmountPastDue() {
        return minimumPaymentDueAmountPastDue;
    }

    public void setMinimumPaymentDueAmountPastDue(String minimumPaymentDueAmountPastDue) {
        this.minimumPaymentDueAmountPastDue = minimumPaymentDueAmountPastDue;
    }

    public String getMinimumPaymentDueAmountDueNow() {
        return minimumPaymentDueAmountDueNow;
    }

    public void setMinimumPaymentDueAmountDueNow(String minimumPaymentDueAmountDueNow) {
        this.minimumPaymentDueAmountDueNow = minimumPaymentDueAmountDueNow;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public String getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(String lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public String getStatementBal() {
        return statementBal;
    }

    public void setStatementBal(String statementBal) {
        this.statementBal = statementBal;
    }

    public String getPriorStmtPointsBal() {
        return priorStmtPointsBal;
    }

    public void setPriorStmtPointsBal(String priorStmtPointsBal) {
        this.priorStmtPointsBal = priorStmtPointsBal;
    }

    public String getPointsThisPeriod() {
        return pointsThisPeriod;
    }

    public void setPointsThisPeriod(String pointsThisPeriod) {
        this.pointsThisPeriod = pointsThisPeriod;
    }

    public String getPointsAdj() {
        return pointsAdj;
    }

    public void setPointsAdj(String pointsAdj) {
        this.pointsAdj = pointsAdj;
    }

    public String getPointsRdmdThisPeriod() {
        return pointsRdmdThisPeriod;
    }

    public void setPointsRdmdThisPeriod(String pointsRdmdThisPeriod) {
        this.pointsRdmdThisPeriod = pointsRdmdThisPeriod;
    }

    public String getCurrPointsBal() {
        return currPointsBal;
    }

    public void setCurrPointsBal(String currPointsBal) {
        this.currPointsBal = currPointsBal;
    }

    public String getLastStmtBalDt() {
        return lastStmtBalDt;
    }

    public void setLastStmtBalDt(String lastStmtBalDt) {
        this.lastStmtBalDt = lastStmtBalDt;
    }

    public CardArt getCardArt() {
        return cardArt;
    }

    public void setCardArt(CardArt cardArt) {
        this.cardArt = cardArt;
    }

    public String getNextAutoPayScheduledAmount() {
        return nextAutoPayScheduledAmount;
    }

    public void setNextAutoPayScheduledAmount(String nextAutoPayScheduledAmount) {
        this.nextAutoPayScheduledAmount = nextAutoPayScheduledAmount;
    }

    public String getNextAutoPayScheduledDate() {
        return nextAutoPayScheduledDate;
    }

    public void setNextAutoPayScheduledDate(String nextAutoPayScheduledDate) {
        this.nextAutoPayScheduledDate = nextAutoPayScheduledDate;
    }

    public String getScheduledPaymentAmount() {
        return scheduledPaymentAmount;
    }

    public void setScheduledPaymentAmount(String scheduledPaymentAmount) {
        this.scheduledPaymentAmount = scheduledPaymentAmount;
    }

    public String getScheduledPaymentAmountDate() {
        return scheduledPaymentAmountDate;
    }

    public void setScheduledPaymentAmountDate(String scheduledPaymentAmountDate) {
        this.scheduledPaymentAmountDate = scheduledPaymentAmountDate;
    }

    public String getCustomerCareNumber() {
        return customerCareNumber;
    }

    public void setCustomerCareNumber(String customerCareNumber) {
        this.customerCareNumber = customerCareNumber;
    }

    /**
     * Only an exact "Y" counts; unlike the Object-typed flags, "y", "true" or "YES" all give false
     * here, as does null.
     */
    public boolean getIsAuthShell() {
        if (isAuthShell != null) {
            return isAuthShell.equals("Y");
        }
        return false;
    }

    public void setIsAuthShell(String isAuthShell) {
        this.isAuthShell = isAuthShell;
    }

    public String getFlipIndicator() {
        return flipIndicator;
    }

    public void setFlipIndicator(String flipIndicator) {
        this.flipIndicator = flipIndicator;
    }

    public String getDcFlag() {
        return dcFlag;
    }

    public void setDcFlag(String dcFlag) {
        this.dcFlag = dcFlag;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Converts whichever form was stored into an Integer, and returns null when the field is null
     * or holds any other type. For example, JSON 12 arrives from Gson as Double 12.0 and the
     * string "12" arrives as text; both yield 12.
     */
    public Integer getDaysPastDue() {
        Integer daysPastDue = null;
        
        if(this.daysPastDue != null) {
            if(this.daysPastDue instanceof String) {
                // Integer.parseInt accepts only an optional sign and digits, so text such as "", "
                // 5" or "5.0" throws NumberFormatException out of this getter.
                daysPastDue = Integer.parseInt((String)this.daysPastDue);
            } else if(this.daysPastDue instanceof Number) {
                // intValue truncates toward zero, so a Double 12.7 becomes 12. This branch also
                // covers the Integer stored by the Integer setter.
                daysPastDue = ((Number)this.daysPastDue).intValue();
            }
        }
        
        return daysPastDue;
    }

    /**
     * Two overloads let callers store either form. The field keeps the object as given, so equals
     * treats Integer 5 and String "5" as different values even though getDaysPastDue returns 5 for
     * both.
     */
    public void setDaysPastDue(Integer daysPastDue) {
        this.daysPastDue = daysPastDue;
    }

    public void setDaysPastDue(String daysPastDue) {
        this.daysPastDue = daysPastDue;
    }

    /**
     * A String counts as true only if it is "true" or "y" in any case, so "Y" and "TRUE" pass
     * while "yes" and "1" do not. A Boolean is returned as is. Null, or any other type such as the
     * Double Gson makes from a JSON number, gives false.
     */
    public boolean getIsOpenToBuy() {
        
        if(this.isOpenToBuy != null) {
            if(this.isOpenToBuy instanceof String) {
                return ((String)this.isOpenToBuy).equalsIgnoreCase("true") || ((String)this.isOpenToBuy).equalsIgnoreCase("y");
            } else if(this.isOpenToBuy instanceof Boolean) {
                return (Boolean)this.isOpenToBuy;
            }
        }
        return false;
    }

    public void setIsOpenToBuy(Boolean isOpenToBuy) {
        this.isOpenToBuy = isOpenToBuy;
    }

    public void setIsOpenToBuy(String isOpenToBuy) {
        this.isOpenToBuy = isOpenToBuy;
    }

    /**
     * Follows the same string and Boolean rules as getIsOpenToBuy; for example, a stored "Y" gives
     * true and a JSON 1 read as Double gives false.
     */
    public boolean getCanMakePayment() {

        if(this.canMakePayment != null) {
            if(this.canMakePayment instanceof String) {
                return ((String)this.canMakePayment).equalsIgnoreCase("true") || ((String)this.canMakePayment).equalsIgnoreCase("y");
            } else if(this.canMakePayment instanceof Boolean) {
                return (Boolean)this.canMakePayment;
            }
        }
        return false;
    }

    public void setCanMakePayment(Boolean canMakePayment) {
        this.canMakePayment = canMakePayment;
    }

    public void setCanMakePayment(String canMakePayment) {
        this.canMakePayment = canMakePayment;
    }

    public String getMaximumPaymentDate() {
        return maximumPaymentDate;
    }

    /**
     * Parses the stored text with a month-day-four-digit-year pattern through DateUtils. A date
     * sent in another layout, such as year first, will not match this pattern.
     */
    public Calendar getMaximumPaymentDateAsCalendar() {
        return DateUtils.dateStringToCalendar(maximumPaymentDate,"MM-dd-yyyy");
    }

    public void setMaximumPaymentDate(String maximumPaymentDate) {
        this.maximumPaymentDate = maximumPaymentDate;
    }

    public String getPaymentStartDate() {
        return paymentStartDate;
    }

    /**
     * Uses the same "MM-dd-yyyy" pattern as getMaximumPaymentDateAsCalendar, so both dates must
     * arrive in that layout.
     */
    public Calendar getPaymentStartDateAsCalendar() {
        return DateUtils.dateStringToCalendar(paymentStartDate,"MM-dd-yyyy");
    }

    public void setPaymentStartDate(String paymentStartDate) {
        this.paymentStartDate = paymentStartDate;
    }

    /**
     * Applies the same parsing as getIsOpenToBuy: a case-insensitive "true" or "y" string, or a
     * Boolean, decides the result, and everything else gives false.
     */
    public boolean getDisplayCashbackSummary() {
        if(this.displayCashbackSummary != null) {
            if(this.displayCashbackSummary instanceof String) {
                return ((String)this.displayCashbackSummary).equalsIgnoreCase("true") || ((String)this.displayCashbackSummary).equalsIgnoreCase("y");
            } else if(this.displayCashbackSummary instanceof Boolean) {
                return (Boolean) this.displayCashbackSummary;
            }
        }
        return false;
    }

    public void setDisplayCashbackSummary(Boolean displayCashbackSummary) {
        this.displayCashbackSummary = displayCashbackSummary;
    }

    public void setDisplayCashbackSummary(String displayCashbackSummary) {
        this.displayCashbackSummary = displayCashbackSummary;
    }

    /**
     * Named with "is" where its siblings use "get", but it reads the Object field by the same
     * rules as getIsOpenToBuy.
     */
    public boolean isEbillEnrollStatus() {
        if(this.ebillEnrollStatus != null) {
            if(this.ebillEnrollStatus instanceof String) {
                return ((String)this.ebillEnrollStatus).equalsIgnoreCase("true") || ((String)this.ebillEnrollStatus).equalsIgnoreCase("y");
            } else if(this.ebillEnrollStatus instanceof Boolean) {
                return (Boolean) this.ebillEnrollStatus;
            }
        }

        return false;
    }

    public void setEbillEnrollStatus(Boolean ebillEnrollStatus) {
        this.ebillEnrollStatus = ebillEnrollStatus;
    }

    public void setEbillEnrollStatus(String ebillEnrollStatus) {
        this.ebillEnrollStatus = ebillEnrollStatus;
    }

    public List<AccountNotification> getAccountNotification() {
        return accountNotification;
    }

    public void setAccountNotification(List<AccountNotification> accountNotification) {
        this.accountNotification = accountNotification;
    }

    public AutoPay getAutoPay() {
        return autoPay;
    }

    public void setAutoPay(AutoPay autoPay) {
        this.autoPay = autoPay;
    }

    public CardCategory getCardCategory() {
        return cardCategory;
    }

    public void setCardCategory(CardCategory cardCategory) {
        this.cardCategory = cardCategory;
    }

    /**
     * Returns true only when categories contains "Limited Use Dual Card". The "Dual Card" and
     * "PLCC" branches also return false, and unlike isPlcc and isDualCard this method never falls
     * back to dcFlag. For example, a null list with dcFlag "Y" gives false.
     */
    public boolean isLimitedUseDualCard() {
        boolean returnValue;
        if (this.categories != null) {
            if (this.categories.contains("Limited Use Dual Card")) {
                returnValue = true;
            } else if (this.categories.contains("Dual Card")) {
                returnValue = false;
            } else if (this.categories.contains("PLCC")) {
                returnValue = false;
            } else {
                returnValue = false;
            }
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * The labels are tested in a fixed order and the first match decides. A list holding both
     * "PLCC" and "Dual Card" therefore returns true here, and isDualCard also returns true for
     * that list. Only when no label matches does dcFlag decide: for example, categories ["Other"]
     * with dcFlag "n" gives true.
     */
    public boolean isPlcc() {
        if (this.categories != null) {
            if (this.categories.contains("PLCC")) {
                return true;
            } else if (this.categories.contains("Dual Card")) {
                return false;
            } else if (this.categories.contains("Limited Use Dual Card")) {
                return false;
            }
        }
        // No known category: fall back to the dual card flag
        if (this.dcFlag != null) {
            // A dual card flag of "N", in any case, is read as a private-label card.
            if (this.dcFlag.equalsIgnoreCase("N")) {
                return true;
            } else if (this.dcFlag.equalsIgnoreCase("Y")) {
                return false;
            }
        }
        return false;
    }

    /**
     * Mirrors isPlcc with the label order reversed: "Dual Card" is tested first, and dcFlag is
     * read the other way round, so "Y" in any case gives true and "N" gives false. A null or
     * unknown flag gives false, so an account can be neither type.
     */
    public boolean isDualCard() {
        if (this.categories != null) {
            if (this.categories.contains("Dual Card")) {
                return true;
            } else if (this.categories.contains("Limited Use Dual Card")) {
                return false;
            } else if (this.categories.contains("PLCC")) {
                return false;
            }
        }
        // No known category: fall back to the dual card flag
        if (this.dcFlag != null) {
            if (this.dcFlag.equalsIgnoreCase("Y")) {
                return true;
            } else if (this.dcFlag.equalsIgnoreCase("N")) {
                return false;
            }
        }
        return false;
    }

    /**
     * Gson calls this constructor, so the field initialisers run and accountNotification starts as
     * an empty list rather than null.
     */
    public AccountDetails() {

    }


    /**
     * The unchecked warning comes from the raw ArrayList and Class used below. Every read must
     * line up with the matching write in writeToParcel; moving, adding or dropping one read shifts
     * every field after it.
     */
    @SuppressWarnings("unchecked")
    public AccountDetails(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        middleName = in.readString();
        prefix = in.readString();
        suffix = in.readString();
        ccProgramName = in.readString();
        accountAlias = in.readString();
        last4Account = in.readString();
        internalStatus = in.readString();
        externalStatus = in.readString();
        accountState = in.readString();
        currentBalance = in.readString();
        creditLimit = in.readString();
        availableCredit = in.readString();
        nextPaymentDueDate = in.readString();
        minimumPaymentDue = in.readString();
        minimumPaymentDueAmountPastDue = in.readString();
        minimumPaymentDueAmountDueNow = in.readString();
        lastPaymentDate = in.readString();
        lastPaymentAmount = in.readString();
        statementBal = in.readString();
        priorStmtPointsBal = in.readString();
        pointsThisPeriod = in.readString();
        pointsAdj = in.readString();
        pointsRdmdThisPeriod = in.readString();
        currPointsBal = in.readString();
        lastStmtBalDt = in.readString();
        // Uses CardArt's own class loader so the framework can find that type's CREATOR when
        // unmarshalling it.
        cardArt = in.readParcelable(CardArt.class.getClassLoader());
        nextAutoPayScheduledAmount = in.readString();
        nextAutoPayScheduledDate = in.readString();
        scheduledPaymentAmount = in.readString();
        scheduledPaymentAmountDate = in.readString();
        customerCareNumber = in.readString();
        isAuthShell = in.readString();
        flipIndicator = in.readString();
        dcFlag = in.readString();
        // readList appends into the list that the field initialiser already created, resolving
        // element classes with this class's loader.
        in.readList(accountNotification, getClass().getClassLoader());
        // A fresh list is created before readStringList fills it in place, so an object rebuilt
        // from a parcel always holds a non-null categories list.
        categories = new ArrayList();
        in.readStringList(this.categories);
        email = in.readString();
        zipCode = in.readString();
        // writeToParcel puts the runtime class of each Object-typed field ahead of its value. The
        // reader uses that class's loader for readValue, so a String, Integer or Boolean comes
        // back as the same type and keeps the getters' and equals' behaviour.
        Class clazz = (Class)in.readSerializable();
        if(clazz != null) {
            daysPastDue = in.readValue(clazz.getClassLoader());
        } else {
            daysPastDue = in.readString();
        }
        clazz = (Class)in.readSerializable();
        if(clazz != null) {
            isOpenToBuy = in.readValue(clazz.getClassLoader());
        } else {
            isOpenToBuy = in.readString();
        }
        clazz = (Class)in.readSerializable();
        if(clazz != null) {
            canMakePayment = in.readValue(clazz.getClassLoader());
        } else {
            canMakePayment = in.readString();
        }
        maximumPaymentDate = in.readString();
        paymentStartDate = in.readString();
        clazz = (Class)in.readSerializable();
        if(clazz != null) {
            displayCashbackSummary = in.readValue(clazz.getClassLoader());
        } else {
            displayCashbackSummary = in.readString();
        }
        clazz = (Class)in.readSerializable();
        if(clazz != null) {
            ebillEnrollStatus = in.readValue(clazz.getClassLoader());
        } else {
            ebillEnrollStatus = in.readString();
        }
        // Read after the five Object-typed pairs, in the same position that writeToParcel uses for
        // cardCategory.
        cardCategory = in.readParcelable(CardCategory.class.getClassLoader());
        // Gson turns the JSON text back into an AutoPay. The text "null", written when autoPay was
        // absent, parses back to null, so an absent value stays absent.
        autoPay = new Gson().fromJson(in.readString(), AutoPay.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format that the parcel constructor reads back; any
        // change here must be made there in the same position.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(middleName);
        dest.writeString(prefix);
        dest.writeString(suffix);
        dest.writeString(ccProgramName);
        dest.writeString(accountAlias);
        dest.writeString(last4Account);
        dest.writeString(internalStatus);
        dest.writeString(externalStatus);
        dest.writeString(accountState);
        dest.writeString(currentBalance);
        dest.writeString(creditLimit);
        dest.writeString(availableCredit);
        dest.writeString(nextPaymentDueDate);
        dest.writeString(minimumPaymentDue);
        dest.writeString(minimumPaymentDueAmountPastDue);
        dest.writeString(minimumPaymentDueAmountDueNow);
        dest.writeString(lastPaymentDate);
        dest.writeString(lastPaymentAmount);
        dest.writeString(statementBal);
        dest.writeString(priorStmtPointsBal);
        dest.writeString(pointsThisPeriod);
        dest.writeString(pointsAdj);
        dest.writeString(pointsRdmdThisPeriod);
        dest.writeString(currPointsBal);
        dest.writeString(lastStmtBalDt);
        // The flags are passed on so CardArt can apply the same write options as this object.
        dest.writeParcelable(cardArt, flags);
        dest.writeString(nextAutoPayScheduledAmount);
        dest.writeString(nextAutoPayScheduledDate);
        dest.writeString(scheduledPaymentAmount);
        dest.writeString(scheduledPaymentAmountDate);
        dest.writeString(customerCareNumber);
        dest.writeString(isAuthShell);
        dest.writeString(flipIndicator);
        dest.writeString(dcFlag);
        // writeList records each element's type with its value, which is why the reader only needs
        // a class loader to rebuild the list.
        dest.writeList(accountNotification);
        dest.writeStringList(this.categories);
        dest.writeString(email);
        dest.writeString(zipCode);
        // Each Object-typed field is written as two entries: its class (or null) first, then the
        // value itself. The reader depends on this pairing to choose a class loader for readValue.
        dest.writeSerializable((daysPastDue != null ? daysPastDue.getClass() : null));
        dest.writeValue(daysPastDue);
        dest.writeSerializable((isOpenToBuy != null ? isOpenToBuy.getClass() : null));
        dest.writeValue(isOpenToBuy);
        dest.writeSerializable((canMakePayment != null ? canMakePayment.getClass() : null));
        dest.writeValue(canMakePayment);
        dest.writeString(maximumPaymentDate);
        dest.writeString(paymentStartDate);
        dest.writeSerializable((displayCashbackSummary != null ? displayCashbackSummary.getClass() : null));
        dest.writeValue(displayCashbackSummary);
        dest.writeSerializable((ebillEnrollStatus != null ? ebillEnrollStatus.getClass() : null));
        dest.writeValue(ebillEnrollStatus);
        // Placed after the five Object-typed pairs and before the AutoPay JSON; the reader expects
        // exactly this position.
        dest.writeParcelable(cardCategory, flags);
        // AutoPay is a plain Gson model, not Parcelable, so it travels as its JSON ("null" when absent).
        dest.writeString(new Gson().toJson(autoPay));
    }

    /**
     * Compares the raw stored objects, not the normalised getter results. For example, isOpenToBuy
     * holding "y" in one object and Boolean.TRUE in the other makes them unequal, even though both
     * getters return true. A Double 5.0 from JSON and an Integer 5 from the setter also differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared rather than instanceof, so an instance of a subclass never equals
        // an AccountDetails, which keeps the check symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountDetails that = (AccountDetails) o;
        return Objects.equals(firstName, that.firstName) && Objects.equals(lastName, that.lastName) &&
                Objects.equals(middleName, that.middleName) && Objects.equals(prefix, that.prefix) &&
                Objects.equals(suffix, that.suffix) && Objects.equals(ccProgramName, that.ccProgramName) &&
                Objects.equals(accountAlias, that.accountAlias) && Objects.equals(last4Account, that.last4Account) &&
                Objects.equals(internalStatus, that.internalStatus) && Objects.equals(externalStatus, that.externalStatus) &&
                Objects.equals(accountState, that.accountState) && Objects.equals(currentBalance, that.currentBalance) &&
                Objects.equals(creditLimit, that.creditLimit) && Objects.equals(availableCredit, that.availableCredit) &&
                Objects.equals(nextPaymentDueDate, that.nextPaymentDueDate) && Objects.equals(minimumPaymentDue, that.minimumPaymentDue) &&
                Objects.equals(minimumPaymentDueAmountPastDue, that.minimumPaymentDueAmountPastDue) &&
                Objects.equals(minimumPaymentDueAmountDueNow, that.minimumPaymentDueAmountDueNow) &&
                Objects.equals(lastPaymentDate, that.lastPaymentDate) && Objects.equals(lastPaymentAmount, that.lastPaymentAmount) &&
                Objects.equals(statementBal, that.statementBal) && Objects.equals(priorStmtPointsBal, that.priorStmtPointsBal) &&
                Objects.equals(pointsThisPeriod, that.pointsThisPeriod) && Objects.equals(pointsAdj, that.pointsAdj) &&
                Objects.equals(pointsRdmdThisPeriod, that.pointsRdmdThisPeriod) && Objects.equals(currPointsBal, that.currPointsBal) &&
                Objects.equals(lastStmtBalDt, that.lastStmtBalDt) &&
                Objects.equals(nextAutoPayScheduledAmount, that.nextAutoPayScheduledAmount) &&
                Objects.equals(nextAutoPayScheduledDate, that.nextAutoPayScheduledDate) &&
                Objects.equals(scheduledPaymentAmount, that.scheduledPaymentAmount) &&
                Objects.equals(scheduledPaymentAmountDate, that.scheduledPaymentAmountDate) &&
                Objects.equals(customerCareNumber, that.customerCareNumber) &&
                Objects.equals(isAuthShell, that.isAuthShell) && Objects.equals(daysPastDue, that.daysPastDue) &&
                Objects.equals(isOpenToBuy, that.isOpenToBuy) && Objects.equals(canMakePayment, that.canMakePayment) &&
                Objects.equals(maximumPaymentDate, that.maximumPaymentDate) &&
                Objects.equals(paymentStartDate, that.paymentStartDate) &&
                Objects.equals(ebillEnrollStatus, that.ebillEnrollStatus) &&
                Objects.equals(displayCashbackSummary, that.displayCashbackSummary) && Objects.equals(cardArt, that.cardArt) &&
                Objects.equals(accountNotification, that.accountNotification) &&
                Objects.equals(flipIndicator, that.flipIndicator) && Objects.equals(dcFlag, that.dcFlag) &&
                Objects.equals(categories, that.categories) && Objects.equals(cardCategory, that.cardCategory) &&
                Objects.equals(autoPay, that.autoPay) && Objects.equals(email, that.email) && Objects.equals(zipCode, that.zipCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects produce equal hashes. The
        // Object-typed fields hash by their stored type, so "5" and 5 usually land in different
        // buckets.
        return Objects.hash(
                firstName, lastName, middleName, prefix, suffix, ccProgramName, accountAlias, last4Account,
                internalStatus, externalStatus, accountState, currentBalance, creditLimit, availableCredit,
                nextPaymentDueDate, minimumPaymentDue, minimumPaymentDueAmountPastDue,
                minimumPaymentDueAmountDueNow, lastPaymentDate, lastPaymentAmount, statementBal,
                priorStmtPointsBal, pointsThisPeriod, pointsAdj, pointsRdmdThisPeriod, currPointsBal,
                lastStmtBalDt, nextAutoPayScheduledAmount, nextAutoPayScheduledDate, scheduledPaymentAmount,
                scheduledPaymentAmountDate, customerCareNumber, isAuthShell, daysPastDue, isOpenToBuy,
                canMakePayment, maximumPaymentDate, paymentStartDate, ebillEnrollStatus, displayCashbackSummary,
                cardArt, accountNotification, flipIndicator, dcFlag, categories, cardCategory, autoPay, email, zipCode);
    }
}
