/*
 * Binds the fragment_push_notifications layout to nine child views: three nested
 * ConstraintLayouts, two RelativeLayouts, two AppCompat check boxes, a SwitchCompat and a button.
 * inflate builds the tree and hands its root to bind. bind looks each child up by id in a fixed
 * order and passes them, with the root cast to ConstraintLayout, to the private constructor. A
 * missing id makes bind throw a NullPointerException naming it, so a constructed binding never
 * holds a null field.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.mysynchrony.R;

public final class FragmentPushNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is distinct from rootView: the three constraintLayout fields are descendants found by the
   * ids constraint_layout1 to constraint_layout3. The root itself is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final AppCompatCheckBox checkBox1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatCheckBox checkBox2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Arguments of the same type (three ConstraintLayouts, two RelativeLayouts, two check boxes) are
   * told apart only by position. The call in bind must therefore keep this exact order.
   */
  private FragmentPushNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull AppCompatCheckBox checkBox1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull SwitchCompat switchCompat,
      @NonNull Button button, @NonNull AppCompatCheckBox checkBox2,
      @NonNull ConstraintLayout constraintLayout3) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.checkBox1 = checkBox1;
    this.constraintLayout2 = constraintLayout2;
    this.switchCompat = switchCompat;
    this.button = button;
    this.checkBox2 = checkBox2;
    this.constraintLayout3 = constraintLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root built without container layout params.
   */
  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching happens via addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationsBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // Lookups follow the constructor's field order, and the first null ends the search, so with
    // several absent views only the earliest is named.
    missingId: {
      id = R.id.constraint_layout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.relative_layout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relative_layout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.check_box1;
      AppCompatCheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.constraint_layout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // This button's id carries the fragment prefix, unlike the other eight ids in this layout.
      id = R.id.fragment_push_notifications_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_box2;
      AppCompatCheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.constraint_layout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FragmentPushNotificationsBinding((ConstraintLayout) rootView, constraintLayout1,
          relativeLayout1, relativeLayout2, checkBox1, constraintLayout2, switchCompat, button,
          checkBox2, constraintLayout3);
    }
    // A layout without switch_compat, for example, yields
    // com.welronor.mysynchrony:id/switch_compat in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
