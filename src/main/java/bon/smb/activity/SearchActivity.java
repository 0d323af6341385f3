/*
 * Shows a search form for one of several list kinds, chosen by the "SearchMode" intent extra, and
 * refills it from an earlier criteria map passed as "SearchDatas". On submit it validates the
 * input and opens the matching result list with a new criteria map. onCreate picks the layout: a
 * manager-name form, the general search form, or an empty page. setSearchField and its helpers
 * write mSearchData into the widgets, while setSearchData and the getChecked helpers read the
 * widgets back into map keys. Both sides use the same codes (W/I/C, R/C, AR/AP, state tags), so
 * they must change together.
 */
package bon.smb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.activity.unsign_cert.UnsignedListActivity;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SignInHelper;
import bon.smb.util.Utility;

import java.util.HashMap;

public class SearchActivity extends SmbActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * The search mode from the intent. A detail-manager list type is folded into
	 * SEARCH_DATA_TYPE_MANAGER, and every later switch branches on this value, so it is set before
	 * any layout work.
	 */
	private int mSearchDataType;

	/**
	 * Criteria from a previous search, or null on a fresh search. Setters use it to pre-select
	 * widgets, and setArApType and setPeriodType act only when it is non-null.
	 */
	private HashMap<String, String> mSearchData;

	/**
	 * Assigned only in setDateField. setSearchData reads these views for the date-based modes,
	 * which are exactly the modes whose setup calls setDateField.
	 */
	private TextView mFromDateView;
	private TextView mToDateView;

	public static final String TAG = "SearchActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Intent intent = getIntent();

		// A missing extra yields 0, not -1, so only an explicit -1 sends the user to the empty
		// page.
		mSearchDataType = intent.getIntExtra("SearchMode", 0);

		if (mSearchDataType != -1) {

			switch (mSearchDataType) {
			case Def.SEARCH_DATA_TYPE_CUSTOMER:
				GoogleAnalyticsService
						.get()
						.sendAnalyticsScreen(
								getString(R.string.tracking_search_customer));

				break;

			case Def.SEARCH_DATA_TYPE_UNTREATED:
				GoogleAnalyticsService
						.get()
						.sendAnalyticsScreen(
								getString(R.string.tracking_search_untreated));
				break;

			case Def.SEARCH_DATA_TYPE_SALES:
				GoogleAnalyticsService.get().sendAnalyticsScreen(
						getString(R.string.tracking_search_sales));
				break;

			case Def.SEARCH_DATA_TYPE_PURCHASE:
				GoogleAnalyticsService.get().sendAnalyticsScreen(
						getString(R.string.tracking_search_purchas));
				break;

			case Def.SEARCH_DATA_TYPE_WAITING:
				GoogleAnalyticsService.get().sendAnalyticsScreen(
						getString(R.string.tracking_search_wait));
				break;

			case Def.SEARCH_DATA_TYPE_MANAGER:
				GoogleAnalyticsService.get().sendAnalyticsScreen(
						getString(R.string.tracking_search_manager));
				break;

			default:
				break;
			}

			// 관리자 검색인 경우
			if (mSearchDataType == Def.LIST_DATA_TYPE_DETAIL_MAN || mSearchDataType == Def.SEARCH_DATA_TYPE_MANAGER)
				mSearchDataType = Def.SEARCH_DATA_TYPE_MANAGER;

			// The manager branch needs this map for the company header and for the values copied
			// into the result. Without it, the manager form would have nothing to show, so the
			// empty page is used instead.
			mSearchData = (HashMap<String, String>) intent
					.getSerializableExtra("SearchDatas");

			if (mSearchDataType == Def.SEARCH_DATA_TYPE_MANAGER) {
				if (mSearchData == null)
					super.onCreate(savedInstanceState,
							R.layout.activity_nopage);
				else {
					super.onCreate(savedInstanceState,
							R.layout.activity_search_customer);
					setSearchFieldForManager();
				}

			} else {
				// Only the general form wires the submit button. The manager form's submit goes
				// through setSearchDataForManager, which takes a View argument.
				super.onCreate(savedInstanceState, R.layout.activity_search);
				setSearchField();
				findViewById(R.id.search_btn_do).setOnClickListener(this);
			}
		} else
			super.onCreate(savedInstanceState, R.layout.activity_nopage);

	}

	@Override
	public void setActivityBar() {

		// Sets the back button and a title built from search_title and the section name. It sends
		// the same analytics screen per mode as onCreate, and it reads the already-normalized
		// mSearchDataType.
		mACB = ((SmbActivityBar) findViewById(R.id.activity_bar));

		if (mACB != null) {
			mACB.initButtonLeft(R.drawable.selector_ico_header_back);

			int resId = -1;

			switch (mSearchDataType) {
			case Def.SEARCH_DATA_TYPE_CUSTOMER:
				resId = R.string.menu_customer;
				GoogleAnalyticsService
						.get()
						.sendAnalyticsScreen(
								getString(R.string.tracking_search_customer));

				break;

			case Def.SEARCH_DATA_TYPE_UNTREATED:
				resId = R.string.menu_untreated;
				GoogleAnalyticsService
						.get()
						.sendAnalyticsScreen(
								getString(R.string.tracking_search_untreated));
				break;

			case Def.SEARCH_DATA_TYPE_SALES:
				resId = R.string.menu_sales;
				GoogleAnalyticsService.get().sendAnalyticsScreen(
						getString(R.string.tracking_search_sales));
				break;

			case Def.SEARCH_DATA_TYPE_PURCHASE:
				resId = R.string.menu_purchase;
				GoogleAnalyticsService.get().sendAnalyticsScreen(
						getString(R.string.tracking_search_purchas));
				break;

			case Def.SEARCH_DATA_TYPE_WAITING:
				resId = R.string.menu_waiting;
				GoogleAnalyticsService.get().sendAnalyticsScreen(
						getString(R.string.tracking_search_wait));
				break;

			case Def.SEARCH_DATA_TYPE_MANAGER:
				resId = R.string.view_inv_txt_manager_name;
				GoogleAnalyticsService.get().sendAnalyticsScreen(
						getString(R.string.tracking_search_manager));
				break;

			case Def.LIST_DATA_TYPE_UNSIGNED_03:

				// This mode sets its title directly and leaves resId at -1, so the formatted title
				// below is skipped.
				mACB.setTitleCenter("검색");
				break;

			default:
				break;
			}

			if (resId != -1)
				mACB.setTitleCenter(String.format(
						getString(R.string.search_title), getString(resId)));

		}
	}

	// 관리자 정보
	public void setSearchFieldForManager() {
		// Copies the company name and formatted registration number into the header. It hides the
		// header's arrow and disables the header, so it acts as a read-only label above the name
		// field.
		if (mSearchData != null) {

			RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_com_info);

			((TextView) headLayout.findViewById(R.id.menu_com_name))
					.setText(mSearchData.get("ComName"));

			((TextView) headLayout.findViewById(R.id.menu_com_no))
					.setText(Utility.getFormatedId(mSearchData.get("ComRegNo")));

			// 하단 세부 화살표 숨김
			headLayout.findViewById(R.id.menu_btn).setVisibility(View.GONE);
			// 이벤트 미동작
			headLayout.setEnabled(false);

			((EditText) findViewById(R.id.search_mng_name)).setText(mSearchData
					.get("MemName"));

		}

	}

	/**
	 * Submits a manager-name search. It does nothing unless a member number is available and
	 * company data exists. A name shorter than two characters, such as "K", only shows a toast.
	 */
	public void setSearchDataForManager(View v) {

		String memno = getMemNO();

		if (Utility.isEmpty(memno) || mSearchData == null)
			return;

		EditText et = (EditText) findViewById(R.id.search_mng_name);
		if (et == null)
			return;

		String value = et.getText().toString();

		if (Utility.isEmpty(value))
			Utility.showToast(this, getString(R.string.search_illegal_manager));

		else if (2 > value.length())
			Utility.showToast(this,
					getString(R.string.search_illegal_key_length_manager));

		else {

			// The map carries the member number, the company identity from mSearchData, and the
			// typed name, so the receiver gets the full context without a lookup.
			HashMap<String, String> dataMap = new HashMap<String, String>();

			dataMap.put("MemberNo", memno);
			dataMap.put("ComRegNo", mSearchData.get("ComRegNo"));
			dataMap.put("ComName", mSearchData.get("ComName"));
			dataMap.put("MemName", value);
			dataMap.put("MyComIdx", mSearchData.get("MyComIdx"));

			// When started to pick a manager, it returns the map as the activity result instead of
			// opening a list. Both paths close this screen.
			if (getIntent().getBooleanExtra("isForSelectMng", false)) {

				Intent intent = new Intent();
				intent.putExtra("selectedItem", dataMap);
				setResult(Def.RESULT_CODE_OK, intent);

			} else {
				// 검색된 리스트 액티비티로 이동

				Intent detailIntent = new Intent(this,
						CustomerDetailListActivity.class);

				detailIntent.setAction("android.intent.action.SEARCHRESULT");
				detailIntent.putExtra("ListDataType", Def.LIST_DATA_TYPE_DETAIL_MAN);
				detailIntent.putExtra("CustomerDatas", dataMap);

				startActivity(detailIntent);
			}

			finish();

		}

	}

	/**
	 * Shows or hides form sections per mode, fills them from mSearchData or defaults, and then
	 * sets up the state checkboxes.
	 */
	public void setSearchField() {

		View v = null;

		switch (mSearchDataType) {
		case Def.SEARCH_DATA_TYPE_UNTREATED:
		case Def.SEARCH_DATA_TYPE_WAITING:

			// Untreated and waiting modes use every section: date basis, period, customer and
			// AR/AP.
			setPeriodType();

			// 기간
			setDateField();

			setCustomerField();

			// AR/AP
			setArApType();

			break;

		case Def.SEARCH_DATA_TYPE_SALES:
		case Def.SEARCH_DATA_TYPE_PURCHASE:

			// AR/AP
			v = findViewById(R.id.search_ar_ap);
			if (v != null)
				v.setVisibility(View.GONE);

			// 확정기준
			setPeriodType();

			// 기간
			setDateField();

			setCustomerField();

			break;

		// Customer search keeps only the customer fields, so setSearchData never reads the date
		// views in this mode.
		case Def.SEARCH_DATA_TYPE_CUSTOMER:

			// 확정 기준
			v = findViewById(R.id.search_period);
			if (v != null)
				v.setVisibility(View.GONE);

			// AR/AP
			v = findViewById(R.id.search_ar_ap);
			if (v != null)
				v.setVisibility(View.GONE);

			// 상태
			v = findViewById(R.id.search_state);
			if (v != null)
				v.setVisibility(View.GONE);

			// 거래처 상세
			setCustomerField();

			break;

		// This mode hides the customer and state sections and keeps only the period. The publish
		// and confirm options are made INVISIBLE rather than GONE, so the radio row keeps its
		// width.
		case Def.LIST_DATA_TYPE_UNSIGNED_03:

			// 확정 기준
			v = findViewById(R.id.search_period);

			// AR AP
			v = findViewById(R.id.search_ar_ap);
			if (v != null)
				v.setVisibility(View.GONE);

			v = findViewById(R.id.search_state);
			if (v != null)
				v.setVisibility(View.GONE);

			// 거래처 검색
			v = findViewById(R.id.search_customer);
			if (v != null)
				v.setVisibility(View.GONE);

			// 확정 기준
			v = findViewById(R.id.search_period_publish);
			if (v != null)
				v.setVisibility(View.INVISIBLE);

			v = findViewById(R.id.search_period_confirm);
			if (v != null)
				v.setVisibility(View.INVISIBLE);

			// 기간
			setDateField();

			break;

		default:
			break;
		}

		setSearchStateUI();
	}

	/**
	 * Maps the saved date basis to a radio button: "W" to write, "I" to publish, "C" to confirm. A
	 * missing value falls back to "W", and an unknown code leaves the layout default.
	 * getCheckedPeriodType is the reverse mapping.
	 */
	public void setPeriodType() {
		if (mSearchData != null) {

			String type = mSearchData.get("SearchDateType");

			if (Utility.isEmpty(type))
				type = "W";

			int resId = -1;

			switch (type) {
			case "W":
				resId = R.id.search_period_write;
				break;
			case "I":
				resId = R.id.search_period_publish;
				break;
			case "C":
				resId = R.id.search_period_confirm;
				break;

			default:
				break;
			}

			if (resId != -1)
				((RadioGroup) findViewById(R.id.search_period_type))
						.check(resId);
		}
	}

	/**
	 * Fills the from and to dates. A fresh search takes defaults from Utility, and bulk users get
	 * a start date from getTheDayBeforeOneMoth. A restored search uses the saved strings as they
	 * are.
	 */
	public void setDateField() {

		String fromDate = null;
		String toDate = null;

		if (mSearchData == null) {

			SignInHelper.UserInfo user = getSignHelper().getUserInfo();
			if (user != null && user.getIsBulk()) {
				fromDate = Utility.getTheDayBeforeOneMoth();
				toDate = Utility.getSearchToDay();
			} else {
				fromDate = Utility.getFromDate();
				toDate = Utility.getSearchToDay();
			}

		} else {
			fromDate = mSearchData.get("FromDate");
			toDate = mSearchData.get("ToDate");
		}

		Log.w(TAG, "fromDate " + fromDate);
		Log.w(TAG, "toDate " + toDate);

		mFromDateView = (TextView) findViewById(R.id.search_from_date);

		if (mFromDateView != null) {

			Log.d(TAG, "fromDate " + fromDate);

			mFromDateView.setText(fromDate);
			// The date views share this listener, and onClick sends any view other than the submit
			// button to the date picker.
			mFromDateView.setOnClickListener(this);
		}

		mToDateView = (TextView) findViewById(R.id.search_to_date);

		if (mToDateView != null) {
			Log.d(TAG, "toDate " + toDate);
			mToDateView.setText(toDate);
			mToDateView.setOnClickListener(this);
		}

	}

	/**
	 * The listener is registered first, so the check() call at the end also fires onCheckedChanged
	 * and toggles the edit fields again.
	 */
	public void setCustomerField() {

		((RadioGroup) findViewById(R.id.search_cust_info_type))
				.setOnCheckedChangeListener(this);

		// With no saved data, only the number field is forced visible. The name field keeps its
		// layout visibility.
		if (mSearchData == null)
			findViewById(R.id.search_edit_no).setVisibility(View.VISIBLE);

		else {

			String type = null;
			int resId = -1;

			// Customer mode stores name and number under separate keys, and a non-empty ComName
			// wins. Other modes store one CustomerKeyWord with a CustomerCondition code, where "R"
			// means number and "C" means name.
			if (mSearchDataType == Def.SEARCH_DATA_TYPE_CUSTOMER) {

				type = mSearchData.get("ComName");

				if (!Utility.isEmpty(type)) {
					resId = R.id.search_com_name;
					EditText et = (EditText) switchVisibledView(
							R.id.search_edit_name, R.id.search_edit_no);
					if (et != null)
						et.setText(type);
				}

				else {

					resId = R.id.search_com_no;
					EditText et = (EditText) switchVisibledView(
							R.id.search_edit_no, R.id.search_edit_name);
					if (et != null)
						et.setText(mSearchData.get("ComRegNo"));
				}
			} else {
				type = mSearchData.get("CustomerCondition");

				if (Utility.isEmpty(type)) {
					Log.e(TAG, "type is empty : " + type);
					// An empty condition defaults to the number field. An unrecognized code leaves
					// resId at -1, so no radio button is checked.
					type = "R";
				}

				switch (type) {
				case "R":

					resId = R.id.search_com_no;
					EditText et = (EditText) switchVisibledView(
							R.id.search_edit_no, R.id.search_edit_name);
					if (et != null)
						et.setText(mSearchData.get("CustomerKeyWord"));

					break;

				case "C":
					resId = R.id.search_com_name;
					et = (EditText) switchVisibledView(R.id.search_edit_name,
							R.id.search_edit_no);
					if (et != null)
						et.setText(mSearchData.get("CustomerKeyWord"));

					break;

				default:
					break;
				}
			}

			if (resId != -1)
				((RadioGroup) findViewById(R.id.search_cust_info_type))
						.check(resId);
		}
	}

	/**
	 * Shows the first view and hides the second, then returns the first so callers can fill it. A
	 * missing id yields null, and callers check for it.
	 */
	public View switchVisibledView(int resId1, int resId2) {
		View visibleView = findViewById(resId1);

		if (visibleView != null) {
			Log.d("SMB", "search_com_no 2131624191");
			visibleView.setVisibility(View.VISIBLE);
		}

		View goneView = findViewById(resId2);
		if (goneView != null)
			goneView.setVisibility(View.GONE);

		return visibleView;
	}

	/**
	 * Checks each box when the saved IsArAp string contains its code, so "ARAP" checks both. It
	 * writes the same string that getCheckedArApType builds.
	 */
	public void setArApType() {
		if (mSearchData != null) {

			CheckBox box;

			String value = mSearchData.get("IsArAp");

			box = ((CheckBox) findViewById(R.id.search_btn_ar));
			box.setChecked(value.contains("AR"));

			box = ((CheckBox) findViewById(R.id.search_btn_ap));
			box.setChecked(value.contains("AP"));

		}

	}

	/**
	 * The order matters: index i pairs each checkbox with entry i of the Def state arrays used in
	 * setSearchStateUI.
	 */
	public int[] stateBtnIds = { R.id.search_state_i, R.id.search_state_c,
			R.id.search_state_r, R.id.search_state_o, R.id.search_state_w,
			R.id.search_state_t };

	public void setSearchStateUI() {

		switch (mSearchDataType) {
		case Def.SEARCH_DATA_TYPE_UNTREATED:
		case Def.SEARCH_DATA_TYPE_SALES:
		case Def.SEARCH_DATA_TYPE_PURCHASE:
		case Def.SEARCH_DATA_TYPE_WAITING:

			LinearLayout layout = (LinearLayout) findViewById(R.id.search_state_type);

			CheckBox btn;
			String state;
			String value = null;
			int cnt;

			if (mSearchData != null)
				value = mSearchData.get("DTIStatusText");

			// Waiting mode uses all six boxes and reveals the extra waiting row. The other state
			// modes use only the first four.
			cnt = mSearchDataType == Def.SEARCH_DATA_TYPE_WAITING ? 6 : 4;

			for (int i = 0; i < cnt; i++) {
				btn = ((CheckBox) findViewById(stateBtnIds[i]));

				if (mSearchDataType == Def.SEARCH_DATA_TYPE_UNTREATED) {

					state = Def.INVOCE_STATE_FOR_SEARCH_UNTREATED[i];

					// Untreated and waiting modes relabel the boxes from their state codes. Sales
					// and purchase keep the layout labels.
					btn.setText(Def.getDtiStateResId(state));

				} else if (mSearchDataType == Def.SEARCH_DATA_TYPE_WAITING) {

					state = Def.INVOCE_STATE_FOR_SEARCH_WAITING[i];

					btn.setText(Def.getDtiStateResId(state));

					findViewById(R.id.search_state_waiting).setVisibility(
							View.VISIBLE);

				} else {
					state = Def.INVOCE_STATE_FOR_SEARCH[i];
				}

				// The tag holds the state code that getCheckedStateType later joins into
				// DTIStatusText.
				btn.setTag(state);

				// Restoring uses substring matching on the saved string, so a state code contained
				// in a longer code would also match.
				if (!Utility.isEmpty(value))
					btn.setChecked(value.contains(state));
			}

			break;
		default:
			break;
		}

	}

	public void showDatePickerDialog(View v) {
		Utility.showDatePickerDialog(v, this);
	}

	/**
	 * Walks the layout recursively and joins the tags of checked boxes in view order. Nested
	 * LinearLayouts, such as the waiting row, are included. For example, checked boxes tagged X
	 * then Y give "XY", and an empty result means nothing was chosen.
	 */
	public String getCheckedStateType(LinearLayout layout) {

		String value = "";

		if (layout != null) {

			String type;
			View child;

			for (int j = 0, cnt = layout.getChildCount(); j < cnt; j++) {
				child = layout.getChildAt(j);

				if (child instanceof CheckBox
						&& ((CheckBox) child).isChecked()) {

					type = (String) child.getTag();
					if (!Utility.isEmpty(type))
						value += type;

				}

				else if (child instanceof LinearLayout)
					value += getCheckedStateType((LinearLayout) child);
			}
		}

		return value;

	}

	/**
	 * Returns "W" when the group is missing or no known button is checked, matching the default in
	 * setPeriodType.
	 */
	public String getCheckedPeriodType() {
		String value = "W";

		RadioGroup rg = ((RadioGroup) findViewById(R.id.search_period_type));

		if (rg != null) {
			int id = rg.getCheckedRadioButtonId();

			switch (id) {
			case R.id.search_period_write:
				value = "W";
				break;

			case R.id.search_period_publish:
				value = "I";
				break;

			case R.id.search_period_confirm:
				value = "C";
				break;

			default:
				break;
			}
		}

		return value;
	}

	/***
	 * 검색 기간 유효성 검사. true 기간이 맞음. false 거짓
	 */
	public boolean validateSetPeriod(String fromDate, String toDate) {

		// Despite its name, true means the period is acceptable.
		boolean isDisable = true;

		Log.i(TAG, "validateSetPeriod start " + fromDate + " end " + toDate);

		if (Utility.isEmpty(fromDate) || Utility.isEmpty(toDate)) {

			isDisable = false;

		} else {

			// The range must run forward or be a single day. The allowed span passed to
			// isWithinThePeriod is 1 for bulk users and 6 for others, and each failure shows its
			// own alert.
			if (fromDate.equals(toDate)
					|| Utility.isFromDateBeforeToDate(fromDate, toDate)) {

				SignInHelper.UserInfo user = getSignHelper().getUserInfo();

				boolean isBulk = false;

				if (user != null && user.getIsBulk()) {
					isBulk = true;
				}

				int period = isBulk ? 1 : 6;

				if (!Utility.isWithinThePeriod(fromDate, toDate, period)) {

					isDisable = false;

					showAlert(isBulk ? getString(R.string.dialog_message_within_for_bulk)
							: getString(R.string.dialog_message_within));
				}

			} else {

				isDisable = false;

				showAlert(getString(R.string.dialog_message_illegal_period));
			}
		}

		return isDisable;

	}

	/**
	 * Builds "AR", "AP", "ARAP" or an empty string from the two boxes. setSearchData rejects the
	 * empty string.
	 */
	public String getCheckedArApType() {

		String value = "";

		LinearLayout layout = (LinearLayout) findViewById(R.id.search_ar_ap_type);

		if (layout != null) {

			if (((CheckBox) layout.findViewById(R.id.search_btn_ar))
					.isChecked())
				value += "AR";

			if (((CheckBox) layout.findViewById(R.id.search_btn_ap))
					.isChecked())
				value += "AP";

		}

		return value;

	}

	/**
	 * The first three groups of cases fall through on purpose. Untreated and waiting add IsArAp,
	 * then the date basis, dates and states shared with sales and purchase, then the customer
	 * fields shared with customer search. Any failed check returns early with a toast or alert and
	 * stays on the form.
	 */
	public void setSearchData() {

		HashMap<String, String> dataMap = new HashMap<String, String>();

		String value;

		String start;
		String end;

		switch (mSearchDataType) {
		case Def.SEARCH_DATA_TYPE_UNTREATED:
		case Def.SEARCH_DATA_TYPE_WAITING:

			value = getCheckedArApType();

			if (value.isEmpty()) {
				Utility.showToast(
						this,
						String.format(getString(R.string.search_no_select),
								getString(R.string.search_invoice_arap)));
				return;
			} else
				dataMap.put("IsArAp", value);

		// Reached directly by sales and purchase, or by fall-through from the AR/AP step above.
		case Def.SEARCH_DATA_TYPE_SALES:
		case Def.SEARCH_DATA_TYPE_PURCHASE:
			dataMap.put("SearchDateType", getCheckedPeriodType());

			start = mFromDateView.getText().toString();
			end = mToDateView.getText().toString();

			if (!validateSetPeriod(start, end))
				return;

			dataMap.put("FromDate", start);
			dataMap.put("ToDate", end);

			LinearLayout stateLayout = (LinearLayout) findViewById(R.id.search_state_type);

			value = getCheckedStateType(stateLayout);

			if (value.isEmpty()) {
				Utility.showToast(
						this,
						String.format(getString(R.string.search_no_select),
								getString(R.string.view_inv_txt_state)));

				return;
			}

			dataMap.put("DTIStatusText", value);

		// Reached directly by customer search, or by fall-through after the state check, so every
		// invoice search also carries customer criteria.
		case Def.SEARCH_DATA_TYPE_CUSTOMER:
			if (!addSearchDataofCustomer(dataMap))
				return;

			break;

		case Def.LIST_DATA_TYPE_UNSIGNED_03:
			start = mFromDateView.getText().toString();
			end = mToDateView.getText().toString();

			if (!validateSetPeriod(start, end))
				return;

			dataMap.put("FromDate", start);
			dataMap.put("ToDate", end);
			break;

		default:
			break;
		}

		Intent intent;

		// Customer search opens the customer list, and the unsigned mode opens its own list. Every
		// other mode opens the invoice list, with CustomerType "S" for purchase and "B" otherwise.
		if (mSearchDataType == Def.SEARCH_DATA_TYPE_CUSTOMER)
			intent = new Intent(this, CustomerListActivity.class);

		else if (mSearchDataType == Def.LIST_DATA_TYPE_UNSIGNED_03)
			intent = new Intent(this, UnsignedListActivity.class);
		else {

			if (mSearchDataType == Def.SEARCH_DATA_TYPE_PURCHASE)
				dataMap.put("CustomerType", "S");
			else
				dataMap.put("CustomerType", "B");

			intent = new Intent(this, InvoceListActivity.class);
		}

		intent.setAction("android.intent.action.SEARCHRESULT");

		// The mode and criteria map are passed on, so the list can reopen this screen with the
		// same map to restore the form.
		intent.putExtra("ListDataType", mSearchDataType);
		intent.putExtra("SearchDatas", dataMap);

		startActivity(intent);

		finish();
	}

	/**
	 * Adds customer criteria for the checked radio button. It returns false only for a non-empty
	 * registration number that fails vaildRegNoLength. Empty input adds nothing and still returns
	 * true.
	 */
	public boolean addSearchDataofCustomer(HashMap<String, String> dataMap) {
		RadioGroup group = ((RadioGroup) findViewById(R.id.search_cust_info_type));

		if (group != null) {

			int id = group.getCheckedRadioButtonId();

			if (id != -1) {

				String value;

				switch (id) {

				case R.id.search_com_no:

					// The number comes from Utility.getTextExcludeDash on the number field, and
					// that is the value checked and stored.
					value = Utility
							.getTextExcludeDash((EditText) findViewById(R.id.search_edit_no));

					if (!Utility.isEmpty(value)) {
						if (!Utility.vaildRegNoLength(value)) {
							Utility.showToast(this,
									getString(R.string.search_illegal_regno));
							return false;
						} else if (mSearchDataType == Def.SEARCH_DATA_TYPE_CUSTOMER)
							dataMap.put("ComRegNo", value);
						else {
							dataMap.put("CustomerCondition", "R");
							dataMap.put("CustomerKeyWord", value);
						}

					}
					break;

				case R.id.search_com_name:

					value = ((EditText) findViewById(R.id.search_edit_name))
							.getText().toString();

					if (!Utility.isEmpty(value)) {
						if (mSearchDataType == Def.SEARCH_DATA_TYPE_CUSTOMER)
							dataMap.put("ComName", value);

						else {
							dataMap.put("CustomerCondition", "C");
							dataMap.put("CustomerKeyWord", value);
						}

					}

					break;

				default:
					break;
				}
			}
		}

		return true;
	}

	@Override
	public void onClick(View v) {

		// Only the submit button is handled by id. Every other view wired to this listener is one
		// of the date views.
		if (v.getId() == R.id.search_btn_do)
			setSearchData();

		else {
			// 날짜 설정
			showDatePickerDialog(v);
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Keeps only the edit field that matches the selected radio button visible.
		switch (checkedId) {
		case R.id.search_com_no:
			switchVisibledView(R.id.search_edit_no, R.id.search_edit_name);
			break;

		case R.id.search_com_name:
			switchVisibledView(R.id.search_edit_name, R.id.search_edit_no);
			break;

		default:
			break;
		}

	}

}
