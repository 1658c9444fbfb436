/*
 * Implements ViewBinding for activity_locator_carcare with only a root ConstraintLayout field,
 * which getRoot returns unchanged; this class has no inflate or bind factory.
 */
package com.welronor.mysynchrony.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding for activity_locator_carcare.xml.
 */
public final class ActivityLocatorCarcareBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
