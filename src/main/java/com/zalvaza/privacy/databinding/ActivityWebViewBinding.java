/*
 * Inflates the web view layout with no parent and wraps it, so callers get one WebView both as the
 * root and as the named field. bind searches the given root for R.id.webView and throws
 * NullPointerException naming that id when no view has it.
 */
package com.zalvaza.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.zalvaza.privacy.R;

/**
 * View binding for the web view layout, whose root is the web view itself.
 */
public final class ActivityWebViewBinding implements ViewBinding {
    private final WebView rootView;
    public final WebView webView;

    private ActivityWebViewBinding(WebView rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public WebView getRoot() {
        return this.rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_web_view, null, false));
    }

    public static ActivityWebViewBinding bind(View rootView) {
        int id = R.id.webView;
        WebView webView = rootView.findViewById(id);
        if (webView != null) {
            // findViewById also matches the root itself, so when the root carries R.id.webView
            // both fields hold the same object; a root of another type fails this cast.
            return new ActivityWebViewBinding((WebView) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
