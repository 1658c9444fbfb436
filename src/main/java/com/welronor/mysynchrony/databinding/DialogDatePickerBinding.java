/*
 * Implements ViewBinding for dialog_date_picker with a ScrollView root field that getRoot returns
 * directly; it has no factories and no child views.
 */
package com.welronor.mysynchrony.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding for dialog_date_picker.xml.
 */
public final class DialogDatePickerBinding implements ViewBinding {
    @NonNull
    private ScrollView rootScroll;

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootScroll;
    }
}
