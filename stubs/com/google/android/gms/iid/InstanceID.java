package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for play-services-iid's InstanceID (not served): the token is made on this device,
 * once per sender and scope, and kept in the app's preferences.
 */
public class InstanceID {

	private final SharedPreferences mPrefs;

	private InstanceID(Context context) {
		mPrefs = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	public String getToken(String senderId, String scope, android.os.Bundle extras)
			throws IOException {
		String key = senderId + "|" + scope;
		String token = mPrefs.getString(key, null);
		if (token == null) {
			token = UUID.randomUUID().toString();
			mPrefs.edit().putString(key, token).commit();
		}
		return token;
	}
}
