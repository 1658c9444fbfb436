/*
 * Empty semantics block that clears the deal hero image's semantics when passed to
 * clearAndSetSemantics.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val ImageClearSemantics: SemanticsPropertyReceiver.() -> Unit = {}
