/*
 * Binds an InAppFeedbackFragment's inputs, error icons and buttons, and forwards clicks and the
 * keyboard action to the fragment. Some views are required and throw when absent. Others are
 * looked up with findViewById, so a layout may omit them; for those, the target field becomes null
 * and no listener is attached. Each view given a listener is kept in a field here so unbind can
 * detach it, with null checks for the optional ones. Three different views lead to
 * feedbackTypeClicked.
 */
package com.welronor.mysynchrony.feedback;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.welronor.mysynchrony.R;

public final class InAppFeedbackFragment_ViewBinding implements Unbinder {
    private InAppFeedbackFragment target;

    /**
     * Each of these holds a view that has a listener; all but edFeedbackTextView may be null
     * because their lookups are optional.
     */
    private View feedbackTypeView;

    private View edFeedbackTextView;

    private View submitFeedbackButtonView;

    private View plusView;

    private View privacyPolicyButtonView;

    /**
     * Not stored on the target, so this is the only handle unbind has for removing the type
     * layout's listener.
     */
    private View feedbackTypeClickView;

    @UiThread
    public InAppFeedbackFragment_ViewBinding(final InAppFeedbackFragment target, View source) {
        this.target = target;

        View view;
        // findViewById rather than findRequiredView makes this view optional. castView passes a
        // null through unchanged, so the field is simply null when the id is missing.
        view = source.findViewById(R.id.feedbackType);
        target.feedbackType = Utils.castView(view, R.id.feedbackType, "field 'feedbackType'", EditText.class);
        if (view != null) {
            feedbackTypeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.feedbackTypeClicked();
                }
            });
        }
        // The description box is required and reports the keyboard action instead of clicks. The
        // listener forwards only actionId, and the boolean from submitEditorAction tells the
        // TextView whether the action was consumed, so false leaves the default handling in place.
        view = Utils.findRequiredView(source, R.id.editFiledBackDescription, "method 'submitEditorAction'");
        target.edFeedbackText = Utils.castView(view, R.id.editFiledBackDescription, "field 'edFeedbackText'", EditText.class);
        edFeedbackTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.submitEditorAction(actionId);
            }
        });
        target.inputFeedbackType = Utils.findRequiredViewAsType(source, R.id.inputFeedbackType, "field 'inputFeedbackType'", TextInputLayout.class);
        target.inputFeedbackDescription = Utils.findRequiredViewAsType(source, R.id.inputFeedbackDescription, "field 'inputFeedbackDescription'", TextInputLayout.class);
        // Optional like feedbackType; the submit listener is attached only if the button exists.
        view = source.findViewById(R.id.submitFeedbackButton);
        target.submitFeedbackButton = Utils.castView(view, R.id.submitFeedbackButton, "field 'submitFeedbackButton'", Button.class);
        if (view != null) {
            submitFeedbackButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.submitFeedbackClicked();
                }
            });
        }
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        // The plus icon and the type layout below both call feedbackTypeClicked, as tapping the
        // type field does, so any of the three reaches the same handler.
        view = source.findViewById(R.id.plus);
        target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
        if (view != null) {
            plusView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.feedbackTypeClicked();
                }
            });
        }
        // The error icons are required but carry no listener.
        target.errorType = Utils.findRequiredViewAsType(source, R.id.errorType, "field 'errorType'", ImageView.class);
        target.errorDescription = Utils.findRequiredViewAsType(source, R.id.errorDescription, "field 'errorDescription'", ImageView.class);
        view = source.findViewById(R.id.privacyPolicyButton);
        target.privacyPolicyButton = Utils.castView(view, R.id.privacyPolicyButton, "field 'privacyPolicyButton'", Button.class);
        if (view != null) {
            privacyPolicyButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.privacyPolicyClicked();
                }
            });
        }
        // Kept only here, not on the target, since the target has no field for this layout.
        view = source.findViewById(R.id.feedback_type_layout);
        if (view != null) {
            feedbackTypeClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.feedbackTypeClicked();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first makes a repeated unbind throw IllegalStateException.
        InAppFeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackType = null;
        target.edFeedbackText = null;
        target.inputFeedbackType = null;
        target.inputFeedbackDescription = null;
        target.submitFeedbackButton = null;
        target.cardView = null;
        target.plus = null;
        target.errorType = null;
        target.errorDescription = null;
        target.privacyPolicyButton = null;

        // Optional views are checked before their listeners are removed, since a missing view left
        // its field null.
        if (feedbackTypeView != null) {
            feedbackTypeView.setOnClickListener(null);
            feedbackTypeView = null;
        }
        ((TextView) edFeedbackTextView).setOnEditorActionListener(null);
        // The editor listener was removed just above without a null check, because the description
        // view is required and so always set.
        edFeedbackTextView = null;
        if (submitFeedbackButtonView != null) {
            submitFeedbackButtonView.setOnClickListener(null);
            submitFeedbackButtonView = null;
        }
        if (plusView != null) {
            plusView.setOnClickListener(null);
            plusView = null;
        }
        if (privacyPolicyButtonView != null) {
            privacyPolicyButtonView.setOnClickListener(null);
            privacyPolicyButtonView = null;
        }
        if (feedbackTypeClickView != null) {
            feedbackTypeClickView.setOnClickListener(null);
            feedbackTypeClickView = null;
        }
    }
}
