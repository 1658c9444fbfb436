/*
 * Shows a full-width card pinned to the bottom of its container, holding an icon, a bold message
 * and an optional underlined link, and animates it in and out. FavoritesNotification builds the
 * enter and exit transitions from its parameters. It passes them to AnimatedVisibility, which
 * composes the private NotificationBar while visible is true and keeps it on screen until the exit
 * animation ends. Entering slides vertically, with an optional fade. Exiting always fades and also
 * slides 16 px up or down, chosen by direction. A tap on the link calls onLinkClick.
 */
package com.welronor.marketplace.ui.screens.favorites.util

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily
import kotlin.NoWhenBranchMatchedException

/**
 * Every transition uses the same durationMillis, so the fade and slide parts of each animation
 * start and finish together.
 */
@Composable
fun FavoritesNotification(
  visible: Boolean,
  durationMillis: Int = 500,
  @DrawableRes iconResId: Int,
  notificationTextString: String,
  linkText: String? = null,
  fadeInEnabled: Boolean = true,
  direction: SlideOutDirection? = SlideOutDirection.UP,
  slideInOffset: Int? = null,
  onLinkClick: () -> Unit = {},
  ) {
  // These lambdas ignore the measured height they are given and always return 16 px, so the exit
  // slide is a short nudge rather than a full slide off screen.
  val positiveSlideOffset: (Int) -> Int = {
    16
  }
  val negativeSlideOffset: (Int) -> Int = {
    -16
  }
  // Uses the given offset, or the full height when none is given
  val slideOffset: (Int) -> Int = {
    slideInOffset ?: it
  }
  // This is a var because a fade may be combined with the slide below.
  var enter = slideInVertically(
    initialOffsetY = slideOffset,
    animationSpec = tween(
      durationMillis = durationMillis,
      easing = LinearOutSlowInEasing
    ),
  )
  val fadeIn = fadeIn(
    animationSpec = tween(
      durationMillis = durationMillis,
      easing = FastOutSlowInEasing
    ),
    initialAlpha = 0F
  )

  // The fade-out and both slide-outs share one easing curve, so whichever slide is chosen moves in
  // step with the fade.
  val fadeOut = fadeOut(
    animationSpec = tween(
      durationMillis = durationMillis,
      easing = CubicBezierEasing(0.33f, 0f, 0f, 1f)
    ),
    targetAlpha = 0F
  )

  val slideOutVerticallyTowardsTop = slideOutVertically(
    animationSpec = tween(
      durationMillis = durationMillis,
      easing = CubicBezierEasing(0.33f, 0f, 0f, 1f)
    ),
    targetOffsetY = negativeSlideOffset
  )

  val slideOutVerticallyTowardsBottom = slideOutVertically(
    animationSpec = tween(
      durationMillis = durationMillis,
      easing = CubicBezierEasing(0.33f, 0f, 0f, 1f)
    ),
    targetOffsetY = positiveSlideOffset
  )

  if(fadeInEnabled)
    // The + operator runs both transitions at the same time rather than one after the other.
    enter = fadeIn + enter

  // With direction = DOWN, the bar fades while moving 16 px down, since positiveSlideOffset
  // returns 16.
  val exit = fadeOut + when (direction) {
      SlideOutDirection.UP -> slideOutVerticallyTowardsTop
      SlideOutDirection.DOWN -> slideOutVerticallyTowardsBottom
      // Callers must pass UP or DOWN, because a null direction throws during composition.
      null -> throw NoWhenBranchMatchedException()
  }

  // When visible turns false, the content stays composed until the exit transition ends and is
  // removed only then.
  AnimatedVisibility(
    visible = visible,
    enter = enter,
    exit = exit,
  ) {
    NotificationBar(
    iconResId = iconResId,
    messageText = notificationTextString,
    linkText = linkText,
    onLinkClick = onLinkClick
  )}
}

/**
 * Shows the bar alone, without animation, and with no link callback, so tapping "view all" here
 * does nothing.
 */
