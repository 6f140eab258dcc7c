/*
 * Base Unity activity that starts the SDK and passes Activity lifecycle events to the static
 * SdkRoot methods. In onCreate it runs the setGameSdk hook, sets up full screen for notched
 * displays, and then calls onInit either straight away or after a runtime permission request.
 * onInit hands this activity to SdkRoot.onCreate. Subclasses shape this flow by overriding
 * IsInValidActivity, setGameSdk, GetExtPermissions and NeedHandlePermission, or by filling
 * extPermissions and handlePermission.
 */
package syrenix.studio.game.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.easypermission.EasyPermission;
import com.easypermission.GrantResult;
import com.easypermission.NextAction;
import com.easypermission.NextActionType;
import com.easypermission.PermissionRequestListener;
import com.easypermission.RequestPermissionRationalListener;
import com.unity3d.player.UnityPlayerActivity;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.action.CFAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import notchtools.geek.com.notchtools.NotchTools;

public abstract class PluginActivity extends UnityPlayerActivity {

    private final static String TAG = "PluginActivity";

    private final int REQUEST_CONTACT = 50;

    private final int REQUEST_STORAGE = 100;

    private final int REQUEST_CAMERA = 200;

    /**
     * Extra permissions that subclasses can fill. handlePermission adds them to the request only
     * when the list is non-empty, in addition to the two storage permissions.
     */
    protected List<String> extPermissions = new ArrayList<>();

    protected boolean handlePermission = true;
    /**
     * False on each new instance, so onCreate requests permissions when NeedHandlePermission is
     * true. handlePermission sets it first, so it is true even if building the request then
     * throws.
     */
    boolean requestedPermission = false;


    public List<String> GetExtPermissions() {
        return extPermissions;
    }

    /**
     * Returns false here. An override that returns true makes onCreate stop after super.onCreate,
     * which skips setGameSdk, notch setup and SDK startup.
     */
    public boolean IsInValidActivity() {
        return false;
    }

    public boolean NeedHandlePermission() {
        return this.handlePermission;
    }

    /**
     * 重新创建视图内试图
     */
    public void RebuildContentView() {
        // Puts mUnityPlayer back as the whole content view and gives it focus, so it receives
        // input again after other views replaced it.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    public void handlePermission() {
        try {
            requestedPermission = true;
            EasyPermission permission = EasyPermission.with(this);
            permission.addPermission("android.permission.READ_EXTERNAL_STORAGE").addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            permission.addRequestPermissionRationaleHandler("android.permission.READ_EXTERNAL_STORAGE", new RequestPermissionRationalListener() {
                @Override
                public void onRequestPermissionRational(String mPermission, boolean mAllow, NextAction mAction) {
                    Log.i(TAG, "RequestPermission [" + mPermission + "] =" + mAllow);
                    // The rationale handler only logs and moves on with NEXT, so the user is shown
                    // no explanation before the request continues.
                    mAction.next(NextActionType.NEXT);
                }

            });
            permission.addRequestPermissionRationaleHandler("android.permission.WRITE_EXTERNAL_STORAGE", new RequestPermissionRationalListener() {
                @Override
                public void onRequestPermissionRational(String mPermission, boolean mAllow, NextAction mAction) {
                    Log.i(TAG, "RequestPermission [" + mPermission + "] =" + mAllow);
                    mAction.next(NextActionType.NEXT);
                }

            });

            // GetExtPermissions can be overridden to return null, so the list is checked before it
            // is added.
            List<String> permissions = GetExtPermissions();
            if (permissions != null && permissions.size() > 0) {
                permission.addPermissions(permissions);
            }
            // Every outcome ends in onInit: cancel, grant, or an exception while the request is
            // being built. SDK startup therefore never waits on the user granting anything.
            permission.request(new PermissionRequestListener() {

                @Override
                public void onCancel(String cancelPermission) {
                    /**
                     * Permission Canceled
                     */

                    Log.i(TAG, "Permission Cancel [" + cancelPermission + "]");
                    // Only a cancelled storage permission leads to the settings dialog. A
                    // cancelled extra permission is only logged. SDK startup runs in both cases.
                    if (cancelPermission.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE") ||
                            cancelPermission.equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // On confirm, the dialog opens the system settings page using the
                        // application context rather than this activity.
                        SdkRoot.ShowDialogWithConfirm("权限申请", "为了您能正常使用需要文件存储权限，请在权限管理中设置", new CFAction.action() {
                            @Override
                            public void invoke() {
                                EasyPermission.openSettingPage(PluginActivity.this.getApplicationContext());

                            }
                        });
                    }
                    onInit();
                }

                @Override
                public void onGrant(Map<String, GrantResult> result) {

                    /**
                     * Permission Results
                     */
                    for (String key : result.keySet()) {
                        // The grant results are only logged; no branch here depends on whether a
                        // permission was granted.
                        Log.i(TAG, "Permission Result [" + key + "] =" + result.get(key));

                    }
                    onInit();
                }

            });

        } catch (Exception ex) {
            // Any exception while the request is set up or sent still starts the SDK, so a failing
            // permission library cannot block startup.
            onInit();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Most forwarding methods call SdkRoot before super. onPause and onResume call super
        // first, so SdkRoot reacts only after the activity has paused or resumed.
        SdkRoot.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        SdkRoot.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        SdkRoot.onConfigurationChanged(configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "PluginActivty onCreate requestedPermission=" + requestedPermission);

        if (IsInValidActivity()) {
            return;
        }

        // setGameSdk runs before SdkRoot.onCreate, on both the direct path and the permission
        // path, so a subclass can prepare things there before startup.
        setGameSdk();
        NotchTools notchTools = NotchTools.getFullScreenTools();

        if (notchTools.isNotchScreen(getWindow())) {
            Log.i(TAG, "PluginActivty onCreate set notch screen");
            // On notched displays the activity goes full screen without the status bar. The window
            // is checked only after super.onCreate has run.
            notchTools.fullScreenDontUseStatus(this);
        } else {
            Log.i(TAG, "PluginActivty onCreate is not notch screen");

        }

        // The permission flow runs only when no request was made yet and the subclass allows it.
        // In every other case the SDK starts right away.
        if (!requestedPermission && NeedHandlePermission()) {
            handlePermission();

        } else {
            onInit();
        }


    }

    @Override
    protected void onDestroy() {
        SdkRoot.onDestroy();
        super.onDestroy();

    }

    public void onInit() {
        // The single entry point into SdkRoot.onCreate. It is reached from onCreate or from the
        // permission callbacks, always with this activity.
        SdkRoot.onCreate(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        SdkRoot.onNewIntent(intent);
        super.onNewIntent(intent);
        // SdkRoot gets the new intent before setIntent runs, so during that call getIntent still
        // returns the old one. After this line getIntent returns the new intent.
        setIntent(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkRoot.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SdkRoot.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        SdkRoot.onRestart();
        super.onRestart();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SdkRoot.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkRoot.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SdkRoot.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SdkRoot.onStart();

        super.onStart();
    }

    @Override
    protected void onStop() {
        SdkRoot.onStop();
        super.onStop();
    }

    /**
     * Empty hook called early in onCreate. Subclasses override it to set up the SDK before onInit.
     */
    public void setGameSdk() {
    }
}
