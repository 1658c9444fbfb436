/*
 * Wraps a LottieAnimationView as the root of a view binding, and getRoot returns that stored field
 * without any view lookups.
 */
package com.welronor.mysynchrony.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private LottieAnimationView rootView;

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

}
