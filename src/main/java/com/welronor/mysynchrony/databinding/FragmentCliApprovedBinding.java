/*
 * Binds the fragment_cli_approved layout, whose root must be a CardView, to typed references for
 * an image, a button and five text views. bind looks the views up under the root in a fixed order
 * and throws for the first one missing. The inflate method inflates the layout, attaches it only
 * on request and then calls bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

public final class FragmentCliApprovedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the root itself, cast in bind, so cardView and getRoot() return the same object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  private FragmentCliApprovedBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull CardView cardView, @NonNull TextView label1, @NonNull Button button,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.label1 = label1;
    this.button = button;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCliApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent shape the root's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_cli_approved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCliApprovedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after the imageView lookup, so a missing imageView is reported before a
      // wrong root type surfaces as ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.cli_approved_label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // cli_button is also the id used by FragmentCliDeclinedBinding and
      // FragmentCliIneligibleBinding, so all three layouts must define it.
      id = R.id.cli_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cli_approved_label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.cli_approved_label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.cli_approved_label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.cli_approved_label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // rootView fills both the root and cardView slots; the four trailing TextView arguments
      // share a type, so their order alone decides which label is which.
      return new FragmentCliApprovedBinding((CardView) rootView, imageView, cardView, label1,
          button, label2, label3, label4, label5);
    }
    // For example, a layout lacking cli_approved_label3 leaves id at R.id.cli_approved_label3, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
