/*
 * Renders a single-line Compose text field with a floating label, a custom indicator line, a
 * trailing error icon and a helper or error caption below it. The text shown is a local remembered
 * state: onTextChanged trims input to maxLength and then passes the result to onValueChange.
 * onErrorCheck runs on every edit while isError is true. It also runs when focus leaves the field,
 * but only after the field has gained focus at least once. The caller-owned fieldFocus flag
 * mirrors focus and drives the line width, line colour and label style.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R as MySynchrony

@Composable
fun TextEntryField(
  currentValue: String,
  onValueChange: (String) -> Unit,
  onErrorCheck: (String) -> Unit,
  label: String,
  helperText: String? = null,
  isError: Boolean = false,
  maxLength: Int? = null,
  errorText: String? = null,
  focusRequester: FocusRequester,
  fieldFocus: MutableState<Boolean>,
  options: KeyboardOptions = KeyboardOptions.Default.copy(
    keyboardType = KeyboardType.Text,
    imeAction = ImeAction.Next
  ),
  actions: KeyboardActions = KeyboardActions()
) {
  /**
   * Focus state managed with boolean flag to prevent
   * onErrorCheck from being called if field hasn't
   * been interacted with
   */
  val isFocused = rememberSaveable {
    // Starts false and turns true on the first focus gain. Nothing here resets it, so every later
    // focus loss triggers onErrorCheck.
    return@rememberSaveable createFocusState()
  }
  val text = remember {
    // Seeded from currentValue on first composition only. This remember has no key, so a later
    // change to currentValue does not replace the shown text.
    return@remember mutableStateOf(currentValue)
  }
  /**
   * Error supplied to composable should be check as new
   * text value is supplied given text state will only
   * contain values that conform to the supplied max length
   * requirements of field
   */
  TextField(
    value = text.value,
    onValueChange = {
      onTextChanged(
        maxLength,
        text,
        onValueChange,
        isError,
        onErrorCheck,
        it
      )
    },
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight(Alignment.CenterVertically)
      .background(
        color = colorResource(id = MySynchrony.color.syfSubtleBackground),
        shape = RoundedCornerShape(
          topStart = 4.dp,
          topEnd = 4.dp
        )
      )
      .focusRequester(focusRequester)
      .onFocusChanged {
        // Compose also reports the initial, unfocused state here. onFocusChanged relies on
        // isFocused to ignore that report.
        onFocusChanged(
          onErrorCheck,
          text,
          fieldFocus,
          isFocused,
          it
        )
      }
      .drawCustomIndicatorLine(
        BorderStroke(
          width = when {
            // The line is 3dp thick while focused and 1dp otherwise. Only its colour reflects the
            // error state.
            fieldFocus.value -> 3.dp
            else -> 1.dp
          },
          color = when {
            // The error colour wins over the focus colour. With neither error nor focus the colour
            // is Unspecified.
            isError && fieldFocus.value -> colorResource(id = MySynchrony.color.syfError)
            isError -> colorResource(id = MySynchrony.color.syfError)
            fieldFocus.value -> colorResource(id = MySynchrony.color.syfFocus)
            else -> Color.Unspecified
          }
        )
      ),
    textStyle = body1Regular(),
    label = { PlaceholderText(fieldFocus, text, isError, label) },
    trailingIcon = { TrailingIcon(isError) },
    keyboardOptions = options,
    keyboardActions = actions,
    singleLine = true,
    colors = TextFieldDefaults.colors(
      focusedTextColor = Color.Unspecified,
      disabledLabelColor = Color.Gray,
      focusedLabelColor = colorResource(id = MySynchrony.color.syfFocus),
      unfocusedIndicatorColor = Color.Transparent,
      focusedIndicatorColor = Color.Transparent,
      focusedContainerColor = colorResource(id = MySynchrony.color.syfSubtleBackground),
      unfocusedContainerColor = colorResource(id = MySynchrony.color.syfSubtleBackground)
    )
  )
  Spacer(Modifier.height(8.dp))
  // errorText replaces helperText while isError is true. If the chosen text is null, no caption is
  // drawn, but both spacers still take their 8dp and 16dp.
  when {
    isError -> {
      errorText?.let {
        Text(
          text = it,
          modifier = Modifier.padding(start = 16.dp),
          color = colorResource(id = MySynchrony.color.syfError),
          style = captionRegular()
        )
      }
    }
    else -> {
      helperText?.let {
        Text(
          text = it,
          modifier = Modifier.padding(start = 16.dp),
          color = colorResource(id = MySynchrony.color.syfContentSubtle),
          style = captionRegular()
        )
      }
    }
  }
  Spacer(Modifier.height(16.dp))
}

