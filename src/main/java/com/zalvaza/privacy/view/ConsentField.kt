/*
 * Builds one row of the consent screen from a Consent and writes the switch's state straight into
 * that same object, so whatever holds the Consent sees the change. A listener set afterwards is
 * called after each write; toggles made before it is set notify nobody. The URL button starts
 * WebViewActivity with the consent's URL as an extra.
 */
package com.zalvaza.privacy.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zalvaza.privacy.activity.WebViewActivity
import com.zalvaza.privacy.databinding.ViewConsentFieldBinding
import com.zalvaza.privacy.serialization.Consent

/**
 * One consent: its prompt, a switch holding `granted`, and a URL button where the consent has a URL.
 */
class ConsentField(private val consent: Consent, context: Context) : LinearLayout(context) {

    private val binding = ViewConsentFieldBinding.inflate(LayoutInflater.from(context), this)

    private var consentUpdatedListener: ((Consent) -> Unit)? = null

    init {
        binding.promptTextView.text = consent.prompt
        // Set before the change listener is attached, so showing the initial state neither writes
        // back nor notifies.
        binding.consentSwitch.isChecked = consent.granted
        // Every field's switch has the same id, so restored state would mix them up; the request sets it.
        binding.consentSwitch.isSaveEnabled = false
        binding.consentSwitch.setOnCheckedChangeListener { _, isChecked ->
            consent.granted = isChecked
            consentUpdatedListener?.invoke(consent)
        }
        // A null URL and an empty one both hide the container, and with it the button.
        binding.consentUrlContainer.visibility = if (consent.url.isNullOrEmpty()) GONE else VISIBLE
        binding.urlButton.setOnClickListener {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, consent.url))
        }
    }

    fun setConsentUpdatedListener(listener: (Consent) -> Unit) {
        consentUpdatedListener = listener
    }
}
