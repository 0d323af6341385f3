/*
 * Exercises the main screen, the slide menu, the invoice list screens and the customer screens,
 * signed in before each test. Drafts and issued invoices are created directly by running the write
 * loaders on the test thread through loadInBackground, not through the write screens. The lists
 * are then launched and checked through their footer counter and data rows. save, issued and
 * menuTo are shared with the other test classes here, and save and issued return the new invoice's
 * id for later steps.
 */
package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import bon.smb.AppHost;
import bon.smb.R;
import bon.smb.data.SmbData;
import bon.smb.network.WriteDataLoadTask;
import bon.smb.util.Utility;

/** Main screen and menu, the invoice lists with search, sort and paging, customers and managers. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvoiceListsTest {

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();

    @Before
    public void signIn() {
        // Runs before each test, so every test starts signed in as the account whose member and
        // registration numbers save and issued put into their bodies.
        SignInActivity a = AppHost.launch(SignInActivity.class);
        StartAndSignInTest.signIn(a, "kim01", "pass1234", false);
    }

    static Intent list(int type) {
        // Builds a list launch from the LIST action and a ListDataType number;
        // waitingListPagesSortsAndSearches uses list(6) to reach the drafts it saves.
        return new Intent(RuntimeEnvironment.getApplication(), InvoceListActivity.class)
                .setAction("android.intent.action.LIST").putExtra("ListDataType", type);
    }

    static ListView rows(Activity a) {
        return (ListView) a.findViewById(R.id.activity_list);
    }

    static String footer(Activity a) {
        // The counter reads shown/total in brackets, e.g. (10/11) when ten of eleven rows are
        // loaded.
        return ((TextView) a.findViewById(R.id.btn_count)).getText().toString();
    }

    @Test
    public void mainScreenFoldersAndSlideMenuOpenTheirScreens() {
        MainActivity main = AppHost.launch(MainActivity.class);
        assertTrue(AppHost.texts(main).contains("12월 정기 점검 안내"));
        // The untreated folder's new icon must be visible before it is opened, and the list it
        // opens holds only the starting data's issued invoice.
        assertEquals(View.VISIBLE, main.findViewById(R.id.folder_untreated).findViewById(R.id.new_icon).getVisibility());
        main.findViewById(R.id.folder_untreated).performClick();
        Activity untreated = AppHost.follow();
        assertTrue(untreated instanceof InvoceListActivity);
        assertEquals("(1/1)", footer(untreated)); // the issued one of the starting data

        main.findViewById(R.id.act_img1).performClick(); // menu
        MenuActivity menu = (MenuActivity) AppHost.follow();
        assertTrue(AppHost.texts(menu).toString(), AppHost.texts(menu).contains("김한빛님"));
        View settings = menu.findViewById(R.id.btn_setting);
        // move is called directly with the settings button, the same entry point menuTo uses with
        // a tagged View.
        menu.move(settings);
        assertTrue(AppHost.follow() instanceof SettingActivity);
    }

    /** Saves a sales draft of kim01 dated today, as the write screen's loader does. */
    public static String save(Activity a, String byrRegNo, String byrName) {
        // Picking the member buyer by its registration number sets ByrType to M and fills
        // ByrMemNo. Any other number gives a C buyer with an empty ByrMemNo.
        boolean member = "2208112341".equals(byrRegNo); // 누리전자's park01 is a member
        SmbData body = new SmbData(a);
        // Key and value pairs, read two at a time below. The amounts agree: a 1000 charge plus 100
        // tax gives the 1100 total, all paid as Cash.
        String[] kv = { "LoginMemNo", "1001", "LoginComRegNo", "1234567891", "DtiType", "T", "DtiWday", Utility.getToDay(),
                "TaxDemand", "18", "Mode", "NEW", "Direction", "F", "InputType", "C", "SupPartyIdentifier", "1234567891",
                "SupOrganizationName", "한빛상사", "SupMemNo", "1001", "SupType", "M", "ByrPartyIdentifier", byrRegNo,
                "ByrOrganizationName", byrName, "ByrType", member ? "M" : "C", "ByrMemNo", member ? "2001" : "",
                "ByrEmail", "b@buyer.example", "ChargeAmount", "1000", "TotalTaxAmount", "100", "TotalAmount", "1100",
                "Cash", "1100" };
        // Steps by two, so kv[i] is a key and kv[i + 1] its value. The array must keep an even
        // length, or the last read runs past its end.
        for (int i = 0; i < kv.length; i += 2)
            body.put(kv[i], kv[i + 1]);
        // Runs the loader on the test thread and returns the DtiIdx of its result, which issued
        // and the view tests use as the invoice id.
        return new WriteDataLoadTask(a, 6, body).loadInBackground().get("DtiIdx");
    }

    /** Saves one and issues it with the company's TSS PIN, as the PIN screen's loader does. */
    static String issued(Activity a, String byrRegNo, String byrName) throws Exception {
        String id = save(a, byrRegNo, byrName);
        StringBuilder pin = new StringBuilder();
        // Sends the PIN as the lowercase hex of its SHA-256 digest. b & 0xff turns each signed
        // byte into 0 to 255, so a byte of -1 prints as ff.
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest("123456".getBytes("UTF-8")))
            pin.append(String.format("%02x", b & 0xff));
        SmbData body = new SmbData(a);
        String[] kv = { "MemNo", "1001", "DtiID", id, "DtiWriteDay", Utility.getToDay(), "Signal", "ARISSUE",
                "PinNo", pin.toString(), "ComRegNo", "1234567891", "ComNo", "100" };
        for (int i = 0; i < kv.length; i += 2)
            body.put(kv[i], kv[i + 1]);
        // The issue loader's result is not read here; callers check the effect through the lists
        // or the invoice status.
        new WriteDataLoadTask(a, 9, body).loadInBackground();
        return id;
    }

    @Test
    public void waitingListPagesSortsAndSearches() {
        MainActivity main = AppHost.launch(MainActivity.class);
        // Eleven drafts alternate buyers. Even i (0, 2, ..., 10) gives six to the non-member buyer
        // and odd i gives five to the member buyer, which is why the later name search shows
        // (5/5).
        for (int i = 0; i < 11; i++)
            save(main, i % 2 == 0 ? "1058723459" : "2208112341", i % 2 == 0 ? "바른식품" : "누리전자");
        Activity sales = AppHost.launch(list(6));
        // One more row than a page holds: the first load shows 10 of 11, the more button brings
        // the 11th, and a further press only shows the list_no_more toast.
        assertEquals("(10/11)", footer(sales));
        sales.findViewById(R.id.btn_more).performClick();
        AppHost.settle();
        assertEquals("(11/11)", footer(sales));
        sales.findViewById(R.id.btn_more).performClick();
        assertEquals(sales.getString(R.string.list_no_more), ShadowToast.getTextOfLatestToast());

        // Sorting by company name must put the member buyer's rows first, because its name sorts
        // before the other buyer's.
        sales.findViewById(R.id.order_com_name).performClick();
        AppHost.settle();
        assertEquals("누리전자", row(sales, 0).get("CompanyName"));

        sales.findViewById(R.id.act_img2).performClick();
        SearchActivity search = (SearchActivity) AppHost.follow();
        ((TextView) search.findViewById(R.id.search_from_date)).setText("2025-01-01");
        ((TextView) search.findViewById(R.id.search_to_date)).setText(Utility.getToDay());
        // An early from-date makes the range too wide, so the search is refused with the
        // within-limit alert. The from-date is then moved to today and the search runs on part of
        // the member buyer's name, finding its five drafts.
        search.findViewById(R.id.search_btn_do).performClick();
        assertEquals(search.getString(R.string.dialog_message_within), AppHost.alert());
        ((TextView) search.findViewById(R.id.search_from_date)).setText(Utility.getToDay());
        ((TextView) search.findViewById(R.id.search_edit_name)).setText("누리");
        ((android.widget.RadioButton) search.findViewById(R.id.search_com_name)).setChecked(true);
        search.findViewById(R.id.search_btn_do).performClick();
        Activity found = AppHost.follow();
        assertEquals("(5/5)", footer(found));
    }

    /** The slide menu's move(View) for a row tagged so. */
    static Activity menuTo(String tag) {
        // Launches the menu afresh and gives move a bare View whose tag alone picks the target, so
        // no real menu row has to be found.
        MenuActivity menu = AppHost.launch(MenuActivity.class);
        View row = new View(menu);
        row.setTag(tag);
        menu.move(row);
        return AppHost.follow();
    }

    /** The i-th data row of a list screen (header rows skipped). */
    static SmbData row(Activity a, int i) {
        ListView l = rows(a);
        // Worked example for i = 1: at the first data row, i-- == 0 is false and leaves i at 0,
        // and the second data row matches and is returned. Items that are not SmbData do not
        // count, and null means there are fewer than i + 1 data rows.
        for (int p = l.getHeaderViewsCount(); p < l.getCount(); p++)
            if (l.getItemAtPosition(p) instanceof SmbData && i-- == 0)
                return (SmbData) l.getItemAtPosition(p);
        return null;
    }

    @Test
    public void customersAndTheirManagers() {
        Activity customers = menuTo("1");
        assertTrue(customers instanceof CustomerListActivity);
        ListView l = rows(customers);
        int at = l.getHeaderViewsCount();
        // Walks the data rows until it reaches the member buyer's company, so the test depends on
        // that row being present.
        while (!"누리전자".equals(((SmbData) l.getItemAtPosition(at)).get("CompanyName")))
            at++;
        // performItemClick takes the adapter position, and the same number is passed as the row
        // id.
        l.performItemClick(null, at, at);
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof CustomerDetailListActivity);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("박누리"));
        ListView d = rows(detail);
        // The last adapter position is the footer here, so its view is built through the adapter
        // and clicked to open the full manager list.
        d.getAdapter().getView(d.getCount() - 1, null, d).performClick(); // the footer: all managers
        Activity all = AppHost.follow();
        // The opened screen is identified by the ListDataType it was launched with.
        assertEquals(10, all.getIntent().getIntExtra("ListDataType", -1));
        assertTrue(AppHost.texts(all).toString(), AppHost.texts(all).contains("박누리"));
    }

    @Test
    public void salesAndPurchaseLists() throws Exception {
        Activity sales = menuTo("4");
        assertEquals(sales.getString(R.string.menu_sales), ((TextView) sales.findViewById(R.id.act_tv1)).getText());
        assertEquals("1001", row(sales, 0).get("DtiID")); // the issued one of the starting data

        issued(sales, "2208112341", "누리전자");
        // The invoice is issued as the supplier. The process is then restarted and the member
        // buyer signs in, so the purchase list is read as that account.
        AppHost.newProcess();
        StartAndSignInTest.signIn(AppHost.launch(SignInActivity.class), "park01", "pass2001", false);
        Activity purchase = menuTo("5");
        // The buyer's first purchase row must be the invoice just issued to it, marked AP and
        // naming the supplier.
        assertEquals(AppHost.texts(purchase).toString(), "한빛상사", row(purchase, 0).get("CompanyName"));
        assertEquals("AP", row(purchase, 0).get("IsArAp"));
    }
}
