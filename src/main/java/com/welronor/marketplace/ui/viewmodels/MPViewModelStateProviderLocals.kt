/*
 * Defines a composition local whose default factory throws, so any read outside a
 * CompositionLocalProvider fails at runtime.
 */
@file:JvmName("MPViewModelStateProviderKt")

package com.welronor.marketplace.ui.viewmodels

import androidx.compose.runtime.compositionLocalOf

val LocalVMStateProvider = compositionLocalOf(defaultFactory = ::defaultVMStateProvider)
fun defaultVMStateProvider(): CentralVMStateProvider = error(
    "No VMStateProvider found! You must provide a CentralVMStateProvider using " +
            "CompositionLocalProvider."
)
