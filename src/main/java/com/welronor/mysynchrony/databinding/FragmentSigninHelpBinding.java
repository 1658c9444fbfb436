/*
 * Binds the fragment_signin_help layout into typed fields: four cards, a title, four icon and
 * label pairs, and a footer text. Either inflate overload builds the view tree and passes its root
 * to bind, which checks fourteen required IDs in a fixed order and fails on the first absent one.
 * The fourth card and fourth icon are looked up under card_shared and icon_shared rather than a
 * signin_ ID. FragmentSupportBinding also reads those two IDs, so each layout must define them for
 * its own binding to succeed.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

public final class FragmentSigninHelpBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of the layout, handed out by getRoot. bind casts the root it receives to
   * this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView cardThree;

  /**
   * Read from R.id.card_shared, not a signin_ card ID as the other three cards are.
   */
  @NonNull
  public final CardView cardFour;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView labelThree;

  /**
   * Read from R.id.icon_shared, while the matching label still uses signin_label_four.
   */
  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView footerText;

  private FragmentSigninHelpBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardOne,
      @NonNull CardView cardTwo, @NonNull CardView cardThree, @NonNull CardView cardFour,
      @NonNull TextView titleOne, @NonNull ImageView iconOne, @NonNull TextView labelOne,
      @NonNull ImageView iconTwo, @NonNull TextView labelTwo, @NonNull ImageView iconThree,
      @NonNull TextView labelThree, @NonNull ImageView iconFour, @NonNull TextView labelFour,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.titleOne = titleOne;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.iconTwo = iconTwo;
    this.labelTwo = labelTwo;
    this.iconThree = iconThree;
    this.labelThree = labelThree;
    this.iconFour = iconFour;
    this.labelFour = labelFour;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and attachToParent false, which leaves the caller to
    // place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it build matching layout params.
    // With attachToParent true the root is added manually, so that flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_signin_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing ID throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSigninHelpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and id is updated before each one, so on a break it holds the
    // first ID not found. Only after all fourteen succeed does control reach the constructor.
    missingId: {
      id = R.id.signin_card_one;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.signin_card_two;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.signin_card_three;
      CardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.card_shared;
      CardView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.signin_title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.signin_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.signin_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.signin_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.signin_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.signin_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.signin_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.icon_shared;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.signin_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.signin_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Two views of the same type swapped
      // here would still compile, yet fill the wrong fields.
      return new FragmentSigninHelpBinding((ConstraintLayout) rootView, cardOne, cardTwo, cardThree,
          cardFour, titleOne, iconOne, labelOne, iconTwo, labelTwo, iconThree, labelThree, iconFour,
          labelFour, footerText);
    }
    // getResourceName gives package:type/entry, e.g. "com.welronor.mysynchrony:id/signin_footer_text".
    // It throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The ID is resolved to its full name first, so the message carries the entry name rather than
    // a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
