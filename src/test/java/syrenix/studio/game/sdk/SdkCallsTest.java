/*
 * Each test starts the game, calls IGameSdk methods as Unity scripts would, and idles the looper
 * so posted work runs. It then checks the JSON that reached each SdkCallback method or the lines
 * logged under other tags. The tests cover init on the first login only, the member and token
 * values, role submission, the disable switch, the pay paths, the exit dialog, and the monitor and
 * job hooks.
 */
package syrenix.studio.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.huosdk.huounion.sdk.HuoUnionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The calls the game's Unity scripts make on the IGameSdk that SdkRoot holds. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest extends GameTest {

    @Test
    public void initSdkSendsOpenAppWithPackageAndVersion() {
        startGame();
        sdk.initSdk();
        idle(100);
        // The OpenApp event's message carries the package inside p[...] and the version name
        // inside v[...].
        assertEquals("{\"code\":10,\"eventName\":\"HuoUnion-OpenApp\",\"message\":\"p[com.xw.txsg]v[1.0.0]\"}",
                last(unity("OnLogMessageCallback")));
    }

    @Test
    public void loginInitsOnceAndStoresToken() {
        startGame();
        sdk.login("{\"loginType\":2}");
        idle(100);
        // The first login also brings exactly one init callback.
        assertEquals(Arrays.asList("{\"code\":10,\"smsg\":\"初始化成功\"}"), unity("OnInitSdkCallback"));
        assertEquals(Arrays.asList("{\"code\":10,\"smsg\":\"登录成功\"}"), unity("OnLoginCallback"));
        // Extra value 101 holds the member passed to HuoUnionHelper's login; 102 holds a
        // 36-character value.
        String member = sdk.getExtraValue(101);
        assertTrue(logs("HuoUnionHelper").contains("login " + member));
        assertEquals(36, sdk.getExtraValue(102).length());

        sdk.login("{}");
        idle(100);
        // A second login does not init again but logs in again with a new member value.
        assertEquals(1, unity("OnInitSdkCallback").size());
        assertEquals(2, unity("OnLoginCallback").size());
        assertFalse(member.equals(sdk.getExtraValue(101)));

        ((CFGameSdk) sdk).huoUnionSDKCallback.onLoginFail(-1, "cancelled");
        // Calling the login-fail callback directly gives code 12 with the failure code and message
        // joined by " / "; org.json writes each slash as \/.
        assertEquals("{\"code\":12,\"smsg\":\"登录失败 \\/ -1 \\/ cancelled\"}", last(unity("OnLoginCallback")));

        // Login text that is not JSON also answers code 12.
        sdk.login("not json");
        idle(100);
        assertTrue(last(unity("OnLoginCallback")).startsWith("{\"code\":12,"));
    }

    @Test
    public void logoutAnswers10() {
        startGame();
        sdk.login("{}");
        sdk.logout();
        idle(100);
        assertEquals("{\"code\":10,\"smsg\":\"登出成功\"}", last(unity("OnLogoutCallback")));
    }

    @Test
    public void enterUISubmitsRoleAndDisablesSdk() {
        startGame();
        sdk.enterUI("{\"uiType\":1000,\"userId\":\"10001\",\"roleName\":\"Hero\",\"playerLevel\":\"12\",\"serverId\":\"1\",\"serverName\":\"S1\",\"vipLevel\":\"2\"}");
        idle(100);
        // A uiType 1000 enterUI submits the role, as the logged line with each field shows.
        assertTrue(logs("CFBaseGameSdk").contains(
                "submitRoleEventResult 1/role event event 1 role Hero (10001) level 12 vip 2 on S1 (1)"));

        // Text that is not JSON answers code 12 on OnEnterUICallback.
        sdk.enterUI("uiType=1000");
        idle(100);
        assertTrue(last(unity("OnEnterUICallback")).startsWith("{\"code\":12,"));

        // DisableSdk "true" in an enterUI switches the channel SDK off; after that, init, logout
        // and exit answer code 10 with the DS messages.
        sdk.enterUI("{\"uiType\":2000,\"DisableSdk\":\"true\"}");
        sdk.initSdk();
        sdk.logout();
        sdk.exitSdk();
        idle(100);
        assertEquals("{\"code\":10,\"smsg\":\"Init DS\"}", last(unity("OnInitSdkCallback")));
        assertEquals("{\"code\":10,\"smsg\":\"Logout DS\"}", last(unity("OnLogoutCallback")));
        assertEquals("{\"code\":10,\"smsg\":\"Exit DS\"}", last(unity("OnExitSdkCallback")));
    }

    @Test
    public void payBillsStoredOrderOrGoesToPayCmd() {
        startGame();
        sdk.login("{}");
        // A pay with order fields but no amount fails with code 12, yet those fields stay stored
        // for the next pay.
        sdk.pay("{\"tradeNo\":\"T1\",\"productName\":\"gems\",\"goodsId\":\"g60\"}");
        idle(100);
        assertTrue(last(unity("OnPayCallback")).startsWith("{\"code\":12,\"smsg\":\"支付失败:"));

        // A pay that carries only an amount bills the stored T1 order, with "6.00" shown as price
        // 6.0; HuoUnionHelper refuses it with -2 as unpaid.
        sdk.pay("{\"amount\":\"6.00\"}");
        idle(100);
        assertEquals("{\"code\":12,\"smsg\":\"支付失败 \\/ -2 \\/ unpaid order T1 gems x1 price 6.0 CNY\"}",
                last(unity("OnPayCallback")));

        // setPaysForTest(true) makes the helper report success; the finally resets it so later
        // tests see refusals again.
        HuoUnionHelper.setPaysForTest(true);
        try {
            sdk.pay("{\"tradeNo\":\"T2\"}");
            idle(100);
        } finally {
            HuoUnionHelper.setPaysForTest(false);
        }
        assertEquals("{\"code\":10,\"smsg\":\"支付成功\"}", last(unity("OnPayCallback")));

        sdk.pay("not json");
        idle(100);
        assertTrue(last(unity("OnPayCallback")).startsWith("{\"code\":12,"));

        int paid = logs("HuoUnionHelper").size();
        // A payCmd sends the command to OnCallGoto and skips billing, so HuoUnionHelper logs
        // nothing new.
        sdk.pay("{\"tradeNo\":\"T3\",\"payCmd\":\"shop://gems\"}");
        idle(100);
        assertEquals(Arrays.asList("shop://gems"), unity("OnCallGoto"));
        assertEquals(paid, logs("HuoUnionHelper").size());
    }

    @Test
    public void exitShowsDialogWhoseConfirmKillsTheGame() {
        startGame();
        sdk.login("{}");
        sdk.exitSdk();
        idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the game running; the positive one, below, finishes the
        // activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(activity.isFinishing());

        sdk.exitSdk();
        idle(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void monitorAndJobConfigReachTheirHooks() {
        startGame();
        // Monitor data that is not JSON never reaches doMonitor; JSON data does.
        sdk.monitor("eventId=7");
        idle(100);
        assertFalse(logs("CFBaseGameSdk").contains("===>doMonitor"));
        sdk.monitor("{\"eventId\":\"7\",\"P1\":\"a\"}");
        sdk.payQuery("T1");
        sdk.SetJobConfig("{\"jobs\":[]}");
        idle(100);
        assertTrue(logs("CFBaseGameSdk").contains("===>doMonitor"));
        assertTrue(logs("CFBaseGameSdk").contains("===>doPayQuery"));
        // SetJobConfig hands its JSON unchanged to JstWorker's startWork.
        assertTrue(logs("JstWorker").contains("startWork {\"jobs\":[]}"));
    }
}
