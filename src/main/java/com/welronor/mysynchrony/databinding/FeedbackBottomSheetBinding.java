/*
 * Implements ViewBinding for feedback_bottom_sheet with only a root ConstraintLayout field, which
 * getRoot returns unchanged; there is no inflate or bind factory.
 */
package com.welronor.mysynchrony.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding for feedback_bottom_sheet.xml.
 */
public final class FeedbackBottomSheetBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
