/*
 * Keeps the MySynchrony modal's composable lambdas as values built once with the object. They are
 * a stock drag handle, a default body, two bodies that both call showMySynchronyScrollableContent,
 * and two identical scrollable columns that each hold one gray box.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shared composable lambdas used by the MySynchrony bottom sheet modal. */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsMySynchronyBottomSheetModalKt {
  val dragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
  }

  val defaultContent: @Composable () -> Unit = {
    showMySynchronyDefaultContent()
  }

  /**
   * This makes the same call as otherScrollableContent, and the two differ only in being separate
   * lambda instances.
   */
  val scrollableContent: @Composable () -> Unit = {
    showMySynchronyScrollableContent()
  }

  val otherScrollableContent: @Composable () -> Unit = {
    showMySynchronyScrollableContent()
  }

  // Scrollable column holding a single coloured placeholder box
  val placeholderContent: @Composable () -> Unit = {
    Column(
      modifier = Modifier.verticalScroll(
        state = rememberScrollState(),
      ),
    ) {
      // Padding comes first, so the 257dp width is the inner size and the outer footprint is
      // 277dp. Because width comes before fillMaxWidth, it pins the box at 257dp, and fillMaxWidth
      // cannot widen it.
      Box(
        modifier = Modifier
          .padding(10.dp)
          .width(257.dp)
          .fillMaxWidth()
          .background(Color.Gray),
      )
    }
  }

  /**
   * This matches placeholderContent step for step. rememberScrollState keeps the scroll position
   * at whatever point in the composition this lambda is invoked.
   */
  val otherPlaceholderContent: @Composable () -> Unit = {
    Column(
      modifier = Modifier.verticalScroll(
        state = rememberScrollState(),
      ),
    ) {
      Box(
        modifier = Modifier
          .padding(10.dp)
          .width(257.dp)
          .fillMaxWidth()
          .background(Color.Gray),
      )
    }
  }
}
