/*
 * Shows the biometric-change error dialog through ComposeFragment and, when the user confirms it,
 * posts a BiometricChangeConfirmed action as a fragment result. Listeners receive it under the
 * request key "biometricChange" and can read it from the bundle key "result".
 */
package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResult
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import kotlinx.parcelize.Parcelize

class BiometricChangeErrorFragment : ComposeFragment() {

    companion object {
        /**
         * Action is Parcelable so that its values can be stored in the result Bundle.
         */
        sealed class Action: Parcelable

        @Parcelize
        data object BiometricChangeConfirmed: Action()
    }

    @Composable
    override fun Content() = ErrorDialog { sendBiometricChangeResult() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach, once the fragment is attached to its host.
        BaseApplication.daggerComponent.inject(this)
    }

    private fun sendBiometricChangeResult() =
        Bundle().apply {
            // Listeners must use this exact key, and the request key below, to read the action.
            putParcelable("result", BiometricChangeConfirmed)
        }.let { setFragmentResult("biometricChange", it) }

}
