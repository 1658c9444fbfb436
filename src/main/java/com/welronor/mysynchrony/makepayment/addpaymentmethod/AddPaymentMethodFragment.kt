/*
 * Runs the add-payment-method screen as a Compose fragment and reports its outcome to the parent.
 * Back presses are sent to the view model as actions, and the view calls back when a bank is added
 * or a back is confirmed. On either outcome the fragment pops itself and publishes a parcelable
 * Action result. Page-start analytics run on each resume.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleEventEffect
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.addbank.AddBankAnalytics
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class AddPaymentMethodFragment : ComposeFragment() {

    // Injected in onAttach rather than through the constructor
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate reads the factory on first access, so viewModel must not be used before
     * onAttach injects it.
     */
    private val viewModel: AddPaymentMethodViewModel by viewModels { viewModelFactory }

    companion object {
        @Parcelize
        data object AddBankClose : Action()

        @Parcelize
        data class AddBankSuccess(val accountId: String) : Action()

        sealed class Action : Parcelable
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before any viewModel access, because the factory is lateinit.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is owned by this fragment, so it is removed with it. Back does not pop
        // directly; the view model decides, and the view ends the flow through onConfirmBack.
        requireActivity().onBackPressedDispatcher
            .addCallback(owner = this) {
                onBackPressed()
            }
            .isEnabled = true
    }

    private fun onBackPressed() {
        viewModel.dispatch(AddPaymentMethodViewModel.Action.OnBackClick)
    }

    @Composable
    override fun Content() {
        // This is read during composition because LocalContext is only available inside a
        // composable.
        val applicationContext = LocalContext.current
        AddPaymentMethodView(
            viewModel = viewModel,
            onBankAdded = { accountId -> popAndReportSuccess(accountId) },
            onConfirmBack = { popAndReportClose() },
        )
        // This fires on every resume, not only the first one, so returning to this screen tracks
        // the page start again.
        LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
            trackPageStartOnResume(applicationContext)
        }
    }

    private fun popAndReportSuccess(accountId: String) {
        // Both exits pop this fragment off the parent's back stack and then publish a result:
        // success with the account id, or close.
        parentFragmentManager.popBackStack()
        sendResult(AddBankSuccess(accountId))
    }

    private fun popAndReportClose() {
        parentFragmentManager.popBackStack()
        sendResult(AddBankClose)
    }

    private fun trackPageStartOnResume(applicationContext: Context) {
        // If no account is selected, nothing is tracked.
        val account = analyticsHelper.getSelectedAccount() ?: return
        with(AddBankAnalytics) {
            analyticsHelper.trackPageStart(
                context = applicationContext,
                account = account,
            )
        }
    }

    private fun sendResult(result: Action) {
        val bundle = Bundle()
        // The receiver must use request key "addBankAction" and bundle key "result" to read this
        // Action.
        bundle.putParcelable("result", result)
        setFragmentResult("addBankAction", bundle)
    }
}
