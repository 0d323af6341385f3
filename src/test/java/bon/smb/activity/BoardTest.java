/*
 * Drives the notice and Q&A board screens through Robolectric. It searches the notices and opens
 * the one match, then, signed in, writes a question, edits it and deletes it. open and post are
 * the shared steps: open locates a row by its Title, and post fills the write form, clicks write,
 * accepts the confirmation dialog and returns the screen that follows. post therefore needs a
 * write screen whose button raises a confirmation dialog.
 */
package bon.smb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import bon.smb.AppHost;
import bon.smb.R;
import bon.smb.data.SmbData;

/** Notices and Q&A: search, view, write, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BoardTest {

    @Rule
    public final AppHost.Fresh app = new AppHost.Fresh();

    /**
     * Opens the list row whose title is given, with the Intent its onItemClick sends (there a tap
     * first hides the keyboard, and Robolectric's input method manager always answers it did).
     */
    static Activity open(Activity list, int viewMode, String title) {
        ListView l = (ListView) list.findViewById(R.id.activity_list);
        // Starts after the header rows and skips any item that is not an SmbData, so only data
        // rows are compared by their Title value.
        for (int p = l.getHeaderViewsCount(); p < l.getCount(); p++)
            if (l.getItemAtPosition(p) instanceof SmbData && title.equals(((SmbData) l.getItemAtPosition(p)).get("Title")))
                return AppHost.launch(new Intent(list, BoardViewActivity.class).setAction(Intent.ACTION_VIEW)
                        .putExtra("ViewDataType", viewMode).putExtra("No", ((SmbData) l.getItemAtPosition(p)).get("No")));
        // Reached only when no data row has the title, and it fails the test with that title in
        // the message.
        throw new AssertionError("no row " + title);
    }

    static Activity post(WriteActivity w, String title, String content) {
        ((EditText) w.findViewById(R.id.write_qna_title)).setText(title);
        ((EditText) w.findViewById(R.id.write_content)).setText(content);
        w.findViewById(R.id.write_btn).performClick();
        // The click's work is settled before confirm runs, so confirm finds the dialog that the
        // write raises as the latest one.
        AppHost.settle();
        InvoiceViewTest.confirm();
        return AppHost.follow();
    }

    @Test
    public void noticesAreSearchedAndRead() {
        BoardListActivity notices = (BoardListActivity) InvoiceListsTest.menuTo("7");
        ((EditText) notices.findViewById(R.id.search_text)).setText("점검");
        notices.goSearch(null);
        AppHost.settle();
        // Counts data rows only, as the adapter count minus header and footer rows, so a single
        // match gives 1 whatever extra rows the list adds.
        assertEquals(1, ((ListView) notices.findViewById(R.id.activity_list)).getAdapter().getCount()
                - ((ListView) notices.findViewById(R.id.activity_list)).getHeaderViewsCount()
                - ((ListView) notices.findViewById(R.id.activity_list)).getFooterViewsCount());
        Activity notice = open(notices, 102, "12월 정기 점검 안내");
        assertTrue(AppHost.texts(notice).toString(), AppHost.texts(notice).contains("12월 정기 점검 안내"));
    }

    @Test
    public void questionIsWrittenEditedAndDeleted() {
        InvoiceViewTest.signedIn("kim01", "pass1234");
        Activity qna = InvoiceListsTest.menuTo("8");
        qna.findViewById(R.id.act_img2).performClick();
        WriteActivity w = (WriteActivity) AppHost.follow();
        // With the title empty, the write is refused with the qna_enter1 toast formatted with the
        // title field's label.
        w.findViewById(R.id.write_btn).performClick(); // no title
        assertEquals(String.format(w.getString(R.string.qna_enter1), w.getString(R.string.search_categ_title)),
                ShadowToast.getTextOfLatestToast());
        qna = post(w, "세금계산서 수정 문의", "수정 방법을 알려 주세요.");

        Activity question = open(qna, 103, "세금계산서 수정 문의");
        question.findViewById(R.id.btn2).performClick(); // modify
        // Editing reuses post, since the modify button leads to a write screen. The edited
        // question is then found again by its new title.
        qna = post((WriteActivity) AppHost.follow(), "세금계산서 수정 문의(추가)", "금액 수정도 됩니까?");

        question = open(qna, 103, "세금계산서 수정 문의(추가)");
        assertTrue(AppHost.texts(question).contains("세금계산서 수정 문의(추가)"));
        question.findViewById(R.id.btn3).performClick(); // delete
        assertEquals(question.getString(R.string.qna_confirm_delete), AppHost.alert());
        // The first confirm accepts the delete prompt, and the second closes the notice shown
        // after the delete.
        InvoiceViewTest.confirm();
        InvoiceViewTest.confirm(); // "deleted"
        Activity after = AppHost.follow();
        // startsWith covers both the first and the edited title, so neither may remain in the list
        // shown after the delete.
        for (String t : AppHost.texts(after))
            assertTrue(t, !t.startsWith("세금계산서 수정 문의"));
    }
}
