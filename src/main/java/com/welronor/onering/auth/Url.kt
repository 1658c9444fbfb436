/*
 * Namespace object nesting an empty Path object; neither declares members.
 */
package com.welronor.onering.auth

object Url {
        object Path
}
