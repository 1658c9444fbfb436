/*
 * Shows the success screen after a due date change and renders it with Compose. The fragment must
 * be built through newInstance so its arguments hold the UpdateDueDateDetails. Dagger injects the
 * assisted factory in onAttach, and onCreateView reads the details and builds the view model;
 * Content depends on both steps having run first. Content logs completion once, formats both dates
 * with one ordinal format string and hands them to ChangeDueDateConfirmationContent. That
 * composable stacks an optional promo banner, a check image, the old and new dates, the autopay
 * disclosure and a Done button. Done and system back both clear the whole parent back stack.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import android.content.Context
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.R as SharedR
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails
import com.welronor.mysynchrony.utils.formatWithOrdinal
import javax.inject.Inject
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.makepayment.composables.ReviewPaymentDetailItem
import com.welronor.mysynchrony.ui.RichNotificationBanner
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.ui.subtitle2Medium

/**
 * ChangeDueDateConfirmationFragment is a fragment that informs the user that their
 * due date has been changed successfully.
 */
class ChangeDueDateConfirmationFragment : ComposeFragment() {

    companion object {

        /**
         * The bundle key must match the one read in onCreateView. Storing the details with
         * getParcelable on the reading side means UpdateDueDateDetails travels as a Parcelable.
         */
        fun newInstance(
            changeDueDateDetails: UpdateDueDateDetails
        ): ChangeDueDateConfirmationFragment {
            return ChangeDueDateConfirmationFragment().apply {
                arguments = bundleOf(
                    "change_due_date_details" to changeDueDateDetails
                )
            }
        }
    }

    @Inject
    lateinit var assistedViewModelFactory: ChangeDueDateConfirmationViewModelFactory
    private lateinit var viewModel: ChangeDueDateConfirmationViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before onCreateView calls the lateinit factory, or reading it
        // throws UninitializedPropertyAccessException.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        // Throws IllegalStateException when the fragment was created without the arguments that
        // newInstance sets.
        val changeDueDateDetails = checkNotNull(
            arguments?.getParcelable<UpdateDueDateDetails>("change_due_date_details")
        )
        // viewModel is lateinit and set only here, so Content, which reads uiState, relies on
        // onCreateView having run first.
        viewModel = assistedViewModelFactory.create(changeDueDateDetails)
        // Clears the overlay fragment's toolbar navigation icon, so no up arrow shows on this
        // screen.
        requireOverlayFragment().toolbar.setNavigationIcon(null)

        // The callback is tied to this fragment's lifecycle. System back therefore runs
        // onBackPressed only while the fragment is alive, in place of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) { onBackPressed() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun Content() {
        val state = viewModel.uiState.collectAsState().value
        // Keyed on Unit, the effect runs once when Content enters composition, using the state
        // value at that moment. Later recompositions do not log the completion event again.
        LaunchedEffect(Unit) {
            with(ChangeDueDateAnalytics) {
                analyticsHelper.trackComplete(state.updateDueDateDetails.promosExtended)
            }
        }
        // Both dates pass through the same format string resource, so the previous and new due
        // dates appear in the same ordinal style.
        ChangeDueDateConfirmationContent(
            onCloseClick = ::navigateBack,
            currentDueDate = state.updateDueDateDetails.currentDueDate.formatWithOrdinal(stringResource(
                R.string.change_due_date_due_date_format)),
            newDueDate = state.updateDueDateDetails.newDueDate.formatWithOrdinal(stringResource(
                R.string.change_due_date_due_date_format)),
            uiState = state
        )
    }

    override fun getTitle(): String = getString(R.string.accounts)

    /**
     * Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry on the parent fragment
     * manager's back stack, which leaves the flow entirely rather than returning to the previous
     * step.
     */
    private fun navigateBack() {
        parentFragmentManager.popBackStack(
            null,
            POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Does the same as navigateBack, so system back and the Done button behave alike.
     */
    private fun onBackPressed() {
        parentFragmentManager.popBackStack(
            null,
            POP_BACK_STACK_INCLUSIVE
        )
    }
}

/**
 * Stateless layout: both dates arrive already formatted, and the Done click is delegated to
 * onCloseClick. uiState is used only to decide whether the promo banner appears at the top.
 */
@Composable
fun ChangeDueDateConfirmationContent(
    onCloseClick: () -> Unit,
    currentDueDate: String,
    newDueDate: String,
    uiState: ChangeDueDateConfirmationViewModel.UiState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // Draws nothing unless the change extended promotions, so the check image then sits at the
        // top.
        PromosExtendedBanner(uiState)
        Image(
            painter = painterResource(id = R.drawable.ic_change_due_date_green_check),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.change_due_date_success_title),
            style = headline6(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(vertical = 12.dp, horizontal = 16.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.change_due_date_success_description),
            color = colorResource(SharedR.color.colorOnSurface200),
            style = subtitle2Medium(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.transaction),
            style = headline6(),
            modifier = Modifier.padding(start = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        SyfDivider()
        // The new due date is listed before the previous one, each row separated by dividers.
        ReviewPaymentDetailItem(
            stringResource(id = R.string.new_payment_due_date),
            newDueDate
        )
        SyfDivider()
        ReviewPaymentDetailItem(
            stringResource(id = R.string.previous_payment_due_date),
            currentDueDate
        )
        SyfDivider()
        AutopayDisclosureContent()
        Spacer(modifier = Modifier.weight(1F))
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            Row(
                horizontalArrangement = Arrangement.End
            ) {
                // In landscape the button is held to 360dp wide. Otherwise it fills the width of
                // the padded Box.
                textButton(
                    modifier = Modifier
                        .then(if (isLandscape()) Modifier.width(360.dp) else Modifier.fillMaxWidth())
                        .wrapContentHeight(),
                    text = stringResource(id = R.string.done),
                    onClick = onCloseClick
                )
            }
        }
    }
}

/**
 * Emits the banner and its shadow only when promosExtended is true; when it is false nothing is
 * added to the column.
 */
@Composable
fun PromosExtendedBanner(uiState: ChangeDueDateConfirmationViewModel.UiState) {
    if (uiState.updateDueDateDetails.promosExtended) {
        RichNotificationBanner(
            title = stringResource(R.string.promo_details),
            titleColor = colorResource(id = SharedR.color.colorOnSurface700),
            message = stringResource(R.string.promo_modal_body),
            messageColor = colorResource(id = SharedR.color.colorOnSurface700),
            backgroundColor = colorResource(id = R.color.promosExtendedBackgroundColor),
            iconColor = colorResource(id = R.color.promosExtendedIconBorderColor),
            icon = painterResource(id = SharedR.drawable.promo_icon)
        )
        // Placed directly after the banner, so the shadow appears only when the banner does.
        BottomShadow()
    }
}

/**
 * Static row with an info icon beside the autopay disclosure title and terms text; it takes no
 * state, so it looks the same on every confirmation.
 */
@Composable
fun AutopayDisclosureContent() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Decorative icon: the null content description leaves it to the adjacent text for
        // accessibility.
        Icon(
            painter = painterResource(id = SharedR.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = com.welronor.mysynchrony.R.color.primaryColor)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.change_due_date_autopay_disclosure),
                style = subtitle1Medium()
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.change_due_date_autopay_disclosure_terms),
                style = captionRegular(),
                color = colorResource(id = SharedR.color.colorOnSurface700)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
    }
}
