/*
 * Hosts the credit limit increase request screen: it builds the view model and view component,
 * sends view input through dispatch, and turns the reducer's navigation commands into fragment
 * transactions. Each Go...Screen command carries a Bundle, which becomes the arguments of the
 * result fragment that replaces this one in fragment_container. The approved and partial-approval
 * outcomes first refresh the session's selected account through the lazily injected repository.
 * The other outcomes navigate directly.
 */
package com.welronor.mysynchrony.creditlimitincrease.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MySynchronyFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.creditlimitincrease.result.approved.CliApprovedFragment
import com.welronor.mysynchrony.creditlimitincrease.result.declined.CliDeclinedFragment
import com.welronor.mysynchrony.creditlimitincrease.result.ineligible.CliIneligibleFragment
import com.welronor.mysynchrony.creditlimitincrease.result.partial.CliPartialFragment
import com.welronor.mysynchrony.creditlimitincrease.result.referred.CliReferredFragment
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.utils.refreshSelectedAccount
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import dagger.Lazy
import javax.inject.Inject

class CliRequestFragment : MySynchronyFragment() {

    /**
     * Wrapped in dagger Lazy, so the repository is only obtained on the first get() in execute.
     * That happens just for the approved and partial-approval commands.
     */
    @Inject
    lateinit var accountRepository: Lazy<AccountRepository>

    init {
        // Injection runs in the constructor, so accountRepository is set before any command can
        // reach execute. onViewCreated injects again through component.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreateViewModel(): MVVMViewModel<CliRequestState> = component.cliRequestViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
    }

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent<CliRequestState> {
        // The view component gets dispatch as its callback, so user actions in the view enter the
        // same event pipeline that later produces the commands handled in execute.
        return CliRequestViewComponent(
            inflater,
            container,
            ::dispatch
        )
    }

    override fun getScreenTitle(): String = getString(R.string.app_name)

    /**
     * All five show methods follow one pattern. The command's bundle becomes the new fragment's
     * arguments, and the fragment replaces whatever is in fragment_container. The transaction is
     * added to the back stack under the class's simple name, so Back pops the result screen and
     * returns to this request screen.
     */
    private fun showApprovedScreen(cliRequestCommand: CliRequestCommand.GoToApprovedScreen) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val approvedFragment = CliApprovedFragment()
        approvedFragment.arguments = cliRequestCommand.bundle
        transaction.replace(R.id.fragment_container, approvedFragment)
        transaction.addToBackStack(CliApprovedFragment::class.java.simpleName)
        transaction.commit()
    }

    private fun showDeclinedScreen(cliRequestCommand: CliRequestCommand.GoToDeclinedScreen) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val declinedFragment = CliDeclinedFragment()
        declinedFragment.arguments = cliRequestCommand.bundle
        transaction.replace(R.id.fragment_container, declinedFragment)
        transaction.addToBackStack(CliDeclinedFragment::class.java.simpleName)
        transaction.commit()
    }

    private fun showIneligibleScreen(cliRequestCommand: CliRequestCommand.GoToIneligibleScreen) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val ineligibleFragment = CliIneligibleFragment()
        ineligibleFragment.arguments = cliRequestCommand.bundle
        transaction.replace(R.id.fragment_container, ineligibleFragment)
        transaction.addToBackStack(CliIneligibleFragment::class.java.simpleName)
        transaction.commit()
    }

    private fun showPartialApprovalScreen(cliRequestCommand: CliRequestCommand.GoToPartialApprovalScreen) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val partialFragment = CliPartialFragment()
        partialFragment.arguments = cliRequestCommand.bundle
        transaction.replace(R.id.fragment_container, partialFragment)
        transaction.addToBackStack(CliPartialFragment::class.java.simpleName)
        transaction.commit()
    }
    private fun showReferredScreen(cliRequestCommand: CliRequestCommand.GoToReferredScreen) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val referredFragment = CliReferredFragment()
        referredFragment.arguments = cliRequestCommand.bundle
        transaction.replace(R.id.fragment_container, referredFragment)
        transaction.addToBackStack(CliReferredFragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * Only the five navigation commands are handled here. Any other command, such as
     * CallCliIncrease or CallAccountRefresh from the reducer, falls to else and does nothing in
     * this fragment.
     */
    override fun execute(command: Command) = when (command) {
        is CliRequestCommand.GoToApprovedScreen -> {
            // The account is refreshed before the transaction is built and committed. Declined,
            // referred and ineligible outcomes leave the session's selected account untouched.
            session.refreshSelectedAccount(accountRepository.get())
            showApprovedScreen(command)
        }
        is CliRequestCommand.GoToPartialApprovalScreen -> {
            session.refreshSelectedAccount(accountRepository.get())
            showPartialApprovalScreen(command)
        }
        is CliRequestCommand.GoToDeclinedScreen -> showDeclinedScreen(command)
        is CliRequestCommand.GoToReferredScreen -> showReferredScreen(command)
        is CliRequestCommand.GoToIneligibleScreen -> showIneligibleScreen(command)
        else -> Unit
    }
}
