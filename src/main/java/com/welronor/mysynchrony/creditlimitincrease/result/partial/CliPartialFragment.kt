/*
 * Shows the partial-approval result of a credit limit increase. The view model comes from
 * component.cliPartialViewModel(), and a CliPartialViewComponent built with ::dispatch turns taps
 * into events. Commands reach execute, which closes the activity on GoToAccountSummary.
 */
package com.welronor.mysynchrony.creditlimitincrease.result.partial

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

class CliPartialFragment : MySynchronyFragment() {
    override fun getScreenTitle(): String = getString(R.string.app_name)

    override fun onCreateViewModel(): MVVMViewModel<CliResultState> {
        return component.cliPartialViewModel()
    }

    override fun onCreateViewComponent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewComponent<CliResultState> = CliPartialViewComponent(inflater, container, ::dispatch)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
    }

    override fun execute(command: Command) {
        // Commands other than GoToAccountSummary fall through this when and are ignored.
        when (command) {
            is CliResultCommand.GoToAccountSummary -> {
                // Finishing the activity, rather than navigating within it, returns the user to
                // whatever screen lies beneath it in the task.
                requireActivity().finish()
            }
        }
    }
}
