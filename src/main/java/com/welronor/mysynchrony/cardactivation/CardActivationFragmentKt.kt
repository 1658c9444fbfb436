/*
 * Renders the card activation flow in Compose: a screen with an image, a title, the activation
 * message, an optional read-only card picker field, a digits-only security code field and an
 * activate button, plus a card chooser list and a confirmation bottom sheet. CardActivationScreen
 * keeps no text state of its own; it draws everything from CardActivationViewModel.UiState and
 * sends edits and clicks upward through its callbacks. CardChooser lists SimpleCard rows through
 * CardItem, and each row reports its card by formattedCardNumber, so cards travel back to the
 * caller as that string. BottomSheetView wraps BottomSheetDialogConfirmationContent in
 * SyfModalBottomSheet, and dismissing the sheet runs the same callback as the negative action.
 */
package com.welronor.mysynchrony.cardactivation

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.SimpleCard
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.SyfOutlineTextField
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.fillWidthOfParent
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.ui.subtitle1Medium

/**
 * One selectable row of the chooser; the row handles the click, and the radio button only shows
 * whether simpleCard.isSelected is true.
 */
@Composable
fun CardItem(simpleCard: SimpleCard, onCardClick: (String) -> Unit) {
    // The border and background are added only for the selected card; an unselected row starts
    // from a bare Modifier, so both branches receive the same padding and clickable afterwards.
    val containerModifier = Modifier.run {
        if (simpleCard.isSelected) {
            border(BorderStroke(2.dp, colorResource(R.color.bright_blue)), RoundedCornerShape(6.dp))
                .background(colorResource(R.color.white_estoril))
        } else {
            Modifier
        }
    }

    // Because clickable comes after padding in the chain, the touch area is the region inside the
    // 16 dp by 12 dp padding, while the border and background cover the padded area too.
    Row(
        modifier = containerModifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable {
                // The card is identified only by its formatted number, so the caller has to find
                // the card by matching this string.
                onCardClick(simpleCard.formattedCardNumber)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = simpleCard.formattedCardNumber,
            modifier = Modifier.weight(1F),
            style = body2Regular()
        )

        // With onClick set to null the radio button takes no input of its own, and taps fall
        // through to the row; both states use the same tint, so only the filled dot shows
        // selection.
        RadioButton(
            selected = simpleCard.isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource((R.color.bright_blue)),
                unselectedColor = colorResource((R.color.bright_blue))
            )
        )
    }
}

/**
 * The opt-in is required by rememberModalBottomSheetState. positiveText can default to
 * stringResource because parameter defaults of a composable are evaluated in composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BottomSheetView(
    @StringRes titleResId: Int = R.string.incoming_sdk_notif_text,
    message: String = "2131952115",
    @DrawableRes iconResId: Int = R.drawable.ic_fingerprint_outline_spot_illustration_48,
    onNegativeClick: () -> Unit = { },
    positiveText: String = stringResource(R.string.confirmation_sheet_button_text),
    onPositiveClick: () -> Unit = { },
    negativeText: String? = null,
) {
    // Using onNegativeClick as the dismiss handler makes a swipe-down or an outside tap act the
    // same as the negative button.
    SyfModalBottomSheet(
        onDismissRequest = onNegativeClick,
        modifier = if (isLandscape()) {
            Modifier.navigationBarsPadding()
        } else {
            Modifier
        },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = null,
        content = {
            BottomSheetDialogConfirmationContent(
                stringResource(titleResId),
                message,
                painterResource(iconResId),
                negativeText,
                positiveText,
                onPositiveClick,
                onNegativeClick,
            )
        }
    )
}

/**
 * Holds no state of its own: every value shown comes from state, and every user action goes out
 * through the three callbacks, so the owner must feed updated state back in for edits to appear.
 */
