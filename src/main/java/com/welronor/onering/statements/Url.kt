/*
 * Holds the relative path of the statement enrollment endpoint.
 */
package com.welronor.onering.statements

internal object Url {
    internal object Path {
        internal const val ENROLL = "v1/credit/accounts/statements/enrollment"
    }
}
