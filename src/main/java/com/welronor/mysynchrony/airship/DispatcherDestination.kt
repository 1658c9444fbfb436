/*
 * Lists the destination strings accepted wherever this annotation is applied. Lint checks them
 * only when the code is built, because SOURCE retention keeps the annotation out of the compiled
 * classes.
 */
package com.welronor.mysynchrony.airship

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE

@Retention(SOURCE)
@StringDef(value = [
  "directory",
  "faq",
  "map",
  "messaging_center",
  "messaging_center/{id}",
  "browser/{url}",
  "login",
  "auth",
  "summary",
  "registration",
  "call_us",
  "transactions",
  "easy_pay",
  "payment",
  "pay_a_bill",
  "pay_another_syf_account",
  "transfer",
  "termsAndConditions",
  "termsAndConditions/{full}",
  "open_caa_app/{registrationId}",
  "settings/{registrationId}"
])
annotation class DispatcherDestination {
  companion object
}
