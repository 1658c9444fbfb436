/*
 * Runs the annual income step of card activation as a Compose screen. It then passes the chosen
 * income to the activity-scoped CardActivationViewModel and swaps itself for
 * CardActivationFragment. The fragment-scoped UpdateAnnualIncomeViewModel holds the screen state,
 * and its income value drives both the input and the enabled state of the update button. Skip
 * forwards the income on file and update forwards the entered value, with formatting stripped in
 * both cases.
 */
package com.welronor.mysynchrony.cardactivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject

class UpdateAnnualIncomeFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val updateIncomeViewModel by viewModels<UpdateAnnualIncomeViewModel> { viewModelFactory }
    /**
     * Scoped to the activity, so the income set here is still there after this fragment is
     * replaced.
     */
    private val cardActivationViewModel by activityViewModels<CardActivationViewModel> { viewModelFactory }

    /**
     * Gets the on-file income, or "0" when the profile has not loaded. It writes that value into
     * this screen's state before passing it on.
     */
    private fun skipUpdate(annualIncome: String) {
        with(CardActivationAnalytics) { analyticsHelper.trackUpdateIncomeSkipClick() }
        analyticsHelper.recordBreadcrumb("Card Activation - Income - Skip Update Tap")
        updateIncomeViewModel.updateAnnualIncome(annualIncome)
        cardActivationViewModel.setAnnualNetIncome(updateIncomeViewModel.stripFormatting(annualIncome))
        addToParentContainer(CardActivationFragment())
    }

    /**
     * Uses the state captured by the composition that drew the button, not a fresh read from the
     * view model.
     */
    private fun onUpdateTapped(uiState: UpdateAnnualIncomeViewModel.UiState) {
        with(CardActivationAnalytics) { analyticsHelper.trackUpdateIncomeUpdateClick() }
        analyticsHelper.recordBreadcrumb("Card Activation - Income - Update Tap")
        val annualIncome = uiState.annualIncomeValue
        cardActivationViewModel.setAnnualNetIncome(
            updateIncomeViewModel.stripFormatting(
                annualIncome
            )
        )
        addToParentContainer(CardActivationFragment())
    }

    @Composable
    override fun Content() {
        val state = updateIncomeViewModel.state.collectAsState().value
        TrackPageViewEvent(CardActivationAnalytics.createUpdateIncomeEvent())
        val customerProfile = state.customerProfileState
        // Income on file; the update button is enabled only once the entered value differs from it
        val originalNetIncome =
            if (customerProfile is ServiceState.Success) customerProfile.data.annualNetIncome.toString() else "0"
        // Runs on every recomposition. If the profile's income string is "50000" and the field
        // holds "50000", the button is disabled; any other text enables it.
        updateIncomeViewModel.setUpdateButtonEnabled(originalNetIncome != state.annualIncomeValue)

        if (state.isLoading) {
            DisplayLoading()
        }
        UpdateIncomeCardActivationScreen(
            state = state,
            onAccountNetIncomeValueChange = updateIncomeViewModel::updateAnnualIncome,
            onSkipUpdateIncomeClick = { skipUpdate(originalNetIncome) },
            onUpdateIncomeClick = { onUpdateTapped(state) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireOverlayFragment().showToolbarWithBack()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getTitle(): String = getString(R.string.title_activate_card)

    override fun initViews() {
        super.initViews()
        // Both view model delegates read viewModelFactory on first access, so this injection must
        // run before either is used.
        BaseApplication.getDaggerComponent().inject(this)
    }
}
