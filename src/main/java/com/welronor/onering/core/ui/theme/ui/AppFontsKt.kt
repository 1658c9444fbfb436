/*
 * Maps each AppName to a Compose FontFamily built from bundled font resources, with one resource
 * per weight. SYPI and BRC share one family. CARE_CREDIT declares five weights, and the others
 * declare four.
 */
package com.welronor.onering.core.ui.theme.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.welronor.onering.core.ui.R

/**
 * The when is exhaustive over AppName, so adding a constant fails to compile until it gets a
 * branch here.
 */
internal fun createFontFamily(appName: AppName) = when (appName) {
  // No Normal face is declared, so text requesting the default weight resolves to one of the four
  // listed weights.
  AppName.SYPI, AppName.BRC -> {
    FontFamily(
      Font(
        resId = R.font.i,
        weight = FontWeight.SemiBold,
      ),
      Font(
        resId = R.font.g,
        weight = FontWeight.Light,
      ),
      Font(
        resId = R.font.h,
        weight = FontWeight.Medium,
      ),
      Font(
        resId = R.font.f,
        weight = FontWeight.Bold,
      )
    )
  }
  // Unlike the other branches, this one has Normal and ExtraLight but no SemiBold.
  AppName.CARE_CREDIT  -> {
    FontFamily(
      Font(
        resId = R.font.c,
        weight = FontWeight.Light,
      ),
      Font(
        resId = R.font.a,
        weight = FontWeight.Bold,
      ),
      Font(
        resId = R.font.e,
        weight = FontWeight.Normal,
      ),
      Font(
        resId = R.font.b,
        weight = FontWeight.ExtraLight,
      ),
      Font(
        resId = R.font.d,
        weight = FontWeight.Medium,
      ),
    )
  }
  // Same four weights as SYPI and BRC, but taken from different resources.
  AppName.MY_SYNC -> {
    FontFamily(
      Font(
        resId = R.font.m,
        weight = FontWeight.SemiBold,
      ),
      Font(
        resId = R.font.k,
        weight = FontWeight.Light,
      ),
      Font(
        resId = R.font.l,
        weight = FontWeight.Medium,
      ),
      Font(
        resId = R.font.j,
        weight = FontWeight.Bold,
      )
    )
  }
}
