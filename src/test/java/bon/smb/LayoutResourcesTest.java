/*
 * Inflates each listed layout with no parent and checks that the views the activities look up are
 * there and of the class they are cast to. Each row of LAYOUTS gives a layout and then alternating
 * id and class entries, with shared blocks nested as arrays that check expands in place against
 * the same root. Every mismatch becomes one message in a list, so a single run reports all faults
 * before the assertion fails. The second test pins the tags, nesting, child counts, default
 * visibility, string formats and array sizes that the app's code branches on.
 */
package bon.smb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bon.smb.custom.ClickableIconTexView;
import bon.smb.custom.MyEditText;
import bon.smb.custom.MyEditText_multiline;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbEditText;
import bon.smb.custom.SmbTextView;

/**
 * Inflates the layouts the activities set or inflate and checks that every view they look up is
 * there and of the class they cast it to, plus the tags and shapes their code dispatches on.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutResourcesTest {

    /**
     * Sentinel id meaning "the inflated root itself". Generated resource ids are never 0, so it
     * cannot clash with a real id in a row.
     */
    private static final int ROOT = 0;
    /**
     * Short aliases that keep the rows readable. V is View, so a V entry only checks that the id
     * is present, since every found view is a View.
     */
    private static final Class<?> TV = TextView.class, V = View.class, LL = LinearLayout.class, ET = EditText.class;
    /**
     * Shared block for the activity bar and its children. Rows embed it as a nested array and
     * check recurses into it, so a change here reaches every row that uses BAR.
     */
    private static final Object[] BAR = { R.id.activity_bar, SmbActivityBar.class, R.id.act_tv1, TV, R.id.act_img1, ImageView.class,
            R.id.act_img2, ImageView.class };
    /**
     * Shared block for the pull-to-refresh list with its loading and failure messages.
     * activity_nopage repeats only the first two pairs instead of using this block.
     */
    private static final Object[] LIST = { R.id.swipe_layout, SwipeRefreshLayout.class, R.id.activity_list, ListView.class,
            R.id.message_data_load_fail, TV, R.id.message_data_loading, V };
    /**
     * Shared block for the bottom button bar. Its container id is the same one the second test
     * requires to be hidden after inflation.
     */
    private static final Object[] BOTTOM = { R.id.bottom_btn_publish, LL, R.id.leftBtn, TV, R.id.rightBtn, TV };
    /**
     * Shared block for the company header that shows the name, the number and a menu button.
     */
    private static final Object[] HEAD = { R.id.head_com_info, RelativeLayout.class, R.id.menu_com_name, TV, R.id.menu_com_no, TV,
            R.id.menu_btn, TV };
    /**
     * Shared block for the three-button bar of the view screens, with its loading and failure
     * messages.
     */
    private static final Object[] VIEW_BUTTONS = { R.id.view_button, LL, R.id.btn1, TV, R.id.btn2, TV, R.id.btn3, TV,
            R.id.message_data_loading, V, R.id.message_data_load_fail, TV };
    /**
     * Shared by the two item-detail layouts. It starts with ROOT, so the top view of each layout
     * must itself be a GridLayout.
     */
    private static final Object[] ITEM = { ROOT, GridLayout.class, R.id.item_detail_no, ClickableIconTexView.class,
            R.id.write_item_calendar, V, R.id.item_detail_date, TV, R.id.item_detail_name, MyEditText.class, R.id.item_detail_size,
            MyEditText.class, R.id.item_detail_remark, MyEditText.class, R.id.item_detail_qty, TV, R.id.item_detail_uprice, TV,
            R.id.item_detail_amt, TV, R.id.item_detail_tax, TV, R.id.btn_item_list, TV };

    /** layout, then (id, class) pairs and shared blocks; ROOT stands for the inflated root. */
    private static final Object[][] LAYOUTS = {
        { R.layout.activity_main, BAR, R.id.notice_message, TV, R.id.grid_layout, LL, R.id.folder_untreated, RelativeLayout.class,
            R.id.new_icon, V, R.id.title, TV, R.id.icon, ImageView.class, R.id.service_agreement, V, R.id.privacy_policy, V },
        { R.layout.activity_signin, BAR, R.id.signin_id, ET, R.id.signin_pw, ET, R.id.signin_check, CheckBox.class, R.id.signin_btn, V,
            R.id.signin_logo, V, R.id.text1, V, R.id.text2, V, R.id.text, TV },
        { R.layout.activity_menu, BAR, R.id.menu_user_name, TV, R.id.menu_unsigninfo, RelativeLayout.class, R.id.unsign_logout, TV,
            R.id.menu_com_info, V, R.id.menu_com_name, TV, R.id.menu_com_no, TV, R.id.btn_setting, TV },
        { R.layout.activity_myinfo, BAR, HEAD, R.id.layout, V, R.id.message_data_loading, V, R.id.message_data_load_fail, V,
            R.id.myinfo_bill_type, TV, R.id.myinfo_prepaid_amt, TV, R.id.myinfo_bill_amt, TV, R.id.myinfo_mem_id, TV,
            R.id.myinfo_mem_name, TV, R.id.myinfo_mem_nick, TV, R.id.myinfo_mem_contact, TV, R.id.myinfo_mem_email, TV },
        { R.layout.activity_setting, BAR, HEAD, R.id.btn_onoff_signin, TV, R.id.btn_onoff_push, TV, R.id.check_push_sound, V,
            R.id.check_push_vibr, V, R.id.check_push_disable_time, V, R.id.app_version, LL, R.id.version_message, TV,
            R.id.push_disable_time_start, TV, R.id.push_disable_time_end, TV, R.id.push_additional, V, R.id.foot_message, V },
        { R.layout.activity_list, BAR, LIST, BOTTOM, R.id.list_header, V, R.id.order, RadioGroup.class, R.id.order_write_date,
            RadioButton.class, R.id.order_com_no, RadioButton.class, R.id.order_com_name, RadioButton.class, R.id.result, V,
            R.id.title, TV, R.id.period, TV, R.id.list_search, V, R.id.search_field, TV, R.id.search_text, ET },
        { R.layout.activity_nopage, BAR, R.id.swipe_layout, SwipeRefreshLayout.class, R.id.activity_list, ListView.class },
        { R.layout.bottom_btn_list, ROOT, LL, R.id.btn_more, LL, R.id.btn_more_text, V, R.id.btn_count, TV, R.id.btn_top, ImageView.class },
        { R.layout.bottom_btn_full_gray, ROOT, LL },
        { R.layout.list_header_inform_message, ROOT, TV },
        { R.layout.list_item_board, R.id.board_reply, V, R.id.board_title, TV, R.id.board_new, V, R.id.board_date, TV },
        { R.layout.list_item_invoice, R.id.isArAp, TV, R.id.dtiType, TV, R.id.direction, TV, R.id.by_broker, TV, R.id.dtt, TV,
            R.id.amend, TV, R.id.companyName, TV, R.id.companyRegNo, TV, R.id.supAmount, TV, R.id.dtiWriteDay, TV, R.id.dtiStatus, TV,
            R.id.check, ImageView.class },
        { R.layout.list_item_customer, R.id.cust_com_name, TV, R.id.cust_com_regno, TV, R.id.cust_person_cnt, TV },
        { R.layout.list_item_publish_manager, R.id.cust_com_name, TV, R.id.cust_com_regno, TV, R.id.cust_man_name, TV,
            R.id.cust_man_email, TV, R.id.check, ImageView.class },
        { R.layout.latest_item_list, R.id.check, TV, R.id.item_detail_name, TV, R.id.item_detail_size, TV, R.id.item_detail_qty, TV,
            R.id.item_detail_uprice, TV },
        { R.layout.activity_detail_customer, BAR, HEAD, LIST, BOTTOM, R.id.detail_customer, V },
        { R.layout.head_cust_info, ROOT, LL, R.id.cust_head_com_party, TV, R.id.cust_head_biz_type, TV, R.id.cust_head_biz_class, TV,
            R.id.cust_head_com_addr, TV },
        { R.layout.view_item_customer, R.id.cust_man_name, TV, R.id.cust_man_email, TV, R.id.cust_man_tel, TV, R.id.check,
            ImageView.class },
        { R.layout.activity_detail_invoice, BAR, R.id.activity_list, ListView.class, R.id.message_data_load_fail, TV,
            R.id.message_data_loading, V },
        { R.layout.view_item_detail, R.id.item_detail_no, TV, R.id.item_detail_date, TV, R.id.item_detail_name, TV, R.id.item_detail_size,
            TV, R.id.item_detail_qty, TV, R.id.item_detail_uprice, TV, R.id.item_detail_amt, TV, R.id.item_detail_tax_title, TV,
            R.id.item_detail_tax, TV, R.id.item_detail_remark, TV },
        { R.layout.view_item_one_text, ROOT, TV },
        { R.layout.view_item_two_text, ROOT, LL, R.id.text, TV, R.id.value, TV },
        { R.layout.view_item_four_text, ROOT, LL, R.id.text1, TV, R.id.value1, TV, R.id.text2, TV, R.id.value2, TV },
        { R.layout.view_item_label_text, R.id.text, TV, R.id.value, TV },
        { R.layout.view_item_center_title_right_btn, ROOT, FrameLayout.class, R.id.title, TV, R.id.iv, ImageView.class },
        { R.layout.custom_dialog_single_choice_with_message, R.id.admin_group, RadioGroup.class, R.id.dtim, TV, R.id.dptm, TV },
        { R.layout.activity_view_invoice, BAR, VIEW_BUTTONS, R.id.layout, LL },
        { R.layout.activity_view_board, BAR, VIEW_BUTTONS, R.id.scroll, ScrollView.class, R.id.layout, V, R.id.board_view_title, TV,
            R.id.board_qna_info, V, R.id.board_category, TV, R.id.board_wname, TV, R.id.board_wdate, TV, R.id.board_content_html,
            WebView.class },
        { R.layout.activity_view_invoice_image, BAR, R.id.invoice_img, WebView.class, R.id.message_data_loading, V,
            R.id.message_data_load_fail, TV },
        { R.layout.activity_search, BAR, R.id.search_btn_do, V, R.id.search_period, V, R.id.search_period_type, RadioGroup.class,
            R.id.search_period_write, RadioButton.class, R.id.search_period_publish, RadioButton.class, R.id.search_period_confirm,
            RadioButton.class, R.id.search_from_date, TV, R.id.search_to_date, TV, R.id.search_ar_ap, V, R.id.search_ar_ap_type, LL,
            R.id.search_btn_ar, CheckBox.class, R.id.search_btn_ap, CheckBox.class, R.id.search_state, V, R.id.search_state_type, LL,
            R.id.search_state_i, CheckBox.class, R.id.search_state_c, CheckBox.class, R.id.search_state_r, CheckBox.class,
            R.id.search_state_o, CheckBox.class, R.id.search_state_w, CheckBox.class, R.id.search_state_t, CheckBox.class,
            R.id.search_state_waiting, V, R.id.search_customer, V, R.id.search_cust_info_type, RadioGroup.class, R.id.search_com_no,
            RadioButton.class, R.id.search_com_name, RadioButton.class, R.id.search_edit_no, ET, R.id.search_edit_name, ET },
        { R.layout.activity_search_customer, BAR, HEAD, R.id.search_mng_name, ET },
        { R.layout.activity_supplier_info, BAR, R.id.bottom_btn_write, V, R.id.write_btn, TV, R.id.layout, LL, R.id.inform, V,
            R.id.message_data_loading, V, R.id.message_data_load_fail, TV },
        { R.layout.activity_create_buyer_info, BAR, R.id.content1, LL, R.id.content2, LL, R.id.section1, LL, R.id.section2, LL,
            R.id.tab, V, R.id.tab1, TV, R.id.tab2, TV, R.id.bottom_btn_write, V, R.id.write_btn, TV },
        { R.layout.write_item_with_label, R.id.text, TV, R.id.value_forout, SmbTextView.class, R.id.value, MyEditText_multiline.class,
            R.id.button, TV, R.id.layout, LL },
        { R.layout.activity_create_invoice, BAR, BOTTOM, R.id.invoice_info, GridLayout.class, R.id.item_issue_arap, TV, R.id.text, V,
            R.id.label, V, R.id.radio_tax_type, V, R.id.radio_group, RadioGroup.class, R.id.item_seq_no, MyEditText.class,
            R.id.item_remark_layout, LL, R.id.myedit, MyEditText.class, R.id.publish_info, GridLayout.class, R.id.btn_charge_amt, V,
            R.id.btn_reg_item, V, R.id.label_detail_date, TV, R.id.item_detail_date, TV, R.id.item_detail_name, MyEditText.class,
            R.id.item_detail_remark, MyEditText.class, R.id.item_detail_charge, TV, R.id.item_detail_tax_title, V,
            R.id.item_detail_tax, TV, R.id.item_detail_amt, ET, R.id.pub_write_paymet_cash, ET, R.id.pub_write_paymet_check, ET,
            R.id.pub_write_paymet_bill, ET, R.id.pub_write_paymet_credit, ET, R.id.radio_tax_demand, RadioGroup.class,
            R.id.layout_related_system, V, R.id.item_related_system, TV },
        { R.layout.write_item_addable, R.id.label, TV, R.id.myedit, MyEditText.class, R.id.btn_item_add, V },
        { R.layout.activity_create_item_info, BAR, BOTTOM, R.id.items, LL, R.id.item_summary, RelativeLayout.class,
            R.id.item_detail_charge, TV, R.id.item_detail_tax, TV, R.id.item_detail_amt, TV, R.id.tax_layout, V, R.id.btn_add_item,
            RelativeLayout.class },
        { R.layout.write_item_detail, ITEM },
        { R.layout.write_item_detail_tax_free, ITEM },
        { R.layout.activity_write, BAR, R.id.write_resend_info, LL, R.id.write_resend_coment, TV, R.id.write_resend_contact, ET,
            R.id.bottom_btn_write, V, R.id.write_btn, TV, R.id.write_content, ET, R.id.write_resend_foot_email, V,
            R.id.write_resend_foot_fax, V, R.id.write_qna_info, GridLayout.class, R.id.write_qna_name, TV, R.id.check_reply,
            CheckBox.class, R.id.write_qna_phon, TV, R.id.write_qna_title, ET },
        { R.layout.activity_smart_ingight, BAR, R.id.insightview, WebView.class },
        { R.layout.activity_user_guide, BAR, R.id.guide, WebView.class },
        { R.layout.activity_splish, BAR },
        { R.layout.activity_popup_notice, BAR, R.id.popup_title, TV, R.id.popup_notice, WebView.class, R.id.popup_check, V,
            R.id.popup_close, V },
        { R.layout.activity_cert_main, BAR, R.id.write_btn, TV, R.id.activity_list, ListView.class, R.id.message_data_load_fail, TV },
        { R.layout.head_sign_cert_info, ROOT, LL },
        { R.layout.list_item_cert_info, R.id.icon, ImageView.class, R.id.cert_owner, TV, R.id.cert_publisher, TV, R.id.cert_type, TV,
            R.id.cert_expiration_date, TV, R.id.cert_del, V },
        { R.layout.activity_cert_password, BAR, BOTTOM, R.id.password, V, R.id.pw, ET, R.id.key, TV, R.id.label, TV, R.id.inform, V,
            R.id.key_matrix_alphabet, LL, R.id.key_matrix_alphabet_cap, LL, R.id.key_matrix_symbol, LL, R.id.key_func, LL },
        { R.layout.activity_cert_pass_num_pad, BAR, BOTTOM, R.id.password, V, R.id.pw, ET, R.id.key, TV, R.id.label, TV, R.id.inform,
            TV, R.id.key_matrix_alphabet, LL },
        { R.layout.activity_cert_receive, BAR, R.id.code1, TV, R.id.code2, TV, R.id.code3, TV, R.id.write_btn, TV },
        { R.layout.activity_cert_receive_smart_pki, BAR, R.id.write_btn, TV, R.id.cert_receive_guide, SmbTextView.class, R.id.code1,
            TV, R.id.code2, TV, R.id.code3, TV, R.id.cert_receive_rand_num_label, SmbTextView.class },
        { R.layout.activity_cert_regist, BAR, R.id.password1, V, R.id.password2, V, R.id.pw, TV, R.id.label, TV, R.id.write_btn, TV },
        { R.layout.activity_security_code, BAR, R.id.code1, ET, R.id.code2, ET, R.id.code3, ET, R.id.write_btn, TV },
        { R.layout.activity_unsign_cert_main, BAR, R.id.view_unsignuser, LL, R.id.view_reference, LL, R.id.certi_mail,
            SmbTextView.class, R.id.certi_password, SmbTextView.class, R.id.certi_refer_password, SmbTextView.class, R.id.tab1, TV,
            R.id.tab2, TV },
        { R.layout.activity_regnum_sigin, BAR, R.id.regnum, ET, R.id.email, ET, R.id.byrregno, ET, R.id.leftBtn, SmbTextView.class,
            R.id.rightBtn, SmbTextView.class },
        { R.layout.activity_seqnum_sigin, BAR, R.id.seqnum, SmbEditText.class, R.id.leftBtn, SmbTextView.class, R.id.rightBtn,
            SmbTextView.class },
    };

    /**
     * Robolectric's application context. It is read once per test instance, and JUnit makes a new
     * instance for each test method.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final Resources mRes = mContext.getResources();

    /**
     * Inflates with a null parent and no attaching, so the returned view is the layout's own top
     * element. A layout whose top element is a merge cannot be inflated this way.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(mContext).inflate(layout, null, false);
    }

    /**
     * Reads pairs two slots at a time. A nested Object[] is checked recursively against the same
     * root and takes one slot. Any other slot must be an Integer followed by a Class, so a block
     * with an odd count throws instead of reporting a fault.
     */
    private void check(String where, View root, Object[] pairs, List<String> faults) {
        for (int i = 0; i < pairs.length; i++) {
            // The continue skips the pre-increment below, because a nested block uses only one
            // slot of the outer array.
            if (pairs[i] instanceof Object[]) {
                check(where, root, (Object[]) pairs[i], faults);
                continue;
            }
            int id = (Integer) pairs[i];
            // The pre-increment moves past the class slot, and the loop's own i++ then lands on
            // the next id.
            Class<?> type = (Class<?>) pairs[++i];
            // findViewById matches the root itself or a descendant. If an id appears twice, only
            // the first match found is checked.
            View v = id == ROOT ? root : root.findViewById(id);
            // isInstance is false for null, so a missing view is caught by the same test. An
            // example message reads "activity_main/notice_message: missing is no TextView".
            if (!type.isInstance(v)) {
                faults.add(where + "/" + (id == ROOT ? "root" : mRes.getResourceEntryName(id)) + ": "
                        + (v == null ? "missing" : v.getClass().getSimpleName()) + " is no " + type.getSimpleName());
            }
        }
    }

    /**
     * Collects the faults of every layout before asserting, so one run shows them all.
     */
    @Test
    public void everyLayoutHoldsTheViewsItsCodeLooksUpOfTheCastClass() {
        List<String> faults = new ArrayList<>();
        // Slot 0 of each row is the layout id, and the rest is the pair list handed to check.
        for (Object[] row : LAYOUTS) {
            int layout = (Integer) row[0];
            Object[] pairs = new Object[row.length - 1];
            System.arraycopy(row, 1, pairs, 0, pairs.length);
            // The layout's entry name prefixes each fault so it can be traced to the right row.
            check(mRes.getResourceEntryName(layout), inflate(layout), pairs, faults);
        }
        // The joined fault list is the failure message, so every mismatch is printed.
        assertTrue(faults.toString(), faults.isEmpty());
        // Guards against a layout added without a row. It assumes each layout has exactly one row
        // and that the merged activity_bar is the only one left out, because its merge root cannot
        // be inflated without a parent. With 60 rows, R.layout must declare 61 fields.
        assertEquals("every layout but the merged activity_bar is checked", LAYOUTS.length + 1, R.layout.class.getFields().length);
    }

    /**
     * The tag must be a String and the view must exist. A missing view throws a
     * NullPointerException and a tag of another type throws a ClassCastException, which fail the
     * test either way.
     */
    private static String tag(View root, int id) {
        return (String) root.findViewById(id).getTag();
    }

    /**
     * Counts direct RelativeLayout children and looks inside LinearLayout children only. A
     * RelativeLayout inside another RelativeLayout, or under any other kind of group, is not
     * counted. A grid of two LinearLayout rows with three RelativeLayouts each gives 6.
     */
    private static int relativeLayouts(ViewGroup g) {
        int n = 0;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            n += c instanceof RelativeLayout ? 1 : c instanceof LinearLayout ? relativeLayouts((ViewGroup) c) : 0;
        }
        return n;
    }

    /**
     * Each check uses a fresh inflation, so nothing a screen changes at run time is seen here.
     */
    @Test
    public void tagsShapesAndArraysMatchWhatTheCodeDispatchesOn() {
        View main = inflate(R.layout.activity_main);
        // The second bar image must sit directly inside a FrameLayout, not just somewhere in the
        // bar.
        assertTrue(main.findViewById(R.id.act_img2).getParent() instanceof FrameLayout);
        // The number of folder tiles in the grid must equal the number of entries in the folder
        // title array, one title per tile.
        assertEquals(mRes.getStringArray(R.array.menu_folder_title).length, relativeLayouts((ViewGroup) main.findViewById(R.id.grid_layout)));

        View menu = inflate(R.layout.activity_menu);
        // Tags are compared as exact strings, so changing the text in the layout breaks this
        // assertion.
        assertEquals("105", tag(menu, R.id.menu_user_name));
        assertEquals("55", tag(menu, R.id.btn_setting));
        View buyer = inflate(R.layout.activity_create_buyer_info);
        // The two tab tags are the strings "1" and "2", compared as text.
        assertEquals("1", tag(buyer, R.id.tab1));
        assertEquals("2", tag(buyer, R.id.tab2));
        // Both sign-in layouts must tag their bottom buttons with the same pair of words.
        for (int layout : new int[] { R.layout.activity_regnum_sigin, R.layout.activity_seqnum_sigin }) {
            View v = inflate(layout);
            assertEquals("cancel", tag(v, R.id.leftBtn));
            assertEquals("done", tag(v, R.id.rightBtn));
        }
        View unsign = inflate(R.layout.activity_unsign_cert_main);
        // Each field's tag must equal its own resource entry name, so renaming the id also means
        // changing the tag.
        for (int id : new int[] { R.id.certi_mail, R.id.certi_password, R.id.certi_refer_password }) {
            assertEquals(mRes.getResourceEntryName(id), tag(unsign, id));
        }

        // SettingActivity tags each row with its child's id and looks the child up inside the row
        View setting = inflate(R.layout.activity_setting);
        // Each pair is a row id followed by the child id that must be found inside that row. A
        // child placed elsewhere in the screen fails here even if it exists.
        int[][] rows = { { R.id.onoff_signin, R.id.btn_onoff_signin }, { R.id.push_sound, R.id.check_push_sound },
                { R.id.push_vibr, R.id.check_push_vibr }, { R.id.push_disable_time, R.id.check_push_disable_time } };
        for (int[] r : rows) {
            assertTrue(mRes.getResourceEntryName(r[0]), setting.findViewById(r[0]).findViewById(r[1]) != null);
        }
        // the quiet-hour labels are parsed as HH:mm before any time is saved
        assertTrue(mRes.getString(R.string.setting_time_start).matches("\\d\\d:\\d\\d"));
        // The pattern needs exactly two digits on each side, so "09:00" passes and "9:00" fails.
        assertTrue(mRes.getString(R.string.setting_time_finish).matches("\\d\\d:\\d\\d"));

        View invoice = inflate(R.layout.activity_create_invoice);
        // A failed cast here fails the test before any count is compared.
        RadioGroup demand = (RadioGroup) invoice.findViewById(R.id.radio_tax_demand);
        // The group must hold one child more than the array has labels. A two-label array needs
        // three children.
        assertEquals(mRes.getStringArray(R.array.rb_text_tax_demand).length, demand.getChildCount() - 1);
        // rb2 must be found inside the demand group, not elsewhere in the screen.
        assertTrue(demand.findViewById(R.id.rb2) instanceof RadioButton);
        // rb3 is looked up only inside radio_group.
        assertTrue(invoice.findViewById(R.id.radio_group).findViewById(R.id.rb3) instanceof RadioButton);
        // At least three children, matching the three order buttons the first test expects.
        assertTrue(((RadioGroup) inflate(R.layout.activity_list).findViewById(R.id.order)).getChildCount() >= 3);

        // setActivityBottomButton fills the bottom bar only while it is hidden
        for (int layout : new int[] { R.layout.activity_list, R.layout.activity_detail_customer, R.layout.activity_create_invoice,
                R.layout.activity_create_item_info, R.layout.activity_cert_password, R.layout.activity_cert_pass_num_pad }) {
            // The bar must be GONE or INVISIBLE right after inflation. If a layout lacks the id,
            // the test fails with a NullPointerException instead.
            assertTrue(mRes.getResourceEntryName(layout), inflate(layout).findViewById(R.id.bottom_btn_publish).getVisibility() != View.VISIBLE);
        }

        // label arrays are read against key and length arrays of the same size
        assertEquals(mRes.getStringArray(R.array.select_buyer_info_company).length, mRes.getIntArray(R.array.max_length_buyer_info_company).length);
        // Labels and their maximum lengths are matched by index, so both arrays must be the same
        // size.
        assertEquals(mRes.getStringArray(R.array.select_buyer_info_manager).length, mRes.getIntArray(R.array.max_length_buyer_info_manager).length);
        // Same index rule for the personal set.
        assertEquals(mRes.getStringArray(R.array.select_buyer_info_personal).length, mRes.getIntArray(R.array.max_length_buyer_info_personal).length);
        // Exactly one header title for each detail key.
        assertEquals(Def.INVOICE_DETAIL_HEADER_KEYS.length, mRes.getStringArray(R.array.header_title_detail_inv).length);
        // Here the labels may be fewer than the keys, but never more. Extra keys are allowed and
        // extra labels are not.
        assertTrue(mRes.getStringArray(R.array.supplier_info_company).length <= Def.PARSE_KEYS_BIZ_MAN_INFO_COM.length);
        // Same upper bound for the manager labels.
        assertTrue(mRes.getStringArray(R.array.supplier_info_manager).length <= Def.PARSE_KEYS_BIZ_MAN_INFO_MAN.length);
        // Same upper bound for the membership labels.
        assertTrue(mRes.getStringArray(R.array.supplier_info_membership).length <= Def.PARSE_KEYS_BIZ_MAN_INFO_BILL.length);
        // The resend list must have exactly three entries.
        assertEquals(3, mRes.getStringArray(R.array.resend_items_all).length);
    }
}
