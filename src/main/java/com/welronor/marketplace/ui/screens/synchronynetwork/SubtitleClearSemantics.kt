/*
 * Empty semantics block that clears the subtitle text's semantics when passed to
 * clearAndSetSemantics.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val SubtitleClearSemantics: SemanticsPropertyReceiver.() -> Unit = {}
