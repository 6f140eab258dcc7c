// Stand-in for the HuoUnion union SDK (a sign-in and billing service that is not available here).
package com.huosdk.huounion.sdk;

import android.app.Application;

public class HuoUnionApplication extends Application {
}
