/*
 * Keeps prebuilt composable item lambdas for a lazy list on the explore-networks screen: spacers
 * of 90dp and 24dp plus a header image. As vals of a single object, each lambda is created once
 * and the same instance is reused every time an item slot uses it.
 */
package com.welronor.marketplace.ui.screens.networkcomponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.isLandscape

internal object ComposableSingletonsExploreNetworkComponentScreen {
  val largeSpacerItem: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(90.dp)) 
  }

  val spacerBeforeImageItem: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(24.dp)) 
  }

  val smallSpacerItem: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(24.dp)) 
  }

  /**
   * Picks the image by orientation: landscape uses a wide 11:1 crop with an empty content
   * description, while portrait uses 3.2:1, e.g. 320dp wide by 100dp tall, with a described,
   * focusable image.
   */
  val networkImageItem: @Composable LazyItemScope.() -> Unit = @Composable {
    if (isLandscape()) {
      Image(painter = painterResource(id = R.drawable.networkcomponentimage_landscape), contentDescription = "", modifier = Modifier.aspectRatio(11f).fillMaxWidth(), contentScale = ContentScale.Crop) 
    }
    else {
      Image(painter = painterResource(id = R.drawable.networkcomponentimage), contentDescription = stringResource(id = R.string.explore_now_image_desc), modifier = Modifier.fillMaxWidth().aspectRatio(3.2f).focusable(), contentScale = ContentScale.Crop) 
    }
  }
}
