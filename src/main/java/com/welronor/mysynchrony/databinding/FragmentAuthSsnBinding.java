/*
 * Binds the fragment_auth_ssn layout, whose root must be a ScrollView, to six typed child views.
 * inflate builds the tree unattached, adds it to the parent only on request, then calls bind. bind
 * finds each view under the root in order and throws for the first one absent, otherwise building
 * the instance through the private constructor.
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

public final class FragmentAuthSsnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView label1;

  @NonNull
  public final Button button1;

  /**
   * PinEntryEditText comes from the com.alimuzaffar.lib.pin library, so the layout must declare
   * that class under pin_entry.
   */
  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final TextView label2;

  @NonNull
  public final Button button2;

  private FragmentAuthSsnBinding(@NonNull ScrollView rootView, @NonNull CardView card,
      @NonNull TextView label1, @NonNull Button button1, @NonNull PinEntryEditText pinEntry,
      @NonNull TextView label2, @NonNull Button button2) {
    this.rootView = rootView;
    this.card = card;
    this.label1 = label1;
    this.button1 = button1;
    this.pinEntry = pinEntry;
    this.label2 = label2;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSsnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached and parent only supplies layout params; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_ssn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSsnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      // Field names differ from ids here: card reads auth_ssn_card and label1 reads
      // auth_ssn_label1, so renaming a field leaves its id unchanged.
      id = R.id.auth_ssn_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.auth_ssn_label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // Checked after card, label1 and button1, so with those present and pin_entry absent, id is
      // R.id.pin_entry when the break happens.
      id = R.id.pin_entry;
      PinEntryEditText pinEntry = ViewBindings.findChildViewById(rootView, id);
      if (pinEntry == null) {
        break missingId;
      }

      id = R.id.auth_ssn_label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // This ScrollView root is not also stored as a field; callers reach it only through getRoot.
      return new FragmentAuthSsnBinding((ScrollView) rootView, card, label1, button1, pinEntry,
          label2, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
