/*
 * Holds typed references to the root ConstraintLayout and nine child views of the activity_cli
 * layout, so callers need no findViewById lookups. Callers get an instance from inflate,
 * inflateWithParent or bind. The first two inflate the layout and hand the resulting view to bind.
 * bind looks up every child by id and calls the private constructor only when all of them are
 * found. Every field is final and set once, so a binding stays tied to the view tree it was built
 * from.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welronor.mysynchrony.R;

/**
 * View Binding for activity_cli.xml.
 */
public final class ActivityCliBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which is how the ViewBinding contract exposes
     * the root view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, and only after each argument has been checked to be non-null.
     */
    private ActivityCliBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppBarLayout appBarLayout,
                               @NonNull ImageView firstImage,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull ImageView secondImage,
                               @NonNull FrameLayout frameLayout,
                               @NonNull ConstraintLayout footerLayout,
                               @NonNull TextView titleText,
                               @NonNull TextView subtitleText,
                               @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.firstImage = firstImage;
        this.contentLayout = contentLayout;
        this.secondImage = secondImage;
        this.frameLayout = frameLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCliBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false inflates the layout with no parent layout params
        // and leaves it detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityCliBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's own root rather than
        // the parent; a given parent only supplies layout params.
        View view = inflater.inflate(R.layout.activity_cli, parent, false);
        // Attaching is done by hand here, so attachToParent true requires a non-null parent for
        // this addView call.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityCliBinding bind(@NonNull View view) {
        int id;
        // Labeled block: any failed lookup breaks out to the throw below and skips the
        // constructor.
        missingId: {
            // id is set before each lookup, so after a break it still holds the id of the view
            // that was not found; lookups run in this order, so the first missing view in it is
            // the one reported.
            id = R.id.app_bar_layout;
            // findChildViewById searches beneath view and returns null when no descendant has the
            // id.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
            if (appBarLayout == null) break missingId;

            id = R.id.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(view, id);
            if (firstImage == null) break missingId;

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) break missingId;

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(view, id);
            if (secondImage == null) break missingId;

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) break missingId;

            id = R.id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) break missingId;

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break missingId;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;

            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityCliBinding((ConstraintLayout) view, appBarLayout, firstImage, contentLayout, secondImage, frameLayout, footerLayout, titleText, subtitleText, toolbar);
        }
        // getResourceName turns the int id into its full name, for example package:id/toolbar, so
        // the message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
