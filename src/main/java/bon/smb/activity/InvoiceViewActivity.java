/*
 * Shows one tax invoice loaded from the server and decides which actions the user may take on it,
 * based on its status and on whether the screen is the sales (AR) or purchase (AP) view. The
 * activity is the callback for several loaders, and onCreateLoader, onLoadFinished and
 * onLoadFailed tell them apart by loader id. The first request of a kind goes through initLoader,
 * which calls back into onCreateLoader; that method stores the new loader in its field and then
 * calls the same request method again, which now finds the field set and starts the load with
 * forceLoad. mData holds the loaded invoice and is read by nearly every button handler, so those
 * handlers rely on the main load having succeeded. mWillChangeStatusId is -1 unless a status
 * change is pending, and onResume reconciles a writer that changed state while the screen was
 * paused.
 */
package bon.smb.activity;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.activity.cert.CertMainActivity;
import bon.smb.activity.cert.SignTSSActivity;
import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.activity.unsign_cert.UnsignedListActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SmbData;
import bon.smb.network.ViewDataLoadTask;
import bon.smb.network.WriteDataLoadTask;
import bon.smb.util.CallBtnClickListner;
import bon.smb.util.Utility;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as click listener for the bottom buttons and the issue-info header (each tagged with a
 * string resource id) and as the callback for every loader this screen starts.
 */
public class InvoiceViewActivity extends SmbViewActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<SmbData> {

    public static final String TAG = "InvoiceViewActivity";

    /**
     * Loads the full invoice for the edit screen; created under loader id
     * VIEW_DATA_TYPE_INV_MODIFY the first time loadInvoiceData runs.
     */
    protected ViewDataLoadTask mInvoiceDataLoader;
    /**
     * Runs the pre-publish availability check; while it is null the publish button goes through
     * initLoader, afterwards it reuses this loader with fresh request data.
     */
    protected ViewDataLoadTask mAvailabilityChecker;
    /**
     * Loads the simple-signing (TSS) usage flag that decides which signing screen checkTssInfo
     * opens.
     */
    protected ViewDataLoadTask mTssChecker;
    /**
     * Writer for the reverse-request and delete actions; the action is carried as the Signal value
     * derived from mDtiSignal.
     */
    protected WriteDataLoadTask mDtiWriter;
    /**
     * Shared by plain status changes and by admin issue requests, which both build it with write
     * type WRITE_TYPE_CHANGE_STATUS; onCreateLoader and onLoadFinished tell the two apart by
     * loader id.
     */
    public WriteDataLoadTask mWriter;
    /**
     * The invoice returned by the main load; assigned only when the result code is empty or 30000,
     * and read by the buttons, the request builders and the edit and signing hand-offs.
     */
    public SmbData mData;
    /**
     * Last status-change body built by getChageStatusData; requestIssueToAdmin and the
     * admin-request writer send this exact map.
     */
    public SmbData mChangeStatusData;

    /**
     * String resource id of the status change in progress, or -1 when none; onCreateLoader uses it
     * to route unmatched loader ids to the writer, and onLoadFinished and onResume use it to
     * recognise writer results.
     */
    public int mWillChangeStatusId = -1;
    /**
     * List type the close and back actions return to; -1 makes getIntentForListPage return null.
     */
    public int mFromwhichList;
    public String mDtiIdx;
    public String mDtiWday;
    /**
     * DtiStatus of the loaded invoice, stored by setButton and later used by the resend dialog and
     * resend mapping.
     */
    public String mDtiState;
    /**
     * True when the activity was started with the notification action; the list type then comes
     * from IsArAp instead of the ListDataType extra.
     */
    public boolean mActionNoti;
    /**
     * String resource id of the button that started a DTI write, or -1 when idle; it is turned
     * into the Signal value and also passed as the type to the success and failure callbacks.
     */
    public int mDtiSignal = -1;

    /**
     * DTI write request body, built once on first use and then reused with only its Signal entry
     * replaced.
     */
    SmbData mDtiExcuteData;

    /**
     * Set when launched with the PUBLISH action; back and the close button then open the untreated
     * list through a restarted task.
     */
    public boolean mIsPublish;
    /**
     * Set by bindView when Direction is "F"; it gates the security-code row and the security-code
     * map passed to the edit screen.
     */
    public boolean mIsForword = false;

