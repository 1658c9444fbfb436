/*
 * Declares a Url namespace object that holds an empty nested Path object.
 */
package com.welronor.onering.transactiondisputes

object Url {
    object Path {
    }
}
