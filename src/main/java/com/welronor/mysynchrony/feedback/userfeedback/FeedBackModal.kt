/*
 * Shows a feedback prompt as a modal bottom sheet whose content follows the modal state in
 * FeedBackViewModel's state flow. FeedBackModal makes the view model observe the lifecycle while
 * the modal is composed, then picks a landscape or portrait variant. Both variants collect the
 * state, show the sheet for any modal state except Hidden, and render one of three pages: rating
 * scale, in-app feedback prompt or app store prompt. Taps go to the view model and are paired with
 * FeedbackAnalytics events on AnalyticsHelper, and each page logs its view when it enters
 * composition.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.isLandscape

/**
 * showFeedBackForm is called only from the in-app feedback page's submit action, just before that
 * page hides the modal.
 */
@Composable
fun FeedBackModal(
    viewModel: FeedBackViewModel,
    analyticsHelper: AnalyticsHelper,
    showFeedBackForm: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // The view model observes the lifecycle while the modal is in composition.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        // Keying on lifecycleOwner means a new owner first triggers onDispose, removing the
        // observer from the old lifecycle before it is added to the new one; without onDispose the
        // view model would keep receiving lifecycle events after the modal leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(viewModel) }
    }

    // isLandscape() is read on every recomposition, so rotating switches branches; the new variant
    // starts with a freshly remembered sheet state of its own.
    if (isLandscape()) {
        FeedBackLandscape(
            viewModel = viewModel,
            showFeedBackForm = showFeedBackForm,
            analyticsHelper = analyticsHelper
        )
    } else {
        FeedBackPortrait(
            viewModel = viewModel,
            showFeedBackForm = showFeedBackForm,
            analyticsHelper = analyticsHelper
        )
    }
}

/**
 * The portrait variant stretches the sheet to the full width and passes isLandscapeMode = false to
 * every page.
 */
@Composable
fun FeedBackPortrait(
    viewModel: FeedBackViewModel,
    showFeedBackForm: () -> Unit,
    analyticsHelper: AnalyticsHelper
) {

    val feedBackState = viewModel.state.collectAsState()
    val context = LocalContext.current
    // Visibility is derived from the state rather than stored, so the view model alone decides
    // whether the sheet is shown.
    val isModalVisible = feedBackState.value.feedbackModalState !is FeedBackViewModel.State.ModalState.Hidden

    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Keyed on visibility, the effect reruns only when visibility flips; on a first composition
    // that is already visible it does nothing.
    LaunchedEffect(isModalVisible) {
        if (!isModalVisible) {
            sheetState.hide()
        }
    }

    if (isModalVisible) {
        // A dismiss request on the sheet goes to dismissPrompt, the same call as Skip on the
        // in-app feedback page, while Skip on the app store page calls hideModal instead.
        SyfModalBottomSheet(
            onDismissRequest = {
                viewModel.dismissPrompt()
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            sheetState = sheetState,
            containerColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = 0.32f),
            dragHandle = null
        ) {
            // Hidden renders nothing here, and the outer visibility check already keeps the sheet
            // out of composition in that state.
            when (feedBackState.value.feedbackModalState) {
                FeedBackViewModel.State.ModalState.Hidden -> Unit

                FeedBackViewModel.State.ModalState.RatingScale -> {
                    // Analytics gets rating + 1 while the view model gets the raw value, so a
                    // rating of 0 passed to onRate is reported as 1.
                    RatingScaleContent(
                        isLandscapeMode = false,
                        onRate = { rating ->
                            viewModel.onRatingSelected(rating)
                            with(FeedbackAnalytics) { analyticsHelper.trackRatingClick(rating + 1) }
                        }
                    )

                    // Page view event for the rating scale
                    TrackPageViewEvent(FeedbackAnalytics.createViewPageEvent())
                }

                FeedBackViewModel.State.ModalState.InAppFeedback -> {
                    // The same content composable serves both follow-up pages, which are told
                    // apart by the state argument.
                    PostScaleRatingContent(
                        isLandscapeMode = false,
                        state = FeedBackViewModel.State.ModalState.InAppFeedback,
                        onSkip = {
                            viewModel.dismissPrompt()
                        },
                        submit = {
                            showFeedBackForm()
                            viewModel.hideModal()
                            with(FeedbackAnalytics) { analyticsHelper.trackYesClick() }
                        }
                    )
                    // This runs once when the page enters composition, like the rating scale page
                    // view, which goes through TrackPageViewEvent.
                    LaunchedEffect(Unit) {
                        with(FeedbackAnalytics) { analyticsHelper.trackDissatisfiedPageView() }
                    }
                }

                // Submit opens the store with this composition's Context, hides the modal and then
                // logs the click; Skip only hides the modal.
                FeedBackViewModel.State.ModalState.AppStoreRating -> {
                    PostScaleRatingContent(
                        isLandscapeMode = false,
                        state = FeedBackViewModel.State.ModalState.AppStoreRating,
                        onSkip = {
                            viewModel.hideModal()
                        },
                        submit = {
                            viewModel.openAppStore(context)
                            viewModel.hideModal()
                            with(FeedbackAnalytics) { analyticsHelper.trackRateAppClick() }
                        }
                    )
                    // LaunchedEffect(Unit) runs each time this branch enters composition, so
                    // leaving AppStoreRating and returning to it logs the page view again.
                    LaunchedEffect(Unit) {
                        with(FeedbackAnalytics) { analyticsHelper.trackPositivePageView() }
                    }
                }
            }
        }
    }
}

