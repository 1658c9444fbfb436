/*
 * Turns the session's public state into a LoanDetails screen model: three sections built from the
 * selected account's loan, plus a refreshing flag. Every emission of session.publicState is mapped
 * through toLoanDetails. The result is held in an eagerly started StateFlow, seeded with a mapping
 * of the current value so collectors get data at once. The loan itself is read from
 * session.getSelectedAccount(), so only the refreshing flag comes from the emitted state.
 * refreshSession reloads the selected account through the repository, and getAutoPayUrl builds the
 * autopay page address for the selected account's id.
 */
package com.welronor.mysynchrony.accountsummary.loan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.domain.Loan
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SessionState
import com.welronor.mysynchrony.utils.refreshSelectedAccount
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

/** The selected account's loan as three sections (balance, payment, loan), following the session. */
class LoanDetailsViewModel @Inject constructor(
    private val session: Session,
    private val resourceProvider: ResourceProvider,
    private val accountRepository: AccountRepository,
    private val mfeUrlBuilder: MfeUrlBuilder,
) : ViewModel() {

    /**
     * Eagerly starts collecting at creation and keeps collecting for the view model's lifetime,
     * whether or not anyone subscribes.
     */
    val state: StateFlow<LoanDetails> = session.publicState
        .map(::toLoanDetails)
        .stateIn(viewModelScope, SharingStarted.Eagerly, toLoanDetails(session.publicState.value))

    /**
     * With no selected account, a null account id is passed to the builder.
     */
    fun getAutoPayUrl(): String =
        mfeUrlBuilder.buildUrl(MfePage.MAKE_A_PAYMENT_AUTO_PAY, session.getSelectedAccount()?.accountId)

    fun refreshSession() {
        // Any refresh progress reaches the screen through isRefreshingAccount on a later state
        // emission.
        session.refreshSelectedAccount(accountRepository)
    }

    /**
     * Missing data degrades instead of failing. With no loan, both amount values become empty
     * strings, and the autopay, amount-financed and APR rows are dropped.
     */
    private fun toLoanDetails(sessionState: SessionState): LoanDetails {
        val loan = session.getSelectedAccount()?.loan
        return LoanDetails(
            loanSummary = LoanSection(
                TitleInfo(resourceProvider.getString(R.string.loans_loan_balance_title)),
                listOf(
                    LoanInfoRow(
                        title = resourceProvider.getString(R.string.current_balance),
                        value = loan?.totalLoanBalance?.toString().orEmpty(),
                        toolTip = ToolTip(
                            resourceProvider.getString(R.string.current_balance),
                            resourceProvider.getString(R.string.current_balance_loan_tooltip_description)
                        )
                    )
                )
            ),
            paymentInformation = LoanSection(
                TitleInfo(resourceProvider.getString(R.string.loans_amount_due_title)),
                listOfNotNull(
                    LoanInfoRow(
                        title = resourceProvider.getString(R.string.minimum_payment_due),
                        subTitle = loan?.nextPaymentDate,
                        value = loan?.totalMinPaymentDue?.toString().orEmpty()
                    ),
                    loan?.let { autopayRow(it) }
                )
            ),
            loanInformation = LoanSection(
                TitleInfo(resourceProvider.getString(R.string.loans_loan_info_title)),
                listOfNotNull(
                    loan?.amountFinanced?.let {
                        // listOfNotNull drops this row when amountFinanced is null, and the APR
                        // row below when interestRate is null.
                        LoanInfoRow(resourceProvider.getString(R.string.amount_financed), it.toString())
                    },
                    loan?.interestRate?.let {
                        // The rate's string form gets a percent sign appended, so a rate of 5.99
                        // shows as 5.99%.
                        LoanInfoRow(resourceProvider.getString(R.string.loans_introductory_apr_title), "$it%")
                    }
                )
            ),
            accountIsRefreshing = sessionState.isRefreshingAccount
        )
    }

    // The link under the row opens the autopay page (Action.OnManageAutopayClick).
    private fun autopayRow(loan: Loan) = LoanInfoRow(
        title = resourceProvider.getString(R.string.autopay_title),
        value = loan.nextPaymentAmount?.toString().orEmpty(),
        subValue = resourceProvider.getString(R.string.autopay_details),
        isSubValueLink = true
    )

    /**
     * Actions the loan screen can report; None stands for no action.
     */
    sealed interface Action {
        data object OnManageAutopayClick : Action
        data object None : Action
    }

    /**
     * One snapshot of the screen; a new instance is emitted for each session state.
     */
    data class LoanDetails(
        val loanSummary: LoanSection,
        val paymentInformation: LoanSection,
        val loanInformation: LoanSection,
        val accountIsRefreshing: Boolean,
    )

    data class LoanSection(val titleInfo: TitleInfo, val loanInfoRows: List<LoanInfoRow>)

    /**
     * The toolTip defaults to null, and no section title in toLoanDetails sets one.
     */
    data class TitleInfo(val title: String, val toolTip: ToolTip? = null)

    data class ToolTip(val title: String, val text: String)

    data class LoanInfoRow(
        val title: String,
        val value: String,
        val subTitle: String? = null,
        val subValue: String? = null,
        val isSubValueLink: Boolean = false,
        val toolTip: ToolTip? = null,
    ) {
        /**
         * True for any non-null subValue; in this file only the autopay row sets one.
         */
        val hasSubValue: Boolean
            get() = subValue != null
    }
}
