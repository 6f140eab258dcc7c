// Stand-in for the job library's service helper. Nothing in the project shows what its jobs are,
// so it only keeps and logs the application it is started with.
package com.xd.job.sp;

import android.app.Application;
import android.util.Log;

public class JobServiceHelper {
    public static final String Tag = "JobServiceHelper";

    static Application application;

    public static void Init(Application app) {
        application = app;
        Log.i(Tag, "Init " + app.getPackageName());
    }
}
