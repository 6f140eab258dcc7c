/*
 * Runs SyrenixGamePluginActivity under Robolectric and checks what the player sees. It covers the
 * splash layouts and their timing, the dialog after refused permissions and its route to app
 * settings, the floating button across stop and resume, and a restart. Views are found by type
 * among the direct children of the content view only. Timing tests pause the Choreographer, so
 * animation frames advance only through frames().
 */
package syrenix.studio.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.xw.txsg.R;
import com.xw.txsg.SyrenixGamePluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends GameTest {

    /**
     * Only direct children of android.R.id.content are checked; a view nested inside one of them
     * is not counted.
     */
    static <T extends View> List<T> shown(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<T> views = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++)
            if (type.isInstance(content.getChildAt(i)))
                views.add(type.cast(content.getChildAt(i)));
        return views;
    }

    /** Runs the animation frames of that much time, one frame each 16 ms. */
    static void frames(long millis) {
        // Each step idles the main looper 16 ms, so frames(2400) runs 150 steps; a length not
        // divisible by 16 rounds up, e.g. 200 gives 13 steps, or 208 ms.
        for (long t = 0; t < millis; t += 16)
            idle(16);
    }

    @Test
    public void grantedStartInstallsSdkAndSplashesUntilLoaded() {
        // Frames, and so the splash fade-ins, run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // 16 ms matches the step frames() takes, so each step delivers one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        startGame();
        assertTrue(sdk instanceof CFGameSdk);
        List<RelativeLayout> splashes = shown(activity, RelativeLayout.class);
        assertEquals(1, splashes.size());
        // The first splash shows the health-notice drawable before any frame has run.
        assertEquals(R.drawable.cf_splash_health_notice, shadowOf(splashes.get(0).getBackground()).getCreatedFromResId());

        // At 2400 ms only the first splash is up; by 2600 ms the second has been added after it.
        frames(2400);
        assertEquals(1, shown(activity, RelativeLayout.class).size());
        frames(200);
        splashes = shown(activity, RelativeLayout.class);
        assertEquals(2, splashes.size());
        assertEquals(R.drawable.cf_splash_next, shadowOf(splashes.get(1).getBackground()).getCreatedFromResId());

        // onLoaded during the second splash does not cut it short: both layouts stay through 1800
        // more ms and are gone 300 ms later.
        sdk.onLoaded();
        frames(1800);
        assertEquals("the game loaded before the splash ended", 2, shown(activity, RelativeLayout.class).size());
        frames(300);
        assertEquals(0, shown(activity, RelativeLayout.class).size());
    }

    @Test
    public void refusedStorageShowsDialogThatOpensSettings() {
        // No permissions are granted here, so the activity asks for them at start.
        SyrenixGamePluginActivity activity = Robolectric.buildActivity(SyrenixGamePluginActivity.class).setup().get();
        // Robolectric records a permission request as an activity started for result; its intent
        // lists the names asked.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Denies both permissions by answering with results in the same order as the names.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        idle(100);
        // Refusing still starts the SDK, as the splash on screen shows.
        assertTrue("the splash shows: the SDK has started", shown(activity, RelativeLayout.class).size() > 0);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("权限申请", shadowOf(dialog).getTitle());
        // The positive button must lead to this app's details screen in settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The first started activity may be the permission request itself, so it is skipped when
        // its action matches.
        if (request.getAction().equals(settings.getAction()))
            settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.xw.txsg", settings.getDataString());
    }

    @Test
    public void floatButtonShowsOnResumeAndHidesOnStop() {
        startGame();
        // Unpaused frames have run both splashes to their end; the game has not loaded yet.
        assertEquals(2, shown(activity, RelativeLayout.class).size());
        List<Button> buttons = shown(activity, Button.class);
        assertEquals(1, buttons.size());
        assertEquals(View.VISIBLE, buttons.get(0).getVisibility());
        // Pausing and stopping hides the button; restarting and resuming shows the same button
        // again without adding a second one.
        controller.pause().stop();
        assertEquals(View.GONE, buttons.get(0).getVisibility());
        controller.restart().resume();
        assertEquals(View.VISIBLE, buttons.get(0).getVisibility());
        assertEquals(1, shown(activity, Button.class).size());
    }

    @Test
    public void restartGameStartsNewActivityAndFinishesOld() {
        startGame();
        // restartGame must start a fresh SyrenixGamePluginActivity and finish the current one.
        sdk.restartGame(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyrenixGamePluginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
