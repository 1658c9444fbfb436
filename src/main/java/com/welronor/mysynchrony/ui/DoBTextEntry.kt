/*
 * Renders a single-line Material 3 text field with a label, an error icon and a custom border, and
 * passes edits up without keeping the text itself. The caller owns the text through currentValue
 * and onValueChange. The caller also owns the focus flag fieldFocus, which this code writes on
 * each focus change and reads to pick the border width and label style. A saved flag records
 * whether the field has ever had focus, so onErrorCheck runs when focus leaves the field, and also
 * on every edit while isError is true. Under the field, errorMessage is shown in the error state
 * and placeholder otherwise.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R

/**
 * The caller must feed the reported text back as currentValue, because the shown value is rebuilt
 * from currentValue on each composition and would otherwise stay unchanged.
 */
@Composable
fun DoBTextEntry(
    currentValue: String,
    onValueChange: (String) -> Unit,
    onErrorCheck: (String) -> Unit,
    label: String,
    placeholder: String? = null,
    isError: Boolean = false,
    maxLength: Int? = null,
    errorMessage: String? = null,
    focusRequester: FocusRequester,
    fieldFocus: MutableState<Boolean>,
    options: KeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Default
    ),
    actions: KeyboardActions = KeyboardActions(),
) {
    // Becomes true once the field has had focus, so leaving it triggers the error check
    val isFocused = rememberSaveable { createFocusState() }

    // This value is rebuilt from currentValue on every composition with the cursor at the end, so
    // the caller's text is the only source of truth and no selection is kept between compositions.
    var fullTextField = TextFieldValue(
        text = currentValue,
        selection = TextRange(currentValue.length)
    )

    TextField(
        value = fullTextField,
        onValueChange = { it: TextFieldValue ->
            // If enforcing max length, do not change value if max length is applied.
            // Otherwise, update normally to have no text length limitations
            maxLength?.let { max ->
                if (it.text.length <= max) fullTextField = it
            } ?: run {
                // When maxLength rejects an edit, fullTextField still holds the text built from
                // currentValue, so the onValueChange call below reports the unchanged text; e.g.
                // with maxLength 10 and "01/02/1990", typing an 11th character reports
                // "01/02/1990" again.
                fullTextField = it
            }
            onValueChange(fullTextField.text)
            if (isError) {
                // Checking on each edit only while in error lets the error clear as soon as the
                // text becomes valid, without flagging half-typed input before the first blur.
                onErrorCheck(fullTextField.text)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .background(
                color = colorResource(id = R.color.white),
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
            )
            .focusRequester(focusRequester)
            .onFocusChanged {
                // onFocusChanged also reports the initial unfocused state, and the saved flag
                // keeps that first report from running the error check.
                if (it.hasFocus) {
                    setFieldFocused(true, isFocused)
                } else if (isFieldFocused(isFocused)) {
                    // Runs the check on each blur after the first focus, using the text as it
                    // stood at the last composition.
                    onErrorCheck(fullTextField.text)
                }
                // isFocused is written back rather than hasFocus, so the caller's flag is true
                // only while this field itself holds focus.
                fieldFocus.value = it.isFocused
            }
            .border(
                border = BorderStroke(
                    width = if (fieldFocus.value) 3.dp else 1.dp,
                    color = if (isError && fieldFocus.value) {
                        // Error takes priority over focus: both error branches give the warning
                        // color, so in the error state focus changes only the border width.
                        colorResource(id = R.color.warningRed)
                    } else if (isError) {
                        colorResource(id = R.color.warningRed)
                    } else if (fieldFocus.value) {
                        colorResource(id = R.color.focusBlue)
                    } else {
                        Color.Unspecified
                    }
                )
            ),
        textStyle = body1Regular(),
        label = {
            Text(
                text = label,
                color = if (isError) {
                    // In the error state the label keeps this gray color whether or not the field
                    // is focused or filled.
                    colorResource(id = R.color.primaryGray000)
                } else {
                    if (fieldFocus.value || fullTextField.text.isNotEmpty()) {
                        colorResource(id = R.color.focusBlue)
                    } else {
                        Color.Unspecified
                    }
                },
                style = if (fieldFocus.value || fullTextField.text.isNotEmpty()) {
                    // The label shrinks to caption style once the field is focused or has text,
                    // and uses body size only when the field is empty and unfocused.
                    captionMedium()
                } else {
                    body1Regular()
                }
            )
        },
        trailingIcon = {
            if (isError) {
                // The icon is decorative only: contentDescription is null, so screen readers skip
                // it.
                Icon(
                    painter = painterResource(id = R.drawable.alert),
                    contentDescription = null,
                    modifier = Modifier.widthIn(min = 32.dp),
                    tint = colorResource(id = R.color.warningRed)
                )
            }
        },
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = Color.Unspecified,
            focusedContainerColor = colorResource(id = R.color.white),
            unfocusedContainerColor = colorResource(id = R.color.white),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedLabelColor = colorResource(id = R.color.focusBlue),
            disabledLabelColor = Color.Gray
        )
    )

    Spacer(modifier = Modifier.size(8.dp))

    if (isError) {
        // In the error state a null errorMessage shows nothing here, and placeholder is not used
        // in its place.
        errorMessage?.let { errorMessage ->
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(id = R.color.warningRed),
                style = captionRegular()
            )
        }
    } else {
        // placeholder is shown as helper text under the field rather than inside it, and only
        // while there is no error.
        placeholder?.let { placeholder ->
            Text(
                text = placeholder,
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(id = R.color.primaryGray800),
                style = captionRegular()
            )
        }
    }

    Spacer(modifier = Modifier.size(16.dp))
}

/**
 * Starts false, so the field counts as never focused until its first focus event.
 */
private fun createFocusState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun isFieldFocused(isFieldFocused: MutableState<Boolean>): Boolean {
    return isFieldFocused.value
}

private fun setFieldFocused(isFieldFocused: Boolean, destination: MutableState<Boolean>) {
    destination.value = isFieldFocused
}
