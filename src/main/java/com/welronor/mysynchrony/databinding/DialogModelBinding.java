/*
 * Binds dialog_model, a dialog rooted in a ScrollView with positive and negative buttons, a title,
 * three body texts and an icon. inflate and inflateWithParent inflate the layout and hand its root
 * to bind. bind looks up the seven children in turn and throws on the first one that is missing.
 * The constructor parameters are named after the layout ids and stored under different field
 * names.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.mysynchrony.R;

/**
 * View Binding for dialog_model.xml.
 */
public final class DialogModelBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    public final Button btnPositive;
    @NonNull
    public final Button btnNegative;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final TextView dialogBody1;
    @NonNull
    public final TextView dialogBody2;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView dialogBody3;

    /**
     * The argument order maps ids to fields: message_text to dialogBody1, body_text to dialogBody2
     * and footer_text to dialogBody3, while positive_button and negative_button go to btnPositive
     * and btnNegative.
     */
    private DialogModelBinding(@NonNull ScrollView rootScroll,
                               @NonNull Button positiveButton,
                               @NonNull Button negativeButton,
                               @NonNull TextView titleText,
                               @NonNull TextView messageText,
                               @NonNull TextView bodyText,
                               @NonNull ImageView iconImage,
                               @NonNull TextView footerText) {
        this.rootScroll = rootScroll;
        this.btnPositive = positiveButton;
        this.btnNegative = negativeButton;
        this.dialogTitle = titleText;
        this.dialogBody1 = messageText;
        this.dialogBody2 = bodyText;
        this.iconImage = iconImage;
        this.dialogBody3 = footerText;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootScroll;
    }

    @NonNull
    public static DialogModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogModelBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below and needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.dialog_model, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogModelBinding bind(@NonNull View view) {
        int id;
        // Labeled block: any null lookup breaks to the throw, with id left on the view that was
        // missing.
        missingId: {
            // Order decides the error: if both buttons were missing, positive_button would be
            // named because it is checked first.
            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(view, id);
            if (positiveButton == null) break missingId;

            id = R.id.negative_button;
            Button negativeButton = ViewBindings.findChildViewById(view, id);
            if (negativeButton == null) break missingId;

            id = R.id.dialog_title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) break missingId;

            id = R.id.body_text;
            TextView bodyText = ViewBindings.findChildViewById(view, id);
            if (bodyText == null) break missingId;

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) break missingId;

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) break missingId;

            // The root must be a ScrollView for this cast to succeed.
            return new DialogModelBinding((ScrollView) view, positiveButton, negativeButton, titleText, messageText, bodyText, iconImage, footerText);
        }
        // getResourceName expands the int id to its package:id/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
