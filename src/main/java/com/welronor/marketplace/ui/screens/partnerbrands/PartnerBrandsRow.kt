/*
 * Renders one brand entry as a horizontal row: a circular logo, the brand name with an offer-count
 * line beneath it, and, only when the row itself is not clickable, a favourite icon and a
 * checkbox. The two modes exclude each other. With isClickable true, a tap anywhere on the row
 * calls select, and no icon or checkbox is drawn. With isClickable false, the row ignores taps,
 * select is reached only through the checkbox, and favouriteSelect only through the icon. The
 * composable holds no state of its own and draws whatever isChecked and favouriteIcon the caller
 * passes in.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.syfSansFamily

/**
 * favouriteIcon is a drawable resource id; it picks both the image drawn and, through the when
 * block below, the icon's accessibility label and test tag.
 */
@Composable
fun PartnerBrandsRow(
    brand: OfferMetadata.Brand,
    isChecked: Boolean = false,
    select: () -> Unit,
    isClickable: Boolean = false,
    offerCountText: String,
    favouriteIcon: Int,
    favouriteSelect: () -> Unit
) {
    // Both branches share the same width and padding, and only the clickable modifier differs, so
    // the whole row is a tap target only in clickable mode.
    val rowModifier =
        if (isClickable) Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 15.dp, end = 10.dp)
            .clickable { select() }
        else Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 15.dp, end = 10.dp)
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is fixed at 55 by 55 dp and clipped to a circle, and its test tag is the brand
        // name plus "_logo", so a brand named X is tagged "X_logo".
        PreviewAwareGlideImage(
            modifier = Modifier
                .width(55.dp)
                .height(55.dp)
                .shadow(5.dp, shape = CircleShape, clip = true)
                .clip(CircleShape)
                .testTag("${brand.name}_logo"),
            model = brand.logo,
            placeholder = painterResource(id = R.drawable.brand_logo_placeholder),
        )

        // The weight makes this column take the width left over after the fixed-size logo and the
        // trailing controls, so long text wraps instead of pushing the controls aside.
        Column(
            modifier = Modifier
                .padding(start = 20.dp)
                .weight(0.7f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name wraps to at most two lines and is cut off past that with no ellipsis;
            // automatic hyphenation lets long words break across lines.
            Text(
                text = brand.name,
                modifier = Modifier.testTag(brand.name),
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Clip,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = syfSansFamily,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.15.sp,
                    lineHeight = 24.sp,
                    hyphens = Hyphens.Auto
                )
            )
            // The offer-count string doubles as its own test tag, so tests find it by the exact
            // text shown.
            Text(
                text = offerCountText,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .testTag(offerCountText),
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Clip,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = syfSansFamily,
                    fontWeight = FontWeight.Thin,
                    lineHeight = 16.sp,
                    hyphens = Hyphens.Auto
                )
            )
        }

        // favourite
        val contentDescription = when (favouriteIcon) {
            // The grey heart gets the unselected label and the unfavourite icon gets its own
            // label; any other id falls back to the favorite label.
            R.drawable.ic_heart_grey -> {
                stringResource(R.string.unselected_favorite)
            }
            R.drawable.ic_unfavourite -> {
                stringResource(R.string.unfavorite)
            }
            else -> {
                stringResource(R.string.favorite)
            }
        }
        // In clickable mode both the favourite icon and the checkbox are left out entirely.
        if (!isClickable) {
            Icon(
                painterResource(favouriteIcon),
                contentDescription = contentDescription,
                modifier = Modifier
                    .padding(start = 5.dp, end = 20.dp)
                    .clickable { favouriteSelect() }
                    .testTag(contentDescription),
                tint = Color.Unspecified
            )
            // checkbox
            val checkBoxColor = colorResource(id = R.color.syfblue)
            // Checked and unchecked share the same blue, so only the white checkmark tells the two
            // states apart.
            val checkboxColors = CheckboxDefaults.colors(
                checkedColor = checkBoxColor,
                uncheckedColor = checkBoxColor,
                checkmarkColor = Color.White
            )

            // onCheckedChange drops the new value and just calls select, so the box only changes
            // when the caller flips isChecked; the test tag ends in "checked" or "unchecked" to
            // match.
            Checkbox(
                checked = isChecked,
                onCheckedChange = { select() },
                modifier = Modifier
                    .scale(1.3f)
                    .testTag("partner_brand_checkbox_${if (isChecked) "checked" else "unchecked"}"),
                colors = checkboxColors
            )
        }
    }
}
