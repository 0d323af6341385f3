/*
 * Feeds a push message to the listening service and checks the notification it posts, where a tap
 * on it leads, and how sound, vibration and quiet hours apply. push builds the message Bundle,
 * delivers it to a Robolectric-built service and returns the notification posted under id 0. tap
 * launches the Intent saved in that notification's content PendingIntent. Push is switched on in
 * settings, and AppHost.runService runs, before any message is sent.
 */
package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import bon.smb.AppHost;
import bon.smb.R;
import bon.smb.data.UserManager;
import bon.smb.push.MyGcmListenerService;
import bon.smb.util.Utility;

/** A push message shown as a notification that opens its invoice. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushTest {

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();

    static Notification push() {
        Bundle m = new Bundle();
        m.putString("MsgType", "ISSUE");
        m.putString("MemID", "kim01");
        m.putString("message", "세금계산서가 발행되었습니다.");
        m.putString("DtiID", "1001");
        m.putString("DtiWriteDay", "2026-12-01");
        m.putString("IsArAp", "AR");
        // The service is built and created through Robolectric before onMessageReceived is called
        // directly.
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("gcm", m);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 0, so the test expects the service to post it under
        // that id.
        return shadowOf(nm).getNotification(0);
    }

    static Activity tap(Notification n) {
        // Launching the saved Intent stands for a tap on the notification.
        return AppHost.launch(shadowOf(n.contentIntent).getSavedIntent());
    }

    @Test
    public void notificationOpensTheInvoiceAfterSignInWhenNeeded() throws Exception {
        InvoiceViewTest.signedIn("kim01", "pass1234");
        SettingActivity s = (SettingActivity) InvoiceListsTest.menuTo("55");
        // Push is switched on and the service run before any message, as in the settings test.
        s.setPushEnabled(s.findViewById(R.id.btn_onoff_push));
        AppHost.runService();

        Notification n = push();
        assertEquals("세금계산서가 발행되었습니다.", shadowOf(n).getContentText());
        Activity view = tap(n);
        assertTrue(view instanceof InvoiceViewActivity);
        assertTrue(AppHost.texts(view).contains("바른식품"));

        AppHost.newProcess(); // the app was closed: the notification leads through sign-in
        // After a new process the same message leads to sign-in first, and signing in must then
        // continue to the invoice view.
        Activity signIn = tap(push());
        assertTrue(signIn instanceof SignInActivity);
        Activity after = StartAndSignInTest.signIn((SignInActivity) signIn, "kim01", "pass1234", false);
        assertTrue(String.valueOf(after), after instanceof InvoiceViewActivity);
    }

    @Test
    public void soundAndVibrationFollowTheSettings() throws Exception {
        InvoiceViewTest.signedIn("kim01", "pass1234");
        SettingActivity s = (SettingActivity) InvoiceListsTest.menuTo("55");
        s.setPushEnabled(s.findViewById(R.id.btn_onoff_push));
        AppHost.runService();
        UserManager user = UserManager.getManager(s);
        // Sound is on and vibration off. Masking defaults with both flags must leave only
        // DEFAULT_SOUND, whatever other default flags are set.
        user.setUserPushSoundEabled("Y");
        user.setUserPushVibrEabled("N");

        Notification n = push();
        assertEquals(Notification.DEFAULT_SOUND, n.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
    }

    @Test
    public void quietHoursOverMidnightIncludeTheLateEvening() throws Exception {
        // A range whose start is after its end wraps past midnight, so 23:30 and 06:00 fall inside
        // 22:00 to 07:00 and noon does not.
        assertTrue(Utility.isTimeBetweenTwoTime("22:00", "07:00", "23:30"));
        assertTrue(Utility.isTimeBetweenTwoTime("22:00", "07:00", "06:00"));
        assertFalse(Utility.isTimeBetweenTwoTime("22:00", "07:00", "12:00"));
    }
}
