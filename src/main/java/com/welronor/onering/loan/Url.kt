/*
 * Namespace object for URL constants; its nested Path object declares no members.
 */
package com.welronor.onering.loan

internal object Url {
  object Path
}
