/*
 * Renders parts of the shared Compose UI kit inside a Robolectric activity, checks that they
 * answer input, and measures a text span. show builds and resumes a ComponentActivity and sets the
 * given content. The empty compose rule then finds nodes in that activity, so show must run before
 * any onNodeWithText query. The span test needs no activity and runs under native graphics.
 */
package com.welronor.onering

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.Font
import com.welronor.onering.cardshippingstatus.ui.CardShipmentStatusNoCardRequest
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.buttons.OneRingButton
import com.welronor.onering.core.ui.buttons.OneRingButtonParameters
import com.welronor.onering.core.ui.theme.ui.AssignTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import unnamed.RoundedBackgroundSpan

/** The shared Compose kit renders under the kit's theme and answers input. */
// Same sandbox set-up as OneRingApiTest (Conscrypt off), so the two can share one test JVM.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class OneRingUiKitTest {
    /**
     * An empty rule owns no activity; its finders work on the content that show sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(content: @Composable () -> Unit) {
        // setup() takes the activity through create, start and resume before setContent is called.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
    }

    @Test
    fun themedButtonAndShippingStatusScreenRender() {
        // The click handler increments this counter, so one click must leave it at 1.
        var clicks = 0
        show {
            AssignTheme {
                Column {
                    OneRingButton(
                        OneRingButtonParameters(
                            title = "Pay now",
                            cornerRadius = 6.0,
                            backGround = Color.Blue,
                            buttonFont = Font(R.font.default_font),
                        ),
                        onClick = { clicks++ },
                    )
                    // The trailing lambda does nothing; only the screen's title text is checked.
                    CardShipmentStatusNoCardRequest(Icons.Filled.Warning, "No card requests", "Allow two days.", {})
                }
            }
        }
        compose.onNodeWithText("Pay now").performClick()
        assertEquals(1, clicks)
        compose.onNodeWithText("No card requests").assertExists()
    }

    // measureText honours the text size only under native graphics
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun roundedBackgroundSpanMeasuresItsEnlargedText() {
        val span = RoundedBackgroundSpan(0, 4f)
        val paint = TextPaint().apply { textSize = 20f }
        // RelativeSizeSpan(2f) covers the whole word, so the same four characters are measured at
        // twice the paint's size of 20.
        val doubled = SpannableString("Sale").apply { setSpan(RelativeSizeSpan(2f), 0, length, 0) }
        // Both measurements use the same span, paint and range 0 to 4, so the size span is the
        // only difference, and the doubled text must come out wider.
        assertTrue(span.getSize(paint, doubled, 0, 4, null) > span.getSize(paint, "Sale", 0, 4, null))
    }
}
