package com.welronor.mysynchrony.feedback.userfeedback

import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.mysynchrony.SyfEnv
import com.welronor.mysynchrony.SyfEnvInfo
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import com.welronor.mysynchrony.utils.fromEpochMillis
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

/**
 * Central authority for deciding when to show user feedback prompts and tracking
 * state across key app usage signals.
 */
class FeedbackPromptManager @Inject constructor(
    private val sharedPrefs: SharedPrefs,
    private val session: Session,
    private val marketplacePrefs: PreferencesManager,
    private val environment: SyfEnvInfo
) {

    /**
     * Work launched here runs on Dispatchers.Default and is never awaited, so the search-count
     * clears finish after their callers have returned.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Held only in memory, so it stays 0 until initialize loads it. Eligibility checks made before
     * that see no searches.
     */
    @VisibleForTesting
    private var searchCount: Int = 0

    // ---- Constants ----
    companion object {
        /** Prod: prompt disabled for 5 days after install */
        private const val DAYS_DISABLED_AFTER_INSTALL_PROD = 5L

        /** Lower environments: no delay after install */
        private const val DAYS_DISABLED_AFTER_INSTALL_LOWER_ENVS = 0L

        // ---- Keys ----
        private const val KEY_FEEDBACK_MODAL_SHOWN = "feedback_modal_shown"
        /**
         * Separate from KEY_FEEDBACK_MODAL_SHOWN. This flag switches eligibility to the repeat
         * rules, while the other blocks every prompt.
         */
        private const val KEY_FEEDBACK_MODAL_SHOWN_ONCE = "feedback_modal_shown_once"
        private const val KEY_LAUNCH_COUNT = "LAUNCH_COUNT"
        private const val KEY_PAYMENT_COUNT = "PAYMENT_COUNT"
        private const val KEY_APP_INSTALL_TIMESTAMP = "APP_INSTALL_TIMESTAMP"
    }

    // ---- State checks ----

    /** True if the feedback modal was already shown */
    private fun hasShownFeedbackModal(): Boolean =
        sharedPrefs.get(KEY_FEEDBACK_MODAL_SHOWN, false)

    /** At least 3 app launches */
    private fun isLaunchCountReached(): Boolean {
        // A missing key reads as 0, so a fresh install needs 3 stored launches.
        val launchCount = sharedPrefs.get(KEY_LAUNCH_COUNT, 0)
        return launchCount >= 3
    }

    private fun isInstallPeriodElapsed(): Boolean {
        // Only Prod waits. Every other environment uses 0 days and is eligible on the install day
        // itself.
        val timeout = if (environment.env is SyfEnv.Prod)
            DAYS_DISABLED_AFTER_INSTALL_PROD
        else
            DAYS_DISABLED_AFTER_INSTALL_LOWER_ENVS

        val today = LocalDate.now()
        val eligibleDate = getInstallDate().plusDays(timeout)
        // The bound is inclusive. For example, an install on the 10th in Prod becomes eligible on
        // the 15th.
        return today.isEqual(eligibleDate) || today.isAfter(eligibleDate)
    }

    /** At least 3 marketplace searches */
    private fun isSearchCountReached(): Boolean {
        return searchCount >= 3
    }

    private fun isPaymentCountReached(): Boolean {
        val paymentCount = sharedPrefs.get(KEY_PAYMENT_COUNT, 0)
        // After the first prompt the threshold drops from 2 payments to 1, and changeCriteria
        // resets this count to 0.
        return if (hasShownFeedbackModalOnce()) paymentCount >= 1 else paymentCount >= 2
    }

    private fun getInstallDate(): LocalDate {
        // Without a stored timestamp, every call falls back to the current time, and nothing is
        // written back here.
        val timestamp = sharedPrefs.get(
            KEY_APP_INSTALL_TIMESTAMP,
            LocalDateTime.now()
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        )
        return timestamp.fromEpochMillis()
    }

    /** True if the prompt has been shown once before */
    private fun hasShownFeedbackModalOnce(): Boolean =
        sharedPrefs.get(KEY_FEEDBACK_MODAL_SHOWN_ONCE, false)

    /**
     * Logic:
     * - Modal not shown yet
     * - User authenticated
     * - Prompt not shown before
     * - Install period elapsed
     * - At least 3 cold starts
     * - At least 3 searches OR at least 2 successful payments
     */
    private fun isFirstPromptEligible(): Boolean =
        !hasShownFeedbackModal() &&
                session.isAuthenticated() &&
                !hasShownFeedbackModalOnce() &&
                isInstallPeriodElapsed() &&
                isLaunchCountReached() &&
                (isSearchCountReached() || isPaymentCountReached())

    /**
     * Logic:
     * - Modal not shown yet
     * - User authenticated
     * - Prompt has been seen once before
     * - (a) At least 3 searches OR (b) At least 1 payment
     */
    private fun isRepeatPromptEligible(): Boolean =
        !hasShownFeedbackModal() &&
                session.isAuthenticated() &&
                hasShownFeedbackModalOnce() &&
                (isSearchCountReached() || isPaymentCountReached())

    private fun logPromptState() {
        Timber.d("Launch count: ${sharedPrefs.get(KEY_LAUNCH_COUNT, 0)}")
        Timber.d("Payments count: ${sharedPrefs.get(KEY_PAYMENT_COUNT, 0)}")
        Timber.d("Marketplace searches: $searchCount")
        Timber.d("Prompt already shown: ${hasShownFeedbackModalOnce()}")
    }

    // ---- Public API ----

    /** Resets the counters and records that the prompt was shown once */
    fun changeCriteria() {
        session.setLoginFlag(false)
        sharedPrefs.put(KEY_PAYMENT_COUNT, 0)
        // From here on, shouldShowFeedback uses the repeat rules, which need only 1 payment or 3
        // searches.
        sharedPrefs.put(KEY_FEEDBACK_MODAL_SHOWN_ONCE, true)

        // This clears only the stored count. The in-memory searchCount keeps its value until
        // initialize runs again.
        scope.launch {
            marketplacePrefs.clearSearchCount()
        }
    }

    /** If not authenticated, clears the cached payment and search counts */
    fun clearCachedCriteria() {
        // An authenticated session keeps its counts. Only a signed-out state resets them.
        if (!session.isAuthenticated()) {
            sharedPrefs.put(KEY_PAYMENT_COUNT, 0)
            scope.launch {
                marketplacePrefs.clearSearchCount()
            }
        }
    }

    /** Determine if feedback modal should be shown */
    fun shouldShowFeedback(): Boolean = when {
        // Both branches still require that the modal has not been marked shown and that the
        // session is authenticated.
        hasShownFeedbackModalOnce() -> isRepeatPromptEligible()
        else -> isFirstPromptEligible()
    }

    /** Loads the search count, invokes the provided callback and logs the prompt state */
    suspend fun initialize(onInitialized: () -> Unit) {
        // A null search count is treated as 0. searchCount changes only through this callback.
        marketplacePrefs.getSearchDetailOfferCount { searchCount = it ?: 0 }
        onInitialized()
        logPromptState()
    }

    /** Marks the feedback modal as shown */
    fun markModalShown() {
        // Once set, both eligibility checks return false, and nothing in this class clears it.
        sharedPrefs.put(KEY_FEEDBACK_MODAL_SHOWN, true)
    }
}
