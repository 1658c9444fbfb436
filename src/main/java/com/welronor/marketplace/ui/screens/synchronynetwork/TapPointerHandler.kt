/*
 * Pointer input handler that stays suspended in detectTapGestures while its pointerInput block is
 * active. On each recognized tap it calls onClick through TapClickHandler.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapPointerHandler(
    private val onClick: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTapGestures(onTap = TapClickHandler(onClick))
}
