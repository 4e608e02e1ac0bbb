// Stand-in for Unity's engine view, which is not served and not rebuilt here: it holds Unity's
// current activity and only logs that Unity was paused or resumed, so that a run can see it.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Only logs in this stub, whereas Unity's pause() halts the player.
     */
    public void pause() {
        Log.i("Unity", "paused");
    }

    public void resume() {
        Log.i("Unity", "resumed");
    }
}
