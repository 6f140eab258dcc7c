// Stand-in for the Unity engine's player view; Unity is not available here.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    /** Log tag under which every message sent to the game is written. */
    public static final String Tag = "Unity";

    public static Activity currentActivity;

    /**
     * Unlike Unity's player, this constructor loads and starts no engine, so the view stays empty.
     */
    public UnityPlayer(Context context) {
        super(context);
    }

    /** The engine would call the method of the named GameObject; the stand-in logs the message. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(Tag, gameObject + "." + method + " " + message);
    }
}
