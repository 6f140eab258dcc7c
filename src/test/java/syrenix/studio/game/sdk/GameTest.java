/*
 * Base for the SDK tests. startGame grants storage permissions, builds and fully sets up the
 * activity, then takes the SDK that SdkRoot holds. The helpers advance the main looper and read
 * Robolectric's captured logs, where messages to Unity appear under the tag Unity.
 */
package syrenix.studio.game.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.xw.txsg.SyrenixGamePluginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import syrenix.studio.game.sdk.base.IGameSdk;

/** Starts the game as Android does and reads what reached Unity. */
abstract class GameTest {
    ActivityController<SyrenixGamePluginActivity> controller;
    SyrenixGamePluginActivity activity;
    IGameSdk sdk;

    void startGame() {
        // Granting first avoids the permission request, so setup goes straight on to starting the
        // SDK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(SyrenixGamePluginActivity.class).setup();
        activity = controller.get();
        // Read after setup, so the test gets the SDK installed while the activity was created.
        sdk = SdkRoot.GetGameSdk();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** Messages Unity received for one SdkCallback method, in order. */
    static List<String> unity(String method) {
        List<String> messages = new ArrayList<>();
        // Keeps lines of the form "SdkCallback.<method> <payload>" and returns the payload after
        // the first space, e.g. SdkCallback.OnLoginCallback {"code":10} gives {"code":10}.
        for (String msg : logs("Unity"))
            if (msg.startsWith("SdkCallback." + method + " "))
                messages.add(msg.substring(msg.indexOf(' ') + 1));
        return messages;
    }

    static String last(List<String> messages) {
        // An empty list gives "" so assertions compare strings instead of failing on an index.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }
}
