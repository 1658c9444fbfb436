/*
 * Binds the views of the fragment_cli_partial layout, whose root is a CardView, to typed final
 * fields, so callers reach each view without their own lookups. inflate builds the view tree and
 * hands its root to bind. bind resolves each required child by id in a fixed order, stops at the
 * first one that is absent and throws, and otherwise passes every view to the private constructor.
 * The resulting object only holds view references and keeps no other state.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.mysynchrony.R;

public final class FragmentCliPartialBinding implements ViewBinding {
  /**
   * The layout root; bind passes the same CardView object for both this and contentCard, so the
   * two fields refer to one view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  /**
   * Only called from bind, after every lookup has returned a non-null view, so each field is set
   * once and is never null.
   */
  private FragmentCliPartialBinding(@NonNull CardView rootView, @NonNull TextView amountText,
      @NonNull CardView contentCard, @NonNull Button actionButton, @NonNull TextView dateText,
      @NonNull TextView detailText, @NonNull TextView labelText, @NonNull TextView noteText,
      @NonNull TextView statusText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.contentCard = contentCard;
    this.actionButton = actionButton;
    this.dateText = dateText;
    this.detailText = detailText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCliPartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // is what bind must receive; attaching is done by hand below. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_cli_partial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCliPartialBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block jumps to the throw after it, with id still holding the
    // id whose lookup just returned null.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes contentCard, and the cast throws
      // ClassCastException if the layout root is not a CardView.
      CardView contentCard = (CardView) rootView;

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.fragment_cli_partial_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.fragment_cli_partial_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.fragment_cli_partial_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new FragmentCliPartialBinding(contentCard, amountText, contentCard, actionButton,
          dateText, detailText, labelText, noteText, statusText, valueText);
    }
    // Turns the failed id into its full resource name, so a missing amount_text gives a message
    // ending in a name of the form package:id/amount_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
