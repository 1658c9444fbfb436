/*
 * Draws a fixed month grid that lets the user pick a day from 1 to 28. CustomDatePicker lays out a
 * header and four rows of seven cells, and works out each cell's day number, selection and
 * disabled state from its parameters. DatePickerSelections draws one circular cell and reports a
 * tap back through onDaySelected, so the caller owns the selected day and passes it back in to
 * redraw.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.isLandscape

@Composable
fun CustomDatePicker(
    selectedDay: Int,
    onDaySelected: (Int) -> Unit,
    today: Int,
    eligibleDays: List<Int>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DatePickerHeader()
        // Four weeks of seven days: days 1 to 28
        for (week in 0..3) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (day in 1..7) {
                    // Turns the row and column into a day number, for example week 2 and day 3
                    // give 14 + 3 = 17, so days after 28 never appear.
                    val date = (week * 7) + day
                    Box {
                        // A day missing from eligibleDays is disabled, and an empty list disables
                        // every cell.
                        DatePickerSelections(
                            date,
                            today,
                            date == selectedDay,
                            !eligibleDays.contains(date),
                            onDaySelected
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun DatePickerHeader() {
    Text(
        text = stringResource(id = R.string.selectDateText),
        modifier = Modifier
            .padding(top = 12.dp, bottom = 12.dp)
            .then(
                if (isLandscape()) {
                    // The extra 16dp in landscape matches the rows' horizontal padding.
                    Modifier.padding(start = 16.dp)
                } else {
                    Modifier
                }
            ),
        color = colorResource(id = R.color.SY_CAT_BLACK_65),
        style = body2Medium()
    )
}

@Composable
private fun DatePickerSelections(
    day: Int,
    today: Int,
    isSelected: Boolean,
    isDisabled: Boolean,
    onDaySelected: (Int) -> Unit
) {
    // The clip comes before clickable, so the touch ripple stays inside the circle.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .then(
                when {
                    // Today gets only an outline and never the filled background, even when it
                    // equals selectedDay; clicks on today are also switched off.
                    day == today -> Modifier.border(
                        1.dp,
                        colorResource(id = R.color.SY_BRAND_BLUE),
                        CircleShape
                    )

                    else -> Modifier.background(
                        if (isSelected) colorResource(id = R.color.SY_BRAND_BLUE) else Color.Transparent
                    )
                }
            )
            .clickable(enabled = !isDisabled && day != today) { onDaySelected(day) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = day.toString(),
            color = when {
                // The order sets priority: today's colour wins over disabled, and disabled wins
                // over selected, so a selected but ineligible day shows gray text on the blue
                // fill.
                day == today -> colorResource(id = R.color.SY_BRAND_BLUE)
                isDisabled -> colorResource(id = R.color.SY_CAT_GRAY_10)
                isSelected -> colorResource(id = R.color.SY_BRAND_WHITE)
                else -> Color.Black
            }
        )
    }
}
