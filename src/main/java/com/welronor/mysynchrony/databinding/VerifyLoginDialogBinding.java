/*
 * Binds the verify_login_dialog layout to typed fields. inflate creates the view tree from that
 * layout and passes its root to bind, which looks up eleven child views by ID and hands them with
 * the root to a private constructor. Callers may also call bind directly on a tree inflated
 * elsewhere. Lookups run in a fixed order beginning with email_input, and the first ID that cannot
 * be found makes bind throw, so a returned binding has every field set.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welronor.mysynchrony.R;

public final class VerifyLoginDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, which must be a ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emailInput and passwordInput come from their own IDs rather than from the TextInputLayout
   * fields below, so the layout must provide both the input fields and their layouts.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RelativeLayout footerPanel;

  @NonNull
  public final TextView footerText;

  /**
   * Called only from bind once all lookups succeed. The positional arguments must line up with
   * this order, because several neighbouring parameters share a type.
   */
  private VerifyLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailInput, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull CardView cardContainer, @NonNull RelativeLayout topPanel,
      @NonNull RelativeLayout bottomPanel, @NonNull TextView titleText, @NonNull Button submitButton,
      @NonNull RelativeLayout footerPanel, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.cardContainer = cardContainer;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.footerPanel = footerPanel;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached and the root element's layout parameters
   * are not resolved against any container.
   */
  @NonNull
  public static VerifyLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView fails with a
   * NullPointerException.
   */
  @NonNull
  public static VerifyLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand means root is always the inflated layout
    // itself; inflating with attach true would return the parent instead, which bind could not use
    // as the dialog root. Passing parent still lets it supply layout parameters.
    View root = inflater.inflate(R.layout.verify_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Uses the same labeled-block pattern: id tracks the current lookup, each miss breaks out of the
   * block, and the code after the block reports that ID.
   */
  @NonNull
  public static VerifyLoginDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.footer_panel;
      RelativeLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast assumes the dialog layout's root is a ConstraintLayout; a different root type
      // throws ClassCastException here, after all child lookups have passed.
      return new VerifyLoginDialogBinding((ConstraintLayout) rootView, emailInput, passwordInput,
          emailLayout, passwordLayout, cardContainer, topPanel, bottomPanel, titleText, submitButton,
          footerPanel, footerText);
    }
    // Resolves the failing ID to its resource name so the message identifies the view, for example
    // a name ending in id/submit_button when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