/**
 * FeedBackModal never passes isLandscapeFlow, so it keeps its default of true and reaches every
 * page as isLandscapeMode. The sheet has a fixed width of 640 dp.
 */
@Composable
fun FeedBackLandscape(
    viewModel: FeedBackViewModel,
    showFeedBackForm: () -> Unit,
    analyticsHelper: AnalyticsHelper,
    isLandscapeFlow: Boolean = true
) {

    val feedBackState = viewModel.state.collectAsState()
    val isModalVisible = feedBackState.value.feedbackModalState !is FeedBackViewModel.State.ModalState.Hidden
    // The context is captured during composition so that the app store submit callback can hand it
    // to openAppStore.
    val context = LocalContext.current

    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // This mirrors the portrait variant: the sheet is told to hide only when visibility turns
    // false.
    LaunchedEffect(isModalVisible) {
        if (!isModalVisible) {
            sheetState.hide()
        }
    }
    if (isModalVisible) {
        SyfModalBottomSheet(
            onDismissRequest = {
                viewModel.dismissPrompt()
            },
            modifier = Modifier
                .width(640.dp)
                .wrapContentHeight(),
            sheetState = sheetState,
            containerColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = 0.32f),
            dragHandle = null
        ) {
            // The page choice is the same as in portrait; the differences are the sheet width and
            // the isLandscapeMode flag.
            when (feedBackState.value.feedbackModalState) {
                FeedBackViewModel.State.ModalState.Hidden -> Unit

                FeedBackViewModel.State.ModalState.RatingScale -> {
                    RatingScaleContent(
                        isLandscapeMode = isLandscapeFlow,
                        onRate = { rating ->
                            viewModel.onRatingSelected(rating)
                            with(FeedbackAnalytics) { analyticsHelper.trackRatingClick(rating + 1) }
                        }
                    )

                    // Page view event for the rating scale
                    TrackPageViewEvent(FeedbackAnalytics.createViewPageEvent())
                }

                FeedBackViewModel.State.ModalState.InAppFeedback -> {
                    PostScaleRatingContent(
                        isLandscapeMode = isLandscapeFlow,
                        state = feedBackState.value.feedbackModalState,
                        onSkip = {
                            viewModel.dismissPrompt()
                        },
                        submit = {
                            showFeedBackForm()
                            viewModel.hideModal()
                            with(FeedbackAnalytics) { analyticsHelper.trackYesClick() }
                        }
                    )
                    // The dissatisfied page view is logged once each time this page enters
                    // composition.
                    LaunchedEffect(Unit) {
                        with(FeedbackAnalytics) { analyticsHelper.trackDissatisfiedPageView() }
                    }
                }

                FeedBackViewModel.State.ModalState.AppStoreRating -> {
                    PostScaleRatingContent(
                        isLandscapeMode = isLandscapeFlow,
                        state = feedBackState.value.feedbackModalState,
                        onSkip = {
                            viewModel.hideModal()
                        },
                        submit = {
                            viewModel.openAppStore(context)
                            viewModel.hideModal()
                            with(FeedbackAnalytics) { analyticsHelper.trackRateAppClick() }
                        }
                    )
                    // The positive page view is logged once each time the app store page enters
                    // composition.
                    LaunchedEffect(Unit) {
                        with(FeedbackAnalytics) { analyticsHelper.trackPositivePageView() }
                    }
                }
            }
        }
    }
}
