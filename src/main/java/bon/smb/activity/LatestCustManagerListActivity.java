/*
 * Lists recent counterpart contacts and carries the one the user picks into
 * CreateBuyerInfoActivity. The issue mode ("AR" or "AP", from the IsArAp extra) decides whether
 * the chosen contact travels as BuyerDatas or SupplierDatas, and it is also sent as the list
 * request parameter. Choosing an item runs checks first. Unless the registration number passes
 * vaildSocialSecNoLength or the mode is "AP", a business-status lookup runs on a second loader,
 * and its result (possibly shown in an alert) decides whether navigation continues. mSecCode is
 * shared across these steps: it is cleared before each lookup, filled from the lookup's second
 * row, and forwarded as SecCodeDatas.
 */
package bon.smb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.custom.OneItemCheckArrayAdapter;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbListActivity;
import bon.smb.data.SmbData;
import bon.smb.network.ListDataLoadTask;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 *  담당자 정보 목록 화면
 * */
public class LatestCustManagerListActivity extends SmbListActivity implements View.OnClickListener  {
    /**
     * Written only by the log call in refresh.
     */
    public final static String TAG = "LatestItemListActivity";


    private LatestCustAdapter mItemAdapter;
    /**
     * Holds "AR" or "AP". For any other value, goCreateBuyerInfo puts neither SupplierDatas nor
     * BuyerDatas.
     */
    private String mIssueMode;
    /**
     * Second row of the status lookup result. It stays null when no lookup ran or the lookup
     * returned a single row.
     */
    protected SmbData mSecCode;

    /**
     * Null until the first status lookup. onClick uses that to choose between initLoader and a
     * direct checkComState.
     */
    protected ListDataLoadTask mComStateLoader;

    /**
     * Built once in showAlertComState and reused afterwards, with only its message replaced.
     */
    private AlertDialog mComStateAlert;

