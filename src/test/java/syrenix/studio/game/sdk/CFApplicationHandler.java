/*
 * Logs the package name of the application it is handed, under the tag that AppStartTest checks.
 */
package syrenix.studio.game.sdk;

import android.app.Application;
import android.util.Log;

/** The optional application handler, as a game may ship it; it logs what CFSApplicationAdapter hands on. */
class CFApplicationHandler {
    static void onCreate(Application app) {
        Log.i("CFApplicationHandler", "onCreate " + app.getPackageName());
    }
}
