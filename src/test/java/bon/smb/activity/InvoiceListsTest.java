package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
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

    @BeforeClass
    public static void start() throws Exception {
        AppHost.startStub();
    }

    @AfterClass
    public static void stop() {
        AppHost.stopStub();
    }

    @Before
    public void signIn() throws Exception {
        AppHost.newProcess();
        SignInActivity a = AppHost.launch(SignInActivity.class);
        StartAndSignInTest.signIn(a, "kim01", "pass1234", false);
    }

    static Intent list(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), InvoceListActivity.class)
                .setAction("android.intent.action.LIST").putExtra("ListDataType", type);
    }

    static ListView rows(Activity a) {
        return (ListView) a.findViewById(R.id.activity_list);
    }

    static String footer(Activity a) {
        return ((TextView) a.findViewById(R.id.btn_count)).getText().toString();
    }

    @Test
    public void mainScreenFoldersAndSlideMenuOpenTheirScreens() {
        MainActivity main = AppHost.launch(MainActivity.class);
        assertTrue(AppHost.texts(main).contains("12월 정기 점검 안내"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.folder_untreated).findViewById(R.id.new_icon).getVisibility());
        main.findViewById(R.id.folder_untreated).performClick();
        Activity untreated = AppHost.follow();
        assertTrue(untreated instanceof InvoceListActivity);
        assertTrue(footer(untreated), footer(untreated).matches("\\((\\d+)/\\1\\)|\\(10/\\d+\\)"));

        main.findViewById(R.id.act_img1).performClick(); // menu
        MenuActivity menu = (MenuActivity) AppHost.follow();
        assertTrue(AppHost.texts(menu).toString(), AppHost.texts(menu).contains("김한빛님"));
        View settings = menu.findViewById(R.id.btn_setting);
        menu.move(settings);
        assertTrue(AppHost.follow() instanceof SettingActivity);
    }

    /** Saves a sales invoice of kim01 dated today, as the write screen's loader does. */
    static String save(Activity a, String byrRegNo, String byrName) {
        SmbData body = new SmbData(a);
        String[] kv = { "LoginMemNo", "1001", "LoginComRegNo", "1234567891", "DtiType", "T", "DtiWday", Utility.getToDay(),
                "TaxDemand", "18", "Mode", "NEW", "Direction", "F", "InputType", "C", "SupPartyIdentifier", "1234567891",
                "SupOrganizationName", "한빛상사", "SupMemNo", "1001", "SupType", "M", "ByrPartyIdentifier", byrRegNo,
                "ByrOrganizationName", byrName, "ByrType", "C", "ByrEmail", "b@buyer.example", "ChargeAmount", "1000",
                "TotalTaxAmount", "100", "TotalAmount", "1100", "Cash", "1100" };
        for (int i = 0; i < kv.length; i += 2)
            body.put(kv[i], kv[i + 1]);
        return new WriteDataLoadTask(a, 6, body).loadInBackground().get("DtiIdx");
    }

    @Test
    public void salesListPagesSortsAndSearches() {
        MainActivity main = AppHost.launch(MainActivity.class);
        for (int i = 0; i < 11; i++)
            save(main, i % 2 == 0 ? "1058723459" : "2208112341", i % 2 == 0 ? "바른식품" : "누리전자");
        Activity sales = AppHost.launch(list(4));
        assertEquals("(10/11)", footer(sales));
        sales.findViewById(R.id.btn_more).performClick();
        AppHost.settle();
        assertEquals("(11/11)", footer(sales));
        sales.findViewById(R.id.btn_more).performClick();
        assertEquals(sales.getString(R.string.list_no_more), ShadowToast.getTextOfLatestToast());

        sales.findViewById(R.id.order_com_name).performClick();
        AppHost.settle();
        assertEquals("누리전자", ((SmbData) rows(sales).getItemAtPosition(1)).get("CompanyName"));

        sales.findViewById(R.id.act_img2).performClick();
        SearchActivity search = (SearchActivity) AppHost.follow();
        ((TextView) search.findViewById(R.id.search_from_date)).setText("2025-01-01");
        ((TextView) search.findViewById(R.id.search_to_date)).setText(Utility.getToDay());
        search.findViewById(R.id.search_btn_do).performClick();
        assertEquals(search.getString(R.string.dialog_message_within), AppHost.alert());
        ((TextView) search.findViewById(R.id.search_from_date)).setText(Utility.getToDay());
        ((TextView) search.findViewById(R.id.search_edit_name)).setText("누리");
        ((android.widget.RadioButton) search.findViewById(R.id.search_com_name)).setChecked(true);
        search.findViewById(R.id.search_btn_do).performClick();
        Activity found = AppHost.follow();
        assertEquals("(5/5)", footer(found));
    }
}
