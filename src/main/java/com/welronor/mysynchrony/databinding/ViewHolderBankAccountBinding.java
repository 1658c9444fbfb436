/*
 * Exposes a ConstraintLayout as the root of a view binding via getRoot, holding no references to
 * any child views.
 */
package com.welronor.mysynchrony.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewHolderBankAccountBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
