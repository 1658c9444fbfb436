/*
 * Builds the signed-in screen as a vertical stack: a toolbar, a container that holds the current
 * tab's fragment, and a Compose bottom bar. Taps on the bar write a tab index into the shared view
 * model, and a collector tied to the view lifecycle reads that index back and swaps the child
 * fragment. The Compose side also reads the UI state to show, log and dismiss the notification
 * permission sheet. If the permission is denied, it offers a snackbar that opens the app's
 * notification settings. Injection in onAttach must finish before the view model is first read,
 * because the view model's factory is vmFactory.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.welronor.mysynchrony

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.di.VMFactory
import com.welronor.mysynchrony.makepayment.SelectPaymentCardFragment
import com.welronor.mysynchrony.more.MoreMenuFragment
import com.welronor.mysynchrony.multiaccount.MultiAccountJetpackFragment
import com.welronor.mysynchrony.navigation.MarketplaceFragment
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import javax.inject.Inject
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource

import com.welronor.mysynchrony.login.welcome.MultiLoginAnalytics
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet

import kotlinx.coroutines.launch

/**
 * Shows the push notifications permission sheet when the UI state asks for it.
 */
@Composable
private fun FirstLoginDialogs(
    uiState: BottomNavViewModel.UiState,
    snackBarHostState: SnackbarHostState,
    onNotificationPromptDismissed: (Boolean) -> Unit
) {
    // A move to Hidden is refused while the state still asks for the prompt; any other sheet value
    // is accepted.
    fun canDismissSheet(sheetValue: SheetValue) =
        if (sheetValue == SheetValue.Hidden) !uiState.showNotificationPrompt else true

    val analyticsHelper = LocalAnalyticsHelper.current

    // Keyed on the flag, so the prompt is logged each time the flag turns true, not on every
    // recomposition.
    LaunchedEffect(uiState.showNotificationPrompt) {
        if (uiState.showNotificationPrompt) {
            with(MultiLoginAnalytics) { analyticsHelper.trackNotificationsPrompt() }
        }
    }
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = ::canDismissSheet,
        )
    // Composed after the prompt too, so its permission launcher is still there when the result comes.
    NotificationSheet(
        uiState,
        modalBottomSheetState,
        snackBarHostState,
        onNotificationPromptDismissed
    )
}

