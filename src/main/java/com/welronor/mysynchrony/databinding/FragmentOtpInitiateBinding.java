/*
 * Binds the fragment_otp_initiate layout, whose root is a ScrollView, to eleven child views: two
 * buttons, four text views, a card, a recycler view, a radio group and two radio buttons. inflate
 * builds the tree and passes the root to bind. bind looks each child up by id in a fixed order and
 * hands them, with the cast root, to the private constructor. Any missing id ends bind with a
 * NullPointerException naming it, so a constructed binding has every field set. Only the
 * three-argument inflate is offered.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.mysynchrony.R;

public final class FragmentOtpInitiateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Filled from R.id.radio_button1. radioButton2 comes from radio_button2 and radioGroup from
   * radio_group, all unprefixed ids.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button button2;

  @NonNull
  public final RadioButton radioButton2;

  /**
   * Several arguments share a type (four TextViews, two Buttons, two RadioButtons), so the call in
   * bind must list them in exactly this order. A swap compiles but binds the wrong view to a
   * field.
   */
  private FragmentOtpInitiateBinding(@NonNull ScrollView rootView, @NonNull Button button1,
      @NonNull TextView textView1, @NonNull CardView cardView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RadioButton radioButton1,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup radioGroup,
      @NonNull Button button2, @NonNull RadioButton radioButton2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.textView1 = textView1;
    this.cardView = cardView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.radioButton1 = radioButton1;
    this.recyclerView = recyclerView;
    this.radioGroup = radioGroup;
    this.button2 = button2;
    this.radioButton2 = radioButton2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpInitiateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView below, so passing attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_otp_initiate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpInitiateBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // With eleven lookups, only the first absent id in order is reported, even when several are
    // missing.
    missingId: {
      id = R.id.fragment_otp_initiate_button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.fragment_otp_initiate_text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.fragment_otp_initiate_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fragment_otp_initiate_text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.fragment_otp_initiate_text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // textView4 uses the unprefixed text_view4 id, unlike the three text views before it.
      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.fragment_otp_initiate_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.fragment_otp_initiate_button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.radio_button2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ScrollView, matching getRoot's return type;
      // otherwise the cast throws ClassCastException.
      return new FragmentOtpInitiateBinding((ScrollView) rootView, button1, textView1, cardView,
          textView2, textView3, textView4, radioButton1, recyclerView, radioGroup, button2,
          radioButton2);
    }
    // For example, a layout without radio_group is reported as
    // com.welronor.mysynchrony:id/radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
