/*
 * Binds the views of a FeedbackSnackbarSheet, routes their clicks to its methods, and undoes all
 * of it on unbind. The constructor looks up each view in source and stores it on the target. For
 * clickable views it also keeps the view here, so unbind can detach the listener later. Rating
 * smileys one to three lead to the unhappy-path dialog and four and five to the happy-path dialog,
 * while three close icons share one close handler. The constructor runs on the UI thread, and
 * unbind may be called only once.
 */
package com.welronor.mysynchrony.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welronor.mysynchrony.R;

public final class FeedbackSnackbarSheet_ViewBinding implements Unbinder {
    private FeedbackSnackbarSheet target;

    /**
     * Each of these fields keeps a clickable view so unbind can remove its listener; it is the
     * same object as the matching target field.
     */
    private View rateSmiley1View;

    private View rateSmiley2View;

    private View rateSmiley3View;

    private View rateSmiley4View;

    private View rateSmiley5View;

    private View feedbackCloseIconView;

    private View happyPathRateCloseIconView;

    private View notNowButtonView;

    private View rateAppButtonView;

    private View unHappyPathRateCloseIconView;

    private View noBtnView;

    @UiThread
    public FeedbackSnackbarSheet_ViewBinding(final FeedbackSnackbarSheet target, View source) {
        this.target = target;

        View view;
        // The quoted string only names the handler, so a missing-view error says what the view was
        // needed for.
        view = Utils.findRequiredView(source, R.id.rate_smiley1, "method 'openUnHappyPathDialog'");
        target.rateSmiley1 = Utils.castView(view, R.id.rate_smiley1, "field 'rateSmiley1'", ImageButton.class);
        rateSmiley1View = view;
        // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
        // quick double tap triggers the handler once. The anonymous listener captures target,
        // which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openUnHappyPathDialog(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_smiley2, "method 'openUnHappyPathDialog'");
        target.rateSmiley2 = Utils.castView(view, R.id.rate_smiley2, "field 'rateSmiley2'", ImageButton.class);
        rateSmiley2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openUnHappyPathDialog(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_smiley3, "method 'openUnHappyPathDialog'");
        target.rateSmiley3 = Utils.castView(view, R.id.rate_smiley3, "field 'rateSmiley3'", ImageButton.class);
        rateSmiley3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openUnHappyPathDialog(v);
            }
        });
        // Smileys four and five switch to openHappyPathDialog, while one to three above call
        // openUnHappyPathDialog; in both cases the pressed view is passed along.
        view = Utils.findRequiredView(source, R.id.rate_smiley4, "method 'openHappyPathDialog'");
        target.rateSmiley4 = Utils.castView(view, R.id.rate_smiley4, "field 'rateSmiley4'", ImageButton.class);
        rateSmiley4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openHappyPathDialog(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_smiley5, "method 'openHappyPathDialog'");
        target.rateSmiley5 = Utils.castView(view, R.id.rate_smiley5, "field 'rateSmiley5'", ImageButton.class);
        rateSmiley5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openHappyPathDialog(v);
            }
        });
        // closeFeedbackDialog takes no view, unlike the smiley handlers, so the call itself does
        // not say which of the three close icons fired.
        view = Utils.findRequiredView(source, R.id.feedback_close_icon, "method 'closeFeedbackDialog'");
        target.feedbackCloseIcon = Utils.castView(view, R.id.feedback_close_icon, "field 'feedbackCloseIcon'", ImageView.class);
        feedbackCloseIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFeedbackDialog();
            }
        });
        // These two layouts are required but get no listener; only their presence and class are
        // checked.
        target.feedbackTextLayout = Utils.findRequiredViewAsType(source, R.id.feedback_text_layout, "field 'feedbackTextLayout'", LinearLayout.class);
        target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", ConstraintLayout.class);
        // Plain findViewById makes this layout optional: if the id is absent, the field becomes
        // null rather than throwing.
        target.happyPathRateLayout = source.findViewById(R.id.happy_path_rate_layout);
        view = Utils.findRequiredView(source, R.id.happy_path_rate_close_icon, "method 'closeFeedbackDialog'");
        target.happyPathRateCloseIcon = Utils.castView(view, R.id.happy_path_rate_close_icon, "field 'happyPathRateCloseIcon'", ImageView.class);
        happyPathRateCloseIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFeedbackDialog();
            }
        });
        // Both notNowButton and noBtn, bound further down, route to notNowCloseDialog with the
        // pressed view.
        view = Utils.findRequiredView(source, R.id.not_now_button, "method 'notNowCloseDialog'");
        target.notNowButton = Utils.castView(view, R.id.not_now_button, "field 'notNowButton'", Button.class);
        notNowButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notNowCloseDialog(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_app_button, "method 'openAppInPlayStore'");
        target.rateAppButton = Utils.castView(view, R.id.rate_app_button, "field 'rateAppButton'", Button.class);
        rateAppButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openAppInPlayStore();
            }
        });
        // Optional like the happy-path layout above; null when the layout has no such id.
        target.unHappyPathRateLayout = source.findViewById(R.id.un_happy_path_rate_layout);
        view = Utils.findRequiredView(source, R.id.un_happy_path_rate_close_icon, "method 'closeFeedbackDialog'");
        target.unHappyPathRateCloseIcon = Utils.castView(view, R.id.un_happy_path_rate_close_icon, "field 'unHappyPathRateCloseIcon'", ImageView.class);
        unHappyPathRateCloseIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFeedbackDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.no_btn, "method 'notNowCloseDialog'");
        target.noBtn = Utils.castView(view, R.id.no_btn, "field 'noBtn'", Button.class);
        noBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notNowCloseDialog(v);
            }
        });
        // yesBtn is required but gets no listener here, so no click on it reaches the target
        // through this binding.
        target.yesBtn = Utils.findRequiredViewAsType(source, R.id.yes_btn, "field 'yesBtn'", Button.class);
    }

    /**
     * Marked CallSuper, so an override must call this to release the bindings.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before anything else makes a second call throw
        // IllegalStateException instead of touching the fields twice.
        FeedbackSnackbarSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops the sheet's references to its views after unbind.
        target.rateSmiley1 = null;
        target.rateSmiley2 = null;
        target.rateSmiley3 = null;
        target.rateSmiley4 = null;
        target.rateSmiley5 = null;
        target.feedbackCloseIcon = null;
        target.feedbackTextLayout = null;
        target.feedbackLayout = null;
        target.happyPathRateLayout = null;
        target.happyPathRateCloseIcon = null;
        target.notNowButton = null;
        target.rateAppButton = null;
        target.unHappyPathRateLayout = null;
        target.unHappyPathRateCloseIcon = null;
        target.noBtn = null;
        target.yesBtn = null;

        // Every clickable view here came from findRequiredView, so none can be null and no checks
        // are needed. Removing each listener breaks the link its anonymous class holds to target.
        rateSmiley1View.setOnClickListener(null);
        rateSmiley1View = null;
        rateSmiley2View.setOnClickListener(null);
        rateSmiley2View = null;
        rateSmiley3View.setOnClickListener(null);
        rateSmiley3View = null;
        rateSmiley4View.setOnClickListener(null);
        rateSmiley4View = null;
        rateSmiley5View.setOnClickListener(null);
        rateSmiley5View = null;
        feedbackCloseIconView.setOnClickListener(null);
        feedbackCloseIconView = null;
        happyPathRateCloseIconView.setOnClickListener(null);
        happyPathRateCloseIconView = null;
        notNowButtonView.setOnClickListener(null);
        notNowButtonView = null;
        rateAppButtonView.setOnClickListener(null);
        rateAppButtonView = null;
        unHappyPathRateCloseIconView.setOnClickListener(null);
        unHappyPathRateCloseIconView = null;
        noBtnView.setOnClickListener(null);
        noBtnView = null;
    }
}
