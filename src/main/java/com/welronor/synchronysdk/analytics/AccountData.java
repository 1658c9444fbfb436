/*
 * Holds a username, a user profile id and an optional AccountDetails for analytics, built through
 * the nested Builder. The account getters read through to AccountDetails and give null when no
 * details were supplied, and getAccountType turns the PLCC flag into a label.
 */
package com.welronor.synchronysdk.analytics;

import com.welronor.synchronysdk.models.common.AccountDetails;

public class AccountData {
    /**
     * Static, so every instance shares this fixed empty string; the builder never sets it.
     */
    public static final String accountNumber = "";
    private String username;
    private AccountDetails accountDetails;
    /**
     * The empty default never survives construction, because the constructor always copies the
     * builder's value, which may be null.
     */
    public String userProfileId = "";

    public AccountData(Builder builder) {
        this.username = builder.username;
        this.accountDetails = builder.accountDetails;
        this.userProfileId = builder.userProfileId;
    }

    public String getAccountAlias() {
        return this.accountDetails == null ? null : this.accountDetails.getAccountAlias();
    }

    public AccountDetails getAccountDetails() {
        return this.accountDetails;
    }

    /**
     * Missing details or a null flag give an empty string, true gives "plcc consumer" and false
     * gives "dc consumer".
     */
    public String getAccountType() {
        String accountType;
        if (this.isPlcc() == null) {
            accountType = "";
        } else if(isPlcc()) {
            accountType = "plcc consumer";
        }else{
            accountType = "dc consumer";
        }
        return accountType;
    }

    public String getProgramName() {
        return this.accountDetails == null ? null : this.accountDetails.getCcProgramName();
    }

    public String getUserProfileId() {
        return this.userProfileId;
    }

    public String getUsername() {
        return this.username;
    }

    public Boolean isDualCard() {
        return this.accountDetails == null ? null : this.accountDetails.isDualCard();
    }

    public Boolean isLimitedUseDualCard() {
        return this.accountDetails == null ? null : this.accountDetails.isLimitedUseDualCard();
    }

    public Boolean isPlcc() {
        return this.accountDetails == null ? null : this.accountDetails.isPlcc();
    }

    /**
     * Takes all three values up front and has no setters, so repeated build() calls give separate
     * objects with the same values.
     */
    public static class Builder {
        private String username;
        private AccountDetails accountDetails;
        private String userProfileId;

        public Builder(String username, AccountDetails accountDetails, String userProfileId) {
            this.username = username;
            this.accountDetails = accountDetails;
            this.userProfileId = userProfileId;
        }

        /**
         * Build a {@link AccountData} object with the current builder.
         *
         * @return A {@link AccountData} object built with the current builder.
         */
        public AccountData build() {
            return new AccountData(this);
        }
    }
}
