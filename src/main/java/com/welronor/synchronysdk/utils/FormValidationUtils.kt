package com.welronor.synchronysdk.utils

class FormValidationUtils {
    companion object {
        /**
         *
         * Check if a string is empty(length is 0)
         * @param routingNumber : String
         * @return Boolean
         */
        fun routingNumberEmpty(routingNumber: String): Boolean {
            return routingNumber.length == 0
        }

        /**
         *
         * Check if string length is 9
         * @param routingNumber : String
         * @return Boolean
         */
        fun routingNumberNineDigits(routingNumber: String): Boolean {
            // Counts characters only, so any nine-character string returns true.
            return routingNumber.length == 9
        }

        /**
         *
         * Check if a string is empty(length is 0)
         * @param accountNumber: String
         * @return Boolean
         */
        fun accountNumberEmpty(accountNumber: String): Boolean {
            return accountNumber.length == 0
        }

        /**
         *
         * Check if two strings are the same
         * @param accountNumber: String
         * @return Boolean
         */
        fun confirmAccountNumberSame(accountNumber: String, confirmAccountNumber: String): Boolean {
            return (accountNumber == confirmAccountNumber)
        }


        /**
         * Check if provided account type is either Checking or Savings
         * @param bankAccountType : BankAccountType code
         * @return Boolean
         */
        fun checkingOrSavings(bankAccountType: String): Boolean {
            // Compares against the enum codes, so callers pass "C" or "S", not enum names; EMPTY's
            // code fails.
            return (bankAccountType == BankAccountType.CHECKING.code
                    || bankAccountType == BankAccountType.SAVINGS.code)
        }

        /**
         * Check if data fields are valid in an Add Bank form
         *
         * @param bankAccountType: String,
         * @param accountNumber: String,
         * @param confirmAccountNumber: String,
         * @param routingNumber: String
         * @return Boolean
         */
        fun addBankFieldsValid(
            bankAccountType: String,
            accountNumber: String,
            confirmAccountNumber: String,
            routingNumber: String
        ): Boolean {

            // convert all values to bool
            val routingNumberEmpty = routingNumberEmpty(routingNumber)
            val routingNumberNineDigits = routingNumberNineDigits(routingNumber)

            val accountNumberEmpty = accountNumberEmpty(accountNumber)
            // The same length check is reused for the confirmation field.
            val confirmAccountNumberEmpty = accountNumberEmpty(confirmAccountNumber)

            val accountNumberEqual =
                confirmAccountNumberSame(accountNumber, confirmAccountNumber)

            // check each field
            val validRoutingNumber = (!routingNumberEmpty) && routingNumberNineDigits
            // Equality alone would accept two empty strings, so both emptiness checks are needed.
            val validAccountNumber = (!accountNumberEmpty) && (!confirmAccountNumberEmpty) && accountNumberEqual
            // Example: ("C", "1234", "1234", "123456789") is valid; ("S", "", "", "123456789")
            // fails on the empty account numbers.
            val validBankAccountType = checkingOrSavings(bankAccountType)

            // return if all fields are valid
            return validBankAccountType && validRoutingNumber && validAccountNumber
        }

    }
}
