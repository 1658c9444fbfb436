/*
 * Builds the modal bottom sheet that the fragment shows. It records a breadcrumb, creates a sheet
 * state that will not hide, opens the sheet after a short delay, and fills it with confirmation
 * content whose OK button calls onDismiss. Swiping, tapping outside and back presses cannot close
 * the sheet, so it stays up until the caller reacts to onDismiss.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.welronor.mysynchrony.login.welcome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.RecordNavigationBreadCrumb
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import kotlinx.coroutines.delay

@Composable
internal fun ErrorDialog(onDismiss: () -> Unit) {
    RecordNavigationBreadCrumb("Biometrics Changed Error")

    // skipPartiallyExpanded makes show() go straight to Expanded. isSheetNotHidden vetoes any move
    // to Hidden, so dragging the sheet down snaps it back.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = ::isSheetNotHidden,
    )

    // The Unit key runs this once each time the dialog enters composition, and the sheet starts
    // opening 250 ms later.
    LaunchedEffect(Unit) {
        delay(250)
        state.show()
    }

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

        // Dismiss requests such as a scrim tap or a back press are ignored, so the OK button is
        // the only way out.
        SyfModalBottomSheet(

            onDismissRequest = ::doNothing,

            sheetState = state,
            shape = RectangleShape,
            dragHandle = null,

            ) { ErrorDialogContent { onDismiss() } }

    }

}

private fun isSheetNotHidden(sheetValue: SheetValue) =
    sheetValue != SheetValue.Hidden

private fun doNothing() = Unit

@Composable
private fun ErrorDialogContent(onDismiss: () -> Unit) =
    BottomSheetDialogConfirmationContent(
        title = stringResource(id = R.string.app_name),
        description = stringResource(id = R.string.biometric_change_error_body),
        painter = painterResource(id = R.drawable.brand_warning),
        positiveButtonText = stringResource(id = R.string.ok),
        onPositiveClick = onDismiss,
    )
