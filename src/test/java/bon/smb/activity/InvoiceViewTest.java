/*
 * Checks the invoice view screen: what it shows, its status buttons, the actions they lead to and
 * the resend flows. Invoices come from InvoiceListsTest's save and issued or from reverseDraft and
 * are opened by view. press and confirm act on them, and status reads the outcome back by querying
 * the view loader directly instead of reading the screen. When a second account must act,
 * AppHost.newProcess runs before the next sign-in.
 */
package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import bon.smb.AppHost;
import bon.smb.R;
import bon.smb.network.ViewDataLoadTask;
import bon.smb.util.Utility;

/** An invoice's view, items and payments, image, state actions and re-sending. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvoiceViewTest {

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();

    public static Activity signedIn(String id, String pw) {
        // Returns what the sign-in helper returns, the screen after sign-in, which callers pass as
        // the Activity their loaders need.
        return StartAndSignInTest.signIn(AppHost.launch(SignInActivity.class), id, pw, false);
    }

    /** The Intent a list row sends to open an invoice. */
    public static InvoiceViewActivity view(String id, String wday, String arAp, int list) {
        // dtiidx and dtiwday name the invoice, IsArAp gives the side it is viewed from and
        // ListDataType the list it comes from. The tests pair AR with lists 4 and 6 and AP with
        // list 5.
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), InvoiceViewActivity.class)
                .putExtra("ListDataType", list).putExtra("dtiidx", id).putExtra("dtiwday", wday).putExtra("IsArAp", arAp));
    }

    /** The status button with this label, clicked. */
    static void press(Activity a, int label) {
        // Only these three slots inside view_button are searched. A slot matches when it is
        // visible and its tag equals the label's resource id as an Integer.
        for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3 }) {
            View b = a.findViewById(R.id.view_button).findViewById(id);
            if (b.getVisibility() == View.VISIBLE && Integer.valueOf(label).equals(b.getTag())) {
                b.performClick();
                AppHost.settle();
                return;
            }
        }
        // Fails with the readable label when no visible button carries it, e.g. when the invoice's
        // status offers no such action.
        throw new AssertionError("no button " + a.getString(label));
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    /** The invoice's status as the service now tells it (null once it is gone). */
    public static String status(Activity a, String id, String wday, String memNo) {
        // Runs the view loader with type 101 on the test thread, passing the member number of the
        // account that asks.
        bon.smb.data.SmbData d = new ViewDataLoadTask(a, 101, id, wday, memNo).loadInBackground();
        // A null result counts as the invoice no longer existing, which the delete test relies on.
        return d == null ? null : d.get("DtiStatus");
    }

    /** Saves a reverse (purchase) draft of kim01 from 누리전자, status A. */
    static String reverseDraft(Activity a) {
        bon.smb.data.SmbData body = new bon.smb.data.SmbData(a);
        // Unlike save, the supplier and buyer sides are swapped, Direction is R and no Cash value
        // is sent.
        String[] kv = { "LoginMemNo", "1001", "LoginComRegNo", "1234567891", "DtiType", "T", "DtiWday", Utility.getToDay(),
                "TaxDemand", "18", "Mode", "NEW", "Direction", "R", "InputType", "C", "SupPartyIdentifier", "2208112341",
                "SupOrganizationName", "누리전자", "SupType", "M", "ByrPartyIdentifier", "1234567891", "ByrOrganizationName",
                "한빛상사", "ByrType", "M", "ByrMemNo", "1001", "ChargeAmount", "1000", "TotalTaxAmount", "100", "TotalAmount", "1100" };
        for (int i = 0; i < kv.length; i += 2)
            body.put(kv[i], kv[i + 1]);
        return new bon.smb.network.WriteDataLoadTask(a, 6, body).loadInBackground().get("DtiIdx");
    }

    @Test
    public void viewShowsTheInvoiceItsItemsPaymentsAndImage() {
        signedIn("kim01", "pass1234");
        // Starting-data invoice 1001 on its write day, seen from the sales side. It must show the
        // issued state and offer resend.
        InvoiceViewActivity v = view("1001", "2026-12-01", "AR", 4);
        assertTrue(AppHost.texts(v).toString(), AppHost.texts(v).containsAll(java.util.Arrays.asList("바른식품",
                v.getString(R.string.invoce_state_i), v.getString(R.string.button_resend))));

        // Tags hold string resource ids, so the items section is found by that id itself.
        v.findViewById(R.id.layout).findViewWithTag(R.string.view_inv_categ_pub).performClick();
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof InvoiceDetailListActivity);
        assertTrue(AppHost.texts(detail).contains("275,000 원"));
        android.widget.ListView rows = (android.widget.ListView) detail.findViewById(R.id.activity_list);
        StringBuilder all = new StringBuilder();
        // Joins each row's string form, so the check relies on SmbData printing its entries as
        // key=value.
        for (int i = 0; i < rows.getCount(); i++)
            all.append(rows.getItemAtPosition(i));
        assertTrue(all.toString(), all.toString().contains("ItemName=복사용지"));

        v.findViewById(R.id.act_img2).performClick();
        // The image screen loads HTML that embeds the picture as a base64 JPEG data URI, read
        // through the WebView shadow's last loaded data.
        WebView page = (WebView) AppHost.follow().findViewById(R.id.invoice_img);
        assertTrue(String.valueOf(shadowOf(page).getLastLoadData().data).contains("data:image/jpeg;base64,/9j/"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheDraft() {
        String id = InvoiceListsTest.save(signedIn("kim01", "pass1234"), "2208112341", "누리전자");
        InvoiceViewActivity v = view(id, Utility.getToDay(), "AR", 6);
        // A draft saved today is opened from list 6, where delete is offered.
        press(v, R.string.button_delete);
        assertEquals(v.getString(R.string.confirm_delete_invoice), AppHost.alert());
        confirm();
        assertEquals(null, status(v, id, Utility.getToDay(), "1001"));
    }

    @Test
    public void buyerApprovesOneAndRejectsAnotherWithAReason() throws Exception {
        Activity main = signedIn("kim01", "pass1234");
        // Two invoices are issued to the member buyer, one for each outcome.
        String first = InvoiceListsTest.issued(main, "2208112341", "누리전자");
        String second = InvoiceListsTest.issued(main, "2208112341", "누리전자");
        // The buyer acts in a new process under its own sign-in, and the status calls that follow
        // pass the buyer's member number.
        AppHost.newProcess();
        signedIn("park01", "pass2001");

        InvoiceViewActivity v = view(first, Utility.getToDay(), "AP", 5);
        press(v, R.string.button_confirm);
        // Approval must leave the status O.
        assertEquals("O", status(v, first, Utility.getToDay(), "2001"));

        // Reject opens a write screen for the reason. An empty reason is refused with a toast
        // naming the content field, and once a reason is sent the status reads R.
        press(view(second, Utility.getToDay(), "AP", 5), R.string.button_rec_reject);
        WriteActivity reason = (WriteActivity) AppHost.follow();
        reason.findViewById(R.id.write_btn).performClick(); // no reason yet
        assertEquals(String.format(reason.getString(R.string.qna_enter1), reason.getString(R.string.search_categ_content)),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) reason.findViewById(R.id.write_content)).setText("단가 오류");
        reason.findViewById(R.id.write_btn).performClick();
        AppHost.settle();
        assertEquals("R", status(v, second, Utility.getToDay(), "2001"));
    }

    @Test
    public void reverseRequestAndAdminApprovalRequest() {
        Activity main = signedIn("kim01", "pass1234");
        String reverse = reverseDraft(main);
        InvoiceViewActivity v = view(reverse, Utility.getToDay(), "AP", 5);
        // Requesting the reverse invoice on the purchase-side draft moves it to W.
        press(v, R.string.button_req_reverse);
        assertEquals("W", status(v, reverse, Utility.getToDay(), "1001"));

        String draft = InvoiceListsTest.save(main, "2208112341", "누리전자");
        AppHost.newProcess();
        signedIn("lee02", "pass5678"); // may not issue: asks an admin instead
        v = view(draft, Utility.getToDay(), "AR", 6);
        // Publishing as this account opens a dialog. dtim is checked before confirming, after
        // which the draft reads E.
        press(v, R.string.button_publish);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) ask.findViewById(R.id.dtim)).setChecked(true);
        confirm();
        assertEquals("E", status(v, draft, Utility.getToDay(), "1002"));
    }

    @Test
    public void supplierCancelsAnIssuedInvoiceWithAReason() {
        signedIn("kim01", "pass1234");
        // Cancelling issued invoice 1001 also takes a reason on a write screen, and afterwards the
        // status reads C.
        InvoiceViewActivity v = view("1001", "2026-12-01", "AR", 4);
        press(v, R.string.button_pub_cancel);
        WriteActivity reason = (WriteActivity) AppHost.follow();
        ((TextView) reason.findViewById(R.id.write_content)).setText("금액 오류");
        reason.findViewById(R.id.write_btn).performClick();
        AppHost.settle();
        assertEquals("C", status(v, "1001", "2026-12-01", "1001"));
    }

    @Test
    public void itemsAreReloadedByPullToRefresh() {
        signedIn("kim01", "pass1234");
        InvoiceViewActivity v = view("1001", "2026-12-01", "AR", 4);
        v.findViewById(R.id.layout).findViewWithTag(R.string.view_inv_categ_pub).performClick();
        InvoiceDetailListActivity detail = (InvoiceDetailListActivity) AppHost.follow();
        // onRefresh is called directly as the pull-to-refresh callback, and after settling the
        // same amount must show again.
        detail.onRefresh();
        AppHost.settle();
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("275,000 원"));
    }

    @Test
    public void smsIsResentToTheBuyersStoredNumber() {
        signedIn("kim01", "pass1234");
        java.util.HashMap<String, String> data = new java.util.HashMap<>(); // as goWrite(0) sends it
        data.put("DtiID", "1001");
        data.put("DtiWriteDay", "2026-12-01");
        data.put("LoginMemberNo", "1001");
        data.put("byrCompany", "바른식품");
        data.put("byrContact", "010-9876-5432");
        WriteActivity w = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), WriteActivity.class)
                .setAction("android.intent.action.WRITE").putExtra("ListDataType", 4).putExtra("WriteDataType", 0)
                .putExtra("WriteDatas", data).putExtra("DtiStatus", "I"));
        w.findViewById(R.id.write_btn).performClick(); // the number shows masked and can't be edited
        AppHost.settle();
        // The stub's outbox records each send as channel|contact|invoice id|message, and this one
        // carries the resend_hint text.
        assertTrue(AppHost.stub.store.outbox.toString(),
                AppHost.stub.store.outbox.contains("sms|010-9876-5432|1001|" + w.getString(R.string.resend_hint)));
    }

    @Test
    public void resendBySmsEmailAndFax() {
        signedIn("kim01", "pass1234");
        String[] contact = { "01098765432", "choi@barun.example", "0312003001" };
        // how values 0, 1 and 2 pick SMS, email and fax in that order, matching contact[how] and
        // the expected outbox entries. A fresh view is opened for each round.
        for (int how = 0; how < 3; how++) {
            InvoiceViewActivity v = view("1001", "2026-12-01", "AR", 4);
            press(v, R.string.button_resend);
            v.onItemChoice(how); // the single-choice dialog of resend_items_all
            WriteActivity w = (WriteActivity) AppHost.follow();
            ((TextView) w.findViewById(R.id.write_resend_contact)).setText(contact[how]);
            ((TextView) w.findViewById(R.id.write_content)).setText("계산서를 다시 보냅니다");
            w.findViewById(R.id.write_btn).performClick();
            AppHost.settle();
        }
        // Only the SMS entry keeps its message, while the email and fax entries end with an empty
        // message part.
        assertTrue(AppHost.stub.store.outbox.toString(), AppHost.stub.store.outbox.containsAll(java.util.Arrays.asList(
                "sms|01098765432|1001|계산서를 다시 보냅니다", "email|choi@barun.example|1001|", "fax|0312003001|1001|")));
    }
}
