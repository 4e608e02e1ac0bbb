/*
 * Wraps the views of the consent screen layout so callers get typed references instead of repeated
 * lookups. inflate builds the view tree and hands it to bind, which finds the field container, the
 * play button and the web view by ID and throws on the first one absent. The resulting object only
 * holds these references and returns the LinearLayout root.
 */
package com.zalvaza.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zalvaza.privacy.R;

public final class ActivityConsentScreenBinding implements ViewBinding {
    public final LinearLayout consentFieldContainer;
    public final Button playButton;
    private final LinearLayout rootView;
    public final WebView webView;

    /**
     * Private, so instances come only from bind after every required view was found non-null.
     */
    private ActivityConsentScreenBinding(LinearLayout rootView, LinearLayout consentFieldContainer, Button playButton, WebView webView) {
        this.rootView = rootView;
        this.consentFieldContainer = consentFieldContainer;
        this.playButton = playButton;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds a detached tree: no parent is given, so the root gets no layout params from a parent.
     */
    public static ActivityConsentScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConsentScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here and attaching is done by addView below, so the tree
        // is bound the same way in both cases. parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_consent_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a LinearLayout, because it is cast when the binding is built.
     */
    public static ActivityConsentScreenBinding bind(View rootView) {
        // id always holds the last ID looked up, so when a lookup returns null the message names
        // that view; for example, a missing play button leaves id as R.id.playButton.
        int id = R.id.consentFieldContainer;
        LinearLayout consentFieldContainer = rootView.findViewById(id);
        if (consentFieldContainer != null) {
            id = R.id.playButton;
            Button playButton = rootView.findViewById(id);
            if (playButton != null) {
                id = R.id.webView;
                WebView webView = rootView.findViewById(id);
                if (webView != null) {
                    return new ActivityConsentScreenBinding((LinearLayout) rootView, consentFieldContainer, playButton, webView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
