// Stand-in for the HuoUnion union SDK (a sign-in and billing service that is not available here).
// It tracks the resumed activity, on which HuoUnionHelper shows its dialog and float button.
package com.huosdk.huounion.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class HuoUnionSDK {
    public static final String Tag = "HuoUnionSDK";

    static final HuoUnionSDK instance = new HuoUnionSDK();

    Activity currentActivity;

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    public void onAppAttachBaseContext(Application app, Context base) {
        Log.i(Tag, "onAppAttachBaseContext");
    }

    public void onAppCreate(Application app) {
        Log.i(Tag, "onAppCreate " + app.getPackageName());
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                currentActivity = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity)
                    currentActivity = null;
            }
        });
    }

    public void onAppTerminate() {
        Log.i(Tag, "onAppTerminate");
    }

    public void onConfigurationChanged(Configuration configuration) {
        Log.i(Tag, "onConfigurationChanged " + configuration);
    }
}
