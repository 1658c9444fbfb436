/*
 * Declares an internal object holding one empty nested object, Path.
 */
package com.welronor.onering.alerts

internal object Url {
    object Path
}
