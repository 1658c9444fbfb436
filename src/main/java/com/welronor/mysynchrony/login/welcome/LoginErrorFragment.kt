/*
 * Shows a login error either as a full-screen page or as a bottom sheet the user cannot hide, then
 * routes what happens on dismissal. newInstance puts a WebIdpError and a back-navigation flag into
 * the fragment arguments. onAttach injects dependencies, gets the activity-scoped WelcomeViewModel
 * and reads both values back, so Content sees them when it runs. Content picks the full-screen
 * page for CustomerSupport and the sheet for everything else, and both hand dismissal to
 * dismissError. The file-level opt-in covers the experimental material3 sheet state API used here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import javax.inject.Inject
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.RecordNavigationBreadCrumb
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.body1Regular
import com.welronor.mysynchrony.ui.headline5
import com.welronor.mysynchrony.ui.textButton
import kotlinx.coroutines.delay

/**
 * Create this through newInstance, because onAttach calls requireArguments, which throws when no
 * arguments bundle was set.
 */
class LoginErrorFragment : ComposeFragment() {

    /**
     * Filled by the Dagger component in onAttach; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained with requireActivity() as owner, so fragments that request it from the same
     * activity and factory get this same instance.
     */
    private lateinit var welcomeViewModel: WelcomeViewModel

    /**
     * Null when the argument is missing or is not a WebIdpError; Content then falls back to the
     * bottom sheet.
     */
    private var webIdpError: WebIdpError? = null
    /**
     * False when the argument is absent.
     */
    private var shouldNavigateBack: Boolean = false

    @Composable
    override fun Content() {
        // The null and else branches render the same sheet; only CustomerSupport gets the
        // full-screen page.
        when (webIdpError) {
            WebIdpError.CustomerSupport -> WebIdPErrorScreen { dismissError() }
            null -> showErrorDialog { dismissError() }
            else -> showErrorDialog { dismissError() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come before the ViewModelProvider call, which needs viewModelFactory.
        BaseApplication.daggerComponent.inject(this)
        welcomeViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            WelcomeViewModel::class.java
        )

        val bundle = requireArguments()
        // API 33 added a class-checked getParcelable overload; older releases use the deprecated
        // untyped call, and the safe cast gives null instead of throwing on a different type.
        webIdpError = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ERROR_PAYLOAD_KEY, WebIdpError::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(ERROR_PAYLOAD_KEY) as? WebIdpError
        }
        shouldNavigateBack = requireArguments().getBoolean(SHOULD_NAVIGATE_BACK, false)
    }

    /**
     * When shouldNavigateBack is true, pops the latest entry of parentFragmentManager's back
     * stack; otherwise it leaves the stack alone and asks the shared view model to show brand
     * search with a search started.
     */
    private fun dismissError() {
        if (shouldNavigateBack) {
            parentFragmentManager.popBackStack()
        } else {
            welcomeViewModel.showBrandSearch(shouldInitiateSearch = true)
        }
    }

    companion object {

        private const val ERROR_PAYLOAD_KEY = "WEB_IDP_ERROR"
        private const val SHOULD_NAVIGATE_BACK = "SHOULD_NAVIGATE_BACK"

        /**
         * Example: newInstance(WebIdpError.CustomerSupport) stores the error and false, so Content
         * shows the full-screen page and dismissing it starts a brand search.
         */
        fun newInstance(
            webIdpError: WebIdpError,
            shouldNavigateBack: Boolean = false
        ): LoginErrorFragment {
            val fragment = LoginErrorFragment()
            val bundle = Bundle()
            bundle.putParcelable(ERROR_PAYLOAD_KEY, webIdpError)
            bundle.putBoolean(SHOULD_NAVIGATE_BACK, shouldNavigateBack)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/**
 * The state rejects every change to Hidden, so the sheet stays open until onErrorClick moves the
 * user elsewhere.
 */
@Composable
private fun showErrorDialog(onErrorClick: () -> Unit) {
    RecordNavigationBreadCrumb("RC Login Error")
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue -> sheetValue != SheetValue.Hidden }
    )
    // Keyed on Unit, so this runs once when first composed and not again on recomposition.
    LaunchedEffect(Unit) {
        // Short pause before the sheet is expanded
        delay(250)
        // Because skipPartiallyExpanded is true, show() opens the sheet straight to fully
        // expanded.
        bottomSheetState.show()
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
        // The empty onDismissRequest adds no other way to close the sheet.
        SyfModalBottomSheet(onDismissRequest = {},
            sheetState = bottomSheetState,
            shape = RectangleShape,
            dragHandle = null,
            content = {ErrorDialogContent(onErrorClick)}
        )
    }
}

/**
 * Fixed error title, not-registered message and info icon, with one Got it button that calls
 * onGotItClick.
 */
@Composable
private fun ErrorDialogContent(onGotItClick: () -> Unit){
    BottomSheetDialogConfirmationContent(
        title = stringResource(id = R.string.common_error),
        description = stringResource(id = R.string.login_error_not_registered),
        painter = painterResource(id = R.drawable.ic_small_info),
        positiveButtonText = stringResource(id = R.string.common_got_it),
        onPositiveClick = onGotItClick
    )
}

/**
 * Full-width text button with fixed padding; WebIdPErrorScreen uses it below its message.
 */
@Composable
fun GotItButton(onGotItClick: () -> Unit){
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top) {
        textButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.common_got_it),
            onClick = { onGotItClick() },
        )
    }
}

/**
 * Both the small Close icon button and Got it call onDismiss, so the page gives two routes to the
 * same dismissal.
 */
@Composable
fun WebIdPErrorScreen(onDismiss: () ->Unit){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center){
                Image(
                    painter = painterResource(id = R.drawable.ic_close_large),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
                // align centers the button inside the Box, so it sits over the middle of the large
                // image.
                IconButton(onClick = { onDismiss() }, modifier = Modifier.align(Alignment.Center)) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = Color.White, modifier = Modifier.size(10.dp))
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.web_login_id_p_error_title),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.syfDarkGray),
                textAlign = TextAlign.Center,
                style = headline5()
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.web_login_id_p_login_error),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = colorResource(id = R.color.darkGrayTextColor),
                textAlign = TextAlign.Center,
                style = body1Regular())
        }
        GotItButton(onDismiss)
    }
}
