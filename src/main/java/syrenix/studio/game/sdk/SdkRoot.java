/*
 * Keeps process-wide static state for the SDK. onInit sets the application context, SetGameSdk
 * sets the IGameSdk, and onCreate sets the PluginActivity. Lifecycle calls go on to the installed
 * SDK and are dropped while none is set, so SetGameSdk must run before onCreate for the SDK to see
 * it. Two in-memory maps carry string and int values between calls and are emptied by onInit. A
 * private SharedPreferences file keeps the disable flag across runs. The package, meta-data and
 * flag helpers use the stored context, so onInit must run first.
 */
package syrenix.studio.game.sdk;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import syrenix.studio.game.sdk.action.CFAction;
import syrenix.studio.game.sdk.base.Constant;
import syrenix.studio.game.sdk.base.IGameSdk;
import syrenix.studio.game.sdk.base.PluginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Static hub between the application, the plugin activity, the SDK class and the game's scripts,
 * which reach the IGameSdk contract through GetGameSdk().
 */
public class SdkRoot {
	public static final String Tag = "SdkRoot";
	/**
	 * Name of the private preferences file that holds the disable flag; renaming it loses flags
	 * saved by earlier runs.
	 */
	public static final String PrefsName = "cf_game_sdk";

	/**
	 * Set only by onInit; GetPackageName, GetApplicationMetaData and the disable-flag methods
	 * dereference it, so they throw NullPointerException before onInit.
	 */
	static Context appContext;
	static IGameSdk gameSdk;
	/**
	 * Null until onCreate runs, so GetPluginActivity returns null before then.
	 */
	static PluginActivity pluginActivity;
	// Data shared by login, enterUI, pay and getExtraValue while the game runs.
	static Map<String, String> stringData = new HashMap<String, String>();
	/**
	 * Int counterpart of stringData; getI32Data turns a missing key into 0.
	 */
	static Map<String, Integer> i32Data = new HashMap<String, Integer>();

	public static void onInit(Application app) {
		appContext = app.getApplicationContext();
		// The maps are static, so clearing here drops values left by an earlier start in the same
		// process.
		stringData.clear();
		i32Data.clear();
	}

	public static void SetGameSdk(IGameSdk sdk) {
		gameSdk = sdk;
	}

	public static IGameSdk GetGameSdk() {
		return gameSdk;
	}

	public static PluginActivity GetPluginActivity() {
		return pluginActivity;
	}

	/**
	 * Records the activity before forwarding, so the SDK's own onCreate can already reach it
	 * through GetPluginActivity.
	 */
	public static void onCreate(PluginActivity activity) {
		pluginActivity = activity;
		// This and every forward below are skipped while no SDK is installed, so calls made before
		// SetGameSdk are lost, not queued.
		if (gameSdk != null)
			gameSdk.onCreate();
	}

	public static void onStart() {
		if (gameSdk != null)
			gameSdk.onStart();
	}

	public static void onResume() {
		if (gameSdk != null)
			gameSdk.onResume();
	}

	public static void onPause() {
		if (gameSdk != null)
			gameSdk.onPause();
	}

	public static void onStop() {
		if (gameSdk != null)
			gameSdk.onStop();
	}

	public static void onRestart() {
		if (gameSdk != null)
			gameSdk.onRestart();
	}

	public static void onDestroy() {
		if (gameSdk != null)
			gameSdk.onDestroy();
	}

	public static void onNewIntent(Intent intent) {
		if (gameSdk != null)
			gameSdk.onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (gameSdk != null)
			gameSdk.onActivityResult(requestCode, resultCode, data);
	}

	public static void onBackPressed() {
		if (gameSdk != null)
			gameSdk.onBackPressed();
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		if (gameSdk != null)
			gameSdk.onConfigurationChanged(newConfig);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (gameSdk != null)
			gameSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public static void onRestoreInstanceState(Bundle savedInstanceState) {
		if (gameSdk != null)
			gameSdk.onRestoreInstanceState(savedInstanceState);
	}

	public static void onSaveInstanceState(Bundle outState) {
		if (gameSdk != null)
			gameSdk.onSaveInstanceState(outState);
	}

	public static String GetPackageName() {
		return appContext.getPackageName();
	}

	public static String GetApplicationMetaData(String name) {
		try {
			// Returns the value as a string whatever its manifest type, e.g. an integer 1001 gives
			// "1001". No meta-data or no such key gives null, and a failed lookup is logged and
			// also gives null.
			ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.containsKey(name))
				return String.valueOf(info.metaData.get(name));
		} catch (Exception e) {
			Log.e(Tag, "GetApplicationMetaData " + name, e);
		}
		return null;
	}

	public static void setStringData(String key, String value) {
		stringData.put(key, value);
	}

	public static String getStringData(String key) {
		String value = stringData.get(key);
		// A missing key, or one stored with a null value, reads as an empty string, so callers
		// never get null.
		return value != null ? value : "";
	}

	public static void setI32Data(String key, int value) {
		i32Data.put(key, value);
	}

	public static int getI32Data(String key) {
		Integer value = i32Data.get(key);
		return value != null ? value : 0;
	}

	static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE);
	}

	public static void SetDisableChannelSDK(boolean disable) {
		// apply() writes to disk in the background, but reads through the same SharedPreferences
		// see the new value at once.
		getPrefs(appContext).edit().putBoolean(Constant.Tag_Func_DisableSDK, disable).apply();
	}

	public static boolean IsDisableChannelSDK() {
		// Reads the same preference that SetDisableChannelSDK writes.
		return IsDisableBuglyBefore(appContext);
	}

	// True when this or an earlier run saved the DisableSdk setting.
	public static boolean IsDisableBuglyBefore(Context context) {
		// Defaults to false when nothing was ever saved.
		return getPrefs(context).getBoolean(Constant.Tag_Func_DisableSDK, false);
	}

	// Shown on the Unity activity, which exists before onCreate(PluginActivity) has run.
	public static void ShowDialogWithConfirm(String title, String message, final CFAction.action action) {
		// setCancelable(false) means back or a touch outside does not close it; only the single
		// positive button does.
		new AlertDialog.Builder(UnityPlayer.currentActivity)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A null action just lets the button close the dialog.
						if (action != null)
							action.invoke();
					}
				})
				.show();
	}
}
