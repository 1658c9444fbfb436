/*
 * Declares a Compose preview function whose body draws nothing.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ButtonPreview(){

}
