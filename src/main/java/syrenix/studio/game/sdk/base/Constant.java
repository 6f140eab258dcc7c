/*
 * Shared compile-time constants for the game SDK layer. They cover Chinese result messages shown
 * to the user, integer result and event codes, string keys for JSON and map payloads, server
 * endpoints and option values. Nothing here has behaviour. Callers compare codes and look up
 * entries by these keys, so changing a value changes what every producer and consumer of a payload
 * must agree on. Every field is static final with a constant initialiser, so javac copies the
 * values into each class that uses them, and those classes must be recompiled after any edit here.
 */
package syrenix.studio.game.sdk.base;

public class Constant {
    /**
     * A fixed identifier string that is sent or compared wherever Game_ID is used. Keep it exactly
     * as written, since a change is seen by every caller.
     */
    public static final String Game_ID = "cf-8";
    // 初始化预读取Str
    public static final String MSG_Init_Success = "初始化成功";
    public static final String MSG_Init_Error = "初始化失败";
    // 登录
    public static final String MSG_Relogin_Success = "切换账号成功";
    public static final String MSG_Relogin_Error = "账号过期需要重新登录";
    public static final String MSG_Login_Success = "登录成功";
    public static final String MSG_Login_Error = "登录失败";
    public static final String MSG_Login_Cancel = "取消登录";
    public static final String MSG_Login_Unknow = "登录错误";
    // 退出
    public static final String MSG_Exit_Error = "退出失败";
    public static final String MSG_Exit_Success = "退出成功";
    // 注销
    public static final String MSG_Logout_Success = "登出成功";
    public static final String MSG_Logout_Error = "登出失败";
    public static final String MSG_Logout_Cancel = "取消登出";
    // 支付
    public static final String MSG_Pay_Success = "支付成功";
    public static final String MSG_Pay_Error = "支付失败";
    public static final String MSG_Pay_Cancel = "取消支付";
    /**
     * Unlike the other pay messages, this one says the order was already submitted and only the
     * outcome is unknown. It should not be used as a plain failure message.
     */
    public static final String MSG_Pay_Unknow = "订单已经提交,支付结果未知";

    /**
     * The result codes are offsets from CODE_Success, so they stay one contiguous run: Success 10,
     * Cancel 11, Error 12, Exit 13, Unknow 14, ReLogin 15, QuickLoginFail 16. Changing the base
     * shifts all seven together. CODE_SuccessExtraData is a literal 100 outside the run and does
     * not move with the base.
     */
    public static final int CODE_Success = 10;
    public static final int CODE_Cancel = CODE_Success + 1;
    public static final int CODE_Error = CODE_Success + 2;
    public static final int CODE_Exit = CODE_Success + 3;
    public static final int CODE_Unknow = CODE_Success + 4;
    public static final int CODE_ReLogin = CODE_Success + 5;
    public static final int CODE_QuickLoginFail = CODE_Success + 6;
    public static final int CODE_SuccessExtraData = 100;

    /**
     * Keys for one log record: an event name, a type taken from the Tag_LogType_ values below, and
     * a message.
     */
    public static final String Tag_LogEventName = "eventName";
    public static final String Tag_LogType = "logType";
    public static final String Tag_LogMessage = "message";


    /**
     * Values stored under Tag_LogType: 1 for login, 2 for role creation, 3 for level-up and 4 for
     * exit. Adding a type needs a number that is not yet taken.
     */
    public static final int Tag_LogType_Login = 1;
    public static final int Tag_LogType_CreateRole = 2;
    public static final int Tag_LogType_LevelUp = 3;
    public static final int Tag_LogType_Exit = 4;

    /**
     * Tag_Code and JSON_TAG_Code are both the string code, so either name reads or writes the same
     * entry.
     */
    public static final String Tag_Msg = "smsg";
    public static final String Tag_Code = "code";

    public static final String JSON_TAG_Code = "code";
    public static final String JSON_TAG_Data = "data";
    //登录的数据标签
    public static final String JSON_TAG_UseSdkLogin = "UseSdkLogin";
    // 是否使用Sdk退出界面
    public static final String JSON_TAG_UseSdkExitUI = "UseSdkExitUI";
    //是否使用Sdk监控
    public static final String JSON_TAG_UseSdkMonitor = "UseSdkMonitor";
    /**
     * JSON_TAG_PayType and TAG_PayType differ only in the case of the first letter, and so do
     * JSON_TAG_Publisher and TAG_Publisher. String keys compare case-sensitively, so each pair
     * names two separate entries, and a lookup with one misses a value stored under the other.
     */
    public static final String JSON_TAG_PayType = "PayType";
    public static final String JSON_TAG_LoginType = "LoginType";
    public static final String JSON_TAG_EnableLogoutout = "EnableLogout";
    public static final String JSON_TAG_LoginRequestType = "LoginReqType";
    public static final String JSON_TAG_SdkType = "sdkType";
    public static final String JSON_TAG_Publisher = "Publisher";
    public static final String JSON_TAG_ClientType = "ClientType";
    public static final String JSON_TAG_GValue = "value";
    public static final String JSON_TAG_Gid = "gid";
    public static final String JSON_TAG_CallbackType = "callbackType";

