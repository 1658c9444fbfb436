/*
 * Binds the fragment_enter_code layout, a ScrollView root whose descendants include a CardView, a
 * PinEntryEditText, title, message, helper, timer and resend texts and a submit button. inflate
 * builds the tree and hands its root to bind. bind finds the eight children by id in order, throws
 * on the first absent one, and otherwise casts the root and builds the binding. Unlike the
 * CardView-rooted bindings, the card here is a looked-up child distinct from the root.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.welronor.mysynchrony.R;

public final class FragmentEnterCodeBinding implements ViewBinding {
  /**
   * A ScrollView obtained by casting bind's argument, not by lookup.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Set from the view with id pin_input, passed into the constructor as pinInput.
   */
  @NonNull
  public final PinEntryEditText codeEditText;

  @NonNull
  public final TextView helperText;

  /**
   * A descendant found by the id fragment_enter_code_content_card, not the root.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button submitButton;

  private FragmentEnterCodeBinding(@NonNull ScrollView rootView,
      @NonNull PinEntryEditText pinInput, @NonNull TextView helperText,
      @NonNull CardView contentCard, @NonNull TextView messageText,
      @NonNull TextView resendText, @NonNull TextView timerText, @NonNull TextView titleText,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.codeEditText = pinInput;
    this.helperText = helperText;
    this.contentCard = contentCard;
    this.messageText = messageText;
    this.resendText = resendText;
    this.timerText = timerText;
    this.titleText = titleText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, leaving id at the id that
    // was missed.
    missingId: {
      id = R.id.pin_input;
      PinEntryEditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // Since the CardView is a child here, its prefixed id must exist in the layout or bind
      // throws.
      id = R.id.fragment_enter_code_content_card;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fragment_enter_code_submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type, which would raise ClassCastException.
      return new FragmentEnterCodeBinding((ScrollView) rootView, pinInput, helperText, contentCard,
          messageText, resendText, timerText, titleText, submitButton);
    }
    // Example: without timer_text the message ends in a name of the form package:id/timer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
