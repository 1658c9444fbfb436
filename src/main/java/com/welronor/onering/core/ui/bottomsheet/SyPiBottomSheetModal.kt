/*
 * Builds a bottom-sheet preview whose body is a scrollable column holding one padded, fixed-height
 * box with a centered icon. Four private parameter sets are derived from the inverse parameters by
 * copying them and changing only the toolbar and button fields.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DataSaverOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Copy keeps every other field of the inverse parameters and only turns the toolbar on.
 */
private val defaultParameters =
    OneRingBottomSheetParameters.inverseParameters.copy(isToolbarPresent = true)
/**
 * Same as the default set, but with the secondary button cleared.
 */
private val noSecondaryParameters =
    OneRingBottomSheetParameters.inverseParameters.copy(
        isToolbarPresent = true,
        secondaryButtonParameters = null
    )
/**
 * Keeps the toolbar on while clearing all three toolbar action items.
 */
private val noActionItemsParameters =
    OneRingBottomSheetParameters.inverseParameters.copy(
        isToolbarPresent = true,
        toolbarActionItem1 = null,
        toolbarActionItem2 = null,
        toolbarActionItem3 = null
    )
/**
 * Turns off the toolbar and clears both the primary and secondary buttons.
 */
private val noButtonsParameters =
    OneRingBottomSheetParameters.inverseParameters.copy(
        isToolbarPresent = false,
        primaryButtonParameters = null,
        secondaryButtonParameters = null
    )


@Composable
private fun DefaultContent() {
   Column(
       modifier = Modifier
           .verticalScroll(rememberScrollState())
           ,
       verticalArrangement = Arrangement.Top,
       horizontalAlignment = Alignment.Start
   ){

     // Padding is applied before height, so the box occupies 10 + 257 + 10 = 277 dp vertically.
     Box(
         modifier = Modifier
             .padding(10.dp)
             .height(257.dp)
             .fillMaxWidth(),
         contentAlignment = Alignment.Center
     ) {
         // The icon is fixed at 40 dp with a black tint.
         Icon(
             imageVector = Icons.Filled.DataSaverOff,
             contentDescription = "",
             modifier = Modifier.size(40.dp),
             tint = Color.Black
         )


     }

   }
}

@Composable
fun SyPiBottomSheetModal() {
    // The public entry takes no arguments and only renders the private content.
    DefaultContent()
}
