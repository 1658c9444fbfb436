/*
 * Renders the welcome sign-in screen in a fragment and routes its taps to the host activity,
 * analytics and a browser. SignInFragment binds an activity-scoped WelcomeViewModel in onAttach.
 * Content then hands click handlers to SignInView, which picks the portrait or landscape layout.
 * Both layouts stagger their blocks with SlideAnimation and matching alpha fades whose delays step
 * by 100 ms. Each of these is driven by its own showSignInAnimation flag, which flips once after
 * first composition. Paddings and line heights pass through nonScaledPadding and nonScaledSp, so
 * they change with the user's font scale.
 */
package com.welronor.mysynchrony.login.welcome

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.login.LoginAnalytics
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInAnalytics
import javax.inject.Inject
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.ui.LocalFeatureStore
import com.welronor.mysynchrony.ui.SyfOutlinedButton
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.button
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.isInitiallyVisible
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle2Regular
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.ui.theme.fontFamily

// Fragment showing Welcome Sign In Screen.
class SignInFragment: ComposeFragment() {

    /**
     * Supplied by Dagger in onAttach and read only there, to fetch the view model.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onAttach from the host activity's ViewModelProvider, so the fragment shares the
     * activity's instance. The click handlers read it, so they must not run before attach.
     */
    private lateinit var welcomeViewModel: WelcomeViewModel

    @Composable
    override fun Content() {
        // Biometric sign-in is never offered from here: isBiometricEnabled keeps its false
        // default, and its handler is doNothing. The California link records analytics first, then
        // opens the privacy page in a browser.
        SignInView(
            signInLabel = stringResource(R.string.sign_in_screen_description),
            onSignInClick = ::onSignInClicked,
            onBiometricSignIn = ::doNothing,
            onExploreOffersClick = ::onNoAccountClicked,
            onCaliforniaDNSSClick = {
                with(LoginAnalytics) { analyticsHelper.trackWelcomeCaliforniaDnssPolicyLink() }
                openUrl("https://www.lender.example/legal/privacy-policy#ccpa-do-not-share-sell")
            }
        )

        // Runs every time Content composes. The OneTrust UI appears whenever shouldShowConsentUi()
        // returns true.
        showOneTrustConsent()
    }

    /**
     * Handler for the biometric button, which this fragment never shows.
     */
    private fun doNothing() {
        // Intentionally empty.
    }

    /**
     * Asks the shared WelcomeViewModel to show the greeting, then records the tap.
     */
    private fun onSignInClicked() {
        welcomeViewModel.showGreeting()
        with(UniversalSignInAnalytics) { analyticsHelper.trackRegisterClick() }
    }

    /**
     * Records the tap before handing navigation to the host activity.
     */
    private fun onNoAccountClicked() {
        with(UniversalSignInAnalytics) { analyticsHelper.trackMarketplaceClick() }
        notifyWelcomeActivity()
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. If no installed app can handle it, the exception
     * is only recorded and the user sees nothing.
     */
    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            analyticsHelper.recordException(e)
        }
    }

    /**
     * Because of the optional cast, under any host other than WelcomeActivity this does nothing,
     * and the tap only produces its analytics event.
     */
    private fun notifyWelcomeActivity() {
        (requireActivity() as? WelcomeActivity)?.navigateToMarketplace()
    }

    /**
     * Injection has to run before viewModelFactory is read, and both must finish before any click
     * handler uses welcomeViewModel. The page view is recorded on every attach, so re-attaching
     * the fragment records it again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getDaggerComponent().inject(this)

        val activity: FragmentActivity = requireActivity()
        welcomeViewModel = ViewModelProvider(activity, viewModelFactory).get(WelcomeViewModel::class.java)
        with(UniversalSignInAnalytics) { analyticsHelper.trackPageView() }
    }

    /**
     * Only when the handler reports that consent UI is needed, shows the banner and then the
     * preference center, both on the host activity.
     */
    private fun showOneTrustConsent() {
        if (oneTrustEventHandler.shouldShowConsentUi()) {
            oneTrustEventHandler.showBanner(requireActivity())
            oneTrustEventHandler.showPreferenceCenter(requireActivity())
        }
    }
}

/**
 * Portrait layout: a column with a painted background. Its weighted upper part holds the logo,
 * promo paragraph and feature list, and the button section below it ends at the bottom of the
 * screen. The modifier parameter is applied to many children, not only the root; SignInView passes
 * none.
 */
