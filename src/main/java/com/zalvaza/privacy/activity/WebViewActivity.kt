/*
 * Opens a URL passed as an extra in an in-app WebView with JavaScript enabled. The action bar
 * shows a back arrow that closes the activity. The client keeps same-host links inside the view
 * and sends links to other hosts to external apps.
 */
package com.zalvaza.privacy.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.zalvaza.privacy.ConsentScreen
import com.zalvaza.privacy.databinding.ActivityWebViewBinding

class WebViewActivity: AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "com.zalvaza.privacy.activity.WebViewActivity.EXTRA_URL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = Uri.parse(intent.getStringExtra(EXTRA_URL))

        if (uri == null) {
            Log.e(ConsentScreen.TAG, "Trying to open a WebView Activity without target URI, aborting")
            return
        }

        val binding =  ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        with(binding.webView) {
            settings.javaScriptEnabled = true
            // Links on the target host stay in the WebView, others open externally
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A missing request returns false, letting the WebView load it itself.
                    val requestUri = request?.url ?: return false
                    if (requestUri.host == uri.host) {
                        return false
                    }
                    // Other hosts go to whichever app handles ACTION_VIEW; with none, the link does nothing.
                    try {
                        this@WebViewActivity.startActivity(Intent(Intent.ACTION_VIEW, requestUri))
                    } catch (e: ActivityNotFoundException) {
                        Log.e(ConsentScreen.TAG, "No app can open $requestUri", e)
                    }
                    // Returning true stops the WebView from loading the link, whether or not an
                    // external app opened it.
                    return true
                }
            }
            loadUrl(uri.toString())
        }
    }

    /**
     * Reached through the up arrow enabled above; finishing returns to the activity that started
     * this one.
     */
    override fun onSupportNavigateUp(): Boolean{
        finish()
        return true
    }
}
