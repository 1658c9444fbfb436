/*
 * Binds an option row made of a divider, a radio button and a text label. bind finds the three
 * children by ID and reuses the root itself as optionLayout instead of looking it up. The root
 * therefore appears twice in the binding, once through getRoot and once as optionLayout.
 */
package com.welronor.mysynchrony.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

public final class ViewHolderOtpInitiateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton optionRadio;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ConstraintLayout optionLayout;

  private ViewHolderOtpInitiateBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RadioButton optionRadio, @NonNull TextView optionText,
      @NonNull ConstraintLayout optionLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.optionRadio = optionRadio;
    this.optionText = optionText;
    this.optionLayout = optionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Three lookups can fail, in the order divider, option_radio, option_text; the first absent one
   * is named in the thrown exception.
   */
  @NonNull
  public static ViewHolderOtpInitiateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.option_radio;
      RadioButton optionRadio = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout. This cast and the one below yield the
      // same object, and either throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout optionLayout = (ConstraintLayout) rootView;

      return new ViewHolderOtpInitiateBinding((ConstraintLayout) rootView, divider, optionRadio,
          optionText, optionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
