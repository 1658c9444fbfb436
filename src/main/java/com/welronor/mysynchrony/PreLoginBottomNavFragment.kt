/*
 * Builds the tab screen shown before sign-in. On attach it injects its fields and writes a
 * pre-login flag to shared preferences. It then lays out a child fragment container above a
 * Compose bottom bar. The bar reads the hidden and position flows from the view model. Only the
 * marketplace tab changes the position, to 2; the other three tabs dispatch a back press. The
 * marketplace fragment is added only on first creation; after recreation the child fragment
 * manager restores it.
 */
package com.welronor.mysynchrony

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import com.welronor.mysynchrony.navigation.MarketplaceFragment
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import javax.inject.Inject

/**
 * The tabs shown before sign-in ("explore offers"): only the marketplace works without an
 * account, so the other tabs lead back to the sign-in screen.
 */
class PreLoginBottomNavFragment : Fragment() {

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    /**
     * Scoped to this fragment, so the hidden and position values survive configuration changes but
     * not removal of the fragment.
     */
    private val viewModel: PreLoginBottomNavViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before the next line, because sharedPrefs is a lateinit field and
        // reading it earlier throws.
        BaseApplication.daggerComponent.inject(this)
        sharedPrefs.put("IS_PRELOGIN", true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The id must match the one passed to replace below, or the child transaction has no
        // container to attach the marketplace fragment to.
        val tabContainer = FragmentContainerView(context).apply { id = R.id.fragment_container }
        val bar = ComposeView(context).apply {
            setContent {
                // collectAsState recomposes the bar whenever either flow emits a new value.
                val hidden by viewModel.hidden.collectAsState()
                val position by viewModel.position.collectAsState()
                // When hidden, nothing is drawn, so the bar's WRAP_CONTENT height collapses and
                // the tab container takes the whole column.
                if (!hidden) {
                    // This goes through the activity's back handlers, the same path as the system
                    // back button.
                    val backToSignIn = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                    BottomNav(
                        onAccountsClick = backToSignIn,
                        onPaymentsClick = backToSignIn,
                        onMarketplaceClick = { viewModel.setPosition(2) },
                        onMoreClick = backToSignIn,
                        selectedIndex = position,
                    )
                }
            }
        }
        // savedInstanceState is null only on first creation, so the marketplace fragment is not
        // added twice after recreation.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, MarketplaceFragment()).commit()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 gives the container all the height left after the bar is
            // measured.
            addView(tabContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
