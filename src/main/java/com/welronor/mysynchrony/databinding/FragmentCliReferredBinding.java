/*
 * Binds the fragment_cli_referred layout, a CardView root with a label, a value and an action
 * button, to typed fields. inflate creates the tree and defers to bind, which resolves the three
 * children in order and throws on the first one that is absent.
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

public final class FragmentCliReferredBinding implements ViewBinding {
  /**
   * Same object as contentCard; bind passes the cast root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView valueText;

  private FragmentCliReferredBinding(@NonNull CardView rootView, @NonNull CardView contentCard,
      @NonNull TextView labelText, @NonNull Button actionButton, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCliReferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cli_referred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCliReferredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-id error.
      CardView contentCard = (CardView) rootView;

      id = R.id.fragment_cli_referred_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fragment_cli_referred_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new FragmentCliReferredBinding(contentCard, contentCard, labelText, actionButton,
          valueText);
    }
    // id holds the last one tried, so the message names exactly the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
