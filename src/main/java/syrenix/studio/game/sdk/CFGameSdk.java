/*
 * Bridges the game's generic SDK hooks in CFBaseGameSdk to the HuoUnion SDK helper, and reports
 * each outcome back through SdkCallback. Lifecycle overrides forward to the static sdkHelper that
 * onCreate obtains, so they do nothing until onCreate has run. Login takes two steps: the first
 * doLogin initializes the helper with huoUnionSDKCallback, and that callback sets mInited and
 * calls login; later calls log in directly. Player and order data are read from SdkRoot's string
 * store, and login results are written back to it.
 */
package syrenix.studio.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;
import com.unity3d.player.UnityPlayer;
import com.xw.txsg.SyrenixGamePluginActivity;

import syrenix.studio.game.sdk.base.CFBaseGameSdk;
import syrenix.studio.game.sdk.base.Constant;
import syrenix.studio.game.sdk.base.SdkCallback;
import syrenix.studio.game.sdk.utils.AmountUtils;
import syrenix.studio.game.sdk.utils.SystemUtils;

public class CFGameSdk extends CFBaseGameSdk {

    /**
     * Stays false until the init callback reports code 1, and decides whether doLogin initializes
     * or logs in directly; the shown code only ever sets it to true.
     */
    private boolean mInited = false;
    /**
     * Static so the anonymous callback can reach the helper as CFGameSdk.sdkHelper; it is null
     * until onCreate runs, which is what the null checks in the other overrides guard against.
     */
    public static HuoUnionHelper sdkHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        sdkHelper = HuoUnionHelper.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (sdkHelper != null) {
            // The float button is shown while the activity is resumed and hidden again in onStop.
            sdkHelper.showFloatButton();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (sdkHelper != null) {
            sdkHelper.hideFloatButton();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (sdkHelper != null) {
            sdkHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        if(sdkHelper != null) {
            sdkHelper.onRestart();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(sdkHelper != null) {
            sdkHelper.onNewIntent(intent);
        }
    }

    @Override
    protected void doInitSdk() {
        super.doInitSdk();

        // Only logs the package name and app version; the SDK itself is initialized later, by the
        // first doLogin.
        SdkCallback.doLogMessageCallbak(Constant.CODE_Success, "HuoUnion-OpenApp", "p[" + SdkRoot.GetPackageName() + "]v[" + SystemUtils.getAppVersionName(UnityPlayer.currentActivity) + "]");
    }

    @Override
    protected void doLogin() {
        super.doLogin();

        if(sdkHelper != null) {
            // The first call initializes instead of logging in, and login follows from
            // onInitResult code 1. Any call made before init reports success goes through init
            // again, because mInited is still false.
            if(!mInited) {
                sdkHelper.init(UnityPlayer.currentActivity, huoUnionSDKCallback,true);
            }
            else {
                sdkHelper.login();
            }
        }
    }

    @Override
    protected void doLogout () {
        super.doLogout();

        if(sdkHelper != null) {
            sdkHelper.logout();
        }
    }

    @Override
    protected void doExit() {
        super.doExit();

        sdkHelper.exitGame();
    }

    @Override
    protected void doEnterUI(int viewType) {
        super.doEnterUI(viewType);

        String userId = SdkRoot.getStringData("userId");
        String roleName = SdkRoot.getStringData("roleName");
        String playerLevel = SdkRoot.getStringData("playerLevel");
        String serverId = SdkRoot.getStringData("serverId");
        String serverName = SdkRoot.getStringData("serverName");
        String vipLevel = SdkRoot.getStringData("vipLevel");

        // Only the log view type submits a role event; other view types do nothing beyond the base
        // call, though the values above are still read.
        if(viewType == Constant.EnterUIType_Log) {
            HuoUnionUserInfo userInfo = new HuoUnionUserInfo();
            userInfo.setEvent("1");
            userInfo.setServerId(serverId);
            userInfo.setServerName(serverName);
            userInfo.setRoleId(userId);
            userInfo.setRoleName(roleName);
            // playerLevel and vipLevel must be decimal integer strings, or parseInt throws
            // NumberFormatException, which this method does not catch.
            userInfo.setRoleLevel(Integer.parseInt(playerLevel));
            userInfo.setRoleVip(Integer.parseInt(vipLevel));
            userInfo.setOnlineTime(0L);
            userInfo.setScene("");
            userInfo.setAxis("(0,0,0)");
            userInfo.setLastOperation("");
            sdkHelper.submitRoleEvent(userInfo);
        }
    }

    @Override
    protected void doPay() {
        super.doPay();

        // Any exception while building or submitting the order is reported to the game as a
        // payment error instead of propagating.
        try {
            String tradeNo = SdkRoot.getStringData("tradeNo");
            String productName = SdkRoot.getStringData("productName");
            String payKey = SdkRoot.getStringData("goodsId");

            Order order = new Order();
            order.setIsStandard(2);
            order.setCurrency("CNY");
            order.setCpOrderId(tradeNo);
            // The price comes from AmountUtils rather than from SdkRoot data like the other
            // fields; the order is always for a single unit.
            order.setProductPrice(AmountUtils.GetFloatAmount());
            order.setProductId(payKey);
            order.setProductCnt(1);
            order.setProductName(productName);
            order.setProductDesc(productName);
            // tradeNo is sent both as the CP order id and as the ext field.
            order.setExt(tradeNo);
            sdkHelper.pay(order);

        } catch (Exception e) {
            e.printStackTrace();

            SdkCallback.doPayCallback(Constant.CODE_Error, "支付失败:" + e.getMessage());
        }
    }

    @Override
    public void restartGame(Activity activity) {
        super.restartGame(activity);

        // A fresh plugin activity is started before the current one finishes, so it replaces the
        // current one.
        Intent intent = new Intent(activity, SyrenixGamePluginActivity.class);
        activity.startActivity(intent);

        activity.finish();
    }

    @Override
    public boolean isEnableLogout() {
        return true;
    }

    /**
     * Registered with the SDK in doLogin's init call; each handler turns an SDK result code into
     * an SdkCallback report for the game.
     */
    IHuoUnionSDKCallback huoUnionSDKCallback = new IHuoUnionSDKCallback() {
        @Override
        public void onInitResult(int code, String msg) {
            Log.i("CFBaseGameSdk", "onInitResult " + code + "/" + msg);
            switch (code)
            {
                // Code 1 marks init as done and goes straight on to login, which completes the
                // first doLogin. Code -1 reports failure, while code 0 and any unlisted code send
                // nothing.
                case 1:
                    SdkCallback.doInitSdkCallback(Constant.CODE_Success, "初始化成功");
                    mInited = true;
                    sdkHelper.login();
                    break;
                case -1:
                    SdkCallback.doInitSdkCallback(Constant.CODE_Error, "初始化失败/" + msg);
                    break;
                case 0:
                    break;
            }
        }

        @Override
        public void onLoginSuccess(UserToken userToken) {
            String cp_mem_id = userToken.cp_mem_id;
            String cp_user_token = userToken.cp_user_token;

            Log.i("CFBaseGameSdk", "onLoginSuccess" + cp_mem_id);

            if(sdkHelper != null) {
                sdkHelper.showFloatButton();
            }

            // The member id and token are stored under the userName and password keys before the
            // success callback fires, so the game can read them when it handles that callback.
            SdkRoot.setStringData("userName", cp_mem_id);
            SdkRoot.setStringData("password", cp_user_token);
            SdkCallback.doLoginCallback(Constant.CODE_Success, "登录成功");
        }

        @Override
        public void onLoginFail(int code, String msg) {
            Log.i("CFBaseGameSdk", "onLoginFail " + code + "/" + msg);
            SdkCallback.doLoginCallback(Constant.CODE_Error, "登录失败 / " + code + " / " + msg);
        }

        @Override
        public void onLogoutFinished(int code) {
            switch (code)
            {
                // Codes -1, 0 and 1 all count as a finished logout; any other code sends no
                // callback.
                case -1:
                case 0:
                case 1:
                    SdkCallback.doLogoutCallback(Constant.CODE_Success, "登出成功");
                    break;
            }
        }

        @Override
        public void onPaySuccess() {
            SdkCallback.doPayCallback(Constant.CODE_Success, "支付成功");
        }

        @Override
        public void onPayFail(int code, String msg) {
            SdkCallback.doPayCallback(Constant.CODE_Error, "支付失败 / " + code + " / " + msg);
        }

        @Override
        public void onExitGameResult(int code) {
            switch (code) {
                // -1 shows the SDK's default exit UI, 1 kills the game, and 0 or any other code
                // does nothing.
                case -1:
                    CFGameSdk.sdkHelper.showDefaultExitUI();
                    break;
                case 0:
                    break;
                case 1:
                    CFGameSdk.sdkHelper.killGame(UnityPlayer.currentActivity);
                    break;
            }
        }

        @Override
        public void submitRoleEventResult(int code, String msg) {
            // Role event results are only logged and are not passed on to the game.
            Log.i("CFBaseGameSdk", "submitRoleEventResult " + code + "/" + msg);
        }
    };
}
