/*
 * Robolectric tests of ConsentScreen.instance as Unity calls it: a plain activity whose content is
 * a UnityPlayer acts as Unity's activity, and the player's "Unity" log lines show pause and
 * resume. requestDisplay must start ConsentScreenActivity with the parsed request, pause only when
 * pauseUnity is set, and keep the listener. Malformed JSON must throw before any effect, and play
 * must finish the screen, resume Unity and send every consent back.
 */
package com.zalvaza.privacy

import android.app.Activity
import android.widget.Button
import android.widget.Switch
import com.unity3d.player.UnityPlayer
import com.zalvaza.privacy.activity.ConsentScreenActivity
import com.zalvaza.privacy.serialization.Consent
import com.zalvaza.privacy.serialization.ConsentRequest
import com.zalvaza.privacy.unityproxy.UnityProxyListener
import kotlinx.serialization.SerializationException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentScreenTest {
    /**
     * Created anew for each test; setting currentActivity lets UnityApi find this player as the
     * content's first child.
     */
    private val unityActivity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        it.setContentView(UnityPlayer(it))
        UnityPlayer.currentActivity = it
    }
    private var received: String? = null
    private val listener = object : UnityProxyListener {
        override fun ConsentUpdated(consentResponseJson: String) {
            received = consentResponseJson
        }
    }

    private fun unityLog() = ShadowLog.getLogsForTag("Unity").map { it.msg }

    @Test
    fun requestDisplayStartsTheScreenWithTheRequestAndPausesUnityOnlyWhenAsked() {
        for (pauseUnity in listOf(true, false)) {
            // Clears the previous pass's log so each pass sees only its own pause.
            ShadowLog.clear()
            ConsentScreen.instance.requestDisplay("""{"body":"<p>Hi</p>","consents":[{"id":"ads"}],"pauseUnity":$pauseUnity}""", listener)
            val started = shadowOf(unityActivity).nextStartedActivity
            assertEquals(ConsentScreenActivity::class.java.name, started.component!!.className)
            // Omitted JSON fields must come out as the constructor's defaults for this equality to
            // hold.
            val request = ConsentRequest("<p>Hi</p>", listOf(Consent("ads")), pauseUnity = pauseUnity)
            assertEquals(request, started.getParcelableExtra(ConsentScreenActivity.EXTRA_CONSENT_REQUEST))
            assertEquals(if (pauseUnity) listOf("paused") else emptyList(), unityLog())
            assertSame(listener, ConsentScreen.instance.unityProxyListener)
        }
    }

    @Test
    fun malformedJsonThrowsBeforeAnythingStarts() {
        // The JSON stops mid-object, so parsing throws; nothing is started or logged afterwards.
        assertThrows(SerializationException::class.java) { ConsentScreen.instance.requestDisplay("{\"body\":", listener) }
        assertNull(shadowOf(unityActivity).nextStartedActivity)
        assertEquals(emptyList<String>(), unityLog())
    }

    @Test
    fun playClosesTheScreenResumesUnityAndSendsEveryConsent() {
        ConsentScreen.instance.requestDisplay("""{"consents":[{"id":"ads"},{"id":"age","hidden":true}]}""", listener)
        val screen = Robolectric.buildActivity(ConsentScreenActivity::class.java, shadowOf(unityActivity).nextStartedActivity).setup().get()
        // The hidden consent gets no field, so the first switch is the one for ads; age stays
        // false.
        screen.findViewById<Switch>(R.id.consent_switch).performClick()
        screen.findViewById<Button>(R.id.playButton).performClick()
        assertTrue(screen.isFinishing)
        // Resume is logged here even though this request left pauseUnity false.
        assertEquals(listOf("resumed"), unityLog())
        // The hidden consent is sent too, in request order, with its unchanged false value.
        assertEquals("""{"consents":[{"id":"ads","granted":true},{"id":"age","granted":false}]}""", received)
    }
}
