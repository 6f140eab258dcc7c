// Stand-in for the job library's worker. Nothing in the project shows how its config reads, so it
// only keeps and logs the config it is handed.
package com.xd.job.sp;

import android.util.Log;

public class JstWorker {
    public static final String Tag = "JstWorker";

    static final JstWorker instance = new JstWorker();

    String config;

    public static JstWorker getInstance() {
        return instance;
    }

    public void startWork(String cfg) {
        config = cfg;
        Log.i(Tag, "startWork " + cfg);
    }
}
