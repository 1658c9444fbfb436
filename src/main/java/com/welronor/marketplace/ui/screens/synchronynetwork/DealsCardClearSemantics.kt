/*
 * Empty semantics block that sets no properties on its receiver.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val DealsCardClearSemantics: SemanticsPropertyReceiver.() -> Unit = {}
