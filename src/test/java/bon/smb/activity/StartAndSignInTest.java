/*
 * Drives the app's screens under Robolectric through AppHost: the splash and its notice popup,
 * member sign-in and sign-out, auto sign-in across a new process, and two deep links. One deep
 * link opens an invoice after sign-in, and the other opens a non-member list. Tests chain screens
 * by acting on one activity, letting AppHost settle pending work, then following to the activity
 * that was started next. The stored session is read back through SignInHelper.getInstance after
 * each step. Every test runs under the AppHost.Fresh rule.
 */
package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import bon.smb.AppHost;
import bon.smb.R;
import bon.smb.data.SignInHelper;

/** The start, the notice popup, sign-in and sign-out, and a deep link, run through the app's screens. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartAndSignInTest {

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();

    /**
     * Fills both fields, optionally ticks auto sign-in, clicks the button, then returns whatever
     * AppHost.follow yields. Callers use that as the next screen, or ignore it and check a toast
     * when the form should stay.
     */
    static Activity signIn(SignInActivity a, String id, String pw, boolean auto) {
        ((EditText) a.findViewById(R.id.signin_id)).setText(id);
        ((EditText) a.findViewById(R.id.signin_pw)).setText(pw);
        // Auto sign-in is ticked by calling the handler directly with a null view rather than
        // clicking the checkbox.
        if (auto)
            a.toggleCheck(null);
        a.findViewById(R.id.signin_btn).performClick();
        // Pending work runs first so the screen started by the sign-in result is there when follow
        // looks for it.
        AppHost.settle();
        return AppHost.follow();
    }

    @Test
    public void splashShowsTheNoticePopupUntilItIsDismissedThenMain() {
        Activity splash = AppHost.startApp();
        // The notice title must be among the splash's texts before anything is dismissed.
        assertTrue(AppHost.texts(splash).contains("12월 정기 점검 안내"));
        // Ticking popup_check before closing is what makes the second startApp below skip the
        // popup.
        splash.findViewById(R.id.popup_check).performClick();
        splash.findViewById(R.id.popup_close).performClick();
        Activity main = AppHost.follow();
        assertTrue(main instanceof MainActivity);
        assertTrue(AppHost.texts(main).contains("12월 정기 점검 안내")); // the latest notice line
        assertTrue(AppHost.startApp() instanceof MainActivity); // dismissed for good: no popup
    }

    @Test
    public void memberSignsInChecksEmptyFieldsAndWrongPassword() {
        SignInActivity a = AppHost.launch(SignInActivity.class);
        // An empty password ends in the login-fail toast, not in a new screen.
        signIn(a, "kim01", "", false);
        assertEquals(a.getString(R.string.signin_toast_login_fail), ShadowToast.getTextOfLatestToast());
        // A wrong password leaves SignInHelper with no valid user.
        signIn(a, "kim01", "wrong", false);
        assertFalse(SignInHelper.getInstance(a).isValidUserInfo());
        // Only the right pair reaches MainActivity, and the sign-in screen finishes itself on the
        // way.
        Activity main = signIn(a, "kim01", "pass1234", false);
        assertTrue(main instanceof MainActivity);
        assertEquals("김한빛", SignInHelper.getInstance(a).getUserInfo().getUserName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void memberSignInKeepsThePasswordOutOfTheLog() {
        // Every line ShadowLog captured during a successful sign-in is scanned for the password
        // text.
        assertTrue(signIn(AppHost.launch(SignInActivity.class), "kim01", "pass1234", false) instanceof MainActivity);
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.msg, item.msg.contains("pass1234"));
    }

    @Test
    public void autoSignInOnTheNextStartUntilSignOut() throws Exception {
        signIn(AppHost.launch(SignInActivity.class), "kim01", "pass1234", true);
        // A new process drops the live session, so the member number read after startApp can only
        // come from the stored auto sign-in.
        AppHost.newProcess();
        AppHost.startApp();
        assertEquals("1001", SignInHelper.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getMemNO());

        SettingActivity setting = AppHost.launch(SettingActivity.class);
        // Sign-out from settings returns to main and clears both the session and the auto flag, so
        // the restart below stays signed out.
        setting.onClickBtn(null);
        assertTrue(AppHost.follow() instanceof MainActivity);
        assertFalse(SignInHelper.getInstance(setting).isValidUserInfo());
        assertFalse(SignInHelper.getInstance(setting).getLoginAuto());
        AppHost.newProcess();
        AppHost.startApp();
        assertFalse(SignInHelper.getInstance(setting).isValidUserInfo());
    }

    @Test
    public void deepLinkIntoTheSplashSignsInThenOpensTheInvoice() throws Exception {
        // One ordinary sign-in first, then a new process, so the link arrives with no live
        // session.
        signIn(AppHost.launch(SignInActivity.class), "kim01", "pass1234", false); // kim01 used the app before
        AppHost.newProcess();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("bonsmb://invoice?memId=kim01&dtiId=1001&dtiWDay=2026-12-01&isArAp=AR"))
                .setClass(RuntimeEnvironment.getApplication(), SplishActivity.class);
        Activity splash = AppHost.run(link);
        splash.findViewById(R.id.popup_close).performClick();
        Activity signIn = AppHost.follow();
        assertTrue(signIn instanceof SignInActivity);
        // The link's invoice parameters must survive the detour through the sign-in screen:
        // signing in lands on InvoiceViewActivity, not main.
        Activity view = signIn((SignInActivity) signIn, "kim01", "pass1234", false);
        assertTrue(String.valueOf(view), view instanceof InvoiceViewActivity);
        assertTrue(AppHost.texts(view).toString(), AppHost.texts(view).contains("바른식품"));
    }

    @Test
    public void deepLinkWithASecurityPasswordSignsInTheNonMember() {
        // authType with authPwd and no member id signs in as a non-member.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bonsmb://invoice?authType=1&authPwd=A1B2C3D4"))
                .setClass(RuntimeEnvironment.getApplication(), SplishActivity.class);
        Activity splash = AppHost.run(link);
        splash.findViewById(R.id.popup_close).performClick();
        AppHost.settle();
        Activity list = AppHost.follow();
        assertTrue(String.valueOf(list), list instanceof bon.smb.activity.unsign_cert.UnsignedListActivity);
        // The unsigned list must be opened with ListDataType 16.
        assertEquals(16, list.getIntent().getIntExtra("ListDataType", -1));
    }
}