@Composable
fun SignInScreen(
    modifier: Modifier = Modifier,
    signInLabel: String,
    isBiometricEnabled: Boolean,
    onSignInClick: () -> Unit,
    onBiometricSignIn: () -> Unit,
    onExploreOffersClick: () -> Unit,
    onCaliforniaDNSSClick: () -> Unit,
) {
    // Painting with FillBounds stretches the drawable over the whole screen, ignoring its aspect
    // ratio.
    Column(
        modifier = Modifier.fillMaxSize()
            .paint(
                painter = painterResource(id = R.drawable.background_lefthand_contents),
                contentScale = ContentScale.FillBounds
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight 1 gives this part all the height the button section leaves, which pushes the
        // buttons to the bottom.
        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //SignIn Title with Images
            SlideAnimation(delayMillis = 100) {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(bottom = nonScaledPadding(64.dp)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fades both logo images from 0 to 1 over 1000 ms after 100 ms, matching this
                    // block's slide. It reads its own showSignInAnimation state, separate from the
                    // one SlideAnimation reads.
                    val alpha by animateFloatAsState(
                        targetValue = if (showSignInAnimation()) 1f else 0f,
                        animationSpec = tween(
                            durationMillis = 1000,
                            delayMillis = 100,
                            easing = sharedEasing()
                        ), label = ""
                    )
                    // Text 1
                    Image(
                        painter = painterResource(id = R.drawable.icon_white_mysynchrony),
                        contentDescription = null,
                        modifier = modifier.padding(top = nonScaledPadding(76.dp)),
                        contentScale = ContentScale.None,
                        alpha = alpha
                    )

                    Spacer(Modifier.width(9.dp))

                    // Text 2
                    Image(
                        painter = painterResource(id = R.drawable.icon_white_portal),
                        contentDescription = null,
                        modifier = modifier.padding(top = nonScaledPadding(76.dp)),
                        contentScale = ContentScale.None,
                        alpha = alpha
                    )
                }
            }

            // Paragraph
            SlideAnimation(delayMillis = 200) {
                // The three strings become one paragraph with the middle part highlighted. The
                // bottom padding shrinks with font scale: 32 dp at scale 2 becomes 16 dp.
                MultiStyleText(
                    stringResource(R.string.lefthand_contents_signin_promo_txt_pink_bold_start),
                    stringResource(R.string.lefthand_contents_signin_promo_txt_pink_middle),
                    stringResource(R.string.lefthand_contents_signin_promo_txt_pink_bold_end),
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = nonScaledPadding(32.dp))
                )
            }

            // Sub Promo Body
            SlideAnimation(delayMillis = 300) {
                SignInSubContent()
            }
        }

        // Fade for the button section, delayed 400 ms so it starts with the last slide; it is
        // applied through graphicsLayer below.
        val alpha by animateFloatAsState(
            targetValue = if (showSignInAnimation()) 1f else 0f,
            animationSpec = tween(
                durationMillis = 1000,
                delayMillis = 400,
                easing = sharedEasing()           // ✅ Custom easing curve
            )
        )
        // SignIn Button
        SlideAnimation(delayMillis = 400) {
            Column(
                modifier = modifier.graphicsLayer {
                        // The alpha is read inside the layer block, so each animation frame
                        // updates the layer without recomposing the column.
                        this.alpha =alpha
                    }.padding(bottom = nonScaledPadding(59.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The sign-in button fills the row; when the biometric image is shown, weights
                    // 1 and .25 split the row between them.
                    textButton(
                        modifier = modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .weight(1f),
                        text = signInLabel,
                        containerColor = colorResource(id = R.color.primary_action),
                        color = colorResource(id = R.color.button_text_dynamic_primary_disable_show_keyboard),
                        onClick = onSignInClick
                    )
                    // False whenever the screen comes from SignInFragment, since SignInView's
                    // default is used.
                    if (isBiometricEnabled) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_face_init),
                            contentDescription = null,
                            modifier = Modifier
                                .width(48.dp)
                                .height(48.dp)
                                .padding(start = 16.dp)
                                .clip(RoundedCornerShape(5.dp))
                                .weight(.25f)
                                .background(Color.White)
                                .clickable(onClick = onBiometricSignIn),
                            contentScale = ContentScale.None
                        )
                    }
                }
                Spacer(modifier = modifier.height(16.dp))
                ExploreOffersButton(onExploreOffersClick = onExploreOffersClick)
                // Renders nothing unless the California feature flag is on.
                CaliforniaDNSSText(onCaliforniaDNSSClick = onCaliforniaDNSSClick)
            }
        }
    }
}

