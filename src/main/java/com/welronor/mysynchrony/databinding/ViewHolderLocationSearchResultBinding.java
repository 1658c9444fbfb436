/*
 * Binds a location search result row. bind looks up nine child views under the given root, and the
 * private constructor stores them in fields whose names differ from the IDs used to find them. For
 * example, the view with ID primary_text becomes storeName and chevron_image becomes storeIcon.
 * Several IDs also appear in the location details sheet binding, so the two layouts share ID names
 * while the fields here give them row-specific names.
 */
package com.welronor.mysynchrony.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

public final class ViewHolderLocationSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeAddress;

  /**
   * favoriteFlag holds the CheckBox found by select_checkbox, and favoriteButton holds the
   * FrameLayout found by check_container.
   */
  @NonNull
  public final CheckBox favoriteFlag;

  @NonNull
  public final FrameLayout favoriteButton;

  @NonNull
  public final View divider;

  /**
   * storeDistance is the TextView with ID value_text.
   */
  @NonNull
  public final TextView storeDistance;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * storeStatus is the TextView with ID address_text, while contentLayout is the ConstraintLayout
   * with ID address_layout.
   */
  @NonNull
  public final TextView storeStatus;

  /**
   * Parameter names follow the lookup variables in bind, not the field names. The assignments
   * below map each parameter to its field, so reordering either list changes which view a field
   * refers to.
   */
  private ViewHolderLocationSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView addressText, @NonNull CheckBox selectCheckBox,
      @NonNull FrameLayout checkContainer, @NonNull View divider, @NonNull TextView distanceText,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.storeName = nameText;
    this.storeAddress = addressText;
    this.favoriteFlag = selectCheckBox;
    this.favoriteButton = checkContainer;
    this.divider = divider;
    this.storeDistance = distanceText;
    this.storeIcon = iconImage;
    this.contentLayout = contentLayout;
    this.storeStatus = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up IDs in order from primary_text to address_text and reports the first missing one by
   * resource name; the root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ViewHolderLocationSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.check_container;
      FrameLayout checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }

      // divider is bound as a plain View, so a view of any type with this ID satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.chevron_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.address_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ViewHolderLocationSearchResultBinding((ConstraintLayout) rootView, nameText,
          addressText, selectCheckBox, checkContainer, divider, distanceText, iconImage,
          contentLayout, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
