package com.welronor.mysynchrony.makepayment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.activity.scheduledpayments.ScheduledPaymentsFragment
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodFragment
import com.welronor.mysynchrony.makepayment.autopay.AutopayFragment
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayError
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayFragment
import com.welronor.mysynchrony.navigation.addOrReplaceFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.bottomSheetDialogInformationContent
import com.welronor.mysynchrony.ui.displayLoading
import javax.inject.Inject

class MakePaymentFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<MakePaymentViewModel> { viewModelFactory }

    override fun getTitle2() =
        getString(R.string.make_a_payment)

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val state = viewModel.state.collectAsState().value

        if (state.isLoading) {
            displayLoading()
        }

        val analyticsHelper = LocalAnalyticsHelper.current
        // Keyed on Unit, so the view is tracked once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            PaymentAnalytics.trackMakePaymentView(analyticsHelper)
        }

        makePaymentContent(state) { action ->
            when (action) {
                is MakePaymentViewModel.Action.NextButtonClick -> {
                    // Fragment transactions committed after the activity saved its state throw, so
                    // a tap that arrives then is ignored instead of navigating.
                    if (!requireActivity().supportFragmentManager.isStateSaved) {
                        addToParentContainer(
                            ReviewPaymentFragment.newInstance(state.toMakePaymentInfo()),
                        )
                    }
                }

                is MakePaymentViewModel.Action.ScheduledPaymentBannerClick -> {
                    PaymentAnalytics.trackPaymentScheduledClick(analyticsHelper)
                    openScheduledPayment(action.scheduledPaymentBannerData)
                }

                is MakePaymentViewModel.Action.AddPaymentMethodClicked -> {
                    // The view model is told before navigating. The add screen is not put on the
                    // back stack, so it reports back through the "addBankAction" result.
                    viewModel.dispatch(action)
                    val fragmentManager = requireActivity().supportFragmentManager
                    addOrReplaceFragment(
                        fragmentManager,
                        R.id.parentContainer,
                        AddPaymentMethodFragment(),
                        addToBackStack = false,
                    )
                }

                else -> viewModel.dispatch(action)
            }
        }

        LaunchedEffect(state.autopayNavigationState) {
            when (state.autopayNavigationState) {
                MakePaymentViewModel.UiState.AutopayNavigationState.None -> Unit
                MakePaymentViewModel.UiState.AutopayNavigationState.EnrollAutopay -> {
                    addToParentContainer(
                        AutopayFragment.newInstance(isSecondaryPayments = false),
                    )
                    // Resetting to None stops a later relaunch of this effect, such as when the
                    // composition is recreated, from adding the same screen a second time.
                    viewModel.clearAutopayNavigation()
                }

                MakePaymentViewModel.UiState.AutopayNavigationState.ManageAutopay -> {
                    addToParentContainer(
                        ManageAutopayFragment(),
                    )
                    // Cleared for the same reason as the enroll case, so the manage screen is
                    // added only once per request.
                    viewModel.clearAutopayNavigation()
                }
            }
        }

        if (state.manageAutopayError == ManageAutopayError.UnableToLoad) {
            val autopayErrorSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Both swiping the sheet away and pressing the button send the same dismiss action,
            // which clears the error that keeps the sheet shown.
            SyfModalBottomSheet(
                onDismissCallback = { viewModel.dispatch(MakePaymentViewModel.Action.AutopayErrorDismiss) },
                sheetState = autopayErrorSheetState
            ) {
                bottomSheetDialogInformationContent(
                    title = stringResource(id = R.string.make_a_payment_sign_in_to_view_autopay_title),
                    subtitle = stringResource(id = R.string.make_a_payment_sign_in_to_view_autopay_subtitle),
                    imageId = R.drawable.ic_account_lock,
                    buttonText = stringResource(id = R.string.dismiss),
                    onButtonClick = { viewModel.dispatch(MakePaymentViewModel.Action.AutopayErrorDismiss) }
                )
            }
        }
    }

    private fun openScheduledPayment(scheduledPaymentsData: ScheduledPaymentBannerData) {
        val scheduledPayments = scheduledPaymentsData.allScheduledPayments

        // A list screen is shown only for two or more payments; otherwise the detail screen opens
        // directly on the earliest payment.
        if (scheduledPayments.size > 1) {
            addToParentContainer(
                ScheduledPaymentsFragment.newInstance(scheduledPayments),
            )
        } else {
            addToParentContainer(
                TransactionDetailsFragment.newInstance(scheduledPaymentsData.earliestPayment),
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must happen before the lazy viewModel is first read in Content, since its
        // factory comes from this field.
        BaseApplication.getDaggerComponent()
            .inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        registerBankResultListener()
    }

    private fun registerBankResultListener() {
        // Registered on the activity's manager because AddPaymentMethodFragment is added there,
        // not to this fragment's child manager. Passing this fragment as the lifecycle owner ties
        // the listener to it, so results are delivered only while it is started and the listener
        // is dropped when it is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "addBankAction",
            this@MakePaymentFragment,
        ) { _, bundle ->
            val result =
                when {
                    // API 33 adds a typed getParcelable. Older versions use the untyped call with
                    // a safe cast, so a missing or wrongly typed result becomes null and is
                    // ignored.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        bundle.getParcelable(
                            "result",
                            AddPaymentMethodFragment.Companion.Action::class.java,
                        )
                    }

                    else -> {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("result") as? AddPaymentMethodFragment.Companion.Action
                    }

                }

            when (result) {
                AddPaymentMethodFragment.Companion.AddBankClose -> {
                    viewModel.dispatch(MakePaymentViewModel.Action.AddPaymentMethodClosed)
                }

                is AddPaymentMethodFragment.Companion.AddBankSuccess -> {
                    viewModel.dispatch(
                        MakePaymentViewModel.Action.PaymentMethodAdded(
                            result.accountId
                        )
                    )
                }
                null -> Unit // Do nothing.
            }
        }
    }
}
