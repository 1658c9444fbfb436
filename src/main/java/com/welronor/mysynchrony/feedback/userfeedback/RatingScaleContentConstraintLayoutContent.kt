package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.headline6

/**
 * Holds every input of the rating scale content so the composable body can be invoked later as a
 * plain function.
 */
class RatingScaleContentConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val isLandscapeMode: Boolean,
    private val feedbackImages: List<Int>,
    private val ratingDescs: List<String>,
    private val onRate: (Int) -> Unit,
    private val feedbackTexts: List<String>
) {
    // Content of the rating scale ConstraintLayout: title, row of rating images and the labels below it
    @Composable
    operator fun invoke() = with(scope) {
        val (title, imageRow, labels) = createRefs()
        // Title: centred above the image row. Portrait uses a fixed 328 dp width.
        Text(
            text = stringResource(R.string.rating_prompt_headline),
            modifier = (if (isLandscapeMode) Modifier.wrapContentHeight().fillMaxWidth() else Modifier.wrapContentHeight().width(328.dp))
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(imageRow.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = headline6()
        )
        // The image row sits between the title and the labels. Landscape uses 360 dp.
        Row(
            modifier = (if (isLandscapeMode) Modifier.width(360.dp) else Modifier.fillMaxWidth())
                .constrainAs(imageRow) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(labels.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index is the 0-based position in feedbackImages, and it selects the matching
            // description. ratingDescs must be at least as long, or the lookup throws.
            feedbackImages.forEachIndexed { index, element ->
                // Each image uses 40 dp sizing. Its click handler is remembered per onRate and
                // index, so a new one is built only when either changes.
                Image(
                    painter = painterResource(element),
                    contentDescription = ratingDescs[index],
                    modifier = Modifier.size(40.dp)
                        .clickableWithRipple(onClick = remember(onRate, index) { RatingScaleIndexClick(onRate, index) })
                )
            }
        }
        // Labels carry 16 dp top padding. In landscape they match the image row's 360 dp, so each
        // label lines up under its image.
        BoxWithConstraints(
            modifier = (if (isLandscapeMode) Modifier.width(360.dp) else Modifier.fillMaxWidth())
                .wrapContentHeight()
                .padding(top = 16.dp)
                .constrainAs(labels) {
                    top.linkTo(imageRow.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            with(RatingScaleLabelRow(feedbackTexts)) { renderRatingLabelRow() }
        }
    }
}
