package com.welronor.mysynchrony.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.welronor.mysynchrony.AppHost
import com.welronor.synchronysdk.SdkBackend
import com.welronor.mysynchrony.LoginActivity
import com.welronor.mysynchrony.R
import org.robolectric.Shadows.shadowOf

/** Drives the sign-in screens of the running app: compose screens through [compose], views and dialogs in their activity. */
class LoginUi(private val compose: ComposeTestRule) {
    val app get() = AppHost.app

    /** Lets app time pass on the looper and on the compose clock (the compose rule drives compose delays). */
    fun until(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) = try {
        AppHost.until(timeoutMs, what) { compose.mainClock.advanceTimeBy(200); done() }
    } catch (e: AssertionError) {
        runCatching { compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(compose.onAllNodes(isRoot())[it].printToString()) } }
        throw e
    }

    /** A node showing [text], as text or (logos) as its description. */
    private fun labelled(text: String) = hasText(text) or hasContentDescription(text)

    fun shows(text: String) = compose.onAllNodes(labelled(text)).fetchSemanticsNodes().isNotEmpty()

    fun waitFor(text: String) = until(text) { shows(text) }

    fun click(text: String) {
        waitFor(text)
        val clickable = compose.onAllNodes(labelled(text) and hasClickAction())
        (if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable[0] else compose.onAllNodes(labelled(text))[0]).performClick()
    }

    /** The user signs in on the sign-in site's form (the backend replacement's page opened with [query]); its answer, not followed. */
    fun signInOnPage(query: String?) = (java.net.URL(AppHost.server.url + "v3/oauth2/authorize?" + query).openConnection() as java.net.HttpURLConnection).apply {
        instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
        outputStream.write("username=${SdkBackend.USER}&password=${SdkBackend.PASSWORD}&otp=${SdkBackend.OTP}".toByteArray())
    }

    /** Waits for the app to start an activity matching [match] and returns its intent. */
    fun started(what: String, match: (Intent) -> Boolean): Intent {
        var intent: Intent? = null
        until(what) {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match)
            intent != null
        }
        return intent!!
    }

    /** Waits for the app to start an activity of [type] and starts it as Android would. */
    fun <T : Activity> next(type: Class<T>): ActivityScenario<T> =
        ActivityScenario.launch(started(type.simpleName) { it.component?.className == type.name })

    /** Launcher -> sign-in landing -> greeting (skip) -> brand selector. */
    @Suppress("UNCHECKED_CAST")
    fun brandSelector(): ActivityScenario<FragmentActivity> {
        val welcome = AppHost.launch() as ActivityScenario<FragmentActivity>
        click(app.getString(R.string.sign_in_screen_description))
        click("Skip")
        waitFor(app.getString(R.string.dont_see_your_account))
        return welcome
    }

    /** Opens the brand selector's search and types [text] into it. */
    fun searchBrands(text: String) {
        click("Account name")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(text)
    }

    /** ... -> brand selector ("don't see your account": the default brand) -> LoginActivity. */
    fun loginScreen(): ActivityScenario<LoginActivity> {
        brandSelector()
        click(app.getString(R.string.dont_see_your_account))
        return next(LoginActivity::class.java)
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts of the app's open dialogs, once one shows. */
    fun dialogTexts(scenario: ActivityScenario<out FragmentActivity>): List<String> {
        var texts = emptyList<String>()
        until("dialog") {
            scenario.onActivity { a ->
                texts = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                    .mapNotNull { it.dialog?.window?.decorView }.flatMap { views(it) }
                    .filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
            }
            texts.isNotEmpty()
        }
        return texts
    }

    /** Waits for the app's dialog and taps its button labelled [text]. */
    fun clickDialogButton(scenario: ActivityScenario<out FragmentActivity>, text: String) {
        dialogTexts(scenario)
        scenario.onActivity { a ->
            a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView }.flatMap { views(it) }
                .first { it is TextView && it.text.toString() == text }.performClick()
        }
    }
}
