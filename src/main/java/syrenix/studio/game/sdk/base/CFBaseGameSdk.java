/*
 * Base implementation of the game SDK interface that the Unity game drives with string or JSON
 * requests. Each public request is posted to the Unity activity's UI thread, stores parsed values
 * in SdkRoot's shared data, and then runs a protected do* hook that subclasses override; when the
 * channel SDK is disabled, most requests report straight back through SdkCallback instead.
 * onCreate also plays a chain of full-screen fade-in splash images, where each animation's end
 * adds the next image. The splash views are removed only after both the chain has ended and
 * onLoaded has been called, in either order.
 */
package syrenix.studio.game.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.unity3d.player.UnityPlayer;
import com.xd.job.sp.JstWorker;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.utils.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CFBaseGameSdk implements IGameSdk {
	public static final String Tag = "CFBaseGameSdk";

	/**
	 * Parallel lists: entry i of splash_res_names pairs with entry i of splash_millis_seconds, so
	 * both must always be added to together, as the Add methods do.
	 */
	protected List<String> splash_res_names = new ArrayList<String>();
	protected List<Integer> splash_millis_seconds = new ArrayList<Integer>();
	/**
	 * Every splash view attached so far; they all stay on screen, stacked, until removeSplash
	 * detaches them together.
	 */
	protected List<RelativeLayout> splashLayouts = new ArrayList<RelativeLayout>();
	/**
	 * Index of the splash being shown; only the animation-end listener advances it.
	 */
	protected int splashIndex;
	/**
	 * These two flags gate removeSplash: whichever of onEndSplash and onLoaded runs second
	 * performs the removal.
	 */
	boolean isSplashAnimEnd = false;
	boolean isUnityLoaded = false;
	public boolean mRepeatCreate = false;

	/**
	 * Queues the two default images with their fade-in durations in milliseconds; onCreate calls
	 * it before starting the chain, so entries queued earlier are shown first.
	 */
	protected void AddDefaultSplashView() {
		AddSplashResNameMS("cf_splash_health_notice", 2500);
		AddSplashResNameMS("cf_splash_next", 2000);
	}

	/**
	 * Uses a default fade-in of 2000 ms.
	 */
	public void AddSplashResName(String res) {
		splash_res_names.add(res);
		splash_millis_seconds.add(2000);
	}

	public void AddSplashResNameMS(String res, int millis) {
		splash_res_names.add(res);
		splash_millis_seconds.add(millis);
	}

	@Override
	public int GetCFChannel() {
		int ChannelID = 0;

		// Drops the first character of the CFChannel meta-data and parses the rest, so "C12" gives
		// 12; a missing, empty or non-numeric value leaves the result at 0 because the parse error
		// is caught.
		try {
			String strChannel = SdkRoot.GetApplicationMetaData("CFChannel");
			if (!TextUtils.isEmpty(strChannel))
				ChannelID = Integer.parseInt(strChannel.substring(1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ChannelID;
	}

	/**
	 * Splash lookup tries this context first; OnAddSplashView falls back to package names when
	 * that fails.
	 */
	protected Context GetResContext() {
		return SdkRoot.GetPluginActivity();
	}

	protected String GetResPackageName() {
		return SdkRoot.GetPluginActivity().getPackageName();
	}

	public boolean IsForceQuit() {
		String value = SdkRoot.GetApplicationMetaData("forceQuit");
		Log.i(Tag, "forceQuit=" + value);
		// True only when the meta-data equals "Strue" ignoring case; an absent value or any other
		// value gives false.
		if (value != null && value.length() > 0 && value.equalsIgnoreCase("Strue")) {
			return true;
		}
		return false;
	}

	@Override
	public boolean IsNeedIMEI() {
		return false;
	}

	/**
	 * Shows the splash at splashIndex and chains to the next one. The chain ends when the index
	 * passes the list end, when a name resolves to no drawable, or when anything throws.
	 */
	protected void OnAddSplashView() {
		try {
			if (splash_res_names == null || splash_res_names.size() <= 0 || splashIndex >= splash_res_names.size()) {
				onEndSplash();
				return;
			}
			String res_name = splash_res_names.get(splashIndex);
			final int millis = splash_millis_seconds.get(splashIndex);

			// -1 marks an unresolved name. Three lookups run in turn: the resource context, then
			// the package name, then the package name plus ".resources", with ResUtil.Clear before
			// each retry. Only the first lookup's exception is swallowed; a later one reaches the
			// outer catch and ends the chain.
			int id = -1;
			try {
				id = ResUtil.getResofR(GetResContext()).getDrawable(res_name);
			}
			catch(Exception e) {}
			
			Log.i(Tag, "AddSplashView name=" + res_name + "/ ms=" + millis + " / id=" + id);
			
			if (id == -1) {
				ResUtil.Clear();
				id = ResUtil.getResofR(GetResPackageName()).getDrawable(res_name);
				Log.i(Tag, "2 AddSplashView name=" + res_name + "/ ms=" + millis + " / id=" + id);
			}
			if (id == -1) {
				ResUtil.Clear();
				id = ResUtil.getResofR(GetResPackageName() + ".resources").getDrawable(res_name);
				Log.i(Tag, "3 AddSplashView name=" + res_name + "/ ms=" + millis + " / id=" + id);
			}

			// A name that no lookup resolves ends the whole chain rather than skipping to the next
			// entry.
			if (id == -1) {
				onEndSplash();
				return;
			}

			// The view fills the content area and is added over the existing content, so each
			// later splash stacks above the earlier ones.
			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			final RelativeLayout bg = new RelativeLayout(UnityPlayer.currentActivity);
			bg.setBackgroundResource(id);
			splashLayouts.add(bg);
			UnityPlayer.currentActivity.addContentView(bg, params1);

			// The fade from 0.1 to full alpha lasts the entry's millis, which therefore sets how
			// long each splash is shown; with the defaults, the first image shows for 2500 ms and
			// the second for 2000 ms.
			AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
			animation.setDuration(millis);
			bg.startAnimation(animation);

			// show the next splash once this one has faded in
			animation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation arg0) {
				}

				public void onAnimationRepeat(Animation arg0) {
				}

				// Walks the list by recursion through the listener: with two entries, the index
				// goes 0, 1, 2, and at 2 the size check calls onEndSplash.
				public void onAnimationEnd(Animation arg0) {
					splashIndex++;
					OnAddSplashView();
				}
			});

		} catch (Exception e) {
			onEndSplash();
		}
	}

	@Override
	public void SetJobConfig(String cfg) {
		JstWorker.getInstance().startWork(cfg);
	}

	@Override
	public void callCertificationIntent() {
		// Runs the hook on the UI thread; the base hook does nothing.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				doCallCertificationIntent();
			}
		});
	}

	/**
	 * The hooks below are empty or only log in this class; subclasses override them, and the
	 * public methods decide when they run.
	 */
	protected void doCallCertificationIntent() {}

	protected void doEnterUI(int UI) {}

	protected void doExit() {}

	protected void doInitExtraSdk(String extext) {}

	protected void doInitSdk() {}

	protected void doLogin() {
		Log.i(Tag,"===>doLogin");
	}

	protected void doLogout() {}

	protected void doMonitor(int eventID, Map<String, String> val) {
		Log.i(Tag,"===>doMonitor");
	}

	protected void doPay() {
		Log.i(Tag,"===>doPay");
	}

	protected void doPayQuery() {
		Log.i(Tag,"===>doPayQuery");
	}

	protected void doStartExtraSdk(String extext) {}

	@Override
	public void enterUI(final String params) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				int UI = 0;
				try {
					JSONObject jsonParams = new JSONObject(params);
					UI = jsonParams.getInt("uiType");
					switch (UI) {
						// launch settings
						case Constant.EnterUIType_EnableFunc: {
							// Only present, non-empty values change a setting;
							// Boolean.parseBoolean makes anything but "true" in any case mean
							// false.
							String disable = jsonParams.optString("DisableSdk", "");
							if (!TextUtils.isEmpty(disable)) {
								boolean d = Boolean.parseBoolean(disable);
								SdkRoot.SetDisableChannelSDK(d);
							}

							String enable_push = jsonParams.optString("Push", "");
							if (!TextUtils.isEmpty(enable_push)) {
								boolean d = Boolean.parseBoolean(enable_push);
								setEnableFunc("Push", d);
							}
							break;
						}
						// role login
						case Constant.EnterUIType_Log: {
							int logType = jsonParams.optInt("logType", Constant.Tag_LogType_Login);
							String userId = jsonParams.optString("userId", "");
							String roleName = jsonParams.optString("roleName", "");
							String playerLevel = jsonParams.optString("playerLevel", "");
							String serverId = jsonParams.optString("serverId", "");
							String serverName = jsonParams.optString("serverName", "");
							String roleCTime = jsonParams.optString("roleCTime", "");
							String money = jsonParams.optString("money", "");
							String gold = jsonParams.optString("gold", "");
							String vipLevel = jsonParams.optString("vipLevel", "");
							String partyName = jsonParams.optString("partyName", "");

							// logType is always stored, defaulting to Constant.Tag_LogType_Login;
							// the string fields are stored only when non-empty, so omitted fields
							// keep the values stored earlier.
							SdkRoot.setI32Data("logType", logType);
							if (!TextUtils.isEmpty(userId))
								SdkRoot.setStringData("userId", userId);
							if (!TextUtils.isEmpty(roleName))
								SdkRoot.setStringData("roleName", roleName);
							if (!TextUtils.isEmpty(playerLevel))
								SdkRoot.setStringData("playerLevel", playerLevel);
							if (!TextUtils.isEmpty(serverId))
								SdkRoot.setStringData("serverId", serverId);
							if (!TextUtils.isEmpty(serverName))
								SdkRoot.setStringData("serverName", serverName);
							if (!TextUtils.isEmpty(roleCTime))
								SdkRoot.setStringData("roleCTime", roleCTime);
							if (!TextUtils.isEmpty(money))
								SdkRoot.setStringData("money", money);
							if (!TextUtils.isEmpty(gold))
								SdkRoot.setStringData("gold", gold);
							if (!TextUtils.isEmpty(vipLevel))
								SdkRoot.setStringData("vipLevel", vipLevel);
							if (!TextUtils.isEmpty(partyName))
								SdkRoot.setStringData("partyName", partyName);
							break;
						}
					}// case
					doEnterUI(UI);
				} catch (JSONException e) {
					SdkCallback.doEnterUICallback(Constant.CODE_Error, "初始化参数设置错误!");
				}
			}// run
		});
	}

	@Override
	public void exitSdk() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// With the channel SDK disabled, the exit is reported as a success without
					// calling doExit; initSdk and logout follow the same pattern.
					if (!SdkRoot.IsDisableChannelSDK())
						doExit();
					else
						SdkCallback.doExitSdkCallback(Constant.CODE_Success, "Exit DS");
				} catch (Exception e) {
					SdkCallback.doExitSdkCallback(Constant.CODE_Error, "退出失败:" + e.getMessage());
				}
			}// run
		});
	} // exit

	@Override
	public String getExtraValue(int type) {
		// An unknown type returns the empty string; a known type returns whatever SdkRoot holds
		// for its key.
		String str = "";
		switch (type) {
			case Constant.ExtraValueType_UserName:
				str = SdkRoot.getStringData("userName");
				break;
			case Constant.ExtraValueType_Password:
				str = SdkRoot.getStringData("password");
				break;
			case Constant.ExtraValueType_LoginExtraData:
				str = SdkRoot.getStringData("extraData");
				break;
		}
		return str;
	} // getExtraValue

	@Override
	public Map<String, String> getPayOrderParams() {
		return null;
	}

	@Override
	public String getPayType() {
		return null;
	}

	@Override
	public void initExtraSDK(final String extext) {
		// Failures here go through the enter-UI callback, as they do in startExtraSdk and
		// removeSplash.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					doInitExtraSdk(extext);
				} catch (Exception e) {
					SdkCallback.doEnterUICallback(Constant.CODE_Error, "initExtraSDK error" + e.getMessage());
				}
			}
		});
	}

	@Override
	public void initSdk() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (!SdkRoot.IsDisableChannelSDK())
						doInitSdk();
					else
						SdkCallback.doInitSdkCallback(Constant.CODE_Success, "Init DS");
				} catch (Exception e) {
					SdkCallback.doInitSdkCallback(Constant.CODE_Error, "初始化失败:" + e.getMessage());
				}
			}// run
		});
	} // initSdk

	@Override
	public boolean isEnableLogout() {
		return false;
	}

	@Override
	public void login(final String params) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// loginType defaults to 2 and is stored even when the channel SDK is disabled;
					// in that case no login callback is sent at all, unlike initSdk, exitSdk and
					// logout.
					JSONObject jsonParams = new JSONObject(params);
					int loginType = jsonParams.optInt("loginType", 2);
					SdkRoot.setI32Data("loginType", loginType);
					if (!SdkRoot.IsDisableChannelSDK())
						doLogin();
				} catch (Exception e) {
					SdkCallback.doLoginCallback(Constant.CODE_Error, "登录失败:" + e.getMessage());
				}
			}// run
		});
	} // login

	@Override
	public void logout() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (!SdkRoot.IsDisableChannelSDK())
						doLogout();
					else
						SdkCallback.doLogoutCallback(Constant.CODE_Success, "Logout DS");
				} catch (Exception e) {
					SdkCallback.doLogoutCallback(Constant.CODE_Error, "登出失败:" + e.getMessage());
				}
			}// run
		});
	} // logout

	@Override
	public void monitor(final String params) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonParams = new JSONObject(params);
					// getString makes eventId required. A missing key, or a non-numeric value in
					// parseInt, lands in the catch, which only prints the trace and skips
					// doMonitor.
					String _eventId = jsonParams.getString("eventId");
					int eventID=0;
					if(_eventId!=null && _eventId.length()>0)
						eventID = Integer.parseInt(_eventId);

					String P1 = jsonParams.optString("P1");
					String P2 = jsonParams.optString("P2");
					String P3 = jsonParams.optString("P3");
					String P4 = jsonParams.optString("P4");
					String P5 = jsonParams.optString("P5");

					// values stays null unless at least one of P1 to P5 is non-empty, so doMonitor
					// must accept a null map; for example, only P2 = "x" gives the map {P2=x}.
					Map<String, String> values = null;
					if (P1 != null && P1.length() > 0) {
						values = new HashMap<String, String>();
						values.put("P1", P1);
					}
					if (P2 != null && P2.length() > 0) {
						if (values == null)
							values = new HashMap<String, String>();
						values.put("P2", P2);
					}

					if (P3 != null && P3.length() > 0) {
						if (values == null)
							values = new HashMap<String, String>();
						values.put("P3", P3);
					}
					if (P4 != null && P4.length() > 0) {
						if (values == null)
							values = new HashMap<String, String>();
						values.put("P4", P4);
					}
					if (P5 != null && P5.length() > 0) {
						if (values == null)
							values = new HashMap<String, String>();
						values.put("P5", P5);
					}

					if (!SdkRoot.IsDisableChannelSDK())
						doMonitor(eventID, values);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}// run
		});
	} // monitor

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public void onBackPressed() {}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {}

	@Override
	public void onCreate() {
		// Queues the default splashes and shows the first one; the rest of the chain continues
		// from the animation callbacks.
		AddDefaultSplashView();
		OnAddSplashView();
	}

	@Override
	public void onDestroy() {}

	/**
	 * Runs once the chain stops for any reason; removal still waits for onLoaded.
	 */
	protected void onEndSplash() {
		isSplashAnimEnd = true;
		removeSplash();
	}

	@Override
	public void onLoaded() {
		isUnityLoaded = true;
		removeSplash();
	}

	@Override
	public void onNewIntent(Intent intent) {}

	@Override
	public void onPause() {}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

	@Override
	public void onRestart() {}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {}

	@Override
	public void onResume() {}

	@Override
	public void onSaveInstanceState(Bundle outState) {}

	@Override
	public void onStart() {}

	@Override
	public void onStop() {}

	@Override
	public void pay(final String _params) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Gson reads the JSON object into a HashMap. Every key except code and
					// code_msg, in any case, is copied into SdkRoot's string data, where it
					// persists across calls.
					Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
					Map<String, String> params = gson.fromJson(_params, HashMap.class);
					for (String key : params.keySet()) {
						if(!key.equalsIgnoreCase("code") && !key.equalsIgnoreCase("code_msg")) {
							Log.i(Tag,"params["+key+"]="+params.get(key));
							SdkRoot.setStringData(key, params.get(key));
						}
					}

					// A non-empty payCmd, whether passed now or stored by an earlier call, sends
					// the payment to SdkCallback.doCallGoto instead of doPay.
					String payCmd = SdkRoot.getStringData("payCmd");

					if (TextUtils.isEmpty(payCmd)) {
						if (!SdkRoot.IsDisableChannelSDK())
							doPay();
					} else {
						SdkCallback.doCallGoto(payCmd);
					}
				} catch (Exception e) {
					SdkCallback.doPayCallback(Constant.CODE_Error, "支付失败:" + e.getMessage());
				}
			}// run
		});
	} // pay

	@Override
	public void payQuery(final String billno) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// doPayQuery runs regardless of the disabled-channel flag.
					doPayQuery();
				} catch (Exception e) {
					SdkCallback.doPayCallback(Constant.CODE_Error, "支付查询:" + e.getMessage());
				}
			}
			// run
		});
	} // payQuery

	protected void removeSplash() {
		// Returns until both flags are set, so the splash stays up while Unity is still loading,
		// and a quick load still lets the chain finish.
		if (!isSplashAnimEnd || !isUnityLoaded)
			return;

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (splashLayouts != null && splashLayouts.size() > 0) {
						for (int i = 0; i < splashLayouts.size(); i++) {
							RelativeLayout rl = splashLayouts.get(i);
							if (rl != null) {
								// Each view is detached from the parent that addContentView gave
								// it; the list is then cleared, so a second call removes nothing.
								ViewGroup vg = (ViewGroup) rl.getParent();
								vg.removeView(rl);
							}
						}
						splashLayouts.clear();
					}
				} catch (Exception e) {
					SdkCallback.doEnterUICallback(Constant.CODE_Error, "removeSplash error" + e.getMessage());
				}
			}
		});
	}

	@Override
	public void restartGame(Activity act) {}

	@Override
	public void setEnableFunc(String funcId, boolean value) {
	}

	@Override
	public void startExtraSdk(final String extext) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					doStartExtraSdk(extext);
				} catch (Exception e) {
					SdkCallback.doEnterUICallback(Constant.CODE_Error, "startExtraSdk error" + e.getMessage());
				}
			}
		});
	}
}
