/*
 * Binds activity_webview, giving typed access to its CoordinatorLayout root, a WebView and a
 * Lottie loading animation view. inflate and inflateWithParent inflate the layout and pass its
 * root to bind. bind looks up both children by id and throws, naming the id, if either one is
 * absent.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welronor.mysynchrony.R;

/**
 * View Binding for activity_webview.xml.
 */
public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final WebView webView;
    @NonNull
    public final LottieAnimationView loadingAnimation;

    private ActivityWebviewBinding(@NonNull CoordinatorLayout rootLayout,
                                   @NonNull WebView webView,
                                   @NonNull LottieAnimationView loadingAnimation) {
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.loadingAnimation = loadingAnimation;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root itself is returned; when attaching is
        // requested it is done by addView and needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // id is set before each lookup; web_view is checked first, so if both views are
            // missing the error names web_view.
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) break missingId;

            id = R.id.loading_animation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(view, id);
            if (loadingAnimation == null) break missingId;

            // Assumes the layout root is a CoordinatorLayout; otherwise the cast throws.
            return new ActivityWebviewBinding((CoordinatorLayout) view, webView, loadingAnimation);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
