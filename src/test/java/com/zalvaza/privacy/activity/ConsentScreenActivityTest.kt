package com.zalvaza.privacy.activity

import android.content.Intent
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
    private fun open(vararg consents: Consent) = Robolectric.buildActivity(ConsentScreenActivity::class.java,
        Intent().putExtra(ConsentScreenActivity.EXTRA_CONSENT_REQUEST, ConsentRequest("<h1>Privacy</h1>", consents.toList(), "Play"))).setup().get()

    @Test
    fun showsTheBodyAFieldPerVisibleConsentAndPlayOnlyWhileRequiredConsentsAreGranted() {
        val screen = open(Consent("terms", "Accept the terms", "https://example.com/terms", required = true),
            Consent("ads", "Personalised ads", granted = true), Consent("age", required = true, hidden = true, granted = true))
        val webView = screen.findViewById<WebView>(R.id.webView)
        assertEquals("<h1>Privacy</h1>", shadowOf(webView).lastLoadData.data)
        assertEquals(screen.resources.getDimension(R.dimen.webview_default_font_size).toInt(), webView.settings.defaultFontSize)
        val fields = screen.findViewById<LinearLayout>(R.id.consentFieldContainer)
        assertEquals(2, fields.childCount)
        val terms = ViewConsentFieldBinding.bind(fields.getChildAt(0))
        val ads = ViewConsentFieldBinding.bind(fields.getChildAt(1))
        assertEquals("Accept the terms", terms.promptTextView.text.toString())
        assertEquals(listOf(false, true), listOf(terms.consentSwitch.isChecked, ads.consentSwitch.isChecked))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(terms.consentUrlContainer.visibility, ads.consentUrlContainer.visibility))
        val play = screen.findViewById<Button>(R.id.playButton)
        assertEquals("Play", play.text.toString())
        assertFalse(play.isEnabled)
        terms.consentSwitch.performClick()
        assertTrue(play.isEnabled)
        terms.consentSwitch.performClick()
        assertFalse(play.isEnabled)
    }

    @Test
    fun anUngrantedHiddenRequiredConsentKeepsPlayDisabled() {
        val screen = open(Consent("terms", required = true, granted = true), Consent("age", required = true, hidden = true))
        assertFalse(screen.findViewById<Button>(R.id.playButton).isEnabled)
    }

    @Test
    fun withoutARequestTheScreenStaysEmpty() {
        val screen = Robolectric.buildActivity(ConsentScreenActivity::class.java).setup().get()
        assertEquals(0, screen.findViewById<ViewGroup>(android.R.id.content).childCount)
    }

    @Test
    fun backLeavesTheScreenOpen() {
        val screen = open()
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
    }
}
