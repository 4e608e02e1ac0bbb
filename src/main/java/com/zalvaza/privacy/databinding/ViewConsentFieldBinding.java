/*
 * Binds the views of a consent field layout that is inflated straight into a caller-supplied
 * parent, with that parent serving as the root. inflate adds the layout's content to the parent
 * and then bind looks up the switch, URL container, prompt text and URL button under it, throwing
 * on the first one missing. Because the parent is the root, the lookups search the parent's whole
 * tree, so a parent already holding other views with the same IDs can yield those instead.
 */
package com.zalvaza.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalvaza.privacy.R;

public final class ViewConsentFieldBinding implements ViewBinding {
    public final Switch consentSwitch;
    public final LinearLayout consentUrlContainer;
    public final TextView promptTextView;
    /**
     * Typed as View rather than LinearLayout, since the root is whatever parent the caller passed
     * in.
     */
    private final View rootView;
    public final ImageButton urlButton;

    private ViewConsentFieldBinding(View rootView, Switch consentSwitch, LinearLayout consentUrlContainer, TextView promptTextView, ImageButton urlButton) {
        this.rootView = rootView;
        this.consentSwitch = consentSwitch;
        this.consentUrlContainer = consentUrlContainer;
        this.promptTextView = promptTextView;
        this.urlButton = urlButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A parent is required because the layout is added directly into it; a null parent throws at
     * once with the message "parent" instead of failing inside the inflater.
     */
    public static ViewConsentFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated content to parent, so no separate
        // addView is needed.
        inflater.inflate(R.layout.view_consent_field, parent);
        // Binds against parent rather than the inflated content, so getRoot returns the caller's
        // own parent.
        return bind(parent);
    }

    public static ViewConsentFieldBinding bind(View rootView) {
        // id tracks the most recent lookup; if, say, the URL container is null, the nested checks
        // stop there and the exception message names consent_url_container.
        int id = R.id.consent_switch;
        Switch consentSwitch = rootView.findViewById(id);
        if (consentSwitch != null) {
            id = R.id.consent_url_container;
            LinearLayout consentUrlContainer = rootView.findViewById(id);
            if (consentUrlContainer != null) {
                id = R.id.prompt_text_view;
                TextView promptTextView = rootView.findViewById(id);
                if (promptTextView != null) {
                    id = R.id.url_button;
                    ImageButton urlButton = rootView.findViewById(id);
                    if (urlButton != null) {
                        return new ViewConsentFieldBinding(rootView, consentSwitch, consentUrlContainer, promptTextView, urlButton);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
