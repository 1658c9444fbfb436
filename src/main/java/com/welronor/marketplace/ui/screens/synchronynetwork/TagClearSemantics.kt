/*
 * Empty semantics block that clears the offer-type icon's semantics when passed to
 * clearAndSetSemantics.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val TagClearSemantics: SemanticsPropertyReceiver.() -> Unit = {}
