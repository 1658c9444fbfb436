/*
 * Holds fixed Compose content for lazy list rows: a divider, spacers, an image, a text and a
 * button. Each public value is a lambda with a LazyItemScope receiver, and it delegates to a
 * private composable that draws that row. A caller passes these values to a lazy list's item
 * builder and decides their order. They share no state.
 */
package com.welronor.mysynchrony.accountsummary.accountservices

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R

internal object ComposableSingletons {

    internal object FreezeCardFragmentKt {

        /**
         * Because it is a val inside an object, one lambda instance is reused on every
         * recomposition instead of being created on each call.
         */
        val dividerItem: @Composable LazyItemScope.() -> Unit =
            { drawDividerItem() }

        @Composable
        private fun LazyItemScope.drawDividerItem() {
            // Draws a 1 dp line whose color is read from resources during composition, so resource
            // overrides for the current configuration apply.
            Divider(
                thickness = 1.dp,
                color = colorResource(id = R.color.color_D7D9D9)
            )
        }

        val spacerBeforeButton: @Composable LazyItemScope.() -> Unit =
            { drawSpacerBeforeButton() }

        @Composable
        private fun LazyItemScope.drawSpacerBeforeButton() {
            // The 16 dp gap here pairs with the 8 dp gap after the button, so the button sits
            // closer to what follows it.
            Spacer(modifier = Modifier.height(16.dp))
        }

        val buttonItem: @Composable LazyItemScope.() -> Unit =
            {
                drawButtonItem()
            }

        val spacerAfterButton: @Composable LazyItemScope.() -> Unit =
            { drawSpacerAfterButton() }

        @Composable
        private fun LazyItemScope.drawSpacerAfterButton() {
            Spacer(modifier = Modifier.height(8.dp))
        }

        val imageItem: @Composable LazyItemScope.() -> Unit =
            {
                drawImageItem()
            }

        val spacerAboveImage: @Composable LazyItemScope.() -> Unit =
            { drawSpacerAboveImage() }

        @Composable
        private fun LazyItemScope.drawSpacerAboveImage() {
            Spacer(modifier = Modifier.height(16.dp))
        }

        val textItem: @Composable LazyItemScope.() -> Unit =
            {
                drawTextItem()
            }

        val spacerAfterText: @Composable LazyItemScope.() -> Unit =
            {
                drawSpacerAfterText()
            }

        @Composable
        private fun LazyItemScope.drawTextItem() {
            // Shows the R.string.info_text resource through showSubtitle.
            showSubtitle(R.string.info_text)
        }

        @Composable
        private fun LazyItemScope.drawButtonItem() {
            // Passes the title resource, a callback that forwards each FreezeCardViewModel.Action
            // to onFreezeAction, and false. What that flag does is decided inside showTitle.
            showTitle(
                R.string.txt_block_card_button, { onFreezeAction(it) }, false
            )
        }

        @Composable
        private fun LazyItemScope.drawSpacerAfterText() {
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Actions from this static item are ignored.
        private fun onFreezeAction(it: FreezeCardViewModel.Action) {

        }

        @Composable
        private fun LazyItemScope.drawImageItem() {
            // A null contentDescription makes accessibility services skip the image.
            // ContentScale.Crop fills the bounds while keeping the aspect ratio and cuts off any
            // overflow.
            Image(
                painter = painterResource(id = R.drawable.block),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}
