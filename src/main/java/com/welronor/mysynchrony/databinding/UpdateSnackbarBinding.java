/*
 * Holds a LinearLayout as the root of a view binding and returns it from getRoot, with no child
 * view fields.
 */
package com.welronor.mysynchrony.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UpdateSnackbarBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