/**
 * Landscape layout: the logo on top, then a weighted Box where the scrollable promo paragraph and
 * the button column share the space, then a horizontally scrolling feature strip at the bottom.
 * Slides and fades run at 100, 200, 300 and 400 ms in that order.
 */
@Composable
fun SignInScreenLandscape(
    modifier: Modifier = Modifier,
    signInLabel: String,
    isBiometricEnabled: Boolean,
    onSignInClick: () -> Unit,
    onBiometricSignIn: () -> Unit,
    onExploreOffersClick: () -> Unit,
    onCaliforniaDNSSClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top gap shrinks with font scale: 54 dp at scale 1.5 becomes 36 dp.
        Spacer(modifier = modifier.height(nonScaledPadding(54.dp)))

        SlideAnimation(delayMillis = 100) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(bottom = nonScaledPadding(32.dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Logo fade over 1000 ms after 100 ms; unlike portrait, the images get no top
                // padding, because the spacer above gives the gap.
                val alpha by animateFloatAsState(
                    targetValue = if (showSignInAnimation()) 1f else 0f,
                    animationSpec =
                        tween(
                            durationMillis = 1000,
                            delayMillis = 100,
                            easing = sharedEasing()
                        )
                )
                // Text 1
                Image(
                    painter = painterResource(id = R.drawable.icon_white_mysynchrony),
                    contentDescription = null,
                    contentScale = ContentScale.None,
                    alpha = alpha
                )

                Spacer(Modifier.width(9.dp))

                // Text 2
                Image(
                    painter = painterResource(id = R.drawable.icon_white_portal),
                    contentDescription = null,
                    contentScale = ContentScale.None,
                    alpha = alpha
                )
            }
        }
        // Both children are placed in this one Box, the paragraph at the start and the button
        // column pinned to the end. They stay apart only while the width exceeds 375 dp plus 343
        // dp, that is 718 dp.
        Box(
            modifier = modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Paragraph
            SlideAnimation(delayMillis = 200) {
                // Scrolls the paragraph vertically when it is taller than the middle area, for
                // example at large font scales.
                Box(
                    modifier = modifier.fillMaxHeight().verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // A fixed 375 dp width, less 24 dp padding on each side, leaves 327 dp for the
                    // text.
                    MultiStyleText(
                        stringResource(R.string.lefthand_contents_signin_promo_txt_pink_bold_start),
                        stringResource(R.string.lefthand_contents_signin_promo_txt_pink_middle),
                        stringResource(R.string.lefthand_contents_signin_promo_txt_pink_bold_end),
                        modifier
                            .width(375.dp)
                            .padding(horizontal = 24.dp)
                    )
                }
            }

            // The button fade starts at 300 ms here, matching this block's slide, because in
            // landscape the feature strip takes the 400 ms slot.
            val alpha by animateFloatAsState(
                targetValue = if (showSignInAnimation()) 1f else 0f,
                animationSpec =
                    tween(
                        durationMillis = 1000,
                        delayMillis = 300,
                        easing = sharedEasing()
                    )
            )
            // SignIn Button
            SlideAnimation(delayMillis = 300) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Scrolls when the buttons and the DNSS text are taller than the available
                    // height.
                    Column(
                        modifier = modifier.verticalScroll(rememberScrollState())
                            .width(343.dp).fillMaxHeight().padding(top = 16.dp).graphicsLayer {
                                this.alpha = alpha
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 24.dp, end = 24.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            textButton(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 48.dp)
                                    .weight(1f),
                                text = signInLabel,
                                containerColor = colorResource(id = R.color.primary_action),
                                color = colorResource(id = R.color.button_text_dynamic_primary_disable_show_keyboard),
                                onClick = onSignInClick
                            )
                            // False when shown from SignInFragment, as in portrait.
                            if (isBiometricEnabled) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_face_init),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(48.dp)
                                        .height(48.dp)
                                        .padding(start = 16.dp)
                                        .clip(RoundedCornerShape(5.dp))
                                        .weight(.25f)
                                        .background(Color.White)
                                        .clickable(onClick = onBiometricSignIn),
                                    contentScale = ContentScale.None
                                )
                            }
                        }
                        Spacer(modifier = modifier.height(16.dp))
                        ExploreOffersButton(onExploreOffersClick = onExploreOffersClick)
                        CaliforniaDNSSText(onCaliforniaDNSSClick = onCaliforniaDNSSClick)
                    }
                }
            }
        }

        // Sub Promo Body
        SlideAnimation(delayMillis = 400) {
            // The last block in the order, sliding in after 400 ms.
            SignInSubContentLandscape()
        }
    }
}

