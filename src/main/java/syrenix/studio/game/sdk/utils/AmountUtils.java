/*
 * Turns SdkRoot's stored amount string into a float after trimming, e.g. " 6.00 " gives 6.0.
 */
package syrenix.studio.game.sdk.utils;

import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.base.Constant;

public class AmountUtils {

	/**
	 * The amount pay() stored. A missing or non-numeric amount throws NumberFormatException.
	 */
	public static float GetFloatAmount() {
		return Float.parseFloat(SdkRoot.getStringData(Constant.TAG_Amount).trim());
	}
}
