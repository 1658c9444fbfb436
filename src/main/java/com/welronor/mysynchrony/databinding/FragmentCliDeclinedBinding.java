/*
 * Binds the fragment_cli_declined layout, whose root must be a CardView, to a button and two text
 * views. inflate creates the tree, optionally attaches it and calls bind, which finds the views
 * under the root and throws naming the first one missing.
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

public final class FragmentCliDeclinedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, filled by a cast rather than a lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView label2;

  private FragmentCliDeclinedBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView label1, @NonNull Button button, @NonNull TextView label2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.label1 = label1;
    this.button = button;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCliDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_cli_declined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCliDeclinedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      // The cast runs first, before id is set; a root of another type throws ClassCastException
      // before any lookup, and id is assigned before every break, which keeps it definitely
      // assigned.
      CardView cardView = (CardView) rootView;

      id = R.id.cli_declined_label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.cli_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The id cli_label, not a label2 id, fills the label2 field.
      id = R.id.cli_label;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      return new FragmentCliDeclinedBinding((CardView) rootView, cardView, label1, button, label2);
    }
    // If cli_button is absent, for example, id is R.id.cli_button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
