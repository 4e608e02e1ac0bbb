/*
 * Turns a JSON consent request from Unity into the consent activity. It stores the caller's
 * listener in this singleton, decodes the request, hands it to ConsentScreenActivity as an intent
 * extra, and pauses Unity only when the request asks for it.
 */
package com.zalvaza.privacy

import android.content.Intent
import android.util.Log
import com.zalvaza.UnityApi
import com.zalvaza.privacy.activity.ConsentScreenActivity
import com.zalvaza.privacy.serialization.ConsentRequest
import com.zalvaza.privacy.unityproxy.UnityProxyListener
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object ConsentScreen {
    val TAG = "ConsentScreen"

    @JvmStatic
    val instance: ConsentScreen = this

    /**
     * Overwritten on every request and read by the activity when play is pressed.
     */
    var unityProxyListener: UnityProxyListener? = null

    @OptIn(ExperimentalSerializationApi::class)
    fun requestDisplay(requestJsonString: String, listener: UnityProxyListener?) {
        Log.i(TAG, "requestDisplay")
        unityProxyListener = listener

        // Malformed JSON throws here, before any activity starts.
        val consentRequest = Json.decodeFromString<ConsentRequest>(requestJsonString)

        val consentScreenIntent = Intent(UnityApi.getCurrentActivity(), ConsentScreenActivity::class.java)
        consentScreenIntent.putExtra(ConsentScreenActivity.EXTRA_CONSENT_REQUEST, consentRequest)
        UnityApi.getCurrentActivity().startActivity(consentScreenIntent)

        if (consentRequest.pauseUnity) {
            UnityApi.pause(true)
        }
    }
}
