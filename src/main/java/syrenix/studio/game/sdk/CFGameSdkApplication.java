/*
 * Application subclass that forwards application lifecycle events to the HuoUnion SDK after each
 * super call. Its onCreate first sets up CFSApplicationAdapter, SdkRoot and crash reporting.
 */
package syrenix.studio.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.huosdk.huounion.sdk.HuoUnionApplication;
import com.huosdk.huounion.sdk.HuoUnionSDK;
import com.tencent.bugly.crashreport.CrashReport;

import syrenix.studio.game.sdk.base.CFSApplicationAdapter;

public class CFGameSdkApplication extends HuoUnionApplication {

    @Override
    public void onCreate() {
        // Adapter and SdkRoot setup run before super.onCreate, so both are ready before the base
        // application initializes.
        CFSApplicationAdapter.onCreate(this);
        SdkRoot.onInit(this);

        onInitCrashReport();

        super.onCreate();

        HuoUnionSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        HuoUnionSDK.getInstance().onAppTerminate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HuoUnionSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        HuoUnionSDK.getInstance().onConfigurationChanged(configuration);
    }

    public void onInitCrashReport() {
        // Crash reporting is skipped when SdkRoot reports Bugly as disabled for this context.
        if (SdkRoot.IsDisableBuglyBefore(this.getApplicationContext())) {
            return;
        }

        CrashReport.initCrashReport(this.getApplicationContext());
    }
}
