/*
 * Robolectric tests of ConsentScreenActivity built straight from an intent carrying a
 * ConsentRequest. They cover the body loaded into the WebView, one field per visible consent in
 * order, and a play button enabled only while every required consent, hidden ones included, is
 * granted. They also cover a missing request, the back button and recreation.
 */
package com.zalvaza.privacy.activity

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import com.zalvaza.privacy.R
import com.zalvaza.privacy.databinding.ViewConsentFieldBinding
import com.zalvaza.privacy.serialization.Consent
import com.zalvaza.privacy.serialization.ConsentRequest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentScreenActivityTest {
    private val body = "<h1 style=\"color:#333\">Privacy</h1><p>100% yours</p>"

    /**
     * start returns the controller, which recreate needs; open returns only the activity.
     */
    private fun start(vararg consents: Consent) = Robolectric.buildActivity(ConsentScreenActivity::class.java,
        Intent().putExtra(ConsentScreenActivity.EXTRA_CONSENT_REQUEST, ConsentRequest(body, consents.toList(), "Play"))).setup()

    private fun open(vararg consents: Consent) = start(*consents).get()

    @Test
    fun showsTheBodyAFieldPerVisibleConsentAndPlayOnlyWhileRequiredConsentsAreGranted() {
        // terms is required, has a URL and starts off; ads is optional and granted; age is
        // required, hidden and already granted, so terms alone decides the play button.
        val controller = start(Consent("terms", "Accept the terms", "https://example.com/terms", required = true),
            Consent("ads", "Personalised ads", granted = true), Consent("age", required = true, hidden = true, granted = true))
        val screen = controller.get()
        val webView = screen.findViewById<WebView>(R.id.webView)
        // The WebView reads the data as a data: URL, so unencoded '#' and '%' would cut or garble the body.
        val load = shadowOf(webView).lastLoadData
        // Accepts either base64 or percent-encoded data, dropping any fragment before
        // URL-decoding, so both ways of loading pass.
        assertEquals(body, if (load.encoding == "base64") String(Base64.decode(load.data, Base64.DEFAULT)) else Uri.decode(load.data.substringBefore('#')))
        // The dimension resource is a float, truncated to Int to match the WebView setting.
        assertEquals(screen.resources.getDimension(R.dimen.webview_default_font_size).toInt(), webView.settings.defaultFontSize)
        val fields = screen.findViewById<LinearLayout>(R.id.consentFieldContainer)
        // Three consents but two fields, because hidden age gets none.
        assertEquals(2, fields.childCount)
        val terms = ViewConsentFieldBinding.bind(fields.getChildAt(0))
        val ads = ViewConsentFieldBinding.bind(fields.getChildAt(1))
        assertEquals("Accept the terms", terms.promptTextView.text.toString())
        assertEquals(listOf(false, true), listOf(terms.consentSwitch.isChecked, ads.consentSwitch.isChecked))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(terms.consentUrlContainer.visibility, ads.consentUrlContainer.visibility))
        val play = screen.findViewById<Button>(R.id.playButton)
        assertEquals("Play", play.text.toString())
        assertFalse(play.isEnabled)
        // Each click toggles terms, and with age already granted the play button follows terms
        // alone.
        terms.consentSwitch.performClick()
        assertTrue(play.isEnabled)
        terms.consentSwitch.performClick()
        assertFalse(play.isEnabled)
        // Recreated, as on rotation, the switches must not take each other's state.
        controller.recreate()
        assertFalse(controller.get().findViewById<Button>(R.id.playButton).isEnabled)
    }

    @Test
    fun anUngrantedHiddenRequiredConsentKeepsPlayDisabled() {
        // terms is granted, so only the hidden age's false value keeps play off.
        val screen = open(Consent("terms", required = true, granted = true), Consent("age", required = true, hidden = true))
        assertFalse(screen.findViewById<Button>(R.id.playButton).isEnabled)
    }

    @Test
    fun withoutARequestTheScreenStaysEmpty() {
        val screen = Robolectric.buildActivity(ConsentScreenActivity::class.java).setup().get()
        // Without the extra nothing is inflated, so the content view has no child.
        assertEquals(0, screen.findViewById<ViewGroup>(android.R.id.content).childCount)
    }

    @Test
    fun backLeavesTheScreenOpen() {
        val screen = open()
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
    }
}
