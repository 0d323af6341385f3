package bon.smb.GA;

import android.app.Application;
import android.util.Log;

/**
 * Records the screens and events the app reports. No analytics SDK is bundled, so they go to the
 * log under the application's package name.
 */
public class GoogleAnalyticsService {

	public static final String TAG = "GoogleAnalytics";

	private static GoogleAnalyticsService mInstance;

	private String mAppName = "";

	public static void initialize(Application application) {
		get().mAppName = application.getPackageName();
	}

	/**
	 * Never null: the service is made on first use, even before initialize.
	 */
	public static synchronized GoogleAnalyticsService get() {
		if (mInstance == null) {
			mInstance = new GoogleAnalyticsService();
		}
		return mInstance;
	}

	public void sendAnalyticsScreen(String screenName) {
		Log.i(TAG, mAppName + " screen : " + screenName);
	}

	public void sendAnalyticsEvent(String category, String action) {
		Log.i(TAG, mAppName + " event : " + category + " / " + action);
	}
}
