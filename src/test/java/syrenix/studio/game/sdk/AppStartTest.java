/*
 * Checks application start and settings read at launch. The test application must be
 * CFGameSdkApplication, and its start must reach JobServiceHelper and CFApplicationHandler. The
 * disable flag must start false and read back true once saved. The channel and the force-quit flag
 * must come out as the manifest gives them.
 */
package syrenix.studio.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends GameTest {

    @Test
    public void applicationStartsAndRemembersDisabledSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CFGameSdkApplication);
        assertTrue(logs("JobServiceHelper").contains("Init com.xw.txsg"));
        assertTrue(logs("CFApplicationHandler").contains("onCreate com.xw.txsg"));
        // Holds because Robolectric gives each test fresh preferences.
        assertFalse(SdkRoot.IsDisableBuglyBefore(RuntimeEnvironment.getApplication()));

        SdkRoot.SetDisableChannelSDK(true);
        assertTrue(SdkRoot.IsDisableBuglyBefore(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void channelAndForceQuitComeFromManifest() {
        startGame();
        assertEquals(1001, sdk.GetCFChannel());
        assertFalse(((CFGameSdk) sdk).IsForceQuit());
    }
}
