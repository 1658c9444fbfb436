/*
 * Empty semantics block: passed to clearAndSetSemantics on the Learn more button, it strips that
 * node's semantics and sets none.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val ButtonClearSemantics: SemanticsPropertyReceiver.() -> Unit = {}
