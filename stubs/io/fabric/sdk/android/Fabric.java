package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric (not served): records which kits the app starts; no report is sent.
 */
public class Fabric {

	public static Fabric with(Context context, Object... kits) {
		for (Object kit : kits)
			Log.i("Fabric", "kit " + kit.getClass().getName() + " for " + context.getPackageName());
		return new Fabric();
	}
}
