/*
 * Forwards application lifecycle events to an optional handler class, found by name and called by
 * reflection, so the app runs whether or not that class is present. Every entry point goes through
 * invokeMethod, which loads the class once and caches each method it finds. onCreate also
 * initialises JobServiceHelper with the application and ignores any exception it throws.
 */
package syrenix.studio.game.sdk.base;

import android.app.Application;
import android.content.res.Configuration;

import com.xd.job.sp.JobServiceHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class CFSApplicationAdapter {
	public final static String HandlerClassName = "syrenix.studio.game.sdk.CFApplicationHandler";
	public final static String Method_onConfigurationChanged = "onConfigurationChanged";
	public final static String Method_onCreate = "onCreate";
	public final static String Method_onLowMemory = "onLowMemory";
	public final static String Method_onTerminate = "onTerminate";
	public final static String Method_GetNextAcivityClassName = "getNextActivityClassName";
	/**
	 * Loaded at most once; it stays null when the class is absent, and then every call returns
	 * null.
	 */
	static Class handlerClass;
	static boolean loadClassed = false;
	/**
	 * Cache keyed by method name alone; a name that is never found is not cached, so the
	 * declared-method scan repeats on every such call.
	 */
	static Map<String, Method> methods = new HashMap<String, Method>();

	public static String getNextActivityClassName() {
		Object ret = invokeMethod(Method_GetNextAcivityClassName, null);
		if (ret != null)
			return (String) ret;
		else
			return null;
	}

	// Calls a static method of the optional handler class by reflection, caching lookups.
	public static Object invokeMethod(String MethodName, Object arg) {
		if (!loadClassed) {
			loadClassed = true;
			try {
				handlerClass = Class.forName(HandlerClassName);
			} catch (ClassNotFoundException e) {
			}

		}

		if (handlerClass != null) {
			Method method;
			try {
				if (!methods.containsKey(MethodName)) {
					method = null;
					// A method matches by name and by taking one parameter when arg is given, or
					// none otherwise; the last match wins. Passing the class as receiver only
					// suits static methods.
					for (Method m : handlerClass.getDeclaredMethods())
						if (m.getName().equals(MethodName) && m.getParameterTypes().length == (arg != null ? 1 : 0))
							method = m;
					if (method != null) {
						methods.put(MethodName, method);
					}
				} else {
					method = methods.get(MethodName);
				}

				if (method != null) {
					method.setAccessible(true);
					if (arg != null) {
						return method.invoke(handlerClass, arg);
					} else {
						return method.invoke(handlerClass);
					}
				}
			} catch (Exception e) {
			}

		}
		// A missing class, a missing method or any reflection failure all return null.
		return null;
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		invokeMethod(Method_onConfigurationChanged, newConfig);
	}

	public static void onCreate(Application pApp) {
		invokeMethod(Method_onCreate, pApp);
		try {
			JobServiceHelper.Init(pApp);
		}catch(Exception e) {
		}
	}

	public static void onLowMemory() {
		invokeMethod(Method_onLowMemory, null);
	}

	public static void onTerminate() {
		invokeMethod(Method_onTerminate, null);
	}

}
