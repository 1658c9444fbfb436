/*
 * Declares the prefix used in disclosure PDF file names.
 */
@file:JvmName("FetchDisclosureResponseCallbackKt")

package com.welronor.synchronysdk.statements.disclosure

const val SYNCHRONY_DISCLOSURE: String = "synchronydisclosure"
