/*
 * Fetches a GCM registration token on the IntentService worker thread and reports progress through
 * local broadcasts. REGISTRATION_GENERATING is sent before the request, and REGISTRATION_COMPLETE
 * is sent afterward with the token under "Token".
 */
package bon.smb.push;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegistrationIntentService extends IntentService
{
	private static final String TAG = "RegistrationIntentService";

	public RegistrationIntentService()
	{
		super(TAG);
	}

	@SuppressLint("LongLogTag")
	@Override
	protected void onHandleIntent(Intent intent)
	{
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QuickstartPreferences.REGISTRATION_GENERATING));
		InstanceID instanceID = InstanceID.getInstance(this);
		String token = null;
		try
		{
			// Locking on the TAG string makes token requests in this process run one at a time.
			synchronized (TAG)
			{
				//GCM 을 위하여 등록한 senderId 와 수신 대역
				String default_senderId = "YOUR_GCM_SENDER_ID";
				String scope = "GCM";

				token = instanceID.getToken
					(default_senderId,
					scope,
					null);
				Log.i(TAG, "GCM Registration Token: " + token);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Sent in finally, so listeners get the completion broadcast even when the request
			// fails; in that case the Token extra is null.
			Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
			registrationComplete.putExtra("Token", token);
			LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
		}
	}
}
