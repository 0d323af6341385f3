/*
 * Drives one screen that collects text for a single write request on an invoice or a Q&A post. The
 * request can be a state change with a reason, an SMS, e-mail or fax resend, or a question that is
 * written or edited. onCreate reads the mode and an incoming key/value map from the intent, and
 * setUI and setActivityBar then show only the views that mode needs. A click validates the input
 * and builds mSendData, and writeData hands it to a WriteDataLoadTask through the LoaderManager.
 * The result comes back in onLoadFinished or onResume, and the confirm dialog then routes the user
 * back to the matching list screen and finishes.
 */
package bon.smb.activity;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.activity.unsign_cert.UnsignedListActivity;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.network.WriteDataLoadTask;
import bon.smb.util.Utility;

import java.util.HashMap;

@LoginRequired
public class WriteActivity extends SmbActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<SmbData> {

    /**
     * Log tag used by this activity's log calls.
     */
    public static final String TAG = "WriteActivity";
    /**
     * Request kind read from the "WriteDataType" extra, or -1 when absent. Nearly every method
     * branches on it, and it also serves as the loader ID and as an index into
     * R.array.resend_items_all.
     */
    protected int mWriteMode;
    /**
     * List type the screen was opened from; getDatanvoiceListToBack passes it back to the member
     * invoice list.
     */
    protected int mFromwhichList;
    /**
     * Reply-by-SMS checkbox, assigned only in the question branch of setUI; requestQna reads it
     * without a null check.
     */
    protected CheckBox mCheckBox;
    /**
     * Created lazily in onCreateLoader on the first writeData call, then reused for every later
     * submit.
     */
    protected WriteDataLoadTask mWriter;

    /**
     * Input map from the "WriteDatas" extra; it supplies the invoice keys, buyer company and
     * contact, and the Q&A fields.
     */
    HashMap<String, String> mRecvData = null;
    /**
     * Request built by onClick or requestQna; writeData sends nothing while it is null, and it is
     * cleared once a result arrives.
     */
    SmbData mSendData = null;
    /**
     * Activity bar title text, filled in by setActivityBar.
     */
    String mTitle = "";

    //전표 상태 정보
    public String mDtiState;

    /**
     * Maps a state-change mode to its button string resource, and returns -1 for any other mode.
     * Callers pass the result to getString, so they call this only after
     * Def.doChangeState(mWriteMode) is true.
     */
    public int getTitleID() {
        int titleID = -1;
        switch (mWriteMode) {
            case Def.WRITE_TYPE_CANCEL_PUB :
                titleID = R.string.button_pub_cancel;
                break;
            case Def.WRITE_TYPE_REJECT_REC :
                titleID = R.string.button_rec_reject;
                break;
            case Def.WRITE_TYPE_CANCEL_REV :
                titleID = R.string.button_rev_cancel;
                break;
            case Def.WRITE_TYPE_REJECT_PUB :
                titleID = R.string.button_pub_reject;
                break;
            case Def.WRITE_TYPE_REJECT_REV :
                titleID = R.string.button_rev_reject;
                break;
        }

        return titleID;
    }

    /**
     * Decides which layout to inflate before calling the superclass. Resend and question modes
     * need a non-null mRecvData, and other modes must pass Def.doChangeState. Otherwise the
     * no-page layout is shown and setUI never runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean isCreate = false;
        Intent it = getIntent();
        if (it != null) {
            mWriteMode = it.getIntExtra("WriteDataType", -1);
            mFromwhichList = it.getIntExtra("ListDataType", -1);
            // Unchecked cast: the extra must have been put as a HashMap<String, String>.
            mRecvData = (HashMap<String, String>) it.getSerializableExtra("WriteDatas");

            // The status extra is read only for SMS resend; every other mode gets "I". setUI shows
            // the alternate SMS text only when the status is "V".
            if(mWriteMode == Def.WRITE_TYPE_RESEND_SMS){
                mDtiState = it.getStringExtra("DtiStatus");
            }else{
                mDtiState = "I";
            }
        }
        switch (mWriteMode) {
            case Def.WRITE_TYPE_RESEND_SMS:
            case Def.WRITE_TYPE_RESEND_EMAIL:
            case Def.WRITE_TYPE_RESEND_FAX:
            case Def.WRITE_TYPE_QUESTION:
                isCreate = (mRecvData!=null);
                break;
            default:
                isCreate = Def.doChangeState(mWriteMode);
                break;
        }

        if(isCreate){
            Log.d(TAG,"onCreate mWriteMode "+mWriteMode);

            super.onCreate(savedInstanceState, R.layout.activity_write);

            // setUI is skipped when the superclass has flagged a pending login, so the views are
            // not filled in on that pass.
            if (!mBeGoingToLogin) {
                setUI(it);
            }
        }else{
            super.onCreate(savedInstanceState, R.layout.activity_nopage);
        }
    }

    /**
     * Convenience form that leaves the contact field editable.
     */
    public void setResendUI(String company, String contant) {
        setResendUI(company, contant, true);
    }

