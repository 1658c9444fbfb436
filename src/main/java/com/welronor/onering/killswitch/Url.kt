/*
 * Declares an internal Url object that holds an empty nested Path object.
 */
package com.welronor.onering.killswitch

internal object Url {
    object Path
}
