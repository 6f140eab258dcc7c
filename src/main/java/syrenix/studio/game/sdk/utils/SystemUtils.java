/*
 * Reads the installed app's versionName from the package manager and gives an empty string when
 * the lookup throws.
 */
package syrenix.studio.game.sdk.utils;

import android.app.Activity;
import android.util.Log;

public class SystemUtils {
	public static final String Tag = "SystemUtils";

	public static String getAppVersionName(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Log.e(Tag, "getAppVersionName", e);
		}
		return "";
	}
}
