/*
 * Hosts the approved result screen. It gets its view model from component, builds
 * CliApprovedViewComponent around the fragment's own dispatch, and reacts to the one command the
 * view model can send back by closing the activity.
 */
package com.welronor.mysynchrony.creditlimitincrease.result.approved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.mysynchrony.MySynchronyFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultCommand
import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

/** Shown by CliRequestFragment with the reducer's bundle (decision and both limits) as arguments. */
class CliApprovedFragment : MySynchronyFragment() {
    override fun getScreenTitle(): String = getString(R.string.app_name)

    override fun onCreateViewModel(): MVVMViewModel<CliResultState> {
        return component.cliApprovedViewModel()
    }

    override fun onCreateViewComponent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewComponent<CliResultState> = CliApprovedViewComponent(inflater, container, ::dispatch)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs only after super.onViewCreated has returned, so anything set by inject is
        // still unset before this point.
        component.inject(this)
    }

    override fun execute(command: Command) {
        // Any command other than GoToAccountSummary matches no branch and is ignored.
        when (command) {
            is CliResultCommand.GoToAccountSummary -> {
                // finish ends the whole hosting activity, not just this fragment.
                requireActivity().finish()
            }
        }
    }
}
