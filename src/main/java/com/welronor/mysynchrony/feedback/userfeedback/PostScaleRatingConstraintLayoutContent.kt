/*
 * Builds a feedback prompt inside a ConstraintLayoutScope supplied by the caller: a centered
 * heading above a section with two buttons, sized differently for landscape and portrait. invoke
 * creates two refs and constrains them to each other. The heading runs from the parent top to the
 * buttons' top, and the buttons run from the heading's bottom to the parent bottom. ratingData
 * holds the heading text, then the label for onSkip, then the label for submit.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.mysynchrony.ui.headline5
import com.welronor.mysynchrony.ui.outlinedTextButton
import com.welronor.mysynchrony.ui.textButton

/**
 * Lays out a heading above a row of two buttons in the given ConstraintLayoutScope.
 */
class PostScaleRatingConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val isLandscapeMode: Boolean,
    private val ratingData: Triple<String, String, String>,
    private val onSkip: () -> Unit,
    private val submit: () -> Unit
) {

    /**
     * The refs and constrainAs calls come from scope, so this composable belongs in the content of
     * the layout that owns that scope.
     */
    @Composable
    operator fun invoke() {
        val (headingRef, buttonsRef) = scope.createRefs()
        // In landscape the heading spans the parent's full width. In portrait it is forced to
        // 328dp whatever the parent's width; if the parent is narrower, the heading overflows
        // equally on both sides.
        val headingModifier = with(scope) {
            if (isLandscapeMode) {
                Modifier
                    .wrapContentSize()
                    .fillMaxWidth()
                    .constrainAs(headingRef) {
                        top.linkTo(parent.top, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // This 32dp margin and the buttons' own 32dp top padding together leave up
                        // to 64dp between the heading text and the buttons.
                        bottom.linkTo(buttonsRef.top, 32.dp)
                    }
            } else {
                Modifier
                    .wrapContentSize()
                    .requiredWidth(328.dp)
                    .constrainAs(headingRef) {
                        top.linkTo(parent.top, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(buttonsRef.top, 32.dp)
                    }
            }
        }

        Text(
            ratingData.first, color = Color.Unspecified,
            style = headline5(), textAlign = TextAlign.Center, modifier = headingModifier
        )

        // buttons section
        val buttonSecModifier = with(scope) {
            // In landscape the button section is fixed at 360dp; in portrait it fills the width.
            // Either width becomes maxWidth in renderButtons.
            if (isLandscapeMode) {
                Modifier
                    .requiredWidth(360.dp)
                    .padding(top = 32.dp)
                    .constrainAs(buttonsRef) {
                        top.linkTo(headingRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            } else {
                Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
                    .constrainAs(buttonsRef) {
                        top.linkTo(headingRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            }
        }

        // BoxWithConstraints exposes the section's maxWidth so renderButtons can size the buttons.
        // BottomCenter keeps the row at the bottom if the section is taller than the row.
        BoxWithConstraints(modifier = buttonSecModifier, contentAlignment = Alignment.BottomCenter) {
            renderButtons(ratingData, onSkip, submit)
        }

    }
}

@Composable
fun BoxWithConstraintsScope.renderButtons(
    ratingData: Triple<String, String, String>,
    onSkip: () -> Unit,
    submit: () -> Unit
) {
        // Subtracts two 8dp gaps and halves the rest. For a 360dp landscape section, (360 − 16) /
        // 2 = 172dp per button, so the row is 344dp wide and Arrangement.Center leaves 8dp on each
        // side.
        val buttonWidth = (maxWidth - 8.dp * 2) / 2
        val primaryText = ratingData.second
        val secondaryText = ratingData.third
        val text1OnClick: () -> Unit = { onSkip.invoke() }
        val text2OnClick: () -> Unit = { submit.invoke() }
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // The end padding is applied after requiredWidth, so it sits inside the 172dp. This
            // gives an 8dp gap between the buttons without widening the row.
            outlinedTextButton(
                modifier = Modifier
                    .wrapContentSize()
                    .requiredWidth(buttonWidth)
                    .padding(end = 8.dp),
                text = primaryText,
                onClick = text1OnClick
            )
            // The plain text button shows the third label and calls submit.
            textButton(
                modifier = Modifier
                    .wrapContentSize()
                    .requiredWidth(buttonWidth),
                text = secondaryText,
                onClick = text2OnClick
            )
        }
    }
