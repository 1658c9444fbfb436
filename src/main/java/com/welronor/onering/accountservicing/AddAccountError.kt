/*
 * Turns an add-account failure code into a ResponseError.Unprocessable. toUnprocessable picks an
 * Error entry for the code, then returns the entry's msg, its name and the raw code together.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.ResponseError

internal object AddAccountError {
    fun toUnprocessable(code: String): ResponseError.Unprocessable {
        // Some codes share an entry: 600004 and 600009 both give ACCOUNT_NOT_AVAILABLE, and 600005
        // and 600010 both give INVALID_ID. Any unlisted code, such as 600007, falls to
        // UNPROCESSABLE_ERROR_MSG.
        val error = when (code) {
            "600001" -> Error.INVALID_CLIENT
            "600002" -> Error.ACCOUNT_CONDITION_ERROR
            "600003" -> Error.INVALID_DATA
            "600004" -> Error.ACCOUNT_NOT_AVAILABLE
            "600005" -> Error.INVALID_ID
            "600006" -> Error.UNQUALIFIED
            "600009" -> Error.ACCOUNT_NOT_AVAILABLE
            "600010" -> Error.INVALID_ID
            "600011" -> Error.ACCOUNT_ALREADY_ADDED
            "600012" -> Error.INVALID_REASON
            "600013" -> Error.MAX_ATTEMPTS_REACHED
            else -> Error.UNPROCESSABLE_ERROR_MSG
        }
        // For code "600011" the result has message "Account already added.", code
        // "ACCOUNT_ALREADY_ADDED" and statusCode "600011".
        return ResponseError.Unprocessable(
            message = error.msg,
            code = error.name,
            statusCode = code
        )
    }

    /**
     * Renaming an entry changes the code value callers receive, since its name is passed through.
     */
    enum class Error(val msg: String) {
        ACCOUNT_CONDITION_ERROR("Account condition does not allow add account."),
        INVALID_CLIENT("Client does not allow add account."),
        INVALID_DATA("Incorrect information entered. Account can’t be added."),
        MAX_ATTEMPTS_REACHED("Max attempts reached."),
        UNQUALIFIED("Lead account does not qualify to show linked accounts."),
        ACCOUNT_ALREADY_ADDED("Account already added."),
        ACCOUNT_NOT_AVAILABLE("lead/ keyed in account not found in IDRS, hence unable to add || Source/Target Account not available from idrs db"),
        INVALID_ID("syf ids do not match, hence unable to add. || Source & Target Account doesn't have same syfid OR TargetRelationship not matching with db"),
        INVALID_REASON("Invalid Reason Code"),
        UNPROCESSABLE_ERROR_MSG("We are unable to add the account at this time. Please try again later.")
    }
}
