/*
 * Hosts the enter-code login step: the init block injects the fragment's dependencies, then the
 * base class is given a view component and a view model to build the screen. User actions go
 * through the view model, which sends back commands that execute turns into navigation. Those
 * commands can reset the session, finish the login and then set up biometrics, go back one screen,
 * or close the activity.
 */
package com.welronor.mysynchrony.login.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MySynchronyFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.login.PostLoginHandler
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch

class EnterCodeFragment : MySynchronyFragment() {

    init {
        // Injection runs in init, so both @Inject fields are set as soon as the fragment object is
        // built, before any lifecycle callback reads them.
        BaseApplication.daggerComponent.inject(this)
    }

    /**
     * With dagger.Lazy the repository is only created on the first get(), not when the fragment is
     * injected.
     */
    @Inject lateinit var accountRepository: Lazy<AccountRepository>

    @Inject lateinit var postLoginHandler: PostLoginHandler

    /**
     * Commands not listed in the when are ignored, since the when is used as a statement with no
     * else branch.
     */
    override fun execute(command: Command) {
        when (command) {
            is EnterCodeCommand.GoToEnableNavigateBackDialog -> session.reset()
            is EnterCodeCommand.GoToPostLogin -> lifecycleScope.launch {
                // Needs the interceptor to already hold a token whose access token and session id
                // are both set. setBiometricsLogin runs only after completeLogin returns, and the
                // block is cancelled with the fragment's lifecycle.
                postLoginHandler.completeLogin(
                        clientId = "paysol",
                        accessToken = syf.sdkSettings.accessTokenInterceptor.accessToken!!.accessToken!!,
                        sessionId = syf.sdkSettings.accessTokenInterceptor.accessToken!!.sessionId!!
                )
                setBiometricsLogin()
            }
            is EnterCodeCommand.GoBackToConfirmIdentityScreen -> parentFragmentManager.popBackStack()
            is EnterCodeCommand.GoBackToLogin -> requireActivity().finish()
        }
    }

    override fun onCreateViewComponent(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): ViewComponent<EnterCodeState> {
        // this::dispatch sends view events back through the fragment's dispatch, and the dialogs
        // the view shows use the activity's fragment manager instead of this fragment's child
        // manager.
        return EnterCodeViewComponent(
                inflater,
                container,
                this::dispatch,
                requireActivity().supportFragmentManager
        )
    }

    override fun onCreateViewModel(): MVVMViewModel<EnterCodeState> {
        return component.enterCodeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so this second injection through component happens only
        // once the view exists.
        component.inject(this)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.screen_title_enter_code)
    }
}
