/*
 * Contract between the game and an SDK implementation. Setup, login, UI, payment, monitoring and
 * exit calls mostly take one String of data. Getters expose pay parameters, pay type, extra values
 * and flags. A set of callbacks carries the same names and parameters as Android Activity
 * lifecycle methods, so a host activity can forward its events one for one.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Map;

public interface IGameSdk {
    /**
     * 初始化SDK
     */
    void initSdk();
    /**
     * 加载厂商SDK
     */
    void initExtraSDK(String data);
    /**
     * 启动厂商SDK
     */
    void startExtraSdk(String data);
    /**
     * Like most actions in this interface, login takes its input as one String, and the method
     * returns void. Results therefore come back through some channel other than a return value.
     */
    void login(String data);
    /**
     * 打开SDK界面
     */
    void enterUI(String data);
    /**
     * 注销
     */
    void logout();
    /**
     * 支付
     */
    void pay(String data);

    void setEnableFunc(String funcId, boolean enable);

    Map<String,String> getPayOrderParams();
    /**
     * Takes an int type code and returns a String value, so the caller and the implementation must
     * agree on the codes.
     */
    String getExtraValue(int type);

    boolean isEnableLogout();
    /**
     * 监控
     * @param data
     * Key : eventId
     */
    void monitor(String data);

        /**
     * 退出程序
     */
    void exitSdk();

    /***
     * 获取计费类型
     */
    String getPayType();

    /**
     * 支付查询
     * @param data
     */
    void payQuery(String data);

    //重启游戏
    void restartGame(Activity activity);

    /**
     * These callbacks match the Activity methods of the same name and parameters, so a host
     * activity can pass its own arguments through unchanged.
     */
    void onRestart();
    void onNewIntent(Intent intent);
    void onStart();
    void onResume();
    void onPause();

    void onStop();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onSaveInstanceState(Bundle outState);
    void onLoaded();

    void onBackPressed();

    /**
     * 是否需要IMEI
     */
    boolean IsNeedIMEI();

    void onCreate();
    void onDestroy();

    void callCertificationIntent();

    void SetJobConfig(String data);

    //游戏侧的渠道号
    int GetCFChannel();

    void onConfigurationChanged(Configuration newConfig);


    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
