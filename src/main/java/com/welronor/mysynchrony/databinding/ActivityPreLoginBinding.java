/*
 * Binds activity_pre_login, whose app bar is an included layout. bind finds the root view of the
 * include by id and hands it to AppBarPreLoginBinding.bind, then keeps the resulting nested
 * binding as appBarPreLogin. inflate and inflateWithParent inflate the layout, optionally add it
 * to a non-null parent, and then call bind.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

/**
 * View Binding for activity_pre_login.xml.
 */
public final class ActivityPreLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarPreLoginBinding appBarPreLogin;
    @NonNull
    public final ConstraintLayout contentLayout;

    private ActivityPreLoginBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull AppBarPreLoginBinding appBarBinding,
                                    @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.appBarPreLogin = appBarBinding;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPreLoginBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout's own root reaches bind; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.activity_pre_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityPreLoginBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.app_bar_binding;
            View appBarBindingView = ViewBindings.findChildViewById(view, id);
            // A missing include breaks out with id still holding app_bar_binding, which the throw
            // below then names.
            if (appBarBindingView == null) break missingId;

            // AppBarPreLoginBinding.bind throws on its own if the included layout lacks a toolbar,
            // so this method never reaches its constructor in that case.
            AppBarPreLoginBinding appBarBinding = AppBarPreLoginBinding.bind(appBarBindingView);
            // The root view is passed twice, so contentLayout and getRoot return the same
            // ConstraintLayout object.
            return new ActivityPreLoginBinding((ConstraintLayout) view, appBarBinding, (ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
