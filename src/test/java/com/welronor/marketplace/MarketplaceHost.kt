package com.welronor.marketplace

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.welronor.marketplace.ui.ui.MarketplaceApp
import com.welronor.onering.core.logging.NoOpLogger
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.CreditClientSettings
import org.robolectric.Robolectric

/** The anonymous onering client the marketplace tests reach the backend replacement at [hostName] with. */
internal fun anonClient(hostName: String) = CreditAnonRemoteClient(
    NoOpLogger,
    CreditClientSettings(clientId = "marketplace", correlationId = "corr-test", hostname = hostName),
)

/** Shows [content] in a new activity. */
internal fun show(content: @Composable () -> Unit) {
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
}

/** Hosts MarketplaceApp against [hostName] as the app's tab (or, [prelogin], its pre-login screen) does, signed in with [auth]; [onNav] gets its nav controller. */
internal fun hostMarketplace(
    hostName: String, onNav: (NavHostController) -> Unit, prelogin: Boolean = true, flags: Map<String, Boolean> = emptyMap(),
    deeplink: String = "", auth: CreditAuthClient? = null, onSignInClick: () -> Unit = {},
) {
    val anon = anonClient(hostName)
    show {
        val nav = rememberNavController().also(onNav)
        MarketplaceApp(
            navController = nav, anonCreditClient = anon, authCreditClient = auth, isPrelogin = prelogin, hostName = hostName,
            onSignInClick = onSignInClick, brandName = emptyList(), deeplinkUrl = deeplink, isLoggedIn = !prelogin, apptimizeFlags = flags,
        )
    }
}

/** Every semantics node under the roots, unmerged, parents first. */
internal fun ComposeTestRule.allNodes(): List<SemanticsNode> {
    val all = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
    onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
    return all
}
