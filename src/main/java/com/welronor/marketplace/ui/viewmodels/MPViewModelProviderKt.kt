/*
 * Exposes a composition local for CentralVMProvider whose default throws, so reading it without an
 * enclosing CompositionLocalProvider fails at once.
 */
@file:JvmName("MPViewModelProviderKt")

package com.welronor.marketplace.ui.viewmodels

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalVMProvider: ProvidableCompositionLocal<CentralVMProvider> = staticCompositionLocalOf<CentralVMProvider> { defaultVMProvider() }

fun defaultVMProvider(): CentralVMProvider {
    throw IllegalStateException("No VMProvider found! You must provide a CentralVMProvider using CompositionLocalProvider.")
}
