/*
 * Holds a LinearLayout as the root of a view binding and returns it from getRoot; no child views
 * are referenced.
 */
package com.welronor.mysynchrony.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OverlayFragmentBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
