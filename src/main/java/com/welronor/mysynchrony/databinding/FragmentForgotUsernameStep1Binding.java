/*
 * Binds the fragment_forgot_username_step1 layout, a ConstraintLayout root, to forty typed final
 * fields: four numbered option groups, four numbered inputs with four numbered input layouts, a
 * content card, a table row, a set of fields prefixed tentative, and four numbered validation
 * icons. inflate, in either form, builds the tree and passes its root to bind. bind resolves every
 * child by id in a fixed order and throws on the first one missing. Only after all forty lookups
 * succeed does it cast the root and call the private constructor. The constructor copies each
 * reference into its field.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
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
import com.welronor.mysynchrony.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotUsernameStep1Binding implements ViewBinding {
  /**
   * Layout root, taken from bind's argument by cast rather than by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four numbered TextInputLayouts and four numbered TextInputEditTexts are each resolved by their
   * own id; the binding does not link any layout to any input, so each id must exist in the layout
   * on its own.
   */
  @NonNull
  public final TextInputLayout firstInputLayout;

  /**
   * Each of the four numbered options gives an icon, a RelativeLayout and a text, and bind
   * requires all three for every option.
   */
  @NonNull
  public final ImageView firstOptionIcon;

  @NonNull
  public final RelativeLayout firstOptionLayout;

  @NonNull
  public final TextView firstOptionText;

  /**
   * Set from continue_button; one of only two Buttons in the binding, the other being
   * tentativeForgotUnSubmitButton.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView secondOptionIcon;

  @NonNull
  public final RelativeLayout secondOptionLayout;

  @NonNull
  public final TextView secondOptionText;

  @NonNull
  public final ImageView thirdOptionIcon;

  @NonNull
  public final TextView thirdOptionText;

  @NonNull
  public final RelativeLayout thirdOptionLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputEditText fourthInput;

  /**
   * Found by the prefixed id fragment_forgot_username_step1_content_card; here the CardView is a
   * descendant, not the root.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final ImageView fourthOptionIcon;

  @NonNull
  public final RelativeLayout fourthOptionLayout;

  @NonNull
  public final TextView fourthOptionText;

  /**
   * The binding's only TableRow, taken from the view with id cvv_table_row.
   */
  @NonNull
  public final TableRow cvvTableRow;

  /**
   * Fields with the tentative prefix are bound like the rest; each one comes from a snake_case id
   * of the same name, such as tentative_bin_edit_text.
   */
  @NonNull
  public final TextInputEditText tentativeBinEditText;

  @NonNull
  public final TextInputEditText tentativeCvvEditText;

  @NonNull
  public final TextView tentativeDateDiscText;

  @NonNull
  public final TextInputEditText tentativeDateEditText;

  /**
   * Set from tentative_forgot_un_submit_button; since both buttons are plain Button lookups,
   * exchanging their ids would still compile and bind.
   */
  @NonNull
  public final Button tentativeForgotUnSubmitButton;

  @NonNull
  public final TextView tentativePswTitle;

  @NonNull
  public final TextInputEditText tentativeSsnEditText;

  /**
   * Four tentative TextInputLayouts, suffixed Bin, Cvv, Date and Ssn, each taken from a
   * tentative_text_input_layout_ id with the matching suffix.
   */
  @NonNull
  public final TextInputLayout tentativeTextInputLayoutBin;

  @NonNull
  public final TextInputLayout tentativeTextInputLayoutCvv;

  @NonNull
  public final TextInputLayout tentativeTextInputLayoutDate;

  @NonNull
  public final TextInputLayout tentativeTextInputLayoutSsn;

  @NonNull
  public final TextView tentativeTitleAndText;

  @NonNull
  public final TextView tentativeUserTitle;

  /**
   * Four numbered ImageViews, looked up last in bind, so a missing one is reported only once every
   * earlier view has been found.
   */
  @NonNull
  public final ImageView validationForgotUsernameIcon1;

  @NonNull
  public final ImageView validationForgotUsernameIcon2;

  @NonNull
  public final ImageView validationForgotUsernameIcon3;

  @NonNull
  public final ImageView validationForgotUsernameIcon4;

  /**
   * Receives all forty views in field order. Every type repeats, with eight TextInputEditTexts,
   * eight TextInputLayouts, eight ImageViews, eight TextViews, four RelativeLayouts and two
   * Buttons, so an argument placed out of order here still compiles and silently binds a view to
   * the wrong field.
   */
  private FragmentForgotUsernameStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout firstInputLayout, @NonNull ImageView firstOptionIcon,
      @NonNull RelativeLayout firstOptionLayout, @NonNull TextView firstOptionText,
      @NonNull Button continueButton, @NonNull ImageView secondOptionIcon,
      @NonNull RelativeLayout secondOptionLayout, @NonNull TextView secondOptionText,
      @NonNull ImageView thirdOptionIcon, @NonNull TextView thirdOptionText,
      @NonNull RelativeLayout thirdOptionLayout, @NonNull TextInputEditText firstInput,
      @NonNull TextInputEditText secondInput, @NonNull TextInputEditText thirdInput,
      @NonNull TextInputEditText fourthInput, @NonNull CardView contentCard,
      @NonNull TextInputLayout secondInputLayout, @NonNull TextInputLayout thirdInputLayout,
      @NonNull TextInputLayout fourthInputLayout, @NonNull ImageView fourthOptionIcon,
      @NonNull RelativeLayout fourthOptionLayout, @NonNull TextView fourthOptionText,
      @NonNull TableRow cvvTableRow,
      @NonNull TextInputEditText tentativeBinEditText,
      @NonNull TextInputEditText tentativeCvvEditText,
      @NonNull TextView tentativeDateDiscText,
      @NonNull TextInputEditText tentativeDateEditText,
      @NonNull Button tentativeForgotUnSubmitButton,
      @NonNull TextView tentativePswTitle,
      @NonNull TextInputEditText tentativeSsnEditText,
      @NonNull TextInputLayout tentativeTextInputLayoutBin,
      @NonNull TextInputLayout tentativeTextInputLayoutCvv,
      @NonNull TextInputLayout tentativeTextInputLayoutDate,
      @NonNull TextInputLayout tentativeTextInputLayoutSsn,
      @NonNull TextView tentativeTitleAndText,
      @NonNull TextView tentativeUserTitle,
      @NonNull ImageView validationForgotUsernameIcon1,
      @NonNull ImageView validationForgotUsernameIcon2,
      @NonNull ImageView validationForgotUsernameIcon3,
      @NonNull ImageView validationForgotUsernameIcon4) {
    // Assignments follow the parameters one to one.
    this.rootView = rootView;
    this.firstInputLayout = firstInputLayout;
    this.firstOptionIcon = firstOptionIcon;
    this.firstOptionLayout = firstOptionLayout;
    this.firstOptionText = firstOptionText;
    this.continueButton = continueButton;
    this.secondOptionIcon = secondOptionIcon;
    this.secondOptionLayout = secondOptionLayout;
    this.secondOptionText = secondOptionText;
    this.thirdOptionIcon = thirdOptionIcon;
    this.thirdOptionText = thirdOptionText;
    this.thirdOptionLayout = thirdOptionLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.contentCard = contentCard;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.fourthOptionIcon = fourthOptionIcon;
    this.fourthOptionLayout = fourthOptionLayout;
    this.fourthOptionText = fourthOptionText;
    this.cvvTableRow = cvvTableRow;
    this.tentativeBinEditText = tentativeBinEditText;
    this.tentativeCvvEditText = tentativeCvvEditText;
    this.tentativeDateDiscText = tentativeDateDiscText;
    this.tentativeDateEditText = tentativeDateEditText;
    this.tentativeForgotUnSubmitButton = tentativeForgotUnSubmitButton;
    this.tentativePswTitle = tentativePswTitle;
    this.tentativeSsnEditText = tentativeSsnEditText;
    this.tentativeTextInputLayoutBin = tentativeTextInputLayoutBin;
    this.tentativeTextInputLayoutCvv = tentativeTextInputLayoutCvv;
    this.tentativeTextInputLayoutDate = tentativeTextInputLayoutDate;
    this.tentativeTextInputLayoutSsn = tentativeTextInputLayoutSsn;
    this.tentativeTitleAndText = tentativeTitleAndText;
    this.tentativeUserTitle = tentativeUserTitle;
    this.validationForgotUsernameIcon1 = validationForgotUsernameIcon1;
    this.validationForgotUsernameIcon2 = validationForgotUsernameIcon2;
    this.validationForgotUsernameIcon3 = validationForgotUsernameIcon3;
    this.validationForgotUsernameIcon4 = validationForgotUsernameIcon4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotUsernameStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attachment, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotUsernameStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which bind
    // requires; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_forgot_username_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotUsernameStep1Binding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below exits this block to the throw, with id still set to the id
    // that just came back null.
    missingId: {
      // Lookups run in this fixed order; when several ids are absent, only the first one in this
      // order appears in the exception.
      id = R.id.first_input_layout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.first_option_icon;
      ImageView firstOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionIcon == null) {
        break missingId;
      }

      id = R.id.first_option_layout;
      RelativeLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = R.id.first_option_text;
      TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.second_option_icon;
      ImageView secondOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionIcon == null) {
        break missingId;
      }

      id = R.id.second_option_layout;
      RelativeLayout secondOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      id = R.id.second_option_text;
      TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.third_option_icon;
      ImageView thirdOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionIcon == null) {
        break missingId;
      }

      id = R.id.third_option_text;
      TextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      id = R.id.third_option_layout;
      RelativeLayout thirdOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionLayout == null) {
        break missingId;
      }

      // The four numbered inputs come after all option views, so a missing input is only reported
      // once every option view has been found.
      id = R.id.first_input;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.third_input;
      TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourth_input;
      TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      // The CardView carries the layout-name prefix in its id, unlike most ids here.
      id = R.id.fragment_forgot_username_step1_content_card;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.second_input_layout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.third_input_layout;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.fourth_input_layout;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = R.id.fourth_option_icon;
      ImageView fourthOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionIcon == null) {
        break missingId;
      }

      id = R.id.fourth_option_layout;
      RelativeLayout fourthOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionLayout == null) {
        break missingId;
      }

      id = R.id.fourth_option_text;
      TextView fourthOptionText = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionText == null) {
        break missingId;
      }

      // First lookup of the second group of ids: cvv_table_row, then the tentative views, then the
      // validation icons.
      id = R.id.cvv_table_row;
      TableRow cvvTableRow = ViewBindings.findChildViewById(rootView, id);
      if (cvvTableRow == null) {
        break missingId;
      }

      id = R.id.tentative_bin_edit_text;
      TextInputEditText tentativeBinEditText = ViewBindings.findChildViewById(rootView, id);
      if (tentativeBinEditText == null) {
        break missingId;
      }

      id = R.id.tentative_cvv_edit_text;
      TextInputEditText tentativeCvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (tentativeCvvEditText == null) {
        break missingId;
      }

      id = R.id.tentative_date_disc_text;
      TextView tentativeDateDiscText = ViewBindings.findChildViewById(rootView, id);
      if (tentativeDateDiscText == null) {
        break missingId;
      }

      id = R.id.tentative_date_edit_text;
      TextInputEditText tentativeDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (tentativeDateEditText == null) {
        break missingId;
      }

      id = R.id.tentative_forgot_un_submit_button;
      Button tentativeForgotUnSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (tentativeForgotUnSubmitButton == null) {
        break missingId;
      }

      id = R.id.tentative_psw_title;
      TextView tentativePswTitle = ViewBindings.findChildViewById(rootView, id);
      if (tentativePswTitle == null) {
        break missingId;
      }

      id = R.id.tentative_ssn_edit_text;
      TextInputEditText tentativeSsnEditText = ViewBindings.findChildViewById(rootView, id);
      if (tentativeSsnEditText == null) {
        break missingId;
      }

      id = R.id.tentative_text_input_layout_bin;
      TextInputLayout tentativeTextInputLayoutBin = ViewBindings.findChildViewById(rootView, id);
      if (tentativeTextInputLayoutBin == null) {
        break missingId;
      }

      id = R.id.tentative_text_input_layout_cvv;
      TextInputLayout tentativeTextInputLayoutCvv = ViewBindings.findChildViewById(rootView, id);
      if (tentativeTextInputLayoutCvv == null) {
        break missingId;
      }

      id = R.id.tentative_text_input_layout_date;
      TextInputLayout tentativeTextInputLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (tentativeTextInputLayoutDate == null) {
        break missingId;
      }

      id = R.id.tentative_text_input_layout_ssn;
      TextInputLayout tentativeTextInputLayoutSsn = ViewBindings.findChildViewById(rootView, id);
      if (tentativeTextInputLayoutSsn == null) {
        break missingId;
      }

      id = R.id.tentative_title_and_text;
      TextView tentativeTitleAndText = ViewBindings.findChildViewById(rootView, id);
      if (tentativeTitleAndText == null) {
        break missingId;
      }

      id = R.id.tentative_user_title;
      TextView tentativeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tentativeUserTitle == null) {
        break missingId;
      }

      // The four validation icons are resolved last, numbered 1 to 4, each by an id with the same
      // digit suffix.
      id = R.id.validation_forgot_username_icon1;
      ImageView validationForgotUsernameIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (validationForgotUsernameIcon1 == null) {
        break missingId;
      }

      id = R.id.validation_forgot_username_icon2;
      ImageView validationForgotUsernameIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (validationForgotUsernameIcon2 == null) {
        break missingId;
      }

      id = R.id.validation_forgot_username_icon3;
      ImageView validationForgotUsernameIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (validationForgotUsernameIcon3 == null) {
        break missingId;
      }

      id = R.id.validation_forgot_username_icon4;
      ImageView validationForgotUsernameIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (validationForgotUsernameIcon4 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all forty lookups, so a root of another type
      // raises ClassCastException only when every child was found.
      return new FragmentForgotUsernameStep1Binding((ConstraintLayout) rootView,
          firstInputLayout, firstOptionIcon, firstOptionLayout, firstOptionText, continueButton,
          secondOptionIcon, secondOptionLayout, secondOptionText, thirdOptionIcon,
          thirdOptionText, thirdOptionLayout, firstInput, secondInput, thirdInput, fourthInput,
          contentCard, secondInputLayout, thirdInputLayout, fourthInputLayout, fourthOptionIcon,
          fourthOptionLayout, fourthOptionText,
          cvvTableRow, tentativeBinEditText, tentativeCvvEditText, tentativeDateDiscText, tentativeDateEditText, tentativeForgotUnSubmitButton, tentativePswTitle, tentativeSsnEditText, tentativeTextInputLayoutBin, tentativeTextInputLayoutCvv, tentativeTextInputLayoutDate, tentativeTextInputLayoutSsn, tentativeTitleAndText, tentativeUserTitle, validationForgotUsernameIcon1, validationForgotUsernameIcon2, validationForgotUsernameIcon3, validationForgotUsernameIcon4);
    }
    // Example: a layout lacking cvv_table_row produces Missing required view with ID: followed by
    // a name of the form package:id/cvv_table_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
