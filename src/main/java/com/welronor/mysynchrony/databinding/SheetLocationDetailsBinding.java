/*
 * Binds the location-details sheet layout to typed fields. The static bind method looks up
 * eighteen child views by resource ID beneath a given root, then passes them to a private
 * constructor along with the root cast to ConstraintLayout. The constructor stores each view in a
 * public final field, and callers read the views through these fields and getRoot. The class has
 * no inflate method, so the caller must already hold a view tree for the sheet layout. If any ID
 * is not found, bind throws instead of returning a partly filled binding.
 */
package com.welronor.mysynchrony.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

public final class SheetLocationDetailsBinding implements ViewBinding {
  /**
   * The root view passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public final field below is set once by the constructor from the matching ID lookup in
   * bind, so it stays non-null for the life of the binding.
   */
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final TextView rowText;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ConstraintLayout hoursLayout;

  @NonNull
  public final ImageView hoursIcon;

  @NonNull
  public final TextView hoursText;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. Several
   * parameters share a type, so swapping two TextView arguments would still compile but would
   * store the wrong views.
   */
  private SheetLocationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull ConstraintLayout detailsContainer, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull Button actionButton, @NonNull CheckBox selectCheckBox,
      @NonNull LinearLayout buttonRow, @NonNull TextView valueText, @NonNull ImageView chevronImage,
      @NonNull ConstraintLayout rowLayout, @NonNull ImageView rowIcon, @NonNull TextView rowText,
      @NonNull ConstraintLayout addressLayout, @NonNull TextView addressText,
      @NonNull ConstraintLayout hoursLayout, @NonNull ImageView hoursIcon,
      @NonNull TextView hoursText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.detailsContainer = detailsContainer;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.selectCheckBox = selectCheckBox;
    this.buttonRow = buttonRow;
    this.valueText = valueText;
    this.chevronImage = chevronImage;
    this.rowLayout = rowLayout;
    this.rowIcon = rowIcon;
    this.rowText = rowText;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.hoursLayout = hoursLayout;
    this.hoursIcon = hoursIcon;
    this.hoursText = hoursText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks IDs in a fixed order starting with primary_text and stops at the first one that
   * findChildViewById cannot find. Only the earliest missing view is reported, even if several are
   * absent.
   */
  @NonNull
  public static SheetLocationDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the code after the labeled block reads it to name
    // the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the exception below; only a run that finds all eighteen views reaches the return.
    missingId: {
      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.details_container;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.chevron_image;
      ImageView chevronImage = ViewBindings.findChildViewById(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.row_layout;
      ConstraintLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.row_icon;
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.row_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.address_layout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.hours_layout;
      ConstraintLayout hoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (hoursLayout == null) {
        break missingId;
      }

      id = R.id.hours_icon;
      ImageView hoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (hoursIcon == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new SheetLocationDetailsBinding((ConstraintLayout) rootView, primaryText,
          secondaryText, detailsContainer, iconImage, labelText, actionButton, selectCheckBox,
          buttonRow, valueText, chevronImage, rowLayout, rowIcon, rowText, addressLayout,
          addressText, hoursLayout, hoursIcon, hoursText);
    }
    // getResourceName turns the numeric ID into its readable resource name, for example a name
    // ending in id/hours_text when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised at bind time, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