/**
 * Returns a per-call visibility flag. It starts at isInitiallyVisible(), and a one-time
 * LaunchedEffect flips it right after the first composition; a false start turns true and starts
 * every animation keyed on it, while a true start turns false. Each caller remembers its own copy,
 * so SlideAnimation and each fade hold separate flags that flip in the same pass.
 */
@Composable
private fun showSignInAnimation(): Boolean {
    val initiallyVisible = isInitiallyVisible()
    var imageVisible by remember { mutableStateOf(initiallyVisible) }
    // Keyed on Unit, so it runs once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        imageVisible = !imageVisible
    }
    return imageVisible
}

/**
 * Slides content in over 1000 ms after delayMillis with the shared easing curve. Content is
 * composed only while the flag is true, so before the flip the block has no content.
 */
@Composable
private fun SlideAnimation(
    delayMillis: Int,
    content: @Composable () -> Unit,
) {
    // initialOffsetY returns 60 pixels whatever the height, so the block rises 60 px into place;
    // the outgoing state uses the default slide-out offset.
    AnimatedContent(
        targetState = showSignInAnimation(),
        transitionSpec = {
            slideInVertically(
                animationSpec = tween(
                    durationMillis = 1000,
                    delayMillis = delayMillis,
                    easing = sharedEasing()
                ),
                initialOffsetY = { 60 }
            ) togetherWith slideOutVertically(
                animationSpec = tween(
                    durationMillis = 1000,
                    delayMillis = delayMillis,
                    easing = sharedEasing()
                )
            )
        },
        label = ""
    ) { isVisible ->
        if (isVisible) {
            content()
        }
    }
}

/**
 * Joins three strings into one paragraph: the outer parts white and light, the middle part amber
 * and bold, all at 37 sp. It fades in over 1000 ms after 200 ms, matching its slide.
 */
@Composable
private fun MultiStyleText(firstPartText: String, secondPartText: String, thirdPartText: String, modifier: Modifier = Modifier) {
    val isVisible = showSignInAnimation()
    val animTextDuration = 1000
    val animTextDelay = 200
    val animTextEasing = sharedEasing()
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(
            durationMillis = animTextDuration,
            delayMillis = animTextDelay,
            easing = animTextEasing
        )
    )
    // At font scale 1.5 this is 28 sp, which renders as tall as 42 sp at scale 1. The 37 sp glyphs
    // still grow with the scale.
    val lineHeight42 = 42.nonScaledSp
    val paragraph = buildAnnotatedString {
        withStyle(style = ParagraphStyle(lineHeight = lineHeight42)) {
            withStyle(style = SpanStyle(color = Color.White, fontSize =37.sp, fontWeight = FontWeight.Light, fontFamily = fontFamily)) {
                append(firstPartText)
            }
            withStyle(style = SpanStyle(color = Color(0xFFFFC107), fontSize = 37.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily)) {
                append(secondPartText)
            }
            withStyle(style = SpanStyle(color = Color.White, fontSize = 37.sp, fontWeight = FontWeight.Light, fontFamily = fontFamily)) {
                append(thirdPartText)
            }
        }
    }
    Text(text = paragraph, modifier = modifier.graphicsLayer { this.alpha = alpha } )
}

/**
 * Portrait feature list: four icon-and-text rows in a vertically scrolling column, faded in after
 * 300 ms.
 */
