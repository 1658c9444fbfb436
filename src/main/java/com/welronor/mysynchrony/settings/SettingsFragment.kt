/*
 * Builds the settings screen: a single touch-ID row whose state comes from the biometric handler
 * matching the stored login type, plus a button to push-notification settings. initViews injects
 * dependencies and fills settingModels from parallel arrays. It then drops the row when strong
 * biometrics are unavailable and hands that same list to SettingsAdapter. Turning the row on takes
 * a different path per login type: USI and RC show a notice and clear stored data, while PSCC
 * opens VerifyLoginDialog, whose outcome returns through onActivityResult under request code 117.
 * Turning it off clears the stored biometric data.
 */
package com.welronor.mysynchrony.settings

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.custom.CustomDividerItemDecoration
import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import com.welronor.mysynchrony.databinding.FragmentSettingsBinding
import com.welronor.mysynchrony.login.welcome.universal.USIBiometricHandler
import com.welronor.mysynchrony.model.SettingsModel
import com.welronor.mysynchrony.navigation.addOrReplaceFragment
import com.welronor.mysynchrony.notifications.PushNotificationsFragment
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import timber.log.Timber
import java.util.ArrayList
import javax.inject.Inject

class SettingsFragment : BaseFragment(), SettingsAdapter.OnCheckedChangeListener {
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Parallel arrays read by index in populateSettings; settingIcons sets the count, so the other
     * two must be at least as long.
     */
    private var settingIcons = intArrayOf()
    private lateinit var settingsName: Array<String>
    private var settingStates = booleanArrayOf()

    @Inject
    lateinit var biometricHandler: BiometricHandler

    @Inject
    lateinit var usiBiometricHandler: USIBiometricHandler

    // The signed-in user, whose credentials the verify dialog checks again at the backend.
    private val userName: String? get() = syf.username

    private var adapter: SettingsAdapter? = null
    /**
     * The same list object the adapter stores, so removals here and moves there act on what is
     * displayed.
     */
    private val settingModels = ArrayList<SettingsModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsHandler?.logPageView("SETTINGS")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun getTitle(): String {
        return getString(R.string.settings)
    }

    override fun initViews() {
        // Injection must come first: isBiometricEnabled reads the lateinit handlers, which throw
        // if read before assignment.
        BaseApplication.getDaggerComponent().inject(this)
        binding.titleText.text = "5.6.1"

        val biometricEnabled = isBiometricEnabled()
        settingIcons = intArrayOf(R.drawable.icon_biomatchtouch)
        settingsName = arrayOf(requireActivity().getString(R.string.touch_id))
        settingStates = booleanArrayOf(biometricEnabled)
        // Order matters: populateSettings may remove the touch-ID row, and setupRecyclerView then
        // checks the size to hide an empty list.
        populateSettings()
        setupRecyclerView()

        binding.button.setOnClickListener { openPushNotifications() }
    }

    // Reads the touch-ID state from the biometric handler that matches the
    // detected login type.
    private fun isBiometricEnabled(): Boolean = when (resolveLoginType()) {
        // For non-USI logins, the login prompt having been shown counts as enabled on its own.
        LoginType.USI -> usiBiometricHandler.hasPersistentToken()
        else -> biometricHandler.isBiometricEnabled() || biometricHandler.isLoginPromptShown()
    }

    /**
     * Rebuilds from scratch, so repeated calls do not duplicate rows; the biometric check runs
     * only after the touch-ID row sits at index 0.
     */
    private fun populateSettings() {
        settingModels.clear()
        for (i in settingIcons.indices) {
            val model = SettingsModel()
            model.settingIcon = settingIcons[i] //Image
            model.settingName = settingsName[i] //TextView Label
            model.enabled = settingStates[i] //Checked or Unchecked
            settingModels.add(model)
        }
        checkBiometricSupport()
    }

    /**
     * The USI flag wins over client_id: a USI sign-in with client_id "paysol" still yields USI,
     * and any other client_id, including null, yields RC.
     */
    private fun resolveLoginType(): LoginType {
        val isUSI = CustomizedSharedPreferences.getBoolean(
            "UNIVERSAL_SIGN_IN_DONE"
        )
        val clientId = CustomizedSharedPreferences.getStringWithDefault(
            "client_id", null
        )
        return when {
            isUSI -> LoginType.USI
            clientId == "paysol" -> LoginType.PSCC
            else -> LoginType.RC
        }
    }

    private fun setupRecyclerView() {
        // With the row removed the list is hidden and adapter stays null, so later adapter?. calls
        // do nothing.
        if (settingModels.size <= 0) {
            binding.settingsList.visibility = View.GONE
            return
        }
        /** Update Divider */
        val itemDecorator = CustomDividerItemDecoration(
            ContextCompat.getDrawable(requireActivity(), R.drawable.divider)
        )
        binding.settingsList.addItemDecoration(itemDecorator)
        binding.settingsList.descendantFocusability =
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        binding.settingsList.layoutManager = LinearLayoutManager(
            activity
        )
        // The fragment itself is the change listener, so toggles arrive in onItemChecked.
        adapter = SettingsAdapter(
            requireActivity(), settingModels, this
        )
        binding.settingsList.adapter = adapter
    }

