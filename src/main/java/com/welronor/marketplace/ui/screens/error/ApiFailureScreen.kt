/*
 * Renders a full-screen page shown when an API call fails, and chooses the action button it
 * carries. DisplayApiFailureScreen reads three flags from NavigationAction.getAction and passes
 * ApiFailureScreen a button slot built from GotItButton or TryAgainButton. Each button's click
 * calls one of the navigate helpers at the bottom. Those helpers only build a NavigationEvent and
 * hand it to the caller's navigateTo callback, so the navigation itself happens in the caller.
 * ApiFailureScreen uses a side-by-side layout in landscape and a stacked, scrolling layout in
 * portrait, with the same image and three strings in both.
 */
package com.welronor.marketplace.ui.screens.error

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.screens.home.NavigationAction
import com.welronor.marketplace.ui.ui.NavigationEvent

/**
 * Draws the error image, then three message texts, then the caller's button slot. The caller's
 * modifier is not applied to the outer container: in landscape it goes on the right-hand column
 * and the inner text column, and in portrait on the content column and the image.
 */
@Composable
fun ApiFailureScreen(modifier: Modifier = Modifier, button: @Composable () -> Unit) {
  // Only the portrait branch uses this state; the landscape Row calls rememberScrollState()
  // inline, so each branch keeps its own scroll position.
  val scrollableState = rememberScrollState()

  val isLandScape = isLandscape()
  if (isLandScape) {
    // verticalScroll removes the upper height bound, so height(IntrinsicSize.Max) gives the row a
    // finite height taken from its children. The fillMaxHeight image and fillMaxSize columns then
    // have a bounded height to fill.
    Row(
      modifier =
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).height(IntrinsicSize.Max),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // Left half (weight 1f of 2) holds only the image, which is cropped to fill the row's
      // height.
      Column(
        modifier = Modifier.weight(1f).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Image(
          painter = painterResource(id = R.drawable.man_holding_error_image),
          contentDescription = "",
          modifier = Modifier.fillMaxHeight(),
          contentScale = ContentScale.Crop,
        )
      }

      // Right half, given the same weight, is white with 48dp padding. spacedBy(24.dp) puts 24dp
      // between its two children: the text block and the button.
      Column(
        modifier =
          modifier.weight(1f)
            .background(colorResource(id = R.color.white))
            .fillMaxSize()
            .padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Grouping the three texts into one child means the parent's 24dp spacing applies only
        // once, before the button. Inside the group, only the second text adds its own 24dp top
        // gap.
        Column(modifier = modifier.background(colorResource(id = R.color.white)).padding(0.dp)) {
          Text(
            text = stringResource(R.string.we_apologize),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.black),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            style = LocalTextStyle.current.copy(lineHeight = 34.sp),
          )

          Text(
            text = stringResource(R.string.technical_difficulties),
            modifier = Modifier.padding(top = 24.dp).align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = syfSansFamily,
            textAlign = TextAlign.Center,
            style = LocalTextStyle.current.copy(lineHeight = 22.sp),
          )

          Text(
            text = stringResource(R.string.try_again_later),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = syfSansFamily,
            style = LocalTextStyle.current.copy(lineHeight = 22.sp),
          )
        }

        // The slot runs inside its own Column, so a slot that emits several composables, such as a
        // BackHandler plus a button, stacks vertically.
        Column { button.invoke() }
      }
    }
  } else {
    // Portrait branch: a single scrolling column, with a 24dp bottom padding below the button.
    Column(
      modifier =
        Modifier.fillMaxSize()
          .verticalScroll(scrollableState)
          .height(IntrinsicSize.Max)
          .padding(bottom = 24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // weight(1f) gives this column the height the outer column has left after the button is
      // measured.
      Column(
        modifier =
          modifier
            .weight(1f)
            .background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // A null description marks the image as decorative for accessibility, and
        // focusable(enabled = false) keeps it out of focus traversal.
        Image(
          painter = painterResource(id = R.drawable.man_holding_error_image),
          contentDescription = null,
          modifier = modifier.fillMaxWidth().focusable(enabled = false),
          contentScale = ContentScale.Crop,
        )
        Text(
          text = stringResource(R.string.we_apologize),
          modifier = Modifier.padding(top = 23.dp).align(Alignment.CenterHorizontally),
          color = colorResource(id = R.color.black),
          fontSize = 28.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = syfSansFamily,
          style = LocalTextStyle.current.copy(lineHeight = 34.sp),
        )

        // The 24dp start and end padding keep the centred body text off the screen edges, because
        // this column has no horizontal padding of its own.
        Text(
          text = stringResource(R.string.technical_difficulties),
          modifier =
            Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp).align(
              Alignment.CenterHorizontally
            ),
          color = colorResource(id = R.color.black),
          fontSize = 17.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = syfSansFamily,
          textAlign = TextAlign.Center,
          style = LocalTextStyle.current.copy(lineHeight = 22.sp),
        )

        Text(
          text = stringResource(R.string.try_again_later),
          modifier = Modifier.padding(top = 32.dp).align(Alignment.CenterHorizontally),
          color = colorResource(id = R.color.black),
          fontSize = 17.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = syfSansFamily,
          style = LocalTextStyle.current.copy(lineHeight = 22.sp),
        )
      }

      Column { button.invoke() }
    }
  }
}

