/*
 * Ties each activity to the shared idle timer: it listens only between onStart and onStop,
 * restarts the timer on interaction while it runs, and on expiry launches performForceSignOut on
 * the main thread. The loading and install methods each keep one dialog or snackbar per activity
 * in a field, so repeated calls reuse or replace it instead of stacking.
 */
package com.welronor.mysynchrony

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager
import com.welronor.mysynchrony.idletimer.TimeOutListener
import com.welronor.mysynchrony.login.welcome.WelcomeActivity
import com.welronor.mysynchrony.notifications.PushNotificationManager
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.Syf
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Base of the app's activities: injects the shared members, sets the layout, signs the user out
 * when the idle timer expires and shows the in-app update progress.
 */
abstract class BaseActivity : AppCompatActivity(), TimeOutListener {

    @Inject
    lateinit var analyticsHandler: AnalyticsHandler

    @Inject
    lateinit var idleTimeoutManager: IdleTimeoutManager

    @Inject
    lateinit var syf: Syf

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var featureStore: FeatureStore

    @Inject
    lateinit var airshipDispatcher: SynchronyAirshipDispatcher

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var accountRepository: AccountRepository

    private var loadingDialog: Dialog? = null

    abstract fun getLayoutId(): Int

    /** Runs once the layout is set; subclasses build their views here. */
    abstract fun initialize()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setContentView and initialize, since a subclass's initialize may
        // read the lateinit fields and an unset one throws.
        BaseApplication.daggerComponent.inject(this)
        setContentView(getLayoutId())
        initialize()
        // Launched in lifecycleScope, so this coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { observeInstallStates() }
    }

    // Listening from onStart: the timer reports a long stay in the background as the app comes back
    override fun onStart() {
        super.onStart()
        idleTimeoutManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        idleTimeoutManager.removeListener(this)
    }

    /** Any touch or key restarts the idle timer while the user is signed in. */
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Only an already running timer is restarted, so interaction after the timer was stopped,
        // as clearSessionData does, does not start it.
        if (idleTimeoutManager.isTimerRunning()) {
            idleTimeoutManager.startTimer()
        }
    }

    /** Called on the timer's thread: the sign-out runs on the main thread. */
    override fun onTimeout() {
        runOnUiThread {
            lifecycleScope.launch { performForceSignOut() }
        }
    }

    /** Ends the signed-in session and returns to the welcome screen, which shows the timeout if the timer ran out. */
    open fun logout(context: Context) {
        // Read before clearSessionData stops the timer, so the extra reports the timeout state as
        // it was when logout began.
        val timedOut = idleTimeoutManager.isTimedOut()
        clearSessionData()
        val intent = WelcomeActivity.createIntent(context).apply {
            // CLEAR_TASK with NEW_TASK removes every activity in the task before the welcome
            // screen starts, so Back cannot return to a signed-in screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra(WelcomeActivity.EXTRA_TIMEOUT, timedOut)
            putExtra("direct_to_login", true)
        }
        startActivity(intent)
        finish()
    }

    fun clearSessionData() {
        idleTimeoutManager.stopTimer()
        session.signOut()
    }

    fun showAlertDialog(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        positiveButtonClickListener: DialogInterface.OnClickListener?,
        negativeButtonText: String?,
        negativeButtonClickListener: DialogInterface.OnClickListener?,
    ) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, positiveButtonClickListener)
            .setNegativeButton(negativeButtonText, negativeButtonClickListener)
            .show()
    }

    fun showLoading() {
        // A dialog already showing is kept; without this check a second would be built and the
        // first would fall out of hideLoading's reach.
        if (loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(this).apply {
            // Not cancelable, so Back and outside taps leave it up; only hideLoading removes it.
            setCancelable(false)
            setContentView(ProgressBar(this@BaseActivity))
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        // Cleared so the next showLoading builds a fresh dialog; calling this with nothing shown
        // does nothing.
        loadingDialog = null
    }

    /**
     * The one install-progress snackbar; null when none is shown, which makes the progress update
     * do nothing.
     */
    private var installSnackbar: Snackbar? = null

    fun showResumeInstallUI() {
        // Reuses an existing snackbar, so repeated calls show only one; it starts with empty text
        // until showInstallProgressSnackbar fills it.
        installSnackbar = installSnackbar ?: Snackbar.make(
            findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE
        ).also { it.show() }
    }

    fun showInstallProgressSnackbar(message: String, bytesDownloaded: Long, totalBytesToDownload: Long) {
        // Whole percent by integer division, e.g. 512 of 2048 bytes gives 25 and 1000 of 3000
        // gives 33; a zero or negative total gives 0.
        val percent = if (totalBytesToDownload > 0) bytesDownloaded * 100 / totalBytesToDownload else 0
        installSnackbar?.setText("$message $percent%")
    }

    fun showRestartUI() {
        installSnackbar?.dismiss()
        installSnackbar = null
        // The Restart action builds an AppUpdateManager at tap time and asks it to complete the
        // downloaded update.
        Snackbar.make(findViewById(android.R.id.content), "Update downloaded", Snackbar.LENGTH_INDEFINITE)
            .setAction("Restart") { AppUpdateManagerFactory.create(this).completeUpdate() }
            .show()
    }

    fun showAbnormalInstallStateUI() {
        installSnackbar?.dismiss()
        installSnackbar = null
        Snackbar.make(findViewById(android.R.id.content), "Update failed", Snackbar.LENGTH_LONG).show()
    }
}
