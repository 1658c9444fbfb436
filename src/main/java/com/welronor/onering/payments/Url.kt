/*
 * Empty namespace holding an empty nested Path object; it defines no values.
 */
package com.welronor.onering.payments

object Url {
    object Path
}
