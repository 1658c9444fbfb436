package com.welronor.mysynchrony.feedback.userfeedback

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.customClickable
import com.welronor.mysynchrony.ui.headlineTextStyle
import kotlinx.coroutines.channels.Channel

/**
 * Holds every input of the rating scale content so the composable body can be invoked later as a
 * plain function.
 */
class RatingScaleContentConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Unit>,
    start: MutableState<Float>,
    end: MutableState<Float>,
    isLandscapeMode: Boolean,
    feedbackImages: List<Int>,
    ratingDescs: List<String>,
    onRate: (Int) -> Unit,
    feedbackTexts: List<String>
) {
    private val contentTracker = contentTracker
    private val compositionSource = compositionSource
    private val scope = scope
    private val channel = channel
    private val start = start
    private val end = end
    private val isLandscapeMode = isLandscapeMode
    private val feedbackImages = feedbackImages
    private val ratingDescs = ratingDescs
    private val onRate = onRate
    private val feedbackTexts = feedbackTexts

    // Content of the rating scale ConstraintLayout: title, row of rating images and the labels below it
    @Composable
    operator fun invoke() {
        val composer = currentComposer
        this@RatingScaleContentConstraintLayoutContent.contentTracker.value = Unit
        // Moves only from Unknown to Content, so any other source already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.e()
        val references = scope.h()
        val title = references.a()
        val imageRow = references.f()
        val labels = references.g()
        // Title constraints depend only on imageRow. They are remembered per reference and rebuilt
        // only when it changes. Portrait uses a fixed 328 dp size.
        val sizeModifier2 = if (isLandscapeMode) {
            scope.f(
                SizeKt.h(SizeKt.C(Modifier.Companion, null, false, 3, null), 0.0f, 1, null),
                title,
                remember(imageRow) {
                    titleLandscapeConstraints(imageRow)
                }
            )
        } else {
            scope.f(
                SizeKt.y(SizeKt.C(Modifier.Companion, null, false, 3, null), Dp.o(328f)),
                title,
                remember(imageRow) {
                    titlePortraitConstraints(imageRow)
                }
            )
        }
        TextKt.j(
            StringResources_androidKt.b(
                R.string.rating_prompt_headline,
                composer,
                6
            ),
            sizeModifier2,
            Color.b.a(),
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            TextAlign.h(TextAlign.b.a()),
            0L,
            0,
            false,
            0,
            0,
            null,
            headlineTextStyle(),
            composer,
            384,
            0,
            130040
        )
        val horizontalArrangement2 = Arrangement.a.h()
        // The image row is constrained against both the title and the labels, so both are remember
        // keys. Landscape uses 360 dp.
        val sizeModifier3 = if (isLandscapeMode) {
            scope.f(
                SizeKt.y(Modifier.Companion, Dp.o(360f)),
                imageRow,
                remember(title, labels) {
                    imageRowLandscapeConstraints(title, labels)
                }
            )
        } else {
            scope.f(
                SizeKt.h(Modifier.Companion, 0.0f, 1, null),
                imageRow,
                remember(title, labels) {
                    imageRowPortraitConstraints(title, labels)
                }
            )
        }
        Row(
            modifier = sizeModifier3,
            horizontalArrangement = horizontalArrangement2,
            verticalAlignment = Alignment.a.l()
        ) {
            // The index is the 0-based position in feedbackImages, and it selects the matching
            // description.
            var i = 0
            // feedbackImages sets the number of ratings. ratingDescs must be at least as long, or
            // the lookup throws IndexOutOfBoundsException.
            for (element in feedbackImages) {
                val index = i
                // Each image uses 40 dp sizing. Its click handler is remembered per onRate and
                // index, so a new one is built only when either changes.
                ImageKt.c(
                    PainterResources_androidKt.c(element, composer, 0),
                    ratingDescs[index],
                    SizeKt.i(
                        SizeKt.y(Modifier.Companion, Dp.o(40f)),
                        Dp.o(40f)
                    ).customClickable(
                        onClick = remember(onRate, index) { invokeWithIndex(onRate, index) }
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    Painter.g,
                    120
                )
                ++i
            }
        }
        // Labels carry 16 dp padding. In landscape they match the image row's 360 dp, so each
        // label lines up under its image.
        val sizeModifier4 = if (isLandscapeMode) {
            scope.f(
                PaddingKt.r(
                    SizeKt.C(SizeKt.y(Modifier.Companion, Dp.o(360f)), null, false, 3, null),
                    0.0f,
                    Dp.o(16f),
                    0.0f,
                    0.0f,
                    13,
                    null
                ),
                labels,
                remember(imageRow) {
                    labelsLandscapeConstraints(imageRow)
                }
            )
        } else {
            scope.f(
                PaddingKt.r(
                    SizeKt.C(SizeKt.h(Modifier.Companion, 0.0f, 1, null), null, false, 3, null),
                    0.0f,
                    Dp.o(16f),
                    0.0f,
                    0.0f,
                    13,
                    null
                ),
                labels,
                remember(imageRow) {
                    labelsPortraitConstraints(imageRow)
                }
            )
        }
        // The label row is built from feedbackTexts inside a constraints-aware box.
        BoxWithConstraintsKt.d(
            sizeModifier4,
            null,
            false,
            rememberComposableLambda(631708887, true, renderRatingLabelRow(feedbackTexts)),
            composer,
            3072,
            6
        )
        // Only scope and channel are keys, so the remembered effect keeps the start and end state
        // objects from its first composition.
        SideEffect(
            remember(scope, channel) {
                constraintLayoutSideEffect(scope, start, end, channel)
            }
        )
    }
}