private fun createFocusState(): MutableState<Boolean> {
  return mutableStateOf(false)
}

private fun readFlag(state: MutableState<Boolean>): Boolean {
  return state.value
}

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

private fun onFocusChanged(
  onErrorCheck: (String) -> Unit,
  text: MutableState<String>,
  fieldFocus: MutableState<Boolean>,
  isFocused: MutableState<Boolean>,
  it: FocusState
) {
  // Gaining focus only records that the field was touched. Losing focus validates the current
  // text, but only if the field was touched before.
  when (it.hasFocus) {
    true -> {
      setFlag(isFocused, true)
    }
    false -> {
      // Blur events before any focus gain, such as the first report after composition, skip
      // validation.
      when (readFlag(isFocused)) {
        true -> {
          onErrorCheck.invoke(text.value)
        }
        else -> {
          // do nothing
        }
      }
    }
  }
  // isFocused is true only when this node itself holds focus, while hasFocus also counts focused
  // children.
  fieldFocus.value = it.isFocused
}

/**
 * Error is checked on each text change if current value
 * is error
 */
private fun onTextChanged(
  maxLength: Int?,
  text: MutableState<String>,
  onValueChange: (String) -> Unit,
  isError: Boolean,
  onErrorCheck: (String) -> Unit,
  it: String
) {
  // With maxLength 5 and text "abcde", typing "abcdef" is dropped and text stays "abcde". A null
  // maxLength accepts any length.
  when {
    maxLength != null -> {
      if (it.length <= maxLength) {
        text.value = it
      }
    }
    else -> {
      text.value = it
    }
  }
  // onValueChange is called even when input was rejected, receiving the kept text rather than the
  // typed text.
  onValueChange.invoke(text.value)
  // isError is the value captured at the last composition. Once the caller clears it, edits stop
  // triggering checks until focus is lost.
  if (isError) {
    onErrorCheck.invoke(text.value)
  }
}

@Composable
private fun PlaceholderText(
  fieldFocus: MutableState<Boolean>,
  text: MutableState<String>,
  isError: Boolean,
  label: String
) {
  Text(
    text = label,
    color = when {
      isError -> {
        colorResource(id = MySynchrony.color.syfErrorAccent)
      }
      // An unfocused, empty field shows the label as a placeholder in body1Regular with no colour
      // override. Otherwise the label shrinks to captionMedium. The error colour applies in both
      // cases.
      !fieldFocus.value && text.value.isEmpty() -> {
        Color.Unspecified
      }
      else -> {
        colorResource(id = MySynchrony.color.syfFocus)
      }
    },
    style = when {
      !fieldFocus.value && text.value.isEmpty() -> body1Regular()
      else -> captionMedium()
    }
  )
}

@Composable
private fun TrailingIcon(isError: Boolean) {
  // The icon appears only in the error state. Its contentDescription is null, so accessibility
  // services do not announce it.
  when {
    isError -> {
      Icon(
        painter = painterResource(id = MySynchrony.drawable.syf_ic_error_filled),
        contentDescription = null,
        modifier = Modifier.heightIn(min = 32.dp),
        tint = colorResource(id = MySynchrony.color.syfError)
      )
    }
    else -> {
      // do nothing
    }
  }
}
