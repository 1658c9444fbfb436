/*
 * Renders a quick-actions strip. quickLinks shows either a divider or a title header, then a row
 * of four equal-width slots filled from the item list. Each filled slot is a QuickLinkButton: a
 * tappable column with a tinted icon in a white circle above a centred caption. The private
 * RowScope overload gives each button weight 1 so the slots share the row width. A tap passes the
 * item's type back through onQuickLinkClick, so the caller decides what each link does.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.clickableNoIndication
import com.welronor.mysynchrony.ui.theme.fontFamily

@Composable
fun QuickLinkButton(
    @DrawableRes icon: Int, text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The whole column is the click target and carries the Button role for accessibility services.
    Column(
        modifier = modifier
            .clickableNoIndication { onClick() }
            .semantics { role = Role.Button },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(
                    shape = CircleShape,
                    color = colorResource(id = R.color.background_white)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The null content description means the icon itself is not announced; the caption
            // text describes the button.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(22.dp), colorFilter = ColorFilter.tint(
                    colorResource(id = R.color.button_cta)
                )
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = text, color = Color.Unspecified,
            textAlign = TextAlign.Center, style = captionMedium()
        )
    }
}


/**
 * Weight is only available in RowScope, so this wrapper lets quickLinks' Row give every button an
 * equal share of the width.
 */
@Composable
private fun RowScope.QuickLinkButton(
    @DrawableRes icon: Int, text: String,
    onClick: () -> Unit
) {
    // Passing modifier by name selects the public overload, since this one has no modifier
    // parameter, so the call does not recurse.
    QuickLinkButton(
        icon = icon, text = text,
        modifier = Modifier.weight(1f),
        onClick = onClick
    )
}

@Composable
fun quickLinks(
    items: List<QuickLinkItem>,
    showDivider: Boolean = false,
    quickActionsTitle: String,
    onQuickLinkClick: (QuickLinkType) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With the divider, the title is not drawn and quickActionsTitle goes unused; the row's
        // top padding drops from 16dp to 8dp.
        if (showDivider) {
            SyfDivider()
        } else {
            Spacer(modifier = Modifier.height(16.dp))
            // Container Header
            Text(
                text = quickActionsTitle,
                color = colorResource(id = R.color.type_primary),
                modifier = Modifier.padding(start = 16.dp),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    color = colorResource(id = R.color.type_primary)
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        Row(
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(top = if (showDivider) 8.dp else 16.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // There are always four slots. For example, two items give two buttons followed by two
            // empty spacers, so the buttons keep quarter-width positions. Items past the fourth
            // are never shown.
            for (index in 0.until(4)) {
                val item = items.getOrNull(index)
                if (item != null) {
                    QuickLinkButton(
                        icon = item.type.iconRes,
                        text = stringResource(id = item.type.textRes),
                        onClick = {
                            onQuickLinkClick.invoke(item.type)
                        })
                } else {
                    // This has the same weight as a button, so an empty slot takes exactly a
                    // button's width.
                    Spacer(modifier = Modifier.weight(1f))
                }

            }
        }

    }
}
