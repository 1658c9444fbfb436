/*
 * Hosts the SSN screen: it builds the view component, takes the view model from the injected
 * component, and carries out the commands that come back. A post-login command finishes login in a
 * lifecycle-bound coroutine using the current access token, while a back command sets an activity
 * result and closes the activity.
 */
package com.welronor.mysynchrony.login.ssn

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

class AuthSsnFragment : MySynchronyFragment() {
    @Inject
    lateinit var postLoginHandler: PostLoginHandler

    @Inject
    lateinit var accountRepository: Lazy<AccountRepository>

    init {
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun getScreenTitle(): String =
        getString(R.string.login_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
    }

    override fun onCreateViewComponent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewComponent<AuthSsnState> =
        AuthSsnViewComponent(inflater, container, this::dispatch, requireActivity().supportFragmentManager)

    override fun onCreateViewModel(): MVVMViewModel<AuthSsnState> = component.authSsnViewModel()

    override fun execute(command: Command) {
        // Only two commands act here; both phone-number commands fall into the empty else branch
        // and do nothing in this fragment.
        when (command) {
            is AuthSsnCommand.GoToPostLogin -> {
                lifecycleScope.launch {
                    // The token and session ID come from the SDK's access token interceptor, and
                    // each must be non-null, or the !! throws inside the coroutine.
                    postLoginHandler.completeLogin(
                        "paysol", syf.sdkSettings.accessTokenInterceptor.accessToken!!.accessToken!!,
                        sessionId = syf.sdkSettings.accessTokenInterceptor.accessToken!!.sessionId!!
                    )
                    // Runs only after completeLogin returns, because both calls sit in one
                    // sequential coroutine.
                    setBiometricsLogin()
                }
            }
            is AuthSsnCommand.GoBackToLogin -> {
                // The result code is set before finish so that the calling activity receives it.
                requireActivity().setResult(129)
                requireActivity().finish()
            }
            else -> {
            }
        }
    }
}
