/*
 * Hosts the OTP initiate screen: it gets the view model from the injected component and builds a
 * view component wired to dispatch. It also carries out the commands passed to execute. OnCreate
 * is answered by dispatching one of two events depending on whether phone numbers are empty, so
 * the startup branch loops back through the event path. GoToEnterCodeFragment swaps in code entry
 * through a back-stacked transaction, and GoBackToLogin finishes the host activity.
 */
package com.welronor.mysynchrony.login.initiate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.mysynchrony.MySynchronyFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.login.code.EnterCodeFragment
import com.welronor.mysynchrony.login.initiate.OtpInitiateCommand.GoBackToLogin
import com.welronor.mysynchrony.login.initiate.OtpInitiateCommand.GoToEnterCodeFragment
import com.welronor.mysynchrony.login.initiate.OtpInitiateCommand.OnCreate
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.DisplayPhoneNumbers
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.ShowNoPhoneNumbersDialog
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

internal class OtpInitiateFragment : MySynchronyFragment() {

    /**
     * Resets the session's login code attempts before leaving this screen. EnterCodeFragment takes over
     * the shared contents container and receives the bundle as its arguments.
     */
    private fun navigateToEnterCode(bundle: Bundle) {
        session.resetLoginCodeAttempts()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val enterCodeFragment = EnterCodeFragment()
        enterCodeFragment.arguments = bundle
        transaction.replace(
            R.id.fl_fragment_base_contents,
            enterCodeFragment
        )
        // Putting the transaction on the back stack lets a back press pop EnterCodeFragment and
        // restore this screen rather than leaving it.
        transaction.addToBackStack(EnterCodeFragment::class.java.simpleName)
        // commit is asynchronous, and it throws if the activity has already saved its state.
        transaction.commit()
    }

    override fun getScreenTitle(): String {
        return getString(R.string.screen_title_otp_initiate)
    }

    override fun onCreateViewModel(): MVVMViewModel<OtpInitiateState> {
        return component.otpInitiateViewModel()
    }

    /**
     * The view component receives dispatch, so its UI interactions travel the same path as the
     * events dispatched from execute.
     */
    override fun onCreateViewComponent(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewComponent<OtpInitiateState> {
        // ViewComponents handle UI operations which require framework objects that are lifecycle
        // aware (e.g. FragmentManager & LayoutInflater).
        return OtpInitiateViewComponent(
            inflater,
            container,
            ::dispatch,
            fragmentManager = requireActivity().supportFragmentManager,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens only after super.onViewCreated returns, so anything it provides is
        // still unset during the superclass's view setup.
        component.inject(this)
    }

    override fun execute(command: Command) {
        // Only OnCreate, GoToEnterCodeFragment and GoBackToLogin are acted on, and any other
        // command passed in does nothing. GoBackToLogin finishes the activity only if the fragment
        // is still attached.
        when (command) {
            is OnCreate -> {
                // The outcome goes back through dispatch instead of changing views here.
                if (command.isPhoneNumbersEmpty) {
                    dispatch(ShowNoPhoneNumbersDialog)
                } else dispatch(DisplayPhoneNumbers)
            }
            is GoToEnterCodeFragment -> navigateToEnterCode(command.bundle)
            is GoBackToLogin -> activity?.finish()
        }
    }
}
