/*
 * Renders the Compose screens for reviewing an autopay enrollment or change, and the sheet shown
 * when that enrollment or change fails. ReviewAutopayScreen reads a ReviewAutopayViewModel.UiState
 * and lays out a scrollable summary, the terms text and a confirm button that logs an analytics
 * event before calling the caller's handler. AutopayEnrollmentError wraps its content in a
 * PaymentSheet whose two buttons both hide the sheet through a shared coroutine scope and then
 * call their matching callback. These composables only read the state and report clicks, so any
 * change to it happens in the caller.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.makepayment.composables.reviewAutopayTermsConditions
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle1Regular
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.utils.SyfResourceProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AutopayEnrollmentError(
    state: ReviewAutopayViewModel.UiState,
    onDismissRequest: () -> Unit,
    onGotItClicked: () -> Unit,
    sheetState: SheetState
) {
    // The scope is remembered here so that it lasts as long as this composable. It is passed down
    // because SheetState.hide is a suspend function and cannot be called directly from a click
    // handler.
    val scope = rememberCoroutineScope()
    
    PaymentSheet(
        sheetState = sheetState,
        onDismissRequest = onDismissRequest
    ) {
        // The content is a ColumnScope extension, so it can only be called inside a lambda that
        // has a ColumnScope receiver, such as this sheet body.
        AutopayEnrollmentErrorContent(state, scope, sheetState, onDismissRequest, onGotItClicked)
    }
}

@Composable
private fun ColumnScope.AutopayEnrollmentErrorContent(
    state: ReviewAutopayViewModel.UiState,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onGotItClicked: () -> Unit
) {
    val image = painterResource(id = R.drawable.ic_autopay_failure)
    // Only the title depends on isEditing: false selects the enrollment error and true selects the
    // modification error. The image, description and both buttons are the same in either case.
    val title = if (!state.isEditing) {
        stringResource(id = R.string.title_autopay_enrollment_error)
    } else {
        stringResource(id = R.string.title_autopay_modification_error)
    }
    val primaryButtonText = stringResource(id = R.string.lbl_enter_different_amount)
    val description = stringResource(id = R.string.msg_autopay_no_payment_was_method)
    val secondaryButtonText = stringResource(id = R.string.lbl_got_it)

    // The local primaryButtonText is passed as the primary slot's label and secondaryButtonText as
    // the secondary slot's label. The primary slot calls
    // onDismissClick and the secondary slot calls onGotItClick.
    BottomSheetDialogConfirmationContent(
        title = title,
        description = description,
        painter = image,
        positiveButtonText = primaryButtonText,
        negativeButtonText = secondaryButtonText,
        onPositiveClick = { onDismissClick(scope, onDismissRequest, sheetState) },
        onNegativeClick = { onGotItClick(scope, onGotItClicked, sheetState) }
    )
}

/**
 * launch returns at once, so onDismissRequest runs right away rather than after the hide animation
 * ends. The callback still runs even if the hide is later cancelled.
 */
private fun onDismissClick(
    scope: CoroutineScope,
    onDismissRequest: () -> Unit,
    sheetState: SheetState
) {
    scope.launch {
        sheetState.hide()
    }

    onDismissRequest.invoke()
}

/**
 * This follows the same order as onDismissClick. The hide is started in the background and
 * onGotItClicked is invoked immediately, without waiting for it.
 */
private fun onGotItClick(
    scope: CoroutineScope,
    onGotItClicked: () -> Unit,
    sheetState: SheetState
) {
    scope.launch {
        sheetState.hide()
    }

    onGotItClicked.invoke()
}

@Composable
fun ReviewAutopayScreen(
    state: ReviewAutopayViewModel.UiState,
    onTermsClick: () -> Unit,
    onEditClick: () -> Unit,
    onPrimaryClick: () -> Unit
) {
    // The helper is read during composition because CompositionLocal.current can only be read in a
    // composable context. The onClick lambda below cannot read it itself, so it captures this
    // value instead.
    val analyticsHelper = LocalAnalyticsHelper.current
    
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_autopay_circle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // focusable lets this heading, and the description below it, receive focus even though
        // they are plain text.
        Text(
            text = stringResource(id = R.string.msg_autopay_review_subtitle),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.CenterHorizontally)
                .focusable(),
            textAlign = TextAlign.Center,
            style = headline6()
        )
        
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.lbl_autopay_card_details_description),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally)
                .focusable(),
            textAlign = TextAlign.Center,
            style = subtitle1Regular()
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // The amount is formatted through a SyfResourceProvider built from the current Context.
        // isEnrolled is fixed to false on this screen, and the next autopay date is shown only
        // when state.hasDate is true.
        AutopayDetailsContent(
            onEditClick = onEditClick,
            payFrom = state.autopayInfo.paymentMethod.displayName,
            paymentAmount = state.autopayInfo.autopayAmount.toDisplayString(
                SyfResourceProvider(LocalContext.current)
            ),
            submissionDate = "",
            monthlyAutopayDate = state.dueDateText,
            nextAutopayDate = state.formattedDate,
            isEnrolled = false,
            showNextAutopayDate = state.hasDate
        )
        
        // The terms block receives isEditing, so its wording can differ between a new enrollment
        // and a change.
        reviewAutopayTermsConditions(state.isEditing, onTermsClick)
        
        Spacer(modifier = Modifier.weight(1f))
        
        SyfDivider()
        
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .then(if (isLandscape()) Modifier.width(360.dp) else Modifier.fillMaxWidth()),
            contentAlignment = Alignment.TopStart
        ) {
            // The label follows the same isEditing split as the terms and the error title: false
            // shows the enrollment label and true shows the plain confirm label.
            val buttonText = if (!state.isEditing) {
                stringResource(id = R.string.lbl_confirm_enrollment)
            } else {
                stringResource(id = R.string.lbl_confirm)
            }
            
            textButton(
                modifier = Modifier.fillMaxWidth(),
                text = buttonText,
                onClick = {
                    if (state.isEditing) {
                        // The analytics event is sent before onPrimaryClick is called, so it is
                        // recorded even if the callback navigates away. Editing sends
                        // "modifyautopay" and "editautopay", while enrolling sends
                        // "enrollinautopay" for both arguments.
                        with(AutoPayAnalytics) { analyticsHelper.trackReviewAutoPayClick("modifyautopay", "editautopay") }
                    } else {
                        with(AutoPayAnalytics) { analyticsHelper.trackReviewAutoPayClick("enrollinautopay", "enrollinautopay") }
                    }

                    onPrimaryClick.invoke()
                }
            )
        }
    }
}