@Composable
private fun SignInSubContent(modifier: Modifier = Modifier) {
    val isVisible = showSignInAnimation()
    val animTextDuration = 1000
    val animTextDelay = 300
    val animTextEasing = sharedEasing()
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(
            durationMillis = animTextDuration,
            delayMillis = animTextDelay,
            easing = animTextEasing
        )
    )
    // The vertical scroll lets the list fit into the height the weighted section leaves.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).fillMaxHeight().padding(start = 24.dp)
            .graphicsLayer { this.alpha = alpha },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SignInSubContentRow(
            iconRes = R.drawable.ic_lock,
            iconWidth = 22.dp,
            iconHeight = 22.dp,
            textRes = R.string.lefthand_contents_signin_promo_txt_sub1,
            rowBottomPadding = 16.dp
        )
        SignInSubContentRow(
            iconRes = R.drawable.ic_bolt,
            iconWidth = 22.dp,
            iconHeight = 22.dp,
            textRes = R.string.lefthand_contents_signin_promo_txt_sub2,
            textTopPadding = 0.dp,
            rowBottomPadding = 16.dp
        )
        SignInSubContentRow(
            iconRes = R.drawable.ic_chat_bubble,
            iconWidth = 22.dp,
            iconHeight = 22.dp,
            textRes = R.string.lefthand_contents_signin_promo_txt_sub3,
            textTopPadding = 0.dp,
            rowBottomPadding = 16.dp
        )
        // The only row whose text is pushed down 2 dp; its 2 dp start padding equals the default.
        SignInSubContentRow(
            iconRes = R.drawable.ic_hand_wave_outline,
            iconWidth = 22.dp,
            iconHeight = 22.dp,
            textRes = R.string.lefthand_contents_signin_promo_txt_sub4,
            textTopPadding = 2.dp,
            rowBottomPadding = 16.dp,
            iconStartPadding = 2.dp
        )

    }
}

/**
 * One icon-and-text row, both tinted with background_2. The icon's start padding lies inside its
 * fixed width, so a 22 dp icon with 2 dp padding draws in 20 dp. The same modifier goes to both
 * the row and the text.
 */
@Composable
private fun SignInSubContentRow(
    iconRes: Int,
    iconWidth: Dp,
    iconHeight: Dp,
    textRes: Int,
    textTopPadding: Dp = 0.dp,
    rowBottomPadding: Dp = 0.dp,
    iconStartPadding: Dp = 2.dp,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(bottom = rowBottomPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Image
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .width(iconWidth)
                .height(iconHeight)
                .padding(start = iconStartPadding),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorResource(R.color.background_2)),
        )

        // 16 dp between icon and text here, against 8 dp in the landscape items.
        Spacer(modifier = Modifier.width(16.dp))

        // Text
        Text(
            text = stringResource(id = textRes),
            modifier = modifier.padding(top = textTopPadding),
            color = colorResource(id = R.color.background_2),
            style = subtitle2Regular().copy(lineHeight = 24.nonScaledSp)
        )
    }
}

// Dp value compensated for the user's font scale
@Composable
private fun nonScaledPadding(dp: Dp): Dp {
    // Dividing by font scale makes the padding shrink as text grows: 64 dp at scale 1.3 gives
    // about 49.2 dp, and at scale 1 it is unchanged.
    val density = LocalDensity.current
    return (dp.value / density.fontScale).dp
}

/**
 * A full-width outlined button with a shopping-bag icon and label. The modifier passed in is
 * applied to the button and again to the label text.
 */
@Composable
private fun ExploreOffersButton(modifier: Modifier = Modifier, onExploreOffersClick: () -> Unit,) {
    SyfOutlinedButton(
        modifier = modifier.fillMaxWidth().heightIn(min = 48.dp).padding(start = 24.dp, end = 24.dp),
        containerColor = colorResource(R.color.background_1),
        borderColor = BorderStroke(2.dp, colorResource(R.color.button_text_dynamic_primary_disable_show_keyboard)),
        onClick = onExploreOffersClick,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_shopping_bag),
                contentDescription = null,
                modifier = Modifier
                    .width(22.dp)
                    .height(22.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Text
            Text(
                text = stringResource(id = R.string.lefthand_signin_explore_offers),
                modifier = modifier.padding(top = 2.dp),
                color = colorResource(id = R.color.button_text_dynamic_primary_disable_show_keyboard),
                textAlign = TextAlign.Center,
                style = button()
            )
        }
    }
}

/**
 * Emits nothing when the CALIFORNIA_DNSS feature is off, so the surrounding column ends after the
 * explore button.
 */
@Composable
fun CaliforniaDNSSText(onCaliforniaDNSSClick: () -> Unit) {
    if (LocalFeatureStore.current.isFeatureEnabled(Feature.CALIFORNIA_DNSS)) {
        val text = stringResource(R.string.california_dnss_information)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole text is the tap target, and taps go to the handler the caller passed.
            Text(
                text = text,
                modifier = Modifier.clickableWithRipple(onClick = onCaliforniaDNSSClick),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = captionMedium()
            )
        }
    }
}

