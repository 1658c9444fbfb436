/*
 * Shows and saves the user's push-notification choices: a main switch and an updates/offers/promos
 * checkbox. Setup seeds the view model from stored preferences (only when POST_NOTIFICATIONS is
 * granted), draws the controls from its state, and wires listeners that write user toggles back to
 * it. At save time the view model state is logged to analytics, written to preferences, reported
 * to pushNotificationManager, and the screen is popped. Each resume also sends a page view and, if
 * the system blocks the app's notifications, offers a dialog leading to the system settings.
 */
package com.welronor.mysynchrony.notifications

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import com.welronor.mysynchrony.databinding.FragmentPushNotificationsBinding
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.urbanairship.Airship
import javax.inject.Inject

class PushNotificationsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PushNotificationsViewModel
    private lateinit var binding: FragmentPushNotificationsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPushNotificationsBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the system settings page re-checks the block and
        // shows the dialog again if notifications are still off.
        with(NotificationAnalytics) { analyticsHelper.sendPageView() }
        showNotificationsDisabledDialog()
    }

    override fun getLayoutId(): Int = R.layout.fragment_push_notifications

    override fun getTitle(): String = getString(R.string.push_notifications_screen_title)

    override fun initViews() {
        // The view model is built after injection because its factory is injected, and
        // syncPermissionState must follow because it writes to that view model.
        BaseApplication.daggerComponent.inject(this)

        viewModel = ViewModelProvider(
            this, viewModelFactory
        )[PushNotificationsViewModel::class.java]

        syncPermissionState()
        // updateUi runs before the listeners below are set, so setting the checkbox here fires no
        // callback.
        updateUi()

        if (Airship.isFlying) {
            Airship.analytics.addEvent("notifications")
        }
        binding.button.setOnClickListener {
            saveSettings()
        }

        binding.checkBox2.setOnCheckedChangeListener { _, _ ->
            onUpdatesOffersPromosToggled()
        }

        // A click listener, not a checked-change one, so only user taps reach the view model; when
        // it runs, the switch has already toggled.
        binding.switchCompat.setOnClickListener {
            onNotificationsToggled()
        }
    }

    @SuppressLint("InlinedApi")
    private fun syncPermissionState() {
        val hasPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            // Missing keys default to true, so a user who never saved starts with both options on;
            // without the permission the view model keeps its own starting state.
            val notificationsEnabled =
                CustomizedSharedPreferences.getBooleanWithDefault(
                    "IS_PUSH_NOTIFICATIONS_ENABLED",
                    true
                )

            if (notificationsEnabled) {
                viewModel.enableNotifications()
            } else {
                viewModel.disableNotifications()
            }

            val updatesEnabled =
                CustomizedSharedPreferences.getBooleanWithDefault(
                    "IS_UPDATES_OFFERS_PROMOS_NOTIFICATION_ENABLED",
                    true
                )

            if (updatesEnabled) {
                viewModel.enableUpdatesOffersPromos()
            } else {
                viewModel.disableUpdatesOffersPromos()
            }
        }
    }

    private fun showNotificationsDisabledDialog() {
        val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        if (!manager.areNotificationsEnabled()) {

            val title = getString(R.string.push_notifications_disabled_title)
            val body = getString(R.string.push_notification_setting_alert_description)
            val positive = getString(R.string.alert_go_to_settings)
            val negative = getString(R.string.cancel)

            // The negative button pops the activity back stack, leaving this screen; the positive
            // one opens this app's notification settings, chosen by the package-name extra.
            val config = SyfDialog.Config(
                title = title,
                body = body,
                positiveButtonText = positive,
                negativeButtonText = negative,
                positiveButtonClickListener = {
                    it.dismiss()

                    val settingsIntent = Intent()
                    settingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    settingsIntent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        requireContext().packageName
                    )

                    startActivity(settingsIntent)
                },
                negativeButtonClickListener = {
                    it.dismiss()
                    requireActivity().supportFragmentManager.popBackStack()
                },
                headerImageRes = R.drawable.error_icon
            )

            SyfDialog.newInstance(config)
                .showDialog(requireActivity().supportFragmentManager)
        }
    }

    private fun saveSettings() {
        // Each flag maps to "yes" or "no"; with notifications on and offers off, the format string
        // receives "yes" then "no".
        val notificationsOn = viewModel.state.value.areNotificationsEnabled
        val notificationsLabel = if (notificationsOn) "yes" else "no"

        val updatesOffersOn = viewModel.state.value.areUpdatesOffersPromosEnabled
        val updatesOffersLabel = if (updatesOffersOn) "yes" else "no"

        with (NotificationAnalytics) {
            // The attribute is stored before the save event is sent, and it stays in
            // NotificationAnalytics for later page views.
            analyticsHelper
                .updateAttribute(
                    message = String.format(
                        getString(R.string.finstar_push_notif_attribute),
                        notificationsLabel,
                        updatesOffersLabel
                    )
                )
            analyticsHelper.sendSaveChangesEvent()
        }

        // Written under the same keys syncPermissionState reads, so the next visit starts from
        // these values.
        CustomizedSharedPreferences.putValue(
            "IS_PUSH_NOTIFICATIONS_ENABLED",
            viewModel.state.value.areNotificationsEnabled
        )

        CustomizedSharedPreferences.putValue(
            "IS_UPDATES_OFFERS_PROMOS_NOTIFICATION_ENABLED",
            viewModel.state.value.areUpdatesOffersPromosEnabled
        )

        // The notification flag is reported twice, here and in trackNotificationsState, each time
        // to a different pushNotificationManager callback.
        if (viewModel.state.value.areNotificationsEnabled) {
            pushNotificationManager.onUserNotificationsEnabled()
        } else {
            pushNotificationManager.onUserNotificationsDisabled()
        }

        trackNotificationsState()
        updateUpdatesOffersNav()

        // Popping the activity back stack closes this screen once everything is saved.
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun onUpdatesOffersPromosToggled() {
        val enabled = binding.checkBox2.isChecked

        if (enabled) {
            viewModel.enableUpdatesOffersPromos()
        } else {
            viewModel.disableUpdatesOffersPromos()
        }
    }

    private fun onNotificationsToggled() {
        val isChecked = binding.switchCompat.isChecked

        if (isChecked) {
            viewModel.enableNotifications()
            binding.constraintLayout1.visibility = View.VISIBLE
        } else {
            viewModel.disableNotifications()
            // If the box was checked, unchecking it fires its change listener, which calls
            // disableUpdatesOffersPromos, so turning notifications off clears the offers flag too.
            binding.checkBox2.isChecked = false
            binding.constraintLayout1.visibility = View.GONE
        }
    }

    private fun updateUi() {
        // Only this branch sets the switch; the other leaves it as inflated and hides and clears
        // the offers box.
        if (viewModel.state.value.areNotificationsEnabled) {
            binding.switchCompat.isChecked = true
            binding.checkBox2.isChecked = viewModel.state.value.areUpdatesOffersPromosEnabled
            binding.constraintLayout1.visibility = View.VISIBLE
        } else {
            binding.checkBox2.isChecked = false
            binding.constraintLayout1.visibility = View.GONE
        }
    }

    /**
     * Reports the saved notification flag to pushNotificationManager, separately from the
     * onUserNotifications callbacks in saveSettings.
     */
    private fun trackNotificationsState() {
        if (viewModel.state.value.areNotificationsEnabled) {
            pushNotificationManager.onPushNotificationsEnabled()
        } else {
            pushNotificationManager.onPushNotificationsDisabled()
        }
    }

    /**
     * Reports the saved offers flag after the preferences have been written.
     */
    private fun updateUpdatesOffersNav() {
        if (viewModel.state.value.areUpdatesOffersPromosEnabled) {
            pushNotificationManager.onUpdatesOffersPromosEnabled()
        } else {
            pushNotificationManager.onUpdatesOffersPromosDisabled()
        }
    }
}
