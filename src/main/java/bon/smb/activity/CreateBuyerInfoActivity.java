/*
 * Collects the counterparty of an invoice (the buyer in mode "AR", the supplier in mode "AP") and
 * then opens CreateInvoiceActivity with it. Each section (company, manager, personal) is built as
 * label rows whose edit and read-only views go into mSections and tSections, indexed by Section
 * ordinal. Typing a registration number and pressing the row-0 button starts a chain. In "AR" a
 * company-state loader runs first, then the customer search through mDataLoader, then the manager
 * list screen, whose result returns in onActivityResult. Looked-up values go into mCompanyData,
 * mManagerData and mPersonalData and are shown read-only; a failed "AR" lookup unlocks the rows
 * for typing. The write button may run a group-member check loader, and goCheckWrite then builds
 * the key-ordered save map.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.MyEditText_multiline;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbTextView;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.network.ViewDataLoadTask;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements View.OnClickListener for the row-0 button of every section; the button's tag tells
 * onClick which section was pressed.
 */
public class CreateBuyerInfoActivity extends SmbViewActivity implements View.OnClickListener {
    /**
     * Row positions that match the input types set in setLabelText: row 0 holds the registration
     * number, manager rows 1 and 2 are contact and email, and personal rows 3 and 4 are contact
     * and email.
     */
    public static final int INDEX_MNG_CONTACT = 1;
    public static final int INDEX_MNG_EMAIL = 2;
    public static final int INDEX_PER_CONTACT = 3;
    public static final int INDEX_PER_EMAIL = 4;
    public static final int INDEX_REG_NO = 0;

    LinearLayout mContent1;
    LinearLayout mContent2;
    LinearLayout mSection1;
    /**
     * Null until onCreateLoader first builds it. checkComState uses that null to decide between
     * initLoader and reusing the loader.
     */
    protected ViewDataLoadTask mComStateLoader;

    /**
     * Comes from the intent and is forwarded to the invoice screen. checkComState(loader) clears
     * it, and the company-state response, with the PARSE_KEYS_COMPANY_STATE entries removed,
     * replaces it.
     */
    protected HashMap<String, String> mSecCode;
    /**
     * Built on first use and kept; later calls only change its message before showing it again.
     */
    private AlertDialog mComStateAlert;

    TextView mTab1;
    TextView mTab2;

    /**
     * "AR" or "AP". It picks titles, colours, the save key array, and which intent extra carries
     * this screen's result.
     */
    private String mIssueMode;
    /**
     * Label array resource id of the last pressed row-0 button, or -1 before any press.
     * onPositiveButtonClicked, searchCustInfo(), bindData, setTempCode and allowEditByOneSelf all
     * branch on it.
     */
    private int mClickedButtonTag = -1;
    HashMap<String, String> mCompanyData;
    HashMap<String, String> mManagerData;
    HashMap<String, String> mPersonalData;
    /**
     * Counterparty handed in by the previous screen. While it is non-null, a successful search
     * result goes to bindSelectedData instead of bindData; every search outcome sets it back to
     * null.
     */
    HashMap<String, String> mExtraData;

    /**
     * Company map from the latest lookup, kept so onActivityResult can restore it or borrow its
     * MyComIdx after a manager is chosen.
     */
    HashMap<String, String> selectedCompanyData;

    /**
     * Created once with SearchCode "C"; each search only overwrites ComRegNo, and loadData sends
     * it.
     */
    SmbData mSearchCustMap;
    /**
     * One list of EditTexts per section, in the order setLabelText ran. Index 0 is company and 1
     * is manager (from bindView(1)); personal is index 2 only after changeTab builds it.
     */
    ArrayList<ArrayList<EditText>> mSections;

    TextView mShowManagerListBtn;
    /**
     * Parallel to mSections, holding the read-only text views that sectionControl shows in place
     * of the edits once data is bound.
     */
    ArrayList<ArrayList<TextView>> tSections;
    /**
     * Set by bindSelectedData and reset by every row-0 button press; it makes
     * getCorporateBuyerInfoFromMap write WriteMode "LA" instead of "SS".
     */
    private boolean mLatestCust = false;

    LinearLayout mShowManagerListBtnLayout;
    String checkInpuData = "";

    protected ViewDataLoadTask mDataCheckLoader;
    /**
     * Registration number at the time of the last successful lookup, or "" if none. The write
     * button refuses to continue when the row-0 text no longer matches it.
     */
    String tempRegNo = "";

    @Override
    public void setActivityBar() {
        // The title depends on mode; a mode other than "AR" or "AP" keeps the bar's default title.
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        if ("AR".equals(mIssueMode)) {
            mACB.setTitleCenter(getString(R.string.menu_pub_write_buyer_info));
        } else if ("AP".equals(mIssueMode)) {
            mACB.setTitleCenter(getString(R.string.menu_pub_write_sup_info));
        }
        mACB.initButtonLeft(R.drawable.selector_ico_header_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mViewMode = Def.VIEW_DATA_TYPE_BIZ_MAN;
        GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_pub_write));

        Intent i = getIntent();
        // A missing mode falls into the SupplierDatas branch below; bindView later shows a toast
        // and finishes for it.
        mIssueMode = i.getStringExtra("IsArAp");
        mSecCode = (HashMap<String, String>) i.getSerializableExtra("SecCodeDatas");
        if ("AR".equals(mIssueMode)) {
            mExtraData = (HashMap<String, String>) i.getSerializableExtra("BuyerDatas");
        } else {
            mExtraData = (HashMap<String, String>) i.getSerializableExtra("SupplierDatas");
        }

        // A counterparty handed in is looked up right away. searchCustInfo only stores the number
        // when mDataLoader is still null, and loadData sends the stored map later.
        if (mExtraData != null) {
            searchCustInfo(mExtraData.get("CompanyRegNo"));
        }

        super.onCreate(savedInstanceState, R.layout.activity_create_buyer_info);

        mContent1 = (LinearLayout) findViewById(R.id.content1);
        mContent2 = (LinearLayout) findViewById(R.id.content2);
        mSection1 = (LinearLayout) findViewById(R.id.section1);

        mTab1 = (TextView) findViewById(R.id.tab1);
        mTab2 = (TextView) findViewById(R.id.tab2);

        // Only "AR" shows the company/personal tab bar, so in "AP" content1 stays the visible
        // content.
        if ("AR".equals(mIssueMode)) {
            mSection1.setBackgroundColor(Utility.getColor(this, R.color.bound_view_container_ar));
            findViewById(R.id.tab).setVisibility(View.VISIBLE);
        }

        // Both lists must exist before bindView appends to them, because setLabelText adds each
        // section's views here.
        mSections = new ArrayList<>();
        tSections = new ArrayList<>();
        setButton();

