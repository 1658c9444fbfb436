/*
 * Implements ViewBinding for content_locator_carcare with only a root ConstraintLayout field,
 * which getRoot returns unchanged; there is no inflate or bind factory.
 */
package com.welronor.mysynchrony.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding for content_locator_carcare.xml.
 */
public final class ContentLocatorCarcareBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
