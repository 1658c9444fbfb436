/*
 * Implements ViewBinding with a LinearLayout root field that getRoot returns unchanged; this class
 * has no factory methods and no child view fields.
 */
package com.welronor.mysynchrony.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding for the bottom navigation fragment layout.
 */
public final class BottomNavFragmentBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
