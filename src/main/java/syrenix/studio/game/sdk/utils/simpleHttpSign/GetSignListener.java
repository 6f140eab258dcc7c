/*
 * Receives the sign string that a GetSignTask request got from the server.
 */
package syrenix.studio.game.sdk.utils.simpleHttpSign;

public interface GetSignListener {
	void onGotSign(String sign);
}
