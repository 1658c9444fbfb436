package com.welronor.mysynchrony.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.welronor.mysynchrony.ui.theme.fontFamily

/**
 * FontWeight(400) equals FontWeight.Normal. em letter spacing scales with font size, so 0.25.em at
 * 16.sp gives 4sp between letters.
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
 * SpanStyle has no lineHeight because line height applies to whole paragraphs. Text styled with
 * this span takes its line height from the surrounding TextStyle.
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
 * FontWeight(500) equals FontWeight.Medium. Here 0.15.em at 12.sp gives 1.8sp of letter spacing.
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
 * letterSpacing is left unspecified here, so when this style is merged with another it keeps the
 * other style's spacing.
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

// The screens name these styles by their role; each is one of the styles above.
val DefaultBodyTextStyle: TextStyle @Composable get() = body2Regular()
val DefaultBodySpanStyle: SpanStyle @Composable get() = body2RegularSpan()
val DefaultButtonTextStyle: TextStyle @Composable get() = button()
val DefaultTitleTextStyle: TextStyle @Composable get() = subtitle1Medium()
val CardTitleTextStyle: TextStyle @Composable get() = subtitle2Medium()
val HeaderTextStyle: TextStyle @Composable get() = headline6()
val TypeBody2Regular: TextStyle @Composable get() = body2Regular()
val TypeHeadline6: TextStyle @Composable get() = headline6()
val h1: TextStyle @Composable get() = headline5()
val h2: TextStyle @Composable get() = headline6()
val h3: TextStyle @Composable get() = subtitle1Medium()
val body1: TextStyle @Composable get() = body1Regular()
val body2: TextStyle @Composable get() = body2Regular()
val caption: TextStyle @Composable get() = captionRegular()
val label: TextStyle @Composable get() = captionMedium()
val subtitle1: TextStyle @Composable get() = subtitle1Regular()
val subtitle2: TextStyle @Composable get() = subtitle2Regular()
val subtitle1SemiBold: TextStyle @Composable get() = subtitle1Medium().copy(fontWeight = FontWeight.SemiBold)
@Composable fun buttonMedium() = button()
@Composable fun simsHeadline6() = headline6()
@Composable fun headlineTextStyle() = headline6()
@Composable fun headerTextStyle() = headline6()
@Composable fun titleTextStyle() = subtitle1Medium()
@Composable fun sectionTitleStyle() = subtitle1Medium()
@Composable fun subtitleTextStyle() = body2Regular()
@Composable fun optionTitleTextStyle() = body1Regular()
@Composable fun messageTextStyle() = body2Regular()
@Composable fun listItemTextStyle() = body2Regular()
@Composable fun errorBannerTextStyle() = body2Regular()
@Composable fun labelTextStyle() = captionMedium()
@Composable fun captionTextStyle() = captionRegular()
@Composable fun helperTextStyle() = captionRegular()
@Composable fun filterButtonTextStyle() = button()
