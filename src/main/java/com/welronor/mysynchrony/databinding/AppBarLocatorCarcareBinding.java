/*
 * Implements ViewBinding for app_bar_locator_carcare with only a root CoordinatorLayout field,
 * which getRoot returns unchanged; there is no bind or inflate factory.
 */
package com.welronor.mysynchrony.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding for app_bar_locator_carcare.xml.
 */
public final class AppBarLocatorCarcareBinding implements ViewBinding {
    @NonNull
    private CoordinatorLayout rootLayout;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
