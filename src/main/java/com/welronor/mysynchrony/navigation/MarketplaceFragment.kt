/*
 * Hosts the marketplace Compose app in a bottom-navigation tab. Dagger fills the injected fields
 * in onAttach, before Content composes. Content then works out the sign-in state from the parent
 * fragment's type, follows the parent's deep link as Compose state, and passes the API clients,
 * host name, account client ids and feature flags to MarketplaceApp.
 */
package com.welronor.mysynchrony.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.ui.MarketplaceApp
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BottomNavFragment
import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.PreLoginBottomNavFragment
import com.welronor.mysynchrony.SyfEnvInfo
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.utils.getApptimizeFeatureFlags
import javax.inject.Inject

/**
 * The marketplace tab: hosts the marketplace app with the signed-in (or, before sign-in,
 * anonymous) API clients and opens it at the link a deep link handed over.
 */
internal class MarketplaceFragment : ComposeFragment() {

    @Inject
    lateinit var oneRing: OneRing

    @Inject
    lateinit var syfEnvInfo: SyfEnvInfo

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * A PreLoginBottomNavFragment parent means signed out; any other parent, or none, counts as
     * signed in.
     */
    private val isPrelogin: Boolean get() = parentFragment is PreLoginBottomNavFragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.daggerComponent.inject(this)
    }

    @Composable
    override fun Content() {
        val bottomNav = parentFragment as? BottomNavFragment
        // Any missing step in the chain, such as a parent that is not a BottomNavFragment, ends in
        // an empty string; collectAsState recomposes when the link changes.
        val deeplinkUrl = bottomNav?.viewModel?.getDeeplinkUrl()?.collectAsState()?.value ?: ""
        val prelogin = isPrelogin
        MarketplaceApp(
            anonCreditClient = oneRing.creditAnonClient,
            authCreditClient = oneRing.creditAuthClient,
            isPrelogin = prelogin,
            hostName = syf.environment.apigeeDomain,
            onSignInClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            brandName = session.publicState.value.accounts.values.map { it.clientId },
            deeplinkUrl = deeplinkUrl,
            isLoggedIn = !prelogin,
            apptimizeFlags = getApptimizeFeatureFlags(),
        )
    }
}
