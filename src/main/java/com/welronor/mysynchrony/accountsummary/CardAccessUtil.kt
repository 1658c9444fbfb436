/*
 * Builds the account summary URL, choosing the host by environment and adding fixed query
 * parameters. It also adds an exclusive flag for listed client IDs.
 */
package com.welronor.mysynchrony.accountsummary

import com.welronor.mysynchrony.SyfEnv

fun buildAccountSummaryUrl(env: SyfEnv, clientId: String): String {
    val baseHost = if (env is SyfEnv.Prod) "accounts.example" else "uaccounts.example"
    val builder = StringBuilder()
    builder.apply {
        append("https://$baseHost/?c=$clientId&l=en")

        if (clientId in exclusiveClientIds) {
            append("&excl=y")
        }

        append("&o=acsm_mysync")
    }

    return builder.toString()
}

private val exclusiveClientIds = setOf("lowes")
