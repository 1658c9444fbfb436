/*
 * Binds the fragment_support layout: three cards, plus icons, titles and row layouts numbered one
 * to five, and a subtitle for the first. inflate builds the view tree, optionally adds it to a
 * parent, and hands the root to bind, which resolves nineteen required IDs in order and throws on
 * the first absent one. Three fields read IDs without the support_ prefix. rowOne uses
 * content_layout, which FragmentSettingsBinding also uses. cardTwo and iconThree use card_shared
 * and icon_shared, which FragmentSigninHelpBinding also reads.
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

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout returned by getRoot. bind casts its argument to this type, so a
   * different root element raises ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView titleOne;

  /**
   * Bound from R.id.content_layout rather than a support_ ID.
   */
  @NonNull
  public final ConstraintLayout rowOne;

  @NonNull
  public final TextView subtitleOne;

  @NonNull
  public final CardView cardOne;

  /**
   * Looked up as R.id.card_shared, the same ID FragmentSigninHelpBinding maps to its cardFour.
   */
  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ConstraintLayout rowTwo;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final ConstraintLayout rowThree;

  /**
   * Bound from R.id.icon_shared, which FragmentSigninHelpBinding maps to iconFour.
   */
  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ConstraintLayout rowFour;

  @NonNull
  public final TextView titleFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ConstraintLayout rowFive;

  @NonNull
  public final TextView titleFive;

  private FragmentSupportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
      @NonNull TextView titleOne, @NonNull ConstraintLayout rowOne, @NonNull TextView subtitleOne,
      @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull CardView cardThree,
      @NonNull ImageView iconTwo, @NonNull ConstraintLayout rowTwo, @NonNull TextView titleTwo,
      @NonNull ConstraintLayout rowThree, @NonNull ImageView iconThree,
      @NonNull TextView titleThree, @NonNull ImageView iconFour, @NonNull ConstraintLayout rowFour,
      @NonNull TextView titleFour, @NonNull ImageView iconFive, @NonNull ConstraintLayout rowFive,
      @NonNull TextView titleFive) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.titleOne = titleOne;
    this.rowOne = rowOne;
    this.subtitleOne = subtitleOne;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.iconTwo = iconTwo;
    this.rowTwo = rowTwo;
    this.titleTwo = titleTwo;
    this.rowThree = rowThree;
    this.iconThree = iconThree;
    this.titleThree = titleThree;
    this.iconFour = iconFour;
    this.rowFour = rowFour;
    this.titleFour = titleFour;
    this.iconFive = iconFive;
    this.rowFive = rowFive;
    this.titleFive = titleFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by hand
    // afterwards, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the ID checks, so the same validation covers both freshly inflated views and views
    // the caller supplies.
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block stands in for nineteen nested checks: each failed lookup breaks out with id
    // still set to that view's ID. For example, if only support_icon_two is absent, seven lookups
    // succeed and the exception names support_icon_two.
    missingId: {
      id = R.id.support_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.support_title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.support_subtitle_one;
      TextView subtitleOne = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOne == null) {
        break missingId;
      }

      id = R.id.support_card_one;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      // The shared ID is searched only below rootView, so another layout's use of card_shared does
      // not affect this lookup.
      id = R.id.card_shared;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.support_card_three;
      CardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.support_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.support_row_two;
      ConstraintLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.support_title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.support_row_three;
      ConstraintLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.icon_shared;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.support_title_three;
      TextView titleThree = ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      id = R.id.support_icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.support_row_four;
      ConstraintLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.support_title_four;
      TextView titleFour = ViewBindings.findChildViewById(rootView, id);
      if (titleFour == null) {
        break missingId;
      }

      id = R.id.support_icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.support_row_five;
      ConstraintLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.support_title_five;
      TextView titleFive = ViewBindings.findChildViewById(rootView, id);
      if (titleFive == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, so a swap
      // would compile but attach a view to the wrong field.
      return new FragmentSupportBinding((ConstraintLayout) rootView, iconOne, titleOne, rowOne,
          subtitleOne, cardOne, cardTwo, cardThree, iconTwo, rowTwo, titleTwo, rowThree, iconThree,
          titleThree, iconFour, rowFour, titleFour, iconFive, rowFive, titleFive);
    }
    // A missing support_row_five, for example, yields "Missing required view with ID:
    // com.welronor.mysynchrony:id/support_row_five".
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view aborts binding, so no instance ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
