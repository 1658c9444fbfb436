/*
 * Holds one shimmer progress animation and two flags, loading and content-visible, for several
 * composables to share. The flags only ever go from false to true, through startLoading and
 * showContent.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class SharedShimmerState {
  private val progress = Animatable(-1f)
  /**
   * Both flags are Compose state, so readers of isLoading or isContentVisible recompose when they
   * change.
   */
  private val loading = mutableStateOf(false)
  private val contentVisible = mutableStateOf(false)

  fun getProgress() = progress

  fun isLoading() = loading.value

  fun isContentVisible() = contentVisible.value

  private fun setLoading(value: Boolean) {
    loading.value = value
  }

  private fun setContentVisible(value: Boolean) {
    contentVisible.value = value
  }

  fun startLoading() {
    setLoading(true)
  }

  fun showContent() {
    setContentVisible(true)
  }
}
