/*
 * Hosts the signed-in screen: a bottom navigation fragment in the main container, with deep links
 * handled on creation and again on each new intent. onCreate injects dependencies, installs the
 * back-stack listener, attaches the bottom navigation synchronously, waits for accounts to load to
 * pick the post-login tab, and only then handles the deep link. The back-stack listener keeps only
 * the top fragment with a view visible. Both sign-out paths call the view model's logout before
 * leaving the screen.
 */
package com.welronor.mysynchrony

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.login.welcome.WelcomeActivity
import com.welronor.mysynchrony.navigation.DeepLinkHandler
import com.welronor.mysynchrony.navigation.addOrReplaceFragment
import com.welronor.mysynchrony.navigation.handleDeeplink
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    @Inject
    lateinit var mainAnalyticsHelper: AnalyticsHelper

    @Inject
    lateinit var statementsRepository: StatementsRepository

    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler

    private val bottomNavFragment by lazy { BottomNavFragment() }

    /** Tab switching for deep links goes through the bottom navigation. */
    val tabNavigator: BottomNavFragment get() = bottomNavFragment

    /**
     * The factory lambda is read lazily, so this view model must not be touched before injection
     * in onCreate.
     */
    val mainViewModel: MainViewModel by viewModels { viewModelFactory }

    val bottomNavViewModel: BottomNavViewModel by viewModels { viewModelFactory }

    override fun getLayoutId() = R.layout.activity_main

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        BaseApplication.daggerComponent.inject(this)

        setupBackStackListener()
        showBottomNavFragment()
        handlePreLoginDestination()
        // Runs last, after the bottom navigation is attached, so a deep link can switch tabs.
        this.handleDeeplink()
    }

    override fun onNewIntent(
        intent: Intent
    ) {
        super.onNewIntent(intent)
        // Stores the new intent so later reads of intent see its extras, not the launch ones.
        setIntent(intent)
        this.handleDeeplink()
    }

    override fun initialize() {}

    private fun setupBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener {
            updateBackStackVisibility()
        }
    }

    /**
     * Shows the top-most fragment that has a view and hides every other fragment
     * once the animation delay has passed.
     */
    private fun updateBackStackVisibility() {
        // last throws NoSuchElementException when no fragment has a view.
        val lastFragment = supportFragmentManager.fragments.last { (it.view != null) }

        supportFragmentManager.fragments.forEach {
            if (it == lastFragment) {
                it.view?.visibility = View.VISIBLE
            } else {
                // Hiding waits out the animation so an outgoing fragment stays visible while it
                // animates.
                lifecycleScope.launch {
                    delay(resources.getInteger(R.integer.animation_duration).toLong())
                    // Re-checks after the delay: a fragment that became top again meanwhile is not
                    // hidden.
                    if (it != supportFragmentManager.fragments.lastOrNull { f -> f.view != null }) {
                        it.view?.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun handlePreLoginDestination() {
        // Absent extra gives tab 0.
        val postLoginNavPosition = intent.getIntExtra("POST_LOGIN_NAVPOSITION", 0)

        lifecycleScope.launch {
            // Collection continues on every state change until the first state with accounts
            // loaded.
            session.publicState.collect { sessionState ->
                if (sessionState.accountsLoadedAtLeastOnce) {
                    bottomNavViewModel.setSelectedTab(postLoginNavPosition)

                    cancel() // Cancel the coroutine after accounts are loaded
                }
            }
        }
    }

    /** Signing out from the app also revokes the session on the backend. */
    override fun logout(context: Context) {
        mainViewModel.logout()
        super.logout(context)
    }

    fun navigateToWelcome(
        initiateUSILogin: Boolean = false
    ) {
        // Session is cleared before the welcome screen starts; finish then drops this activity.
        mainViewModel.logout()
        clearSessionData()

        val intent = Intent(this, WelcomeActivity::class.java).apply {
            // CLEAR_TOP removes activities above an existing WelcomeActivity instead of stacking
            // another.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("direct_to_login", true)
            putExtra("okToShowPsccBiometrics", false)
            putExtra("UNIVERSAL_SIGN_INITIATE_LOGIN_FLOW", initiateUSILogin)
        }

        startActivity(intent)
        finish()
    }

    private fun showBottomNavFragment() {
        // Not added to the back stack, so back presses never pop the bottom navigation.
        addOrReplaceFragment(
            fragmentManager = supportFragmentManager,
            containerViewId = R.id.container,
            fragment = bottomNavFragment,
            addToBackStack = false
        )
        // Attached now, so a deep link handled in this onCreate can switch tabs
        supportFragmentManager.executePendingTransactions()
    }
}
