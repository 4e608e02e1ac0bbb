/*
 * Sets up a plain activity holding a UnityPlayer as Unity's current activity and passes the file's
 * JSON to requestDisplay. It then builds the started ConsentScreenActivity from the intent that
 * was recorded and prints each field's prompt, switch state and URL, then the play button's title
 * and state. The listener only prints what Unity would receive, and play is never pressed in this
 * run.
 */
package com.zalvaza.privacy

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.unity3d.player.UnityPlayer
import com.zalvaza.privacy.activity.ConsentScreenActivity
import com.zalvaza.privacy.activity.WebViewActivity
import com.zalvaza.privacy.databinding.ViewConsentFieldBinding
import com.zalvaza.privacy.unityproxy.UnityProxyListener
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: does Unity's and Android's part for the request JSON file named by -Drequest and
 * prints what the consent screen shows. Run by the README's command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun showConsentScreen() {
        val unityActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        unityActivity.setContentView(UnityPlayer(unityActivity))
        UnityPlayer.currentActivity = unityActivity
        // Without -Drequest the property is null and File throws NullPointerException before
        // anything is shown.
        ConsentScreen.instance.requestDisplay(File(System.getProperty("request")).readText(), object : UnityProxyListener {
            override fun ConsentUpdated(consentResponseJson: String) = println("Unity received: $consentResponseJson")
        })

        val screen = Robolectric.buildActivity(ConsentScreenActivity::class.java, shadowOf(unityActivity).nextStartedActivity).setup().get()
        val fields = screen.findViewById<LinearLayout>(R.id.consentFieldContainer)
        for (i in 0 until fields.childCount) {
            // Rows are read in container order, which is the order of the request's visible
            // consents.
            val field = ViewConsentFieldBinding.bind(fields.getChildAt(i))
            var url = "none"
            if (field.consentUrlContainer.visibility == View.VISIBLE) {
                field.urlButton.performClick()
                // The click records a WebViewActivity intent, and its extra is the URL printed.
                url = shadowOf(screen).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL)!!
            }
            println("Consent \"${field.promptTextView.text}\": switch ${if (field.consentSwitch.isChecked) "on" else "off"}, URL $url")
        }
        val play = screen.findViewById<Button>(R.id.playButton)
        println("Play button \"${play.text}\": ${if (play.isEnabled) "enabled" else "disabled"}")
    }
}
