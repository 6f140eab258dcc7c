/*
 * Drives the SDK from a script instead of Unity. It launches SyrenixGamePluginActivity under
 * Robolectric with storage granted, then reads the call file line by line. Each line that is not
 * blank and does not start with # names an IGameSdk method and an optional argument. call matches
 * these by reflection against the SDK SdkRoot holds at that moment. After each call five seconds
 * of virtual time pass, then new Unity log lines, the returned value, any dialog still showing and
 * a restart of the activity are reported.
 */
package com.xw.txsg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.base.IGameSdk;

/**
 * Plays the Unity game's part: starts the game activity as Android would, then makes the calls
 * listed in a file (-Dcalls=FILE, default example/unity-calls.txt) on the IGameSdk that SdkRoot
 * holds, and prints each message that reached Unity and each value returned.
 * Run with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void play() throws Exception {
        // The player taps Allow on the storage permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(SyrenixGamePluginActivity.class).setup().get();
        // Prints the messages sent during startup and keeps the count, so each later round prints
        // only new lines.
        int seen = printUnityMessages(0);

        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls", "example/unity-calls.txt")), StandardCharsets.UTF_8);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            // Splits at the first space only, so the argument may itself hold spaces, e.g. "login
            // {\"loginType\": 2}" gives login as the name and the JSON as the argument.
            String[] parts = line.split(" ", 2);
            // Fetched again for each line because a restart builds a new activity, which may
            // install a new SDK.
            IGameSdk sdk = SdkRoot.GetGameSdk();
            System.out.println("> " + line);
            Object result = call(sdk, parts[0], parts.length > 1 ? parts[1] : null, activity);
            // Virtual time: idleFor runs the posted tasks that fall due within five seconds
            // without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            if (result != null)
                System.out.println("  returned: " + result);
            seen = printUnityMessages(seen);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing())
                System.out.println("  on screen: dialog " + shadowOf(dialog).getTitle());
            // Android starts an activity the SDK asked for (restartGame).
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Only a restart of this same activity class is followed; any other started activity
            // is ignored.
            if (started != null && SyrenixGamePluginActivity.class.getName().equals(started.getComponent().getClassName()))
                activity = Robolectric.buildActivity(SyrenixGamePluginActivity.class, started).setup().get();
        }
    }

    /**
     * Picks the first IGameSdk method with that name whose first parameter it can supply: none, an
     * int parsed from the argument, the current activity, or a single String. Overloads are tried
     * in getMethods order, which is unspecified. A name with no fitting shape throws
     * IllegalArgumentException. For example "getExtraValue 101" invokes getExtraValue(101) and
     * returns its value.
     */
    static Object call(IGameSdk sdk, String name, String arg, Activity activity) throws Exception {
        for (Method m : IGameSdk.class.getMethods()) {
            if (!m.getName().equals(name))
                continue;
            if (m.getParameterCount() == 0)
                return m.invoke(sdk);
            Class<?> type = m.getParameterTypes()[0];
            // A line with no argument leaves arg null, so arg.trim() throws NullPointerException
            // here.
            if (type == int.class)
                return m.invoke(sdk, Integer.parseInt(arg.trim()));
            if (type == Activity.class)
                return m.invoke(sdk, activity);
            if (type == String.class && m.getParameterCount() == 1)
                return m.invoke(sdk, arg);
        }
        throw new IllegalArgumentException("no IGameSdk call " + name + " taking " + arg);
    }

    /**
     * Prints Unity-tagged log lines from index seen onward and returns the new total, e.g. seen 3
     * with 5 logs prints items 3 and 4 and returns 5.
     */
    static int printUnityMessages(int seen) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        for (int i = seen; i < logs.size(); i++)
            System.out.println("  Unity <- " + logs.get(i).msg);
        return logs.size();
    }
}
