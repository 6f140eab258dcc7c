package syrenix.studio.game.sdk.utils.simpleHttpSign;

import android.content.Context;
import android.util.Log;

import syrenix.studio.game.sdk.http.SdkHttpListener;
import syrenix.studio.game.sdk.http.SdkHttpTask;

public class GetSignTask {

    private static final String TAG = "GetSignTask";

    /**
     * Each instance holds its own task, so the one-request-at-a-time rule applies per instance,
     * not across instances.
     */
    private SdkHttpTask mSdkHttpTask;

    public static GetSignTask newInstance() {
        return new GetSignTask();
    }

    /**
     * Returns false when no task is held.
     */
    public boolean doCancel() {
        if (mSdkHttpTask != null) {
            return mSdkHttpTask.cancel(true);
        }
        return false;
    }

    public void doRequest(Context context, String url, String body, final GetSignListener listener) {

        // Only one request runs at a time; a pending one is cancelled first.
        if (mSdkHttpTask != null) {
            mSdkHttpTask.cancel(true);
        }

        final SdkHttpTask task = new SdkHttpTask(context);
        mSdkHttpTask = task;
        mSdkHttpTask.doPost(url, body, new SdkHttpListener() {

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "httpTask:::onResponse:::response=" + response);
                listener.onGotSign(response);
            }

            @Override
            public void onCancelled() {
                // Only cancellation of the held task clears the field; after a response the
                // finished task stays referenced. A task replaced by a newer request leaves it.
                if (mSdkHttpTask == task)
                    mSdkHttpTask = null;
            }
        });
    }



}
