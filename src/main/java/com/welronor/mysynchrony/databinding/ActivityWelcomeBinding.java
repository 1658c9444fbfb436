/*
 * Implements ViewBinding for activity_welcome with a FrameLayout root field that getRoot returns
 * directly; it has no factories and no child views.
 */
package com.welronor.mysynchrony.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding for activity_welcome.xml.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootFrame;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
