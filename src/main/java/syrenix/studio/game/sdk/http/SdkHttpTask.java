/*
 * Each instance runs one POST. doPost keeps the listener and starts doInBackground on AsyncTask's
 * shared thread pool, so requests from different tasks run in parallel. The body goes out
 * form-encoded as UTF-8, and the whole response is read into memory and decoded as UTF-8. On the
 * main thread, onPostExecute or, after a cancel, onCancelled reports to the listener.
 */
package syrenix.studio.game.sdk.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a body to a URL off the main thread and hands the response body to the listener on the
 * main thread.
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {
	public static final String Tag = "SdkHttpTask";
	/**
	 * Applies to connecting and to each read separately, so a slow response can take longer than
	 * 15 seconds in all.
	 */
	public static final int TimeoutMillis = 15000;

	private SdkHttpListener mListener;

	// The request needs no context; callers hand theirs in.
	public SdkHttpTask(Context context) {
	}

	public void doPost(String url, String body, SdkHttpListener listener) {
		mListener = listener;
		// AsyncTask runs a task only once, so a second doPost on the same instance throws
		// IllegalStateException.
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, body);
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(TimeoutMillis);
			conn.setReadTimeout(TimeoutMillis);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// A null body sends an empty POST.
			out.write(params[1] != null ? params[1].getBytes("UTF-8") : new byte[0]);
			out.close();

			// getInputStream throws for HTTP error statuses, which lands in the catch and reports
			// null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			// Stops early once cancelled; the partial body then goes nowhere, since AsyncTask
			// calls onCancelled instead of onPostExecute.
			while ((n = in.read(b)) > 0 && !isCancelled())
				buf.write(b, 0, n);
			in.close();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			Log.e(Tag, "post " + params[0], e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// A failed request reaches the listener as null, from doInBackground's catch.
		if (mListener != null)
			mListener.onResponse(response);
	}

	@Override
	protected void onCancelled() {
		if (mListener != null)
			mListener.onCancelled();
	}
}
