/*
 * Gives typed access to the views of the fragment_cli_request layout: two text inputs with their
 * layouts, info, alert and hint groups, icons, titles and a submit button, all below a CardView
 * root. inflate builds the tree and passes its root to bind. bind makes twenty-one child lookups
 * in a fixed order, casts the root for contentCard, and throws on the first id it cannot find.
 * When every lookup succeeds, the private constructor copies the references into final fields,
 * where several views of the same type sit side by side.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.mysynchrony.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCliRequestBinding implements ViewBinding {
  /**
   * The layout root; bind passes the same CardView for this and for contentCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ConstraintLayout alertLayout;

  /**
   * Set from the view with id amount_input, which reaches the constructor as amountInput.
   */
  @NonNull
  public final TextInputEditText editTextDesiredLimit;

  /**
   * Set from the view with id income_input, passed in as incomeInput.
   */
  @NonNull
  public final TextInputEditText editTextAnnualNetIncome;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView hintDetailText;

  @NonNull
  public final Button submitButton;

  /**
   * Holds the view with id amount_layout, received as the amountLayout parameter.
   */
  @NonNull
  public final TextInputLayout secondInputLayout;

  /**
   * Holds the view with id income_layout, received as the incomeLayout parameter.
   */
  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView secondIconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Where a field name differs from the layout id, the parameter keeps the id's name: amountInput,
   * incomeInput, amountLayout and incomeLayout go to editTextDesiredLimit,
   * editTextAnnualNetIncome, secondInputLayout and firstInputLayout. Because these pairs share a
   * type, reordering arguments here or in bind still compiles but binds views to the wrong fields.
   */
  private FragmentCliRequestBinding(@NonNull CardView rootView, @NonNull ImageView infoIcon,
      @NonNull TextView infoText, @NonNull ConstraintLayout infoLayout,
      @NonNull CardView contentCard, @NonNull TextView descriptionText,
      @NonNull TextView detailText, @NonNull ImageView alertIcon, @NonNull TextView alertText,
      @NonNull ConstraintLayout alertLayout, @NonNull TextInputEditText amountInput,
      @NonNull TextInputEditText incomeInput, @NonNull ImageView helpIcon,
      @NonNull TextView hintText, @NonNull TextView hintDetailText, @NonNull Button submitButton,
      @NonNull TextInputLayout amountLayout, @NonNull TextInputLayout incomeLayout,
      @NonNull ImageView iconImage,
      @NonNull ImageView secondIconImage,
      @NonNull TextView titleText,
      @NonNull TextView secondTitleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.infoLayout = infoLayout;
    this.contentCard = contentCard;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.alertIcon = alertIcon;
    this.alertText = alertText;
    this.alertLayout = alertLayout;
    this.editTextDesiredLimit = amountInput;
    this.editTextAnnualNetIncome = incomeInput;
    this.helpIcon = helpIcon;
    this.hintText = hintText;
    this.hintDetailText = hintDetailText;
    this.submitButton = submitButton;
    this.secondInputLayout = amountLayout;
    this.firstInputLayout = incomeLayout;
    this.iconImage = iconImage;
    this.secondIconImage = secondIconImage;
    this.titleText = titleText;
    this.secondTitleText = secondTitleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCliRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, not parent, which
    // bind needs; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_cli_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCliRequestBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere inside jumps to the throw after this block, with id holding the id that was
    // just missed.
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The root is cast here, after the three info views, so a root that is not a CardView raises
      // ClassCastException only once those three have been found.
      CardView contentCard = (CardView) rootView;

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This id and the submit button's carry the layout-name prefix, so those are the names to
      // keep in the layout.
      id = R.id.fragment_cli_request_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alert_layout;
      ConstraintLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      // amount_input and income_input are both TextInputEditText, so the compiler cannot catch
      // them being swapped; the argument order in the return below must match the constructor.
      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.income_input;
      TextInputEditText incomeInput = ViewBindings.findChildViewById(rootView, id);
      if (incomeInput == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hint_detail_text;
      TextView hintDetailText = ViewBindings.findChildViewById(rootView, id);
      if (hintDetailText == null) {
        break missingId;
      }

      id = R.id.fragment_cli_request_submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.income_layout;
      TextInputLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.second_icon_image;
      ImageView secondIconImage = ViewBindings.findChildViewById(rootView, id);
      if (secondIconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.second_title_text;
      TextView secondTitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // contentCard is passed twice, first as the root and then for the contentCard field.
      return new FragmentCliRequestBinding(contentCard, infoIcon, infoText, infoLayout,
          contentCard, descriptionText, detailText, alertIcon, alertText, alertLayout,
          amountInput, incomeInput, helpIcon, hintText, hintDetailText, submitButton,
          amountLayout, incomeLayout,
          iconImage, secondIconImage, titleText, secondTitleText, subtitleText);
    }
    // Example: a layout without hint_text yields Missing required view with ID: followed by a name
    // of the form package:id/hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
