/*
 * Shows a decoded consent request as a full-screen form. The request body is rendered as HTML in a
 * WebView, and each visible consent gets a field. The play button stays disabled until every
 * required consent is granted. Pressing play closes the screen, resumes Unity and reports the
 * updated request as JSON to the listener stored in ConsentScreen.
 */
package com.zalvaza.privacy.activity

import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zalvaza.UnityApi
import com.zalvaza.privacy.ConsentScreen
import com.zalvaza.privacy.R
import com.zalvaza.privacy.databinding.ActivityConsentScreenBinding
import com.zalvaza.privacy.serialization.ConsentRequest
import com.zalvaza.privacy.serialization.ConsentResponse
import com.zalvaza.privacy.view.ConsentField

class ConsentScreenActivity: AppCompatActivity() {


    companion object {
        const val EXTRA_CONSENT_REQUEST = "com.zalvaza.privacy.activity.ConsentScreenActivity.EXTRA_CONSENT_REQUEST"
    }

    /**
     * Replaced in onCreate by the intent extra; the default only stands when that extra is
     * missing.
     */
    private var consentRequest: ConsentRequest = ConsentRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val consentRequest = intent.getParcelableExtra<ConsentRequest>(EXTRA_CONSENT_REQUEST)
        if (consentRequest == null) {
            Log.e(ConsentScreen.TAG, "Trying to open a Consent Screen Activity without consent request, aborting")
            return
        }

        this.consentRequest = consentRequest

        val binding =  ActivityConsentScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webView = binding.webView
        webView.settings.defaultFontSize = resources.getDimension(R.dimen.webview_default_font_size).toInt()
        webView.loadData(Base64.encodeToString(consentRequest.body.toByteArray(), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64")


        consentRequest.consents.forEach {
            if (!it.hidden) {
                val consentField = ConsentField(it, this)
                // Each field change re-evaluates the whole request, so one toggle can enable or
                // disable the button.
                consentField.setConsentUpdatedListener { _ ->
                    binding.playButton.isEnabled = checkPlayRequirements()
                }
                binding.consentFieldContainer.addView(consentField)
            }
        }

        binding.playButton.text = consentRequest.confirmButtonTitle
        binding.playButton.isEnabled = checkPlayRequirements()
        binding.playButton.setOnClickListener { playButtonOnClick() }
    }

    private fun playButtonOnClick() {
        finish()
        UnityApi.pause(false)
        
        // The response is built from the same request object the fields update, so it carries the
        // latest grants; with no listener set, nothing is reported.
        ConsentScreen.instance.unityProxyListener?.ConsentUpdated(ConsentResponse(consentRequest).jsonString())
    }

    // Does the required minimum compliance have been met?
    private fun checkPlayRequirements(): Boolean {
        // Hidden consents are checked too: a hidden consent that is required but not granted keeps
        // play disabled.
        consentRequest.consents.forEach {
            if(it.required && !it.granted) {
                return false
            }
        }
        return true
    }

    override fun onBackPressed() {
        // Do nothing, there is no way out of here besides pressing the 'Play' button
    }
}
