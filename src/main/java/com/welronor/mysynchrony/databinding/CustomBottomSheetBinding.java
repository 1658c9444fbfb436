/*
 * Binds custom_bottom_sheet, exposing a title TextView and a close ImageView under a
 * ConstraintLayout root. inflate and inflateWithParent inflate the layout and hand its root to
 * bind. bind constructs the binding only after both children are found by id, and otherwise throws
 * with the missing id's name.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

/**
 * View Binding for custom_bottom_sheet.xml.
 */
public final class CustomBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeImage;

    private CustomBottomSheetBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull TextView titleText,
                                     @NonNull ImageView closeImage) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.closeImage = closeImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CustomBottomSheetBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the sheet's own root is returned; with attachToParent true the
        // view is added by hand, which needs a non-null parent.
        View view = inflater.inflate(R.layout.custom_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomBottomSheetBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The layout id sheet_title_text is stored in the field titleText; id is updated
            // before each lookup so the throw below names whichever view was not found.
            id = R.id.sheet_title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.close_image;
            ImageView closeImage = ViewBindings.findChildViewById(view, id);
            if (closeImage == null) break missingId;

            // The cast assumes the sheet's root is a ConstraintLayout.
            return new CustomBottomSheetBinding((ConstraintLayout) view, titleText, closeImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
