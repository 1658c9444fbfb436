/*
 * Renders the card-activation annual-income screen as a stateless composable. Every value shown
 * comes from the passed UiState, and every user action leaves through the three callbacks, so the
 * caller owns the income text and the button state. Typing forwards the raw text upward, and the
 * field is rebuilt from state on each recomposition. Focusing the field sets a flag held in state,
 * which shows a hint below it. Tapping the background or the hint clears focus, and a breadcrumb
 * is logged once when the screen enters composition.
 */
package com.welronor.mysynchrony.cardactivation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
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
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.fillWidthOfParent
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.outlinedTextButton
import com.welronor.mysynchrony.ui.subtitle1Regular
import com.welronor.mysynchrony.ui.textButton

/**
 * The caller must write the text from onAccountNetIncomeValueChange back into
 * state.annualIncomeValue. The field is built only from state, so without that it keeps showing
 * the old value.
 */
@Composable
fun UpdateIncomeCardActivationScreen(
    state: UpdateAnnualIncomeViewModel.UiState,
    onAccountNetIncomeValueChange: (String) -> Unit,
    onSkipUpdateIncomeClick: () -> Unit,
    onUpdateIncomeClick: () -> Unit
) {

    // Keep a reference to the analytics helper
    val analytics = LocalAnalyticsHelper.current
    // Keyed on Unit, so the breadcrumb is recorded once per entry into composition, not again when
    // state changes cause recomposition.
    LaunchedEffect(Unit) {
        analytics.recordBreadcrumb("Card Activation - Income Screen Displayed")
    }

    // Rebuilt on every recomposition with the caret pinned to the end. For "4500" the selection is
    // TextRange(4), so after any edit the caret returns to the end instead of staying where the
    // user typed.
    val incomeTextFieldValue =
        TextFieldValue(
            text = state.annualIncomeValue,
            selection = TextRange(state.annualIncomeValue.length)
        )

    // Focus manager and focus requester
    val focusManager = LocalFocusManager.current
    val incomeTextFieldFocusRequester = remember { FocusRequester() }
    // Keeps the holder rather than a copy of its value, so the hint check below reads the current
    // .value each time the column composes.
    val isAnnualIncomeHintVisible = state.isDisclaimerTextField
    // Shared by both click-to-clear-focus areas
    val interactionSource = remember { MutableInteractionSource() }

    // The clickable comes before padding and scroll, so the whole area takes taps, including the
    // padding edge. With indication = null there is no ripple, and a tap outside the field only
    // drops focus.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                indication = null,
                interactionSource = interactionSource
            ) {
                focusManager.clearFocus()
            }
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_icn_challenge_persons),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
        Text(
            stringResource(id = R.string.annual_income),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            style = headline6()
        )
        Text(
            stringResource(id = R.string.annual_income_description),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = subtitle1Regular()
        )

        Spacer(Modifier.size(24.dp))

        // The unfocused label stays brand black once any income text exists, matching the focused
        // label. An empty field falls back to the default unfocused label color.
        OutlinedTextField(
            value = incomeTextFieldValue,
            onValueChange = { onAccountNetIncomeValueChange(it.text) },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(incomeTextFieldFocusRequester)
                .onFocusChanged {
                    // Only gaining focus sets the flag, and losing focus leaves it true. Once
                    // shown, the hint stays until the owner of the state resets the flag.
                    if (it.isFocused) {
                        state.isDisclaimerTextField.value = true
                    }
                },
            enabled = true,
            readOnly = false,
            textStyle = subtitle1Regular(),
            label = {
                Text(stringResource(id = R.string.annualIncome))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors().copy(
                focusedIndicatorColor = colorResource(R.color.brand_black),
                focusedLabelColor = colorResource(R.color.brand_black),
                unfocusedLabelColor = if (state.annualIncomeValue.isNotEmpty())
                    colorResource(R.color.brand_black)
                else OutlinedTextFieldDefaults.colors().unfocusedLabelColor,
            )
        )

        if (isAnnualIncomeHintVisible.value) {
            // Tapping the hint also clears focus, sharing the outer column's interaction source
            // and its ripple-free click.
            Text(
                text = stringResource(id = R.string.annual_income_hint),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource
                    ) {
                        focusManager.clearFocus()
                    },
                textAlign = TextAlign.Start,
                style = captionRegular()
            )
        }

        // Takes the remaining height of the column, so the divider and buttons are pushed below
        // the content.
        Spacer(Modifier.weight(1f))
        SyfDivider(modifier = Modifier.fillWidthOfParent(16.dp))
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Both buttons use weight 1f, so they split the row width equally on either side of
            // the 8dp spacer.
            outlinedTextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.skip_later),
                onClick = onSkipUpdateIncomeClick
            )
            Spacer(Modifier.width(8.dp))

            // The enabled flag comes straight from state. The screen does no validation of the
            // income itself, so any rule for enabling the button lives with the state owner.
            textButton(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(R.string.update_annual_income),
                enabled = state.updateAnnualIncomeButtonEnabledState,
                onClick = onUpdateIncomeClick
            )
        }
    }
}
