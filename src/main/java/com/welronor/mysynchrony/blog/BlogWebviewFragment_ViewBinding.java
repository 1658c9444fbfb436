/*
 * Connects a fragment to its web view: the constructor finds the view by id in the given root and
 * stores it on the fragment, and unbind drops that link.
 */
package com.welronor.mysynchrony.blog;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import com.welronor.mysynchrony.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class BlogWebviewFragment_ViewBinding implements Unbinder {
  private BlogWebviewFragment target;

  @UiThread
  public BlogWebviewFragment_ViewBinding(BlogWebviewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BlogWebviewFragment target = this.target;
    // Repeated unbind calls stop here, since the first call already nulled target.
    if (target == null) {
      return;
    }
    this.target = null;
    target.webView = null;
  }
}