@Preview
@Composable
fun NotificationBarPreview(){
  NotificationBar(
    iconResId = R.drawable.ic_tick_black,
    messageText = stringResource(R.string.brand_unsaved),
    linkText = "view all",
  )
}

/**
 * Only FavoritesNotification in this file calls this with a real callback.
 */
@Composable
private fun NotificationBar(
  @DrawableRes iconResId : Int,
  messageText : String,
  linkText : String? = null,
  onLinkClick: () -> Unit = {}
) {
  // Bottom-centre alignment with 16 dp side and bottom padding keeps the card floating above the
  // lower edge of whatever area it fills.
  Box(
    modifier = Modifier.fillMaxWidth(1f)
      .padding(
        start = 16.dp,
        end = 16.dp,
        bottom = 16.dp
      ),
    contentAlignment = Alignment.BottomCenter
  ){
    Card(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(6.dp),
      colors = CardDefaults.cardColors(
        containerColor = colorResource(R.color.light_grayish_cyan),
      ),
      elevation = CardDefaults.cardElevation(
        defaultElevation = 6.dp
      )
    ){
      ConstraintLayout(
        modifier = Modifier
          .fillMaxWidth(),
      ) {
        // The link reference is created even when there is no link, and it is then simply never
        // constrained or used.
        val (icon, message, link) = createRefs()

        Icon(
          painter = painterResource(id = iconResId),
          contentDescription = "",
          tint = Color.Black,
          modifier =
            Modifier
              .constrainAs(icon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
              }
              .padding(start = 16.dp, top = 20.dp, bottom = 20.dp)
              .testTag("favorites_notification_icon")
        )

        // The message sits between the icon and either the link or the parent end.
        // Dimension.fillToConstraints makes long text wrap inside that space instead of running
        // under the link.
        Text(
          modifier = Modifier
            .constrainAs(message) {
              linkTo(
                start = icon.end,
                top = parent.top,
                end = if (linkText != null) {
                  link.start
                } else {
                  parent.end
                },
                bottom = parent.bottom,
                horizontalBias = 0f,
              )
              width = Dimension.fillToConstraints
            }
            .padding(horizontal = 16.dp, vertical = 17.5.dp)
            .testTag(messageText)
          ,
          text = messageText,
          color = colorResource(R.color.welcome_sub_title_color),
          style = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 15.sp,
            letterSpacing = (-0.5).em,
            fontFamily = syfSansFamily,
            lineHeight = 20.sp
          )
        )

        // The link Text exists only when linkText is non-null, and it is pinned to the parent end
        // at its natural width.
        linkText?.let {
          Text(
            modifier = Modifier
              .constrainAs(link) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                width = Dimension.wrapContent
              }
              .padding(end = 16.dp)
              .testTag(linkText),
            text = buildAnnotatedString {
              // Only the text appended inside this block gets the underline style and the click
              // handling.
              withLink(
                LinkAnnotation.Clickable(
                  tag = "",
                  styles = TextLinkStyles(
                    style = TextStyle(
                      fontWeight = FontWeight.Normal,
                      fontSize = 16.sp,
                      fontFamily = syfSansFamily,
                      lineHeight = 15.sp,
                      letterSpacing = (-0.32).em,
                      textDecoration = TextDecoration.Underline
                    ).toSpanStyle()
                  ),
                  linkInteractionListener = remember(onLinkClick) {
                    // The listener is remembered with onLinkClick as its key, so it is rebuilt
                    // only when a different callback is passed.
                    object : LinkInteractionListener {
                      override fun onClick(link: LinkAnnotation) {
                        onLinkClick()
                      }
                    }
                  }
                )
              ) {
                // The link label is the only text in this annotated string, so the whole label
                // responds to taps.
                append(linkText)
              }
            },
            color = colorResource(R.color.welcome_sub_title_color)
          )
        }
      }
    }
  }
}