        // Builds the company section (index 0) and then the manager section (index 1); the
        // personal section waits for changeTab.
        bindView(1);
    }
    //이전화면 정보 반환

    public HashMap<String, String> getSupplierInfo() {
        Intent intent = getIntent();
        return (HashMap<String, String>) intent.getSerializableExtra("SupplierDatas");
    }

    public HashMap<String, String> getBuyerInfo() {
        Intent intent = getIntent();
        return (HashMap<String, String>) intent.getSerializableExtra("BuyerDatas");
    }
    //세금계산서 작성 버튼

    public void setButton() {
        // The write button checks that a lookup happened and that row 0 still holds the looked-up
        // number. It then runs the group-member check for company cases, or goes straight to
        // goCheckWrite for the personal tab.
        View bottomView = findViewById(R.id.bottom_btn_write);
        TextView btn = (TextView) bottomView.findViewById(R.id.write_btn);
        btn.setText(getString(R.string.button_pub_write_invoice));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check_f;
                if ("AP".equals(mIssueMode)) {
                    // "AP" can only continue with both a looked-up company and a chosen manager;
                    // typed values alone are not accepted here.
                    if (Utility.isEmpty(mCompanyData) || Utility.isEmpty(mManagerData)) {
                        Utility.showToast(mContext, "사업자 등록번호를 입력하여 공급자 정보를 조회해 주세요.");
                        return;
                        // 사업자번호 변경 체크
                    } else if (!mSections.get(Section.CompanyInfo.ordinal()).get(0).getText().toString().equals(tempRegNo) && !tempRegNo.equals("")) {
                        Utility.showToast(mContext, "사업자번호가 변경 되었습니다. 변경된 사업자번호로 다시 작성하십시오.");
                        return;
                    }

                    check_f = true;
                } else if (mContent1.getVisibility() == View.VISIBLE) {
                    String selVal = mSections.get(Section.CompanyInfo.ordinal()).get(0).getText().toString();
                    if (selVal.isEmpty()) {
                        Utility.showToast(mContext, "사업자 번호를 입력하여 공급자 정보를 조회해 주세요.");
                        return;
                    }
                    // 사업자번호 변경 체크
                    if (!selVal.equals(tempRegNo) && !tempRegNo.equals("")) {
                        Utility.showToast(mContext, "사업자번호가 변경 되었습니다. 변경된 사업자번호로 다시 작성하십시오.");
                        return;
                    }
                    check_f = true;
                } else {
                    String selVal = mSections.get(Section.PersonalInfo.ordinal()).get(0).getText().toString();
                    if (selVal.isEmpty()) {
                        Utility.showToast(mContext, "사업자 번호를 입력하여 공급자 정보를 조회해 주세요.");
                        return;
                    }
                    // 사업자번호 변경 체크
                    if (!selVal.equals(tempRegNo) && !tempRegNo.equals("")) {
                        Utility.showToast(mContext, "사업자번호가 변경 되었습니다. 변경된 사업자번호로 다시 작성하십시오.");
                        return;
                    }
                    check_f = false;
                }
                // The first press initialises the loader, and onCreateLoader sends the request
                // itself; later presses resend through checkComReCheckState. onLoadFinished calls
                // goCheckWrite only when the reply is not an error and OrganizationYN is not "Y".
                if (check_f) {
                    showProgress();
                    if (mDataCheckLoader == null) {
                        getLoaderManager().initLoader(Def.VIEW_DATA_TYPE_ORG_CHECK, null, CreateBuyerInfoActivity.this);
                    } else {
                        checkComReCheckState(mDataCheckLoader);
                    }
                } else {
                    goCheckWrite();
                }
            }
        });
    }

    /**
     * Builds the save map from looked-up maps or typed rows, validates it, and hands it to
     * goCreateInvoice. Any failed check shows a toast and returns, so the invoice screen is not
     * opened.
     */
    public void goCheckWrite() {
        SmbData custInfo;
        if ("AP".equals(mIssueMode)) {
            if (Utility.isEmpty(mCompanyData) || Utility.isEmpty(mManagerData)) {
                Utility.showToast(mContext, "사업자 등록번호를 입력하여 공급자 정보를 조회해 주세요.");
                return;
            } else {
                custInfo = getCorporateBuyerInfoFromMap();
            }
        } else {
            if (mContent1.getVisibility() == View.VISIBLE) {
                // With a looked-up company, the map is built first and both sections are validated
                // after. A null result means the manager was not looked up and the typed manager
                // rows failed validation.
                if (!Utility.isEmpty(mCompanyData)) {
                    custInfo = getCorporateBuyerInfoFromMap();
                    if (custInfo == null || !checkValidSectionInfo(Section.CompanyInfo) || !checkValidSectionInfo(Section.ManagerInfo)) {
                        return;
                    }
                } else {
                    if (!checkValidSectionInfo(Section.CompanyInfo) || !checkValidSectionInfo(Section.ManagerInfo)) {
                        return;
                    }
                    // No lookup data, so the company and manager rows are taken as typed, and
                    // WriteMode "DD" marks a fully typed entry.
                    custInfo = getBuyerInfoByInput("C");
                    custInfo.put("WriteMode", "DD");
                }
            } else {
                if (mPersonalData == null || mPersonalData.isEmpty()) {
                    if (!checkValidSectionInfo(Section.PersonalInfo)) {
                        return;
                    }
                    custInfo = getBuyerInfoByInput("P");
                } else {
                    // A looked-up personal map is used, but the rows are still validated before
                    // WriteMode "DD" is set for both personal paths.
                    custInfo = getPersonalBuyerInfoFromMap();
                    if (!checkValidSectionInfo(Section.PersonalInfo)) {
                        return;
                    }
                }

                custInfo.put("WriteMode", "DD");
            }

            // Inside this branch the mode is anything but "AP", so only "AR" reaches the
            // member-number rule. An empty ByrMemNo is refused when ByrType is "M" and is filled
            // with "0" otherwise.
            if ("AR".equals(mIssueMode)) {
                if (Utility.isEmpty(custInfo.get("ByrMemNo"))) {
                    if ("M".equals(custInfo.get("ByrType"))) {
                        Utility.showToast(mContext, "회원 정보가 잘못되었습니다. 다시 시도해주세요.");
                        return;
                    } else {
                        custInfo.put("ByrMemNo", "0");
                    }
                }
            }
        }
        goCreateInvoice(custInfo);
    }

    public void goCreateInvoice(SmbData custInfo) {
        Intent i = new Intent(mContext, CreateInvoiceActivity.class);
        i.putExtra("IsArAp", mIssueMode);
        i.putExtra("SecCodeDatas", mSecCode);
        // The edited counterparty goes to the side named by the mode, and the other side is copied
        // from this screen's own intent.
        if ("AR".equals(mIssueMode)) {
            i.putExtra("SupplierDatas", getSupplierInfo());
            i.putExtra("BuyerDatas", custInfo);
        } else if ("AP".equals(mIssueMode)) {
            i.putExtra("SupplierDatas", custInfo);
            i.putExtra("BuyerDatas", getBuyerInfo());
        }
        startActivity(i);
    }

    /**
     * Fills the save keys in order: the company fields first, then the manager fields, then "" for
     * every remaining key. Each offset is data.size(), which holds only while each put adds a new
     * key.
     */
    public SmbData getCorporateBuyerInfoFromMap() {
        SmbData data = new SmbData(mContext);

        // The count is the number of company rows. For example, with 6 company rows, save keys 0
        // to 5 take company values and the manager call then starts at save key 6.
        data.putAll(getCustomerInfoFromMap(mCompanyData, Def.PARSE_KEYS_BIZ_MAN_INFO_COM, getCustKeysForSave(), data.size(), mSections.get(Section.CompanyInfo.ordinal()).size()));
        if (!Utility.isEmpty(mManagerData)) {
            data.putAll(getCustomerInfoFromMap(mManagerData, Def.PARSE_KEYS_BIZ_MAN_INFO_MAN, getCustKeysForSave(), data.size(), Def.PARSE_KEYS_BIZ_MAN_INFO_MAN.length));
            data.putAll(getEmptyCustomerInfo(data.size()));
            // WriteMode records where the data came from: "LA" when filled from the passed-in
            // counterparty, "SS" when company and manager were both looked up, and "SD" below when
            // the manager rows were typed.
            if (mLatestCust) {
                data.put("WriteMode", "LA");
            } else {
                data.put("WriteMode", "SS");
            }
        } else {
            // No manager was chosen, so the typed manager rows must pass validation; null tells
            // goCheckWrite to stop.
            if (!checkValidSectionInfo(Section.ManagerInfo)) {
                return null;
            }
            data.putAll(getCustomerInfoFromSection(Section.ManagerInfo, data.size()));
            data.putAll(getEmptyCustomerInfo(data.size()));
            data.put("ByrType", "C");
            data.put("WriteMode", "SD");
        }
        return data;
    }

    public SmbData getPersonalBuyerInfoFromMap() {
        SmbData data = new SmbData(this);

        // Both calls read from the one personal map, using the company and then the manager parse
        // keys, and always against the buyer save keys whatever the mode.
        data.putAll(getCustomerInfoFromMap(mPersonalData, Def.PARSE_KEYS_BIZ_MAN_INFO_COM, Def.REQ_KEYS_SAVE_INV_BUY, data.size(), mSections.get(Section.CompanyInfo.ordinal()).size()));
        data.putAll(getCustomerInfoFromMap(mPersonalData, Def.PARSE_KEYS_BIZ_MAN_INFO_MAN, Def.REQ_KEYS_SAVE_INV_BUY, data.size(), Def.PARSE_KEYS_BIZ_MAN_INFO_MAN.length));
        data.putAll(getEmptyCustomerInfo(data.size()));

        data.put("ByrType", "P");
        return data;
    }

    /**
     * Copies sourceMap[sourceKeys[i]] into destKeys[startIndex + i] for i from 0 up to endIndex,
     * writing "" for absent values. For example, startIndex 6 and endIndex 3 fill save keys 6, 7
     * and 8 from source keys 0, 1 and 2. Both arrays must be long enough, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public SmbData getCustomerInfoFromMap(HashMap<String, String> sourceMap, String[] sourceKeys, String[] destKeys, int startIndex, int endIndex) {
        SmbData data = new SmbData(this);

        String key;
        String value;
        for (int i = 0; i < endIndex; i++) {
            key = destKeys[startIndex + i];
            value = sourceMap.get(sourceKeys[i]);
            if (value == null) {
                value = "";
            }
            data.put(key, value);
        }

        return data;
    }

    public SmbData getBuyerInfoByInput(String type) {
        SmbData data = new SmbData(this);

        String key;
        String value;
        // "C" uses the same key layout as the map path: company rows, then manager rows, then
        // blanks.
        if ("C".equals(type)) {
            data.putAll(getCustomerInfoFromSection(Section.CompanyInfo, data.size()));
            data.putAll(getCustomerInfoFromSection(Section.ManagerInfo, data.size()));
            data.putAll(getEmptyCustomerInfo(data.size()));
        } else if ("P".equals(type)) {
            // Personal rows map by position: 0 is the identifier, 1 is the name used for all three
            // name keys, 2 the address, 3 the telephone and 4 the email; every other save key gets
            // "".
            ArrayList<EditText> views = mSections.get(Section.PersonalInfo.ordinal());
            String name = views.get(1).getText().toString();
            String[] keys = Def.REQ_KEYS_SAVE_INV_BUY;

            for (int i = 0, size = keys.length; i < size; i++) {
                key = keys[i];
                switch (key) {
                    case "ByrPartyName":
                    case "ByrPersonName":
                    case "ByrOrganizationName":
                        value = name;
                        data.put(key, value);
                        break;
                    case "ByrPartyIdentifier":
                        value = views.get(0).getText().toString();
                        data.put(key, value);
                        break;
                    case "ByrEmail":
                        value = views.get(4).getText().toString();
                        data.put(key, value);
                        break;
                    case "ByrTelephone":
                        value = views.get(3).getText().toString();
                        data.put(key, value);
                        break;
                    case "ByrAddress":
                        value = views.get(2).getText().toString();
                        data.put(key, value);
                        break;
                    default:
                        data.put(key, "");
                        break;
                }
            }
        }
        // ByrType is written last, so it replaces any blank that the key loop put under the same
        // key.
        data.put("ByrType", type);

        return data;
    }

    /**
     * Row i of the section goes to save key startIndex + i, so the save array must have at least
     * startIndex plus the row count entries.
     */
    public SmbData getCustomerInfoFromSection(Section section, int startIndex) {
        String keys[] = getCustKeysForSave();
        String key;
        String value;

        SmbData data = new SmbData(this);
        ArrayList<EditText> views = mSections.get(section.ordinal());
        for (int i = 0, size = views.size(); i < size; i++) {
            key = keys[i + startIndex];
            value = views.get(i).getText().toString();
            data.put(key, value);
        }

        return data;
    }

    /**
     * Pads every save key from startIndex to the end with ""; a startIndex at or past the array
     * length adds nothing.
     */
    public SmbData getEmptyCustomerInfo(int startIndex) {
        String keys[] = getCustKeysForSave();

        SmbData data = new SmbData(this);
        for (int i = startIndex, size = keys.length; i < size; i++) {
            data.put(keys[i], "");
        }

        return data;
    }

    /**
     * Returns null for a mode that is neither "AR" nor "AP".
     */
    public String[] getCustKeysForSave() {
        String keys[] = null;
        if ("AR".equals(mIssueMode)) {
            keys = Def.REQ_KEYS_SAVE_INV_BUY;
        } else if ("AP".equals(mIssueMode)) {
            keys = Def.REQ_KEYS_SAVE_INV_SUP;
        }

        return keys;
    }

    /**
     * Container 1 adds a header and the company rows to section1, then the manager rows to
     * section2 with the neutral colour. Container 2 adds a header and the personal rows to
     * mContent2.
     */
    public void bindView(int containerId) {
        int colorId = -1;
        int titleId = -1;

        if ("AR".equals(mIssueMode)) {
            colorId = R.color.bg_view_container_ar;
            titleId = R.string.view_inv_custtp_byr;
        } else if ("AP".equals(mIssueMode)) {
            colorId = R.color.bg_view_container_ap;
            titleId = R.string.view_inv_custtp_sup;
        } else {
            // Any other mode shows a toast and finishes the activity.
            Utility.showToast(this, "AR, AP 정보가 없습니다.");
            finish();
        }

        TextView tv = (TextView) getInflater().inflate(R.layout.view_item_one_text, null, false);
        tv.setBackgroundColor(Utility.getColor(this, colorId));
        tv.setText(String.format(getString(R.string.pub_write_customer_format), getString(titleId)));

        if (containerId == 1) {
            LinearLayout section1 = (LinearLayout) findViewById(R.id.section1);
            section1.addView(tv);
            setLabelText(section1, R.array.select_buyer_info_company, colorId);

            LinearLayout section2 = (LinearLayout) findViewById(R.id.section2);
            setLabelText(section2, R.array.select_buyer_info_manager, R.color.bg_view_container_nor);
        } else if (containerId == 2) {
            mContent2.addView(tv);
            setLabelText(mContent2, R.array.select_buyer_info_personal, colorId);
        }
    }

    /**
     * Adds one label/edit/text row per label and appends the row lists to mSections and tSections.
     * The call order therefore fixes each section's index.
     */
    public LinearLayout setLabelText(LinearLayout section, int labelArrayId, int labelBoxBg) {
        ArrayList<EditText> edits = new ArrayList<EditText>();
        ArrayList<TextView> texts = new ArrayList<TextView>();
        String labels[] = getResources().getStringArray(labelArrayId);


        int cnt = labels.length;
        // The manager section is recognised only by its neutral background colour, which only
        // bindView passes for it.
        boolean isSectionManager = (labelBoxBg == R.color.bg_view_container_nor);

        // 개인거래일 경우
        boolean isSectionPersonal = (labelArrayId == R.array.select_buyer_info_personal);
        View view;
        MyEditText_multiline et;
        SmbTextView te;
        TextView tv;

        for (int i = 0; i < cnt; i++) {
            view = getInflater().inflate(R.layout.write_item_with_label, null, false);

            tv = (TextView) view.findViewById(R.id.text);
            tv.setText(labels[i]);
            tv.setBackgroundColor(Utility.getColor(this, labelBoxBg));

            te = (SmbTextView) view.findViewById(R.id.value_forout);
            texts.add(te);

            et = (MyEditText_multiline) view.findViewById(R.id.value);
            // Each row's byte limit comes from the max_length array that matches the section, and
            // that array needs at least as many entries as there are labels.
            if (labelArrayId == R.array.select_buyer_info_company) {
                int length_arry[] = getResources().getIntArray(R.array.max_length_buyer_info_company);
                et.setLimitByte(length_arry[i]);
            } else if (labelArrayId == R.array.select_buyer_info_manager) {
                int length_arry[] = getResources().getIntArray(R.array.max_length_buyer_info_manager);
                et.setLimitByte(length_arry[i]);
            } else {
                int length_arry[] = getResources().getIntArray(R.array.max_length_buyer_info_personal);
                et.setLimitByte(length_arry[i]);
            }

            edits.add(et);

            // Row 0 carries the section's button, tagged with the label array id for onClick. A
            // manager is picked from a list, so its row 0 edit is disabled. Other sections take a
            // typed number there and get an OK button.
            if (i == 0) {
                TextView btn = (TextView) view.findViewById(R.id.button);
                btn.setTag(labelArrayId);
                btn.setOnClickListener(this);
                if (isSectionManager) {
                    btn.setText(getString(R.string.button_go_list));
                    mShowManagerListBtn = btn;
                    mShowManagerListBtnLayout = (LinearLayout) view.findViewById(R.id.layout);
                    et.setEnabled(false);
                } else {
                    btn.setText(getString(R.string.dialog_btn_ok));
                    btn.setVisibility(View.VISIBLE);
                    Utility.setInputTypeForNumber(et);
                }
            } else {
                // Rows after 0 stay disabled until a lookup fills them or allowEditByOneSelf
                // unlocks them.
                et.setEnabled(false);
            }
            // Company rows 1 and 5 get two and three lines; the same line counts go on the
            // read-only view so both layouts match.
            if (isSectionPersonal == false && isSectionManager == false) {
                if (i == 1) {
                    et.setSingleLine(false);
                    et.setLines(2);
                    et.setMaxLines(2);
                    et.setEllipsize(TextUtils.TruncateAt.END);

                    te.setLines(2);
                    te.setMaxLines(2);
                    te.setEllipsize(TextUtils.TruncateAt.END);
                } else if (i == 5) {
                    et.setSingleLine(false);
                    et.setLines(3);
                    et.setMaxLines(3);
                    et.setEllipsize(TextUtils.TruncateAt.END);

                    te.setLines(3);
                    te.setMaxLines(3);
                    te.setEllipsize(TextUtils.TruncateAt.END);
                }

            }

            if (isSectionPersonal) {
                if (i == 4) {
                    et.setSingleLine(false);
                    et.setLines(2);
                    et.setMaxLines(2);
                    et.setEllipsize(TextUtils.TruncateAt.END);

                    te.setLines(2);
                    te.setMaxLines(2);
                    te.setEllipsize(TextUtils.TruncateAt.END);
                } else if (i == 2) {
                    et.setSingleLine(false);
                    et.setLines(3);
                    et.setMaxLines(3);
                    et.setEllipsize(TextUtils.TruncateAt.END);

                    te.setLines(3);
                    te.setMaxLines(3);
                    te.setEllipsize(TextUtils.TruncateAt.END);
                }

            }

            // Manager row 1 and personal row 3 take numbers, and manager row 2 and personal row 4
            // take email addresses, matching the INDEX_* constants.
            if (isSectionManager) {

                if (i == 1) {
                    Utility.setInputTypeForNumber(et);
                } else if (i == 2) {
                    Utility.setInputTypeForEmail(et);
                    et.setSingleLine(false);
                    et.setLines(2);
                    et.setMaxLines(2);

                    te.setLines(2);
                    te.setMaxLines(2);
                    te.setEllipsize(TextUtils.TruncateAt.END);
                }
            } else if (isSectionPersonal) {

                if (i == 3) {
                    Utility.setInputTypeForNumber(et);
                } else if (i == 4) {
                    Utility.setInputTypeForEmail(et);
                }
            }
            section.addView(view);
        }

        // Appending here is what gives each section its index in mSections.
        mSections.add(edits);
        tSections.add(texts);

        return section;
    }

    /**
     * The ordinal of each constant is the index into mSections and tSections, so this order must
     * match the order in which the sections are built.
     */
    enum Section {
        CompanyInfo,
        ManagerInfo,
        PersonalInfo
    }

    @Override
    public void onClick(View v) {
        // Any row-0 press means the data no longer comes only from the passed-in counterparty, so
        // WriteMode falls back to "SS".
        mLatestCust = false;
        mClickedButtonTag = (Integer) v.getTag();
        switch (mClickedButtonTag) {
            case R.array.select_buyer_info_company:
                onClickBtnWithRegno();
                break;
            case R.array.select_buyer_info_manager:
                onClickBtnForMng();
                break;
            case R.array.select_buyer_info_personal:
                oncClickBtnWithPersnalNo();
                break;
            default:
                Log.e("SmbViewActivity", " mClickedButtonTag error : " + mClickedButtonTag);
                break;
        }
    }

    /***
     * 개인거래 정보 리스트 가져올 때 확인창 띄우기
     */
    public void oncClickBtnWithPersnalNo() {
        // The number is checked before anything else. If the personal rows already hold data, a
        // confirmation comes first, and its positive button clears them and searches again.
        String input = mSections.get(Section.PersonalInfo.ordinal()).get(0).getText().toString();
        if (!Utility.isValidSocialSecNo(input)) {
            Utility.showToast(this, getString(R.string.buyer_info_illegal_per_regno));
            return;
        }

        if (hasSectionData(Section.PersonalInfo)) {
            showAlert(getString(R.string.dialog_title), getString(R.string.confirm_delete_customer_data), true, false);
        } else {
            searchCustInfo(input);
        }
    }

    /***
     * 법인거래 정보 리스트 가져올 때 확인창 띄우기
     */
    public void onClickBtnWithRegno() {
        // Nothing happens without signed-in user info. The number must have a valid length and
        // must differ from the user's own company number.
        SignInHelper.UserInfo info = getUserInfo();
        if (info != null) {
            String input = mSections.get(Section.CompanyInfo.ordinal()).get(0).getText().toString();
            if (!Utility.vaildComRegNoLength(input)) {
                Utility.showToast(this, getString(R.string.buyer_info_illegal_com_regno));
                return;
            }
            if (input.equals(info.getComRegNO())) {
                Utility.showToast(this, getString(R.string.buyer_info_my_com_regno));
                return;
            }
            // Data in the company rows or the manager rows triggers the overwrite confirmation,
            // because a new company also replaces the manager.
            if (hasSectionData(Section.CompanyInfo)) {
                showAlert(getString(R.string.dialog_title), getString(R.string.confirm_delete_customer_data), true, false);
            } else {
                checkComState();
            }
        }
    }

    public void onClickBtnForMng() {
        // For the manager section checkSectionData starts at row 0, so an already chosen manager
        // asks for confirmation before the list opens again.
        if (hasSectionData(Section.ManagerInfo)) {
            showAlert(getString(R.string.dialog_title), getString(R.string.confirm_delete_manager_data), true, false);
        } else {
            goGetManagerInfo();
        }
    }

    @Override
    public void onPositiveButtonClicked() {
        // Continues the action that the confirmation interrupted, after clearing the sections that
        // the new lookup will replace.
        switch (mClickedButtonTag) {
            case R.array.select_buyer_info_company:
                setSectionClear(Section.CompanyInfo);
                setSectionClear(Section.ManagerInfo);
                checkComState();
                break;
            case R.array.select_buyer_info_manager:
                setSectionClear(Section.ManagerInfo);
                goGetManagerInfo();
                break;
            case R.array.select_buyer_info_personal:
                setSectionClear(Section.PersonalInfo);
                searchCustInfo();
                break;
        }
    }

    /***
     * 지정한 구역의 EditText 내용을 모두 지운다.
     *
     * @param section
     */
    public void setSectionClear(Section section) {
        sectionControl(section, null, true, false);
    }

    /***
     * 지정한 구역의 EditText Enable 상태를 변경.
     *
     * @param section
     * @param value
     */
    public void setSectionEnable(Section section, boolean value) {
        sectionControl(section, null, false, value);
    }

    /**
     * data non-null fills row i from data[keys[i]] and shows it read-only. Otherwise isClear
     * empties the edits, or else the rows are enabled or disabled by value. Company and personal
     * start at row 1, so the typed number in row 0 is kept.
     */
    public void sectionControl(Section section, HashMap<String, String> data, boolean isClear, boolean value) {
        int start = 0;
        EditText et;
        TextView te;
        String[] keys = null;

        switch (section) {
            case CompanyInfo:
                start = 1;
                keys = Def.PARSE_KEYS_BIZ_MAN_INFO_COM;
                break;
            case ManagerInfo:
                keys = Def.PARSE_KEYS_BIZ_MAN_INFO_MAN;
                break;
            case PersonalInfo:
                start = 1;
                keys = Def.PARSE_KEYS_BIZ_MAN_INFO_PER;
                break;
        }

        // Each constant sets keys, so this return is not reached for any current section.
        if (keys == null) {
            return;
        }
        int size = mSections.size();
        if (section.ordinal() <= size) {
            ArrayList<TextView> texts = tSections.get(section.ordinal());

            ArrayList<EditText> edits = mSections.get(section.ordinal());
            int cnt = edits.size();

            for (int i = start; i < cnt; i++) {
                et = edits.get(i);
                te = texts.get(i);

                et.setVisibility(View.VISIBLE);
                te.setVisibility(View.INVISIBLE);
                if (data != null) {
                    et.setEnabled(true);
                    et.setText(data.get(keys[i]));
                    et.setEnabled(false);
                    te.setText(et.getText());
                    te.setEnabled(false);
                    et.setVisibility(View.INVISIBLE);
                    te.setVisibility(View.VISIBLE);

                    // Once a manager is filled in, the list-button layout is disabled.
                    if (i == 0 && Section.ManagerInfo.equals(section)) {
                        mShowManagerListBtnLayout.setEnabled(false);
                    }
                } else if (isClear) {
                    et.setText("");
                } else {
                    // Enabling the manager section also enables the list-button layout and moves
                    // focus to manager row 0.
                    if (i == 0 && Section.ManagerInfo.equals(section)) {
                        mShowManagerListBtnLayout.setEnabled(value);
                        et.requestFocus();
                    }
                    et.setEnabled(value);
                }
            }
        }
    }

    /**
     * Fills the screen from the passed-in counterparty once the search answers. The length of the
     * passed-in number picks the target: 10 characters fills the company and manager sections, and
     * 13 switches to the personal tab.
     */
    public void bindSelectedData(SmbData data) {
        mLatestCust = true;

        String no = mExtraData.get("CompanyRegNo");
        if (no.length() == 10) {
            mCompanyData = data;
            selectedCompanyData = data;
            // tempRegNo takes the passed-in number here, while the 13-character branch below takes
            // it from the response.
            tempRegNo = no;
            mSections.get(Section.CompanyInfo.ordinal()).get(0).setText(data.get("CompanyRegNo")); // get(0) 사업자번호
            sectionControl(Section.CompanyInfo, data, false, false);           // 사업자번호 구역 setOutData

            mManagerData = new SmbData(this);
            String key;
            String value;

            for (int i = 0, keyCnt = Def.PARSE_KEYS_BIZ_MAN_INFO_MAN.length; i < keyCnt; i++) {
                key = Def.PARSE_KEYS_BIZ_MAN_INFO_MAN[i];
                // Manager keys 6 and 7 are read from BizPlaceCode and BizPlaceName in the
                // passed-in map; every other key is read under its own name.
                if (i == 6) {
                    value = mExtraData.get("BizPlaceCode");
                } else if (i == 7) {
                    value = mExtraData.get("BizPlaceName");
                } else {
                    value = mExtraData.get(key);
                }
                mManagerData.put(key, value);
            }
            sectionControl(Section.ManagerInfo, mManagerData, false, false);     // 담당자정보 구역 setOutData
            mShowManagerListBtn.setVisibility(View.VISIBLE);
        } else if (no.length() == 13) {
            // changeTab builds the personal section first if needed, so the PersonalInfo index
            // exists before it is used below.
            changeTab(mTab2);
            mPersonalData = data;
            tempRegNo = data.get("CompanyRegNo");
            mSections.get(Section.PersonalInfo.ordinal()).get(0).setText(data.get("CompanyRegNo")); // get(0) 주민등록번호
            sectionControl(Section.PersonalInfo, data, false, false);           // 주민등록번호 구역 setOutData
        }
        // Cleared so that later lookups go through bindData.
        mExtraData = null;
    }

    /**
     * A company result is shown, the manager rows are locked, and the manager list opens at once;
     * manager and personal results are only stored and shown.
     */
    public void bindData(HashMap<String, String> data) {
        if (mClickedButtonTag == R.array.select_buyer_info_company) {
            mCompanyData = data;
            selectedCompanyData = data;
            sectionControl(Section.CompanyInfo, data, false, false);
            setSectionEnable(Section.ManagerInfo, false);
            mShowManagerListBtn.setVisibility(View.VISIBLE);

            goGetManagerInfo();
        } else if (mClickedButtonTag == R.array.select_buyer_info_manager) {
            mManagerData = data;
            sectionControl(Section.ManagerInfo, data, false, false);
        } else if (mClickedButtonTag == R.array.select_buyer_info_personal) {
            mPersonalData = data;
            sectionControl(Section.PersonalInfo, data, false, false);
        }
    }

    public boolean hasSectionData(Section section) {
        // A company lookup also replaces the manager, so manager rows count as company data here.
        return (section == Section.CompanyInfo) ? (checkSectionData(Section.CompanyInfo) || checkSectionData(Section.ManagerInfo)) : checkSectionData(section);
    }

    /**
     * Checks each row in turn and stops at the first failure with a toast. The checks are: a
     * required value is present, row 0 has a valid number format, the byte length fits, and there
     * are no symbols or emoticons. A null section returns false.
     */
    public boolean checkValidSectionInfo(Section section) {
        if (section != null) {
            String labels[] = null;
            int lengths[] = null;

            switch (section) {
                case CompanyInfo:
                    labels = getResources().getStringArray(R.array.select_buyer_info_company);
                    lengths = getResources().getIntArray(R.array.max_length_buyer_info_company);
                    break;
                case ManagerInfo:
                    labels = getResources().getStringArray(R.array.select_buyer_info_manager);
                    lengths = getResources().getIntArray(R.array.max_length_buyer_info_manager);
                    break;
                case PersonalInfo:
                    labels = getResources().getStringArray(R.array.select_buyer_info_personal);
                    lengths = getResources().getIntArray(R.array.max_length_buyer_info_personal);
                    break;
            }

            ArrayList<EditText> edits = mSections.get(section.ordinal());
            int size = edits.size();
            String val = null;
            for (int i = 0; i < size; i++) {
                val = edits.get(i).getText().toString();
                // Only company rows reach this early check. Company rows 1 and 3 skip it but meet
                // the general empty check below, so every company row is required.
                if (Utility.isEmpty(val) && i != 1 && section != Section.ManagerInfo && i != 3 && section != Section.PersonalInfo) {
                    Utility.showToast(this, String.format(getString(R.string.buyer_info_empty_input), labels[i]));
                    return false;
                }
                if (i == 0) {
                    if (Section.CompanyInfo == section) {
                        if (!Utility.vaildComRegNoLength(val)) {
                            Utility.showToast(this, getString(R.string.buyer_info_illegal_com_regno));
                            return false;
                        }
                    } else if (Section.PersonalInfo == section) {
                        if (!Utility.isValidSocialSecNo(val)) {
                            Utility.showToast(this, getString(R.string.buyer_info_illegal_per_regno));
                            return false;
                        }
                    }
                }
                boolean ignoreEmpty = false;
                // The contact rows, manager row 1 and personal row 3, may be empty but still pass
                // through the length and character checks.
                if ((section == Section.ManagerInfo && i == 1) || (section == Section.PersonalInfo && i == 3)) {
                    ignoreEmpty = true;
                }
                if (Utility.isEmpty(val) && !ignoreEmpty) {
                    Utility.showToast(this, String.format(getString(R.string.buyer_info_empty_input), labels[i]));
                    return false;
                }


                if (!Utility.checkValidLegnth(val, lengths[i], ignoreEmpty)) {
                    String resName;
                    resName = labels[i] + " " + lengths[i];
                    Utility.showToast(this, String.format(getString(R.string.buyer_info_illegal_length), resName));
                    return false;
                }

                // 특수문자 체크
                if (Utility.checkContainSymbol(val)) {
                    Utility.showToast(this, getString(R.string.buyer_info_not_allow_symbol));
                    return false;
                }

                // 이모티콘 체크
                if (Utility.checkContainEmoticon(val)) {
                    Utility.showToast(this, getString(R.string.buyer_info_not_allow_emoticon));
                    return false;
                }
            }

            // After the loop val holds the last row, which is the email row for manager (row 2)
            // and personal (row 4). It must pass the email check even when the earlier rows were
            // fine.
            if (Section.PersonalInfo == section || Section.ManagerInfo == section) {
                if (!Utility.checkEmailForm(val)) {
                    Utility.showToast(this, String.format(getString(R.string.buyer_info_illegal_input), labels[size - 1]));
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * True when any row after row 0 (or any row at all for the manager) holds text.
     */
    public boolean checkSectionData(Section section) {
        return checkSectionData(section, false) != -1;
    }

    /**
     * Returns the index of the first non-empty row, or with checkEmpty the first empty one, or -1.
     * In checkEmpty mode the second-last row may be empty outside the company section. That row is
     * manager row 1 of 3 or personal row 3 of 5, the contact rows.
     */
    public int checkSectionData(Section section, boolean checkEmpty) {
        if (section != null) {
            ArrayList<EditText> edits = mSections.get(section.ordinal());
            int cnt = edits.size();
            int start = 1;

            if (Section.ManagerInfo.equals(section)) {
                start = 0;
            }

            boolean isEmpty;

            for (int i = start; i < cnt; i++) {
                isEmpty = Utility.isEmpty(edits.get(i).getText().toString());
                if (checkEmpty) {
                    if (isEmpty) {
                        if (i != cnt - 2 || Section.CompanyInfo.equals(section)) {
                            return i;
                        }
                    }
                } else if (!isEmpty) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * "AP" skips the company-state check and searches directly. In "AR" the first call runs
     * initLoader, onCreateLoader creates the loader and calls this method again, and that second
     * call sends the request.
     */
    public void checkComState() {
        if ("AP".equals(mIssueMode)) {
            searchCustInfo();
        } else {
            showProgress();
            if (mComStateLoader == null) {
                getLoaderManager().initLoader(Def.VIEW_DATA_TYPE_COM_STATE, null, this);
            } else {
                checkComState(mComStateLoader);
            }
        }
    }

    public void checkComState(ViewDataLoadTask loader) {
        // Cleared so that mSecCode ends up holding only the new company-state response.
        mSecCode = null;
        SmbData map = new SmbData(this);
        map.put("ComRegNo", mSections.get(Section.CompanyInfo.ordinal()).get(0).getText().toString());
        if (!mProgress.isShowing()) {
            showProgress();
        }
        loader.setDataMap(map);
        loader.forceLoad();
    }

    /***
     * CheckGroup 사업자 등록번호 검색
     *
     * @param loader
     */
    public void checkComReCheckState(ViewDataLoadTask loader) {
        // Sends the company row 0 number with SearchCode "C" to the group-member check;
        // onLoadFinished handles the reply.
        SmbData map = new SmbData(this);

        map.put("ComRegNo", mSections.get(Section.CompanyInfo.ordinal()).get(0).getText().toString());
        map.put("SearchCode", "C");

        if (!mProgress.isShowing()) {
            showProgress();
        }
        loader.setDataMap(map);
        loader.forceLoad();
    }

    public void showAlertComState(String msg) {
        if (mComStateAlert == null) {
            // Continue proceeds to the customer search despite the warning; Cancel stops and hides
            // the manager list button.
            mComStateAlert = new AlertDialog.Builder(Utility.getThemeForFont(this)).setTitle(getString(R.string.alert_com_state_title)).setMessage(msg).setPositiveButton(R.string.dialog_btn_continue, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    searchCustInfo();
                }
            }).setCancelable(true).setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mShowManagerListBtn.setVisibility(View.GONE);
                }
            }).create();
        } else {
            mComStateAlert.setMessage(msg);
        }

        mComStateAlert.show();
    }

    /**
     * Reads row 0 of the section whose button was last pressed. A manager tag or -1 sends nothing.
     */
    public void searchCustInfo() {
        String input;
        switch (mClickedButtonTag) {
            case R.array.select_buyer_info_company:
                input = mSections.get(Section.CompanyInfo.ordinal()).get(0).getText().toString();
                Log.i("SmbViewActivity", " select_buyer_info_company : " + input);
                searchCustInfo(input);
                break;
            case R.array.select_buyer_info_personal:
                input = mSections.get(Section.PersonalInfo.ordinal()).get(0).getText().toString();
                Log.i("SmbViewActivity", " select_buyer_info_personal : " + input);
                searchCustInfo(input);
                break;
        }
    }

    public void searchCustInfo(String input) {
        Log.i("SmbViewActivity", " 서버 조회할 데이터 : " + input);
        // The map is created on the first search only; later searches replace just ComRegNo.
        if (mSearchCustMap == null) {
            mSearchCustMap = new SmbData(this);
            mSearchCustMap.put("SearchCode", "C");
        }
        mSearchCustMap.put("ComRegNo", input);

        // Without mDataLoader the number is only stored; loadData sends it later.
        if (mDataLoader != null) {
            loadData(mDataLoader);
        }
    }

    @Override
    public Loader<SmbData> onCreateLoader(int id, Bundle args) {
        Loader loader;
        // Both custom loaders send their first request as soon as they are created, so initLoader
        // alone triggers a load. Other ids go to the base class.
        if (id == Def.VIEW_DATA_TYPE_COM_STATE) {
            mComStateLoader = new ViewDataLoadTask(this, id);
            checkComState();
            loader = mComStateLoader;
        } else if (id == Def.VIEW_DATA_TYPE_ORG_CHECK) {
            mDataCheckLoader = new ViewDataLoadTask(this, id);
            checkComReCheckState(mDataCheckLoader);
            loader = mDataCheckLoader;
        } else {
            loader = super.onCreateLoader(id, args);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
        finishProgress();

        if (loader.getId() == Def.VIEW_DATA_TYPE_COM_STATE) {
            mComStateLoader.setLoaderState(20);
            // A status message means the company state needs confirmation through the alert;
            // without one the search starts at once. In both cases the state keys are stripped and
            // the rest is kept as mSecCode.
            if (data != null && !data.isEmpty()) {
                String msg = Def.getByrSatusErrorMsg(this, data);
                if (msg != null) {
                    finishProgress();
                    // 사업자 등록번호 체크 상태가 안 되었을 경우
                    showAlertComState(msg);
                } else {
                    // 사업자 등록번호 확인됨.
                    searchCustInfo();
                }

                for (String key : Def.PARSE_KEYS_COMPANY_STATE) {
                    data.remove(key);
                }
                mSecCode = data;
            }
// 그룹이슈자 검색
        } else if (loader.getId() == Def.VIEW_DATA_TYPE_ORG_CHECK) {
            mDataCheckLoader.setLoaderState(20);
            if (data != null && !data.isEmpty()) {
                String r_code = data.get("ResultCode");
                // A non-empty result code other than "30000" is treated as an error and its
                // ResultDesc is shown.
                if (!Utility.isEmpty(r_code) && !"30000".equals(r_code)) {
                    Utility.showToast(this, data.get("ResultDesc"));
                } else {
                    // 조직원의 사업자번호로 사업자번호 검색시 발급반대 문구 출력
                    if (!Utility.isEmpty(data.get("OrganizationYN")) && data.get("OrganizationYN").equals("Y")) {
                        Utility.showToast(mContext, getString(R.string.dialog_message_struct_member));
                    } else {
                        goCheckWrite();
                    }
                }
            }
        } else {
            mDataLoader.setLoaderState(20);
            if (data != null && !data.isEmpty()) {
                String r_code = data.get("ResultCode");
                if (!Utility.isEmpty(r_code) && !"30000".equals(r_code)) {
                    Utility.showToast(this, data.get("ResultDesc"));
                } else if (Utility.isEmpty(data.get("CompanyRegNo"))) {
                    if ("AP".equals(mIssueMode)) {
                        showConfirmDialog(getString(R.string.dialog_title), getString(R.string.buyer_info_illegal_mem));
                    } else {
                        Utility.showToast(this, getString(R.string.buyer_info_load_fail));
                    }
                    // 조직원의 사업자번호로 사업자번호 검색시 발급반대 문구 출력
                } else if (!Utility.isEmpty(data.get("OrganizationYN")) && data.get("OrganizationYN").equals("Y")) {
                    Utility.showToast(mContext, getString(R.string.dialog_message_struct_member));
                } else {
                    // A successful search binds the data and returns early. The code after this
                    // block therefore runs only for errors, not-found, organisation members or an
                    // empty reply.
                    if (mExtraData == null) {
                        setTempCode();
                        bindData(data);
                    } else {
                        bindSelectedData(data);
                    }
                    return;
                }
            }

            // After an unsuccessful search in "AR", the typed number is recorded and the rows are
            // unlocked for manual entry; "AP" stays locked.
            if ("AR".equals(mIssueMode)) {
                setTempCode();
                allowEditByOneSelf();
            }
            mExtraData = null;
        }
    }

    /**
     * Records the number in row 0 of the last pressed section as tempRegNo; for any other tag it
     * leaves tempRegNo as it was.
     */
    public void setTempCode() {
        String input;
        switch (mClickedButtonTag) {
            case R.array.select_buyer_info_company:
                input = mSections.get(Section.CompanyInfo.ordinal()).get(0).getText().toString();
                Log.i("SmbViewActivity", " select_buyer_info_company : " + input);
                tempRegNo = input;
                break;
            case R.array.select_buyer_info_personal:
                input = mSections.get(Section.PersonalInfo.ordinal()).get(0).getText().toString();
                Log.i("SmbViewActivity", " select_buyer_info_personal : " + input);
                tempRegNo = input;
                break;
        }
    }

    @Override
    public void onConfirmClicked() {
    }

    @Override
    public void onLoadFailed(Loader<SmbData> loader, SmbData data) {
        finishProgress();

        // A failed load shows a toast naming the step that failed; only a failed customer search
        // in "AR" unlocks manual entry.
        if (loader.getId() == Def.VIEW_DATA_TYPE_COM_STATE) {
            mComStateLoader.setLoaderState(20);
            Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_com_state)));
// 그룹이슈자 검색
        } else if (loader.getId() == Def.VIEW_DATA_TYPE_ORG_CHECK) {
            mDataCheckLoader.setLoaderState(20);
            Utility.showToast(this, String.format(getString(R.string.toast_load_fail), getString(R.string.toast_check_grou_issue)));
        } else {
            mDataLoader.setLoaderState(20);

            String msg = "";
            if (Utility.isEmpty(msg)) {
                msg = getString(R.string.message_data_load_fail);
            }
            Utility.showToast(this, msg);
            // 구매, 매입 구분에 따라서 직접 수정/입력 할 수 있도록 한다.
            if ("AR".equals(mIssueMode)) {
                allowEditByOneSelf();
            }
            mExtraData = null;
        }
    }

    /***
     * 사업자 등록번호 조회 실패 처리
     */
    public void allowEditByOneSelf() {
        // Clears the looked-up maps, enables rows after row 0 in company and all manager rows,
        // hides the manager list button, and puts focus back on row 0. For the personal tab, a
        // cleared mPersonalData makes goCheckWrite take the typed-input path.
        if (mClickedButtonTag == R.array.select_buyer_info_company) {
            if (mCompanyData != null) {
                mCompanyData.clear();
            }
            if (mManagerData != null) {
                mManagerData.clear();
            }

            // EditText Enable 변경
            setSectionEnable(Section.CompanyInfo, true);
            setSectionEnable(Section.ManagerInfo, true);
            mShowManagerListBtn.setVisibility(View.GONE);

            mSections.get(Section.CompanyInfo.ordinal()).get(0).requestFocus();

        } else if (mClickedButtonTag == R.array.select_buyer_info_personal) {
            if (mPersonalData != null) {
                mPersonalData.clear();
            }
            setSectionEnable(Section.PersonalInfo, true);
            mSections.get(Section.PersonalInfo.ordinal()).get(0).requestFocus();
        }
        mExtraData = null;
    }

    @Override
    public void loadData(ViewDataLoadTask loader) {
        // Sends nothing before a search number has been stored; searchCustInfo and the base class
        // both reach this method.
        if (mSearchCustMap != null) {
            showProgress();
            loader.setDataMap(mSearchCustMap);
            loader.forceLoad();
        }
    }

    // 지정한 사업자등록번호에 대해 비즈멤버 정보 가져옴
    public void goGetManagerInfo() {
        // mCompanyData must already hold a looked-up company. List type 10 is used when it has no
        // MyComIdx, or in "AP" when MemCount is missing or not above zero. Otherwise type 9 is
        // used, with MyComIdx and sort columns. For example, "AP" with MemCount "0" gives type 10.
        // A non-numeric MemCount makes Integer.parseInt throw.
        SignInHelper.UserInfo user = getUserInfo();
        if (user != null) {
            HashMap<String, String> data = new HashMap<>();
            data.put("MemberNo", user.getMemNO());
            data.put("ComRegNo", mCompanyData.get("CompanyRegNo"));

            if ("AR".equals(mIssueMode)) {
                data.put("MemType", "C");
                data.put("RcvYN", "Y");
            } else if ("AP".equals(mIssueMode)) {
                data.put("MemType", "N");
                data.put("RcvYN", "");
            }
            int type;
            String comIdx = mCompanyData.get("MyComIdx");
            if (Utility.isEmpty(comIdx)) {
                type = 10;
                data.put("MemName", "");
            } else {
                if ("AP".equals(mIssueMode)) {
                    String MemCount = mCompanyData.get("MemCount");
                    if (!TextUtils.isEmpty(MemCount) && Integer.parseInt(MemCount) > 0) {
                        type = 9;
                        data.put("MyComIdx", comIdx);
                        data.put("SortColumn", "NO");
                        data.put("SortDirection", "ASC");
                    } else {
                        type = 10;
                        data.put("MemName", "");
                    }
                } else {
                    type = 9;
                    data.put("MyComIdx", comIdx);
                    data.put("SortColumn", "NO");
                    data.put("SortDirection", "ASC");
                }
            }
            Intent i = new Intent(this, CustomerDetailListActivity.class);
            i.setAction(Def.ACTION_MODE_LIST);
            i.putExtra("isForSelectMng", true);
            i.putExtra("IsArAp", mIssueMode);
            i.putExtra("byrCompany", mCompanyData);
            i.putExtra("ListDataType", type);
            i.putExtra("CustomerDatas", data);
            // The chosen manager comes back through onActivityResult under
            // REQUEST_CODE_SELECT_ITEM.
            startActivityForResult(i, Def.REQUEST_CODE_SELECT_ITEM);
        }
    }

    public void changeTab(View v) {
        // The tab views must carry the string tag "1" or "2"; any tag other than "1" selects the
        // personal tab.
        Integer tag = Integer.valueOf((String) v.getTag());
        if (tag.intValue() == 1) {
            mContent1.setVisibility(View.VISIBLE);
            mContent2.setVisibility(View.GONE);
            mTab1.setBackgroundResource(R.drawable.tab_table_blue);
            mTab2.setBackgroundResource(R.drawable.tab_table_gray);
        } else {
            // The personal section is built only on first display, which appends it as mSections
            // index 2.
            if (mContent2.getChildCount() == 0) {
                bindView(2);
                mSections.get(Section.PersonalInfo.ordinal()).get(0).requestFocus();
            }
            mContent1.setVisibility(View.GONE);
            mContent2.setVisibility(View.VISIBLE);
            mTab1.setBackgroundResource(R.drawable.tab_table_gray);
            mTab2.setBackgroundResource(R.drawable.tab_table_blue);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("SmbViewActivity", " onActivityResult : " + resultCode + data);

        switch (requestCode) {
            case Def.REQUEST_CODE_SELECT_ITEM:
                Log.e("SmbViewActivity", " REQUEST_CODE_SELECT_ITEM : ");
                // The previous manager map is emptied for any result, including a cancel.
                if (mManagerData != null) {
                    mManagerData.clear();
                }

                switch (resultCode) {
                    case Def.RESULT_CODE_OK:
                        Log.e("SmbViewActivity", " RESULT_CODE_OK : ");
                        HashMap<String, String> item = (HashMap<String, String>) data.getSerializableExtra("selectedItem");
                        HashMap<String, String> itemCompany = (HashMap<String, String>) data.getSerializableExtra("byrCompany");

                        mManagerData = item;

                        sectionControl(Section.ManagerInfo, item, false, false);
                        if (itemCompany != null && !itemCompany.isEmpty()) {
                            // If the chosen member has MemType "C" and a company came back with
                            // it, that company replaces the shown one but keeps the MyComIdx of
                            // the original lookup. In every other case the original lookup is
                            // shown again.
                            if (mManagerData.get("MemType").toString().equals("C")) {
                                mCompanyData = itemCompany;
                                // 선택한 사업자 정보의 MyComIdx를 그대로 사용한다.
                                mCompanyData.put("MyComIdx", selectedCompanyData.get("MyComIdx").toString());
                                sectionControl(Section.CompanyInfo, mCompanyData, false, false);
                                super.onActivityResult(requestCode, resultCode, data);
                                return;
                            }
                        }

                        // 그 외 경우에는 처음 조회된 사업자 정보로 세팅한다.
                        mCompanyData = selectedCompanyData;
                        sectionControl(Section.CompanyInfo, mCompanyData, false, false);
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    case Def.RESULT_CODE_CANCEL:
                        Log.e("SmbViewActivity", " RESULT_CODE_CANCEL : ");
                        // After a cancel in "AR" the manager rows open for typing, and the list
                        // button stays available.
                        if ("AR".equals(mIssueMode)) {
                            setSectionEnable(Section.ManagerInfo, true);
                            mShowManagerListBtn.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
