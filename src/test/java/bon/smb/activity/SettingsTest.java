/*
 * Checks the member info screen, the settings screen and the web pages the menu opens, each
 * reached through a menuTo tag after sign-in. Settings are read back through UserManager, whose
 * getters give Y or N, or an HH:mm time, so each click can be checked right after it.
 */
package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import bon.smb.AppHost;
import bon.smb.R;
import bon.smb.data.UserManager;

/** My info, settings (auto sign-in, push with its registration, sound, vibration, quiet hours), guide and dashboards. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsTest {

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();

    @Test
    public void myInfoShowsTheMemberAndBilling() {
        InvoiceViewTest.signedIn("kim01", "pass1234");
        Activity me = InvoiceListsTest.menuTo("107");
        assertTrue(AppHost.texts(me).toString(), AppHost.texts(me).containsAll(java.util.Arrays.asList("kim01", "김한빛", "한빛상사")));
    }

    @Test
    public void settingsAreKeptAndPushIsRegisteredThenReleased() throws Exception {
        InvoiceViewTest.signedIn("kim01", "pass1234");
        SettingActivity s = (SettingActivity) InvoiceListsTest.menuTo("55");
        UserManager user = UserManager.getManager(s);
        // One click on the auto sign-in row must store Y.
        s.findViewById(R.id.onoff_signin).performClick();
        assertEquals("Y", user.getUserLoginAuto());

        s.setPushEnabled(s.findViewById(R.id.btn_onoff_push));
        AppHost.runService(); // the token, then the push setting (config) with PushYN Y
        // Once push is registered, the extra push options become visible.
        assertEquals("Y", user.getUserPushEabled());
        assertEquals(View.VISIBLE, s.findViewById(R.id.push_additional).getVisibility());

        // Sound and vibration are read before clicking, so the checks hold either way: each click
        // turns Y into N or N into Y.
        String sound = user.getUserPushSoundEabled(), vibration = user.getUserPushVibrEabled();
        s.findViewById(R.id.push_sound).performClick();
        s.findViewById(R.id.push_vibr).performClick();
        s.findViewById(R.id.push_disable_time).performClick();
        // The start time is set through the picker, so 22 and 30 are stored as 22:30.
        s.showTimePicker(s.findViewById(R.id.push_disable_time_start));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Y".equals(sound) ? "N" : "Y", user.getUserPushSoundEabled());
        assertEquals("Y".equals(vibration) ? "N" : "Y", user.getUserPushVibrEabled());
        assertEquals("Y", user.getUserPushDisabledTimeEnabled());
        assertEquals("22:30", user.getUserPushDisabledStartTime());

        // A second call turns push off, and after settling the setting reads N.
        s.setPushEnabled(s.findViewById(R.id.btn_onoff_push));
        AppHost.settle();
        assertEquals("N", user.getUserPushEabled());
    }

    @Test
    public void guideAndDashboardOpenTheirPages() {
        InvoiceViewTest.signedIn("kim01", "pass1234");
        Activity guide = InvoiceListsTest.menuTo("200");
        // Each page is checked by the last URL its WebView loaded. The dashboard URL carries the
        // member and registration numbers as query values.
        assertEquals("http://mob.service.example/WebView/Guide.aspx",
                shadowOf((WebView) guide.findViewById(R.id.guide)).getLastLoadedUrl());
        Activity board = InvoiceListsTest.menuTo("301");
        assertEquals("https://mob.invoice-portal.example/Dashboard/dashboard01.aspx?memNo=1001&comRegno=1234567891",
                shadowOf((WebView) board.findViewById(R.id.insightview)).getLastLoadedUrl());
    }
}
