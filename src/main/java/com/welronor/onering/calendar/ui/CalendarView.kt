/*
 * Shows a Material 3 date picker whose selectable days and year list come from optional selected
 * and due dates, with fonts and colors read from a CustomDatePickerTheme. DatePickerView builds
 * the picker state, wraps the picker in DatePickerTheme to swap typography, and passes each
 * selected day to onDateSelected as epoch milliseconds. CalendarHeadline is a fixed header that
 * fits the picker's headline slot.
 */
package com.welronor.onering.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Reads no parameters or state, so its title and due-date line render the same text on every
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarHeadline() {
    Column(
        modifier = Modifier.padding(start = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.ChevronLeft, // Replace with your chevron icon
                contentDescription = ""
            )
            Text(
                text = "Select Date",
                fontSize = 16.sp
            )
        }
        Row(
            modifier = Modifier.padding(start = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Due Date : September 27th, 2024",
                fontSize = 12.sp
            )
        }
    }
}

/**
 * The typography sets only bodyLarge and labelLarge from the given font, size and color; every
 * other text style keeps the Typography constructor defaults.
 */
@Composable
fun DatePickerTheme(
    fontFamily: FontFamily,
    fontSize: TextUnit,
    textColor: Color,
    content: @Composable () -> Unit
) {
    val customTypography = Typography(
        bodyLarge = TextStyle(fontSize = fontSize, fontFamily = fontFamily),
        labelLarge = TextStyle(color = textColor, fontSize = fontSize, fontFamily = fontFamily), // Labels in DatePicker
    )

    MaterialTheme(
        typography = customTypography
    ) {
        content()
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerView(
    headline: (@Composable () -> Unit)? = null,
    datePickerTheme: CustomDatePickerTheme,
    selectedDate : Date? = null,
    dueDate : Date? = null,
    onDateSelected: (Long) -> Unit
) {

    // Today and the due-date cap use New York dates, while systemToday and the year range use the
    // device zone, so the two can differ by a day near midnight.
    val zone = ZoneId.of("America/New_York")
    val initialSelectedDateMillis = selectedDate?.toNewYorkEpochMillis()
    val today = LocalDate.now(zone)
    val systemToday = LocalDate.now()
    // Without a due date, dates up to one year ahead can be picked
    val lastSelectableDate = dueDate?.let {
        Instant.ofEpochMilli(it.time).atZone(zone).toLocalDate()
    } ?: today.plusYears(1)
    // The year list runs from the earlier of the device year and the selected date's New York year
    // through next device year; a selection two years back gives four years.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        yearRange = IntRange(
            minOf(systemToday.year, initialSelectedDateMillis?.let { Instant.ofEpochMilli(it).atZone(zone).year } ?: systemToday.year),
            systemToday.year + 1
        ),
        initialDisplayMode = DisplayMode.Picker,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Integer division by 86,400,000 floors UTC millis to an epoch day, so 172,800,000
                // gives day 2; negative millis truncate toward zero instead.
                val date = LocalDate.ofEpochDay(utcTimeMillis / (24 * 60 * 60 * 1000))
                // A day passes when it is not before New York today or equals the device's today,
                // and not after lastSelectableDate, which stays selectable itself.
                return !(date.isBefore(today) && date != systemToday) && !date.isAfter(lastSelectableDate)
            }
        }
    )

    // Keyed on the selection, this fires on first composition with any initial selection and again
    // after each change; a null selection sends nothing.
    LaunchedEffect(state.selectedDateMillis) {
        state.selectedDateMillis?.let(onDateSelected)
    }

    DatePickerTheme(
        fontFamily = datePickerTheme.getFontFamily(),
        fontSize = datePickerTheme.getFontSize(),
        textColor = datePickerTheme.getTextColor(),
    ) {
        // With the mode toggle hidden, the picker stays in calendar-grid mode, and the title slot
        // is left empty.
        DatePicker(
            state = state,
            showModeToggle = false,
            title = null,
            headline = headline,
            colors = DatePickerDefaults.colors(
                containerColor = datePickerTheme.getYearSelectionBackgroundColor(),
                selectedYearContainerColor = datePickerTheme.getSelectedYearColor(),
                selectedDayContainerColor = datePickerTheme.getSelectedDayContainerColor(),
                todayContentColor = datePickerTheme.getTodayContentColor(),
                todayDateBorderColor = datePickerTheme.getTodayDateBorderColor(),
                currentYearContentColor = datePickerTheme.getCurrentYearContentColor(),
                dividerColor = datePickerTheme.getDividerLineColor()
            )
        )
    }
}

/**
 * Finds the instant's New York calendar day and returns that day's New York midnight in epoch
 * millis, dropping the time of day.
 */
private fun Date.toNewYorkEpochMillis(): Long {
    val zone = ZoneId.of("America/New_York")
    return this.toInstant()
        .atZone(zone)
        .toLocalDate()
        .atStartOfDay(zone)
        .toInstant()
        .toEpochMilli()
}
