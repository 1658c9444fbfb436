/*
 * Shows the confirmation screen that follows enrolling in or editing autopay, as a Compose-based
 * fragment. newInstance stores the AutopayInfo and an editing flag in the fragment arguments, and
 * onCreateView reads them back to build the screen's view model before the Compose content is
 * created. Content collects the view model's UI state, records a page-view event, and renders
 * AutopaySuccessContent. Tapping Done clears the parent back stack and flags the activity-scoped
 * MainViewModel that autopay data needs refreshing.
 */
package com.welronor.mysynchrony.makepayment.autopay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle1Regular
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.utils.SyfResourceProvider
import javax.inject.Inject

class AutopayEnrollConfirmationFragment : ComposeFragment() {

    /**
     * Navigation args
     * [autopayInfo] autopay info.
     * [isEditing] is this item being edited or enrolled.
     */
    companion object {
        fun newInstance(
            autopayInfo: AutopayInfo,
            isEditing: Boolean
        ) = AutopayEnrollConfirmationFragment().apply {
            arguments = Bundle().apply {
                // These keys must match the ones read in onCreateView, or checkNotNull there will
                // throw.
                putParcelable("autopayInfo", autopayInfo)
                putBoolean("isEditing", isEditing)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read lazily on first access, so this property must not be touched before
     * onAttach has run the injection.
     */
    private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var assistedViewModelFactory: AutopayEnrollConfirmationViewModelFactory
    private lateinit var viewModel: AutopayEnrollConfirmationViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateView uses assistedViewModelFactory;
        // otherwise that lateinit property throws on access.
        BaseApplication.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws IllegalStateException if the fragment was created without arguments or without a
        // parcelled AutopayInfo, so the fragment should only be built through newInstance.
        val autopayInfo = checkNotNull(arguments?.getParcelable<AutopayInfo>("autopayInfo"))
        // getBoolean returns false for a missing key, so this check only fails when arguments
        // itself is null.
        val isEditing = checkNotNull(arguments?.getBoolean("isEditing"))
        // viewModel is assigned only here, so Content depends on onCreateView running first;
        // reading the lateinit earlier would throw.
        viewModel = assistedViewModelFactory.create(autopayInfo)
        viewModel.setEditing(isEditing)
        // Clears the navigation icon on the overlay fragment's toolbar while this screen is
        // created.
        requireOverlayFragment().toolbar.setNavigationIcon(null)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun Content() {
        val analyticsHelper = LocalAnalyticsHelper.current
        val state by viewModel.state.collectAsState()
        // The analytics screen name follows the editing flag, for example isEditing = true gives
        // "modifyautopay" and false gives "enrollinautopay".
        val screenName = if (state.isEditing) {
            "modifyautopay"
        } else {
            "enrollinautopay"
        }
        // The event is built from AutoPayAnalytics using the helper provided through
        // LocalAnalyticsHelper.
        TrackPageViewEvent(with(AutoPayAnalytics) { analyticsHelper.autoPayCompleteEvent(screenName) })

        AutopaySuccessContent(
            state = state,
            onDoneClicked = { popBackAndRefresh() }
        )
    }

    /**
     * Pop the whole back stack
     */
    private fun popBackAndRefresh() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the parent manager's back
        // stack, not just this fragment.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The autopay refresh is requested only after the back stack has been popped.
        mainViewModel.setAutopayRefreshRequired(true)
    }

    /**
     * The same title resource is used whether the user is enrolling or editing.
     */
    override fun getTitle(): String = getString(R.string.change_recurring_header)
}

/**
 * Lays out the success image, a headline, an optional email note, the autopay details, and a Done
 * button in a vertically scrolling column.
 */
@Composable
private fun AutopaySuccessContent(
    state: AutopayEnrollConfirmationViewModel.UiState,
    onDoneClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                color = Color.Transparent,
            )
            .verticalScroll(
                state = rememberScrollState(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = 16.dp
                ),
            painter = painterResource(R.drawable.img_success_green),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            text = if (state.isEditing) {
                stringResource(R.string.auto_pay_notify_message)
            } else {
                stringResource(id = R.string.autopay_confirmation_enrolled_message)
            },
            style = headline6(),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The email confirmation line is shown only when the state's showEmailConfirmation flag is
        // set.
        if (state.showEmailConfirmation) {
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                    )
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.autopay_confirmation_email_message),
                style = subtitle1Regular(),
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The details block is read-only here: the edit callback does nothing, and isEnrolled is
        // always true. The amount is formatted through a resource provider built from the current
        // context, and the next-date row is shown only when state.hasDate is true.
        AutopayDetailsContent(
            onEditClick = { },
            paymentAmount = state.autopayInfo.autopayAmount.toDisplayString(
                SyfResourceProvider(LocalContext.current)
            ),
            nextAutopayDate = state.formattedDate,
            monthlyAutopayDate = state.displayDate,
            submissionDate = state.currentDate,
            payFrom = state.autopayInfo.paymentMethod.displayName,
            isEnrolled = true,
            showNextAutopayDate = state.hasDate,
        )

        Spacer(modifier = Modifier.weight(1F))

        SyfDivider()

        // In landscape the button area is capped at 360 dp and centred. In portrait it spans the
        // full width.
        val buttonWidthModifier = if (isLandscape()) {
            Modifier.width(360.dp)
        } else {
            Modifier.fillMaxWidth()
        }

        // The padding comes before the width modifier in the chain, so the 16 dp sits outside the
        // 360 dp or full-width bounds.
        Box(
            Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .then(buttonWidthModifier),
            contentAlignment = Alignment.TopStart,
        ) {
            // The button fills the box, so its width follows the landscape or portrait rule set
            // above.
            textButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.autopay_confirmation_done_button),
                enabled = true,
                onClick = { onDoneClicked() }
            )
        }
    }
}