    // Drops the touch-ID setting when the device cannot use strong biometrics.
    private fun checkBiometricSupport() {
        val biometricManager = BiometricManager.from(requireActivity())
        // Only the three error codes below remove the row; success and any other result keep it.
        when (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                Timber.Forest.d("App can authenticate using biometrics.")

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                // Index 0 is the touch-ID row, the only one populateSettings adds.
                settingModels.removeAt(0)
                pushNotificationManager.onFingerprintUnavailable()
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                settingModels.removeAt(0)
                pushNotificationManager.onFingerprintUnavailable()
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                settingModels.removeAt(0)
                pushNotificationManager.onFingerprintUnavailable()
            }
        }
    }

    private fun openPushNotifications() {
        analyticsHandler
            ?.logClick(
                "SETTINGS",
                getString(R.string.push_notifications),
                getString(R.string.next)
            )
        // Passes this fragment's own id, which for a fragment added to a container is that
        // container's view id.
        addOrReplaceFragment(
            parentFragmentManager,
            id,
            PushNotificationsFragment()
        )
    }

    override fun onItemChecked(position: Int, isChecked: Boolean) {
        // Only position 0, the touch-ID row, has behaviour; other positions are ignored.
        when (position) {
            0 -> // Touch ID
                if (isChecked) {
                    analyticsHandler?.logClick(
                        "SETTINGS",
                        getString(R.string.toggle_touch_id),
                        getString(R.string.on)
                    )
                    // The login type is read fresh on each toggle rather than cached.
                    when (resolveLoginType()) {
                        LoginType.USI -> {
                            SyfDialog.newInstance(
                                SyfDialog.Config(
                                    title = getString(R.string.touch_id),
                                    body = getString(R.string.cannot_enable_biometrics_before_login),
                                    positiveButtonText = getString(R.string.ok),
                                    positiveButtonClickListener = { dismissUsiDialog(it) },
                                    headerImageRes = R.drawable.ic_notice
                                )
                            ).showDialog(parentFragmentManager)
                            // Runs straight after showing the notice, without waiting for the
                            // dialog to close.
                            usiBiometricHandler.clearPersistentToken()
                        }
                        LoginType.PSCC -> {
                            val smsDialog = VerifyLoginDialog(
                                userName,
                                analyticsHandler,
                                biometricHandler,
                                syf
                            )
                            // Request code 117 is what onActivityResult matches to pick up this
                            // dialog's result.
                            smsDialog.setTargetFragment(
                                this,
                                117
                            )
                            smsDialog.show(parentFragmentManager, null)
                            // Called once the dialog is shown, before its outcome is known.
                            pushNotificationManager.onFingerprintUnknown()
                        }
                        LoginType.RC -> {
                            SyfDialog.newInstance(
                                SyfDialog.Config(
                                    title = getString(R.string.touch_id),
                                    body = getString(R.string.cannot_enable_biometrics_before_login),
                                    positiveButtonText = getString(R.string.ok),
                                    positiveButtonClickListener = { dismissRcDialog(it) },
                                    headerImageRes = R.drawable.ic_notice
                                )
                            ).showDialog(parentFragmentManager)
                            // As with USI, stored data is cleared right after the notice opens.
                            biometricHandler.clearCredentials()
                        }
                    }
                } else {
                    analyticsHandler?.logClick(
                        "SETTINGS",
                        getString(R.string.toggle_touch_id),
                        getString(R.string.off)
                    )
                    // Turning off mirrors isBiometricEnabled: USI clears the persistent token,
                    // while PSCC and RC clear the handler's credentials.
                    when (resolveLoginType()) {
                        LoginType.USI -> usiBiometricHandler.clearPersistentToken()
                        else -> biometricHandler.clearCredentials()
                    }
                }
        }
    }

    /**
     * The three dismiss helpers do the same thing; each closes the dialog that SyfDialog passes to
     * its positive-button listener.
     */
    private fun dismissRcDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun dismissUsiDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun dismissErrorDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the request-code check; null when no data intent or extra comes back.
        val errorMessage = data?.getStringExtra("LOGIN_ERROR_RESPONSE")
        // Result codes other than 118, 119 and 120 under this request code do nothing.
        if (requestCode == 117) {
            when (resultCode) {
                118 -> showVerificationErrorDialog(
                    errorMessage
                )

                119 -> {

                    // Shows the message errorHandler maps from the returned error, instead of the
                    // verification dialog used for 118.
                    errorHandler?.messageForResponseCode(errorMessage).apply {
                        showErrorMessage(this, false)
                    }

                    return
                }

                // Rotates the touch-ID row to the end and turns it off; as the only row it stays
                // in place and just shows unchecked.
                120 -> adapter?.moveFirstToEnd()
            }
        }
    }

    /**
     * Shows the message the verify dialog hands back with 118: the app's own for the refusal.
     */
    private fun showVerificationErrorDialog(errorMessage: String?) {
        // A null message becomes an empty body via orEmpty.
        SyfDialog.newInstance(
            SyfDialog.Config(
                title = getString(R.string.something_went_wrong_please_try_again_message),
                body = errorMessage.orEmpty(),
                positiveButtonText = getString(R.string.ok),
                positiveButtonClickListener = { dismissErrorDialog(it) },
                headerImageRes = R.drawable.ic_prompt
            )
        ).showDialog(parentFragmentManager)
    }
}
