/*
 * Shows a modal bottom sheet where the user sets or edits a nickname: a title, a privacy note, a
 * single-line text field, and cancel and save buttons. NicknameBottomSheet hosts the sheet and
 * passes every callback through to NicknameSheetContent. NicknameSheetContent keeps the typed text
 * in local state and reports each edit through onTextChange. Validation arrives only through
 * shown.nicknameErrorState, which sets the field's error flag, the label colour, the counter's
 * error icon, the supporting message and whether save is enabled. Saving from the button or the
 * keyboard's Done action hands the local text to onSaveNickName, while cancel and sheet dismissal
 * both call onDismiss.
 */
package com.welronor.mysynchrony.accountsummary.composables.activitycard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.body2RegularSpan
import com.welronor.mysynchrony.ui.captionMedium
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.outlinedTextButton
import com.welronor.mysynchrony.ui.textButton

/**
 * Hosts the sheet and adds no logic of its own beyond layout choices. Dismissing by swipe or
 * outside tap goes through onDismissRequest to the same onDismiss the cancel button uses.
 */
@Composable
fun NicknameBottomSheet(
    shown: NicknameSheetState.Shown,
    onDismiss: () -> Unit,
    onSaveNickName: (nickname: String) -> Unit,
    onTextChange: (nickname: String) -> Unit
) {
    // With skipPartiallyExpanded set, the sheet has no half-open state and goes straight between
    // hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Status bar padding is added only in landscape. The empty dragHandle lambda means no handle
    // is drawn above the content.
    SyfModalBottomSheet(
        onDismissRequest = {
            onDismiss.invoke()
        },
        modifier = if (isLandscape()) Modifier.statusBarsPadding() else Modifier,
        sheetState = sheetState,
        dragHandle = {}
    ) {
        NicknameSheetContent(
            shown = shown,
            onDismiss = onDismiss,
            onSaveNickName = onSaveNickName,
            onTextChange = onTextChange,
        )
    }
}

/**
 * Holds the text and focus state for one showing of the sheet; everything else is read from shown
 * on each recomposition.
 */
@Composable
private fun NicknameSheetContent(
    shown: NicknameSheetState.Shown,
    onDismiss: () -> Unit,
    onSaveNickName: (nickname: String) -> Unit,
    onTextChange: (nickname: String) -> Unit,
) {
    // Seeded once from shown.nickname, with null becoming an empty field. Because remember has no
    // key, a later shown with a different nickname does not reset what the user has typed.
    var nickname by remember { mutableStateOf(shown.nickname.orEmpty()) }
    val focusRequester = remember { FocusRequester() }
    // Starts true, so the label uses its focused style until onFocusChanged reports the real focus
    // state.
    var isTextFieldFocused by remember { mutableStateOf(true) }
    // Scrolling lets the buttons stay reachable when the content is taller than the screen.
    // Navigation bar padding keeps them clear of the system bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
    ) {
        // Null and empty both count as having no nickname and get the set title; any other value
        // gets the edit title.
        val title = if (shown.nickname.isNullOrEmpty()) {
            stringResource(R.string.set_nickname_title_primary)
        } else {
            stringResource(R.string.edit_nickname_title_secondary)
        }
        Text(
            text = title,
            style = headline6(),
            modifier = Modifier.padding(16.dp)
        )
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp)
        // The privacy note is appended directly after the description with Medium weight. No
        // separator is inserted between the two strings.
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.nickname_names_use_only_desc))
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Medium)
                ) {
                    append(stringResource(R.string.nickname_privacy_note))
                }
            },
            style = body2Regular(),
            modifier = Modifier.padding(16.dp)
        )
        // Only horizontal padding here, so the field's supporting text sits close to the button
        // row below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            // Local state is updated before the host is notified. Input is never cut off here;
            // validation comes back only through shown.nicknameErrorState.
            OutlinedTextField(
                value = nickname,
                onValueChange = { value ->
                    nickname = value
                    onTextChange(nickname)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .background(
                        color = colorResource(R.color.color_f0f0f3),
                        shape = RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = 4.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        isTextFieldFocused = focusState.isFocused
                    },
                textStyle = body2Regular(),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onSaveNickName(nickname)
                    }
                ),
                isError = shown.nicknameErrorState.isError,
                label = {
                    NicknameLabel(
                        isFocused = isTextFieldFocused,
                        shown = shown
                    )
                },
                suffix = {
                    CharacterCounter(shown = shown, nickname = nickname)
                },
                supportingText = {
                    ErrorText(shown = shown)
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = colorResource(R.color.text_primary),
                    focusedLabelColor = colorResource(R.color.text_primary),
                    unfocusedLabelColor = colorResource(R.color.text_placeholder),
                    unfocusedTextColor = colorResource(R.color.text_placeholder)
                )
            )

        }
        // Both buttons take weight 1f, so they split the row width equally around the 8dp gap.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            outlinedTextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.cancel),
                onClick = onDismiss
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Disabled while the error flag is set. It sends the local nickname, not
            // shown.nickname, so the latest typed text is what gets saved.
            textButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.save),
                enabled = !shown.nicknameErrorState.isError,
                onClick = { onSaveNickName.invoke(nickname) }
            )
        }
    }
}

/**
 * The colour is picked in priority order: error, then focus, then placeholder. For example, a
 * focused field with an error gets captionMedium style in the error colour.
 */
@Composable
private fun NicknameLabel(isFocused: Boolean, shown: NicknameSheetState.Shown) {
    val labelText = stringResource(R.string.nickname_label)

    Text(
        text = labelText,
        style = if (isFocused) captionMedium() else body2Regular(),
        color = when {
            shown.nicknameErrorState.isError -> colorResource(R.color.error)
            isFocused -> colorResource(R.color.text_primary)
            else -> colorResource(R.color.text_placeholder)
        }
    )
}

/**
 * Shows the current length over 26; for example, "Sam" renders as "3/26". While the error flag is
 * set, a 4dp gap and a 24dp error icon tinted with the error colour follow the count.
 */
@Composable
private fun CharacterCounter(shown: NicknameSheetState.Shown, nickname: String) {
    if (shown.nicknameErrorState.isError) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "${nickname.length}/26",
                style = body2Regular(),
                textAlign = TextAlign.End
            )
            Spacer(modifier = Modifier.width(4.dp))
            // contentDescription is null, so accessibility services skip the icon and only the
            // count is read.
            Icon(
                painter = painterResource(R.drawable.ic_support_text_error),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(R.color.error)
            )
        }
    } else {
        Text(
            text = "${nickname.length}/26",
            style = body2Regular(),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Renders shown.nicknameErrorState.message whether or not isError is set, so what appears under
 * the field depends entirely on that message.
 */
@Composable
private fun ErrorText(shown: NicknameSheetState.Shown) {
    Text(
        text = shown.nicknameErrorState.message,
    )
}
