/*
 * Models the statement sheet as hidden or shown with Data. The companion invoke builds that Data
 * from a statement and the selected account.
 */
package com.welronor.mysynchrony.activity

import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.utils.VisibilityState

sealed class StatementSheetState {

    companion object {
        /**
         * insertState is Shown only when isCareCreditLineOfBusiness is true and the statement has
         * a non-null insert; otherwise it is Hidden.
         */
        operator fun invoke(statement: Statement, selectedAccount: Account): Data =
            StatementSheetState.Data(
                statement = statement,
                insertState = if (selectedAccount.isCareCreditLineOfBusiness && statement.insert != null) {
                    VisibilityState.Shown(statement.insert)
                } else VisibilityState.Hidden
            )
    }

    data object Hidden : StatementSheetState()
    data class Shown(val data: Data) : StatementSheetState()
    data class Data(
        val statement: Statement,
        val insertState: VisibilityState<String>,
    )
}