    public CallBtnClickListner mCallBtnClickListner;
    /**
     * One dialog instance reused for company-status warnings.
     */
    private AlertDialog mComStateAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The launch extras are copied into fields before the base class's onCreate receives the
        // layout.
        Intent it = getIntent();
        Log.d("WE", "Oc - - - - - - " + it.getIntExtra("ListDataType", -1));
        if (it != null) {
            mDtiIdx = it.getStringExtra("dtiidx");
            mDtiWday = it.getStringExtra("dtiwday");

            // "AR" selects the sales view and list, "AP" the purchase view and list; any other
            // value only logs, leaving mViewMode and mFromwhichList unchanged, and a missing key
            // skips the switch.
            String key = it.getStringExtra("IsArAp");
            if(key != null) {
                switch(key) {
                    case "AR":
                        mViewMode = Def.VIEW_DATA_TYPE_SALES;
                        mFromwhichList = Def.LIST_DATA_TYPE_SALES;
                        break;
                    case "AP":
                        mViewMode = Def.VIEW_DATA_TYPE_PURCHASE;
                        mFromwhichList = Def.LIST_DATA_TYPE_PURCHASE;
                        break;
                    default:
                        Log.d(TAG, "there is no value for view mode : " + key);
                        break;
                }
            }

            // For a notification launch the ListDataType extra is ignored so the list type chosen
            // from IsArAp stays; otherwise the extra replaces it, becoming -1 when absent.
            mActionNoti = "android.intent.action.Notification".equals(it.getAction());
            if (!mActionNoti) {
                mFromwhichList = it.getIntExtra("ListDataType", -1);
            }
            // Sends an analytics screen named after the list type; a negative or absent value
            // sends nothing, and an unlisted type such as 7 sends the unknown label followed by
            // TAG, " : " and 7.
            final int debugValue = it.getIntExtra("ListDataType", -1);
            if (debugValue >= 0) {
                switch (debugValue) {
                    case Def.LIST_DATA_TYPE_SALES:
                        GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_sales));
                        break;
                    case Def.LIST_DATA_TYPE_PURCHASE:
                        GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_purchase));
                        break;
                    case Def.LIST_DATA_TYPE_UNTREATED:
                        GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_untreated));
                        break;
                    case Def.LIST_DATA_TYPE_WAITING:
                        GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_wait));
                        break;
                    default:
                        GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_unknown) + TAG + " : " + debugValue);
                        break;
                }
            }

            // A publish launch overrides any earlier list choice with the untreated list and asks
            // the base class to finish on back.
            mIsPublish = "android.intent.action.PUBLISH".equals(it.getAction());
            if (mIsPublish) {
                mNeedFinishByBackKey = true;
                mFromwhichList = Def.LIST_DATA_TYPE_UNTREATED;

            }
            Log.w(TAG, "mDtiIdx : " + mDtiIdx + " mDtiWday : " + mDtiWday);
            super.onCreate(savedInstanceState, R.layout.activity_view_invoice);

            // This listener is attached by setPhoneView to every phone row that has a number.
            mCallBtnClickListner = new CallBtnClickListner(this);
        }
    }

    @Override
    protected void onResume() {

        Log.e("loader", getLocalClassName() + " onResume  : " + isOnPaused());
        // Only a resume after a pause with a pending status change looks at the writer; state 19
        // reports failure with the stored result (or the writer's failure result when that is
        // null) and clears the pending id, state 18 shows the progress again, and any other state
        // is only logged.
        if (isOnPaused()) {
            if (mWillChangeStatusId != -1) {
                if (mWriter != null) {
                    switch (mWriter.getLoaderState()) {
                        case 19:
                            SmbData result = mWriter.getResult();
                            if (result == null) {
                                result = mWriter.getResultForFail();
                            }
                            mWillChangeStatusId = -1;
                            onChangeStatusFailed(result, Def.WRITE_TYPE_CHANGE_STATUS);
                            break;
                        case 18:
                            showProgress();
                            break;
                        default:
                            Log.e(TAG, getLocalClassName() + "loader status on resume " + mWriter.getLoaderState());
                            break;
                    }
                }
                // The paused flag is reset before the base onResume so the next resume without a
                // pause skips this check.
                setOnPaused(false);
                super.onResume();
                return;
            }
        }
        super.onResume();
    }

    /**
     * With restartActivity the list is opened through getRestartActivityTask, otherwise as a plain
     * intent flagged NO_HISTORY; both carry the LIST action and mFromwhichList, and a list type of
     * -1 yields null instead.
     */
    public Intent getIntentForListPage(boolean restartActivity) {
        Intent i;
        if (restartActivity) {
            i = getRestartActivityTask(InvoceListActivity.class);
        } else {
            i = new Intent(this, InvoceListActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        if (mFromwhichList == -1) {
            i = null;
        } else {
            i.setAction("android.intent.action.LIST");
            i.putExtra("ListDataType", mFromwhichList);
        }
        return i;
    }

    @Override
    public void onBackPressed() {
        // A publish launch has no list below it, so back opens the untreated list through a
        // restarted task instead of popping this screen.
        if (mIsPublish) {
            startActivity(getIntentForListPage(true));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setActivityBar() {
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        mACB.setTitleCenter(getString(R.string.menu_view));

        if (mActionNoti) {
            mACB.initButtonLeft(R.drawable.selector_ico_header_close);
            mACB.setIntent(getIntentForListPage(false));
        } else {
            if (mIsPublish) {
                mACB.initButtonLeft(R.drawable.selector_ico_header_close);
                mACB.setIntent(getIntentForListPage(true));
            } else {
                mACB.initButtonLeft(R.drawable.selector_ico_header_back);
            }
        }
    }

    @Override
    public Loader<SmbData> onCreateLoader(int loaderId, Bundle bundle) {
        if (loaderId == Def.WRITE_TYPE_DTI_ISSUE) {
            mDtiWriter = new WriteDataLoadTask(this, loaderId);
            requestDtiIssue();
            return mDtiWriter;
        }

        if (loaderId == Def.VIEW_DATA_TYPE_INV_MODIFY) {
            mInvoiceDataLoader = new ViewDataLoadTask(this, loaderId);
            loadInvoiceData();
            return mInvoiceDataLoader;
        }

        if (loaderId == Def.VIEW_DATA_TYPE_AVAIL_ISSUE) {
            mAvailabilityChecker = new ViewDataLoadTask(this, loaderId);
            requstAbilityIssue();
            return mAvailabilityChecker;
        }

        if (loaderId == Def.VIEW_DATA_TYPE_TSSINFO) {
            mTssChecker = new ViewDataLoadTask(this, loaderId);
            requestTSSInfo();
            return mTssChecker;
        }

        if (loaderId == Def.WRITE_TYPE_ADM_ISSUE_REQ) {
            // The admin issue request is built with the body prepared by onRequestIssueBtnClicked
            // but keeps the ADM_ISSUE_REQ loader id, so its result takes its own branch in
            // onLoadFinished.
            mWriter = new WriteDataLoadTask(this, Def.WRITE_TYPE_CHANGE_STATUS, mChangeStatusData);
            requestIssueToAdmin();
            return mWriter;
        }

        // 상태 변화 AsyncTask
        if (mWillChangeStatusId != -1) {
            // Reached for the WRITE_TYPE_CHANGE_STATUS id that changeStatus passes to initLoader;
            // when no member number is available getChageStatusData returns null, nothing is
            // started and the current mWriter is returned as is.
            SmbData data = getChageStatusData();
            if (data != null) {
                mWriter = new WriteDataLoadTask(this, Def.WRITE_TYPE_CHANGE_STATUS, data);
                mWriter.forceLoad();
            }
            return mWriter;
        }

        // Without user info no main loader is created and null is returned to the loader manager.
        if (!getUserInfoWithUnsign()) {
            return null;
        }

        // The main loader fetches the invoice identified by the launch extras for the current view
        // mode and member.
        mDataLoader = new ViewDataLoadTask(this, mViewMode, mDtiIdx, mDtiWday, getMemNOwithUnsign());
        loadData(mDataLoader);
        return mDataLoader;
    }

    @Override
    public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
        if (loader != null && loader.getId() == Def.WRITE_TYPE_DTI_ISSUE) {
            // An empty write result skips the success callback, but the signal and progress are
            // still reset.
            if (!Utility.isEmpty(data)) {
                mDtiWriter.setLoaderState(20);
                // After a successful reverse request the screen returns to the waiting list
                // instead of the list it came from.
                if(mDtiSignal == R.string.button_req_reverse) {
                    mFromwhichList = Def.LIST_DATA_TYPE_WAITING;
                }
                onChangeStatusSuccess(data, mDtiSignal);
            }
            mDtiSignal = -1;
            finishProgress();
            return;
        }
        if (loader != null && loader.getId() == Def.VIEW_DATA_TYPE_INV_MODIFY) {
            if (!Utility.isEmpty(data)) {
                // The edit screen is opened only when the invoice data came back; otherwise a
                // load-failure toast names the invoice data.
                mInvoiceDataLoader.setLoaderState(20);
                goModifyInvoice(data);
            } else {
                Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_load_inv_data)));
            }
            finishProgress();
            return;
        }
        if (loader != null && loader.getId() == Def.VIEW_DATA_TYPE_AVAIL_ISSUE) {
            // The checker state is set before checking the result, so an empty result also leaves
            // it at 20 and only shows a toast.
            mAvailabilityChecker.setLoaderState(20);
            if (!Utility.isEmpty(data)) {
                checkAbilityIssue(data);
            } else {
                Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_ability_issue)));
            }
            finishProgress();
            return;
        }
        if (loader != null && loader.getId() == Def.VIEW_DATA_TYPE_TSSINFO) {
            mTssChecker.setLoaderState(20);
            if (!Utility.isEmpty(data)) {
                checkTssInfo(data);
            } else {
                Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_tssinfo)));
            }
            finishProgress();
            return;
        }
        if (loader != null && loader.getId() == Def.WRITE_TYPE_ADM_ISSUE_REQ) {
            mWriter.setLoaderState(20);
            // The admin request result goes to onChangeStatusSuccess with type
            // WRITE_TYPE_ADM_ISSUE_REQ whether or not the result is empty.
            onChangeStatusSuccess(data, Def.WRITE_TYPE_ADM_ISSUE_REQ);
            finishProgress();
            return;
        }
        // Any other loader id while a change is pending is the plain status writer; the pending id
        // is cleared before the success callback runs.
        if (mWillChangeStatusId != -1) {
            mWriter.setLoaderState(20);
            mWillChangeStatusId = -1;
            onChangeStatusSuccess(data, Def.WRITE_TYPE_CHANGE_STATUS);
            finishProgress();
            return;
        }

        // An empty main result only hides the progress, leaving the loading message as it was.
        if (Utility.isEmpty(data)) {
            finishProgress();
            return;
        }

        mDataLoader.setLoaderState(20);
        findViewById(R.id.message_data_loading).setVisibility(View.GONE);
        if (data == null || data.isEmpty()) {
            findViewById(R.id.message_data_load_fail).setVisibility(View.VISIBLE);
        } else {
            // An empty result code or 30000 stores the invoice and builds the screen; mData is set
            // first because the listeners installed by setButton read it.
            String code = data.get("ResultCode");
            if (Utility.isEmpty(code) || "30000".equals(code)) {
                Log.d(TAG, "!!! onLoadFinished size : " + data.size());
                mData = data;
                bindView(data);
                setButton(data);
                checkByrComStatus(data);
            } else {
                // Any other code shows the failure view, replacing its text with ResultDesc when
                // the view is a TextView and a description was sent.
                View v = findViewById(R.id.message_data_load_fail);
                v.setVisibility(View.VISIBLE);
                String msg = data.get("ResultDesc");
                if (v instanceof TextView && !Utility.isEmpty(msg)) {
                    ((TextView) v).setText(msg);
                }
                Log.e(TAG, " onLoadFinished error code : " + code + " msg : " + msg);
            }
        }
        finishProgress();
    }

    /**
     * Only the non-purchase view warns about the buyer company's status; Def.getByrSatusErrorMsg
     * returns null when there is nothing to show.
     */
    public void checkByrComStatus(SmbData data) {
        if(mViewMode != Def.VIEW_DATA_TYPE_PURCHASE) {
            String msg = Def.getByrSatusErrorMsg(this, data.get("ByrComQuitStatusDesc"), data.get("ByrComQuitStatus"));
            if(msg != null) {
                showAlertComState(msg);
            }
        }
    }

    /**
     * The dialog is built on the first call; later calls only swap the message before showing it
     * again.
     */
    public void showAlertComState(String msg) {
        if (mComStateAlert == null) {
            mComStateAlert = new AlertDialog.Builder(Utility.getThemeForFont(this))
                    .setTitle(getString(R.string.alert_com_state_title))
                    .setMessage(msg)
                    .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        } else {
            mComStateAlert.setMessage(msg);
        }
        mComStateAlert.show();
    }

    @Override
    public void onLoadFailed(Loader<SmbData> loader, SmbData data) {

        if (loader != null && loader.getId() == Def.VIEW_DATA_TYPE_INV_MODIFY) {
            mInvoiceDataLoader.setLoaderState(20);
            Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_load_inv_data)));
        } else if (loader != null && loader.getId() == Def.VIEW_DATA_TYPE_AVAIL_ISSUE) {
            mAvailabilityChecker.setLoaderState(20);
            Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_ability_issue)));
        } else if (loader != null && loader.getId() == Def.VIEW_DATA_TYPE_TSSINFO) {
            mTssChecker.setLoaderState(20);
            Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_tssinfo)));
        } else {
            mDataLoader.setLoaderState(20);
            // The message stays empty unless the response carries a code other than 30000;
            // "ERR069" maps to a fixed resource message, any other such code uses ResultDesc.
            String msg = "";
            if (data != null && !data.isEmpty()) {
                String code = data.get("ResultCode");
                if (!Utility.isEmpty(code) && !"30000".equals(code)) {
                    if("ERR069".equals(code)){
                        msg = getString(R.string.message_illigal_invoice);
                    }else {
                        msg = data.get("ResultDesc");
                    }
                    Log.e(TAG, " onLoadFailed error code : " + code);
                    Log.e(TAG, " onLoadFailed error msg : " + msg);
                }
            }
            View v = findViewById(R.id.message_data_load_fail);
            v.setVisibility(View.VISIBLE);
            // With no message the generic failure text is toasted but the failure view keeps its
            // layout text; with a message both the view and the toast show it, for example the
            // fixed message for "ERR069".
            if (Utility.isEmpty(msg)) {
                msg = getString(R.string.message_data_load_fail);
            } else {
                if (v instanceof TextView) {
                    ((TextView) v).setText(msg);
                }
            }
            Utility.showToast(this, msg);
            findViewById(R.id.message_data_loading).setVisibility(View.GONE);
        }

        finishProgress();
    }

    /**
     * The DTI writer's failure is reported with the current signal, which is cleared only
     * afterwards; any other writer failure clears the pending change first and reports
     * WRITE_TYPE_CHANGE_STATUS.
     */
    public void onWriteFailed(Loader<SmbData> loader, SmbData data) {
        if (loader != null && loader.getId() == Def.WRITE_TYPE_DTI_ISSUE) {
            mDtiWriter.setLoaderState(20);
            onChangeStatusFailed(data, mDtiSignal);
            mDtiSignal = -1;
        } else {
            mWriter.setLoaderState(20);
            mWillChangeStatusId = -1;
            onChangeStatusFailed(data, Def.WRITE_TYPE_CHANGE_STATUS);
        }
    }

    public void setButton(final SmbData data) {
        mDtiState = data.get("DtiStatus");
        // The header image button opens the invoice image screen with the member number, invoice
        // id, DtiWriteDay with its dashes removed and apar "2" for sales or "1" for purchase.
        mACB.initButtonRight(R.drawable.selector_btn_invoice_img, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String memno = getMemNOwithUnsign();
                if(!Utility.isEmpty(memno)) {
                    SmbData data2 = new SmbData(mContext);
                    data2.put("memberid", memno);
                    data2.put("invoiceid", data.get("DtiID"));
                    data2.put("date", data.get("DtiWriteDay").replaceAll("-", ""));
                    data2.put("apar", mViewMode == Def.VIEW_DATA_TYPE_SALES ? "2" : "1");
                    Intent i = new Intent(mContext, InvoiceImageActivity.class);
                    // The map is cloned into a HashMap so it can be placed in the intent as a
                    // serializable extra.
                    HashMap<String, String> data = (HashMap<String, String>) data2.clone();
                    i.putExtra("ViewDataType", Def.VIEW_DATA_TYPE_IMAGE_INV);
                    i.putExtra("InvoiceDatas", data);
                    startActivity(i);
                }
            }
        });
        // The three slots hold string resource ids for the bottom buttons, with -1 meaning the
        // slot is hidden.
        int btnResId1 = -1;
        int btnResId2 = -1;
        int btnResId3 = -1;

        boolean isAr = mViewMode == Def.VIEW_DATA_TYPE_SALES;
        // Sales invoices with BrkDtiYN "Y" and invoices opened from the UNSIGNED_02 list get no
        // bottom buttons at all.
        if (isAr && "Y".equals(data.get("BrkDtiYN"))) {
            // 위수탁은 버튼없음
            setButton(-1, -1, -1);
        } else {

            if (mFromwhichList == Def.LIST_DATA_TYPE_UNSIGNED_02) {
                setButton(-1, -1, -1);
            } else {
                switch (mDtiState) {
                    // Status A offers reverse request and delete, plus modify when both AmendDtiYN
                    // and DttYN in the launch intent are "N"; those flags come from the intent,
                    // not from the loaded invoice.
                    case "A":

                        String amdYn = getIntent().getStringExtra("AmendDtiYN"); //수정세금계산서 여부
                        String dttYn = getIntent().getStringExtra("DttYN"); //사업자대사세금계산서 여부
                        if("N".equals(amdYn) && "N".equals(dttYn)) {
                            btnResId2 = R.string.button_modify;
                        }else{
                            btnResId2 = -1;
                        }
                        btnResId1 = R.string.button_req_reverse;
                        btnResId3 = R.string.button_delete;
                        break;
                    // Status S follows the same modify rule as A but offers publish instead of
                    // reverse request.
                    case "S":

                        amdYn = getIntent().getStringExtra("AmendDtiYN"); //수정세금계산서 여부
                        dttYn = getIntent().getStringExtra("DttYN"); //사업자대사세금계산서 여부
                        if("N".equals(amdYn) && "N".equals(dttYn)) {
                            btnResId2 = R.string.button_modify;
                        }else{
                            btnResId2 = -1;
                        }
                        btnResId1 = R.string.button_publish;
                        btnResId3 = R.string.button_delete;
                        break;
                    // Status E offers publish and publish rejection only when the logged-in member
                    // is not the supplier; with no member number the method returns without
                    // touching the button bar.
                    case "E":
                        String memno = getMemNOwithUnsign();
                        if (!Utility.isEmpty(memno)) {
                            if (!memno.equals(data.get("SupMemNo"))) {  // sup 일때는 버튼이 없다.
                                btnResId1 = R.string.button_publish;
                                btnResId2 = -1;
                                btnResId3 = R.string.button_pub_reject;
                            }
                        } else {
                            return;
                        }
                        break;
                    // Status V gives the sales side publish and reverse rejection, and the
                    // purchase side reverse cancel and resend.
                    case "V":
                        if (isAr) {
                            btnResId1 = R.string.button_publish;
                            btnResId2 = -1;
                            btnResId3 = R.string.button_rev_reject;
                        } else {
                            btnResId1 = -1;
                            btnResId2 = R.string.button_rev_cancel;
                            btnResId3 = R.string.button_resend;
                        }
                        break;
                    case "I":
                        if (isAr) {
                            btnResId1 = -1;
                            if ("9".equals(data.get("NtsSendStatus"))) {
                                btnResId2 = R.string.button_pub_cancel;
                                btnResId3 = R.string.button_resend;
                            } else {
                                btnResId2 = R.string.button_resend;
                                btnResId3 = -1;
                            }
                        } else {
                            btnResId1 = R.string.button_confirm;
                            btnResId2 = R.string.button_rec_reject;
                            btnResId3 = -1;
                        }
                        break;
                    // Statuses C, R and O offer resend on the sales side only.
                    case "C":
                    case "R":
                    case "O":
                        btnResId1 = -1;
                        if (isAr) {
                            btnResId2 = R.string.button_resend;
                        } else {
                            btnResId2 = -1;
                        }
                        btnResId3 = -1;
                        break;
                    // Statuses U, W and T, like any status not listed, keep all three slots at -1,
                    // so the whole bar is hidden.
                    case "U":
                    case "W":
                    case "T":
                        //버튼없음
                        break;
                }
                setButton(btnResId1, btnResId2, btnResId3);
            }
        }
    }

    /**
     * Hides the bar when all three ids are -1; otherwise each non-negative slot gets its text, its
     * id as tag for onClick and this activity as listener, and each -1 slot is hidden.
     */
    public void setButton(int btnResId1, int btnResId2, int btnResId3) {

        LinearLayout ll = (LinearLayout) findViewById(R.id.view_button);
        if (btnResId1 == -1 && btnResId2 == -1 && btnResId3 == -1) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);

            TextView btn1 = (TextView) ll.findViewById(R.id.btn1);
            if (btnResId1 == -1) {
                btn1.setVisibility(View.GONE);
            } else {
                btn1.setText(btnResId1);
                btn1.setTag(btnResId1);
                btn1.setOnClickListener(this);
            }

            TextView btn2 = (TextView) ll.findViewById(R.id.btn2);
            if (btnResId2 == -1) {
                btn2.setVisibility(View.GONE);
            } else {
                btn2.setText(btnResId2);
                btn2.setTag(btnResId2);
                btn2.setOnClickListener(this);
            }

            TextView btn3 = (TextView) ll.findViewById(R.id.btn3);
            if (btnResId3 == -1) {
                btn3.setVisibility(View.GONE);
            } else {
                btn3.setText(btnResId3);
                btn3.setTag(btnResId3);
                btn3.setOnClickListener(this);
            }
        }
    }

    /**
     * Appends three cards to R.id.layout: status, counterpart company and issue details; the first
     * two use AR or AP backgrounds, the third neutral ones, and only the later cards get the top
     * margin.
     */
    public void bindView(SmbData data) {

        boolean isAr = (mViewMode == Def.VIEW_DATA_TYPE_SALES);

        int textBg = isAr ? R.drawable.bg_view_text_ar : R.drawable.bg_view_text_ap;
        int valueBg = isAr ? R.drawable.bg_view_value_ar : R.drawable.bg_view_value_ap;
        int containBg = isAr ? R.drawable.bg_view_container_ar : R.drawable.bg_view_container_ap;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Utility.getDimen(this, R.dimen.view_invoice_between), 0, 0);
        int padding = Utility.getDimen(this, R.dimen.invoice_contain_border);
        int paddingTop = Utility.getDimen(this, R.dimen.invoice_contain_border_top);

        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);

        LinearLayout container = getNewContainer(null, padding, paddingTop, containBg);
        container.addView(setFourTextView(R.string.view_inv_txt_arap, textBg, isAr ? R.string.invoce_tag_ar : R.string.invoce_tag_ap, valueBg, R.string.view_inv_txt_tax_kind, textBg, Def.getDtiTypeResId(data.get("DtiType")), valueBg));

        // Status and NTS send status are shown through resource ids that Def derives from the raw
        // codes.
        String status = data.get("DtiStatus");
        container.addView(setTwoTextView(R.string.view_inv_txt_state, Def.getDtiStateResId(status), textBg, valueBg));
        container.addView(setTwoTextView(R.string.view_inv_txt_sent, Def.getNtsSendResId(data.get("NtsSendStatus")), textBg, valueBg));

        // The amend reason row appears only when Def maps AmendCode to a resource; -1 is the
        // "leave unchanged" marker for colours, which is also the ARGB value of opaque white.
        int amendTextId = Def.getStringByAmendCode(data.get("AmendCode"));
        if (amendTextId != -1) {
            container.addView(setTwoTextView(R.string.view_inv_txt_amend_reason, getString(amendTextId), textBg, valueBg, Color.RED, -1));
        }

        // The reason row is added only for statuses R, O, W, T and U.
        String reason = data.get("Reason");
        if ("R".equals(status) || "O".equals(status) || "W".equals(status) || "T".equals(status) || "U".equals(status)) {
            container.addView(setTwoTextView(R.string.view_inv_txt_reason, reason, textBg, valueBg));
        }
        layout.addView(container);

        container = getNewContainer(lp, padding, paddingTop, containBg);
        // The sales view describes the buyer and the purchase view the supplier, so the three
        // field keys are chosen to match.
        container.addView(setOneTextView(getString(R.string.view_inv_categ_cust) + "(" + (isAr ? getString(R.string.view_inv_custtp_byr) : getString(R.string.view_inv_custtp_sup)) + ")", textBg, -1, -1));

        // sup or byr
        String ResIdcomNo;
        String ResIdcomName;
        String ResIdcomRep;
        if (isAr) {
            ResIdcomNo = "ByrComRegno";
            ResIdcomName = "ByrComName";
            ResIdcomRep = "ByrPartyName";
        } else {
            ResIdcomNo = "SupComRegno";
            ResIdcomName = "SupComName";
            ResIdcomRep = "SupPartyName";
        }

        container.addView(setTwoTextView(R.string.view_inv_txt_com_no, Utility.getFormatedId(data.get(ResIdcomNo)), textBg, valueBg));
        container.addView(setTwoTextView_twoLine(R.string.view_inv_txt_com_name, data.get(ResIdcomName), textBg, valueBg));
        container.addView(setTwoTextView(R.string.view_inv_txt_com_rep, data.get(ResIdcomRep), textBg, valueBg));

        // 위수탁
        if ("Y".equals(data.get("BrkDtiYN"))) {
            container.addView(setOneTextView(getString(R.string.view_inv_custtp_brk), textBg, -1, -1));
            container.addView(setTwoTextView(R.string.view_inv_txt_com_no, Utility.getFormatedId(data.get("BrkComRegno")), textBg, valueBg));
            container.addView(setTwoTextView_twoLine(R.string.view_inv_txt_com_name, data.get("BrkComName"), textBg, valueBg));
            container.addView(setTwoTextView(R.string.view_inv_txt_com_rep, data.get("BrkPartyName"), textBg, valueBg));
        }

        layout.addView(container);

        textBg = R.drawable.bg_view_text_nor;
        valueBg = R.drawable.bg_view_value_nor;
        containBg = R.drawable.bg_view_container_nor;

        container = getNewContainer(lp, padding, paddingTop, containBg);

        // The issue card header is tagged with view_inv_categ_pub so that onClick opens the detail
        // list.
        FrameLayout frame = (FrameLayout) getInflater().inflate(R.layout.view_item_center_title_right_btn, null, false);
        frame.setTag(R.string.view_inv_categ_pub);
        frame.setOnClickListener(this);
        TextView tv = (TextView) frame.findViewById(R.id.title);
        tv.setText(getString(R.string.view_inv_categ_pub));
        tv.setBackgroundResource(textBg);
        ((ImageView) frame.findViewById(R.id.iv)).setImageResource(R.drawable.selector_btn_invoice_more);
        container.addView(frame);

        container.addView(setTwoTextView(R.string.view_inv_txt_write_date, data.get("DtiWriteDay"), textBg, valueBg));
        container.addView(setTwoTextView(R.string.view_inv_txt_price, Utility.getPriceString(data.get("ChargeAmt")), textBg, valueBg));

        // The tax row is left out when DtiType is empty or "F"; type "P" always shows 0, any other
        // type shows TaxAmt.
        String type = data.get("DtiType");
        if (!Utility.isEmpty(type) && !"F".equalsIgnoreCase(type)) {
            String value;
            if ("P".equalsIgnoreCase(type)) {
                value = "0";
            } else {
                value = data.get("TaxAmt");
            }
            container.addView(setTwoTextView(R.string.view_inv_txt_tax, Utility.getPriceString(value), textBg, valueBg));
        }
        container.addView(setOneTextView(String.format(getString(R.string.view_inv_categ_disc), getString(Def.getDtiDemandResId(data.get("TaxDemand")))), textBg, -1, -1));

        // A buyer of type "C" gets the no-member suffix after each buyer person name; the second
        // person name in the purchase view gets the same suffix.
        String isMember = "C".equalsIgnoreCase(data.get("ByrType")) ? getString(R.string.cust_nomember) : "";
        if (isAr) {
            container.addView(setTwoTextView(R.string.view_inv_txt_manager_name, data.get("ByrPersonName") + isMember, textBg, valueBg));
            container.addView(setPhoneView(R.string.view_inv_txt_manager_contact, data.get("ByrTel"), textBg, valueBg));
            container.addView(setTwoTextView_twoLine(R.string.view_inv_txt_manager_email, data.get("ByrEmail"), textBg, valueBg));
            String person2 = data.get("ByrPersonName2");
            String email2 = data.get("ByrEmail2");
            if (!Utility.isEmpty(person2) || !Utility.isEmpty(email2) ) {
                container.addView(setTwoTextView(R.string.view_inv_txt_manager_name2, (person2 == null ? "" : person2) + isMember, textBg, valueBg));
                container.addView(setTwoTextView_twoLine(R.string.view_inv_txt_manager_email2, email2, textBg, valueBg));
            }
        } else {
            container.addView(setTwoTextView(R.string.view_inv_txt_manager_name, data.get("SupPersonName"), textBg, valueBg));
            container.addView(setPhoneView(R.string.view_inv_txt_manager_contact, data.get("SupTel"), textBg, valueBg));
            container.addView(setTwoTextView(R.string.view_inv_txt_manager_email, data.get("SupEmail"), textBg, valueBg));
            String person2 = data.get("SupPersonName2");
            String email2 = data.get("SupEmail2");
            if (!Utility.isEmpty(person2) || !Utility.isEmpty(email2) ) {
                container.addView(setTwoTextView(R.string.view_inv_txt_manager_name2, (person2 == null ? "" : person2) + isMember, textBg, valueBg));
                container.addView(setTwoTextView(R.string.view_inv_txt_manager_email2, email2, textBg, valueBg));
            }
        }

        // Stored for goModifyInvoice, which builds the security-code map only for this direction.
        mIsForword = "F".equals(data.get("Direction"));

        if ("Y".equals(data.get("SecYN")) && mIsForword) {
            container.addView(setTwoTextView(R.string.view_inv_txt_sec, data.get("SecWebCodeDesc"), textBg, valueBg));
        }
        layout.addView(container);
    }

    /**
     * Left, right and bottom padding share one value while the top has its own; null params keep
     * the default layout params.
     */
    public LinearLayout getNewContainer(LinearLayout.LayoutParams lp, int padding, int paddingTop, int containBg) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        if (lp != null) {
            container.setLayoutParams(lp);
        }
        container.setPadding(padding, paddingTop, padding, padding);
        container.setBackgroundResource(containBg);
        return container;
    }

    /**
     * Resolves the value text from a resource id and leaves colours and drawables unset.
     */
    public LinearLayout setTwoTextView(int textId1, int textId2, int bgColor1, int bgColor2) {
        return setTwoTextView(textId1, getString(textId2), bgColor1, bgColor2, -1, -1);
    }

    public LinearLayout setTwoTextView(int textId1, String text2, int bgColor1, int bgColor2) {
        return setTwoTextView(textId1, text2, bgColor1, bgColor2, -1, -1);
    }

    /**
     * Adds text colours while leaving both drawables unset (-1).
     */
    public LinearLayout setTwoTextView(int textId1, String text2, int bgColor1, int bgColor2, int textColor1, int textColor2) {
        return setTwoTextView(textId1, text2, bgColor1, bgColor2, textColor1, textColor2, -1, -1);
    }

    /**
     * Inflates the label/value row; a null inflation result is replaced by an empty LinearLayout
     * with nothing set.
     */
    public LinearLayout setTwoTextView(int textId1, String text2, int bgColor1, int bgColor2, int textColor1, int textColor2, int drawableId1, int drawableId2) {
        LinearLayout ll = (LinearLayout) getInflater().inflate(R.layout.view_item_two_text, null, false);
        if (ll == null) {
            ll = new LinearLayout(this);
        } else {
            setTextView((TextView) ll.findViewById(R.id.text), getString(textId1), bgColor1, textColor1, drawableId1);
            setTextView((TextView) ll.findViewById(R.id.value), text2, bgColor2, textColor2, drawableId2);
        }
        return ll;
    }

    public LinearLayout setTwoTextView_twoLine(int textId1, String text2, int bgColor1, int bgColor2) {
        return setTwoTextView_twoLine(textId1, text2, bgColor1, bgColor2, -1, -1);
    }

    public LinearLayout setTwoTextView_twoLine(int textId1, String text2, int bgColor1, int bgColor2, int textColor1, int textColor2) {
        return setTwoTextView_twoLine(textId1, text2, bgColor1, bgColor2, textColor1, textColor2, -1, -1);
    }

    /**
     * Same as setTwoTextView except the value is capped at two lines, used for long names and
     * e-mail addresses.
     */
    public LinearLayout setTwoTextView_twoLine(int textId1, String text2, int bgColor1, int bgColor2, int textColor1, int textColor2, int drawableId1, int drawableId2) {
        LinearLayout ll = (LinearLayout) getInflater().inflate(R.layout.view_item_two_text, null, false);
        if (ll == null) {
            ll = new LinearLayout(this);
        } else {
            setTextView((TextView) ll.findViewById(R.id.text), getString(textId1), bgColor1, textColor1, drawableId1);
            TextView twolineText = (TextView) ll.findViewById(R.id.value);
            twolineText.setMaxLines(2);
            setTextView(twolineText, text2, bgColor2, textColor2, drawableId2);
        }
        return ll;
    }

    /**
     * Single header-style row used for section titles inside a card.
     */
    public TextView setOneTextView(String text, int bgColor, int textColor, int drawable) {
        TextView tv = (TextView) getInflater().inflate(R.layout.view_item_one_text, null, false);
        setTextView(tv, text, bgColor, textColor, drawable);
        return tv;
    }

    public LinearLayout setFourTextView(int text1, int bgColor1, int text2, int bgColor2, int text3, int bgColor3, int text4, int bgColor4) {
        return setFourTextView(getString(text1), bgColor1, getString(text2), bgColor2, getString(text3), bgColor3, getString(text4), bgColor4);
    }

    /**
     * One row holding two label/value pairs, used for the AR/AP tag and the tax type.
     */
    public LinearLayout setFourTextView(String text1, int bgColor1, String text2, int bgColor2, String text3, int bgColor3, String text4, int bgColor4) {
        LinearLayout ll = (LinearLayout) getInflater().inflate(R.layout.view_item_four_text, null, false);
        setTextView((TextView) ll.findViewById(R.id.text1), text1, bgColor1, -1, -1);
        setTextView((TextView) ll.findViewById(R.id.value1), text2, bgColor2, -1, -1);
        setTextView((TextView) ll.findViewById(R.id.text2), text3, bgColor3, -1, -1);
        setTextView((TextView) ll.findViewById(R.id.value2), text4, bgColor4, -1, -1);
        return ll;
    }

    /**
     * A null view is replaced by a new empty TextView without text or styling; otherwise text is
     * always set, and background, colour and a right-hand drawable only when their ids are not -1.
     */
    public TextView setTextView(TextView v, String s, int bgColorId, int textColorId, int drawableId) {
        if (v == null) {
            v = new TextView(this);
        } else {
            v.setText(s);
            if (bgColorId != -1) {
                v.setBackgroundResource(bgColorId);
            }
            if (textColorId != -1) {
                v.setTextColor(textColorId);
            }
            Drawable drawable = null;
            if (drawableId != -1) {
                drawable = Utility.getDrawable(this, drawableId);
            }
            if (drawable != null) {
                v.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
        return v;
    }

    /**
     * A non-empty number gets the call icon, the number as tag and the shared call listener; an
     * empty one only gets the value background.
     */
    public LinearLayout setPhoneView(int textId, String number, int bg1, int bg2) {
        LinearLayout ll = (LinearLayout) getInflater().inflate(R.layout.view_item_two_text, null, false);
        setTextView((TextView) ll.findViewById(R.id.text), getString(textId), bg1, -1, -1);
        if (!Utility.isEmpty(number)) {
            TextView phone = setTextView((TextView) ll.findViewById(R.id.value), number, bg2, -1, R.drawable.selector_btn_call);
            phone.setTag(number);
            phone.setOnClickListener(mCallBtnClickListner);
        } else {
            ll.findViewById(R.id.value).setBackgroundResource(bg2);
        }
        return ll;
    }

    @Override
    public void onLoaderReset(Loader<SmbData> loader) {
    }

    @Override
    public void onClick(View v) {

        // Every view registered with this listener carries an Integer tag, either a button's
        // string resource id or the issue card's header id.
        int tag = (Integer) v.getTag();
        switch (tag) {

            case R.string.button_delete:
                // Organization members ("OrganizationYN" is "Y") get a toast instead of delete or
                // modify, and instead of publish only when Direction is "F".
                if (!TextUtils.isEmpty(mData.get("OrganizationYN")) && mData.get("OrganizationYN").equals("Y")) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_struct_member));
                    break;
                }
                // Delete only asks for confirmation here; the write starts in
                // onPositiveButtonClicked.
                showAlert(getString(R.string.dialog_title), getString(R.string.confirm_delete_invoice), true, false);
                break;
            case R.string.button_req_reverse:
                // Reverse request writes straight away with no confirmation, using the button id
                // as signal.
                mDtiSignal = tag;
                GoogleAnalyticsService.get().sendAnalyticsEvent("INVOICE_VIEW", "PUB_REV");
                requestDtiIssue();
                break;
            case R.string.button_modify:
                if (!TextUtils.isEmpty(mData.get("OrganizationYN")) && mData.get("OrganizationYN").equals("Y")) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_struct_member));
                    break;
                }
                loadInvoiceData();
                break;
            case R.string.button_publish:
                if (mData.get("Direction").equals("F") && !TextUtils.isEmpty(mData.get("OrganizationYN")) && mData.get("OrganizationYN").equals("Y")) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_struct_member));
                    break;
                }

                Log.i("InvoiceViewActivity", "button_publish");
                // Publish shows progress and starts the availability check, whose reply is handled
                // by checkAbilityIssue through onLoadFinished.
                showProgress();
                String s = mData.get("DtiType");
                double chargeAmt = Double.valueOf(mData.get("ChargeAmt"));
                double taxAmt = Double.valueOf(Math.floor(Double.valueOf(mData.get("TaxAmt")) / 10.0));

                if (mAvailabilityChecker == null) {
                    getLoaderManager().initLoader(Def.VIEW_DATA_TYPE_AVAIL_ISSUE, null, this);
                } else {
                    requstAbilityIssue();
                }
                break;
            case R.string.button_resend:
                onResendBtnClicked();
                break;
            case R.string.button_confirm:
                GoogleAnalyticsService.get().sendAnalyticsEvent("STATUS_CHANGE", "AVAIL_ISSUE");

                // Confirm changes the status directly through the shared writer.
                changeStatus(tag);
                break;
            case R.string.button_pub_reject:
            case R.string.button_rev_reject:
            case R.string.button_rec_reject:
            case R.string.button_pub_cancel:
            case R.string.button_rev_cancel:
                // Rejection and cancellation buttons open the write screen in the mode
                // getWriteMode derives from the button id.
                goWrite(getWriteMode(tag));
                break;
            case R.string.view_inv_categ_pub:
                GoogleAnalyticsService.get().sendAnalyticsEvent("INVOICE_VIEW", "DETAIL");
                goInvoiceDetail();
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked() {
        mAlert = null;
        mDtiSignal = R.string.button_delete;
        GoogleAnalyticsService.get().sendAnalyticsEvent("INVOICE_VIEW", "DELETE");
        requestDtiIssue();
    }

    /**
     * Does nothing without a member number; the first call reaches onCreateLoader through
     * initLoader, which assigns mDtiWriter and calls back here, so the second pass takes the else
     * branch and loads.
     */
    public void requestDtiIssue() {
        String memno = getMemNOwithUnsign();
        if (!Utility.isEmpty(memno)) {
            showProgress();
            if (mDtiWriter == null) {
                getLoaderManager().initLoader(Def.WRITE_TYPE_DTI_ISSUE, null, this);
            } else {
                SmbData data = getDtiExcuteMap(memno);
                if (data != null) {
                    mDtiWriter.setData(data);
                    mDtiWriter.forceLoad();
                }
            }
        }
    }

    /**
     * Only Signal changes between calls; for delete it is
     * Def.getDtiSignal(R.string.button_delete), and the hash, certificate, signature and random
     * values are sent empty.
     */
    public SmbData getDtiExcuteMap(String memno) {
        if (mDtiExcuteData == null) {
            mDtiExcuteData = new SmbData(this);
            mDtiExcuteData.put("MemNo", memno);
            mDtiExcuteData.put("DtiID", mData.get("DtiID"));
            mDtiExcuteData.put("DtiWriteDay", mData.get("DtiWriteDay"));
            mDtiExcuteData.put("HashValue", "");
            mDtiExcuteData.put("CertValue", "");
            mDtiExcuteData.put("SignValue", "");
            mDtiExcuteData.put("RandomValue", "");
        }
        mDtiExcuteData.put("Signal", Def.getDtiSignal(mDtiSignal));
        return mDtiExcuteData;
    }

    /**
     * The first call goes through initLoader; later calls need user info and refresh the loader
     * with the current invoice id, date and member number.
     */
    public void loadInvoiceData() {
        // 수정하기 버튼 눌렀을때 호출 되어야 하는 로직
        if (mInvoiceDataLoader == null) {
            getLoaderManager().initLoader(Def.VIEW_DATA_TYPE_INV_MODIFY, null, this);
        } else {
            if (getUserInfoWithUnsign()) {
                mInvoiceDataLoader.setInvoiceInfo(mData.get("DtiID"), mData.get("DtiWriteDay"), getMemNOwithUnsign());
                mInvoiceDataLoader.forceLoad();
            }
        }
    }

    /**
     * Converts the loaded invoice into the maps the edit screen expects: supplier and buyer by
     * positional key mapping, invoice and method fields by name, security codes and indexed items.
     */
    public void goModifyInvoice(SmbData data) {

        SmbData supData = matchKeyDataMap(data, Def.REQ_KEYS_SAVE_INV_SUP, Def.LATEST_INVOICE_RESP_SUP_KEYS);
        SmbData byrData = matchKeyDataMap(data, Def.REQ_KEYS_SAVE_INV_BUY, Def.LATEST_INVOICE_RESP_BYR_KEYS);
        // 두 번째 담당자 정보는 이 화면의 데이터로 넣어준다.
        byrData.put("ByrPersonName2", mData.get("ByrPersonName2"));
        byrData.put("ByrEmail2", mData.get("ByrEmail2"));

        // Method keys are merged into the invoice map, so on a shared key the method value wins.
        SmbData dtiData = getDataMapByKeys(data, Def.LATEST_INVOICE_RESP_DTI_KEYS);
        dtiData.putAll(getDataMapByKeys(data, Def.REQ_KEYS_INV_METHOD));

        String savedSec = data.get("SecWebCode");
        boolean hasSec = !Utility.isEmpty(savedSec);
        SmbData sec = null;
        if (mIsForword) { //발신인 경우에만 보수인 세팅!
            // Maps each security-code description to its code; for example, with SecWebCodeCnt 2
            // and Code1 equal to SecWebCode, the map gets both pairs plus "SecWebCode" mapped to
            // CodeDesc1. Other directions pass a null extra.
            sec = new SmbData(this);
            int secCnt = Integer.valueOf(data.get("SecWebCodeCnt"));
            for (int i = 0; i < secCnt; i++) {
                String secName = data.get("CodeDesc" + i);
                String secCode = data.get("Code" + i);
                sec.put(secName, secCode);
                if (hasSec && savedSec.equals(secCode)) {
                    sec.put("SecWebCode", secName);
                }
            }
        }

        String key;
        String value;
        ArrayList<SmbData> items = new ArrayList<>();
        int keyCnt = Def.LATEST_INVOICE_RESP_ITEM_KEYS.length;
        // Item fields are read with the item index appended to each key, so key K for item 2 is
        // read from "K2"; a TotalCount of 0 yields an empty list.
        int itemCnt = Integer.valueOf(data.get("TotalCount"));
        for (int i = 0; i < itemCnt; i++) {
            SmbData item = new SmbData(this);
            for (int j = 0; j < keyCnt; j++) {
                key = Def.LATEST_INVOICE_RESP_ITEM_KEYS[j];
                value = data.get(key + i);
                item.put(key, value);
            }
            items.add(item);
        }

        Intent intent = new Intent(this, CreateInvoiceActivity.class);
        // The edit screen is told the old invoice id and write day together with Mode "EDIT" and
        // the AR/AP flag.
        intent.putExtra("DtiIdx", mData.get("DtiID"));
        intent.putExtra("OldDtiWday", mData.get("DtiWriteDay"));
        intent.putExtra("Mode", "EDIT");
        intent.putExtra("IsArAp", mViewMode == Def.VIEW_DATA_TYPE_SALES ? "AR" : "AP");
        intent.putExtra("SupplierDatas", supData);
        intent.putExtra("BuyerDatas", byrData);
        intent.putExtra("DtiDatas", dtiData);
        intent.putExtra("ItemDatas", items);
        intent.putExtra("SecCodeDatas", sec);

        startActivity(intent);

    }

    /**
     * Copies values positionally: newKeys[i] gets the value of originKeys[i], or "" when the key
     * is absent, its value is null, or originKeys is shorter; with 3 new keys and 2 origin keys
     * the third gets "".
     */
    public SmbData matchKeyDataMap(SmbData data, String[] newKeys, String[] originKeys) {

        SmbData newData = new SmbData(this);

        int size1 = newKeys.length;
        int size2 = originKeys.length;
        String value;
        String key;

        for (int i = 0; i < size1; i++) {
            value = "";
            if (i < size2) {
                key = originKeys[i];
                if (data.containsKey(key)) {
                    value = data.get(key);
                    if (value == null) {
                        value = "";
                    }
                }
            }
            newData.put(newKeys[i], value);
        }
        return newData;
    }

    /**
     * Copies the listed keys under the same names, including null values for keys the response
     * lacks.
     */
    public SmbData getDataMapByKeys(SmbData data, String[] keys) {
        int cnt = keys.length;
        SmbData supInfo = new SmbData(this);
        for (int j = 0; j < cnt; j++) {
            String key = keys[j];
            String value = data.get(key);
            supInfo.put(key, value);
        }
        return supInfo;
    }

    /**
     * Expects mTssChecker to be assigned, which holds when called from onCreateLoader or from
     * getTssInfo once the loader exists; no user info means no request.
     */
    public void requestTSSInfo() {
        SmbData data = getDataForTssInfo();
        if (data != null) {
            mTssChecker.setDataMap(getDataForTssInfo());
            mTssChecker.forceLoad();
        }
    }

    /**
     * Entry point for the signing choice after the availability check passes.
     */
    public void getTssInfo() {
        if (mTssChecker == null) {
            getLoaderManager().initLoader(Def.VIEW_DATA_TYPE_TSSINFO, null, this);
        } else {
            requestTSSInfo();
        }
    }

    /**
     * Opens the simple-signing screen with the invoice id, write day and member number.
     */
    public void goSignTSS() {
        Intent intent = new Intent(this, SignTSSActivity.class);
        intent.setAction("android.intent.action.SIGN");
        intent.putExtra("DtiID", mData.get("DtiID"));
        intent.putExtra("DtiWriteDay", mData.get("DtiWriteDay"));
        intent.putExtra("MemNo", getMemNOwithUnsign());
        intent.putExtra("DtiWriteDay", mData.get("DtiWriteDay"));

        startActivity(intent);
    }

    /**
     * Opens certificate signing with the fields needed for the hash, including the direction and
     * the AR/AP flag.
     */
    public void goSignCert() {
        SmbData data = new SmbData(this);
        data.put("DtiID", mData.get("DtiID"));
        data.put("DtiWriteDay", mData.get("DtiWriteDay"));
        data.put("Direction", mData.get("Direction"));
        data.put("IsArAp", mViewMode == Def.VIEW_DATA_TYPE_SALES ? "AR" : "AP");

        Intent intent = new Intent(this, CertMainActivity.class);
        intent.setAction("android.intent.action.SIGN");
        intent.putExtra("DtiDatasForHash", data);
        startActivity(intent);
    }

    /**
     * A null request (no user info, or a missing supplier or buyer member number) ends the
     * progress shown by the publish click.
     */
    public void requstAbilityIssue() {

        SmbData data = getDataForRequstAbility();
        if (data != null) {
            GoogleAnalyticsService.get().sendAnalyticsEvent("INVOICE_VIEW", "AVAIL_ISSUE");
            mAvailabilityChecker.setDataMap(getDataForRequstAbility());
            mAvailabilityChecker.forceLoad();
        } else {
            finishProgress();
        }
    }

    public SmbData getDataForTssInfo() {

        SmbData data = null;
        if (getUserInfoWithUnsign()) {
            data = new SmbData(this);
            data.put("ComNo", getComNOwithUnsign());
        }
        return data;
    }

    /**
     * Direction "R" requests RARISSUE with "R", any other direction ARISSUE with "F"; business
     * codes default to "", broker fields are fixed to none, and a missing supplier or buyer member
     * number shows a toast and returns null.
     */
    public SmbData getDataForRequstAbility() {

        SmbData data = null;
        if (getUserInfoWithUnsign()) {
            data = new SmbData(this);

            data.put("MemNo", getMemNOwithUnsign());
            data.put("ComNo", getComNOwithUnsign());
            data.put("DtiID", mData.get("DtiID"));
            data.put("DtiWday", mData.get("DtiWriteDay"));
            data.put("OldDtiWDay", "");
            if (mData.get("Direction").equals("R")) {
                data.put("Signal", "RARISSUE");
                data.put("Direction", "R");
            } else {
                data.put("Signal", "ARISSUE");
                data.put("Direction", "F");
            }

            String memno = mData.get("SupMemNo");
            if (Utility.isEmpty(memno)) {
                Utility.showToast(this, "공급자 회원 정보가 없습니다.");
                return null;
            }
            data.put("SupMemNo", memno);
            String bpCode = mData.get("SupBizCode");
            if (bpCode == null) {
                bpCode = "";
            }
            data.put("SupBPCode", bpCode);
            memno = mData.get("ByrMemNo");
            if (Utility.isEmpty(memno)) {
                Utility.showToast(this, "공급받는자 회원 정보가 없습니다.");
                return null;
            }
            data.put("ByrMemNo", memno);
            bpCode = mData.get("ByrBizCode");
            if (bpCode == null) {
                bpCode = "";
            }
            data.put("ByrBPCode", bpCode);
            data.put("ByrComRegno", mData.get("ByrComRegno"));
            data.put("ByrType", mData.get("ByrType"));
            data.put("BrkDtiYN", "N");
            data.put("BrkMemNo", "");
            data.put("BrkBPCode", "");
        }
        return data;
    }

    public void checkTssInfo(SmbData data) {

        // When simple signing is in use the user picks from an action sheet where position 0 opens
        // simple signing and position 1 certificate signing; cancel does nothing. Otherwise
        // certificate signing opens directly.
        String s = data.get("UseYN");
        if ("Y".equals(s)) {
            AlertView alertView = new AlertView("",
                    "더간편 서명 서비스 이용 중입니다.",
                    "취소",
                    new String[]{"더간편서명발행"},
                    new String[]{"일반서명발행"},
                    this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    Log.d("WE", "select index : " + position);

                    if (position == 0) {
                        goSignTSS();
                    } else if (position == 1) {
                        goSignCert();
                    }
                }
            });
            alertView.show();
        } else {
            goSignCert();
        }
    }

    public void checkAbilityIssue(SmbData data) {
        String code = data.get("ValidateResult");

        String value = data.get("IssuePossible");
        // When issuing is possible, code 20055 with both amounts compares them: balance 5000 and
        // cost 3000 asks to confirm the charge, balance 1000 and cost 3000 shows the no-balance
        // alert. Missing amounts show ValidateResultDesc when present, otherwise signing
        // continues, as it does for any other code.
        if ("true".equals(value)) {
            if ("20055".equals(code)) {
                String balance = data.get("BalanceAmt");
                String cost = data.get("BillOverCostAmt");
                if (Utility.isEmpty(balance) || Utility.isEmpty(cost)) {
                    String errMsg = data.get("ValidateResultDesc");
                    if (Utility.isEmpty(errMsg)) {
                        getTssInfo();
                    } else {
                        showIssueErrorAlert(getString(R.string.issue_err_title), errMsg);
                    }
                    return;
                }

                if (Double.valueOf(balance) >= Double.valueOf(cost)) {
                    showConfirmChargeAlert(Utility.getPriceString(cost));
                } else {
                    showIssueErrorAlert(R.string.issue_err_title_no_balance, R.string.issue_err_msg_no_balance);
                }
            } else {
                getTssInfo();
            }
            return;
        }

        int titleId;
        int msgId;
        // When issuing is not possible, 36027 offers a request to an administrator, 20051, 20052,
        // 20053 and 20055 show fixed messages, and any other code shows the server description.
        switch (code) {
            case "36027":
                // 관리자에게 발행 요청
                showIssueAuthorityErrorAlert(data);
                return;
            case "20052":
            case "20053":
                titleId = R.string.issue_err_title_no_bill_type;
                msgId = R.string.issue_err_msg_no_bill_type;
                break;
            case "20055":
                titleId = R.string.issue_err_title_no_balance;
                msgId = R.string.issue_err_msg_no_balance;
                break;
            case "20051":
                titleId = R.string.issue_err_title_unpaid;
                msgId = R.string.issue_err_msg_unpaid;
                break;
            default:
                showIssueErrorAlert(getString(R.string.issue_err_title), data.get("ValidateResultDesc"));
                return;
        }

        showIssueErrorAlert(titleId, msgId);
    }

    /**
     * OK continues to the signing choice with the cost formatted into the message; cancel only
     * closes.
     */
    public void showConfirmChargeAlert(String cost) {
        new AlertDialog.Builder(Utility.getThemeForFont(this))
                .setTitle(getString(R.string.dialog_title))
                .setMessage(String.format(getString(R.string.issue_confirm_charge), cost))
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getTssInfo();
                    }
                })
                .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * One dialog reused for issue errors; later calls replace its title and message.
     */
    private AlertDialog mIssueErrorAlert;

    /**
     * A -1 id becomes a null string, which the overload below then handles.
     */
    public void showIssueErrorAlert(int titleId, int msgId) {
        showIssueErrorAlert(titleId == -1 ? null : getString(titleId), msgId == -1 ? null : getString(msgId));
    }

    /**
     * An empty message with an empty title is only logged; an empty message with a title falls
     * back to the generic unknown-error text.
     */
    public void showIssueErrorAlert(String title, String msg) {
        if (Utility.isEmpty(msg)) {
            if (Utility.isEmpty(title)) {
                Log.e(TAG, "발행 불가 : 오류 메시지 없음");
                return;
            }
            msg = getString(R.string.issue_err_msg_unknown);
        }

        if (mIssueErrorAlert == null) {
            mIssueErrorAlert = new AlertDialog.Builder(Utility.getThemeForFont(this))
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            mIssueErrorAlert.setTitle(title);
            mIssueErrorAlert.setMessage(msg);
        }
        mIssueErrorAlert.show();
    }

    public void showIssueAuthorityErrorAlert(final SmbData data) {
        View customView = mInflater.inflate(R.layout.custom_dialog_single_choice_with_message, null, false);
        final RadioGroup rg = (RadioGroup) customView.findViewById(R.id.admin_group);

        // Each administrator row becomes visible only when the response contains that
        // administrator's ID key.
        for (String key : data.keySet()) {
            String s = data.get(key);
            if ("DTIMAdminID".equals(key)) {
                TextView dtimTv = (TextView) customView.findViewById(R.id.dtim);
                dtimTv.setText(String.format(getString(R.string.issue_request_item_dtim), data.get(key)));
                dtimTv.setVisibility(View.VISIBLE);
            }
            if ("DPTMAdminID".equals(key)) {
                TextView dptmTv = (TextView) customView.findViewById(R.id.dptm);
                dptmTv.setText(String.format(getString(R.string.issue_request_item_dptm), data.get(key)));
                dptmTv.setVisibility(View.VISIBLE);
            }
        }
        new AlertDialog.Builder(Utility.getThemeForFont(this))
                .setTitle(R.string.issue_request_title)
                .setView(customView)
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checked radio button chooses which administrator's member number
                        // receives the request; with none checked OK does nothing.
                        switch (rg.getCheckedRadioButtonId()) {
                            case R.id.dtim:
                                onRequestIssueBtnClicked(data.get("DTIMAdminMemNo"));
                                break;
                            case R.id.dptm:
                                onRequestIssueBtnClicked(data.get("DPTMAdminMemNo"));
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void onRequestIssueBtnClicked(String memno) {

        Log.i("InvoiceViewActivity", "관리자에게 발행 요청");
        Log.i("InvoiceViewActivity", "memno : " + memno);
        // Marks the pending change with invoce_state_e so Def.getDtiSignal supplies the signal,
        // then adds the chosen administrator as RequestReceiveMemNo.
        mWillChangeStatusId = R.string.invoce_state_e;
        SmbData data = getChageStatusData(memno);
        if (data != null) {
            showProgress();
            // The first request reaches onCreateLoader through initLoader, which builds the writer
            // with the prepared mChangeStatusData and calls requestIssueToAdmin.
            if (mWriter == null) {
                getLoaderManager().initLoader(Def.WRITE_TYPE_ADM_ISSUE_REQ, null, this);
            } else {
                requestIssueToAdmin();
            }
        }
    }

    public void requestIssueToAdmin() {

        Log.i("InvoiceViewActivity", "관리자에게 발행 요청");
        // Sends whatever getChageStatusData last stored, so it must run after that method has
        // built the body.
        if (mChangeStatusData != null) {
            mWriter.setData(mChangeStatusData);
            mWriter.forceLoad();
        }
    }

    public SmbData getChageStatusData() {
        return getChageStatusData(null);
    }

    /**
     * Returns null when no change is pending or no member number exists; otherwise builds a fresh
     * body with an empty reason, stores it in mChangeStatusData and returns it.
     */
    public SmbData getChageStatusData(String adminMemno) {
        SmbData data = null;
        if (mWillChangeStatusId != -1) {
            String memno = getMemNOwithUnsign();
            if (!Utility.isEmpty(memno)) {
                mChangeStatusData = new SmbData(this);
                mChangeStatusData.put("DtiID", mData.get("DtiID"));
                mChangeStatusData.put("DtiWriteDay", mData.get("DtiWriteDay"));
                mChangeStatusData.put("LoginMemberNo", memno);
                mChangeStatusData.put("Reason", "");
                mChangeStatusData.put("Signal", Def.getDtiSignal(mWillChangeStatusId));
                if (!Utility.isEmpty(adminMemno)) {
                    mChangeStatusData.put("RequestReceiveMemNo", adminMemno);
                }
                data = mChangeStatusData;
            }
        }

        return data;
    }

    public void changeStatus(int mode) {
        // 상태 변화
        mWillChangeStatusId = mode;
        showProgress();
        if (mWriter == null) {
            Log.i("InvoiceViewActivity", "invoice");
            getLoaderManager().initLoader(Def.WRITE_TYPE_CHANGE_STATUS, null, this);
        } else {
            SmbData d = getChageStatusData();
            if (d != null) {
                mWriter.setData(d);
                mWriter.forceLoad();
            }
        }
    }

    public void onResendBtnClicked() {
        int resId;
        String type = mData.get("ByrType");
        switch (mDtiState) {
            case "I":
                resId = R.array.resend_items_all;
                break;
            case "V":
                resId = R.array.resend_items_rev_pub;
                break;
            case "O":
                if("M".equals(type)) {
                    resId = R.array.resend_items_cancel;
                }else{
                    resId = R.array.resend_items_no_member;
                }
                break;
            default:
                resId = R.array.resend_items_default;
                break;
        }
        // The chosen index comes back through onItemChoice.
        showSingleChoiceDialog(getResources().getStringArray(resId), -1, null);
    }

    @Override
    public void onItemChoice(int which) {
        resend(which);
    }

    public void resend(int selected) {
        Log.w(TAG, "resend mDtiState " + mDtiState);
        if (!"I".equals(mDtiState) && !"V".equals(mDtiState)) {
            if ("O".equals(mDtiState) && "M".equals(mData.get("ByrType"))) {
                selected = Def.WRITE_TYPE_RESEND_FAX;
            } else {
                // 선택한 순서대로 1 을 더해주면 그게 알맞는 상수값이 됨.
                selected += 1;
            }
        }

        goWrite(selected);
    }

    public void goWrite(int mode) {
        // Uses the invoice keys from the launch intent rather than mData; SMS adds the buyer name,
        // cell number and status, e-mail the buyer name and address, fax the buyer name only, and
        // other modes send just the base fields.
        String memno = getMemNOwithUnsign();
        if (!Utility.isEmpty(memno)) {
            Intent i = new Intent(this, WriteActivity.class);
            i.setAction("android.intent.action.WRITE");
            i.putExtra("ListDataType", mFromwhichList);
            HashMap<String, String> data = new HashMap<>();
            data.put("DtiID", mDtiIdx);
            data.put("DtiWriteDay", mDtiWday);
            data.put("LoginMemberNo", memno);
            switch (mode) {
                case Def.WRITE_TYPE_RESEND_SMS:
                    data.put("byrCompany", mData.get("ByrComName"));
                    data.put("byrContact", mData.get("ByrCell"));
                    i.putExtra("DtiStatus", mDtiState);
                    break;
                case Def.WRITE_TYPE_RESEND_EMAIL:
                    data.put("byrCompany", mData.get("ByrComName"));
                    data.put("byrContact", mData.get("ByrEmail"));
                    break;
                case Def.WRITE_TYPE_RESEND_FAX:
                    data.put("byrCompany", mData.get("ByrComName"));
                    break;
            }
            Log.d(TAG, "mode " + mode);
            i.putExtra("WriteDataType", mode);
            i.putExtra("WriteDatas", data);
            startActivity(i);
        }
    }

    /**
     * Unrecognised button ids give -1.
     */
    public int getWriteMode(int btnTag) {
        int i = -1;
        switch (btnTag) {
            case R.string.button_pub_reject:
                i = Def.WRITE_TYPE_REJECT_PUB;
                break;
            case R.string.button_rev_reject:
                i = Def.WRITE_TYPE_REJECT_REV;
                break;
            case R.string.button_rec_reject:
                i = Def.WRITE_TYPE_REJECT_REC;
                break;
            case R.string.button_pub_cancel:
                i = Def.WRITE_TYPE_CANCEL_PUB;
                break;
            case R.string.button_rev_cancel:
                i = Def.WRITE_TYPE_CANCEL_REV;
                break;
        }
        return i;
    }

    @Override
    public void onConfirmClicked() {

        // A signed-in member returns to the list with CLEAR_TOP; otherwise a valid non-member goes
        // to the unsigned list chosen by user type ("1" to UNSIGNED_01, "3" to UNSIGNED_02, any
        // other to UNSIGNED_03), and an invalid one stays here.
        if (mHelper.isValidUserInfo()) {
            Intent i = new Intent(this, InvoceListActivity.class);
            i.setAction("android.intent.action.LIST");
            i.putExtra("ListDataType", mFromwhichList);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            Intent i = new Intent(this, UnsignedListActivity.class);
            if (NonMemberSignInHelper.getInstance(this).isValidUserInfo()) {
                if (NonMemberSignInHelper.getInstance(this).getUserInfo().getUserType().equals(String.valueOf(1))) {
                    i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_01);
                } else if (NonMemberSignInHelper.getInstance(this).getUserInfo().getUserType().equals(String.valueOf(3))) {
                    i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_02);
                } else {
                    i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_03);
                }

                i.setAction("android.intent.action.LIST");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("needGoToRoot", "Y");
                startActivity(i);
            }
        }
    }

    public void goInvoiceDetail() {
        // Opens the item detail list for the same invoice, forwarding the launch ListDataType as
        // the tracking value.
        Intent i = new Intent(this, InvoiceDetailListActivity.class);
        i.setAction(Intent.ACTION_VIEW);
        i.putExtra("IsArAp", mViewMode == Def.VIEW_DATA_TYPE_SALES ? "AR" : "AP");
        i.putExtra("dtiidx", mDtiIdx);
        i.putExtra("dtiwday", mDtiWday);
        final int debugValue = getIntent().getIntExtra("ListDataType", -1);
        i.putExtra("tracking", debugValue);
        startActivity(i);
    }
}