@Composable
fun CardActivationScreen(
    state: CardActivationViewModel.UiState,
    onSecurityCodeValueChange: (value: String) -> Unit,
    onActivateCardClick: () -> Unit,
    onCardChooserClick: () -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }

    // Keying on Unit runs the effect once when the screen enters composition, so the breadcrumb is
    // not recorded again on recomposition.
    LaunchedEffect(Unit) {
        analyticsHelper.recordBreadcrumb("Card Activation - Screen Displayed")
    }

    // Rebuilt on every recomposition with the cursor placed at the end, e.g. a code of "12" gets
    // TextRange(2), so after each edit the cursor returns to the end of the text.
    val securityCodeFieldValue = TextFieldValue(
        text = state.securityCode,
        selection = TextRange(state.securityCode.length)
    )
    // With no selected card the picker field gets an empty TextFieldValue and shows only its
    // label.
    val selectedCardValue = state.selectedCard?.let {
        TextFieldValue(
            text = it.formattedCardNumber,
            selection = TextRange(it.formattedCardNumber.length)
        )
    } ?: TextFieldValue()

    // The whole column is clickable with no indication, so tapping empty space clears focus and
    // closes the keyboard without a ripple; the interaction source is remembered so it survives
    // recomposition.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { focusManager.clearFocus() },
            )
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_creditcard_places_to_shop),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(R.string.card_activation),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            style = subtitle1Medium()
        )
        Text(
            text = state.cardActivationMessage,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = body2Regular()
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The card picker appears only when the account has several cards; with one card only the
        // security code field is shown.
        if (state.hasMultipleCards) {
            SyfOutlineTextField(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id = R.string.card_number),
                textFieldValue = selectedCardValue,
                readOnly = true,
                colors = OutlinedTextFieldDefaults.colors().copy(
                    focusedIndicatorColor = colorResource(R.color.bright_blue),
                    focusedLabelColor = colorResource(R.color.bright_blue),
                    unfocusedLabelColor = if (state.selectedCard?.formattedCardNumber?.isNotEmpty() == true) {
                        colorResource(R.color.bright_blue)
                    } else {
                        Color.Black
                    }
                ),
                trailingIcon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_keyboard_arrow_down_20),
                        contentDescription = null
                    )
                },
                onClick = {
                    focusManager.clearFocus()
                    onCardChooserClick()
                }
            )
        }
        SyfOutlineTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (state.hasMultipleCards) 16.dp else 0.dp, bottom = 8.dp),
            label = stringResource(R.string.cvv_label),
            textFieldValue = securityCodeFieldValue,
            isError = state.isError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            colors = OutlinedTextFieldDefaults.colors().copy(
                errorCursorColor = Color.Black,
                focusedIndicatorColor = colorResource(R.color.bright_blue),
                focusedLabelColor = colorResource(R.color.bright_blue),
                unfocusedLabelColor = if (state.securityCode.isNotEmpty()) {
                    colorResource(R.color.bright_blue)
                } else {
                    Color.Black
                }
            ),
            trailingIcon = {
                if (state.isError) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_warning_30),
                        contentDescription = null
                    )
                }
            },
            supportingText = {
                if (state.isError) {
                    Text(
                        text = state.errorText,
                        color = colorResource(R.color.scarlet),
                        textAlign = TextAlign.Start,
                        style = captionRegular()
                    )
                } else {
                    // Without an error the supporting line shows the static CVV hint.
                    Text(
                        text = stringResource(R.string.cvv_hint),
                        textAlign = TextAlign.Start,
                        style = captionRegular()
                    )
                }
            },
            onValueChange = { newValue ->
                // Only digits are forwarded to the security code
                if (TextUtils.isDigitsOnly(newValue.text)) {
                    onSecurityCodeValueChange(newValue.text)
                }
            }
        )

        Spacer(modifier = Modifier.weight(1F))

        // The divider above the button is drawn only in portrait.
        if (!isLandscape()) {
            Divider(
                color = colorResource(id = R.color.silver),
                modifier = Modifier.fillWidthOfParent(16.dp),
            )
        }
        // The button is half width and centered in landscape, full width in portrait; whether it
        // is enabled comes only from state.
        textButton(
            modifier = Modifier
                .fillMaxWidth(if (isLandscape()) 0.5F else 1F)
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.card_activation),
            enabled = state.activateCardButtonEnabledState,
            onClick = onActivateCardClick
        )
    }
}

/**
 * Content for the card chooser: a heading, an instruction line and a lazy list of CardItem rows
 * that all share one onCardClick callback.
 */
@Composable
fun CardChooser(
    cards: List<SimpleCard>,
    onCardClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.card_number),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            style = subtitle1Medium()
        )
        Text(
            text = stringResource(id = R.string.select_a_card_number),
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
            color = colorResource(R.color.oil),
            style = body2Regular()
        )

        Divider(color = colorResource(id = R.color.silver))

        LazyColumn(
            contentPadding = PaddingValues(16.dp),
        ) {
            // Rows are built by index, so each row reads cards[it] from the list as it stands in
            // this composition.
            items(
                count = cards.size,
            ) {
                CardItem(cards[it], onCardClick)
            }
        }
    }
}
