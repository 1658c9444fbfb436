/*
 * Shows an HTML disclosure string in a full-screen dialog with a white top bar whose close button,
 * like any dismiss request, calls onDismiss. PaperFeeDisclosure opens the Dialog, DialogContent
 * lays out a Scaffold with the top bar and a scrollable body, and the body hosts a platform
 * TextView through AndroidView. The factory builds that TextView, and bindDisclosureText parses
 * the string as HTML and applies size, line height, font, color and letter spacing to it. The
 * landscape entry point forwards to the same dialog.
 */
package com.welronor.mysynchrony.statements.manage

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.welronor.mysynchrony.R
import kotlin.math.roundToInt

@Composable
fun PaperFeeDisclosure(
    content: String,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Turning off usePlatformDefaultWidth lets the fillMaxSize content span the whole window width
    // instead of the platform's narrower dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        DialogContent(onDismiss, content, density, context,)
    }
}

@Composable
private fun DialogContent(
    onDismiss: () -> Unit,
    content: String,
    density: androidx.compose.ui.unit.Density,
    context: android.content.Context,
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            DisclosureTopBar(onDismiss)
        }
    ) { values ->
        DisclosureBody(content, density, context, values)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DisclosureTopBar(onDismiss: () -> Unit) {
    TopAppBar(
        title = { Text(text = "Paper Fee Disclosure") },
        modifier = Modifier.shadow(2.dp),
        navigationIcon = { DisclosureNavigationIcon(onDismiss) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
    )
}

@Composable
private fun DisclosureNavigationIcon(onDismiss: () -> Unit) {
    IconButton(
        onClick = onDismiss,
        content = { Icon(imageVector = Icons.Filled.Close, contentDescription = "Close") },
    )
}

@Composable
private fun DisclosureBody(
    content: String,
    density: androidx.compose.ui.unit.Density,
    context: android.content.Context,
    paddingValues: androidx.compose.foundation.layout.PaddingValues,
) {
    // Padding comes after verticalScroll, so the Scaffold insets that keep the text below the top
    // bar and the 16 dp margin sit inside the scrolling content and move with the text.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(paddingValues)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory builds the TextView, and update applies the parsed text and styling to that
        // view.
        AndroidView(
            factory = { ctx -> createDisclosureTextView(ctx) },
            update = { view -> bindDisclosureText(content, density, context, view) }
        )
    }
}

private fun createDisclosureTextView(ctx: android.content.Context): TextView =
    TextView(ctx)

private fun bindDisclosureText(
    content: String,
    density: androidx.compose.ui.unit.Density,
    context: android.content.Context,
    view: TextView
) {
    // Compact mode separates block elements such as paragraphs with a single line break rather
    // than a blank line.
    view.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
    // The float overload of setTextSize treats its value as sp, so 16.sp.value passes 16 and the
    // text is 16 sp.
    view.setTextSize(16.sp.value)
    // setLineHeight takes pixels, so 24 sp is converted with the current density and font scale,
    // e.g. density 2.0 and font scale 1.0 gives 48 px.
    view.setLineHeight(with(density) { 24.sp.toPx() }.roundToInt())
    view.setTypeface(ResourcesCompat.getFont(context, R.font.roboto))
    view.setTextColor(context.getColor(R.color.textGrey))
    // Letter spacing is in ems, so at 16 sp text, 0.02 adds about 0.32 sp between characters.
    view.setLetterSpacing(0.02f)
}

@Composable
fun PaperFeeDisclosureLandscape(
    content: String,
    onDismiss: () -> Unit
) {
    // The landscape entry point reuses the same dialog with no layout changes.
    PaperFeeDisclosure(content, onDismiss)
}
