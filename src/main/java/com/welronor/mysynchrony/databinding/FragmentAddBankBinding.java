/*
 * Gives typed, non-null references to every required view of the fragment_add_bank layout, whose
 * root must be a ScrollView. inflate builds the view tree without attaching it, optionally adds it
 * to the parent, then hands the root to bind. bind looks each view up under the root in a fixed
 * order, stops at the first one missing and throws an error naming it. Only when all are found
 * does it call the private constructor, which just stores them. The instance holds no other state.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welronor.mysynchrony.R;

public final class FragmentAddBankBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public scrollView field, since bind passes
   * the root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText routingNum;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextInputLayout inputLayout1;

  @NonNull
  public final TextInputEditText accountNum;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextInputLayout inputLayout2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final ImageView toolTipButton;

  @NonNull
  public final Button addBankButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView label4;

  /**
   * Filled by casting the root rather than by an id lookup, so no layout id backs it and it can
   * never be reported as missing.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final TextInputEditText accountNumConfirm;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextInputLayout inputLayout3;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextInputEditText nickName;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextInputLayout inputLayout4;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final TextView accountNumberLabel;

  @NonNull
  public final TextView accountTypeError;

  @NonNull
  public final RadioGroup bankRadioButtonGroup;

  @NonNull
  public final RadioButton checkingBtn;

  @NonNull
  public final TextView confirmAccountNumLabel;

  @NonNull
  public final ImageView invalidAccountNumIndicator;

  @NonNull
  public final ImageView invalidConfirmAccountNumIndicator;

  @NonNull
  public final ImageView invalidRoutingIndicator;

  @NonNull
  public final TextView routingNumberLabel;

  @NonNull
  public final RadioButton savingsBtn;

  /**
   * Private, so instances come only from bind; parameters are positional and many share a type, so
   * their order must match the call in bind exactly.
   */
  private FragmentAddBankBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText routingNum, @NonNull TextView label1,
      @NonNull TextInputLayout inputLayout1, @NonNull TextInputEditText accountNum,
      @NonNull TextView label2, @NonNull TextInputLayout inputLayout2, @NonNull TextView label3,
      @NonNull ImageView toolTipButton, @NonNull Button addBankButton, @NonNull CardView card,
      @NonNull TextView label4, @NonNull ScrollView scrollView, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioButton1, @NonNull TextInputEditText accountNumConfirm,
      @NonNull TextView label8, @NonNull TextInputLayout inputLayout3, @NonNull ImageView icon2,
      @NonNull TextView label9, @NonNull TextView label10, @NonNull TextInputEditText nickName,
      @NonNull TextView label11, @NonNull TextInputLayout inputLayout4, @NonNull ImageView icon3,
      @NonNull RadioButton radioButton2,
      @NonNull TextView accountNumberLabel,
      @NonNull TextView accountTypeError,
      @NonNull RadioGroup bankRadioButtonGroup,
      @NonNull RadioButton checkingBtn,
      @NonNull TextView confirmAccountNumLabel,
      @NonNull ImageView invalidAccountNumIndicator,
      @NonNull ImageView invalidConfirmAccountNumIndicator,
      @NonNull ImageView invalidRoutingIndicator,
      @NonNull TextView routingNumberLabel,
      @NonNull RadioButton savingsBtn) {
    // Stores each argument as given; no checks are needed here because bind has already rejected
    // every null lookup.
    this.rootView = rootView;
    this.routingNum = routingNum;
    this.label1 = label1;
    this.inputLayout1 = inputLayout1;
    this.accountNum = accountNum;
    this.label2 = label2;
    this.inputLayout2 = inputLayout2;
    this.label3 = label3;
    this.toolTipButton = toolTipButton;
    this.addBankButton = addBankButton;
    this.card = card;
    this.label4 = label4;
    this.scrollView = scrollView;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.radioGroup = radioGroup;
    this.radioButton1 = radioButton1;
    this.accountNumConfirm = accountNumConfirm;
    this.label8 = label8;
    this.inputLayout3 = inputLayout3;
    this.icon2 = icon2;
    this.label9 = label9;
    this.label10 = label10;
    this.nickName = nickName;
    this.label11 = label11;
    this.inputLayout4 = inputLayout4;
    this.icon3 = icon3;
    this.radioButton2 = radioButton2;
    this.accountNumberLabel = accountNumberLabel;
    this.accountTypeError = accountTypeError;
    this.bankRadioButtonGroup = bankRadioButtonGroup;
    this.checkingBtn = checkingBtn;
    this.confirmAccountNumLabel = confirmAccountNumLabel;
    this.invalidAccountNumIndicator = invalidAccountNumIndicator;
    this.invalidConfirmAccountNumIndicator = invalidConfirmAccountNumIndicator;
    this.invalidRoutingIndicator = invalidRoutingIndicator;
    this.routingNumberLabel = routingNumberLabel;
    this.savingsBtn = savingsBtn;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers can use scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always pass a parent, possibly null, and
   * an attach flag.
   */
  @NonNull
  public static FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout params
    // from the parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_add_bank, parent, false);
    // A true flag with a null parent fails on this addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated root of this layout; the root must be a ScrollView, since it is
   * cast twice below.
   */
  @NonNull
  public static FragmentAddBankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    // break missingId skips the return and falls to the error lines below; the label and the later
    // String named missingId don't clash, because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.routing_num;
      // findChildViewById is generic, so its result is cast to the declared type here; a view with
      // this id but another class fails with ClassCastException rather than being reported
      // missing.
      TextInputEditText routingNum = ViewBindings.findChildViewById(rootView, id);
      if (routingNum == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.inputLayout1;
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = R.id.account_num;
      TextInputEditText accountNum = ViewBindings.findChildViewById(rootView, id);
      if (accountNum == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.inputLayout2;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // Renaming tool_tip_button in the layout changes R.id.tool_tip_button, so this line and the
      // matching field must follow.
      id = R.id.tool_tip_button;
      ImageView toolTipButton = ViewBindings.findChildViewById(rootView, id);
      if (toolTipButton == null) {
        break missingId;
      }

      id = R.id.add_bank_button;
      Button addBankButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankButton == null) {
        break missingId;
      }

      // The CardView is found under the root, not as the root itself, so unlike scrollView it
      // needs a lookup.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // No lookup and no id change here: id still holds R.id.label4, but no break can occur until
      // id is set again below.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      // radioGroup and bankRadioButtonGroup, looked up later, come from two different ids, and
      // both must exist for bind to succeed.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      // Only the id decides which TextInputEditText lands in which field; account_num and
      // account_num_confirm are both this type, so a swapped id would still compile and run.
      id = R.id.account_num_confirm;
      TextInputEditText accountNumConfirm = ViewBindings.findChildViewById(rootView, id);
      if (accountNumConfirm == null) {
        break missingId;
      }

      id = R.id.label8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.inputLayout3;
      TextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout3 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.label9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = R.id.label10;
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextInputEditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.label11;
      TextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.inputLayout4;
      TextInputLayout inputLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout4 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      // Lookup order decides which view is named when several are absent: with both label5 and
      // savings_btn missing, the block breaks at label5 first and savings_btn is never checked.
      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.account_number_label;
      TextView accountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLabel == null) {
        break missingId;
      }

      id = R.id.account_type_error;
      TextView accountTypeError = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeError == null) {
        break missingId;
      }

      id = R.id.bank_radio_button_group;
      RadioGroup bankRadioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (bankRadioButtonGroup == null) {
        break missingId;
      }

      id = R.id.checking_btn;
      RadioButton checkingBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkingBtn == null) {
        break missingId;
      }

      id = R.id.confirm_account_num_label;
      TextView confirmAccountNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountNumLabel == null) {
        break missingId;
      }

      // The three indicator ImageViews are required like every other view, so the layout must
      // contain each of them for bind to succeed.
      id = R.id.invalid_account_num_indicator;
      ImageView invalidAccountNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (invalidAccountNumIndicator == null) {
        break missingId;
      }

      id = R.id.invalid_confirm_account_num_indicator;
      ImageView invalidConfirmAccountNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (invalidConfirmAccountNumIndicator == null) {
        break missingId;
      }

      id = R.id.invalid_routing_indicator;
      ImageView invalidRoutingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (invalidRoutingIndicator == null) {
        break missingId;
      }

      id = R.id.routing_number_label;
      TextView routingNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (routingNumberLabel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 37 looked-up views were found.
      id = R.id.savings_btn;
      RadioButton savingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (savingsBtn == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as scrollView; arguments are
      // positional, so adding a view means editing the constructor signature, its body and this
      // call in the same order.
      return new FragmentAddBankBinding((ScrollView) rootView, routingNum, label1, inputLayout1,
          accountNum, label2, inputLayout2, label3, toolTipButton, addBankButton, card, label4, scrollView, label5,
          label6, label7, radioGroup, radioButton1, accountNumConfirm, label8, inputLayout3, icon2, label9,
          label10, nickName, label11, inputLayout4, icon3, radioButton2,
          accountNumberLabel, accountTypeError, bankRadioButtonGroup, checkingBtn, confirmAccountNumLabel, invalidAccountNumIndicator, invalidConfirmAccountNumIndicator, invalidRoutingIndicator, routingNumberLabel, savingsBtn);
    }
    // Reached only through a break, with id set to the first missing view; for example, if
    // routing_num is found but label1 is not, id is R.id.label1 and getResourceName yields a
    // package:id/label1 style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, not that an argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
