/*
 * Declares an internal, empty Url object holding an empty nested Path object.
 */
package com.welronor.onering.locator

internal object Url {

    object Path {

    }

}
