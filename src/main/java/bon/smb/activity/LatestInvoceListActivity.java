/*
 * Lists the user's recent invoices and copies a selected one into a new CreateInvoiceActivity.
 * mListMode selects the side: in LIST_DATA_TYPE_PUBLISH the counterpart is the buyer, and in
 * LIST_DATA_TYPE_REVPUB the counterpart is the supplier. In PUBLISH mode, when the registration
 * number does not pass vaildSocialSecNoLength, a business-status lookup (COM_STATE loader) runs
 * first; otherwise the copy-data load (INV_COOY loader) starts directly. The copy result's rows
 * are supplier, buyer, invoice header, then items, and possibly a trailing DropYN row. These are
 * remapped and passed on, with mSecCode carried when the header's Direction is "F". The left
 * button opens LatestCustManagerListActivity, and an ERR069 list failure opens
 * CreateBuyerInfoActivity.
 */
package bon.smb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.network.ListDataLoadTask;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 최근 거래 내역 조회 리스트 화면
 *
 * */
@LoginRequired
public class LatestInvoceListActivity extends InvoceListActivity implements View.OnClickListener {
    public final static String TAG = "LatestInvoceListActivity";

    /**
     * Row positions in the copy-data result. Every row after INDEX_DTI_INFO is an invoice item.
     */
    public final static int INDEX_SUP_INFO = 0;
    public final static int INDEX_BYR_INFO = 1;
    public final static int INDEX_DTI_INFO = 2;

    /**
     * Both loaders are null until initLoader makes onCreateLoader create them. Their methods
     * branch on that null.
     */
    protected ListDataLoadTask mComStateLoader;
    protected ListDataLoadTask mInvoiceDataLoader;

    /**
     * Row 1 of the status lookup result. It is forwarded only for invoices whose Direction is "F".
     */
    protected SmbData mSecCode;

