/*
 * Binds a FeedbackTypeSheet's radio group, its six radio buttons and one button, and detaches them
 * on unbind. Every view is required, so binding throws if any id is missing or has the wrong
 * class. Only the button gets a listener, which calls buttonPressed.
 */
package com.welronor.mysynchrony.feedback;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welronor.mysynchrony.R;

public final class FeedbackTypeSheet_ViewBinding implements Unbinder {
    private FeedbackTypeSheet target;

    /**
     * The button is not stored on the target, so this field is the only reference unbind has for
     * removing its listener.
     */
    private View buttonView;

    @UiThread
    public FeedbackTypeSheet_ViewBinding(final FeedbackTypeSheet target, View source) {
        this.target = target;

        View view;
        // The group and its radio buttons are bound without listeners, so no selection event
        // passes through this class.
        target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", RadioGroup.class);
        target.crashes = Utils.findRequiredViewAsType(source, R.id.crashes, "field 'crashes'", RadioButton.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", RadioButton.class);
        target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", RadioButton.class);
        target.incorrect = Utils.findRequiredViewAsType(source, R.id.incorrect, "field 'incorrect'", RadioButton.class);
        target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", RadioButton.class);
        target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.feedback_type_button, "method 'buttonPressed'");
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackTypeSheet target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.options = null;
        target.crashes = null;
        target.login = null;
        target.payment = null;
        target.incorrect = null;
        target.request = null;
        target.other = null;

        // The button was required, so this is never null here; removing the listener drops the
        // anonymous class's hold on target.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
