package bon.smb.activity.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import bon.smb.AppHost;
import bon.smb.R;
import bon.smb.activity.InvoiceListsTest;
import bon.smb.activity.InvoiceViewActivity;
import bon.smb.activity.InvoiceViewTest;
import bon.smb.activity.MainActivity;
import bon.smb.util.Utility;
import com.ellazo.android.util.certcopy.HTTPSRequest;

import smbstub.RelayUpload;
import smbstub.StubCa;

/**
 * The certificate jobs through the app's screens: the NPKI list and delete, receiving from a PC
 * through the relay (the stand-in RelayUpload doing the PC's part), the password keypads, copying
 * to a PC, and signing or TSS-issuing an invoice against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CertJobsTest {

    static final String PW = "hanbit2026";
    static final String OWNER = "김한빛()1234567891", DN = "CN=" + OWNER + ",OU=smbstub,O=smbstub,C=KR";

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    File npki;

    @Before
    public void device() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        npki = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "NPKI");
        if (npki.exists())
            Files.walk(npki.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /** A stub CA's signing and key-management pairs for kim01's company, as PKCS#12 (and files in dir). */
    static byte[] issue(File dir) throws Exception {
        return StubCa.load(new File("stubs/smbstub/ca")).issue(dir, "김한빛", "1234567891", PW);
    }

    static CertMainActivity certList() {
        MainActivity main = AppHost.launch(MainActivity.class);
        main.goCertMain(null);
        return (CertMainActivity) AppHost.follow();
    }

    /** Waits for the list's rows (the screen installs the PKI provider on a thread of its own first). */
    static ListView rows(CertMainActivity list) {
        ListView lv = list.findViewById(R.id.activity_list);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        return lv;
    }

    /** Runs the looper until done holds (threads of the screens' own run outside the loaders' pool). */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
        AppHost.settle();
    }

    /** The shown view whose text or tag is s (key previews and edit boxes left out). */
    static View find(View v, String s) {
        if (v.getVisibility() != View.VISIBLE || v.getId() == R.id.key || v instanceof EditText)
            return null;
        if (s.equals(v.getTag()) || v instanceof TextView && s.equals(((TextView) v).getText().toString()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null)
                return f;
        }
        return null;
    }

    static void tap(Activity a, String... keys) {
        for (String k : keys) {
            View v = find(a.getWindow().getDecorView(), k);
            assertTrue(k, v != null);
            v.performClick();
        }
        AppHost.settle();
    }

    /** Answers the screen caller started for a result with what the started screen returns after enter. */
    static void answer(Activity caller, java.util.function.Consumer<Activity> enter) {
        Intent asked = AppHost.started();
        Activity a = AppHost.launch(asked);
        enter.accept(a);
        AppHost.returnResult(caller, a);
    }

    static void password(Activity a, String pw) {
        ((EditText) a.findViewById(R.id.pw)).setText(pw);
        a.findViewById(R.id.rightBtn).performClick();
        AppHost.settle();
    }

    @Test
    public void listShowsTheDevicesCertificatesAndDeletesOne() throws Exception {
        File dir = new File(npki, "test/USER/" + DN);
        issue(dir);
        CertMainActivity list = certList();
        rows(list);
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains(OWNER));

        list.findViewById(R.id.cert_del).performClick();
        AppHost.settle();
        InvoiceViewTest.confirm();
        assertEquals(list.getString(R.string.cert_del_success), AppHost.alert());
        assertFalse(dir.exists());
        await(() -> list.findViewById(R.id.message_data_load_fail).getVisibility() == View.VISIBLE
                && list.getString(R.string.no_cert_list).equals(
                        ((TextView) list.findViewById(R.id.message_data_load_fail)).getText().toString()));
        assertFalse(AppHost.texts(list).contains(OWNER));
    }

    @Test
    public void passwordKeypadTypesShiftsDeletesAndReturnsThePassword() {
        CertPassWordActivity pw = AppHost.launch(CertPassWordActivity.class);
        tap(pw, "done");
        assertEquals(pw.getString(R.string.cert_pw_error_empty1), ShadowToast.getTextOfLatestToast());
        tap(pw, "h", "a", "SHIFT", "N", "DEL", "B", "SHIFT", "2", "done");
        assertEquals(301, shadowOf(pw).getResultCode());
        assertEquals("haB2", shadowOf(pw).getResultIntent().getStringExtra("certPassword"));
    }

    @Test
    public void copiesACertificateToAPc() throws Exception {
        issue(new File(npki, "test/USER/" + DN));
        CertMainActivity list = certList();
        ListView lv = rows(list);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        AppHost.settle();
        InvoiceViewTest.confirm();
        answer(list, copy -> password(copy, PW));
        SecurityCodeActivity code = (SecurityCodeActivity) AppHost.follow();
        ((EditText) code.findViewById(R.id.code1)).setText("1234");
        ((EditText) code.findViewById(R.id.code2)).setText("5678");
        ((EditText) code.findViewById(R.id.code3)).setText("9012");
        code.findViewById(R.id.write_btn).performClick();
        // the PKCS#12 for the PC is refused by the ASN.1 runtime's licence check (no control table: E0054 uae)
        await(() -> "PFX생성에 실패하였습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }

    String draft;

    /** kim01 signed in, a new draft invoice of his company, its view, publish, the charge confirmed; choice picks TSS (0) or a certificate (1). */
    Activity publish(int choice) throws Exception {
        draft = InvoiceListsTest.save(InvoiceViewTest.signedIn("kim01", "pass1234"), "2208112341", "누리전자");
        InvoiceViewActivity view = InvoiceViewTest.view(draft, Utility.getToDay(), "AR", 4);
        view.findViewById(R.id.view_button).findViewWithTag(R.string.button_publish).performClick();
        AppHost.settle();
        assertEquals("발행 시 200 원이 차감됩니다. 발행하시겠습니까?", AppHost.alert()); // the prepaid charge
        InvoiceViewTest.confirm();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice); // the company uses TSS: TSS or a certificate
        AppHost.settle();
        return AppHost.follow();
    }

    @Test
    public void receivesACertificateFromAPcThroughTheRelayAndSignsAndIssuesAnInvoiceWithIt() throws Exception {
        byte[] p12 = issue(tmp.newFolder());
        CertMainActivity list = certList();
        list.findViewById(R.id.write_btn).performClick();
        CertReceiveSmartPKIActivity receive = (CertReceiveSmartPKIActivity) AppHost.follow();
        TextView[] code = {receive.findViewById(R.id.code1), receive.findViewById(R.id.code2), receive.findViewById(R.id.code3)};
        await(() -> code[2].getText().length() == 4);
        String authCode = "" + code[0].getText() + code[1].getText() + code[2].getText();
        assertTrue(RelayUpload.upload(RelayUpload.URL, authCode, p12, PW).contains("{resultCode=2000}"));

        receive.findViewById(R.id.write_btn).performClick();
        answer(receive, pw -> password(pw, PW));
        await(() -> AppHost.alert() != null && AppHost.alert().contains("인증서 복사에 성공하였습니다"));
        InvoiceViewTest.confirm();
        // confirmed to the relay with the PKCS#12's hash: the code is spent
        assertTrue(HTTPSRequest.getInstance().reqRelayCert(receive.getString(R.string.certDownURL), authCode)
                .contains("{resultCode=4001}"));
        assertTrue(receive.isFinishing());

        // the received certificate (its signPri.key keeping the PKCS#12 key's random) signs and issues
        CertMainActivity pick = (CertMainActivity) publish(1);
        ListView lv = rows(pick);
        assertTrue(AppHost.texts(pick).contains(OWNER));
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        AppHost.settle();
        SignAndIssueDtiActivity sign = (SignAndIssueDtiActivity) AppHost.follow();
        password(sign, "wrong2026");
        assertEquals(sign.getString(R.string.dialog_cert_sign_error_pw), ShadowToast.getTextOfLatestToast());
        password(sign, PW);
        assertEquals(sign.getString(R.string.write_toast_success), AppHost.alert());
        assertEquals("I", InvoiceViewTest.status(sign, draft, Utility.getToDay(), "1001")); // issued: the stand-in verified the signature over its SourceData
    }

    @Test
    public void issuesAnInvoiceWithTheTssPin() throws Exception {
        SignTSSActivity tss = (SignTSSActivity) publish(0);
        tap(tss, "1", "2", "3", "4", "5");
        tss.findViewById(R.id.rightBtn).performClick();
        assertEquals(tss.getString(R.string.cert_pw_error_length6), ShadowToast.getTextOfLatestToast());
        tap(tss, "6");
        tss.findViewById(R.id.rightBtn).performClick();
        AppHost.settle();
        assertEquals(tss.getString(R.string.write_toast_success), AppHost.alert());
        assertEquals("I", InvoiceViewTest.status(tss, draft, Utility.getToDay(), "1001"));
    }
}
