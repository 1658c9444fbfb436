/*
 * Shows the contact screen in Compose, with a feedback entry and a call-support entry that calls
 * back into this fragment. Dagger injects the view-model factory in initViews, and the view model
 * is built from it on first use. Its state feeds the dialer through contactNumber, and its
 * showLoading flag adds a loading indicator. Each user action logs an analytics event first. It
 * then either opens the system dialer or sends an Airship event and asks Qualtrics to evaluate a
 * feedback intercept.
 */
package com.welronor.mysynchrony.contactus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.qualtrics.digital.Qualtrics
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.QualtricsFeedbackCallback
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.more.MoreMenuAnalytic
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.utils.launchAirshipAction
import com.urbanairship.Airship
import javax.inject.Inject

class ContactUsFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The viewModels delegate is lazy and scoped to this fragment, so the factory lambda runs only
     * on first access and the same instance is kept across configuration changes.
     */
    private val viewModel: ContactUsViewModel by viewModels { viewModelFactory }

    override fun getTitle(): String = getString(R.string.menu_contact_us_title)


    @Composable
    override fun Content() {

        // Runs once when Content enters the composition, not on every recomposition.
        LaunchedEffect(Unit) {
            with(MoreMenuAnalytic) { analyticsHelper.trackContactUsView() }
        }

        // Collecting the flow as Compose state makes Content recompose whenever the view model
        // emits, keeping the loading indicator in step.
        val state by viewModel.state.collectAsState()

        // The call lambda reads state.value when tapped rather than the collected snapshot, so it
        // dials whatever number is current at click time.
        ContactUsMenu(::goToFeedback) { dialPhone(viewModel.state.value.contactNumber) }

        if (state.showLoading) {
            DisplayLoading()
        }
    }

    private fun dialPhone(phoneNumber: String) {
        with(MoreMenuAnalytic) { analyticsHelper.trackCallSupportClick() }
        // ACTION_DIAL only opens the dialer prefilled with the tel: URI; the user still has to
        // press call, so no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    private fun goToFeedback() {
        with(MoreMenuAnalytic) { analyticsHelper.trackProvideFeedbackClick() }

        launchAirshipAction {
            Airship.analytics.addEvent("provide_feedback")
        }

        val qualtrics: Qualtrics = Qualtrics.instance()
        // requireContext throws if the fragment is detached, so this must only run while the
        // fragment is attached, as from a click.
        qualtrics.evaluateIntercept("QUALTRICS_INTERCEPT_ID",
            QualtricsFeedbackCallback(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireOverlayFragment().showToolbarWithBack()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews() {
        super.initViews()

        // Injection happens here, after super.initViews(), so nothing before this point may touch
        // viewModel.
        BaseApplication.getDaggerComponent().inject(this)
    }
}
