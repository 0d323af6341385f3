package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for play-services-gcm's GcmListenerService (not served): a push message arrives as the
 * start intent's extras, "from" being the sender, and is handed to onMessageReceived.
 */
public abstract class GcmListenerService extends Service {

	public void onMessageReceived(String from, Bundle data) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getExtras() != null) {
			Bundle data = intent.getExtras();
			String from = data.getString("from");
			data.remove("from");
			onMessageReceived(from, data);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
