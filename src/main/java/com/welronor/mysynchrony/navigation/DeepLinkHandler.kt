/*
 * Routes an incoming deep link on MainActivity to a screen, chosen by a section taken from the
 * launch intent's extras or, if that extra is absent, from its data. Some sections act at once:
 * they open an overlay fragment, switch tab or start a web view. Sections that need account data
 * instead launch a coroutine in the activity's lifecycleScope that watches session.publicState,
 * acts once accountsLoadedAtLeastOnce is true, and then cancels itself. For statements, a pending
 * flag is set in DeepLinkHandler before the account summary overlay is shown, and
 * hasStatementsDeepLink reads that flag and clears it.
 */
package com.welronor.mysynchrony.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.locator.LocatorActivity
import com.welronor.mysynchrony.webview.WebviewActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Each branch ends in return, so at most one destination is opened per call, and a section that
 * matches no literal opens nothing.
 */
internal fun MainActivity.handleDeeplink() {

    // The elvis chain mixes a String and a Uri, so section is typed Any and each branch below
    // compares it with equals against a string literal.
    val section = intent.getStringExtra("DEEP_LINK_SECTION") ?: intent.data ?: return
    // Read before the extras are removed below; an absent URL becomes an empty string, which only
    // the marketplace and blog-article branches use.
    val deeplinkUrl = intent.getStringExtra("DEEP_LINK_URL") ?: ""

    // Ensure this function is triggered only once
    intent.removeExtra("DEEP_LINK_SECTION")
    // The URL extra is removed as well, so a later call on the same intent cannot reuse an old
    // URL.
    intent.removeExtra("DEEP_LINK_URL")

    if (section == "notifications") {
        showFragment(
            OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.PushNotifications)
        )
        return
    }
    if (section == "biometrics") {
        showFragment(
            OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.Settings)
        )
        return
    }
    if (section == "message-center") {
        var messageId: String? = null
        // The message id stays null when the extra is absent, and it is removed after reading so
        // it is not applied to a later call.
        if (intent.hasExtra("MESSAGE_CENTER_MESSAGE_ID")) {
            messageId = intent.getStringExtra("MESSAGE_CENTER_MESSAGE_ID")
            intent.removeExtra("MESSAGE_CENTER_MESSAGE_ID")
        }
        // Handle launching the message center or view message detail mfe's
        showFragment(
            OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.MessageCenter(messageId))
        )
        return
    }

    if (section == "login") {
        navigateToWelcome()
        return
    }

    if (section == "marketplace") {
        // The function returns straight after launching, so the tab switch happens later, once
        // accounts have loaded; because the coroutine runs in lifecycleScope, it ends with the
        // activity if that happens first.
        lifecycleScope.launch {
            session.publicState
                .collect { state ->
                    if (state.accountsLoadedAtLeastOnce) {
                        tabNavigator.selectTab(2)
                        tabNavigator.openMarketplace(link = deeplinkUrl)
                        // Cancels the launched coroutine, whose scope is the implicit receiver
                        // here, and so ends the collect after the first loaded state.
                        cancel()
                    }
                }
        }
        return
    }

    if (section == "blog-article") {
        // This local intent shadows the activity's own intent for the rest of the block.
        val intent = Intent(this, WebviewActivity::class.java)
        val url = Uri.parse(deeplinkUrl)
        intent.putExtra("TITLE", getString(R.string.msgcenter_blog_title))
        intent.putExtra("WEBLINK", getString(R.string.help_blog_deep_link))
        // Only the last path segment is forwarded; for a URL whose path ends in /articles/tips the
        // keyword is tips, and an empty deeplinkUrl gives null.
        intent.putExtra("BLOG_ARTICLE_KEYWORD", url.lastPathSegment)
        intent.putExtra("SCREEN", "BLOG")
        startActivity(intent)
        return
    }

    // Same WebviewActivity extras as blog-article, but without a keyword.
    if (section == "blog") {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("TITLE", getString(R.string.msgcenter_blog_title))
        intent.putExtra("WEBLINK", getString(R.string.help_blog_deep_link))
        intent.putExtra("SCREEN", "BLOG")
        startActivity(intent)
        return
    }

    if (section == "homelocator") {
        lifecycleScope.launch {
            session.publicState
                .collect { state ->

                    if (state.accountsLoadedAtLeastOnce) {
                        // Picks the first account whose isHomeNetwork is true and selects it
                        // before opening anything.
                        val account = session.getAccounts().firstOrNull { it.isHomeNetwork }

                        account?.let {
                            session.selectAccount(it)

                            // The STORE_LOCATOR flag chooses between an overlay that loads a web
                            // page and the native LocatorActivity filtered by the network
                            // category.
                            if (featureStore.isFeatureEnabled(Feature.STORE_LOCATOR)) {

                                showFragment(
                                    OverlayFragment.newInstance(
                                        OverlayFragment.Companion.RootDestination.MfeItem(
                                            getString(R.string.home_settings),
                                            "https://www.retailcredit.example/financing/home/locations?sitecode=ac000n011"
                                        )
                                    )
                                )
                            } else {
                                // A qualified this is needed because inside launch the unqualified
                                // this is the CoroutineScope, not a Context.
                                val intent = Intent(this@handleDeeplink, LocatorActivity::class.java)
                                intent.putExtra("TITLE", getString(R.string.home_settings))
                                intent.putExtra("SCREEN", "LOCATOR")
                                intent.putExtra("CARD_CATEGORY", Account.Network.HOME)
                                startActivity(intent)
                            }


                        }
                        // Placed outside let, so the coroutine stops after the first loaded state
                        // even when no matching account exists, and in that case nothing is shown.
                        cancel()
                    }
                }
        }
        return
    }

    if (section == "carcarelocator") {
        lifecycleScope.launch {
            session.publicState
                .collect { state ->

                    if (state.accountsLoadedAtLeastOnce) {
                        // Matches on isAutoNetwork, while the branch below matches on
                        // isCarCareProduct; apart from that, both branches open the same
                        // destinations.
                        val account = session.getAccounts().firstOrNull { it.isAutoNetwork }
                        account?.let {
                            session.selectAccount(it)

                            if (featureStore.isFeatureEnabled(Feature.STORE_LOCATOR)) {

                                showFragment(
                                    OverlayFragment.newInstance(
                                        OverlayFragment.Companion.RootDestination.MfeItem(
                                            getString(R.string.home_settings),
                                            "https://www.retailcredit.example/financing/car-care/locations?sitecode=ac000n013"
                                        )
                                    )
                                )
                            } else {
                                val intent = Intent(this@handleDeeplink, LocatorActivity::class.java)
                                intent.putExtra("TITLE", getString(R.string.home_settings))
                                intent.putExtra("SCREEN", "LOCATOR")
                                intent.putExtra("CARD_CATEGORY", Account.Network.AUTO)
                                startActivity(intent)
                            }

                        }
                        cancel()
                    }
                }
        }
        return
    }

    // Both section names lead to the same branch.
    if (section == "carcareatlocator" || section == "carcaredtlocator") {
        lifecycleScope.launch {
            session.publicState
                .collect { state ->

                    if (state.accountsLoadedAtLeastOnce) {
                        val account = session.getAccounts().firstOrNull { it.isCarCareProduct }
                        account?.let {
                            session.selectAccount(it)

                            if (featureStore.isFeatureEnabled(Feature.STORE_LOCATOR)) {

                                showFragment(
                                    OverlayFragment.newInstance(
                                        OverlayFragment.Companion.RootDestination.MfeItem(
                                            getString(R.string.home_settings),
                                            "https://www.retailcredit.example/financing/car-care/locations?sitecode=ac000n013"
                                        )
                                    )
                                )
                            } else {
                                val intent = Intent(this@handleDeeplink, LocatorActivity::class.java)
                                intent.putExtra("TITLE", getString(R.string.home_settings))
                                intent.putExtra("SCREEN", "LOCATOR")
                                intent.putExtra("CARD_CATEGORY", Account.Network.AUTO)
                                startActivity(intent)
                            }

                        }
                        cancel()
                    }
                }
        }
        return
    }


    // Waits for accounts to load but selects no account before showing the statements overlay.
    if (section == "estatements") {
            lifecycleScope.launch {
                session.publicState
                    .collect { state ->

                        if (state.accountsLoadedAtLeastOnce) {
                            showFragment(
                                OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.ManageStatements)
                            )
                            cancel()
                        }
                    }
            }
        return
    }

    if (section == "statements") {
        // The account summary reads the selected account, so it waits for accounts to load, then opens once.
        lifecycleScope.launch {
            session.publicState.collect { state ->
                if (state.accountsLoadedAtLeastOnce) {
                    // The pending flag is set before the summary is shown, so it is already in
                    // place when the summary checks it.
                    deepLinkHandler.openStatements(shouldRefreshCache = true)
                    showFragment(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.AccountSummary))
                    cancel()
                }
            }
        }
        return
    }

    if (section == "more") {
        // Unlike marketplace, this tab switch happens at once, without waiting for accounts.
        tabNavigator.selectTab(3)
        return
    }
}

/**
 * Helper function for the Replace fragment operation
 */
private fun MainActivity.showFragment(fragment: Fragment) {
    addOrReplaceFragment(
        supportFragmentManager, R.id.root_layout, fragment, addToBackStack = false, isReplacing = true
    )
}

/**
 * Carries a statements deep link across to the account summary, which opens the statements once
 * they have loaded. Each pending link is handed out once.
 */
class DeepLinkHandler {
    /**
     * Set by openStatements and cleared by hasStatementsDeepLink; it starts false.
     */
    private var statementsDeepLinkPending = false

    /** [shouldRefreshCache] is always true here: a deep link shows freshly loaded statements. */
    fun openStatements(shouldRefreshCache: Boolean) {
        // Passing false clears a link that is still pending instead of adding one.
        statementsDeepLinkPending = shouldRefreshCache
    }

    /**
     * Returns the stored value and then resets it, so after openStatements(true) the first call
     * gives true and the next gives false.
     */
    fun hasStatementsDeepLink(): Boolean = statementsDeepLinkPending.also { statementsDeepLinkPending = false }
}
