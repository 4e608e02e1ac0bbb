/*
 * Reaches Unity's activity through the player's static field and pauses or resumes it, assuming
 * the content view's first child is the UnityPlayer; otherwise the cast throws.
 */
package com.zalvaza

import android.app.Activity
import android.view.ViewGroup
import com.unity3d.player.UnityPlayer

object UnityApi {
    fun getCurrentActivity(): Activity = UnityPlayer.currentActivity

    /**
     * Pauses or resumes the UnityPlayer that Unity's activity shows as its content.
     */
    fun pause(pause: Boolean) {
        val content = getCurrentActivity().findViewById<ViewGroup>(android.R.id.content)
        val unityPlayer = content.getChildAt(0) as UnityPlayer
        if (pause) unityPlayer.pause() else unityPlayer.resume()
    }
}