// Sp value compensated for the user's font scale
private val Int.nonScaledSp: TextUnit
    /**
     * Dividing by fontScale cancels the scaling sp gets at render time: 24.nonScaledSp at scale 2
     * is 12 sp, which draws as tall as 24 sp at scale 1.
     */
    @Composable get() {
        val density = LocalDensity.current
        return (this / density.fontScale).sp
    }

// Shared easing
private fun sharedEasing(): CubicBezierEasing = CubicBezierEasing(0.33f, 0f, 0f, 1f)

/**
 * Landscape feature strip: the same four items side by side in one row, faded in after 400 ms as
 * the last block.
 */
@Composable
private fun SignInSubContentLandscape(modifier: Modifier = Modifier) {
    val isVisible = showSignInAnimation()
    val animTextDuration = 1000
    val animTextDelay = 400
    val animTextEasing = sharedEasing()
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(
            durationMillis = animTextDuration,
            delayMillis = animTextDelay,
            easing = animTextEasing
        )
    )
    // The content is about 759 dp wide (icons 86, gaps 32, text 521, end paddings 72, side padding
    // 48). The horizontal scroll keeps every item reachable on narrower screens.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .graphicsLayer {
                this.alpha = alpha
            }
            .padding(horizontal = 24.dp)
            .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        SignInSubContentLandscapeRow(
            iconRes = R.drawable.ic_lock,
            iconWidth = 21.dp,
            iconHeight = 21.dp,
            textRes = R.string.lefthand_contents_signin_promo_txt_sub1,
            textWidth = 115.dp,
            endPadding = 24.dp
        )
        SignInSubContentLandscapeRow(
            iconRes = R.drawable.ic_bolt,
            iconWidth = 22.dp,
            iconHeight = 22.dp,
            textRes = R.string.lefthand_contents_signin_promo_txt_sub2,
            textWidth = 105.dp,
            endPadding = 24.dp
        )
        SignInSubContentLandscapeRow(
            iconRes = R.drawable.ic_chat_bubble,
            iconWidth = 22.dp,
            iconHeight = 22.dp,
            textRes = R.string.lefthand_contents_signin_promo_txt_sub3,
            textWidth = 146.dp,
            endPadding = 24.dp
        )
        SignInSubContentLandscapeRow(
            iconRes = R.drawable.ic_hand_wave_outline,
            iconWidth = 21.dp,
            iconHeight = 21.dp,
            textRes = R.string.lefthand_contents_signin_promo_txt_sub4,
            textWidth = 155.dp,
            endPadding = 0.dp
        )

    }
}

/**
 * A fixed text width with maxLines 2 holds each label to two lines, and longer text is cut. Every
 * caller here passes a width, since the 0 dp default leaves the text no room.
 */
@Composable
private fun SignInSubContentLandscapeRow(
    iconRes: Int,
    iconWidth: Dp,
    iconHeight: Dp,
    textRes: Int,
    textWidth: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(end = endPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Image
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .width(iconWidth)
                .height(iconHeight),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorResource(R.color.background_2)),
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Text
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.width(textWidth),
            color = colorResource(id = R.color.background_2),
            textAlign = TextAlign.Left,
            maxLines = 2,
            style = subtitle2Regular().copy(lineHeight = 24.nonScaledSp)
        )
    }
}

/**
 * Chooses the landscape or portrait layout from isLandscape() on each composition; both get the
 * same label and handlers. isBiometricEnabled defaults to false.
 */
@Composable
private fun SignInView(
    signInLabel: String,
    isBiometricEnabled: Boolean = false,
    onSignInClick: () -> Unit,
    onBiometricSignIn: () -> Unit,
    onExploreOffersClick: () -> Unit,
    onCaliforniaDNSSClick: () -> Unit,
) {
    if (isLandscape()) {
        SignInScreenLandscape(
            signInLabel = signInLabel,
            isBiometricEnabled = isBiometricEnabled,
            onSignInClick = onSignInClick,
            onBiometricSignIn = onBiometricSignIn,
            onExploreOffersClick = onExploreOffersClick,
            onCaliforniaDNSSClick = onCaliforniaDNSSClick
        )
    } else {
        SignInScreen(
            signInLabel = signInLabel,
            isBiometricEnabled = isBiometricEnabled,
            onSignInClick = onSignInClick,
            onBiometricSignIn = onBiometricSignIn,
            onExploreOffersClick = onExploreOffersClick,
            onCaliforniaDNSSClick = onCaliforniaDNSSClick
        )
    }
}
