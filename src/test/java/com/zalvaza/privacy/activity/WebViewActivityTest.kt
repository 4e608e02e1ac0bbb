/*
 * Tests the web page path. A consent's URL button must start WebViewActivity with that URL.
 * WebViewActivity must load it with JavaScript on, keep links to the same host inside the WebView,
 * hand other hosts to an ACTION_VIEW intent and finish on the up item.
 */
package com.zalvaza.privacy.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.zalvaza.privacy.R
import com.zalvaza.privacy.serialization.Consent
import com.zalvaza.privacy.serialization.ConsentRequest
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val url = "https://example.com/terms"

    @Test
    fun theUrlButtonOpensTheConsentsUrl() {
        // The consent has an empty prompt, but its URL alone makes the URL button visible.
        val request = ConsentRequest(consents = listOf(Consent("terms", url = url)))
        val screen = Robolectric.buildActivity(ConsentScreenActivity::class.java,
            Intent().putExtra(ConsentScreenActivity.EXTRA_CONSENT_REQUEST, request)).setup().get()
        screen.findViewById<View>(R.id.url_button).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun loadsTheUrlKeepsSameHostLinksSendsOtherHostsOutAndUpCloses() {
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra(WebViewActivity.EXTRA_URL, url)).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // WebResourceRequest is an interface, so a dynamic proxy answers every call with the
        // link's Uri; any method other than getUrl would get a value of the wrong type.
        fun followLink(link: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(link) } as WebResourceRequest)
        // false keeps the load inside the WebView and starts no activity.
        assertFalse(followLink("https://example.com/privacy"))
        assertNull(shadowOf(page).nextStartedActivity)
        // A subdomain counts as another host, so the client returns true and sends the link out.
        assertTrue(followLink("https://sub.example.com/"))
        val view = shadowOf(page).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://sub.example.com/"), listOf(view.action, view.dataString))
        // android.R.id.home is the action bar's up item.
        shadowOf(page).clickMenuItem(android.R.id.home)
        assertTrue(page.isFinishing)
    }
}
