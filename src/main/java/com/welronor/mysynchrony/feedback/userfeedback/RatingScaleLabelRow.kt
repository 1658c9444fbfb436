/*
 * Lays out three text labels in one row, each one a third of the width the surrounding
 * BoxWithConstraints allows. The first label is start-aligned, the middle centered and the last
 * end-aligned, all in the same grey body style.
 */
package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Regular

class RatingScaleLabelRow(private val labels: List<String>) {

    /**
     * As an extension on BoxWithConstraintsScope, this can only be called inside a
     * BoxWithConstraints block, which supplies maxWidth.
     */
    @Composable
    fun BoxWithConstraintsScope.renderRatingLabelRow() {
        // For example, 360 dp of maxWidth gives each label 120 dp, so the three widths fill the
        // row and SpaceBetween leaves no gap.
        val minimumWidth = maxWidth / 3
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // labels must hold at least three entries; fewer throw IndexOutOfBoundsException
            // during composition, and entries after the third are never shown.
            Text(
                text = labels[0],
                modifier = Modifier.wrapContentHeight().width(minimumWidth),
                color = colorResource(R.color.grey_tint_56),
                textAlign = TextAlign.Start,
                style = body2Regular()
            )
            // The width is fixed and the height wraps content, so a long label wraps onto more
            // lines instead of widening its third.
            Text(
                text = labels[1],
                modifier = Modifier.wrapContentHeight().width(minimumWidth),
                color = colorResource(R.color.grey_tint_56),
                textAlign = TextAlign.Center,
                style = body2Regular()
            )
            Text(
                text = labels[2],
                modifier = Modifier.wrapContentHeight().width(minimumWidth),
                color = colorResource(R.color.grey_tint_56),
                textAlign = TextAlign.End,
                style = body2Regular()
            )
        }
    }
}
