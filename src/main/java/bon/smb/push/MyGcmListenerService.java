/*
 * Receives GCM push messages and turns them into a system notification. A message whose MsgType is
 * CANCEL switches off the named member's stored push setting and, only if that setting was on,
 * posts a notification with no tap action. Any other message is shown only when MemID matches the
 * most recently signed-in user, that user has push enabled, and, if a quiet window is set, the
 * current time falls outside it. sendNotification chooses the screen a tap opens and applies the
 * user's sound and vibration choices; it reads the manager field, which onMessageReceived sets
 * first.
 */
package bon.smb.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import bon.smb.R;
import bon.smb.activity.InvoiceViewActivity;
import bon.smb.activity.MainActivity;
import bon.smb.activity.SignInActivity;
import bon.smb.data.SignInHelper;
import bon.smb.data.UserManager;
import bon.smb.util.Utility;

import com.google.android.gms.gcm.GcmListenerService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 *	GCM 푸쉬 메시지를 수신하여 알림을 표시한다.
 */
public class MyGcmListenerService extends GcmListenerService
{
    private static final String TAG = "MyGcmListenerService";

	@Override
    public void onMessageReceived(String from, Bundle data)
	{
		Log.d(TAG, "onMessageReceived data: " + data);

		// A null bundle is only logged; no notification is posted.
		if(data == null)
		{
			Log.e(TAG, "\ub370\uc774\ud130 \uc5c6\uc74c");
		}
		else
		{
			// Set before either branch because sendNotification reads manager for the sound and
			// vibration settings.
			manager = UserManager.getManager(this);

			String msgType = data.getString("MsgType");
			// Matched case-insensitively, so "cancel" also triggers the reset.
			if(CANCEL.equalsIgnoreCase(msgType))
			{
				Log.e(TAG, "\ub2e4\ub978 \uae30\uae30\uc5d0\uc11c \ud478\uc26c \uc124\uc815\ub418\uc5b4 \ud478\uc26c \uc124\uc815\uc774 \ud574\uc9c0\ub428.");

				String memID = data.getString("MemID");

				// The in-memory signed-in user map is used when its userId matches memID ignoring
				// case; otherwise the map saved under memID is loaded.
				HashMap<String, String> recentUserMap = manager.getLoggingUser();
				HashMap<String, String> userMap = null;
				if(recentUserMap != null && memID.equalsIgnoreCase(recentUserMap.get("userId")))
				{
					userMap = recentUserMap;
				}
				else
				{
					userMap = manager.getMapValueFromPreference(memID);
				}

				boolean changeSettingFlag = false;
				if(userMap != null)
				{
					String pushSetting = userMap.get("pushOn");
					if("Y".equals(pushSetting))
					{
						// push 설정 해제
						userMap.put("pushOn", "N");
						// Saved under memID, so the change persists even when the map came from
						// the signed-in user.
						manager.saveMapValueToPreference(memID, userMap);
						changeSettingFlag = true;
					}
					else
					{
						Log.e(TAG, "\uc774\ubbf8 \ud478\uc26c \uc124\uc815\uc774 \ud574\uc81c\ub418\uc5b4 \uc788\uc74c " + memID);
					}
				}
				else
				{
					Log.e(TAG, "\uc124\uc815 \ud574\uc81c\ub420 \uc0ac\uc6a9\uc790 \ub370\uc774\ud130\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc74c. " + memID);
				}

				if(changeSettingFlag)
				{
					// Passing true posts only the message text, with no content intent.
					sendNotification(data, true);
				}
			}
			else
			{
				String userID = data.getString("MemID");

				if(Utility.isEmpty(userID))
				{
					Log.e(TAG, "\uc0ac\uc6a9\uc790 \uc544\uc774\ub514 \uc5c6\uc74c");
				}
				else
				{
					String recentUserID = manager.getRecentUserID();
					// Pushes for any member other than the most recent user are dropped.
					if(userID.equals(recentUserID)==false)
					{
						Log.e(TAG, "\ucd5c\uadfc \ub85c\uadf8\uc778\ub41c \uc0ac\uc6a9\uc790\uc758 \ud478\uc26c\uac00 \uc544\ub2d8");
					}
					else if(!"Y".equals(manager.getUserPushEabled()))
					{
						Log.e(TAG, "\ud478\uc26c \uc54c\ub9bc\uc744 \uc0ac\uc6a9\ud558\uc9c0 \uc54a\uc74c");
					}
					else
					{
						String pushDisabledTimeEnabled = manager.getUserPushDisabledTimeEnabled();

						boolean pushDisabledTime = false;

						// The quiet window applies only when its flag is "Y"; the times are
						// compared as HH:mm strings, with the current time formatted in the
						// device's default time zone.
						if("Y".equals(pushDisabledTimeEnabled))
						{
							String userPushDisabledStartTime = manager.getUserPushDisabledStartTime();
							String userPushDisabledFinishTime = manager.getUserPushDisabledFinishTime();

							String currentTimeString = new SimpleDateFormat("HH:mm").format(new Date());

							Log.d(TAG, "stime " + userPushDisabledStartTime);
							Log.d(TAG, "etime " + userPushDisabledFinishTime);
							Log.d(TAG, "ctime " + currentTimeString);

							// A window that cannot be parsed leaves pushDisabledTime false, so the
							// notification is still shown.
							try
							{
								boolean isCurrentTimeInDisableRange = Utility.isTimeBetweenTwoTime(userPushDisabledStartTime, userPushDisabledFinishTime, currentTimeString);

								if(isCurrentTimeInDisableRange)
								{
									pushDisabledTime = true;
								}
							}
							catch (ParseException e)
							{
								// Invalid date was entered
								e.printStackTrace();
							}
						}

						if(!pushDisabledTime)
						{
							sendNotification(data);
						}
						else
						{
							Log.e(TAG, "\ud478\uc26c \uc54c\ub9bc \uc81c\ud55c \uc2dc\uac04\uc784");
						}
					}
				}
			}
		}
    }

