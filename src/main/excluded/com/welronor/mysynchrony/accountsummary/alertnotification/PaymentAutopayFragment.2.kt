/*
 * Shows the payment autopay alert settings as Compose content hosted in a fragment. onCreateView
 * starts collecting the shared view model's viewState while the view is at least STARTED. It then
 * builds its view through contentViewModel.setLoading, wrapping the content in SyfTheme and
 * AlertSubScreen. Show reads the shared alertViewState and picks a screen: the
 * enrollment-not-found screen when enrolled is false, or DataLoadedView for a Loaded autopay
 * state. DataLoadedView sends every user action to contentViewModel and also keeps its own flag
 * for whether the due-in bottom sheet is open, while the due-in options come from the shared
 * state.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.SheetState
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayViewModel.PaymentAutoPayState
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.SyfTextButton
import com.welronor.mysynchrony.ui.body1Regular
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.subtitle1SemiBold
import com.welronor.mysynchrony.ui.subtitle2Medium
import com.welronor.mysynchrony.ui.textButton
import kotlinx.coroutines.launch

class PaymentAutopayFragment : Fragment() {
    private val contentViewModel: PaymentAutopayViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so every child fragment of that parent gets the same
     * instance; requireParentFragment throws if this fragment has no parent.
     */
    private val sharedViewModel: AlertNotificationsSharedViewModel by viewModels(ownerProducer = { requireParentFragment() })

    @Composable
    private fun DataLoadedView(autopayState: PaymentAutoPayState, dueInOption: RadioOption?, dueInOptions: List<RadioOption>) {
        // Held with remember rather than rememberSaveable, so it survives recomposition but resets
        // to closed when the composition is recreated.
        val showDueIn = remember { mutableStateOf(false) }
        // Every action goes to the view model first; only the three due-in actions also change the
        // sheet flag, and actions such as PushToggle reach the view model alone.
        val onAction: (PaymentAutopayViewModel.Action) -> Unit = { action ->
            contentViewModel.onAction(action)
            when (action) {
                is PaymentAutopayViewModel.Action.DueInClick -> {
                    showDueIn.value = true
                }
                is PaymentAutopayViewModel.Action.DueInSelected -> {
                    showDueIn.value = false
                }
                is PaymentAutopayViewModel.Action.DueInSheetDismissed -> {
                    showDueIn.value = false
                }
            }
        }
        PaymentAutopayContent(
            autopayState,
            dueInOption,
            onAction = onAction,
            onPushToggled = { isChecked -> onAction(PaymentAutopayViewModel.Action.PushToggle(isChecked))},
            onSave = {})
        // The sheet is composed only while the flag is true, so selecting an option or dismissing
        // the sheet removes it from the composition.
        if (showDueIn.value) {
            // Passing true sets skipPartiallyExpanded, so the sheet has no half-open state and
            // opens fully expanded.
            val state = rememberModalBottomSheetState(true)
            DueInSheet(
                state = state,
                onAction = onAction) {
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    Divider(
                        modifier = Modifier.padding(top = 40.dp),
                        thickness = 1.5.dp,
                        color = colorResource(R.color.textPrimaryLight))
                    Text(
                        text = stringResource(R.string.alert_notifications_payment_autopay_due_in_title),
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 24.dp),
                        color = colorResource(R.color.textPrimary),
                        style = subtitle1SemiBold()
                    )
                    Divider(
                        modifier = Modifier.padding(start = 16.dp),
                        thickness = 0.5.dp,
                        color = colorResource(R.color.textPrimaryLight))
                    // map is used only to emit one row per option; for three options this produces
                    // three rows, each followed by its own divider.
                    dueInOptions.map { option ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(selected = option == dueInOption,
                                    onClick = {
                                        onAction(PaymentAutopayViewModel.Action.DueInSelected(option))
                                    }),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically) {
                            // weight(1f) makes the label take the remaining width, which pushes
                            // the optional checkmark to the row's end.
                            Text(
                                modifier = Modifier.padding(
                                    start = 16.dp, end = 16.dp, top = 18.dp, bottom = 18.dp
                                ).weight(1f),
                                text = option.name,
                                color = colorResource(R.color.textPrimary),
                                style = body1Regular())
                            if (option.id == dueInOption?.id) {
                                Image(
                                    modifier = Modifier.padding(end = 24.dp),
                                    painter = painterResource(id = R.drawable.ic_checkmark_24),
                                    contentDescription = stringResource(id = R.string.result_list_right_indicator_icon))
                            }
                        }
                    // This divider sits inside the loop, so it also appears under the last option.
                    Divider(
                        modifier = Modifier.padding(start = 16.dp),
                        thickness = 0.5.dp,
                        color = colorResource(R.color.textPrimaryLight))
                    }
                }
            }
        }
    }

    /**
     * Shown when the user is not enrolled; onFindEnrollment is called only when the button is
     * pressed.
     */
    @Composable
    private fun PaymentAutopayFragment(
        modifier: Modifier = Modifier,
        onFindEnrollment: () -> Unit,
    ) {
        // Runs on every composition of this screen, setting the shared bottom sheet state to CLOSE
        // each time it is drawn.
        BottomSheetState.setState(BottomSheetState.CLOSE)

        Column(modifier = modifier
            .fillMaxSize()
            .background(
                colorResource(id = R.color.backgroundPrimary)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
            ) {
            Text(
                modifier = Modifier.padding(horizontal = 32.dp),
                text = stringResource(R.string.unable_to_find_enrollment_alert_autopay),
                color = colorResource(R.color.textPrimary),
                style = subtitle1SemiBold())
            Spacer(Modifier.height(16.dp))
            Text(text = stringResource(R.string.contact_support_autopay_desc),
                color = colorResource(R.color.textSecondary),
                style = body2Regular())
            Spacer(Modifier.height(48.dp))
            Button(modifier = Modifier.height(40.dp),
                onClick = onFindEnrollment,
                elevation = null,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.secondaryDarkEmphasis)),
                contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp)) {
                Text(text = stringResource(R.string.payment_autopay_find_enrollment),
                    style = textButton(),
                    color = colorResource(id = R.color.textButtonPrimary))
            }
        }
    }

    @Composable
    private fun Show(uiState: AlertNotificationViewState) {
        val autopayState = uiState.autopayState
        // Only an explicit false selects the not-found screen; a null enrolled value falls through
        // to the autopay state check.
        if (uiState.enrolled == false) {
            // The trailing lambda is passed as onFindEnrollment for the button.
            PaymentAutopayFragment(Modifier) {

            }
        } else when (autopayState) {
            is PaymentAutoPayState.Loaded -> {
                DataLoadedView(autopayState, uiState.autoDueInOption, uiState.autoDueInOptions)
            }
            is PaymentAutoPayState.Error -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // repeatOnLifecycle starts the inner block each time the view reaches STARTED and cancels
        // it when the view drops below that, so collection stops while the fragment is not
        // visible. It is tied to viewLifecycleOwner, so it also ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    sharedViewModel.viewState.collect { state ->
                    }
                }
            }
        }

        // The value returned by setLoading becomes this fragment's view, after the optional
        // wrapping below.
        return contentViewModel.setLoading {
            SyfTheme {
                AlertSubScreen(buildAnnotatedString { append(stringResource(R.string.payment_autopay_header)) }) {
                    // collectAsState starts from null until the first emission, so a default
                    // AlertNotificationViewState is shown in the meantime.
                    Show(sharedViewModel.alertViewState.collectAsState(null).value ?: AlertNotificationViewState())
                }
            }
        }.let { composeView ->
            return@let if (SyfApplication.getInstance().getLeakCanaryConfiguration().isLeakCanaryEnabled) DumbView(requireContext(), composeView) else composeView
        }
    }

}
