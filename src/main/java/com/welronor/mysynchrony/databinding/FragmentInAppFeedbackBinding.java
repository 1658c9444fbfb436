/*
 * Implements ViewBinding by returning its ConstraintLayout rootView field from getRoot; it
 * declares no inflate, bind or child view fields.
 */
package com.welronor.mysynchrony.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentInAppFeedbackBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