	private static final String CANCEL = "CANCEL";

	private UserManager manager;
    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param data GCM message received.
     */
	private void sendNotification(Bundle data)
	{
		sendNotification(data, false);
	}
	/**
	 * With dismissed true only the text is shown; otherwise a tap opens sign-in, the main screen
	 * or the invoice view, checked in that order.
	 */
	private void sendNotification(Bundle data, boolean dismissed)
	{
		Log.e(TAG, "dismissed" + dismissed);
		RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		String message = data.getString("message");
		Log.i(TAG, "message  " + message);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setSmallIcon(R.drawable.app_icon_90)
				.setContentTitle(getString(R.string.notif_title))
				.setContentText(message)
				.setAutoCancel(true);

		if (!dismissed)
		{
			Intent intent = null;

			String dtiidx = data.getString("DtiID");
			String wday = data.getString("DtiWriteDay");

			SignInHelper helper = SignInHelper.getInstance(this);
			// Without valid sign-in info the whole bundle is passed to SignInActivity as "datas".
			if(helper.isValidUserInfo() == false)
			{
				Log.e(TAG, "\ub85c\uadf8\uc778\uc774 \ud544\uc694\ud55c \uc0c1\ud0dc ");
				intent = new Intent(this, SignInActivity.class);
				intent.putExtra("datas", data);
			}
			else if(Utility.isEmpty(dtiidx) || Utility.isEmpty(wday))
			{
				Log.e(TAG, "\uc138\uae08\uacc4\uc0b0\uc11c \uc815\ubcf4\uac00 \uc798\ubabb\ub41c \uc0c1\ud0dc ");
				// A missing DtiID or DtiWriteDay opens the main screen instead of an invoice.
				intent = new Intent(this, MainActivity.class);
				intent.putExtra("needFinishByBackKey", "Y");
			}
			else
			{
				SignInHelper.UserInfo user = helper.getUserInfo();
				boolean isValid = true;

				if(user != null)
				{
					String recentMemid = user.getUserID();
					// A signed-in user with a non-empty ID that differs from MemID makes the
					// method return without notifying; an empty user ID or a null user still leads
					// to the invoice view.
					if(Utility.isEmpty(recentMemid) == false && recentMemid.equals(data.getString("MemID")) == false)
					{
						isValid = false;
					}
				}

				if(isValid)
				{
					intent = new Intent(this, InvoiceViewActivity.class);
					intent.putExtra("dtiidx", dtiidx);
					intent.putExtra("dtiwday", wday);
					intent.putExtra("IsArAp", data.getString("IsArAp"));
				}
				else
				{
					return;
				}
			}

			intent.setAction("android.intent.action.Notification");
			// With request code 0 and FLAG_UPDATE_CURRENT, a later notification aimed at the same
			// activity replaces the extras of the earlier pending intent.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(pendingIntent);
		}

		Notification noti = notificationBuilder.build();
		// Sound and vibration are added as notification defaults only when the matching user
		// setting is "Y".
		if("Y".equals(manager.getUserPushSoundEabled()))
		{
			noti.defaults |= Notification.DEFAULT_SOUND;
		}
		if("Y".equals(manager.getUserPushVibrEabled()))
		{
			noti.defaults |= Notification.DEFAULT_VIBRATE;
		}

		NotificationManager notificationManager =
			(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Using the fixed id 0 makes each new notification replace the one already shown.
		notificationManager.notify(0 /* ID of notification */, noti);
    }
}
