/*
 * Wraps a ComposeTestRule with helpers that find nodes by their text and act on the first match.
 * signedIn chains AppHost.signIn with two waits and dismisses the prompt, so a test starts on the
 * main screens with nothing in front of them.
 */
package com.welronor.mysynchrony

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario

/** Drives the signed-in app's compose screens through [compose]: its tabs, clickable text and prompts. */
class MainUi(private val compose: ComposeTestRule) {
    fun tab(label: String) = compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().performClick()

    /**
     * Fires the OnClick semantics action directly rather than injecting a touch, so the click does
     * not depend on where the node sits on screen.
     */
    fun click(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onFirst()
        .performSemanticsAction(SemanticsActions.OnClick)

    fun exists(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Signs in, waits for the accounts and answers the first-login notification prompt. */
    fun signedIn(extras: Intent.() -> Unit = {}): ActivityScenario<MainActivity> {
        val main = AppHost.signIn(extras = extras)
        AppHost.until(what = "accounts") { AppHost.app.session.publicState.value.accountsLoadedAtLeastOnce }
        AppHost.until(what = "notification prompt") { exists("Push notification prompt") }
        click("Not now")
        AppHost.idle(500)
        return main
    }
}