/**
 * Shows at most one variant. The flags are checked in order and the first true one wins; if all
 * three are false, nothing is drawn.
 */
@Composable
fun DisplayApiFailureScreen(
  navigation: NavigationAction,
  navigateTo: (NavigationEvent) -> Unit,
) {
  // Destructuring is positional, so this order must match the component order of the value
  // getAction returns.
  val (showGotIt: Boolean, showTryAgain: Boolean, showRetry: Boolean) =
    NavigationAction.getAction(navigation)
  // Only this variant installs a BackHandler. System back then builds the same home navigation as
  // the button instead of popping to the previous screen.
  if (showGotIt == true) {

    ApiFailureScreen(
      button = {
        BackHandler(enabled = true) { navigateHomeWithOptions(navigateTo) }
        GotItButton(onClick = { navigateHome(navigateTo) })
      }
    )
  } else if (showTryAgain == true) {

    // Try again here reloads home through the loading route.
    ApiFailureScreen(
      button = { TryAgainButton(onClick = { navigateToReloadedHome(navigateTo) }) }
    )
  } else if (showRetry == true) {

    // Retry shows the same Try again label, but it pops back one entry instead of reloading home.
    ApiFailureScreen(button = { TryAgainButton(onClick = { navigateBack(navigateTo) }) })
  }
}

/**
 * Padding comes after fillMaxWidth and height, so the visible button is inset 24dp on each side
 * inside a full-width, 45dp-tall box.
 */
@Composable
fun GotItButton(modifier: Modifier = Modifier, onClick: () -> Unit) =
  Button(
    onClick = onClick,
    modifier = modifier.fillMaxWidth().height(45.dp).padding(start = 24.dp, end = 24.dp),
    shape = RoundedCornerShape(size = 5.dp),
    colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.syfblue)),
  ) {
    Text(
      text = stringResource(R.string.got_it),
      modifier = Modifier,
      color = colorResource(id = R.color.white),
      fontSize = 18.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = syfSansFamily,
      style = LocalTextStyle.current.copy(lineHeight = 24.sp),
    )
  }

/**
 * Same structure as GotItButton, but 48dp tall with 6dp corners and a 16sp label.
 */
@Composable
fun TryAgainButton(modifier: Modifier = Modifier, onClick: () -> Unit) =
  Button(
    onClick = onClick,
    modifier =
      modifier
        .fillMaxWidth()
        .height(48.dp)
        .padding(start = 24.dp, end = 24.dp),
    shape = RoundedCornerShape(size = 6.dp),
    colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.syfblue)),
  ) {
    Text(
      text = stringResource(R.string.try_again),
      modifier = Modifier,
      color = colorResource(id = R.color.white),
      fontSize = 16.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = syfSansFamily,
      style = LocalTextStyle.current.copy(lineHeight = 19.sp),
    )
  }

/**
 * Targets the Loading route built with "HOME_RELOAD". popUpTo(0) with inclusive pops entries from
 * the back stack so that back does not return to this error screen. launchSingleTop avoids
 * stacking a duplicate destination on top.
 */
fun navigateToReloadedHome(navigateTo: (NavigationEvent) -> Unit) =
  navigateTo(
    NavigationEvent.WithOptions(NavigationEvent.Loading("HOME_RELOAD").route) {
      popUpTo(0) { inclusive = true }
      launchSingleTop = true
    }
  )

/**
 * Only pops the current entry; no other options are set.
 */
fun navigateBack(navigateTo: (NavigationEvent) -> Unit) = navigateTo(NavigationEvent.PopBack)

/**
 * Called from the Got it BackHandler. It builds the same event as navigateHome, which the button
 * uses.
 */
fun navigateHomeWithOptions(navigateTo: (NavigationEvent) -> Unit) =
  navigateTo(
    NavigationEvent.WithOptions(NavigationEvent.Home.route) {
      popUpTo(0) { inclusive = true }
      launchSingleTop = true
    }
  )

/**
 * Home route with the same stack-clearing and single-top options as navigateToReloadedHome.
 */
fun navigateHome(navigateTo: (NavigationEvent) -> Unit) =
  navigateTo(
    NavigationEvent.WithOptions(NavigationEvent.Home.route) {
      popUpTo(0) { inclusive = true }
      launchSingleTop = true
    }
  )
