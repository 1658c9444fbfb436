/*
 * Holds the freeze card tooltip text, which is empty by default.
 */
package com.welronor.mysynchrony.accountsummary.accountservices

data class FreezeCardDisclosure(
  val freezeCardToolTipBody: String = ""
)
