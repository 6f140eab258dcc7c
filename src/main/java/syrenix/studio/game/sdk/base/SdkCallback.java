/*
 * Delivers SDK results to the game by calling UnitySendMessage on one GameObject, choosing the
 * receiving script method by result kind. Most results are a JSON object with a code and a message
 * under Constant's keys. Log events add an event name, and goto commands pass through as plain
 * text. Every message is logged under this class's tag before it is sent.
 */
package syrenix.studio.game.sdk.base;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's answers to the game's Unity GameObject, one method per callback.
 */
public class SdkCallback {
	public static final String Tag = "SdkCallback";
	/**
	 * Unity routes messages by object name, so the game's scene must hold a GameObject with
	 * exactly this name.
	 */
	public static final String GameObject = "SdkCallback";

	/**
	 * Each Method_ value must match a method on that GameObject's scripts; renaming one here stops
	 * its messages from arriving.
	 */
	public static final String Method_InitSdk = "OnInitSdkCallback";
	public static final String Method_Login = "OnLoginCallback";
	public static final String Method_Logout = "OnLogoutCallback";
	public static final String Method_Pay = "OnPayCallback";
	public static final String Method_EnterUI = "OnEnterUICallback";
	public static final String Method_ExitSdk = "OnExitSdkCallback";
	public static final String Method_LogMessage = "OnLogMessageCallback";
	public static final String Method_Goto = "OnCallGoto";

	static void send(String method, String message) {
		Log.i(Tag, method + " " + message);
		UnityPlayer.UnitySendMessage(GameObject, method, message);
	}

	/**
	 * If the JSON cannot be built, the error is logged and nothing is sent, so the game gets no
	 * callback at all for that result.
	 */
	static void sendCode(String method, int code, String msg) {
		try {
			JSONObject json = new JSONObject();
			json.put(Constant.Tag_Code, code);
			// A null msg leaves the message key out, since JSONObject.put with a null value
			// removes the key.
			json.put(Constant.Tag_Msg, msg);
			send(method, json.toString());
		} catch (JSONException e) {
			Log.e(Tag, method, e);
		}
	}

	public static void doInitSdkCallback(int code, String msg) {
		sendCode(Method_InitSdk, code, msg);
	}

	public static void doLoginCallback(int code, String msg) {
		sendCode(Method_Login, code, msg);
	}

	public static void doLogoutCallback(int code, String msg) {
		sendCode(Method_Logout, code, msg);
	}

	public static void doPayCallback(int code, String msg) {
		sendCode(Method_Pay, code, msg);
	}

	public static void doEnterUICallback(int code, String msg) {
		sendCode(Method_EnterUI, code, msg);
	}

	public static void doExitSdkCallback(int code, String msg) {
		sendCode(Method_ExitSdk, code, msg);
	}

	public static void doLogMessageCallbak(int code, String eventName, String message) {
		try {
			JSONObject json = new JSONObject();
			json.put(Constant.Tag_Code, code);
			json.put(Constant.Tag_LogEventName, eventName);
			json.put(Constant.Tag_LogMessage, message);
			send(Method_LogMessage, json.toString());
		} catch (JSONException e) {
			Log.e(Tag, Method_LogMessage, e);
		}
	}

	// The pay command goes to the game as it is, for the game to go to.
	public static void doCallGoto(String cmd) {
		send(Method_Goto, cmd);
	}
}