    /**
     * Fills the resend block and relabels the bottom button as send. The comment text formats the
     * buyer company together with the entry of R.array.resend_items_all at index mWriteMode, so
     * that array must have an entry for each resend mode value.
     */
    public void setResendUI(String company, String contant, boolean enableInput) {
        //send info UI
        LinearLayout resendInfo = (LinearLayout) findViewById(R.id.write_resend_info);
        TextView coment = (TextView) findViewById(R.id.write_resend_coment);
        coment.setText(String.format(getString(R.string.resend_comment), company, getResources().getStringArray(R.array.resend_items_all)[mWriteMode]));
        EditText contantTv = (EditText) findViewById(R.id.write_resend_contact);
        contantTv.setEnabled(enableInput);
        contantTv.setText(contant);
        // SMS and fax get a phone keypad; e-mail keeps the layout's input type.
        switch (mWriteMode){
            case Def.WRITE_TYPE_RESEND_SMS:
            case Def.WRITE_TYPE_RESEND_FAX:
                contantTv.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
        resendInfo.setVisibility(View.VISIBLE);
        setButtonText(R.string.button_send);
    }

    /**
     * Sets the bottom button label and registers this activity as its click listener, so onClick
     * can only fire after some path has called this.
     */
    public void setButtonText(int stringId) {
        TextView tv = (TextView) (findViewById(R.id.bottom_btn_write).findViewById(R.id.write_btn));
        tv.setText(stringId);
        tv.setOnClickListener(this);
    }


    /**
     * Shows the views for the current mode. State-change modes get a reason field whose hint is
     * built from the title string. Each resend mode gets the contact block plus its own extras,
     * and the question mode gets the Q&A grid. Each branch also sends a screen-view event.
     */
    public void setUI(Intent it) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        if (Def.doChangeState (mWriteMode)) {
            EditText et = (EditText) findViewById(R.id.write_content);
            et.setHint(String.format(getString(R.string.write_hint), getString(getTitleID())));
            et.setVisibility(View.VISIBLE);
            setButtonText(getTitleID());
            GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_resend));
        } else {
            switch (mWriteMode) {
                case Def.WRITE_TYPE_RESEND_SMS:
                    // When the buyer already has a number, the field shows a fixed masked text and
                    // is disabled, and onClick sends the stored number instead. With no stored
                    // number the user types one.
                    String sms = Utility.getTextExcludeDash(mRecvData.get("byrContact"));

                    if(Utility.isEmpty(sms)){
                        setResendUI(mRecvData.get("byrCompany"), null);
                    }else{
                        setResendUI(mRecvData.get("byrCompany"), "010-****-****", false);
                    }
                    EditText et = (EditText) findViewById(R.id.write_content);
                    // The message body is prefilled: status "V" uses the alternate resend text,
                    // and any other status uses the default one.
                    if (!TextUtils.isEmpty(mDtiState) && "V".equals(mDtiState)) {
                        et.setText(R.string.resend_rev_hint);
                    } else {
                        et.setText(R.string.resend_hint);
                    }
                    et.setVisibility(View.VISIBLE);
                    GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_resend_sms));
                    break;
                case Def.WRITE_TYPE_RESEND_EMAIL:
                    setResendUI(mRecvData.get("byrCompany"), mRecvData.get("byrContact"));
                    View email_footView = findViewById(R.id.write_resend_foot_email);
                    email_footView.setVisibility(View.VISIBLE);
                    GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_resend_email));
                    break;
                case Def.WRITE_TYPE_RESEND_FAX:
                    setResendUI(mRecvData.get("byrCompany"), null);
                    View fax_footerView = findViewById(R.id.write_resend_foot_fax);
                    fax_footerView.setVisibility(View.VISIBLE);
                    GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_resend_fax));
                    break;
                case Def.WRITE_TYPE_QUESTION:
                    GridLayout gl = (GridLayout) findViewById(R.id.write_qna_info);
                    gl.setVisibility(View.VISIBLE);
                    TextView name = (TextView) gl.findViewById(R.id.write_qna_name);
                    name.setText(mRecvData.get("Writer"));

                    // The phone number is shown and the checkbox pre-ticked only when "SmsYn" is
                    // exactly "Y"; any other value leaves both untouched.
                    boolean reply = "Y".equals(mRecvData.get("SmsYn"));
                    mCheckBox = (CheckBox) gl.findViewById(R.id.check_reply);
                    if (reply) {
                        TextView num = (TextView) gl.findViewById(R.id.write_qna_phon);
                        num.setText(mRecvData.get("SmsHpNo"));
                        mCheckBox.setChecked(true);
                    }

                    EditText qna = (EditText) findViewById(R.id.write_content);
                    // "Division" must be present, because a switch on a null String throws
                    // NullPointerException. "N" sets up a new post, "E" prefills the title and
                    // body for editing, and "R" leaves the hint and button label unchanged.
                    String division = mRecvData.get("Division");
                    switch (division) {
                        case "N":
                            qna.setHint(String.format(getString(R.string.qna_enter1), getString(R.string.search_categ_content)));
                            setButtonText(R.string.button_regist);
                            GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_question_write));
                            break;
                        case "E":
                            String content = mRecvData.get("Content");
                            if(!Utility.isEmpty(content)){
                                // Stored content is HTML (see requestQna), so it is rendered back
                                // to styled text before editing.
                                qna.setText(Html.fromHtml(content));
                            }

                            EditText title = (EditText) findViewById(R.id.write_qna_title);
                            title.setText(mRecvData.get("Title"));

                            setButtonText(R.string.button_modify);
                            GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_question_modify));
                            break;
                        case "R":
                            break;
                    }
                    qna.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * Sets the back button and the centered title. State changes use the reason format with the
     * title string. Resends use the mode's entry from resend_items_all, and the question mode uses
     * the register or modify word, which is empty for "R".
     */
    @Override
    public void setActivityBar() {
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        mACB.initButtonLeft(R.drawable.selector_ico_header_back);
        if (Def.doChangeState(mWriteMode)) {
            mTitle = getString(getTitleID());
            mACB.setTitleCenter(String.format(getString(R.string.activity_bar_reason), mTitle));
        } else {
            switch (mWriteMode) {
                case Def.WRITE_TYPE_RESEND_SMS:
                case Def.WRITE_TYPE_RESEND_FAX:
                case Def.WRITE_TYPE_RESEND_EMAIL:
                    mTitle = String.format(getString(R.string.activity_bar_resend), getResources().getStringArray(R.array.resend_items_all)[mWriteMode]);
                    mACB.setTitleCenter(mTitle);
                    break;
                case Def.WRITE_TYPE_QUESTION:
                    String button = "";
                    String division = mRecvData.get("Division");
                    // Same null precondition on "Division" as in setUI.
                    switch (division) {
                        case "N":
                            button = getString(R.string.button_regist);
                            break;
                        case "E":
                            button = getString(R.string.button_modify);
                            break;
                        case "R":
                            break;
                    }
                    mTitle = String.format(getString(R.string.activity_bar_qna), button);
                    mACB.setTitleCenter(mTitle);
                    break;
            }
        }

    }

    /**
     * Catches up with a write that progressed while the activity was paused. It acts only when a
     * writer exists, and it handles the states before super.onResume runs.
     */
    @Override
    protected void onResume() {
        Log.e("loader", this.getLocalClassName() + " onResume  : " + isOnPaused());
        if (isOnPaused() && mWriter != null) {
            SmbData data = null;
            switch (mWriter.getLoaderState()) {
                //쓰기 작업 로딩중.
                case 18:
                    showProgress();
                    break;
                //로딩 끝.
                case 19:
                    // When the task holds no result, its failure result is reported instead and
                    // mSendData is kept. On success mSendData is cleared. Both paths go through
                    // onChangeStatusSuccess.
                    data = mWriter.getResult();
                    if (data == null) {
                        data = mWriter.getResultForFail();
                    } else {
                        mSendData = null;
                    }
                    onChangeStatusSuccess(data, mWriteMode);
                    break;
                default:
                    Log.e(TAG, this.getLocalClassName() + "loader status on resume " + mWriter.getLoaderState());
                    break;
            }
        }
        super.onResume();
    }

    /**
     * Builds the base request from the three invoice keys in mRecvData; resend and state-change
     * requests add their own fields on top.
     */
    public SmbData getInvoiceDataForWrite() {

        SmbData data = new SmbData(this);
        data.put("DtiID", mRecvData.get("DtiID"));
        data.put("DtiWriteDay", mRecvData.get("DtiWriteDay"));
        data.put("LoginMemberNo", mRecvData.get("LoginMemberNo"));

        return data;
    }

    /**
     * Question mode goes to requestQna. Every other mode picks the contact, checks that it is
     * present and then that its format fits, builds mSendData and sends it. Any failed check
     * returns with a toast, and no request is sent.
     */
    @Override
    public void onClick(View v) {
        Log.i(TAG, " onClick " + mWriteMode);
        if (mWriteMode == Def.WRITE_TYPE_QUESTION) {
            requestQna();
        } else {

            SignInHelper.UserInfo info = null;
            TextView tv_contact = (TextView) findViewById(R.id.write_resend_contact);
            String contact = getText(tv_contact);
            // The SMS field may hold only the masked placeholder, so a stored buyer number, with
            // dashes removed, replaces it for validation.
            if (mWriteMode == Def.WRITE_TYPE_RESEND_SMS && !Utility.isEmpty(Utility.getTextExcludeDash(mRecvData.get("byrContact")))) {
                contact = Utility.getTextExcludeDash(mRecvData.get("byrContact"));
            }
            if (validationResendContact(contact) && validationResendFormat(contact)) {
                mSendData = getInvoiceDataForWrite();
                switch (mWriteMode) {
                    case Def.WRITE_TYPE_RESEND_SMS:
                        info = getUserInfo();
                        if (info != null) {
                            TextView tv_content = (TextView) findViewById(R.id.write_content);
                            String content = getText(tv_content);
                            if (Utility.isEmpty(content)) {
                                Utility.showToast(this, String.format(getString(R.string.qna_enter1), getString(R.string.search_categ_content)));
                                return;
                            }
                            // The raw stored number, dashes included, is sent when present; the
                            // validated contact is used only when none is stored.
                            String cel = mRecvData.get("byrContact");
                            if (Utility.isEmpty(cel)) {
                                cel = contact;
                            }
                            // The SMS path fills its fields only when user info exists; otherwise
                            // it returns with mSendData already set to the base invoice data.
                            mSendData.put("SmsNo", cel);
                            mSendData.put("Message", content);
                            mSendData.put("LoginCompanyNo", info.getComNO());
                            GoogleAnalyticsService.get().sendAnalyticsEvent("RESEND", "SMS");
                        } else {
                            return;
                        }
                        break;
                    case Def.WRITE_TYPE_RESEND_EMAIL:
                    case Def.WRITE_TYPE_RESEND_FAX:
                        info = getUserInfo();
                        if (info != null) {
                            // One field name per mode: e-mail mode sends "EmailAddress" and fax
                            // mode sends "FaxNo".
                            mSendData.put(mWriteMode == Def.WRITE_TYPE_RESEND_EMAIL ? "EmailAddress" : "FaxNo", contact);
                            mSendData.put("LoginCompanyNo", info.getComNO());
                            if (mWriteMode == Def.WRITE_TYPE_RESEND_EMAIL) {
                                GoogleAnalyticsService.get().sendAnalyticsEvent("RESEND", "EMAIL");
                            } else {
                                GoogleAnalyticsService.get().sendAnalyticsEvent("RESEND", "FAX");
                            }
                        } else {
                            return;
                        }
                        break;
                    default:
                        // Modes that are neither resends nor state changes send only the three
                        // base keys.
                        if (Def.doChangeState (mWriteMode)) {
                            TextView tv_content = (TextView) findViewById(R.id.write_content);
                            String content = getText(tv_content);
                            if (Utility.isEmpty(content)) {
                                Utility.showToast(this, String.format(getString(R.string.qna_enter1), getString(R.string.search_categ_content)));
                                return;
                            }
                            // The signal word is derived from the title resource, so it depends on
                            // getTitleID returning a valid ID for this mode.
                            String signal = Def.getDtiSignal(getTitleID()); //변경 단어
                            Log.w(TAG, "signal " + signal);
                            GoogleAnalyticsService.get().sendAnalyticsEvent("STATUS_CHANGE", signal);
                            mSendData.put("Reason", content);
                            mSendData.put("Signal", signal);
                        }
                        break;
                }
                writeData();
            }
        }
    }

    /**
     * Validates in a fixed order, so only the first problem is reported: first the phone number,
     * only when SMS reply is ticked, then the title, then the content. It then converts the body
     * to HTML and builds a fresh request, without the invoice base keys.
     */
    public void requestQna() {
        SignInHelper.UserInfo info = getUserInfo();
        if (info != null) {
            TextView tv_num = null;
            String ph = "";
            boolean sms = mCheckBox.isChecked();
            if (sms) {
                tv_num = (TextView) findViewById(R.id.write_qna_phon);
                ph = getText(tv_num);
                if (Utility.isEmpty(ph)) {
                    Utility.showToast(this, String.format(getString(R.string.qna_enter2), getString(R.string.view_resend_phone)));
                    return;
                }
            }
            TextView tv_title = (TextView) findViewById(R.id.write_qna_title);
            String title = getText(tv_title);
            if (Utility.isEmpty(title)) {
                Utility.showToast(this, String.format(getString(R.string.qna_enter1), getString(R.string.search_categ_title)));
                return;
            }

            TextView tv_content = (TextView) findViewById(R.id.write_content);
            String content = tv_content.getText().toString();
            if (Utility.isEmpty(content)) {
                Utility.showToast(this, String.format(getString(R.string.qna_enter1), getString(R.string.search_categ_content)));
                return;
            }

            switch (mRecvData.get("Division")) {
                case "N":
                    GoogleAnalyticsService.get().sendAnalyticsEvent("QNA", "WRITE");
                    break;
                case "E":
                    GoogleAnalyticsService.get().sendAnalyticsEvent("QNA", "MODIFY");
                    break;
                case "R":
                    GoogleAnalyticsService.get().sendAnalyticsEvent("QNA", "REPLY");
                    break;
            }

            // 줄마다 <p>로 감싸고, 연속된 빈 줄은 <BR>로 바꾼다
            String[] cnk = content.split("\n");
            StringBuilder stbd = new StringBuilder();

            for (int i = 0; i < cnk.length; i++) {
                stbd.append("<p>");

                if (cnk[i].equals("")) {
                    if (i > 0 && cnk[i - 1].equals("")) {
                        // Reached only for an empty line that follows another empty line.
                        // Replacing "" in an empty string yields exactly "<BR>", so the first
                        // blank line of a run stays an empty paragraph.
                        stbd.append(cnk[i].replace("", "<BR>"));
                    }
                } else {
                    stbd.append(cnk[i]);
                }

                stbd.append("</p>");
            }

            String html = stbd.toString();
            Log.w(TAG, " htmlContent " + html);

            mSendData = new SmbData(this);
            mSendData.put("Division", mRecvData.get("Division"));
            String num = mRecvData.get("No");
            // Missing values get defaults: "No" becomes "", "Writer" becomes the signed-in user's
            // name, and "Type" becomes "I" (any given type is upper-cased). The phone number is ""
            // when SMS reply is off.
            mSendData.put("No", Utility.isEmpty(num) ? "" : num);
            mSendData.put("Title", title);
            String writer = mRecvData.get("Writer");
            mSendData.put("Writer", Utility.isEmpty(writer) ? info.getUserName() : writer);
            mSendData.put("MemNo", info.getMemNO());
            mSendData.put("Content", html);

            String type = mRecvData.get("Type");
            mSendData.put("Type", Utility.isEmpty(type) ? "I" : type.toUpperCase());
            mSendData.put("SmsYn", sms ? "Y" : "N");
            mSendData.put("SmsHpNo", ph);

            writeData();
        }
    }


    /**
     * True for anything Double.parseDouble accepts. A dashed number such as "010-1234" fails, and
     * so does null, because the thrown exception is caught.
     */
    public static boolean isNumber(String str) {
        boolean isNumber = true;
        try {
            Double.parseDouble(str);
        } catch (Exception ex) {
            isNumber = false;
        }
        return isNumber;
    }

    /**
     * Second check, run only after validationResendContact passes. SMS and fax must parse as
     * numbers and e-mail must pass Utility.checkEmailForm. Other modes always pass.
     */
    public boolean validationResendFormat(String content) {
        boolean canval = true;
        switch (mWriteMode) {
            case Def.WRITE_TYPE_RESEND_SMS:
            case Def.WRITE_TYPE_RESEND_FAX:
                if (!isNumber(content)) {
                    canval = false;
                    String msg = getString(R.string.dialog_message_no_digit);
                    Utility.showToast(this, msg);
                }
                break;
            case Def.WRITE_TYPE_RESEND_EMAIL:
                if (!Utility.checkEmailForm(content)) {
                    canval = false;
                    // Fixed message text for a badly formed e-mail address.
                    String msg = "메일 형식을 확인하세요.";
                    Utility.showToast(this, msg);
                }
                break;
        }
        return canval;
    }

    /**
     * An empty contact fails only in the three resend modes, each with its own prompt. For any
     * other mode no message is built, so even an empty contact passes.
     */
    public boolean validationResendContact(String content) {
        boolean canval = false;
        if (Utility.isEmpty(content)) {
            String msg = null;
            switch (mWriteMode) {
                case Def.WRITE_TYPE_RESEND_SMS:
                    msg = String.format(getString(R.string.qna_enter2), getString(R.string.view_resend_phone));
                    break;
                case Def.WRITE_TYPE_RESEND_EMAIL:
                    msg = String.format(getString(R.string.qna_enter1), getString(R.string.view_resend_email));
                    break;
                case Def.WRITE_TYPE_RESEND_FAX:
                    msg = String.format(getString(R.string.qna_enter2), getString(R.string.view_resend_fax));
                    break;
            }

            if (!Utility.isEmpty(msg)) {
                Utility.showToast(this, msg);
            } else {
                canval = true;
            }

        } else {
            canval = true;
        }

        return canval;
    }

    /**
     * Returns null for a missing view, so callers depend on Utility.isEmpty accepting null.
     */
    public String getText(TextView v) {
        return v != null ? v.getText().toString() : null;
    }

    /**
     * Does nothing while mSendData is null. The first send registers the loader under the mode ID,
     * and onCreateLoader creates the task and starts it. Later sends reuse that task, giving it
     * the new data and forcing a reload.
     */
    public void writeData() {
        if(mSendData != null) {
            showProgress();
            if(mWriter==null) {
                Log.i(TAG, "write");
                getLoaderManager().initLoader(mWriteMode, null, this);
            }
            else{
                mWriter.setData(mSendData);
                mWriter.forceLoad();
            }
        }
    }


    @Override
    public Loader<SmbData> onCreateLoader(int loaderID, Bundle param) {
        // The loader is built with the current mSendData and started at once only when there is
        // data to send.
        mWriter = new WriteDataLoadTask(this, mWriteMode, mSendData);
        if(mSendData!=null) {
            mWriter.forceLoad();
        }
        return mWriter;

    }

    @Override
    public void onLoadFinished(Loader<SmbData> loader, SmbData result) {
        // Moves the task past the loading and finished states checked in onResume, so a later
        // resume does not report this result again.
        mWriter.setLoaderState(20);
        finishProgress();
        mSendData = null;
        onChangeStatusSuccess(result, mWriteMode);
    }

    @Override
    public void onLoaderReset(Loader<SmbData> loader) {

    }

    /**
     * Failure path: it sets the same state as onLoadFinished and passes the result on to
     * onChangeStatusFailed.
     */
    public void onWriteFailed(Loader<SmbData> loader,SmbData result){
        mWriter.setLoaderState(20);
        onChangeStatusFailed(result, mWriteMode);
    }

    /**
     * A signed-in member goes back to the invoice list with the original list type. Otherwise the
     * unsigned list is used: user type "1" maps to list 01, "3" to 02 and any other type to 03.
     * Without valid non-member info, the intent carries no action or list type.
     */
    public Intent getDatanvoiceListToBack() {
        Intent newIt = null;
        if (mHelper.isValidUserInfo()) {
            newIt = new Intent(this, InvoceListActivity.class);
            newIt.setAction("android.intent.action.LIST");
            newIt.putExtra("ListDataType", mFromwhichList);
        } else {
            newIt = new Intent(this, UnsignedListActivity.class);
            //UserType 값에 따라 목록 Type을 정하여 인텐트
            if(NonMemberSignInHelper.getInstance(this).isValidUserInfo() == true){

                if(NonMemberSignInHelper.getInstance(this).getUserInfo().getUserType().equals(String.valueOf(1)) == true){
                    newIt.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_01);
                } else if ((NonMemberSignInHelper.getInstance(this).getUserInfo().getUserType().equals(String.valueOf(3)) == true)){
                    newIt.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_02);
                } else {
                    newIt.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_03);
                }

                newIt.setAction("android.intent.action.LIST");
            }
        }
        return newIt;
    }

    /**
     * Builds this screen's own dialog only when mAlert is null, and defers to the superclass
     * otherwise. Confirming dismisses the dialog, opens the list that matches the mode with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
     */
    @Override
    public AlertDialog showConfirmDialog(String title, String msg) {
        AlertDialog result = null;
        final Context activity = this;
        if (mAlert == null) {
            result = createAlert(title, msg, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent it =null;
                            switch (mWriteMode){
                                case Def.WRITE_TYPE_RESEND_SMS:
                                case Def.WRITE_TYPE_RESEND_FAX:
                                case Def.WRITE_TYPE_RESEND_EMAIL:
                                    it = getDatanvoiceListToBack();
                                    break;
                                case Def.WRITE_TYPE_QUESTION:
                                    it = new Intent(activity,QnaListActivity.class);
                                    it.setAction("android.intent.action.LIST");
                                    it.putExtra("ListDataType", Def.LIST_DATA_TYPE_QUESTION);
                                    break;
                                default:
                                    // Modes outside the resend, question and state-change groups
                                    // fall back to the main screen, with an extra that asks it to
                                    // finish on back.
                                    if(Def.doChangeState(mWriteMode)){
                                        it = getDatanvoiceListToBack();
                                    }else{
                                        it=new Intent(activity,MainActivity.class);
                                        it.putExtra("needFinishByBackKey", "Y");
                                    }
                                    break;
                            }

                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(it);
                            finish();
                        }
                    }
                    , null);
            result.show();
        } else {

            result = super.showConfirmDialog(title, msg);
        }

        return result;
    }

    /**
     * Flips the reply checkbox; it does nothing until the question UI has assigned mCheckBox.
     */
    public void toggleCheck(View v) {
        if (mCheckBox != null)
            mCheckBox.setChecked(!mCheckBox.isChecked());
    }
}
