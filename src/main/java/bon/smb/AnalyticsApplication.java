/*
 * On process start, reports crashes through Crashlytics via Fabric and then initializes
 * GoogleAnalyticsService, on a MultiDexApplication base.
 */
package bon.smb;

import android.support.multidex.MultiDexApplication;

import bon.smb.GA.GoogleAnalyticsService;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class AnalyticsApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// 크래시로그 수집 (서버 주소 비교)
		if("http://mob.billing.example/".equals("http://mob.billing.example/")){
			Fabric.with(this, new Crashlytics());
		}
		GoogleAnalyticsService.initialize(this);
	}

}
