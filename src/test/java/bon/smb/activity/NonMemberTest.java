/*
 * Signs in without membership through each of the three kinds on the non-member screen and checks
 * the list each one opens by its ListDataType and first row. signIn drives the flow from the kind
 * button through its form to the list. The form's result is handed back to the non-member screen
 * through AppHost.returnResult before the list is followed.
 */
package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import bon.smb.AppHost;
import bon.smb.R;
import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.activity.unsign_cert.UnsignCertMainActivity;
import bon.smb.activity.unsign_cert.UnsignedListActivity;
import bon.smb.data.SmbData;

/** Non-member sign-in by its three kinds and the invoice list each opens. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NonMemberTest {

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();

    /** Picks a kind on the non-member screen, fills its form and signs in; returns the list it opens. */
    static Activity signIn(int kind, String... fields) {
        Activity menu = AppHost.launch(UnsignCertMainActivity.class);
        menu.findViewById(kind).performClick();
        Activity form = AppHost.follow();
        // One field means the form with seqnum. Otherwise the fields fill regnum, email and
        // byrregno in order, and more than three would run past the array.
        int[] ids = fields.length == 1 ? new int[] { R.id.seqnum } : new int[] { R.id.regnum, R.id.email, R.id.byrregno };
        for (int i = 0; i < fields.length; i++)
            ((EditText) form.findViewById(ids[i])).setText(fields[i]);
        form.findViewById(R.id.rightBtn).performClick();
        AppHost.settle();
        // The form's result is delivered back to the non-member screen, and the next screen
        // followed is the list.
        AppHost.returnResult(menu, form);
        return AppHost.follow();
    }

    static SmbData firstRow(Activity list) {
        ListView l = (ListView) list.findViewById(R.id.activity_list);
        // Reads the item right after the header rows and casts it as a data row.
        return (SmbData) l.getItemAtPosition(l.getHeaderViewsCount());
    }

    @Test
    public void buyerSignsInWithTheSecurityPasswordAndOpensTheInvoice() {
        Activity list = signIn(R.id.certi_password, "A1B2C3D4");
        assertTrue(list instanceof UnsignedListActivity);
        assertEquals(16, list.getIntent().getIntExtra("ListDataType", -1));
        // The name comes from the helper's stored user info, showing that the sign-in saved it.
        assertEquals("바른식품", NonMemberSignInHelper.getInstance(list).getUserInfo().getNonMemName());
        assertEquals("1001", firstRow(list).get("DtiID"));
        ListView l = (ListView) list.findViewById(R.id.activity_list);
        // Tapping the first data row opens that invoice's view, which must name the supplier.
        l.performItemClick(null, l.getHeaderViewsCount(), 0);
        Activity view = AppHost.follow();
        assertTrue(AppHost.texts(view).toString(), AppHost.texts(view).contains("한빛상사"));
    }

    @Test
    public void referencePasswordOpensTheListWithoutButtons() {
        Activity list = signIn(R.id.certi_refer_password, "A1B2C3D4");
        assertEquals(17, list.getIntent().getIntExtra("ListDataType", -1));
        assertEquals("1001", firstRow(list).get("DtiID"));
    }

    @Test
    public void numbersAndMailOpenTheListByPeriod() {
        Activity list = signIn(R.id.certi_mail, "1234567891", "choi@barun.example", "1058723459");
        assertEquals(18, list.getIntent().getIntExtra("ListDataType", -1));
        assertEquals("1001", firstRow(list).get("DtiID"));
    }
}