@Composable
fun NotificationSheet(
    uiState: BottomNavViewModel.UiState,
    sheetState: SheetState,
    snackBarHostState: SnackbarHostState,
    onNotificationPromptDismissed: (Boolean) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val message = stringResource(R.string.multi_login_notification_prompt_denied_message)
    val buttonLabel = stringResource(R.string.action_label_generic_settings)

    // Only a denial shows the snackbar. Its duration is Indefinite, so it stays until the user
    // acts on it or dismisses it; choosing the action opens this package's notification settings
    // as a new task.
    fun showDeniedSnackbar(granted: Boolean) {
        if (!granted) {
            coroutineScope.launch {
                if (snackBarHostState.showSnackbar(message, buttonLabel, duration = SnackbarDuration.Indefinite) == SnackbarResult.ActionPerformed) {
                    context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
                }
            }
        }
    }

    // The launcher's callback gets the user's answer to the system permission dialog and passes it
    // to showDeniedSnackbar.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { isGranted -> showDeniedSnackbar(isGranted) }
    // The sheet is shown only while the state asks for it; a dismiss request reports false, as a
    // refusal would.
    if (uiState.showNotificationPrompt) {
        SyfModalBottomSheet(onDismissRequest = { onNotificationPromptDismissed(false) },
            sheetState = sheetState,
            content = {
                PushNotificationPrompt({ result ->
                    if (result) {
                        // On acceptance the system request is launched before the dismissal
                        // callback runs, so the launcher is still registered when the answer
                        // arrives.
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    onNotificationPromptDismissed(result)
                }, sheetState)
            })
    } else {
        // Runs once each time this branch enters composition, hiding the sheet state after the
        // prompt flag has gone false.
        LaunchedEffect(Unit) {
            sheetState.hide()
        }
    }
}

/**
 * The signed-in shell: a toolbar, the selected tab's screen and the bottom navigation bar
 * (0 accounts, 1 payments, 2 marketplace, 3 more), plus the first-login prompts.
 */
class BottomNavFragment : Fragment() {

    /**
     * The injected fields are filled by the application's component in onAttach; they are unset
     * before that.
     */
    @Inject
    lateinit var vmFactory: VMFactory

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    lateinit var toolbar: Toolbar

    /** Shared with MainActivity, which picks the first tab once accounts have loaded. */
    val viewModel: BottomNavViewModel by createViewModelLazy(
        BottomNavViewModel::class,
        BottomNavFragmentActivityViewModelStore(this),
        BottomNavFragmentActivityCreationExtras(null, this),
    ) { vmFactory }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // This must run before viewModel is first accessed, since the lazy delegate asks vmFactory
        // to create it.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false flag limits the callbacks to direct child fragments, such as the tab
        // fragments, and skips their own nested children.
        childFragmentManager.registerFragmentLifecycleCallbacks(BottomNavFragmentLifecycleCallbacks(this), false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        toolbar = Toolbar(context)
        // This id is the target that showTab replaces into.
        val tabContainer = FragmentContainerView(context).apply { id = R.id.fragment_container }
        val bar = ComposeView(context).apply {
            setContent {
                // Both values are collected as Compose state, so the bar recomposes whenever the
                // UI state or the selected tab changes.
                val uiState by viewModel.getState().collectAsState()
                val selectedTab by viewModel.getSelectedTab().collectAsState()
                val snackBarHostState = remember { SnackbarHostState() }
                CompositionLocalProvider(LocalAnalyticsHelper provides analyticsHelper) {
                    Column {
                        SnackbarHost(snackBarHostState)
                        BottomNav(
                            onAccountsClick = { viewModel.setSelectedTab(0) },
                            onPaymentsClick = { viewModel.setSelectedTab(1) },
                            onMarketplaceClick = { viewModel.setSelectedTab(2) },
                            onMoreClick = { viewModel.setSelectedTab(3) },
                            selectedIndex = selectedTab,
                            shouldShowSparkle = uiState.showTabBarSparkle,
                            onSparkleAnimationFinished = { viewModel.dismissTabBarSparkle() },
                        )
                        FirstLoginDialogs(uiState, snackBarHostState) { viewModel.dismissNotificationPrompt() }
                    }
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 gives the container all the height left between the toolbar
            // and the bar.
            addView(tabContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Declared outside repeatOnLifecycle so it survives stop and start. If tab 1 is shown
            // and the app returns from the background, a repeated 1 is skipped and the fragment is
            // kept; a later tap on tab 2 replaces it.
            var shownPosition: Int? = null
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getSelectedTab().collect { position ->
                    if (position != shownPosition) {
                        shownPosition = position
                        showTab(position)
                    }
                }
            }
        }
    }

    /**
     * The tab is only switched through the view model, so programmatic and tapped selections
     * follow the same path into showTab.
     */
    fun selectTab(position: Int) {
        viewModel.setSelectedTab(position)
    }

    /** Opens the marketplace tab at the given marketplace link. */
    fun openMarketplace(link: String) {
        // The link is stored before the tab changes, so it is already in the view model when the
        // marketplace fragment is created.
        viewModel.setDeeplinkUrl(link)
        selectTab(2)
    }

    private fun showTab(position: Int) {
        // Any index outside 0 to 3 returns without touching the container. Each switch creates a
        // new fragment instance.
        val tab = when (position) {
            0 -> MultiAccountJetpackFragment()
            1 -> SelectPaymentCardFragment()
            2 -> MarketplaceFragment()
            3 -> MoreMenuFragment()
            else -> return
        }
        // A replace removes the previous tab fragment. The tag is built from the index, for
        // example "tab2", and commit applies the change asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, tab, "tab$position")
            .commit()
    }
}
