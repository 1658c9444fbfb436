/*
 * Tells whether a source differs from the exact, case-sensitive literal "paysol".
 */
package com.welronor.mysynchrony.login.welcome

internal fun isNotPaysolSource(source: String): Boolean =
        source.checkNotPaysol()

private fun String.checkNotPaysol(): Boolean =
        this != "paysol"
