/*
 * Names the two ways a scroll can run: top-down or bottom-up.
 */
package com.welronor.mysynchrony.ui

enum class ScrollDirection {
  TOP_TO_BOTTOM,
  BOTTOM_TO_TOP,
}
