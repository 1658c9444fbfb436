/*
 * Renders one account's summary card. A white column holds a padded top row, in which the card art
 * sits beside the product name, a formatted last-four line and, only for loan accounts, a tappable
 * nickname row. An optional quick-actions button sits below that row. Every value comes from the
 * passed Account and parameters. The composable keeps no state of its own and reports taps only
 * through onNicknameClick and onQuickActionsClick, so the caller decides what each tap does.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.ui.body1Regular
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.outlinedTrailingIconButton

/**
 * The opt-in is required because GlideImage is marked experimental by the Glide Compose
 * integration.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun accountSummaryCardDetails(
    showQuickActions: Boolean,
    account: Account,
    quickActionsTitle: String,
    modifier: Modifier = Modifier,
    nameStyle: TextStyle = headline6(),
    last4Style: TextStyle = body1Regular(),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    onQuickActionsClick: () -> Unit = {},
    onNicknameClick: (String?) -> Unit
) {
    // The caller's modifier is applied first, so its constraints come before the full width and
    // white background set here.
    Column(
        modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The failure placeholder covers a URI that is present but fails to load, so the
            // generic art shows both when there is no URI and when loading fails. The image is a
            // fixed 88dp square.
            GlideImage(
                // Falls back to the generic card art when there is no card art URI
                model = if (!account.cardArtUri.isNullOrEmpty()) account.cardArtUri else R.drawable.bitmap_generic_card_art,
                contentDescription = null,
                modifier = Modifier
                    .width(88.dp)
                    .height(88.dp),
                failure = placeholder(R.drawable.bitmap_generic_card_art)
            )
            Column {
                Text(
                    account.productName,
                    modifier = Modifier.padding(start = 16.dp),
                    style = nameStyle
                )
                // The string resource is used as a format pattern with last4 as its single
                // argument. The semantics block sets a content description of the bare last4 value
                // for accessibility services.
                Text(
                    text = String.format(
                        stringResource(R.string.last_four_card_digits),
                        account.last4
                    ),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp)
                        .semantics {
                            contentDescription = account.last4
                        },
                    style = last4Style
                )
                // The nickname row appears only when the account has a loan. Tapping it passes the
                // current nickname, which may be null, so the callback can tell a missing nickname
                // from an existing one.
                if (account.loan != null) {
                    Row(
                        Modifier
                            .padding(start = 16.dp, top = 8.dp)
                            .clickable { onNicknameClick(account.loan.nickname) },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_icon_sdk_pencil),
                            contentDescription = stringResource(id = R.string.nickname_edit_icon),
                            modifier = Modifier.size(16.dp)
                        )
                        // A null nickname shows a default label instead. The callback still
                        // receives null in that case, not the label text.
                        Text(
                            text = account.loan.nickname ?: stringResource(id = R.string.nickname_your_accounts),
                            style = captionMedium(),
                            color = colorResource(id = R.color.neutral_base)
                        )
                    }
                }
            }
        }
        // The quick-actions row sits outside the padded top row, so it gets its own 16dp start and
        // 8dp top padding to line up with the content above it.
        if (showQuickActions) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                outlinedTrailingIconButton(
                    onClick = onQuickActionsClick,
                    text = quickActionsTitle,
                    icon = painterResource(id = R.drawable.ic_icon_syf_credit_card),
                    trailingIcon = painterResource(id = R.drawable.ic_icon_sdk_further_arrow),
                    iconColor = colorResource(id = R.color.neutral_base)
                )
            }
        }

    }
}
