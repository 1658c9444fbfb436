package com.welronor.mysynchrony.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import com.welronor.mysynchrony.R

/**
 * OutlinedTextField wrapper.
 *
 * Wraps the field in a [MaterialTheme] whose typography uses [labelStyle] as bodyLarge and
 * [supportingStyle] as bodySmall.
 *
 * @param modifier the [Modifier] to be applied to this text field
 * @param label the optional label to be displayed inside the text field container
 * @param textFieldValue the [TextFieldValue] class for displayed text
 * @param textStyle the style to be applied to the input text
 * @param labelStyle the theme's bodyLarge style inside this text field
 * @param supportingStyle the theme's bodySmall style inside this text field
 * @param singleLine when `true`, this text field becomes a single horizontally scrolling text field
 *   instead of wrapping onto multiple lines
 * @param readOnly controls the editable state of the text field. When `true`, the text field can not
 *   be modified, however, a user can focus it and copy text from it
 * @param enabled controls the enabled state of the TextField. When `false`, this component will not respond
 *   to user input, and it will appear visually disabled and disabled to accessibility services
 * @param isError indicates if the text field's current value is in error
 * @param keyboardOptions software keyboard options
 * @param colors colors used for this text field in different states. Defaults to
 *   [OutlinedTextFieldDefaults.colors] with the focused indicator and label colors taken from a color resource
 * @param trailingIcon the optional trailing icon to be displayed at the end of the text field container
 * @param supportingText the optional supporting text to be displayed below the text field
 * @param onValueChange callback invoked when the input service updates the values in [TextFieldValue].
 *   Updated text field's value should be passed back to [textFieldValue] parameter for TextField to be
 *   updated
 * @param onClick optional callback invoked when the text field is clicked
 */
@Composable
fun SyfOutlineTextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    textFieldValue: TextFieldValue,
    textStyle: TextStyle = body1Regular(),
    labelStyle: TextStyle = body1Regular(),
    supportingStyle: TextStyle = captionRegular(),
    singleLine: Boolean = true,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors().copy(
        focusedIndicatorColor = colorResource(R.color.syfblue),
        focusedLabelColor = colorResource(R.color.syfblue),
    ),
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    // Only bodyLarge and bodySmall are replaced; every other style is copied from the enclosing
    // theme. Anything inside the field that reads either of these slots picks up the overridden
    // style, not only the label and supporting text.
    val updatedTypography = MaterialTheme.typography.copy(
        bodyLarge = labelStyle,
        bodySmall = supportingStyle,
    )
    // The nested theme changes typography only, so the enclosing color scheme and shapes still
    // apply. The default colors were already resolved in the caller's scope before this block
    // runs.
    MaterialTheme(typography = updatedTypography) {
        // A null label passes null, not an empty Text, so the field reserves no label space. Text
        // gets no explicit style, so it uses the style the field supplies from the overridden
        // typography.
        val labelContent: (@Composable () -> Unit)? = if (label == null) null else {
            { Text(text = label) }
        }
        // With no onClick the interaction source stays null and OutlinedTextField falls back to
        // its own internal one.
        val trailingClickable = onClick?.let { textFieldClickInteractionSource(it) }
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = labelContent,
            trailingIcon = trailingIcon,
            supportingText = supportingText,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            interactionSource = trailingClickable,
            colors = colors,
        )
    }
}
