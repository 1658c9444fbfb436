/*
 * Shows a list of scheduled-payment transactions passed in through the fragment arguments, and
 * drops any entry another screen reports as cancelled. newInstance packs the list into the
 * arguments bundle. onCreate unpacks it into a Compose state list and registers a fragment-result
 * listener on the parent fragment manager under "CANCEL_PAYMENT_KEY". When a result arrives,
 * matching entries are removed and the list redraws. Tapping a row opens a details fragment in the
 * parent container.
 */
package com.welronor.mysynchrony.activity.scheduledpayments

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.navigation.addToParentContainer

class ScheduledPaymentsFragment : ComposeFragment() {
    /**
     * A snapshot state list, so removals made in onPaymentCancelled recompose Content with no
     * further signalling.
     */
    private val transactions = mutableStateListOf<Transaction>()

    private fun openTransactionDetails(transaction: Transaction) {
        addToParentContainer(TransactionDetailsFragment.newInstance(transaction))
    }

    private fun onPaymentCancelled(requestKey: String, bundle: Bundle) {
        // A bundle without this key yields an empty id, which the check below treats as no
        // cancellation, so nothing is removed.
        val id = bundle.getString("PAYMENT_CANCELLED", "")!!
        if (id.isNotEmpty()) {
            // removeAll drops every entry whose paymentId equals the id, so several transactions
            // sharing one payment id all disappear together.
            transactions.removeAll {
                matchesCancelledPayment(id, it)
            }
        }
    }

    private fun matchesCancelledPayment(id: String, response: Transaction): Boolean {
        return response.paymentId == id
    }

    @Composable
    override fun Content() {
        showScheduledPayments(
            transactions,
            ::openTransactionDetails
        )
    }

    /**
     * @suppress
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.daggerComponent.inject(this)
    }

    /**
     * @suppress
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkNotNull throws IllegalStateException if the arguments or the list are absent, so
        // the fragment must be built through newInstance.
        transactions.addAll(
            checkNotNull(arguments?.getParcelableArrayList<Transaction>("scheduled_payments"))
        )
        // Registered on the parent manager so results set on that same manager reach this
        // fragment. With this fragment as lifecycle owner, results are delivered only while it is
        // started, and the listener is dropped when it is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "CANCEL_PAYMENT_KEY",
            this
        ) { requestKey: String, bundle: Bundle ->
            onPaymentCancelled(
                requestKey,
                bundle
            )
        }
    }

    companion object {
        /**
         * Creates a new instance of this class.
         *
         * @param [scheduledPayments] list of scheduled payments to display
         */
        fun newInstance(scheduledPayments: List<Transaction>) =
            ScheduledPaymentsFragment().apply {
                arguments = Bundle().apply {
                    // The list is wrapped in an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList("scheduled_payments", ArrayList(scheduledPayments))
                }
            }
    }

    override fun getTitle(): String = getString(R.string.title_scheduled_payments)
}
