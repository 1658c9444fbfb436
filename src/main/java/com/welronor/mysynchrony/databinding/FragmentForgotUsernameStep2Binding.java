/*
 * Binds the fragment_forgot_username_step_2 layout to typed fields. inflate builds the view tree
 * and passes its root to bind. bind looks up nine child views by id and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. Construction only happens through bind, so
 * any instance holds every view non-null. A layout that lacks one of the ids fails in bind with a
 * NullPointerException naming that id, rather than producing a partial binding.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welronor.mysynchrony.R;

public final class FragmentForgotUsernameStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.continue_button, an id not named after this field.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is already non-null.
   */
  private FragmentForgotUsernameStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextInputEditText textInput, @NonNull CardView cardView,
      @NonNull TextInputLayout inputLayout, @NonNull ImageView imageView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.button = button;
    this.textInput = textInput;
    this.cardView = cardView;
    this.inputLayout = inputLayout;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is returned
   * detached for the caller to add.
   */
  @NonNull
  public static FragmentForgotUsernameStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotUsernameStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. The flag is always
    // false here because attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_forgot_username_step_2, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotUsernameStep2Binding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if several views are absent only
    // the earliest in this sequence is named.
    missingId: {
      id = R.id.continue_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step2_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step2_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step2_text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step2_text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step2_text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast needs the inflated layout's root element to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentForgotUsernameStep2Binding((ConstraintLayout) rootView, button, textInput,
          cardView, inputLayout, imageView, relativeLayout, textView1, textView2, textView3);
    }
    // getResourceName gives the full package:type/entry form, so a missing text_input is reported
    // as com.welronor.mysynchrony:id/text_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
