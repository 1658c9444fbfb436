/*
 * Shows a web-based screen inside a Compose fragment and reports how it was closed. The arguments
 * set by newInstance carry an MfeDetails, an optional request key and a loader flag, and
 * onCreateView builds the view model from those details through the injected factory. Content
 * draws MfeWebView from the view model's state, passes each loaded URL back as an action, and
 * shows an exit dialog while the state asks for one. Back presses and the toolbar close icon only
 * ask for that dialog. The fragment leaves only through dismissWithResult, which posts results to
 * the parent fragment manager and pops a back stack.
 */
package com.welronor.mysynchrony.mfe

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.ui.ExitConfirmationDialog
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class MfeWebViewFragment : ComposeFragment() {

    @Inject
    lateinit var oneTrustHandler: OneTrustSDkEventHandler

    @Inject
    lateinit var viewModelFactory: MfeViewModelFactory
    lateinit var viewModel: MfeViewModel

    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private lateinit var appBarTitle: String
    /**
     * Read lazily from the arguments on first use; it is null when the key is absent or was stored
     * as null, and then dismissWithResult posts no keyed result.
     */
    private val requestKey: String? by lazy { readRequestKey(this) }

    /**
     * getBoolean returns false when the argument is missing, but newInstance always stores it and
     * defaults it to true.
     */
    private val loaderState:Boolean by lazy{
          readLoaderState(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, which uses viewModelFactory, and before Content, which
        // uses oneTrustHandler.
        BaseApplication.daggerComponent.inject(this)
    }

    /**
     * Results posted under the request key; Close holds the URL that triggered closing, or null
     * when the user confirmed exit in the dialog.
     */
    sealed class Result : Parcelable

    @Parcelize
    data class Close(val closeUrl: String? = null) : Result()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Enabled from the start, so every back press opens the confirmation sheet instead of
         * popping the fragment.
         */
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        }
        /**
         * onViewCreated adds it again with viewLifecycleOwner, and remove() in onDestroyView
         * detaches it from the dispatcher.
         */
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // checkNotNull throws IllegalStateException when "mfe_details" is missing, so the
        // arguments must contain that key, as newInstance provides.
        val mfeDetails =
            checkNotNull(arguments?.getParcelable<MfeDetails>("mfe_details"))
        appBarTitle = mfeDetails.title
        viewModel = viewModelFactory.create(mfeDetails)
        requireOverlayFragment().showToolbar()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireOverlayFragment().toolbar.setNavigationIcon(R.drawable.ic_close_pda_24px)
        requireOverlayFragment().toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun getTitle(): String = appBarTitle

    @Composable
    override fun Content() {
        // Remembered, so all cookies are cleared and flushed only on the first composition of
        // Content.
        remember {
            CookieManager.getInstance().run {
                removeAllCookies(null)
                flush()
            }
        }
        val state by viewModel.state.collectAsState()
        // Keeps getTitle() in step with the latest state title.
        appBarTitle = state.mfeDetails.title
        MfeWebView(
            url = state.mfeDetails.url,
            jsContent = state.mfeDetails.jsContent,
            onUrlLoad = ::handleUrlLoaded,
            oneTrustHandler = oneTrustHandler,
            loaderState = loaderState
        )
        if (state.showConfirmDialog) {
            ExitConfirmationDialog(
                onDismiss = { viewModel.onAction(MfeViewModel.Action.HideConfirmCancelSheet) },
                onConfirm = ::confirmExit
            )
        }
        // Keyed on closeRequested, so the effect runs again only when that value changes; a True
        // value dismisses with its closeUrl, and any other value does nothing.
        LaunchedEffect(state.closeRequested) {
            (state.closeRequested as? MfeViewModel.CloseRequested.True)
                ?.let { dismissWithResult(it.closeUrl) }
        }
    }

    private fun readRequestKey(fragment: MfeWebViewFragment): String? {
        val values = fragment.requireArguments()
        return values.getString("mfeRequestKey")
    }
    private fun readLoaderState(fragment: MfeWebViewFragment): Boolean {
        val values = fragment.requireArguments()
        return values.getBoolean("mfeLoaderState")
    }




    /**
     * Turns the Uri into its string form before handing it to the view model as an action.
     */
    private fun handleUrlLoaded(uri: Uri) {
        viewModel.onAction(MfeViewModel.Action.UrlLoaded(uri.toString()))
    }

    /**
     * An exit confirmed in the dialog closes with a null closeUrl.
     */
    private fun confirmExit() = dismissWithResult()

    private fun onNavigationClick(view: View) = showConfirmCancelSheet()

    /**
     * With requestKey "k" and one back-stack entry, Close(closeUrl) is posted under "k", then
     * "close" under "mfeAction", and the parent manager is popped. With no entries, only the keyed
     * result is sent and the activity's manager is popped instead.
     */
    private fun dismissWithResult(closeUrl: String? = null) {
        requestKey?.let { key ->
            val payload = bundleOf("mfeEventType" to Close(closeUrl))
            parentFragmentManager.setFragmentResult(key, payload)
        }
        if (parentFragmentManager.backStackEntryCount > 0) {
            sendCloseResult()
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }
    /**
     * This result is sent only on the parent-back-stack path, so listeners on "mfeAction" get
     * nothing when the activity's manager is popped.
     */
    private fun sendCloseResult() {
        val bundle = Bundle().apply { putString("mfeEventType", "close") }
        parentFragmentManager.setFragmentResult("mfeAction", bundle)
    }

    private fun onBackPressed() = showConfirmCancelSheet()

    private fun showConfirmCancelSheet() {
        viewModel.onAction(MfeViewModel.Action.ShowConfirmCancelSheet)
    }

    companion object {
        /**
         * Writes the three argument keys that onCreateView, requestKey and loaderState read back;
         * no jsContent is passed into MfeDetails here.
         */
        fun newInstance(
            title: String,
            url: String,
            showCloseConfirm: Boolean = false,
            requestKey: String? = null,
            loaderState: Boolean = true,
        ): MfeWebViewFragment = MfeWebViewFragment().apply {
            arguments = bundleOf(
                "mfeRequestKey" to requestKey,
                "mfe_details" to MfeDetails(
                    title = title,
                    url = url,
                    showCloseConfirm = showCloseConfirm
                ),
                "mfeLoaderState" to loaderState
            )
        }

    }
}
