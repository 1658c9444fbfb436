/*
 * Defines the app's named typography as composable functions, each returning a new TextStyle (or a
 * SpanStyle for inline spans) built on the shared theme fontFamily with a fixed size, weight,
 * letter spacing and line height. Callers hand the result to text composables, so changing a value
 * here changes every place that style is used.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.welronor.mysynchrony.ui.theme.fontFamily

/**
 * Letter spacing is in em, so it scales with font size: 0.25.em at 16.sp gives 4sp between
 * characters. FontWeight(400) is the same weight as FontWeight.Normal.
 */
@Composable
fun body1Regular() = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(400),
    fontFamily = fontFamily,
    letterSpacing = 0.25.em,
    lineHeight = 24.sp
)

@Composable
fun body2Medium() = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily,
    letterSpacing = 0.25.em,
    lineHeight = 20.sp
)

@Composable
fun body2Regular() = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fontFamily,
    letterSpacing = 0.25.em,
    lineHeight = 20.sp
)

/**
 * Matches body2Regular but as a SpanStyle for styling part of an AnnotatedString. SpanStyle takes
 * no line height, so that comes from the surrounding paragraph's style.
 */
@Composable
fun body2RegularSpan() = SpanStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fontFamily,
    letterSpacing = 0.25.em
)

@Composable
fun button() = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily,
    letterSpacing = 0.2.em,
    lineHeight = 16.sp
)

/**
 * FontWeight(500) equals FontWeight.Medium, and 0.15.em at 12.sp comes to 1.8sp of letter spacing.
 */
@Composable
fun captionMedium() = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(500),
    fontFamily = fontFamily,
    letterSpacing = 0.15.em,
    lineHeight = 16.sp
)

@Composable
fun captionRegular() = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    fontFamily = fontFamily,
    letterSpacing = 0.15.em,
    lineHeight = 16.sp
)

/**
 * Neither this style nor headline2 sets letter spacing, so it stays unspecified and falls back to
 * the default or to any style it is merged with.
 */
@Composable
fun footnoteMedium() = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily,
    lineHeight = 18.sp
)

@Composable
fun headline2() = TextStyle(
    fontSize = 60.sp,
    fontWeight = FontWeight.Light,
    fontFamily = fontFamily,
    lineHeight = 72.sp
)

@Composable
fun headline5() = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily,
    letterSpacing = 0.18.em,
    lineHeight = 32.sp
)

@Composable
fun headline6() = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily,
    letterSpacing = 0.115.em,
    lineHeight = 24.sp
)

@Composable
fun subtitle1Medium() = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily,
    letterSpacing = 0.15.em,
    lineHeight = 24.sp
)

@Composable
fun subtitle1Regular() = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fontFamily,
    letterSpacing = 0.15.em,
    lineHeight = 24.sp
)

/**
 * A 24.sp line height on 14.sp text gives more leading than the 20.sp used by the body2 styles at
 * the same size.
 */
@Composable
fun subtitle2Medium() = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily,
    letterSpacing = 0.1.em,
    lineHeight = 24.sp
)

@Composable
fun subtitle2Regular() = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fontFamily,
    letterSpacing = 0.1.em,
    lineHeight = 24.sp
)
