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
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.domain.changeduedate.UpdateDueDateDetails
import com.welronor.mysynchrony.utils.formatWithOrdinal
import javax.inject.Inject

/**
 * ChangeDueDateConfirmationFragment is a fragment that informs the user that their
 * due date has been changed successfully.
 */
class ChangeDueDateConfirmationFragment : ComposeFragment() {

    companion object {

        fun newInstance(
            changeDueDateDetails: UpdateDueDateDetails
        ): ChangeDueDateConfirmationFragment {
            // The details travel in the arguments bundle, so the fragment can be recreated without
            // them being passed in again.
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
        // Must run before onCreateView, which uses the injected factory.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        // Throws IllegalStateException if the fragment was created without the details argument.
        val changeDueDateDetails = checkNotNull(
            arguments?.getParcelable<UpdateDueDateDetails>("change_due_date_details")
        )
        viewModel = assistedViewModelFactory.create(changeDueDateDetails)
        // Removes the toolbar navigation icon so this screen offers no up arrow.
        requireOverlayFragment().toolbar.setNavigationIcon(null)

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { onBackPressed() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun Content() {
        val state = viewModel.uiState.collectAsState().value
        // The Unit key makes this fire once when Content enters composition, not on each state
        // change.
        LaunchedEffect(Unit) {
            with(ChangeDueDateAnalytics) {
                analyticsHelper.trackComplete(state.updateDueDateDetails.promosExtended)
            }
        }
        changeDueDateConfirmationContent(
            onBackClicked = ::navigateBack,
            currentDueDate = state.updateDueDateDetails.currentDueDate.formatWithOrdinal(stringResource(
                R.string.change_due_date_due_date_format)),
            newDueDate = state.updateDueDateDetails.newDueDate.formatWithOrdinal(stringResource(
                R.string.change_due_date_due_date_format)),
            uiState = state
        )
    }

    override fun getTitle2(): String = getString(R.string.accounts)

    private fun navigateBack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the parent back stack, not
        // just this screen.
        parentFragmentManager.popBackStack(
            null,
            POP_BACK_STACK_INCLUSIVE
        )
    }

    private fun onBackPressed() {
        parentFragmentManager.popBackStack(
            null,
            POP_BACK_STACK_INCLUSIVE
        )
    }
}
