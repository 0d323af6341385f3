/*
 * Shows the signed-in member's business details for either the sales ("AR") or purchase ("AP")
 * side, picked by the "IsArAp" intent extra. onCreate stores the mode and the view type,
 * onCreateLoader starts a load that asks for the member's data, and onLoadFinished keeps the
 * result in mBizInfoMap and calls bindView, which builds colored label/value sections from it. The
 * bottom button is wired only in bindView, so goPublish and the two info builders always run after
 * mBizInfoMap has been filled from a successful load.
 */
package bon.smb.activity;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.network.ViewDataLoadTask;
import bon.smb.util.Utility;

@LoginRequired
public class SupplierInfoActivity extends SmbViewActivity {
    /**
     * Either "AR" or "AP"; it picks titles, colors, sections and the extras passed on in
     * goPublish.
     */
    private String mIssueMode;
    /**
     * The last successful load result; every label value and outgoing field is read from it by
     * key.
     */
    private SmbData mBizInfoMap;

    @Override
    public void setActivityBar() {
        mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
        // Any mode other than "AR" or "AP" leaves the title unset and sends no screen event.
        if ("AR".equals(mIssueMode)) {
            mACB.setTitleCenter(getString(R.string.menu_pub_my_info_supplyer));
            GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_pubinfo));
        }
        else if ("AP".equals(mIssueMode)) {
            mACB.setTitleCenter(getString(R.string.menu_pub_my_info_buyer));
            GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_pubinfo_rev));
        }
        mACB.initButtonLeft(R.drawable.selector_ico_header_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before the base onCreate runs, so anything it triggers sees the view
        // type and mode.
        mViewMode = Def.VIEW_DATA_TYPE_BIZ_MAN;
        mIssueMode = getIntent().getStringExtra("IsArAp");
        if ("AR".equals(mIssueMode) || "AP".equals(mIssueMode)) {
            super.onCreate(savedInstanceState, R.layout.activity_supplier_info);

            // The write button starts hidden unless mBeGoingToLogin is set; bindView shows it
            // again once data is bound.
            if (!mBeGoingToLogin)
                findViewById(R.id.bottom_btn_write)
                        .findViewById(R.id.write_btn).setVisibility(View.GONE);
        }
        else
            Utility.isEmpty("매출, 매입 구분이 올바르지 않습니다.");
    }

    @Override
    public Loader<SmbData> onCreateLoader(int id, Bundle args) {
        Log.w("SmbViewActivity", "SmbViewActivity onCreateLoader");

        // SearchCode "M" is the only request parameter; the view type given to the task comes from
        // onCreate.
        SmbData data = new SmbData(this);
        data.put("SearchCode", "M");
        mDataLoader = new ViewDataLoadTask(this, mViewMode);
        mDataLoader.setDataMap(data);
        // The load is started here, before the loader is handed back to the framework.
        loadData(mDataLoader);
        return mDataLoader;
    }

    @Override
    public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
        // Hides the loading message and progress on every outcome before the result is checked.
        mDataLoader.setLoaderState(20);
        findViewById(R.id.message_data_loading).setVisibility(
                View.GONE);
        finishProgress();

        String msg = "";

        // A null or empty result sets the generic failure text; a result carrying another code
        // shows ResultDesc as a toast and leaves msg empty, so the failure view keeps its layout
        // text.
        if (data == null || data.isEmpty())
            msg = getString(R.string.message_data_load_fail);
        else {
            String code = data.get("ResultCode");
            // A missing ResultCode counts as success, as does "30000"; only then is the data kept
            // and bound.
            if (Utility.isEmpty(code) || "30000".equals(code)) {
                mBizInfoMap = data;
                bindView();
                return;
            } else
                Utility.showToast(this, data.get("ResultDesc"));
        }

        TextView tv_fail = ((TextView) findViewById(R.id.message_data_load_fail));
        tv_fail.setVisibility(View.VISIBLE);

        if(!Utility.isEmpty(msg))
            tv_fail.setText(msg);
    }

    public void bindView() {
        // BgColor fills labels and the heading; labelBgColr fills the section containers.
        int BgColor, labelBgColr;
        if ("AR".equals(mIssueMode)) {
            BgColor = R.color.bg_view_container_ar;
            labelBgColr = R.color.bound_view_container_ar;
        } else if ("AP".equals(mIssueMode)) {
            BgColor = R.color.bg_view_container_ap;
            labelBgColr = R.color.bound_view_container_ap;
        } else {
            Utility.isEmpty("매출, 매입 구분이 올바르지 않습니다.");
            return;
        }

        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Utility.getDimen(this, R.dimen.view_invoice_between), 0, 0);
        int bound = Utility.getDimen(this, R.dimen.view_invoice_bound);

        // The first section starts with a one-line heading whose text depends on the mode.
        LinearLayout section1 = getNewContainer(lp, bound, labelBgColr);

        TextView tv = (TextView) getInflater().inflate(R.layout.view_item_one_text, null, false);
        tv.setBackgroundColor(Utility.getColor(this, BgColor));

        if ("AR".equals(mIssueMode)) tv.setText(getString(R.string.pub_supplyer_info_label));
        else if ("AP".equals(mIssueMode)) tv.setText(getString(R.string.pub_buyer_info_label));
        section1.addView(tv);
        // The heading gets its own top margin of one bound so it is spaced like the rows that
        // follow.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, bound, 0, 0);
        tv.setLayoutParams(lps);

        // Company rows come first, then manager rows; both use the mode's colors.
        setSectionData(section1, R.array.supplier_info_company, Def.PARSE_KEYS_BIZ_MAN_INFO_COM, BgColor);
        layout.addView(section1);
        LinearLayout section2 = getNewContainer(lp, bound, labelBgColr);
        setSectionData(section2, R.array.supplier_info_manager, Def.PARSE_KEYS_BIZ_MAN_INFO_MAN, BgColor);
        layout.addView(section2);

        // Only "AR" gets a third membership section, drawn in the neutral colors, so "AP" shows
        // two sections.
        if ("AR".equals(mIssueMode))
        {
            LinearLayout section3 = getNewContainer(lp, bound, R.color.bound_view_container_nor);
            setSectionData(section3, R.array.supplier_info_membership, Def.PARSE_KEYS_BIZ_MAN_INFO_BILL, R.color.bg_view_container_nor);
            layout.addView(section3);
        }

        findViewById(R.id.inform).setVisibility(View.VISIBLE);
        TextView btn = (TextView) findViewById(R.id.bottom_btn_write)
                .findViewById(R.id.write_btn);
        btn.setVisibility(View.VISIBLE);
        btn.setText(getString(R.string.dialog_btn_ok));
        // The listener reads mIssueMode and mBizInfoMap when tapped, not when it is set.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPublish();
            }
        });
    }

    public void goPublish() {
        // With no signed-in user info the tap does nothing.
        SignInHelper.UserInfo ui = getUserInfo();
        if (ui != null) {
            Intent i = new Intent(this, LatestInvoceListActivity.class);
            // "AR" sends supplier data under "SupplierDatas" and "AP" sends buyer data under
            // "BuyerDatas"; the target reads one key or the other according to "ListDataType".
            i.putExtra("IsArAp", mIssueMode);
            if ("AR".equals(mIssueMode)) {
                i.putExtra("ListDataType", Def.LIST_DATA_TYPE_PUBLISH);
                i.putExtra("SupplierDatas", getSupplierInfo(ui));
            }
            else if ("AP".equals(mIssueMode)) {
                i.putExtra("ListDataType", Def.LIST_DATA_TYPE_REVPUB);
                i.putExtra("BuyerDatas", getBuyerInfo(ui));
            }
            startActivity(i);
        }
    }

    public SmbData getSupplierInfo(SignInHelper.UserInfo ui) {
        // Merges company and manager fields from the loaded data with member number, ID, BP code
        // and name, and department taken from the sign-in info.
        SmbData data = new SmbData(this);

        data.put("SupMemNo", ui.getMemNO());
        data.put("SupPartyIdentifier", mBizInfoMap.get("CompanyRegNo")); //사업자번호  String 사업자번호
        data.put("SupOrganizationName", mBizInfoMap.get("CompanyName")); //사업자명  String 사업자명
        data.put("SupPartyName", mBizInfoMap.get("CompanyParty")); //대표자 성명 String 대표자 성명
        data.put("SupAddress", mBizInfoMap.get("CompanyAddress")); //주소    String 주소
        data.put("SupBPCode", ui.getBpCode());
        data.put("SupBPName", ui.getBpName());
        data.put("SupBusinessType", mBizInfoMap.get("CompanyBizType")); //업태    String 업태
        data.put("SupBusinessClass", mBizInfoMap.get("CompanyBizClass")); //종목    String 종목

        data.put("SupMemID", ui.getUserID());
        data.put("SupPersonName", mBizInfoMap.get("MemName")); //담당자명  String 담당자 성명
        data.put("SupEmail", mBizInfoMap.get("MemEmail")); //이메일   String 이메일
        data.put("SupTelephone", mBizInfoMap.get("MemTel")); //전화번호  String 전화번호
        data.put("SupDept", ui.getDept());

        return data;
    }

    public SmbData getBuyerInfo(SignInHelper.UserInfo ui) {
        // Fills the same sources under "Byr" keys, adds the fixed ByrType "M", and blanks the
        // second person and email fields.
        SmbData data = new SmbData(this);
        
        data.put("ByrPartyIdentifier", mBizInfoMap.get("CompanyRegNo"));
        data.put("ByrOrganizationName", mBizInfoMap.get("CompanyName"));
        data.put("ByrPartyName", mBizInfoMap.get("CompanyParty"));
        data.put("ByrBusinessType", mBizInfoMap.get("CompanyBizType"));
        data.put("ByrBusinessClass", mBizInfoMap.get("CompanyBizClass"));
        
        data.put("ByrAddress", mBizInfoMap.get("CompanyAddress"));
        data.put("ByrPersonName", mBizInfoMap.get("MemName"));
        data.put("ByrTelephone", mBizInfoMap.get("MemTel"));
        data.put("ByrEmail", mBizInfoMap.get("MemEmail"));
        data.put("ByrType", "M");
        data.put("ByrMemID", ui.getUserID());
        data.put("ByrMemNo", ui.getMemNO());
        data.put("ByrBPCode", ui.getBpCode());
        data.put("ByrBPName", ui.getBpName());
        data.put("ByrDept", ui.getDept());
        data.put("ByrPersonName2", "");
        data.put("ByrEmail2", "");
        
        return data;
    }

    /**
     * Builds one row for each label in arrayId, reading values from mBizInfoMap with the key at
     * the same index in data, so data must be at least as long as the label array. Cases are
     * matched on both array id and row index, so reordering either resource array changes which
     * rows get special handling.
     */
    public LinearLayout setSectionData(LinearLayout section, int arrayId, String[] data, int labelBgColor) {
        String[] labels = getResources().getStringArray(arrayId);
        int cnt = labels.length;

        for (int i = 0; i < cnt; i++) {
            View view = getInflater().inflate(R.layout.view_item_label_text, null);
            TextView tv = (TextView)view.findViewById(R.id.text);
            // labelBgColor colors only the label cell; every value cell uses the default
            // background.
            tv.setBackgroundColor(Utility.getColor(this, labelBgColor));
            tv.setText(labels[i]);
            TextView vl = (TextView) view.findViewById(R.id.value);
            vl.setBackgroundColor(Utility.getColor(this, R.color.default_bg));
            vl.setMaxLines(1);

            // Company row 0 goes through getFormatedId and membership rows 1 and 2 through
            // getPriceString; those rows keep the one-line limit.
            if (arrayId == R.array.supplier_info_company && i == 0)
                vl.setText(Utility.getFormatedId(mBizInfoMap.get(data[i])));
            else if (arrayId == R.array.supplier_info_membership && (i == 1 || i == 2))
                vl.setText(Utility.getPriceString(mBizInfoMap.get(data[i])));
            else {
                // Company row 1 may wrap to two lines, company row 5 to three and manager row 2 to
                // two; all other rows stay at one line.
                if (arrayId == R.array.supplier_info_company && i == 1)
                    vl.setMaxLines(2);
                else if (arrayId == R.array.supplier_info_company && i == 5)
                    vl.setMaxLines(3);
                else if (arrayId == R.array.supplier_info_manager && i == 2)
                    vl.setMaxLines(2);

                vl.setText(mBizInfoMap.get(data[i]));
            }

            section.addView(view);
        }
        return section;
    }

    /**
     * The same LayoutParams object, with its top margin between sections, is shared by every
     * container; bound pads all four sides.
     */
    public LinearLayout getNewContainer(LinearLayout.LayoutParams lp, int bound, int containBg) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL); // 1 is for vertical orientation
        container.setLayoutParams(lp);
        container.setPadding(bound, bound, bound, bound);

        container.setBackgroundColor(Utility.getColor(this, containBg));
        return container;
    }
}
