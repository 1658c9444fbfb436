/*
 * Shows the completed-payment screen in Compose and routes its two actions. The fragment is
 * created through newInstance, which stores the payment details and confirmation number in
 * arguments. onAttach injects the view model factory, and onCreateView reads both arguments and
 * builds the view model before the base class creates the view. Closing clears the parent back
 * stack and shows the account summary, while viewing details opens the transaction details screen.
 */
package com.welronor.mysynchrony.makepayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentManager
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountSummaryFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.makepayment.composables.PaymentConfirmationContent
import com.welronor.mysynchrony.navigation.addToParentContainer
import javax.inject.Inject

class PaymentConfirmationFragment : ComposeFragment() {

  @Inject
  lateinit var assistedViewModelFactory: PaymentConfirmationViewModelV2Factory

  /**
   * Assigned in onCreateView, so any access before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var viewModel: PaymentConfirmationViewModel

  @Composable
  override fun Content() {
    val state = viewModel.state.collectAsState()

    PaymentConfirmationContent(
      state = state.value,
      onCloseClick = {
        this.onBackClick()
      },
      onViewDetailsClick = { transaction ->
        this.onTransactionClick(transaction)
      }
    )
  }

  private fun onBackClick() {
    returnToAccountSummary()
  }

  /**
   * Passes shouldCloseToAccountSummary as true, so the details screen is told to close back to the
   * account summary as well.
   */
  private fun onTransactionClick(transaction: Transaction) {
    val transactionFragment = TransactionDetailsFragment.newInstance(
      transaction = transaction,
      shouldCloseToAccountSummary = true
    )
    addToParentContainer(transactionFragment)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    BaseApplication.daggerComponent.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Both arguments must be present. newInstance accepts a null confirmationNumber and stores it,
    // but a null read here throws IllegalStateException before the view model is made.
    val paymentDetails = arguments?.getParcelable<MakePaymentInfo>(BUNDLE_PAYMENT_DETAILS)
      ?: throw IllegalStateException("Required value was null.")
    val confirmationNum = arguments?.getString(BUNDLE_PAYMENT_CONFIRMATION)
      ?: throw IllegalStateException("Required value was null.")

    viewModel = assistedViewModelFactory.create(
      paymentConfirmationDetails = paymentDetails,
      paymentConfirmationNumber = confirmationNum
    )

    (parentFragment as? OverlayFragment)?.toolbar?.navigationIcon = null

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun getTitle(): String = getString(R.string.payment_complete)

  companion object {
    private const val BUNDLE_PAYMENT_DETAILS = "payment_confirmation_details"
    private const val BUNDLE_PAYMENT_CONFIRMATION = "payment_confirmation_number"

    fun newInstance(paymentDetails: MakePaymentInfo, confirmationNumber: String?) =
      PaymentConfirmationFragment().apply {
        arguments = Bundle().apply {
          putParcelable(BUNDLE_PAYMENT_DETAILS, paymentDetails)
          putString(BUNDLE_PAYMENT_CONFIRMATION, confirmationNumber)
        }
      }
  }

  private fun returnToAccountSummary() {
    // With a null name and POP_BACK_STACK_INCLUSIVE, every entry on the parent manager's back
    // stack is popped. The summary is then added without a back stack entry, so back does not
    // return to this screen.
    parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    addToParentContainer(AccountSummaryFragment(), addToBackStack = false)
  }
}
