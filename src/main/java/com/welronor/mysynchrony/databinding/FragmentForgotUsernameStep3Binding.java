/*
 * Binds the fragment_forgot_username_step_3 layout. inflate builds the tree and passes its root to
 * bind, which finds a card, two buttons and three text views by id. bind hands these, with the
 * ConstraintLayout root, to the private constructor. Any view absent from the layout stops bind
 * with a NullPointerException naming its id, so every constructed instance has all six fields set.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.mysynchrony.R;

public final class FragmentForgotUsernameStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Filled from fragment_forgot_username_step3_button1; button2 comes from the matching button2
   * id.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentForgotUsernameStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull Button button1, @NonNull Button button2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.button1 = button1;
    this.button2 = button2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotUsernameStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params, so the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotUsernameStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, and bind
    // needs that root to search in. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_forgot_username_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotUsernameStep3Binding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // Checks run in this order: the card, button1, button2, then the three text views. The first
    // absent one is the id reported.
    missingId: {
      id = R.id.fragment_forgot_username_step3_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step3_button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step3_button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step3_text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step3_text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_username_step3_text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root element in fragment_forgot_username_step_3;
      // otherwise ClassCastException is thrown before construction.
      return new FragmentForgotUsernameStep3Binding((ConstraintLayout) rootView, cardView, button1,
          button2, textView1, textView2, textView3);
    }
    // The message carries the full resource name, for example
    // com.welronor.mysynchrony:id/fragment_forgot_username_step3_button2 when that button is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
