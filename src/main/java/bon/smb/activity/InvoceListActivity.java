/*
 * Shows a list of tax invoices whose kind is read from the launching intent's "ListDataType"
 * extra, or a search result when the intent action is "android.intent.action.SEARCHRESULT" and the
 * search parameters arrive in "SearchDatas". onCreate reads the intent, sends one analytics screen
 * event per list kind, and picks a layout before delegating to the parent list activity. The
 * remaining overrides fill in the title bar, the sort and search header, the adapter and the
 * refresh step. Checking a sort radio button locks the sort buttons, sets the loader's order and
 * reloads the data, and refresh unlocks them again. Tapping a row opens the detail screen, and a
 * success result from it reloads the list.
 */
package bon.smb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.custom.OneItemCheckArrayAdapter;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbListActivity;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 세금계산서 리스트 화면
 *
 */
@LoginRequired
public class InvoceListActivity extends SmbListActivity implements
        AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Used as the log tag and appended to the analytics screen name when the list kind is not
     * recognised.
     */
    public static final String TAG = "InvoceListActivity";

    /**
     * Search parameters, set only for search results; elsewhere it stays null, so it is read only
     * inside mIsSearchResult branches.
     */
    protected HashMap<String, String> mDataMap;
    /**
     * Created once in setAdapter over the shared mItem list; later changes reach the screen
     * through notifyDataSetChanged.
     */
    protected TaxInvoiceAdapter mItemAdapter;
    /**
     * Looked up again from the header view in both initHeaderView and setButtonLock.
     */
    protected RadioGroup mOrderBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent fields are set before either super.onCreate call so that the layout choice
        // below can depend on them.
        mIntent = getIntent();
        mIsSearchResult = "android.intent.action.SEARCHRESULT".equals(mIntent.getAction());
        if (mIsSearchResult) {
            // Unchecked cast of the serializable extra; without a "SearchDatas" extra the map is
            // null.
            mDataMap = (HashMap<String, String>) mIntent
                    .getSerializableExtra("SearchDatas");
        }

        // 리스트 타입 설정( 기본값은 -1, 에러값 )
        mListMode = mIntent.getIntExtra("ListDataType", -1);

        // Each known list kind reports its own screen name, and any other value falls to default.
        // For example, a missing extra (-1) reports tracking_unknown followed by
        // "InvoceListActivity : -1".
        switch (mListMode) {
            case Def.LIST_DATA_TYPE_UNTREATED:
                // 미수채권 리스트 진입 시 Analytics
                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_untreated_list));
                break;
            case Def.LIST_DATA_TYPE_CUSTOMER:
                // 매출거래처 리스트 자세히 보기 진입시 Analytics
                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_customer_list));
                break;
            case Def.LIST_DATA_TYPE_PUBLISH:
                // 비용계산서 결제대기 리스트 보기 진입시 Analytics
                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_pubcopy_w));
                break;
            // The reverse variant of the payment-waiting list reports the "_rev" tracking string.
            case Def.LIST_DATA_TYPE_REVPUB:
                // 비용계산서 결제대기 리스트 보기 진입시 Analytics
                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_pubcopy_w_rev));
                break;
            case Def.LIST_DATA_TYPE_SALES:
                // 매출세금계산서 조회 진입시 Analytics
                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_sales_list));
                break;
            case Def.LIST_DATA_TYPE_PURCHASE:
                // 매입세금계산서 조회 진입시 Analytics
                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_purchase_list));
                break;
            case Def.LIST_DATA_TYPE_WAITING:
                // 승인대기 리스트 진입시 Analytics
                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_wait_list));
                break;
            default:
                // 처리 대상 페이지 분류 안됨 Analytics
                GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_unknown) + TAG + " : " + mListMode);
                break;
        }

        // -1 means the intent carried no ListDataType, so the activity_nopage layout overload is
        // used instead of the default one.
        if (mListMode == -1) {
            super.onCreate(savedInstanceState, R.layout.activity_nopage);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void setActivityBar() {
        // findViewById returns null when the current layout has no activity_bar, and then all bar
        // setup is skipped.
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        if (mACB != null) {
            mACB.setViewMode(mListMode);
            // Search results get a close icon and the search map, and the bar is told to finish
            // this activity; plain lists get the list icon.
            if (mIsSearchResult) {
                mACB.initButtonLeft(R.drawable.selector_ico_header_close);
                mACB.setDataMap(mDataMap);
                mACB.setFinishActivity(true);
            } else {
                mACB.initButtonLeft(R.drawable.selector_ico_header_list);
            }

            // PUBLISH and REVPUB fall through to default, so no centre title is set for them.
            switch (mListMode) {
                case Def.LIST_DATA_TYPE_UNTREATED:
                    mACB.setTitleCenter(getString(R.string.menu_untreated));
                    break;
                case Def.LIST_DATA_TYPE_CUSTOMER:
                    mACB.setTitleCenter(getString(R.string.menu_customer));
                    break;
                case Def.LIST_DATA_TYPE_SALES:
                    mACB.setTitleCenter(getString(R.string.menu_sales));
                    break;
                case Def.LIST_DATA_TYPE_PURCHASE:
                    mACB.setTitleCenter(getString(R.string.menu_purchase));
                    break;
                case Def.LIST_DATA_TYPE_WAITING:
                    mACB.setTitleCenter(getString(R.string.menu_waiting));
                    break;
                default:
                    break;
            }

            mACB.initButtonRight(R.drawable.selector_ico_header_search);
        }
    }

    @Override
    public void initHeaderView(int visible) {
        // The header is set up only when there are items; with an empty list mHeaderView keeps
        // whatever it held before, possibly null.
        if (mItem.size() > 0) {
            if (mHeaderView == null) {
                mHeaderView = findViewById(R.id.list_header);
            }
            mHeaderView.setVisibility(visible);

            /** 정렬 초기화 */
            mOrderBar = (RadioGroup) mHeaderView.findViewById(R.id.order);
            // The sort is reset to write date on every call. On later calls the listeners from an
            // earlier call are already attached, so a changed selection here can trigger
            // onCheckedChanged.
            mOrderBar.check(R.id.order_write_date);
            int cnt = mOrderBar.getChildCount();
            for (int i = 0; i < cnt; i++) {
                ((RadioButton) mOrderBar.getChildAt(i)).setOnCheckedChangeListener(this);
                if (i == 0) {
                    // Only the first button is marked activated, and onCheckedChanged turns the
                    // activated state into "DESC"; every other button sorts "ASC".
                    mOrderBar.getChildAt(0).setActivated(true);
                }
            }

            /** 검색바 초기화 */
            View v = findViewById(R.id.result);
            if (mIsSearchResult) {
                v.setVisibility(View.VISIBLE);
                // getSearchDateType returns -1 for an unknown value; the method then only logs a
                // warning and leaves the title unchanged.
                int res = Def.getSearchDateType(mDataMap.get("SearchDateType"));
                if (res == -1) {
                    Log.w(TAG, "what????" + mDataMap.get("SearchDateType"));
                } else {
                    ((TextView) v.findViewById(R.id.title)).setText(getString(res));
                }
                // The period is the two dates joined by " ~ ". A missing key shows as the text
                // "null".
                String p = mDataMap.get("FromDate") + " ~ "
                        + mDataMap.get("ToDate");
                ((TextView) v.findViewById(R.id.period)).setText(p);
                Log.d(TAG, "period" + p);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAdapter() {
        // The null check keeps the adapter and the click listener from being set up more than
        // once.
        if (mItemAdapter == null) {
            mItemAdapter = new TaxInvoiceAdapter(this, R.layout.list_item_invoice, mItem);

            mListView.setAdapter(mItemAdapter);
            mListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void refresh(String msg) {

        if (mItemAdapter != null) {
            mItemAdapter.notifyDataSetChanged();
        }
        if (mListSize > 0) {
            // The total count is read from the first row only, and only when the list is
            // non-empty.
            resetFooter(mListSize, mItem.get(0).get("TotalCount"));
        }
        super.refresh(msg);
        // Releases the sort buttons that onCheckedChanged locked before it started loading.
        setButtonLock(false);
    }

    /**
     * 상세보기 화면으로 이동
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SmbData data = mItemAdapter.getItem(position);
        if (data != null) {
            // The detail screen receives the list kind plus the invoice id, write day and the
            // IsArAp, DttYN and AmendDtiYN flags of the tapped row.
            Intent i = new Intent(InvoceListActivity.this,
                    InvoiceViewActivity.class);
            i.setAction(Intent.ACTION_VIEW);
            i.putExtra("ListDataType", mListMode);
            i.putExtra("dtiidx", data.get("DtiID"));
            i.putExtra("dtiwday", data.get("DtiWriteDay"));
            i.putExtra("IsArAp", data.get("IsArAp"));
            i.putExtra("DttYN", data.get("DttYN"));
            i.putExtra("AmendDtiYN", data.get("AmendDtiYN"));
            // Its result comes back through onActivityResult under REQUEST_CODE_VIEW.
            startActivityForResult(i, Def.REQUEST_CODE_VIEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Def.REQUEST_CODE_VIEW:
                switch (resultCode) {
                    case Def.RESULT_CODE_SUCCESS:
                        // A success result from the detail screen forces a reload, then passes the
                        // result on to the parent.
                        loadData(mLoader, true);
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }

            default:
                break;
        }
        // Results for other request codes go straight to the parent.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setButtonLock(boolean lock) {
        if (mHeaderView != null) {
            mOrderBar = (RadioGroup) mHeaderView.findViewById(R.id.order);

            // The first three children of the order group are toggled; the group must hold at
            // least three.
            for (int i = 0; i < 3; i++) {
                mOrderBar.getChildAt(i).setClickable(!lock);
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts, because the unchecked one also fires with isChecked
        // false.
        if (isChecked) {
            // Locking first keeps further sort taps from starting loads until refresh unlocks the
            // buttons.
            setButtonLock(true);
            // For example, tapping the company-name button, which is not activated, requests
            // "ASC".
            String s = buttonView.isActivated() ? "DESC" : "ASC";
            mLoader.setOrder(getOrderKey(buttonView.getId()), s);
            loadData(mLoader, true);
        }
    }

    /**
     * Maps a sort button id to the sort key passed to the loader. Any id other than the two
     * company buttons, including order_write_date, maps to "dti_wday".
     */
    public String getOrderKey(int id) {
        String s;
        switch (id) {
            case R.id.order_com_no:
                s = "CUSTOMER_COM_REGNO";
                break;
            case R.id.order_com_name:
                s = "CUSTOMER_COM_NAME";
                break;
            default:
                s = "dti_wday";
                break;
        }
        return s;
    }

    /**
     * Binds each SmbData row to the invoice item layout and draws its check mark with the radio
     * image.
     */
    protected class TaxInvoiceAdapter extends OneItemCheckArrayAdapter {

        public TaxInvoiceAdapter(Context c, int resID, ArrayList<SmbData> items) {
            super(c, resID, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            // Only the two payment-waiting list kinds use the parent adapter's view. The others
            // inflate or reuse list_item_invoice directly.
            if (mListMode == Def.LIST_DATA_TYPE_PUBLISH
                    || mListMode == Def.LIST_DATA_TYPE_REVPUB) {
                view = super.getView(position, convertView, parent);
            } else if (convertView == null) {
                view = getInflater().inflate(R.layout.list_item_invoice, null, false);
            } else {
                view = convertView;
            }

            SmbData data = mItems.get(position);

            if (data != null) {

                TextView tv;

                tv = ((TextView) view.findViewById(R.id.isArAp));
                if (tv != null) {
                    String value = data.get("IsArAp");
                    // Recycled views may still carry the black error colour from an earlier row,
                    // so the colour is restored before each bind.
                    Utility.restoreTextColor(tv);
                    switch (value) {
                        // "AP" shows a blue tag and "AR" a red tag; any other value shows an error
                        // text in black.
                        case "AP":
                            tv.setText(R.string.invoce_tag_ap);
                            tv.setBackgroundResource(R.drawable.tag_blue);
                            break;
                        case "AR":
                            tv.setText(R.string.invoce_tag_ar);
                            tv.setBackgroundResource(R.drawable.tag_red);
                            break;
                        default:
                            tv.setText("매입 매출 구분 에러 : " + value);
                            tv.setTextColor(Color.BLACK);
                            break;
                    }
                }

                tv = ((TextView) view.findViewById(R.id.dtiType));
                if (tv != null) {
                    String value = data.get("DtiType");
                    Utility.restoreTextColor(tv);
                    switch (value) {
                        // "P", "F" and "T" each map to their own type string; anything else shows
                        // an error text in black.
                        case "P":
                            tv.setText(R.string.invoce_type_p);
                            break;
                        case "F":
                            tv.setText(R.string.invoce_type_f);
                            break;
                        case "T":
                            tv.setText(R.string.invoce_type_t);
                            break;
                        default:
                            tv.setText("세금 계산서 종류 에러 : " + value);
                            tv.setTextColor(Color.BLACK);
                            break;
                    }
                }

                tv = (TextView) view.findViewById(R.id.direction);
                if (tv != null) {
                    // The direction label is shown only when the value is exactly "R"; any other
                    // value, including null, hides it.
                    if ("R".equals(data.get("Direction"))) {
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }

                tv = (TextView)view.findViewById(R.id.by_broker);
                if (tv != null) {
                    // The broker, DTT and amendment labels follow the same rule: visible only for
                    // exactly "Y".
                    if ("Y".equals(data.get("BrkDtiYN"))) {
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }

                tv = (TextView)view.findViewById(R.id.dtt);
                if (tv != null) {
                    if ("Y".equals(data.get("DttYN"))) {
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }

                tv = (TextView)view.findViewById(R.id.amend);
                if (tv != null) {
                    if ("Y".equals(data.get("AmendDtiYN"))) {
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }

                tv = (TextView) view.findViewById(R.id.companyName);
                if (tv != null) {
                    tv.setText(data.get("CompanyName"));
                }

                tv = ((TextView) view.findViewById(R.id.companyRegNo));
                if (tv != null) {
                    // The registration number is shown in the form returned by
                    // Utility.getFormatedId.
                    tv.setText(Utility.getFormatedId(data.get("CompanyRegNo")));
                }

                tv = (TextView) view.findViewById(R.id.supAmount);
                if (tv != null) {
                    // The amount is formatted first, and the label text is put in front of it only
                    // when the formatted result is non-empty.
                    String amt = Utility.getPriceString(data.get("SupAmount"));
                    // If the formatted amount is empty, the text is cleared.
                    if (!Utility.isEmpty(amt)) {
                        tv.setText(getString(R.string.list_inv_txt_price) + "  " + amt);
                    } else {
                        tv.setText("");
                    }
                }

                tv = (TextView) view.findViewById(R.id.dtiWriteDay);
                if (tv != null) {
                    tv.setText(data.get("DtiWriteDay"));
                }

                tv = (TextView) view.findViewById(R.id.dtiStatus);
                if (tv != null) {
                    String value = data.get("DtiStatus");
                    // getDtiStateResId returns -1 when the status has no string resource, and then
                    // the raw status value is shown.
                    int stringId = Def.getDtiStateResId(value);
                    tv.setText(stringId == -1 ? value : getString(stringId));
                }
            }

            return view;
        }

        @Override
        public ImageView setCheckImage(ImageView check) {
            // Replaces the check image with the radio-style selector, so the mark looks like a
            // single choice.
            check.setImageResource(R.drawable.selector_radio_img);
            return check;
        }
    }
}
