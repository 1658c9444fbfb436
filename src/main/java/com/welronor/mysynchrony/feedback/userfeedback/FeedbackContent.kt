/*
 * Builds the two screens of a feedback modal in Compose: a closing step with a title and a button
 * area, and a five-point rating step with tappable icons and a row of labels. Both use the same
 * frame. A full-width Column kept clear of system bars holds a ConstraintLayout, where a title is
 * linked above the other elements in a vertical chain. isLandscapeMode only changes the widths.
 * The callers own all state and actions: the first function reads a State.ModalState and forwards
 * onSkip and submit, and the second reports the tapped icon's index through onRate.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.feedback.userfeedback.FeedBackViewModel.State
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.headline5

/**
 * Chooses the title and two more strings from the subtype of state, shows the first as a centred
 * title, and passes all three, with onSkip and submit, to renderButtons inside a centred box.
 */
@Composable
internal fun PostScaleRatingContent(
    isLandscapeMode: Boolean,
    state: State.ModalState,
    onSkip: () -> Unit,
    submit: () -> Unit
) {

    // The Triple holds the title first, then the two strings used by renderButtons. Every subtype
    // other than InAppFeedback takes the else branch. The middle string is the same in both
    // branches.
    val ratingData = when (state) {
        is State.ModalState.InAppFeedback -> {
            Triple(
                stringResource(id = R.string.feedBack_129),
                stringResource(id = R.string.add_feeds_8),
                stringResource(id = R.string.feedBack_126),
            )
        }

        else -> {
            Triple(
                stringResource(id = R.string.submit_feed_6),
                stringResource(id = R.string.add_feeds_8),
                stringResource(id = R.string.feedBack_114),
            )
        }
    }
    // safeDrawingPadding insets the content so it stays clear of system bars and cutouts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .wrapContentSize()
                .padding(16.dp)
        ) {
            val (title, button) = createRefs()
            // In landscape the title fills the width. In portrait it is fixed at 328dp, and the
            // top, start and end links centre it in the parent.
            val titleTextModifier = if (isLandscapeMode) {
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        // The title's bottom is linked to the button's top, and the button's top
                        // is linked back to the title's bottom. Because the links run both ways,
                        // the two form a vertical chain between the parent's top and bottom.
                        bottom.linkTo(button.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            } else {
                Modifier
                    .wrapContentHeight()
                    .width(328.dp)
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(button.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }
            Text(
                text = ratingData.first,
                modifier = titleTextModifier,
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = headline5()
            )

            val thumbSelector = if (isLandscapeMode) {
                // The 32dp top padding comes after the width, so it sits inside the 360dp box and
                // adds to its height. This spacing is what separates the buttons from the title.
                Modifier
                    .width(360.dp)
                    .padding(top = 32.dp)
                    .constrainAs(button) {
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            } else {
                Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
                    .constrainAs(button) {
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }

            // Alignment.Center centres whatever renderButtons emits within the 360dp or full-width
            // area.
            BoxWithConstraints(
                modifier = thumbSelector,
                contentAlignment = Alignment.Center
            ) {
                renderButtons(
                    ratingData,
                    onSkip,
                    submit,
                )
            }
        }
    }
}

/**
 * Shows a fixed title above five 40dp icons. A tap calls onRate with the icon's zero-based
 * position, and a row of labels built from three strings sits below.
 */
@Composable
internal fun RatingScaleContent(
    isLandscapeMode: Boolean,
    onRate: (Int) -> Unit
) {
    // The list order defines the rating value: the first drawable reports 0 and the last reports
    // 4.
    val imgList = listOf(
        R.drawable.default_feedback_1,
        R.drawable.default_feedback_2,
        R.drawable.default_feedback_3,
        R.drawable.default_feedback_4,
        R.drawable.default_feedback_5
    )
    // This list runs parallel to imgList. It must keep the same length and order, because
    // imgLabels[index] is read for each icon and would throw if it were shorter.
    val imgLabels = listOf(
        stringResource(id = R.string.feedBack_dislike_1),
        stringResource(id = R.string.feedBack_dislike_2),
        stringResource(id = R.string.feedBack_dislike_3),
        stringResource(id = R.string.feedBack_dislike_4),
        stringResource(id = R.string.feedBack_dislike_5)
    )
    // These three strings go to RatingScaleLabelRow, not to individual icons, so their count does
    // not need to match the five images.
    val imgLabel = listOf(
        stringResource(id = R.string.add_share_1),
        stringResource(id = R.string.submit_feed_1),
        stringResource(id = R.string.feedBack_121),
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .wrapContentSize()
                .padding(16.dp)
        ) {
            // The title, icon row and labels are linked to each other in both directions, top to
            // bottom, which chains all three vertically in the parent.
            val (title, options, labels) = createRefs()
            val titleTextModifier = if (isLandscapeMode) {
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(options.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            } else {
                Modifier
                    .wrapContentHeight()
                    .width(328.dp)
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(options.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }
            Text(
                text = stringResource(id = R.string.Mes_856),
                modifier = titleTextModifier,
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = headline5()
            )

            // The icon row has no top padding of its own. Its only gap from the title comes from
            // the chain.
            val thumbSelector = if (isLandscapeMode) {
                Modifier
                    .width(360.dp)
                    .constrainAs(options) {
                        top.linkTo(title.bottom)
                        bottom.linkTo(labels.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            } else {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(options) {
                        top.linkTo(title.bottom)
                        bottom.linkTo(labels.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }
            // SpaceBetween puts the outer icons on the edges and spreads the leftover space
            // evenly. At 360dp, five 40dp icons use 200dp, which leaves 160dp across four gaps, or
            // 40dp each.
            Row(
                modifier = thumbSelector,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // forEachIndexed supplies the position that is reported. For example, tapping the
                // third image calls onRate(2), and that image's content description is
                // imgLabels[2].
                imgList.forEachIndexed { index, img ->
                    Image(
                        painterResource(
                            img
                        ),
                        contentDescription = imgLabels[index],
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .clickableWithRipple(
                                onClick = {
                                    onRate(index)
                                },
                            ),
                    )
                }
            }

            // In each mode the label area uses the same width as the icon row, 360dp in landscape
            // and full width in portrait. It adds 16dp of top padding inside that width.
            val labelWidth = if (isLandscapeMode) {
                Modifier
                    .width(360.dp)
                    .wrapContentHeight()
                    .padding(top = 16.dp)
                    .constrainAs(labels) {
                        top.linkTo(options.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            } else {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp)
                    .constrainAs(labels) {
                        top.linkTo(options.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }
            BoxWithConstraints(
                modifier = labelWidth,
            ) {
                // with makes the new RatingScaleLabelRow the receiver, so renderRatingLabelRow
                // runs as its member inside this box.
                with(RatingScaleLabelRow(imgLabel)) { renderRatingLabelRow() }
            }
        }
    }
}