    //PayOrder data
    public static final String TAG_PayCmd = "payCmd";
    /**
     * Keys for the pay-order payload. Besides the order and notify URLs, the payload also carries
     * a signature and a trade number.
     */
    public static final String TAG_PayNotifyUrl = "payNotifyUrl";
    public static final String TAG_PayOrderUrl = "payOrderUrl";
    public static final String TAG_PaySign = "paySign";
    public static final String TAG_TradeNo = "tradeNo";
    public static final String TAG_PayType = "payType";
    public static final String TAG_Publisher = "publisher";

    /**
     * Product and amount keys that sit in the same payload as the pay-order keys above.
     */
    public static final String TAG_ProductId = "productId";
    public static final String TAG_ProductCount = "productCount";
    public static final String TAG_ProductName = "productName";
    public static final String TAG_ProductDesc = "productDesc";
    public static final String TAG_Amount = "amount";
    public static final String TAG_GoodsId = "goodsId";
    public static final String TAG_ShopId = "shopId";

    public static final String TAG_EnterUIType = "uiType";

    public static final String TAG_OAID = "Oaid";
    public static final String TAG_LoginType = "loginType";
    public static final String TAG_DeviceId = "deviceId";

    // 角色信息
    public static final String Tag_Account = "account";
    public static final String Tag_Password = "password";
    public static final String Tag_ExtraData = "extraData";
    public static final String Tag_ServerId = "serverId";
    public static final String Tag_ServerName = "serverName";
    public static final String Tag_PlayerLevel = "playerLevel";
    public static final String Tag_RoleName = "roleName";
    public static final String Tag_PartyName = "partyName";
    public static final String Tag_UserId = "userId";
    public static final String Tag_UserName = "userName";
    public static final String Tag_AccountName = "accountName";
    public static final String Tag_Money = "money";
    public static final String Tag_Gold = "gold";
    public static final String Tag_VipLevel = "vipLevel";
    public static final String Tag_RoleCreateTime = "roleCTime";

    /**
     * Keys for tokens, channel, version and package data. Tag_PayVersion is meant to carry
     * PayVersionValue, defined further down.
     */
    public static final String Tag_PayToken = "payToken";
    public static final String Tag_OpenUserId = "openId";
    public static final String Tag_OpenToken = "openToken";
    public static final String Tag_Channel = "CFChannel";
    public static final String Tag_PayVersion = "payVersion";
    public static final String Tag_GameId = "gameId";
    public static final String Tag_PayExtra = "payExtra";
    public static final String Tag_PackageName = "packageName";
    public static final String Tag_Disabled = "disabled";
    public static final String Tag_Enabled = "enabled";
    //强制开启Bugly
    public static final String Tag_EnableBugly = "EnableBugly";
    //拦截Uncaught异常
    public static final String Tag_EnableUncaughtException = "EnableUncaughtException";
    /**
     * The two keys here are upper-case with underscores, unlike most keys in this class. Look them
     * up by their exact value.
     */
    public static final String Tag_BuglyId = "BUGLY_APPID";
    public static final String Tag_Bugly_Debug = "BUGLY_ENABLE_DEBUG";
    public static final String Tag_QueryVerifiedInfo = "queryVerifiedInfo";
    public static final String Tag_SendUserInfoUrl = "sendUserInfoUrl";

    //package assets and hash info
    public static final String Tag_PackageAssets = "assets";
    public static final String Tag_PackageHash = "hash";
    //Function
    public static final String Tag_Func_DisableSDK = "DisableSdk";
    public static final String Tag_Func_Push = "Push";

    /**
     * The endpoints are fixed strings and are not read from configuration, so moving a server
     * means editing these values and rebuilding every class that uses them.
     */
    public static final String URL_PayOrder = "http://pay.sdk.example/servlet/OrderServlet";
    public static final String URL_SendUserInfo = "http://pay.sdk.example/servlet/UserCenterServlet";
    public static final String URL_Upload = "http://files.sdk.example/servlet/FileUpLoad";

