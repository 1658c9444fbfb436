/*
 * Binds fragment_support_connect_with_us, whose root is a ScrollView rather than a
 * ConstraintLayout, into five cards and five icon and label pairs. inflate builds the tree and
 * passes the root to bind. bind checks fifteen connect_ IDs in a fixed order, cards first and then
 * each icon before its label, and throws on the first one absent. Only a fully resolved set
 * reaches the private constructor, so every public field is non-null.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

public final class FragmentSupportConnectWithUsBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView. bind casts the root it receives to ScrollView, so a layout
   * with any other top element fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Cards are bound from connect_card_one through connect_card_five, in declaration order.
   */
  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final CardView cardFour;

  @NonNull
  public final CardView cardFive;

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

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final TextView labelFive;

  /**
   * Called only from bind, once all fifteen lookups have succeeded.
   */
  private FragmentSupportConnectWithUsBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull CardView cardThree,
      @NonNull CardView cardFour, @NonNull CardView cardFive, @NonNull ImageView iconOne,
      @NonNull TextView labelOne, @NonNull ImageView iconTwo, @NonNull TextView labelTwo,
      @NonNull ImageView iconThree, @NonNull TextView labelThree, @NonNull ImageView iconFour,
      @NonNull TextView labelFour, @NonNull ImageView iconFive, @NonNull TextView labelFive) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.iconTwo = iconTwo;
    this.labelTwo = labelTwo;
    this.iconThree = iconThree;
    this.labelThree = labelThree;
    this.iconFour = iconFour;
    this.labelFour = labelFour;
    this.iconFive = iconFive;
    this.labelFive = labelFive;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportConnectWithUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportConnectWithUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params without adding the
    // root. The manual addView below does the adding, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_support_connect_with_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation lives only in bind, so a root attached above is left in parent if a required view
    // is missing.
    return bind(root);
  }

  @NonNull
  public static FragmentSupportConnectWithUsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup means a break carries out the ID of the first failure. For
    // example, if connect_card_four and connect_label_two are both absent, the cards are checked
    // first, so the message names connect_card_four.
    missingId: {
      id = R.id.connect_card_one;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.connect_card_two;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.connect_card_three;
      CardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.connect_card_four;
      CardView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.connect_card_five;
      CardView cardFive = ViewBindings.findChildViewById(rootView, id);
      if (cardFive == null) {
        break missingId;
      }

      // From here on icons and labels alternate, so an absent label is reported only once its icon
      // has been found.
      id = R.id.connect_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.connect_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.connect_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.connect_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.connect_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.connect_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.connect_icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.connect_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.connect_icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.connect_label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // The cast to ScrollView matches the field type. Arguments must follow the constructor's
      // order, and same-typed views swapped here would still compile.
      return new FragmentSupportConnectWithUsBinding((ScrollView) rootView, cardOne, cardTwo,
          cardThree, cardFour, cardFive, iconOne, labelOne, iconTwo, labelTwo, iconThree, labelThree,
          iconFour, labelFour, iconFive, labelFive);
    }
    // A missing connect_label_five, for instance, ends in "Missing required view with ID:
    // com.welronor.mysynchrony:id/connect_label_five". An ID the resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required view ends binding here, before an instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