    @Override
    public void setActivityBar() {
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        mACB.setTitleCenter(getString(R.string.menu_pub_latest_invoice_list));
        mACB.initButtonLeft(R.drawable.selector_ico_header_back);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate so they are ready when onCreateLoader builds
        // mLoader from mListMode and reads IsArAp.
        mListMode = Def.LIST_DATA_TYPE_LATEST_CUST;
        mIssueMode = getIntent().getStringExtra("IsArAp");

        Log.d("WE","NAME : LatestCustManagerListActivity");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Writing a new counterpart needs no selection. mSecCode is cleared so data from
                // an earlier lookup is not forwarded.
                mSecCode = null;
                goCreateBuyerInfo(null);
                break;
            case R.id.rightBtn:
                // Checks run in order: no selection, then DropYN set to anything but "N", then
                // OrganizationYN "Y". An empty DropYN counts as a current member, so {DropYN:"",
                // OrganizationYN:"N"} passes both checks.
                SmbData selectItem = mItemAdapter.getCheckedItem();
                if (selectItem == null) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_no_item));
                } else if ( !TextUtils.isEmpty(selectItem.get("DropYN")) && ! selectItem.get("DropYN").equals("N")) {
                    Utility.showToast(this, getString(R.string.dialog_message_no_member));
                }  else if ( !TextUtils.isEmpty(selectItem.get("OrganizationYN")) && selectItem.get("OrganizationYN").equals("Y")) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_struct_member));
                } else if (Utility.vaildSocialSecNoLength(selectItem.get("CompanyRegNo")) || "AP".equals(mIssueMode)) {
                    mSecCode = null;
                    goCreateBuyerInfo(mItemAdapter.getCheckedItem());
                } else {
                    // The progress shown here is closed in onLoadFinished or onLoadFailed for the
                    // status loader.
                    showProgress();
                    if (mComStateLoader == null) {
                        // The first lookup goes through initLoader, whose onCreateLoader itself
                        // calls checkComState. Later lookups call checkComState directly, because
                        // initLoader on an existing id reuses the loader without calling
                        // onCreateLoader again.
                        getLoaderManager().initLoader(Def.LIST_DATA_TYPE_COM_STATE, null, this);
                    } else {
                        checkComState();
                    }

                }

                break;
            default:
                break;
        }

    }

    public HashMap<String, String> getSupplierInfo() {
        // Returns null when the extra was never put.
        return (HashMap<String, String>) getIntent().getSerializableExtra("SupplierDatas");
    }

    public HashMap<String, String> getBuyerInfo() {
        return (HashMap<String, String>) getIntent().getSerializableExtra("BuyerDatas");
    }

    /**
     * 구매자 정보 작성 화면으로 이동
     * */
    public void goCreateBuyerInfo(SmbData cp) {
        // A null cp opens the form without a counterpart. In "AR" the counterpart is the buyer and
        // the supplier is passed on from this screen's own intent; in "AP" it is the other way
        // round.
        Intent intent = new Intent(this, CreateBuyerInfoActivity.class);
        intent.putExtra("IsArAp", mIssueMode);
        intent.putExtra("SecCodeDatas", mSecCode);
        if ("AR".equals(mIssueMode)) {
            intent.putExtra("SupplierDatas", getSupplierInfo());
            intent.putExtra("BuyerDatas", cp);
        } else if ("AP".equals(mIssueMode)) {
            intent.putExtra("SupplierDatas", cp);
            intent.putExtra("BuyerDatas", getBuyerInfo());
        }

        startActivity(intent);
    }
    @Override
    public void setAdapter() {
        // The adapter is built only once; later calls keep the existing one. It receives the
        // header count current at that moment.
        if (mItemAdapter == null) {
            mItemAdapter = new LatestCustAdapter(this, R.layout.list_item_publish_manager, mItem);
            mListView.setAdapter(mItemAdapter);
            mListView.setOnItemClickListener(mItemAdapter.mOnItemClickListener);
            mItemAdapter.setHeaderViewCount(mListView.getHeaderViewsCount());
        }
    }




    @Override
    public void refresh(String from) {
        Log.w(TAG, "!!! refresh " + TAG);

        // The same listener handles both bottom buttons, and onClick tells them apart by view id.
        setActivityBottomButton(R.string.button_select, this, R.string.button_write_pub_customer, this);

        if (mItemAdapter != null) {
            mItemAdapter.notifyDataSetChanged();
        }

        // The footer total comes from the first row's TotalCount. It is skipped for an empty list,
        // where row 0 would not exist.
        if (mListSize > 0) {
            resetFooter(mListSize, mItem.get(0).get("TotalCount"));
        }

        super.refresh(from);
    }

    /**
     * Intentionally empty. The inform header is added in onLoadFinished instead.
     */
    @Override
    public void initHeaderView(int visibility) {

    }

    /**
     * 사업자 상태 조회
     * */
    public void checkComState() {
        // Cleared first so a failed or one-row lookup cannot forward a previous contact's SecCode.
        // mComStateLoader must already exist.
        mSecCode = null;
        SmbData selectItem = mItemAdapter.getCheckedItem();
        if (selectItem != null) {
            SmbData sendData = new SmbData(this);
            sendData.put("ComRegNo", selectItem.get("CompanyRegNo"));

            mComStateLoader.setDataMap(sendData);
            mComStateLoader.forceLoad();
        }
    }

    /**
     * 사업자 상태  오류 시 alert 표시 */
    public void showAlertComState(String alertMessage) {
        if (mComStateAlert == null) {
            // The Continue button proceeds with the item checked at click time, despite the
            // reported status. Cancel only closes the dialog.
            mComStateAlert = new AlertDialog.Builder(Utility.getThemeForFont(LatestCustManagerListActivity.this))
                    .setTitle(getString(R.string.alert_com_state_title))
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.dialog_btn_continue, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            goCreateBuyerInfo(mItemAdapter.getCheckedItem());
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

    @Override
    public Loader<ArrayList<SmbData>> onCreateLoader(int id, Bundle arg1) {
        Loader<ArrayList<SmbData>> loader;
        // The status loader is created, given its ComRegNo and started through checkComState, then
        // handed back to LoaderManager.
        if (id == Def.LIST_DATA_TYPE_COM_STATE) {
            mComStateLoader = new ListDataLoadTask(this, id);
            checkComState();
            loader = mComStateLoader ;
        }
        else
        {
            // The list loader is reused across calls. Only its request map, carrying IsArAp, is
            // replaced before the base class returns the loader.
            if(mLoader == null) {
                mLoader = new ListDataLoadTask(this, mListMode);
            }
            SmbData requestData = new SmbData(this);
            requestData.put("IsArAp", getIntent().getStringExtra("IsArAp"));
            mLoader.setDataMap(requestData);

            loader = super.onCreateLoader(id, arg1);
        }
        return loader;
    }

    public void onLoadFinished(Loader<ArrayList<SmbData>> loader, ArrayList<SmbData> data) {
        if (loader.getId() == Def.LIST_DATA_TYPE_COM_STATE) {
            mComStateLoader.setLoaderState(20);
            finishProgress();
            // A null or empty status result only closes the progress. The user stays on the list.
            if (data != null && !data.isEmpty()) {
                // 담당자 정보 데이터
                if (data.size() > 1) {
                    // Row 0 is the business-status row and row 1, when present, is the contact
                    // SecCode.
                    mSecCode = data.get(1);
                }

                // 사업자 상태 정보 데이터
                String errorMessage = Def.getByrSatusErrorMsg(this, data);
                // A null message from Def.getByrSatusErrorMsg means no problem, so navigation
                // follows directly.
                if (errorMessage != null) {
                    finishProgress();
                    showAlertComState(errorMessage);
                } else {

                    goCreateBuyerInfo(mItemAdapter.getCheckedItem());
                }
            }
        } else {
            mLoader.setLoaderState(20);

            mACB.setTitleCenter(getString(R.string.menu_pub_latest_customer_list));

            // The header is inflated once and added only when the list has none, so repeated loads
            // do not stack headers.
            if (mInformView == null) {
                mInformView = (TextView) getInflater().inflate(R.layout.list_header_inform_message, null, false);
                mInformView.setText(R.string.inform_latest_cust_manager);
            }

            if (mListView.getHeaderViewsCount() == 0) {
                mListView.addHeaderView(mInformView, null, false);
            }

            super.onLoadFinished(loader, data);
        }
    }

    public void onLoadFailed(Loader<ArrayList<SmbData>> loader, ArrayList<SmbData> data) {
        finishProgress();
        // A null loader is treated as a list-load failure.
        if (loader != null && loader.getId() == Def.LIST_DATA_TYPE_COM_STATE) {
            mComStateLoader.setLoaderState(20);
            Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_com_state)));
        }
        else {
            // On a list failure, with or without ERR069, the screen opens an empty buyer-info form
            // and closes itself.
            if (!Utility.isEmpty(data) && "ERR069".equals(data.get(0).get("ResultCode"))) {
                mLoader.setLoaderState(20);
                goCreateBuyerInfo(null);
                finish();
            }
            else {
                mLoader.setLoaderState(20);
                goCreateBuyerInfo(null);
                finish();
            }
        }
    }

    /**
     * 목록 항목 표시용 adapter
     * */
    private class LatestCustAdapter extends OneItemCheckArrayAdapter {

        public LatestCustAdapter(Context context, int resId, ArrayList<SmbData> items) {
            super(context, resId, items);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // The base getView handles the row's check state. The text comes from mItem at the
            // same position, with CompanyRegNo formatted by Utility.getFormatedId.
            View view = super.getView(position, convertView, parent);

            SmbData data = mItem.get(position);

            ((TextView) view.findViewById(R.id.cust_com_name)).setText(data.get("CompanyName"));
            ((TextView) view.findViewById(R.id.cust_com_regno)).setText(Utility.getFormatedId(data.get("CompanyRegNo")));
            ((TextView) view.findViewById(R.id.cust_man_name)).setText(data.get("MemName"));
            ((TextView) view.findViewById(R.id.cust_man_email)).setText(data.get("MemEmail"));

            return view;
        }
    }

}
