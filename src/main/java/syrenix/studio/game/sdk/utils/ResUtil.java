/*
 * Resolves drawable ids by reflection on the generated R class of a package, through one shared
 * instance.
 */
package syrenix.studio.game.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Looks up resource ids in the R class of one package. The instance is kept until Clear().
 */
public class ResUtil {
	public static final String Tag = "ResUtil";

	static ResUtil instance;

	final String packageName;

	ResUtil(String packageName) {
		this.packageName = packageName;
	}

	public static ResUtil getResofR(Context context) {
		return getResofR(context.getPackageName());
	}

	public static ResUtil getResofR(String packageName) {
		// Only the first call's package name counts: later calls with another name still get the
		// first instance until Clear().
		if (instance == null)
			instance = new ResUtil(packageName);
		return instance;
	}

	public static void Clear() {
		instance = null;
	}

	public int getDrawable(String name) {
		try {
			// Reads the static int field of the nested R$drawable class, e.g. cf_splash_next in
			// com.xw.txsg reads com.xw.txsg.R$drawable.cf_splash_next.
			return Class.forName(packageName + ".R$drawable").getField(name).getInt(null);
		} catch (Exception e) {
			Log.w(Tag, "no R.drawable." + name + " in " + packageName);
		}
		// -1 marks a missing class or field, so callers must check it before using the id.
		return -1;
	}
}
