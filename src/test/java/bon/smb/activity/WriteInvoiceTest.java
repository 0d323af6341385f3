/*
 * Walks the invoice-writing screens from the main grid through supplier, recent invoices or recent
 * buyers, buyer, items and save, then checks the saved invoice's view for its texts. The helpers
 * keep each chain short. next clicks a button, settles and returns the started screen. check
 * clicks a data row below any list headers. type focuses a field and then sets its text. saved
 * presses save, confirms the dialog and returns the invoice view. Screens started for a result,
 * the item editor and the recent-item picker, are launched from AppHost.started and handed back to
 * their caller with AppHost.returnResult.
 */
package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import bon.smb.AppHost;
import bon.smb.R;

/** Writing an invoice: supplier, recent invoices, buyer, items, save. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WriteInvoiceTest {

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();

    /**
     * Settling after the click lets any request the button started finish, so follow sees the
     * screen opened by its response.
     */
    static Activity next(Activity a, int button) {
        a.findViewById(button).performClick();
        AppHost.settle();
        return AppHost.follow();
    }

    /** Focuses a field and types into it, as a person does. */
    static void type(android.view.View parent, int id, String text) {
        android.view.View v = parent.findViewById(id);
        // Focus comes first so any focus-change handling on the field runs before the text
        // changes, as when a person types.
        v.requestFocus();
        ((android.widget.TextView) v).setText(text);
    }

    static void check(Activity list, int dataRow) {
        ListView l = (ListView) list.findViewById(R.id.activity_list);
        // Header rows take the first ListView positions, so with one header, dataRow 0 is position
        // 1. The row's view is built from the adapter and passed as the clicked view.
        int p = l.getHeaderViewsCount() + dataRow;
        l.performItemClick(l.getAdapter().getView(p, null, l), p, p);
    }

    /** Saves the invoice being written, confirms, and returns the saved invoice's view. */
    static Activity saved(Activity write) {
        // rightBtn is save here; the dialog it raises is accepted by InvoiceViewTest.confirm
        // before following.
        write.findViewById(R.id.rightBtn).performClick();
        AppHost.settle();
        InvoiceViewTest.confirm();
        return AppHost.follow();
    }

    @Test
    public void copyARecentInvoiceIntoANewDraft() {
        MainActivity main = (MainActivity) InvoiceViewTest.signedIn("kim01", "pass1234");
        // The grid cell is looked up by its Integer tag, not by an id.
        main.findViewById(R.id.grid_layout).findViewWithTag(1).performClick(); // write a sales invoice
        Activity supplier = AppHost.follow();
        assertTrue(AppHost.texts(supplier).toString(), AppHost.texts(supplier).contains("한빛상사"));
        Activity recent = next(supplier, R.id.write_btn);
        assertTrue(recent instanceof LatestInvoceListActivity);
        // The first recent invoice is copied, and the draft saves with its buyer, submitted state
        // and 250,000 total.
        check(recent, 0);
        Activity write = next(recent, R.id.rightBtn);
        assertTrue(String.valueOf(write), write instanceof CreateInvoiceActivity);
        Activity saved = saved(write);
        assertTrue(String.valueOf(saved), saved instanceof InvoiceViewActivity);
        assertTrue(AppHost.texts(saved).toString(), AppHost.texts(saved).containsAll(java.util.Arrays.asList("바른식품",
                saved.getString(R.string.invoce_state_s), "250,000 원")));
    }

    @Test
    public void draftIsEditedWithARecentItem() {
        Activity main = InvoiceViewTest.signedIn("kim01", "pass1234");
        // A draft is saved with a buyer registration number and name, and its id opens the view
        // with the same extras a list row sends.
        String id = InvoiceListsTest.save(main, "2208112341", "누리전자");
        InvoiceViewActivity view = AppHost.launch(new android.content.Intent(main, InvoiceViewActivity.class)
                .putExtra("ListDataType", 6).putExtra("dtiidx", id).putExtra("dtiwday", bon.smb.util.Utility.getToDay())
                .putExtra("IsArAp", "AR").putExtra("DttYN", "N").putExtra("AmendDtiYN", "N")); // as the list row sends
        // Modify reopens the saved draft in CreateInvoiceActivity.
        InvoiceViewTest.press(view, R.string.button_modify);
        Activity edit = AppHost.follow();
        assertTrue(String.valueOf(edit), edit instanceof CreateInvoiceActivity);

        Activity items = next(edit, R.id.btn_reg_item);
        android.view.View row = ((android.view.ViewGroup) items.findViewById(R.id.items)).getChildAt(0);
        row.findViewById(R.id.btn_item_list).performClick(); // a recent item: 복사용지 A4, 10 x 25,000
        // The picker was started for a result, so it is launched from the started intent and its
        // choice is returned to the item screen by hand. The item screen is returned to the editor
        // the same way.
        Activity recent = AppHost.launch(AppHost.started());
        check(recent, 0);
        recent.findViewById(R.id.rightBtn).performClick();
        AppHost.returnResult(items, recent);
        items.findViewById(R.id.rightBtn).performClick();
        AppHost.returnResult(edit, items);

        Activity saved = saved(edit);
        // 10 x 25,000 gives both the 250,000 total and the 25,000 unit price in the saved view.
        assertTrue(AppHost.texts(saved).toString(), AppHost.texts(saved).containsAll(java.util.Arrays.asList("250,000 원", "25,000 원")));
    }

    @Test
    public void recentItemsFormattedPriceIsLeftAgain() {
        Activity main = InvoiceViewTest.signedIn("kim01", "pass1234");
        String id = InvoiceListsTest.save(main, "2208112341", "누리전자");
        InvoiceViewActivity view = AppHost.launch(new android.content.Intent(main, InvoiceViewActivity.class)
                .putExtra("ListDataType", 6).putExtra("dtiidx", id).putExtra("dtiwday", bon.smb.util.Utility.getToDay())
                .putExtra("IsArAp", "AR").putExtra("DttYN", "N").putExtra("AmendDtiYN", "N"));
        InvoiceViewTest.press(view, R.string.button_modify);
        Activity edit = AppHost.follow();
        Activity items = next(edit, R.id.btn_reg_item);
        android.view.View row = ((android.view.ViewGroup) items.findViewById(R.id.items)).getChildAt(0);
        row.findViewById(R.id.btn_item_list).performClick(); // 복사용지 A4, 10 x 25,000
        Activity recent = AppHost.launch(AppHost.started());
        check(recent, 0);
        recent.findViewById(R.id.rightBtn).performClick();
        AppHost.returnResult(items, recent);
        // Focusing the unit price shows it with a comma, and focusing the name leaves it again.
        // The saved totals must still read 250,000 and 25,000 after that formatted text is left.
        row.findViewById(R.id.item_detail_uprice).requestFocus(); // shows "25,000"
        row.findViewById(R.id.item_detail_name).requestFocus();
        items.findViewById(R.id.rightBtn).performClick();
        AppHost.returnResult(edit, items);

        Activity saved = saved(edit);
        assertTrue(AppHost.texts(saved).toString(), AppHost.texts(saved).containsAll(java.util.Arrays.asList("250,000 원", "25,000 원")));
    }

    @Test
    public void recentBuyerIsPickedThenItemsAreWrittenAndSaved() {
        MainActivity main = (MainActivity) InvoiceViewTest.signedIn("kim01", "pass1234");
        main.findViewById(R.id.grid_layout).findViewWithTag(1).performClick();
        Activity recent = next(AppHost.follow(), R.id.write_btn);
        // On the recent-invoice list, leftBtn starts a new invoice, which goes through the
        // recent-buyer list.
        Activity buyers = next(recent, R.id.leftBtn); // write a new one
        assertTrue(String.valueOf(buyers), buyers instanceof LatestCustManagerListActivity);
        check(buyers, 0);
        Activity buyer = next(buyers, R.id.rightBtn);
        assertTrue(String.valueOf(buyer), buyer instanceof CreateBuyerInfoActivity);
        assertTrue(AppHost.texts(buyer).toString(), AppHost.texts(buyer).contains("바른식품"));
        Activity write = next(buyer, R.id.write_btn);
        assertTrue(String.valueOf(write), write instanceof CreateInvoiceActivity);

        Activity items = next(write, R.id.btn_reg_item);
        android.view.View row = ((android.view.ViewGroup) items.findViewById(R.id.items)).getChildAt(0);
        type(row, R.id.item_detail_name, "볼펜");
        type(row, R.id.item_detail_qty, "100");
        // 100 x 500 gives the 50,000 checked after saving.
        type(row, R.id.item_detail_uprice, "500");
        // Moving focus back to the name makes the unit price field lose focus before the items are
        // returned.
        row.findViewById(R.id.item_detail_name).requestFocus();
        items.findViewById(R.id.rightBtn).performClick();
        AppHost.returnResult(write, items);
        Activity saved = saved(write);
        assertTrue(AppHost.texts(saved).toString(), AppHost.texts(saved).containsAll(java.util.Arrays.asList("바른식품", "50,000 원")));
    }

    @Test
    public void personalBuyerBornAfter2000IsAccepted() {
        // Only the number checker is called here, with a 13-digit number; no screen is involved.
        assertTrue(bon.smb.util.Utility.isValidSocialSecNo("0505054123456"));
    }
}
