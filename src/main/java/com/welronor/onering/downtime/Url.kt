/*
 * Declares an empty Url object that holds only an empty nested Path object.
 */
package com.welronor.onering.downtime

object Url {

    object Path
}