    /**
     * Created on the first status error and reused afterwards, with only its message replaced.
     */
    private AlertDialog mComStateAlert;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Opens the contact list for a new invoice, passing this side's own party data.
                goCreateInvoice();
                break;
            case R.id.rightBtn:
                // DropYN is not checked here. It is checked on the last row of the copy result in
                // onLoadFinished.
                SmbData selectItem = mItemAdapter.getCheckedItem();
                if (selectItem == null) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_no_item));
                }
                else if ( !TextUtils.isEmpty(selectItem.get("OrganizationYN")) && selectItem.get("OrganizationYN").equals("Y")) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_struct_member));
                }
                else {
                    // A number passing vaildSocialSecNoLength skips the status lookup, and
                    // mSecCode is cleared so no earlier lookup's data is forwarded.
                    if(Utility.vaildSocialSecNoLength(selectItem.get("CompanyRegNo")))
                    {
                        mSecCode = null;
                        loadInvoiceData();
                    }
                    else {
                        showProgress();
                        /**
                         * 매출, 매입 구분하여 로직 다르게 태우기 위해 mode 비교함
                         */
                        if (mListMode == Def.LIST_DATA_TYPE_PUBLISH) { // buyer
                            if (mComStateLoader == null) {
                                getLoaderManager().initLoader(Def.LIST_DATA_TYPE_COM_STATE, null, this);
                            } else {
                                checkComState();
                            }
                        } else if (mListMode == Def.LIST_DATA_TYPE_REVPUB) { // supplier
                            loadInvoiceData();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    public String getIssueArAp() {
        // The issue type from the launching intent, forwarded unchanged to each screen this one
        // opens.
        return getIntent().getStringExtra("IsArAp");
    }

    public HashMap<String, String> getSupplierInfo() {
        return (HashMap<String, String>) getIntent().getSerializableExtra("SupplierDatas");
    }

    public HashMap<String, String> getBuyerInfo() {
        return (HashMap<String, String>) getIntent().getSerializableExtra("BuyerDatas");
    }
    /**
     * 작성자 데이터를 담고 해당 화면으로 이동
     * */
    public void goCreateBuyerInfo() {
        // Only this side's own party is passed, so the counterpart starts empty. Called on an
        // ERR069 list failure.
        Intent intent = new Intent(this, CreateBuyerInfoActivity.class);
        intent.putExtra("IsArAp", getIssueArAp());
        if (mListMode == Def.LIST_DATA_TYPE_PUBLISH) { // buyer
            intent.putExtra("SupplierDatas", getSupplierInfo());
        }
        else if (mListMode == Def.LIST_DATA_TYPE_REVPUB) { // supplier
            intent.putExtra("BuyerDatas", getBuyerInfo());
        }

        startActivity(intent);
    }

    /**
     * 매출, 매입시 조회된 상대의 사업자정보
     * 로 5문항 리스트 화면 이동
     * */
    public void goCreateInvoice() {
        // Same extras as goCreateBuyerInfo, but the target is the recent-contact list.
        Intent intent = new Intent(this, LatestCustManagerListActivity.class);
        intent.putExtra("IsArAp", getIssueArAp());
        if (mListMode == Def.LIST_DATA_TYPE_PUBLISH) { // buyer
            intent.putExtra("SupplierDatas", getSupplierInfo());
        }
        else if (mListMode == Def.LIST_DATA_TYPE_REVPUB) { // supplier
            intent.putExtra("BuyerDatas", getBuyerInfo());
        }

        startActivity(intent);
    }

    /**
     * 조회된 정보와 5문항 정보를 담고 해당 화면으로 이동
     * */
    public void goCreateInvoice(ArrayList<SmbData> data) {
        Intent intent = new Intent(this, CreateInvoiceActivity.class);
        intent.putExtra("IsArAp", getIssueArAp());
        // Own party data comes from this screen's intent. The counterpart row from the copy result
        // is renamed to save-request keys.
        if (mListMode == Def.LIST_DATA_TYPE_PUBLISH) { // buyer
            intent.putExtra("SupplierDatas", getSupplierInfo());

            SmbData buyerInfo = moveDataWithNewKeys(data.get(INDEX_BYR_INFO), Def.LATEST_INVOICE_RESP_BYR_KEYS, Def.REQ_KEYS_SAVE_INV_BUY);
            intent.putExtra("BuyerDatas", buyerInfo);
        }
        else if (mListMode == Def.LIST_DATA_TYPE_REVPUB) { // supplier
            intent.putExtra("BuyerDatas", getBuyerInfo());

            SmbData supplyerInfo = moveDataWithNewKeys(data.get(INDEX_SUP_INFO), Def.LATEST_INVOICE_RESP_SUP_KEYS, Def.REQ_KEYS_SAVE_INV_SUP);
            intent.putExtra("SupplierDatas", supplyerInfo);

        }
        // Requires at least three rows. Row INDEX_DTI_INFO is the invoice header, and its
        // Direction decides whether mSecCode is attached.
        SmbData dtiDatas = data.get(INDEX_DTI_INFO);
        intent.putExtra("DtiDatas", dtiDatas);

        if("F".equals(dtiDatas.get("Direction"))) {
            intent.putExtra("SecCodeDatas", mSecCode);
        }

        // Removes the supplier, buyer and header rows from the caller's own list, so ItemDatas
        // holds only item rows.
        for (int i = 0; i < 3; i++) {   data.remove(0);   }

        intent.putExtra("ItemDatas", data);

        startActivity(intent);
    }

    /**
     * Keys are paired by index. For example, sourceKey {"A","B"} and targetKey {"X","Y","Z"} give
     * X=value of A, Y=value of B, Z="". Missing or null values become "", source keys past
     * targetKey's length are ignored, and WriteMode "CO" is added last, so it wins over any target
     * key of that name.
     */
    public SmbData moveDataWithNewKeys(SmbData sourceData, String[] sourceKey, String[] targetKey) {
        SmbData destData = new SmbData(this);

        int destSize = targetKey.length;
        int sourceSize = sourceKey.length;
        for (int i = 0; i < destSize; i++) {
            String value = "";
            if (i < sourceSize) {
                String key = sourceKey[i];
                if (sourceData.containsKey(key)) {
                    value = sourceData.get(key);
                    if (value == null) {
                        value = "";
                    }
                }
            }
            destData.put(targetKey[i], value);
        }
        destData.put("WriteMode", "CO");
        return destData;
    }

    /**
     * 최근조회
     * */
    public void loadInvoiceData() {
        // The first call only registers the loader. onCreateLoader then creates it and calls this
        // method again, and that second call finds it non-null, sets the copy parameters and
        // starts loading. Later calls go straight to that branch.
        if(mInvoiceDataLoader == null)
        {
            getLoaderManager().initLoader(Def.LIST_DATA_TYPE_INV_COOY, null, this);
        }
        else
        {
            SmbData copyFrom = mItemAdapter.getCheckedItem();

            // Nothing is loaded without a checked item or user info.
            if (copyFrom != null) {
                SignInHelper.UserInfo userInfo = getUserInfo();
                if (userInfo != null) {

                    mInvoiceDataLoader.setCopyDtiData(copyFrom.get("DtiID"), copyFrom.get("DtiWriteDay"), userInfo.getMemNO());
                    mInvoiceDataLoader.forceLoad();
                }
            }
        }

    }
    /**
     * 사업자 상태 확인
     * */
    public void checkComState() {
        // The supplier side has no status check, so it goes straight to loading the invoice copy.
        if (mListMode == Def.LIST_DATA_TYPE_REVPUB) {
            loadInvoiceData();
        } else {
            mSecCode = null;
            SmbData selectItem = mItemAdapter.getCheckedItem();

            if (selectItem != null) {
                SmbData sendData = new SmbData(this);
                sendData.put("ComRegNo", selectItem.get("CompanyRegNo"));

                mComStateLoader.setDataMap(sendData);
                mComStateLoader.forceLoad();
            }
        }
    }

    /**
     *  alert
     * */
    public void showAlertComState(String alertMessage) {
        if (mComStateAlert == null) {
            // Continue loads the invoice copy despite the reported status. Cancel only closes the
            // dialog.
            mComStateAlert = new AlertDialog.Builder(Utility.getThemeForFont(LatestInvoceListActivity.this))
                    .setTitle(getString(R.string.alert_com_state_title))
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.dialog_btn_continue, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            loadInvoiceData();
                        }
                    })
                    .setCancelable(true)
                    .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        } else {
            mComStateAlert.setMessage(alertMessage);
        }
        mComStateAlert.show();
    }

    public Loader<ArrayList<SmbData>> onCreateLoader(int id, Bundle arg1) {
        Loader<ArrayList<SmbData>> loader;
        /**
         * 사업자 상태 조회
         * */
        if (id == Def.LIST_DATA_TYPE_COM_STATE) {
            // Creation also fills in the request and starts it, through checkComState or
            // loadInvoiceData, before the loader is returned.
            mComStateLoader = new ListDataLoadTask(this, id);
            checkComState();
            loader = mComStateLoader;
        }
        /**
         * 사업자 번호 조회된 뒤에 최근 거래 정보 요청
         * */
        else if (id == Def.LIST_DATA_TYPE_INV_COOY) {
            mInvoiceDataLoader = new ListDataLoadTask(this, id);

            loadInvoiceData();
            loader = mInvoiceDataLoader;
        }
        else
        {
            // Any other id is the list loader, built by the base class.
            loader = super.onCreateLoader(id, arg1);
        }
        return loader;
    }

    public void onLoadFinished(Loader<ArrayList<SmbData>> loader, ArrayList<SmbData> data) {
        if (loader.getId() == Def.LIST_DATA_TYPE_COM_STATE) {
            mComStateLoader.setLoaderState(20);
            // A null or empty status result is reported as a load failure, and the copy load does
            // not start.
            if (data == null || data.isEmpty()) {
                Log.d("WE", "Error ~~ 0");
                Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_com_state)));
                finishProgress();
            } else {
                if (data.size() > 1) {
                    mSecCode = data.get(1);
                }

                // 사업자 조회
                String errorMessage = Def.getByrSatusErrorMsg(this, data);
                if (errorMessage != null) {
                    finishProgress();
                    showAlertComState(errorMessage);
                } else {
                    loadInvoiceData();
                }
            }
        }
        /**
         * 최근 거래 정보 조회 성공
         * */
        else if (loader.getId() == Def.LIST_DATA_TYPE_INV_COOY) {
            mInvoiceDataLoader.setLoaderState(20);
            finishProgress();
            // The last row may carry DropYN: a value other than "N" stops with a toast, and
            // OrganizationYN "Y" on row 0 stops with another. Example: [sup, byr, dti, item1,
            // {DropYN:"N"}] loses its last row here and item1 alone becomes ItemDatas.
            if (data != null && !data.isEmpty()) {
                int lastPos = data.size() - 1;

                if ( !TextUtils.isEmpty(data.get(lastPos).get("DropYN")) && ! data.get(lastPos).get("DropYN").equals("N")) {
                    Utility.showToast(this, getString(R.string.dialog_message_no_member));
                }  else if ( !TextUtils.isEmpty(data.get(0).get("OrganizationYN")) && data.get(0).get("OrganizationYN").equals("Y")) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_struct_member));
                } else {
                    if (!TextUtils.isEmpty(data.get(lastPos).get("DropYN"))) {
                        data.remove(lastPos);
                    }
                    goCreateInvoice(data);
                }
            }
        } else {
            // The title is reset before the base class fills the list.
            mACB.setTitleCenter(getString(R.string.menu_pub_latest_invoice_list));
            super.onLoadFinished(loader, data);
        }
    }

    public void onLoadFailed(Loader<ArrayList<SmbData>> loader, ArrayList<SmbData> data) {
        finishProgress();
        if (loader != null) {
            if (loader.getId() == Def.LIST_DATA_TYPE_COM_STATE) {
                mComStateLoader.setLoaderState(20);
                Log.d("WE", "Error ~~ 1");

                Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_com_state)));
                return;
            } else if (loader.getId() == Def.LIST_DATA_TYPE_INV_COOY) {
                Log.d("WE", "Error ~~ 2");

                mInvoiceDataLoader.setLoaderState(20);

                // The default message is replaced by a ResultDesc. Because the loop keeps
                // overwriting, the last row with a non-empty ResultDesc wins.
                String errorMsg = String.format(getString(R.string.toast_load_fail), getString(R.string.toast_load_inv_data));
                if (data.size() > 0) {
                    for (int i=0; i<data.size(); i++){
                        if (data.get(i).get("ResultDesc").isEmpty()==false) {
                            errorMsg = data.get(i).get("ResultDesc");
                        }
                    }
                }
                Utility.showToast(this, errorMsg);
                return;
            }
        }
        // Reached for a null loader or a list-loader failure. ERR069 sends the user to the
        // buyer-info form and closes this screen; other failures go to the base class.
        if (!Utility.isEmpty(data) && "ERR069".equals(data.get(0).get("ResultCode"))) {
            mLoader.setLoaderState(20);
            goCreateBuyerInfo();
            finish();
        } else {
            mACB.setTitleCenter(getString(R.string.menu_pub_latest_invoice_list));
            super.onLoadFailed(loader, data);
        }

    }

    @Override
    public void setActivityBar() {

        // The bar is configured only if the layout contains it.
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);

        if (mACB != null) {
            mACB.initButtonLeft(R.drawable.selector_ico_header_back);
            mACB.setTitleCenter(getString(R.string.menu_pub_my_info_supplyer));
        }
    }

    @Override
    public void initHeaderView(int visibility) {
        // No header is added without user info.
        SignInHelper.UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            if (mInformView == null) {
                mInformView = (TextView) getInflater().inflate(R.layout.list_header_inform_message, null, false);

                String mode = "";

                if (mListMode == Def.LIST_DATA_TYPE_REVPUB) {
                    // In REVPUB mode a one-character prefix from this Unicode escape is placed
                    // into the message.
                    mode = "\uc5ed";
                }
                // The message is filled with 1 for bulk users and 3 otherwise, followed by the
                // mode prefix.
                mode = String.format(getString(R.string.inform_latest_invoice), userInfo.getIsBulk() ? 1 : 3, mode);
                mInformView.setText(mode);
            }

            // Added only once, so a later call does not add a second header.
            if (mListView.getHeaderViewsCount() == 0) {
                mListView.addHeaderView(mInformView, null, false);
            }

            super.initHeaderView(visibility);
        }
    }

    @Override
    public void setAdapter() {
        // Created once, with the base invoice-row adapter bound to mItem. It receives the header
        // count current at that time.
        if (mItemAdapter == null) {
            mItemAdapter = new TaxInvoiceAdapter(this, R.layout.list_item_invoice, mItem);
            mListView.setAdapter(mItemAdapter);
            mListView.setOnItemClickListener(mItemAdapter.mOnItemClickListener);
            mItemAdapter.setHeaderViewCount(mListView.getHeaderViewsCount());
        }
    }

    @Override
    public void refresh(String from) {
        // Both bottom buttons are routed to onClick, which tells them apart by view id.
        setActivityBottomButton(R.string.button_select, this, R.string.button_pub_write, this);

        super.refresh(from);
    }

}
