/*
 * Loads one kind of list or detail record from a remote JSON API, with the kind picked by
 * mDataType, which selects the request keys, the URL path, the default parameter values and the
 * parser. Callers set the type and then, as needed, paging, sort order, an override map via
 * setDataMap, or invoice ids via setDtiData or setCopyDtiData, before the base DataLoadTask calls
 * getUrl. getUrl asks getValue for each request key, and getValue reads the override map first and
 * the per-type default methods second. doingParse turns the response into an ArrayList of SmbData
 * whose position layout depends on the type. onFail sends failures back to the hosting list
 * activity on the UI thread.
 */
package bon.smb.network;

import android.app.Activity;
import android.util.Log;

import bon.smb.Def;
import bon.smb.activity.BoardListActivity;
import bon.smb.activity.CustomerDetailListActivity;
import bon.smb.activity.CustomerListActivity;
import bon.smb.activity.InvoceListActivity;
import bon.smb.activity.InvoiceDetailListActivity;
import bon.smb.activity.QnaListActivity;
import bon.smb.custom.SmbListActivity;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDataLoadTask extends DataLoadTask<ArrayList<SmbData>> {

    private static final String TAG = "ListDataLoadTask";

    /**
     * Type ids double as indexes into PATHS, so a new type needs its path at the matching
     * position. For example, type 11 reads PATHS[11], the detail path that ends in a slash so ids
     * can be appended.
     */
    private static final int DATA_TYPE_INVOICE_NORMAL_SEND = 0;
    private static final int DATA_TYPE_CUSTOMER_LIST = 1;
    private static final int DATA_TYPE_INVOICE_PUBLISHED_SEND = 2;
    private static final int DATA_TYPE_INVOICE_PUBLISHED_RECEIVE = 3;
    private static final int DATA_TYPE_INVOICE_UNPUBLISHED_SEND = 4;
    private static final int DATA_TYPE_INVOICE_UNPUBLISHED_RECEIVE = 5;
    private static final int DATA_TYPE_INVOICE_WAITING = 6;
    private static final int DATA_TYPE_BOARD_NOTICE = 7;
    private static final int DATA_TYPE_BOARD_QNA = 8;
    private static final int DATA_TYPE_CUSTOMER_DETAIL = 9;
    private static final int DATA_TYPE_CUSTOMER_MANAGERS = 10;
    private static final int DATA_TYPE_INVOICE_DETAIL = 11;
    private static final int DATA_TYPE_LATE_ITEM_LIST = 12;
    private static final int DATA_TYPE_LATE_CUST_LIST = 13;
    private static final int DATA_TYPE_COMP_STATE = 14;
    private static final int DATA_TYPE_INVOICE_DETAIL_COPY = 15;
    // UNSIGN_LIST
    private static final int DATA_TYPE_UNSIGN_LIST_01 = 16;
    private static final int DATA_TYPE_UNSIGNLIST_02 = 17;
    private static final int DATA_TYPE_UNSIGNLIST_03 = 18;

    /**
     * The entries are ordered by the type constants above, and two send/receive pairs share the
     * same endpoint. The receive side differs only by the IsArAp and Direction values that
     * getDefaultValueForInvoice supplies.
     */
    private static final String[] PATHS = {
            "mApi/dtis/v1/undisposed",//미전송
            "mApi/dtis/v1/CustomerList",//고객목록
            "mApi/dtis/v1/sales",//AR전송
            "mApi/dtis/v1/purchases",//AP전송
            "mApi/dtis/v1/sales",//AR미전송
            "mApi/dtis/v1/purchases",//AP미전송
            "mApi/dtis/v1/waiting",//대기난
            "mApi/cs/v1/notice",//공지사항난
            "mApi/cs/v1/qna",//QnA
            "mApi/dtis/v1/CustomerDetailInfo",//고객상세
            "mApi/dtis/v1/CustomerMemberList",//담당자
            "mApi/dtis/v1/detail/",//거래정보상세
            "mApi/dtis/v1/LatelyItemList",//최근 품목 조회
            "mApi/dtis/v1/LatelyCustomerList",//최근 거래처
            "mApi/dtis/v1/ExtraInfo",//사업자조회
            "mApi/dtis/v1/Copy/" //거래정보 복사하기
            //UNSIGN_LIST
            , "/mApi/dtis/v1/nonMember01",
            "/mApi/dtis/v1/nonMember01",
            "/mApi/dtis/v1/nonMember02"
    };

    /**
     * Optional per-request overrides. A key present here wins over every per-type default in
     * getValue, even when its value is empty.
     */
    protected HashMap<String, String> mDataMap;

    /**
     * Both start empty, and getOrderType and getOrderDirection fill them with per-type defaults
     * the first time they are read while empty.
     */
    public String mOrderType = "";
    public String mOrderDirection = "";
    /**
     * Path segments used only by the two detail types in getUrl. When either is empty, no URL is
     * built.
     */
    public String mDtiidx = "";
    public String mDtiwday = "";
    public String mMemberNo = "";

    public String ByrComRegno = "";
    public String SupComRegno = "";
    public String ByrEmail = "";
    public String FromDate = "";
    public String ToDate = "";

    /**
     * Zero-based page counter. getNextStartIndex and getPageNumber turn it into the one-based
     * values the server expects.
     */
    public int mPageIndex = 0;
    /**
     * Row count per request, sent as MaxRowNumber or PageSize. It does not change the start row
     * arithmetic.
     */
    public int mLoadDataCnt = 10;
    public int mDataType = DATA_TYPE_INVOICE_NORMAL_SEND;

    public ListDataLoadTask(Activity activity, int type) {
        super(activity);
        mDataType = type;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    /**
     * One-based first row for the current page, using a fixed stride of 10. For example, page
     * index 0 gives 1 and page index 3 gives 31, even if mLoadDataCnt was set to 20.
     */
    public int getNextStartIndex() {

        return mPageIndex * 10 + 1;
    }

    /**
     * One-based page number used by the customer list, which pages by number rather than by start
     * row. Index 0 gives 1.
     */
    public int getPageNumber() {

        return mPageIndex + 1;
    }

    public void setLoadDataCnt(int cnt) {
        mLoadDataCnt = cnt;
    }

    public void setDataType(int type) {
        mDataType = type;
    }

    public void setDataMap(HashMap<String, String> map) {
        mDataMap = map;
    }

    /**
     * An empty string for either argument makes the matching getter fall back to the per-type
     * default the next time it is read.
     */
    public void setOrder(String type, String direction) {
        mOrderType = type;
        mOrderDirection = direction;
    }

    public void setUnsignRegNumListInit(String ByrComRegno, String SupComRegno, String ByrEmail, String FromDate, String ToDate) {
        this.ByrComRegno = ByrComRegno;
        this.SupComRegno = SupComRegno;
        this.ByrEmail = ByrEmail;
        this.FromDate = FromDate;
        this.ToDate = ToDate;

    }

    /**
     * The three customer types sort by "NO" ascending, and every other type sorts by "dti_wday"
     * descending. Both fields are rewritten together.
     */
    public void setDefaultOrder() {
        switch (mDataType) {
            case DATA_TYPE_CUSTOMER_LIST:
            case DATA_TYPE_CUSTOMER_DETAIL:
            case DATA_TYPE_CUSTOMER_MANAGERS:
                mOrderType = "NO";
                mOrderDirection = "ASC";
                break;
            default:
                mOrderType = "dti_wday";
                mOrderDirection = "DESC";
                break;
        }
    }

    public String getOrderType() {
        // Because setDefaultOrder rewrites both fields, a custom column set alongside an empty
        // direction is replaced as soon as getOrderDirection runs. The reverse happens when the
        // column is empty.
        if (Utility.isEmpty(mOrderType)) {
            setDefaultOrder();
        }

        return mOrderType;
    }

    public String getOrderDirection() {
        if (Utility.isEmpty(mOrderDirection)) {
            setDefaultOrder();
        }

        return mOrderDirection;
    }

    /**
     * Feeds the copy endpoint, which needs all three values non-empty. setDtiData leaves mMemberNo
     * as it was.
     */
    public void setCopyDtiData(String dtiidx, String dtiwday, String memno) {
        mDtiidx = dtiidx;
        mDtiwday = dtiwday;
        mMemberNo = memno;
    }

    public void setDtiData(String dtiidx, String dtiwday) {
        mDtiidx = dtiidx;
        mDtiwday = dtiwday;
    }

    public void resetPagingIndex() {
        setPageIndex(0);
    }

    /**
     * Returns the value sent for one request key. A key found in mDataMap is returned as is;
     * otherwise the per-type default method decides. A null result means getUrl leaves the key out
     * of the JSON, while "" is still sent.
     */
    public String getValue(String key) {
        String value;

        if (mDataMap != null && mDataMap.containsKey(key)) {
            Log.w(TAG, "containsKey " + key);
            value = mDataMap.get(key);
        } else {
            // Types 14 and 15 have no default method and get "". For type 14, every key in its key
            // list that is not in the override map is sent as an empty string.
            switch (mDataType) {
                case DATA_TYPE_CUSTOMER_LIST:
                case DATA_TYPE_CUSTOMER_DETAIL:
                    value = getDefaultValueForCustomer(key);
                    break;
                case DATA_TYPE_BOARD_NOTICE:
                case DATA_TYPE_BOARD_QNA:
                    value = getDefaultValueForBoard(key);
                    break;
                case DATA_TYPE_CUSTOMER_MANAGERS:
                    value = getDefaultValueForManager(key);
                    break;
                case DATA_TYPE_INVOICE_NORMAL_SEND:
                case DATA_TYPE_INVOICE_UNPUBLISHED_SEND:
                case DATA_TYPE_INVOICE_UNPUBLISHED_RECEIVE:
                case DATA_TYPE_INVOICE_WAITING:
                    value = getDefaultValueForInvoice(key);
                    break;
                case DATA_TYPE_INVOICE_PUBLISHED_SEND:
                case DATA_TYPE_INVOICE_PUBLISHED_RECEIVE:
                    value = getDefaultValueForPublishedInvoice(key);
                    break;
                case DATA_TYPE_INVOICE_DETAIL:
                    value = getDefaultValueForDetail(key);
                    break;
                case DATA_TYPE_LATE_ITEM_LIST:
                case DATA_TYPE_LATE_CUST_LIST:
                    value = getDefaultValueForLateData(key);
                    break;
                case DATA_TYPE_UNSIGN_LIST_01:
                case DATA_TYPE_UNSIGNLIST_02:
                    value = getUnsignValueForInvoice(key);
                    break;
                case DATA_TYPE_UNSIGNLIST_03:
                    value = getUnsignValueForInvoiceWithEmailRegNum(key);
                    break;
                default:
                    value = "";
                    break;
            }
        }

        return value;
    }

    /**
     * Published lists use the invoice defaults. The published-specific date window and the AR/AP
     * choice are handled inside getDefaultValueForInvoice by checking mDataType.
     */
    public String getDefaultValueForPublishedInvoice(String key) {
        Log.w(TAG, "getDefaultValueForPublishedInvoice " + key);
        return getDefaultValueForInvoice(key);
    }

    /**
     * Defaults for the recent item and recent customer lists. The direction is fixed to AR, the
     * window runs from three months back to today, and paging uses the shared start-row
     * arithmetic. Unknown keys return null and are left out of the request.
     */
    public String getDefaultValueForLateData(String key) {
        String value = null;
        switch (key) {
            case "MemberNo":
                value = getMemNO();
                break;
            case "ComRegNo":
                value = getComRegNO();
                break;
            case "IsArAp":
                value = "AR";
                break;
            case "FromDate":
                value = Utility.getLastThreeMonth();
                break;
            case "ToDate":
                value = Utility.getToDay();
                break;
            case "StartRowNumber":
                value = String.valueOf(getNextStartIndex());
                break;
            case "MaxRowNumber":
                value = String.valueOf(mLoadDataCnt);
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * Customer list and detail defaults. Search filters are blank, the member type is "C", and
     * sorting uses the lazy order defaults. Paging is by page number, so page index 1 sends
     * PageNumber "2".
     */
    public String getDefaultValueForCustomer(String key) {
        String value = null;

        switch (key) {
            case "MemberNo":
                value = getMemNO();
                break;
            case "ComRegNo":
                value = "";
                break;
            case "ComName":
                value = "";
                break;
            case "MemType":
                value = "C";
                break;
            case "RcvYN":
                value = "";
                break;
            case "MyComRegNo":
                value = getComRegNO();
                break;
            case "SortColumn":
                value = getOrderType();
                break;
            case "SortDirection":
                value = getOrderDirection();
                break;
            case "PageNumber":
                value = String.valueOf(getPageNumber());
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Manager list defaults. RcvYN is "Y" here but blank for customers, and no paging key is
     * produced, so a manager request has no paging unless the override map adds one.
     */
    public String getDefaultValueForManager(String key) {
        String value = null;

        switch (key) {
            case "MemberNo":
                value = getMemNO();
                break;
            case "ComRegNo":
                value = "";
                break;
            case "MemName":
                value = "";
                break;
            case "MemType":
                value = "C";
                break;
            case "RcvYN":
                value = "Y";
                break;
            default:
                break;
        }
        return value;

    }

    /**
     * Every key yields "". The detail type builds its URL from path segments in getUrl and has no
     * key list, so this default is not reached from there.
     */
    public String getDefaultValueForDetail(String key) {
        return "";
    }

    /**
     * Board defaults with empty search fields. MemNo is filled only for QnA; for notices it stays
     * null and is left out of the request. Unknown keys are logged and return null.
     */
    public String getDefaultValueForBoard(String key) {
        String value = null;

        switch (key) {
            case "Type":
                value = "";
                break;
            case "SearchField":
                value = "";
                break;
            case "SearchText":
                value = "";
                break;
            case "StartIndex":
                value = String.valueOf(getNextStartIndex());
                break;
            case "PageSize":
                value = String.valueOf(mLoadDataCnt);
                break;
            case "MemNo":
                if (mDataType == DATA_TYPE_BOARD_QNA) {
                    value = getMemNO();
                }
                break;
            default:
                Log.w(TAG, "There is no " + key);
                break;
        }
        return value;
    }

    /**
     * Only AuthPwd has a value, read from the user info held by getUnsignHelper. Any other key
     * returns null and is left out of the request JSON.
     */
    public String getUnsignValueForInvoice(String key) {
        String value = null;
        switch (key) {
            case "AuthPwd":
                value = getUnsignHelper().getUserInfo().getAuthPwd();
                break;
        }

        return value;
    }

    /**
     * Registration numbers and email come from getUnsignHelper's user info, not from the fields
     * set by setUnsignRegNumListInit. Dates use the general Utility range, and paging uses the
     * shared start-row arithmetic.
     */
    public String getUnsignValueForInvoiceWithEmailRegNum(String key) {
        String value = null;
        switch (key) {
            case "SupComRegno":
                value = getUnsignHelper().getUserInfo().getSupComRegno();
                break;
            case "ByrComRegno":
                value = getUnsignHelper().getUserInfo().getByrComRegno();
                break;
            case "ByrEmail":
                value = getUnsignHelper().getUserInfo().getByrComEmail();
                break;
            case "FromDate":
                value = Utility.getFromDate();
                break;
            case "ToDate":
                value = Utility.getToDate();
                break;
            case "StartRowNumber":
                value = String.valueOf(getNextStartIndex());
                break;
            case "MaxRowNumber":
                value = String.valueOf(mLoadDataCnt);
                break;
        }

        return value;
    }

    /**
     * Defaults shared by all six invoice list types, chosen per key and then per mDataType.
     * Unmatched keys are logged and return null, which getUrl drops.
     */
    public String getDefaultValueForInvoice(String key) {
        String value = null;

        switch (key) {
            case "MemberNo":
                value = getMemNO();
                break;
            case "IsArAp":
                // Send lists ask for AR, receive lists ask for AP, and the normal and waiting
                // lists ask for both with "ARAP".
                switch (mDataType) {
                    case DATA_TYPE_INVOICE_PUBLISHED_SEND:
                    case DATA_TYPE_INVOICE_UNPUBLISHED_SEND:
                        value = "AR";
                        break;
                    case DATA_TYPE_INVOICE_PUBLISHED_RECEIVE:
                    case DATA_TYPE_INVOICE_UNPUBLISHED_RECEIVE:
                        value = "AP";
                        break;
                    default:
                        value = "ARAP";
                        break;
                }
                break;
            case "Direction":
                // Only published receive sends "R", and unpublished receive sends an empty value.
                // The other types get null, so the Direction key is left out for them.
                switch (mDataType) {
                    case DATA_TYPE_INVOICE_PUBLISHED_RECEIVE:
                        value = "R";
                        break;
                    case DATA_TYPE_INVOICE_UNPUBLISHED_RECEIVE:
                        value = "";
                        break;
                }
                break;
            case "CustomerType":
                // The four published and unpublished types send an empty value. The normal and
                // waiting lists get null, so the key is left out for them.
                switch (mDataType) {
                    case DATA_TYPE_INVOICE_PUBLISHED_SEND:
                    case DATA_TYPE_INVOICE_PUBLISHED_RECEIVE:
                    case DATA_TYPE_INVOICE_UNPUBLISHED_SEND:
                    case DATA_TYPE_INVOICE_UNPUBLISHED_RECEIVE:
                        value = "";
                        break;
                }
                break;
            case "SortColumn":
                value = getOrderType();
                break;
            case "SortDirection":
                value = getOrderDirection();
                break;
            case "StartRowNumber":
                value = String.valueOf(getNextStartIndex());
                break;
            case "MaxRowNumber":
                value = String.valueOf(mLoadDataCnt);
                break;
            case "SearchDateType":
                value = "W";
                break;
            case "FromDate":
                // Date windows, checked in order: a bulk request covers one month back to today,
                // published lists cover three months back to today, and everything else uses
                // Utility's general from/to range.
                if (getIsBulk()) {
                    value = Utility.getTheDayBeforeOneMoth();
                } else {
                    if (mDataType == DATA_TYPE_INVOICE_PUBLISHED_SEND || mDataType == DATA_TYPE_INVOICE_PUBLISHED_RECEIVE) {
                        value = Utility.getLastThreeMonth();
                    } else {
                        value = Utility.getFromDate();
                    }
                }
                break;
            case "ToDate":
                if (getIsBulk()) {
                    value = Utility.getToDay();
                } else {
                    if (mDataType == DATA_TYPE_INVOICE_PUBLISHED_SEND || mDataType == DATA_TYPE_INVOICE_PUBLISHED_RECEIVE) {
                        value = Utility.getToDay();
                    } else {
                        value = Utility.getToDate();
                    }
                }
                break;
            case "DTIStatusText":
                // The status filter string is picked by list kind: one value for the normal list,
                // one for the waiting list, and a third for the published and unpublished lists.
                if (mDataType == DATA_TYPE_INVOICE_NORMAL_SEND) {
                    value = "SEVAI";
                } else if (mDataType == DATA_TYPE_INVOICE_WAITING) {
                    value = "SAEUVWT";
                } else {
                    value = "ICRO";
                }
                break;
            case "CustomerCondition":
                value = "";
                break;
            case "CustomerKeyWord":
                value = "";
                break;
            default:
                Log.w(TAG, "There is no " + key);
                break;
        }

        return value;
    }

    /**
     * Builds the request URL for the current type. Keyed types become one JSON object whose keys
     * come from a Def key list and whose values come from getValue; the object is URL-encoded into
     * the query. The two detail types put their ids into the path instead. Returns null when a
     * detail type is missing an id.
     */
    @Override
    protected URL getUrl()
            throws MalformedURLException, JSONException, Exception {
        URL result = null;

        JSONObject jsonObj = new JSONObject();

        String[] keys = null;

        switch (mDataType) {
            case DATA_TYPE_CUSTOMER_LIST:
                keys = Def.CUSTOMER_LIST_REQST_KEYS;
                break;
            case DATA_TYPE_COMP_STATE:
                keys = Def.COM_STATE_REQST_KEYS;
                break;
            case DATA_TYPE_BOARD_NOTICE:
            case DATA_TYPE_BOARD_QNA:
                keys = Def.BOARD_LIST_REQ_KEYS;
                break;
            case DATA_TYPE_CUSTOMER_DETAIL:
                keys = Def.CUSTOMER_DETAIL_REQST_KEYS;
                break;
            case DATA_TYPE_CUSTOMER_MANAGERS:
                keys = Def.CUSTOMER_MEMBERS_REQST_KEYS;
                break;
            case DATA_TYPE_INVOICE_NORMAL_SEND:
            case DATA_TYPE_INVOICE_PUBLISHED_SEND:
            case DATA_TYPE_INVOICE_PUBLISHED_RECEIVE:
            case DATA_TYPE_INVOICE_UNPUBLISHED_SEND:
            case DATA_TYPE_INVOICE_UNPUBLISHED_RECEIVE:
            case DATA_TYPE_INVOICE_WAITING:
                keys = Def.INVOCE_LIST_REQ_KEYS;
                break;
            case DATA_TYPE_INVOICE_DETAIL:
                // Without both ids the path would be incomplete, so the method logs and returns
                // null rather than building a URL.
                if (Utility.isEmpty(mDtiidx) || Utility.isEmpty(mDtiwday)) {
                    Log.e(TAG, "illegal parameter mDtiidx : " + mDtiidx + " mDtiwday : " + mDtiwday);
                    return result;
                }

                // For example, dtiidx "A1" and dtiwday "W2" give the detail path followed by
                // "A1/W2".
                result = new URL("https://api.invoice-host.example/" + PATHS[mDataType] + mDtiidx + "/" + mDtiwday);
                break;

            case DATA_TYPE_INVOICE_DETAIL_COPY:
                // The copy endpoint also needs the member number as a third path segment. Any
                // empty value stops the request here.
                if (Utility.isEmpty(mDtiidx) || Utility.isEmpty(mDtiwday) || Utility.isEmpty(mMemberNo)) {
                    Log.e(TAG, "illegal parameter mDtiidx : " + mDtiidx + " mDtiwday : " + mDtiwday + " mMemberNo : " + mMemberNo);
                    return result;
                }
                result = new URL("https://api.invoice-host.example/" + PATHS[mDataType] + mDtiidx + "/" + mDtiwday + "/" + mMemberNo);
                break;

            case DATA_TYPE_LATE_ITEM_LIST:
                keys = Def.LATEST_ITEM_REQST_KEYS;
                break;
            case DATA_TYPE_LATE_CUST_LIST:
                keys = Def.LATEST_CUST_REQST_KEYS;
                break;

            case DATA_TYPE_UNSIGN_LIST_01:
            case DATA_TYPE_UNSIGNLIST_02:
                keys = Def.INVOCE_UNSIGN_LIST_01_REQ_KEYS;
                break;

            case DATA_TYPE_UNSIGNLIST_03:
                keys = Def.INVOCE_LIST_REQ_AUTH_EAMILnREGNUM;
                break;

        }

        // Keys stays null only for the detail types, which already built result above, so this
        // block runs just for the keyed types.
        if (keys != null) {
            int l = keys.length;
            for (int i = 0; i < l; i++) {
                String str = getValue(keys[i]);
                // The AuthPwd value is masked so the password never appears in the log. Every
                // other value is logged as is.
                Log.i(TAG, keys[i] + " : " + ("AuthPwd".equals(keys[i]) ? "***" : str));
                // Null values are skipped so the key is absent from the JSON. For example, a board
                // notice request has StartIndex and PageSize but no MemNo.
                if (str != null) {
                    jsonObj.put(keys[i], str);
                }
            }

            Log.d(TAG, "getUrl " + jsonObj.names());

            // The JSON text is percent-encoded as UTF-8 so its braces, quotes and colons are safe
            // in a query string.
            String entry =  URLEncoder.encode(jsonObj.toString(), "UTF-8");

            result = new URL("https://api.invoice-host.example/" + PATHS[mDataType] + "?data=&" + entry);
        }

        return result;
    }

    /**
     * Parses the flat list types. Each element of ResultList becomes one SmbData holding only the
     * type's response keys that are present and non-null. A missing ResultList throws
     * JSONException, and an empty array yields null rather than an empty list.
     */
    private ArrayList<SmbData> parseData(JSONObject output) throws JSONException {
        String[] keys = null;

        switch (mDataType) {
            case DATA_TYPE_CUSTOMER_LIST:
                keys = Def.CUSTOMER_LIST_RESP_KEYS;
                break;
            case DATA_TYPE_INVOICE_NORMAL_SEND:
            case DATA_TYPE_INVOICE_PUBLISHED_RECEIVE:
            case DATA_TYPE_INVOICE_PUBLISHED_SEND:
            case DATA_TYPE_INVOICE_UNPUBLISHED_RECEIVE:
            case DATA_TYPE_INVOICE_UNPUBLISHED_SEND:
            case DATA_TYPE_INVOICE_WAITING:
                keys = Def.INVOCE_LIST_RES_KEYS;
                break;
            case DATA_TYPE_BOARD_NOTICE:
            case DATA_TYPE_BOARD_QNA:
                keys = Def.BOARD_LIST_PARSE_KEYS;
                break;
            case DATA_TYPE_LATE_ITEM_LIST:
                keys = Def.PARSE_KEYS_LATEST_ITEM;
                break;
            case DATA_TYPE_LATE_CUST_LIST:
                keys = Def.LATEST_CUST_REPS_KEYS;
                break;
            case DATA_TYPE_UNSIGN_LIST_01:
                keys = Def.UNSIGNLIST_01_REPS_KEYS;
                break;
            case DATA_TYPE_UNSIGNLIST_02:
                keys = Def.UNSIGNLIST_01_REPS_KEYS;
                break;
            case DATA_TYPE_UNSIGNLIST_03:
                keys = Def.UNSIGNLIST_03_REPS_KEYS;
                break;
        }

        if (keys == null) {
            return null;
        }

        int keyCnt = keys.length;

        ArrayList<SmbData> list = new ArrayList<>();
        JSONArray outputArray = output.getJSONArray("ResultList");
        int size = outputArray.length();

        // Send and receive lists share endpoints, so the direction may be absent from a row. It is
        // filled in from the list kind below; the normal and waiting lists keep whatever the
        // server sent.
        String key = "IsArAp";

        for (int i = 0; i < size; i++) {
            JSONObject inData = outputArray.getJSONObject(i);
            SmbData data = new SmbData(mActivity);

            for (int j = 0; j < keyCnt; j++) {

                Log.i(TAG, "parse keys[" + j + "] " + keys[j]);

                if (!inData.isNull(keys[j])) {
                    Log.i(TAG, "parse value[" + j + "] " + inData.getString(keys[j]));
                    data.put(keys[j], inData.getString(keys[j]));
                }
            }

            // IsArAp 값이 없으면 목록 종류에 따라 채움
            if (!data.containsKey(key) || data.get(key).isEmpty()) {
                switch (mDataType) {
                    case DATA_TYPE_INVOICE_UNPUBLISHED_SEND:
                    case DATA_TYPE_INVOICE_PUBLISHED_SEND:
                        data.put(key, "AR");
                        break;
                    case DATA_TYPE_INVOICE_UNPUBLISHED_RECEIVE:
                    case DATA_TYPE_INVOICE_PUBLISHED_RECEIVE:
                        data.put(key, "AP");
                        break;
                }
            }

            list.add(data);
        }

        // Returning null for zero rows lets callers treat "no data" the same way as an unparsable
        // type.
        if (list.isEmpty()) {
            list = null;
        }
        return list;
    }

    /**
     * Parses customer detail and manager responses. Result index 0 holds the top-level fields of
     * ResultData, and each MemberList element follows as its own SmbData. A header with two
     * members gives a list of three.
     */
    private ArrayList<SmbData> parseDataForDetailCustom(JSONObject output) throws JSONException {

        SmbData upper = new SmbData(mActivity);
        ArrayList<SmbData> list = new ArrayList<>();

        JSONObject inData = output.getJSONObject("ResultData");
        String[] upKeys = Def.CUSTOMER_DETAIL_RESP_KEYS;
        String[] downKeys = Def.CUSTOMER_MEMBER_RESP_KEYS;
        int keyCnt = upKeys.length;

        for (int j = 0; j < keyCnt; j++) {

            Log.i(TAG, "keys[" + j + "] " + upKeys[j]);

            if (!inData.isNull(upKeys[j])) {
                // MemberList is the one nested array among the top-level keys. It is expanded into
                // separate entries instead of being stored as a string.
                if ("MemberList".equals(upKeys[j])) {
                    int downKeyCnt = downKeys.length;

                    list = new ArrayList<>();
                    JSONArray outputArray = inData.getJSONArray("MemberList");
                    int size = outputArray.length();

                    for (int i = 0; i < size; i++) {
                        JSONObject newData = outputArray.getJSONObject(i);
                        SmbData data = new SmbData(mActivity);

                        for (int k = 0; k < downKeyCnt; k++) {

                            Log.i(TAG, "item keys[" + k + "] " + downKeys[k]);

                            if (!newData.isNull(downKeys[k])) {
                                Log.i(TAG, "item value[" + k + "] " + newData.getString(downKeys[k]));
                                data.put(downKeys[k], newData.getString(downKeys[k]));
                            }
                        }
                        list.add(data);
                    }

                } else {
                    Log.w(TAG, "header value[" + j + "] " + inData.getString(upKeys[j]));
                    upper.put(upKeys[j], inData.getString(upKeys[j]));
                }
            }
        }

        ArrayList<SmbData> results = null;
        // The header is added even when empty if members exist, so position 0 is always the
        // header. The method returns null only when both parts are empty.
        if (!upper.isEmpty() || !list.isEmpty()) {
            results = new ArrayList<>();
            results.add(upper);
            results.addAll(list);
        }

        return results;
    }

    /**
     * Parses an invoice detail. Result index 0 is the header fields, index 1 is the payment footer
     * and items follow from index 2. For example, two items give a list of four. Null is returned
     * only when header, footer and items are all empty.
     */
    private ArrayList<SmbData> parseDataForDetail(JSONObject output) throws JSONException {

        SmbData header = new SmbData(mActivity);
        SmbData foot = new SmbData(mActivity);
        ArrayList<SmbData> item = new ArrayList<>();

        JSONObject inData = output.getJSONObject("ResultData");
        String[] upKeys = Def.PARSE_KEYS_DETAIL;
        String[] downKeys = Def.PARSE_KEYS_DETAIL_ITEM;
        int keyCnt = upKeys.length;

        for (int j = 0; j < keyCnt; j++) {

            Log.i(TAG, "keys[" + j + "] " + upKeys[j]);

            if (!inData.isNull(upKeys[j])) {
                if ("ItemData".equals(upKeys[j])) {
                    int downKeyCnt = downKeys.length;

                    item = new ArrayList<>();
                    JSONArray outputArray = inData.getJSONArray("ItemData");
                    int size = outputArray.length();

                    for (int i = 0; i < size; i++) {
                        JSONObject newData = outputArray.getJSONObject(i);
                        SmbData data = new SmbData(mActivity);

                        for (int k = 0; k < downKeyCnt; k++) {

                            Log.i(TAG, "item keys[" + k + "] " + downKeys[k]);

                            if (!newData.isNull(downKeys[k])) {
                                Log.i(TAG, "item value[" + k + "] " + newData.getString(downKeys[k]));
                                data.put(downKeys[k], newData.getString(downKeys[k]));
                            }
                        }
                        item.add(data);
                    }

                } else if ("PaymentMethods".equals(upKeys[j])) {
                    Log.d(TAG, "foot ");

                    JSONArray outputArray = inData.getJSONArray("PaymentMethods");
                    int size = outputArray.length();

                    for (int i = 0; i < size; i++) {
                        JSONObject newData = outputArray.getJSONObject(i);
                        Log.d(TAG, "foot " + i);
                        // The footer maps each PaymentMethodCode to its DomesticCurrencyAmt.
                        // Entries without a code are skipped, and an entry with a code but no
                        // amount throws JSONException.
                        if (!newData.isNull("PaymentMethodCode")) {
                            foot.put(newData.getString("PaymentMethodCode"), newData.getString("DomesticCurrencyAmt"));
                        }
                    }
                } else {
                    Log.w(TAG, "header value[" + j + "] " + inData.getString(upKeys[j]));
                    header.put(upKeys[j], inData.getString(upKeys[j]));
                }

            }
        }

        ArrayList<SmbData> results = null;
        // Header and footer are both added even when empty, so the index layout stays fixed
        // whenever any part has data.
        if (!header.isEmpty() || !foot.isEmpty() || !item.isEmpty()) {
            results = new ArrayList<>();
            results.add(header);
            results.add(foot);
            results.addAll(item);
        }

        return results;
    }

    /**
     * Parses the company state response. Index 0 holds the fields listed in
     * PARSE_KEYS_COMPANY_STATE, and one reference to a shared SmbData of code pairs is appended
     * for each SecWebCode entry. With three codes the list has four entries, and entries 1 to 3
     * are the same object holding all three pairs.
     */
    private ArrayList<SmbData> parseDataForComState(JSONObject output) throws JSONException {
        ArrayList<SmbData> list;

        Log.w(TAG, "ListDataLoadTask -- parseDataForComState --");

        JSONObject items = output.getJSONObject("ResultData");
        String[] keys = Def.PARSE_KEYS_COMPANY_STATE;

        int keyCnt = keys.length;
        SmbData upper = new SmbData(mActivity);

        for (int j = 0; j < keyCnt; j++) {
            if (!items.isNull(keys[j])) {
                String value = items.getString(keys[j]);
                Log.i(TAG, "[" + j + "] key :" + keys[j] + " value : " + value);
                upper.put(keys[j], value);
            }
        }

        list = new ArrayList<>();
        list.add(upper);

        JSONArray data = items.getJSONArray("SecWebCode");
        Integer size = data.length();

        SmbData lower = new SmbData(mActivity);
        for (int i = 0; i < size; i++) {
            JSONObject codeData = data.getJSONObject(i);
            String key  = codeData.getString("CodeDesc");
            String value = codeData.getString("Code");
            // When a code has no description, the code itself is used as the key so the pair is
            // still stored. A code whose description already exists replaces the earlier value for
            // that key.
            if (Utility.isEmpty(key) && !Utility.isEmpty(value)) {
                key = value;
            }

            Log.i(TAG, "[" + i + "] key " + key + " value " + value);
            lower.put(key, value);
            list.add(lower);
        }

        return  list;
    }

    /**
     * Copies the given keys from one JSON object into a new SmbData and skips absent or null
     * values. It never returns null, so callers get an empty SmbData when nothing matches.
     */
    private SmbData parseDataByKeys(JSONObject inData, String[] keys) throws JSONException {
        Log.w(TAG, "ListDataLoadTask -- parse data --");
        int keyCnt = keys.length;

        SmbData data = new SmbData(mActivity);

        for (int j = 0; j < keyCnt; j++) {

            Log.i(TAG, "keys[" + j + "] " + keys[j]);

            if (!inData.isNull(keys[j])) {
                Log.i(TAG, "value[" + j + "] " + inData.getString(keys[j]));
                data.put(keys[j], inData.getString(keys[j]));
            }
        }

        return data;
    }

    /**
     * Parses an invoice copy into a fixed layout: supplier, buyer, invoice fields with payment
     * amounts, one entry per item, and finally the member info. Consumers find the member info at
     * the last index, because the number of items varies.
     */
    private ArrayList<SmbData> parseDataForInvoiceCopy(JSONObject output) throws JSONException {
        ArrayList<SmbData> result = new ArrayList<>();
        JSONObject inData = output.getJSONObject("ResultData");

        String [] supKeys = Def.LATEST_INVOICE_RESP_SUP_KEYS;
        SmbData sup = parseDataByKeys(inData, supKeys);

        String [] byrKeys = Def.LATEST_INVOICE_RESP_BYR_KEYS;
        SmbData byr = parseDataByKeys(inData, byrKeys);

        String [] dtiKeys = Def.LATEST_INVOICE_RESP_DTI_KEYS;
        SmbData dti = parseDataByKeys(inData, dtiKeys);

        SmbData meminfo = new SmbData(getContext());
        String memno = "";
        // DropYN becomes an empty string when absent or null, so the last entry always has the
        // key.
        if (!inData.isNull("DropYN"))
            memno = inData.getString("DropYN");
        meminfo.put("DropYN", memno);

        JSONArray data = inData.getJSONArray("PaymentMethods");
        int size = data.length();
        for (int i = 0; i < size; i++) {
            JSONObject newData = data.getJSONObject(i);
            // Payment amounts are stored on the invoice entry under keys mapped from their codes
            // by Def.getPaymentKeyByCode. A missing PaymentMethods or ItemData array throws
            // JSONException.
            String key = Def.getPaymentKeyByCode(newData.getString("PaymentMethodCode"));
            String value = newData.getString("DomesticCurrencyAmt");

            dti.put(key, value);
        }

        result.add(sup);
        result.add(byr);
        result.add(dti);

        String [] keys = Def.LATEST_INVOICE_RESP_ITEM_KEYS;

        data = inData.getJSONArray("ItemData");
        size = data.length();

        for (int i = 0; i < size; i++) {
            JSONObject itemData = data.getJSONObject(i);
            result.add(parseDataByKeys(itemData, keys));
        }

        result.add(meminfo);

        return result;
    }

    /**
     * Wraps the error fields extracted by getErrorHashMap into a one-element list, or returns null
     * when that call finds none.
     */
    @Override
    protected ArrayList<SmbData> getErrorData(JSONObject output) throws JSONException {
        ArrayList<SmbData> list = null;
        SmbData map = getErrorHashMap(output);
        if (map != null) {
            list = new ArrayList<>();
            list.add(map);
        }

        return list;
    }

    /**
     * Builds a one-element list carrying a locally made ResultCode and ResultDesc, in the same
     * shape that getErrorData returns.
     */
    @Override
    protected ArrayList<SmbData> makeErroData(String code, String desc) throws JSONException {
        SmbData map = new SmbData(getContext());
        map.put("ResultCode", code);
        map.put("ResultDesc", desc);
        ArrayList<SmbData> list = new ArrayList<>();
        list.add(map);

        return list;
    }

    @Override
    protected void onPreParse() {
    }

    /**
     * Dispatches to the parser matching mDataType. The detail, company state, customer detail or
     * manager, and copy types have their own layouts; every other type goes through the flat
     * ResultList parser.
     */
    @Override
    protected ArrayList<SmbData> doingParse(JSONObject output) throws JSONException {
        ArrayList <SmbData> list = null;

        switch (mDataType) {
            case DATA_TYPE_INVOICE_DETAIL:
                list = parseDataForDetail(output);
                break;
            case DATA_TYPE_COMP_STATE:
                list = parseDataForComState(output);
                break;
            case DATA_TYPE_CUSTOMER_MANAGERS:
            case DATA_TYPE_CUSTOMER_DETAIL:
                list = parseDataForDetailCustom(output);
                break;
            case DATA_TYPE_INVOICE_DETAIL_COPY:
                list = parseDataForInvoiceCopy(output);
                break;
            default:
                list = parseData(output);
                break;
        }

        return list;
    }

    @Override
    protected void onPostParse() {
    }

    /**
     * Reports a failed load to the hosting activity, posted with runOnUiThread so the callback
     * runs on the UI thread. The first matching class wins, and SmbListActivity is checked last.
     * An activity that matches no branch gets no callback.
     */
    @Override
    protected void onFail(final ArrayList<SmbData> result) {
        final Activity activity = getActivity();
        if (activity instanceof CustomerListActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((CustomerListActivity) activity).onLoadFailed(ListDataLoadTask.this, result);
                }
            });
        } else if (activity instanceof QnaListActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((QnaListActivity) activity).onLoadFailed(ListDataLoadTask.this, result);
                }
            });
        } else if (activity instanceof InvoceListActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((InvoceListActivity) activity).onLoadFailed(ListDataLoadTask.this, result);
                }
            });
        } else if (activity instanceof BoardListActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BoardListActivity) activity).onLoadFailed(ListDataLoadTask.this, result);
                }
            });
        } else if (activity instanceof InvoiceDetailListActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((InvoiceDetailListActivity) activity).onLoadFailed(ListDataLoadTask.this, result);
                }
            });
        } else if (activity instanceof CustomerDetailListActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((CustomerDetailListActivity) activity).onLoadFailed(ListDataLoadTask.this, result);
                }
            });
        } else if (activity instanceof SmbListActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((SmbListActivity) activity).onLoadFailed(ListDataLoadTask.this, result);
                }
            });
        }
    }
}
