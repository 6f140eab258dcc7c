/*
 * Receives the outcome of an SdkHttpTask on the main thread: either a response or a cancellation.
 */
package syrenix.studio.game.sdk.http;

public interface SdkHttpListener {
	// The response body, or null when the request failed.
	void onResponse(String response);

	void onCancelled();
}
