// Stand-in for the HuoUnion union SDK (a sign-in and billing service that is not available here).
// It answers through the callback init() was given, on the main thread. Billing answers unpaid
// unless a test's own call to setPaysForTest(true) switches it.
package com.huosdk.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;

import java.util.UUID;

public class HuoUnionHelper {
    public static final String Tag = "HuoUnionHelper";
    public static final int PayFailUnpaid = -2;

    static final HuoUnionHelper instance = new HuoUnionHelper();
    static boolean paysForTest = false;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    IHuoUnionSDKCallback callback;
    int loginCount;
    Button floatButton;

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    /** For tests only: makes billing answer paid. */
    public static void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    interface Answer {
        void to(IHuoUnionSDKCallback callback);
    }

    void answer(final String what, final Answer answer) {
        Log.i(Tag, what);
        mainHandler.post(new Runnable() {
            public void run() {
                if (callback == null)
                    Log.w(Tag, what + ": not initialised");
                else
                    answer.to(callback);
            }
        });
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean debug) {
        this.callback = callback;
        answer("init", new Answer() {
            public void to(IHuoUnionSDKCallback c) {
                c.onInitResult(1, "init ok");
            }
        });
    }

    public void login() {
        final UserToken token = new UserToken();
        token.cp_mem_id = "mem" + (++loginCount);
        token.cp_user_token = UUID.randomUUID().toString();
        answer("login " + token.cp_mem_id, new Answer() {
            public void to(IHuoUnionSDKCallback c) {
                c.onLoginSuccess(token);
            }
        });
    }

    public void logout() {
        answer("logout", new Answer() {
            public void to(IHuoUnionSDKCallback c) {
                c.onLogoutFinished(1);
            }
        });
    }

    public void submitRoleEvent(final HuoUnionUserInfo info) {
        answer("submitRoleEvent " + info, new Answer() {
            public void to(IHuoUnionSDKCallback c) {
                c.submitRoleEventResult(1, "role event " + info);
            }
        });
    }

    public void pay(final Order order) {
        answer("pay " + order, new Answer() {
            public void to(IHuoUnionSDKCallback c) {
                if (paysForTest)
                    c.onPaySuccess();
                else
                    c.onPayFail(PayFailUnpaid, "unpaid " + order);
            }
        });
    }

    public void exitGame() {
        answer("exitGame", new Answer() {
            public void to(IHuoUnionSDKCallback c) {
                c.onExitGameResult(-1);
            }
        });
    }

    public void showDefaultExitUI() {
        new AlertDialog.Builder(HuoUnionSDK.getInstance().currentActivity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitGameResult(1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitGameResult(0);
                    }
                })
                .show();
    }

    public void killGame(Activity activity) {
        Log.i(Tag, "killGame");
        activity.finish();
    }

    public void showFloatButton() {
        Activity activity = HuoUnionSDK.getInstance().currentActivity;
        if (activity == null)
            return;
        if (floatButton == null || floatButton.getContext() != activity) {
            floatButton = new Button(activity);
            floatButton.setText("Huo");
            floatButton.setTextColor(Color.WHITE);
            floatButton.setBackgroundColor(Color.rgb(230, 81, 0));
            activity.addContentView(floatButton, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        floatButton.setVisibility(View.VISIBLE);
    }

    public void hideFloatButton() {
        if (floatButton != null)
            floatButton.setVisibility(View.GONE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(Tag, "onActivityResult " + requestCode + "/" + resultCode);
    }

    public void onRestart() {
        Log.i(Tag, "onRestart");
    }

    public void onNewIntent(Intent intent) {
        Log.i(Tag, "onNewIntent " + intent);
    }
}