    /**
     * Type codes 101 to 103 name values such as the user name, password and login extra data. They
     * do not overlap the result codes (10 to 16) or the monitor events (100 to 220).
     */
    public static final int ExtraValueType_UserName = 101;
    public static final int ExtraValueType_Password = 102;
    public static final int ExtraValueType_LoginExtraData = 103;

    public static final String PayVersionValue = "1.0.3";//支付接口版本

    /**
     * Only 5, 6 and 9 are defined as login types here. The numbers between them have no name in
     * this class.
     */
    public static final int LoginType_QQ = 5;
    public static final int LoginType_WX = 6;

    public static final int LoginType_YSDK_Refresh = 9;

    /**
     * UI entry codes run from 1000 to 1008, with 1003 and 1004 left undefined. EnableFunc stands
     * alone at 2000, apart from that range.
     */
    public static final int EnterUIType_Log = 1000;
    public static final int EnterUIType_UserCenter = 1001;
    public static final int EnterUIType_Toolbar = 1002;
    public static final int EnterUIType_ChangeAccount = 1005;
    //启动实名制注册界面
    public static final int EnterUIType_RealNameRegist = 1006;
    //实名制查询接口
    public static final int EnterUIType_AntiAddictionQuery = 1007;
    public static final int EnterUIType_PayQuery = 1008;
    public static final int EnterUIType_EnableFunc = 2000;

    /**
     * Screen events are sent under the key se with values 1 to 4: user present, screen on, screen
     * off and home press.
     */
    public static final String JSON_Tag_ScreenEvent = "se";
    public static final int ScreenEvent_UserPresent = 1;
    public static final int ScreenEvent_ScreenOn = 2;
    public static final int ScreenEvent_ScreenOff = 3;
    public static final int ScreenEvent_HomePress = 4;

    public static final String Tag_CodeMsg = "code_msg";


    public static final String JSON_Tag_RealNameStatus = "realNameStatus";
    public static final String JSON_Tag_Minor = "minor";


    public static final String Path_Enc = "abs/3090a4f942b4ee54e9c653cf887cfc5e.bytes";

    public static final String Tag_Tag = "tag";
    public static final String Tag_Encryption = "encryption";

    //Monitor 参数相关
    public static final String MonitorEventId = "eventId";
    /**
     * Monitor event ids are derived from MonitorEvent_OpenApp (100). Setup is 101, UpdateRes 102,
     * AccountRegist 110, AccountLogin 111, EnterGameServ 200, UpgradeLevel 201, ChargeRequest 210,
     * ChargeCancel 211, ChargeError 212, ChargeSucc 213 and Reward 220. Changing the base moves
     * every id, and ids on separate chains must keep their gaps so they do not collide.
     */
    public static final int MonitorEvent_OpenApp = 100;
    public static final int MonitorEvent_Setup = MonitorEvent_OpenApp + 1;
    public static final int MonitorEvent_UpdateRes = MonitorEvent_OpenApp + 2;
    public static final int MonitorEvent_EnterGameServ = MonitorEvent_OpenApp + 100;
    public static final int MonitorEvent_UpgradeLevel = MonitorEvent_EnterGameServ + 1;
    public static final int MonitorEvent_AccountRegist = MonitorEvent_OpenApp + 10;
    public static final int MonitorEvent_AccountLogin = MonitorEvent_AccountRegist + 1;
    public static final int MonitorEvent_ChargeRequest = MonitorEvent_EnterGameServ + 10;
    public static final int MonitorEvent_ChargeCancel = MonitorEvent_ChargeRequest + 1;
    public static final int MonitorEvent_ChargeError = MonitorEvent_ChargeRequest + 2;
    public static final int MonitorEvent_ChargeSucc = MonitorEvent_ChargeRequest + 3;
    public static final int MonitorEvent_Reward = MonitorEvent_ChargeRequest + 10;


    /**
     * Up to five extra monitor parameters, carried under the keys P1 to P5 next to eventId.
     */
    public static final String MonitorEvent_Param1 = "P1";
    public static final String MonitorEvent_Param2 = "P2";
    public static final String MonitorEvent_Param3 = "P3";
    public static final String MonitorEvent_Param4 = "P4";
    public static final String MonitorEvent_Param5 = "P5";

    /**
     * A single value-lookup code (30001), set far outside every other numeric range in this class.
     */
    public static final int GET_VALUE_GeTui_CID = 30001;
}
