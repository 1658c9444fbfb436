/*
 * Binds the activity_get_help_signing_in layout, giving typed access to its ConstraintLayout root,
 * a frame layout, an app bar and a toolbar. inflate and inflateWithParent inflate the layout and
 * pass its root to bind. bind looks up the three children by id and builds the binding only when
 * all of them exist; otherwise it throws with the missing id's name.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welronor.mysynchrony.R;

/**
 * View Binding for activity_get_help_signing_in.xml.
 */
public final class ActivityGetHelpSigningInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;

    private ActivityGetHelpSigningInBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull FrameLayout frameLayout,
                                            @NonNull AppBarLayout appBarLayout,
                                            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGetHelpSigningInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityGetHelpSigningInBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params; attaching is done separately below
        // and then needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_get_help_signing_in, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityGetHelpSigningInBinding bind(@NonNull View view) {
        int id;
        // On a failed lookup, control leaves this block with id still set to the missing view, and
        // the throw below reports it.
        missingId: {
            // The layout ids differ from the field names: signing_in_frame_layout is stored as
            // frameLayout and signing_in_app_bar_layout as appBarLayout.
            id = R.id.signing_in_frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) break missingId;

            id = R.id.signing_in_app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
            if (appBarLayout == null) break missingId;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;

            // Casting assumes the layout root is a ConstraintLayout.
            return new ActivityGetHelpSigningInBinding((ConstraintLayout) view, frameLayout, appBarLayout, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
