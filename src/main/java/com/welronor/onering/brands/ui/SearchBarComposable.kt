/*
 * Renders a single-line search field with a search icon, a clear button and a placeholder, and
 * reports focus changes and on-screen keyboard visibility to its caller. The text is controlled by
 * the caller: SearchBar shows textValue and sends each edit to onSearchValueChange, so typing only
 * appears once the caller passes the new value back. keyboardState checks IME visibility before
 * each draw of the host view and exposes it as a State. SearchBar forwards each change of that
 * State to keyboardStateListener.
 */
package com.welronor.onering.brands.ui

import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The default focusRequester is remembered per call site; callers that need to move focus
 * programmatically pass their own and call requestFocus on it.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    textValue: String,
    fontFamily: FontFamily,
    textColor: Color = Color.Unspecified,
    placeholderColor: Color = Color.Unspecified,
    cursorColor: Color = Color.Unspecified,
    keyboardStateListener: (Boolean) -> Unit,
    onFocusChanged: (FocusState) -> Unit = {},
    focusRequester: FocusRequester = remember { FocusRequester() },
    onSearchValueChange: (String) -> Unit,
    onClearClick: () -> Unit = {}
) {
    // Local focus flag, used only to switch the placeholder text to gray while the field is
    // focused.
    var isFocused by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val keyboardState = keyboardState()

    // Keyed on the boolean, so the listener runs once on first composition and then only when
    // visibility flips; repeated pre-draw passes that read the same value do not relaunch it.
    LaunchedEffect(keyboardState.value) {
        keyboardStateListener(keyboardState.value)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered per onFocusChanged instance, so the wrapper is rebuilt only when the caller
        // supplies a different callback; it updates isFocused before forwarding the state.
        val onFocusChangedWithState: (FocusState) -> Unit = remember(onFocusChanged) {
            { state: FocusState ->
                isFocused = state.isFocused
                onFocusChanged(state)
            }
        }

        TextField(
            value = textValue,
            onValueChange = onSearchValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged(onFocusChangedWithState),
            textStyle = TextStyle(fontFamily = fontFamily),
            placeholder = {
                Text(
                    text = "Account name",
                    color = if (isFocused) { Color.Gray } else { Color.Unspecified }
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            },
            trailingIcon = {
                if (textValue.isNotEmpty()) {
                    // Shown only while textValue is non-empty; the default onClearClick does
                    // nothing, so the caller must reset the text itself.
                    IconButton(onClick = onClearClick) {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = "Clear search"
                        )
                    }
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = cursorColor,
                focusedBorderColor = Color.LightGray,
                unfocusedBorderColor = Color.LightGray,
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                focusedPlaceholderColor = placeholderColor,
                unfocusedPlaceholderColor = placeholderColor
            )
        )
    }
}

/**
 * Tracks whether the soft keyboard is visible for the view hosting this composition, refreshed on
 * every pre-draw pass of that view.
 */
@Composable
fun keyboardState(): State<Boolean> {
    val view = LocalView.current
    var isKeyboardOpen by remember { mutableStateOf(false) }

    DisposableEffect(view) {
        val onPreDrawListener = ViewTreeObserver.OnPreDrawListener {
            val windowInsets = ViewCompat.getRootWindowInsets(view)
            // If the view has no root insets yet, getRootWindowInsets returns null and the
            // keyboard counts as closed.
            isKeyboardOpen = windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // Returning true lets the pending draw go ahead; false would cancel that frame.
            true
        }
        view.viewTreeObserver.addOnPreDrawListener(onPreDrawListener)
        // Removes the listener when the composable leaves the composition or the view key changes,
        // so the tree observer does not keep calling into a disposed scope.
        onDispose {
            view.viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
        }
    }

    // The returned State holds the isKeyboardOpen value from this composable's latest
    // recomposition.
    return rememberUpdatedState(isKeyboardOpen)
}
