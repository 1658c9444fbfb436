/*
 * Binds the app_bar_pre_login layout through a bind factory only, so it is built from an already
 * inflated view, as ActivityPreLoginBinding does for its included app bar. bind requires a toolbar
 * child and a CoordinatorLayout root.
 */
package com.welronor.mysynchrony.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

/**
 * View Binding for app_bar_pre_login.xml.
 */
public final class AppBarPreLoginBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;

    private AppBarPreLoginBinding(@NonNull CoordinatorLayout rootLayout,
                                  @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AppBarPreLoginBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // If the toolbar is missing, id still holds R.id.toolbar at the throw below, so the
            // message names it.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;

            // The cast requires the view passed in to be a CoordinatorLayout.
            return new AppBarPreLoginBinding((CoordinatorLayout) view, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
