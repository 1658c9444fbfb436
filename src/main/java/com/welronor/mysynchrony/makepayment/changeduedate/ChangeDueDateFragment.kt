/*
 * Shows a Compose screen for changing the account's due date, driven by two view model flows: the
 * overall state and the selected day. Loading the eligible days shows a spinner, then the picker
 * content; if that load fails, the screen sends a fragment result and pops itself. Tapping change
 * shows a confirmation sheet, and its positive action hides the sheet and calls changeDueDate. The
 * outcome of that request either opens a confirmation fragment or shows an error sheet whose
 * dismissal pops this screen.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import android.content.Context
import android.os.Bundle
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeDueDateFragment : ComposeFragment() {

    /**
     * Filled in by the inject call in onAttach, so it must be set before the viewModel delegate is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<ChangeDueDateViewModel>(factoryProducer = { viewModelFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before Content composes, so the lazy viewModel delegate finds a ready factory.
        BaseApplication.appComponent.inject(this)
    }

    private fun sendFragmentResult(result: String, error: String) {
        setFragmentResult(CHANGE_DUE_DATE_ACTION,
            Bundle().apply {
                putString(RESULT, result)
                // The error string must be the name of a ChangeDueDateError constant, or valueOf
                // throws instead of sending the result.
                putString(ERROR_KEY, ChangeDueDateError.valueOf(error).name)
            }
        )
    }

    @Composable
    override fun Content() {
        val data by viewModel.state.collectAsState()
        val selectedDay by viewModel.selectedDayFlow.collectAsState()
        val analyticsHelper = LocalAnalyticsHelper.current

        // isLoading and a Loading state from either request are checked separately, so more than
        // one spinner can show at once.
        data.also { state ->
            if (state.isLoading) {
                DisplayLoading()
            }
            when (val dueDateDetailsState = state.dueDateDetailsState) {
                is ChangeDueDateViewModel.LoadEligibleDaysServiceState.Loading -> {
                    DisplayLoading()
                }
                is ChangeDueDateViewModel.LoadEligibleDaysServiceState.Success -> {
                    // Keyed on Unit, so the start event is tracked once per entry into the Success
                    // branch. If the branch leaves and comes back, it is tracked again.
                    LaunchedEffect(Unit) {
                        with(ChangeDueDateAnalytics) { analyticsHelper.trackStart() }
                    }

                    // onPositiveClick runs onCancelClick, which starts the due date change
                    // request. onNegativeClick only hides the sheet.
                    ChangeDueDateContent(
                        uiState = data,
                        selectedDay = selectedDay,
                        onDaySelected = { viewModel.selectDay(it) },
                        onChangeDueDateConfirmationClick = {
                            onYesChangeClick(analyticsHelper)
                        },
                        account = viewModel.account,
                        currentDay = dueDateDetailsState.data.currentDueDay,
                        eligibleDays = dueDateDetailsState.data.eligibleDays,
                        onNegativeClick = {
                            onDismissClick()
                        },
                        onPositiveClick = {
                            onCancelClick(analyticsHelper)
                        },
                        isButtonEnabled = state.isButtonEnabled
                    )
                }
                is ChangeDueDateViewModel.LoadEligibleDaysServiceState.Error -> {
                    // Keyed on the error state, so a new error value runs the effect again. The
                    // result is set before the pop, so the listener receives it.
                    LaunchedEffect(dueDateDetailsState) {
                        sendFragmentResult(ERROR, dueDateDetailsState.changeDueDateApiError.name)
                        parentFragmentManager.popBackStack()
                    }
                }
                is ChangeDueDateViewModel.LoadEligibleDaysServiceState.NotStarted -> Unit
            }

            when (state.dueDateConfirmationState) {
                is ServiceState.Loading -> {
                    DisplayLoading()
                }
                is ServiceState.Success -> {
                    // Navigation runs once per Success value, not on each recomposition. It builds
                    // its arguments from the current state through toUpdateDueDateDetails.
                    LaunchedEffect(state.dueDateConfirmationState) {
                        addToParentContainer(ChangeDueDateConfirmationFragment.newInstance(data.toUpdateDueDateDetails()),
                            addToBackStack = true)
                    }
                }
                is ServiceState.Error -> {
                    // This scope lives only while the Error branch is composed and is used by the
                    // sheet's dismiss callback.
                    val coroutineScope = rememberCoroutineScope()
                    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                    ChangeDueDateConfirmationError(
                        sheetState = sheetState,
                        onDismiss = {
                            coroutineScope.hideSheetAndExit(this, sheetState)
                        }
                    )
                }
                is ServiceState.NotStarted -> Unit
            }
        }
    }

    private fun onYesChangeClick(analyticsHelper: AnalyticsHelper) {
        with(ChangeDueDateAnalytics) { analyticsHelper.trackChangeDueDateClick() }
        viewModel.setConfirmationSheetVisible(true)
    }

    private fun onDismissClick() {
        viewModel.setConfirmationSheetVisible(false)
    }

    private fun onCancelClick(analyticsHelper: AnalyticsHelper) {
        // The sheet is hidden first, then changeDueDate starts the request whose result arrives as
        // dueDateConfirmationState.
        with(ChangeDueDateAnalytics) { analyticsHelper.trackYesChangeClick() }
        viewModel.setConfirmationSheetVisible(false)
        viewModel.changeDueDate()
    }

    private fun CoroutineScope.hideSheetAndExit(parentFragment: ChangeDueDateFragment, sheetState: SheetState){
        // hide is launched without being awaited, so the back stack pop below happens at once
        // instead of after the hide animation.
        launch {
            sheetState.hide()
        }
        parentFragment.parentFragmentManager.popBackStack()
    }

    /**
     * These keys name the fragment result and its bundle entries for whichever fragment listens
     * for CHANGE_DUE_DATE_ACTION.
     */
    companion object {
        const val ERROR = "error"
        const val RESULT = "result"
        const val ERROR_KEY = "error_key"
        const val CHANGE_DUE_DATE_ACTION = "changeDueDateAction"
    }

    /**
     * The toolbar title comes from a string resource, so it follows the device locale.
     */
    override fun getTitle(): String = getString(R.string.due_date_change_it)
}
