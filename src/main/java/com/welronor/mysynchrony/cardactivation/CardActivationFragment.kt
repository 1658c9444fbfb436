/*
 * Renders the card activation form as a Compose fragment and wires its callbacks to a card
 * activation view model and a main view model, both scoped to the host activity. User actions such
 * as entering a security code, choosing a card or pressing activate go to the view model. The
 * fragment then redraws from the state it emits. That state decides three things: whether a
 * loading indicator shows, whether the card chooser sheet is open, and which result sheet appears.
 * The injected factory must be set before either view model is first read, because their lazy
 * delegates use it at that moment.
 */
package com.welronor.mysynchrony.cardactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.DisplayLoading
import javax.inject.Inject

/**
 * This class displays card activation form content
 */
class CardActivationFragment : ComposeFragment() {

    /**
     * Set by the Dagger injection in initViews; reading it before then throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so the same instance outlives this fragment's pop and stays
     * reachable from the activity's other fragments.
     */
    private val cardActivationViewModel: CardActivationViewModel by activityViewModels {
        viewModelFactory
    }

    private val mainViewModel: MainViewModel by activityViewModels {
        viewModelFactory
    }

    @Composable
    override fun Content() {
        val analyticsHelper = LocalAnalyticsHelper.current
        // Each new state emission recomposes Content, so every branch below is re-evaluated
        // against the latest state.
        val state = cardActivationViewModel.state.collectAsState()
        val focusManager = LocalFocusManager.current

        TrackPageViewEvent(analyticsEvent = CardActivationAnalytics.createStartEvent())

        // The loading indicator is composed in addition to the screen, not in place of it.
        if (state.value.isLoading) {
            DisplayLoading()
        }

        CardActivationScreen(
            state = state.value,
            onSecurityCodeValueChange = cardActivationViewModel::updateSecurityCode,
            onActivateCardClick = {
                focusManager.clearFocus()
                with(CardActivationAnalytics) { analyticsHelper.trackActivateCardClick() }
                cardActivationViewModel.activateCard()
            },
            onCardChooserClick = {
                cardActivationViewModel.setCardChooserVisible(true)
            }
        )

        // The sheet stays in composition only while this flag is true, and dismissing it clears
        // the flag.
        if (state.value.isCardChooserBottomSheetVisible) {
            SyfModalBottomSheet(
                onDismissRequest = {
                    cardActivationViewModel.setCardChooserVisible(false)
                    focusManager.clearFocus()
                },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            ) {
                TrackPageViewEvent(analyticsEvent = CardActivationAnalytics.createCardSelectionEvent())
                // Picking a card updates the selection and clears focus, but this callback does
                // not hide the sheet itself.
                CardChooser(state.value.cards) { lastFour ->
                    cardActivationViewModel.selectCardByNumber(lastFour)
                    focusManager.clearFocus()
                }
            }
        }

        // Resetting to NO_ERROR sends the when below to its empty else branch, which removes any
        // result sheet.
        fun clearError() {
            cardActivationViewModel.setErrorState(CardActivationViewModel.CardActivationState.NO_ERROR)
        }

        when (state.value.cardActivationState) {
            // setRewardsVisible runs during composition, so it is called again on each
            // recomposition while this state holds.
            CardActivationViewModel.CardActivationState.SINGLE_CARD -> {
                TrackPageViewEvent(analyticsEvent = CardActivationAnalytics.createCompleteEvent())
                mainViewModel.setRewardsVisible(true)

                BottomSheetView(
                    message = state.value.cardActivationSuccessMessage,
                    onPositiveClick = {
                        cardActivationViewModel.excludeSelectedCard()
                        popBackAndRefresh()
                    },
                    titleResId = R.string.card_activated_header
                )
            }

            // Both buttons drop the activated card from the list, but only the positive one leaves
            // the screen; the negative one clears the state so another card can be activated here.
            CardActivationViewModel.CardActivationState.MULTIPLE_CARDS -> {
                TrackPageViewEvent(analyticsEvent = CardActivationAnalytics.createCompleteEvent())
                BottomSheetView(
                    message = state.value.cardActivationSuccessMessage,
                    onPositiveClick = {
                        cardActivationViewModel.excludeSelectedCard()
                        popBackAndRefresh()
                    },
                    titleResId = R.string.card_activated_header,
                    negativeText = stringResource(id = R.string.card_activation_done),
                    onNegativeClick = {
                        cardActivationViewModel.excludeSelectedCard()
                        clearError()
                    }
                )
            }

            // The header resource is passed positionally, as in the two error branches below.
            CardActivationViewModel.CardActivationState.CARD_ALREADY_ACTIVATED -> {
                BottomSheetView(
                    R.string.bypass_activated_card_header,
                    message = stringResource(id = R.string.previously_activated_card_message),
                    iconResId = R.drawable.alarmed_bell,
                    onPositiveClick = { clearError() }
                )
            }

            CardActivationViewModel.CardActivationState.GENERIC_ERROR -> {
                BottomSheetView(
                    R.string.card_activation_api_error,
                    message = stringResource(id = R.string.generic_card_activation_api_error_message),
                    iconResId = R.drawable.alert_error,
                    onPositiveClick = { clearError() },
                )
            }

            CardActivationViewModel.CardActivationState.MAXIMUM_ATTEMPTS -> {
                // Keyed on Unit, so the tracking runs once each time this branch enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    with(CardActivationAnalytics) { analyticsHelper.trackMaxAttemptsError() }
                }

                BottomSheetView(
                    R.string.security_code_error_header,
                    message = stringResource(id = R.string.card_activation_max_incorrect_code_attempts_error),
                    iconResId = R.drawable.alert_error,
                    onPositiveClick = { clearError() },
                )
            }

            else -> {
                // Don't display anything
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Shows the toolbar with a back button before the Compose view is created by the
        // superclass.
        requireOverlayFragment().showToolbarWithBack()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getTitle(): String {
        return getString(R.string.card_activation_header)
    }

    override fun initViews() {
        super.initViews()
        // Injection happens after the superclass setup, and it must come before the first use of
        // either view model.
        BaseApplication.getDaggerComponent().inject(this)
    }

    private fun popBackAndRefresh() {
        // Passing null with the inclusive flag pops every entry on the parent fragment manager's
        // back stack.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Flagged on the activity-scoped view model, so the pending value survives this fragment
        // being popped.
        cardActivationViewModel.setPending(true)
    }

}
