/*
 * Lists the apps whose themes and font families this module chooses between.
 */
package com.welronor.onering.core.ui.theme.ui

enum class AppName {
  SYPI,
  CARE_CREDIT,
  MY_SYNC,
  BRC,
}
