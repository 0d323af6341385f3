/*
 * Builds the tax-invoice writing screen and sends the finished invoice to the server. onCreate
 * reads the intent extras (issue side, mode, related-system codes, existing invoice data and
 * items) and fills two layouts. The publish layout must be set up first, because the invoice
 * layout's tax handling uses its views. The screen has two input modes whose buttons are always
 * kept exactly one selected: a typed total amount, or items registered in CreateItemInfoActivity.
 * autoCalculateAndUpdate keeps charge, tax and total consistent in both modes. On save, the
 * entered values are validated and packed into an SmbData plus item rows, handed to the
 * WriteDataLoadTask created through the loader callbacks, and a successful result opens the
 * saved-invoice view.
 */
package bon.smb.activity;

import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.MyEditText;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.network.WriteDataLoadTask;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateInvoiceActivity extends SmbActivity implements LoaderManager.LoaderCallbacks<SmbData> {

	/**
	 * Created in onCreateLoader when onCreate calls initLoader; saveInvoice does nothing while it
	 * is still null.
	 */
	protected WriteDataLoadTask mWriter;
	protected int               mWriteMode;

	/**
	 * Views that checkHasInputData inspects for typed text and that initAllInputView clears.
	 */
	private final static int[] editableViewIds = { //
	R.id.item_detail_name, // 
			R.id.item_detail_remark, //
			R.id.pub_write_paymet_cash, R.id.pub_write_paymet_check, R.id.pub_write_paymet_bill, R.id.pub_write_paymet_credit,//
	};

	/**
	 * Server keys that pair by index with totalViewIds: makeInvoiceData stores the value read from
	 * view i under key i, so both arrays must keep the same order and length.
	 */
	private static final String[] PUB_AMT_DATA_KEYS = { "Cash", "Check", "Bill", "Credit","ChargeAmount", "TotalTaxAmount", "TotalAmount", };
	private static final int[] totalViewIds        = { R.id.pub_write_paymet_cash, R.id.pub_write_paymet_check, R.id.pub_write_paymet_bill, R.id.pub_write_paymet_credit, R.id.item_detail_charge, R.id.item_detail_tax, R.id.item_detail_amt, };
	/**
	 * Field separator placed between the columns of each item row that is sent under "DtiItem".
	 */
	public static final String SEPARATER           = "†";

	public View                mInputAmtBtn;
	public View                mRegItemBtn;
	public TextView            mChargeView;
	public TextView            mTaxView;
	public EditText            mTotalAmtView;
	public MyEditText          mItemNameView;
	public MyEditText          mItemRemarkView;
	/**
	 * Sum of item charge amounts returned by the item screen. validTotalAmt compares it as a
	 * string with the digits read from the charge view, so both must be plain digit strings.
	 */
	public String              mlItemChargeAmt;
	/**
	 * Item maps keyed by names such as "ItemName", "ItemAmt", "ItemTax" and "ItemMD". Null or
	 * empty means no registered items, and the item-mode logic checks for both.
	 */
	public ArrayList<HashMap<String, String>> mItemInfos;
	public LinearLayout        mRemarkLayout;
	/**
	 * Upper limit on rows in mRemarkLayout, counting the fixed first row; it also sets how many
	 * "DescText" keys are sent.
	 */
	private static final int MAX_COUNT_REMARK_VIEW = 3;

	private Drawable           mDelIcon;
	/**
	 * Holds the checked radio id of the tax-type group, so it is compared against the TaxType
	 * constants.
	 */
	public int                 mTaxType             = TaxType.CHARGE;                         //세금 형식
	private String             mIssueMode;
	private String             mMode;

	private String             mDtiId;
	private String             mDtiWday;

	public GridLayout          mPublishLayout;
	private String[]           mRelatedSystemArray  = null;
	private HashMap<String, String> mSecMap;

	/**
	 * Aliases for radio button ids, so a tax type is stored as the id of its checked button. The
	 * same rb1 and rb2 ids are reused by the tax-demand group, so what a value means depends on
	 * which group it came from.
	 */
	private class TaxType {
		private final static int CHARGE = R.id.rb1;
		private final static int ZERO   = R.id.rb2;
		private final static int FREE   = R.id.rb3;
	}

	private class TaxDemand {
		private final static int RECP = R.id.rb1;
		private final static int BILL = R.id.rb2;
	}

	public void dump() {}

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar)findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_pub_write_invoice));
		mACB.initButtonLeft(R.drawable.selector_ico_header_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The write mode must be set before the superclass builds the layout and before initLoader
		// uses it as the loader id.
		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_invoice_write));
		mWriteMode = Def.WRITE_TYPE_PUBLISH;
		super.onCreate(savedInstanceState, R.layout.activity_create_invoice);

		// Creating the loader here makes onCreateLoader assign mWriter, which saveInvoice later
		// needs.
		getLoaderManager().initLoader(mWriteMode, null, this);

		//arguments
		Intent intent = getIntent();
		mIssueMode = intent.getStringExtra("IsArAp");
		mMode = intent.getStringExtra("Mode");
		// A missing mode is treated as a new invoice; only "EDIT" changes later behaviour, such as
		// hiding the cancel action and sending the stored invoice index.
		if (Utility.isEmpty(mMode)) {
			mMode = "NEW";
		}

		setRelatedSystemUI((HashMap<String, String>)intent.getSerializableExtra("SecCodeDatas"));

		HashMap<String, String> dtiInfo = (HashMap<String, String>)intent.getSerializableExtra("DtiDatas");
		
		
		mItemInfos = (ArrayList<HashMap<String, String>>)intent.getSerializableExtra("ItemDatas");
		// Item dates arrive as month and day digits, for example "0315". This loop splits them
		// into month 3 and day 15 and rewrites them through dateToText with the current year.
		if(mItemInfos != null){
			for (HashMap<String, String> item : mItemInfos) {
				String date = item.get("ItemMD");
				if(!Utility.isEmpty(date)){
					int y = Utility.getToDayInfo()[0];
					int m = Integer.valueOf(date.substring(0, 2));
					int d = Integer.valueOf(date.substring(2));
					item.put("ItemMD", Utility.dateToText(y, m , d));
				}
			}
		}
		
		// Order matters: setInvoiceLayout calls setTaxViewVisible, which uses mPublishLayout and
		// mTaxView, and those are assigned in setPublishLayout.
		setPublishLayout(dtiInfo);
		setInvoiceLayout(dtiInfo);

		//하단 버튼
		setActivityBottomButton(R.string.invoce_state_s, new View.OnClickListener() { //임시저장
					@Override
					public void onClick(View v) {
						saveInvoice();
					}
				}, R.string.dialog_btn_cancel, "EDIT".equals(mMode) ? null : new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showGoMainAlert(getString(R.string.pub_write_confirm_finish));
					}
				});

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Gives focus to the item name field each time the screen resumes.
		mItemNameView.requestFocus();
	}

	/**
	 * @return true = 구매금액합계에 입력된 값 또는 다른 입력 뷰 중에 값이 하나라도 입력이 되었을경우
	 */
	public boolean checkHasInputData() {

		// The total field is checked separately because it is not in editableViewIds.
		if (mTotalAmtView.getText().toString().length() > 0) {
			return true;
		} else {
			int cnt = editableViewIds.length;
			for (int i = 0; i < cnt; i++) {
				TextView tv = (TextView)findViewById(editableViewIds[i]);
				String input = tv.getText().toString();
				if (input.length() > 0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Re-enables the name and remark fields, which item mode disables, and then resets the amount
	 * views.
	 */
	public void initAllInputView() {
		mItemNameView.setEnabled(true);
		mItemRemarkView.setEnabled(true);

		int cnt = editableViewIds.length;
		for (int i = 0; i < cnt; i++) {
			TextView tv = (TextView)findViewById(editableViewIds[i]);
			tv.setText("");
		}
		initAllAmountView();
	}

	/**
	 * Resets the amount views to the default text and leaves the tax view blank for the tax-free
	 * type (rb3). The registered items and their charge sum are dropped only while the
	 * typed-amount mode is selected.
	 */
	public void initAllAmountView() {
		mTotalAmtView.setText("");
		mTotalAmtView.setEnabled(true);
		String defaultAmt = getString(R.string.default_item_amount);
		mChargeView.setText(defaultAmt);

		if (mTaxType == R.id.rb3) {
			defaultAmt = "";
		}

		mTaxView.setText(defaultAmt);

		if (mInputAmtBtn.isSelected()) {
			mlItemChargeAmt = null;
			if (mItemInfos != null) {
				mItemInfos.clear();
			}
		}
	}

	/**
	 * Computes one tenth of a formatted amount, rounded down, and returns it as a Double string.
	 * For example "12,345" gives 12345 / 10 = 1234.5, which is floored and returned as "1234.0";
	 * empty input gives "0.0".
	 */
	public String getTaxAmount(String amount) {
		String s = Utility.exractNumberFromPriceForm(amount);
		double charge = Utility.isEmpty(s) ? 0 : Double.valueOf(s);
		return Double.valueOf(Math.floor(charge / 10)).toString();
	}

	/**
	 * Applies the colours for the purchase side ("AP"), restores the tax type, sequence number and
	 * up to three remarks from dtiInfo, and wires the tax-type radio group.
	 */
	public void setInvoiceLayout(HashMap<String, String> dtiInfo) {

		GridLayout invoiceLayout = (GridLayout)findViewById(R.id.invoice_info);

		if ("AP".equals(mIssueMode)) {
			((TextView)findViewById(R.id.item_issue_arap)).setText(getString(R.string.invoce_tag_ap));

			invoiceLayout.setBackgroundColor(Utility.getColor(this, R.color.bound_view_container_ap));

			int cnt = invoiceLayout.getChildCount();
			for (int i = 0; i < cnt; i++) {
				View v = invoiceLayout.getChildAt(i);
				// Only grid children tagged "invTitleView" are title cells that get the
				// purchase-side background.
				if ("invTitleView".equals(v.getTag())) {
					v.setBackgroundColor(Utility.getColor(this, R.color.bg_view_container_ap));
				}
			}
			findViewById(R.id.text).setBackgroundColor(Utility.getColor(this, R.color.bg_view_container_ap));
			findViewById(R.id.label).setBackgroundColor(Utility.getColor(this, R.color.bg_view_container_ap));

		}

		RadioGroup taxTypeRadioGroup = (RadioGroup)invoiceLayout.findViewById(R.id.radio_tax_type).findViewById(
				R.id.radio_group);
		if (dtiInfo != null) {
			// The tax type must be restored before the radio group is checked, so the tax view
			// visibility matches the stored invoice.
			mTaxType = getIdByDtiType(dtiInfo.get("DtiType"));
			setTaxViewVisible();
			taxTypeRadioGroup.check(mTaxType);
			((TextView)findViewById(R.id.item_seq_no)).setText(dtiInfo.get("SeqNo"));
		}
		taxTypeRadioGroup.findViewById(R.id.rb3).setVisibility(View.VISIBLE);
		taxTypeRadioGroup.setBackgroundColor(Utility.getColor(this, R.color.default_bg));
		taxTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Log.i("SmbActivity", "onCheckedChanged: " + checkedId);
				// On a tax-type change, every registered item's tax is recomputed first: one tenth
				// of its amount for the taxable type (rb1), zero otherwise. The amounts are then
				// recalculated from whichever field drives the current mode: the total in typed
				// mode, the charge in item mode.
				mTaxType = checkedId;

				if (mItemInfos != null) {
					if (mTaxType == R.id.rb1) {
						for (HashMap<String, String> map : mItemInfos) {
							map.put("ItemTax", getTaxAmount(map.get("ItemAmt")));
						}
					} else {
						for (HashMap<String, String> map : mItemInfos) {
							map.put("ItemTax", "0");
						}
					}
				}

				if (mInputAmtBtn.isSelected()) {
					autoCalculateAndUpdate(mTotalAmtView.getText().toString());
				} else if (mRegItemBtn.isSelected()) {
					autoCalculateAndUpdate(mChargeView.getText().toString());
				}

				setTaxViewVisible();
			}
		});
		
		((MyEditText)findViewById(R.id.item_seq_no)).setLimitByte(Def.MAX_LENGTH_DTI_SEQ);
		mRemarkLayout = (LinearLayout)invoiceLayout.findViewById(R.id.item_remark_layout);
		if (dtiInfo != null) {
			String remark = dtiInfo.get("Remark");
			if (!Utility.isEmpty(remark)) {
				MyEditText et = (MyEditText)mRemarkLayout.findViewById(R.id.myedit);
				et.setLimitByte(Def.MAX_LENGTH_DTI_REMARK);
				et.setText(remark);
			}

			String remark1 = dtiInfo.get("Remark2");
			if (!Utility.isEmpty(remark1)) {
				// Additional remarks go into new rows created by onAddBtnClick, so they are
				// numbered after the fixed first row.
				EditText et = (EditText)onAddBtnClick(null).findViewById(R.id.myedit);
				et.setText(remark1);
			}
			String remark2 = dtiInfo.get("Remark3");
			if (!Utility.isEmpty(remark2)) {
				EditText et = (EditText)onAddBtnClick(null).findViewById(R.id.myedit);
				et.setText(remark2);
			}

		}else{
			((MyEditText)mRemarkLayout.findViewById(R.id.myedit)).setLimitByte(Def.MAX_LENGTH_DTI_REMARK);
		}
	}

	/**
	 * The tax value and its title are hidden only for the tax-free type (rb3).
	 */
	public void setTaxViewVisible() {
		View v = mPublishLayout.findViewById(R.id.item_detail_tax_title);
		if (mTaxType == R.id.rb3) {
			mTaxView.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
		} else {
			mTaxView.setVisibility(View.VISIBLE);
			v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets up the two mode buttons, the amount fields and their validation, restores amounts,
	 * payments, date and the tax-demand choice from dtiInfo, and defaults the date to today.
	 */
	public void setPublishLayout(HashMap<String, String> dtiInfo) {

		mPublishLayout = (GridLayout)findViewById(R.id.publish_info);
		
		mInputAmtBtn = findViewById(R.id.btn_charge_amt);
		mInputAmtBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v2) {

				final View btn = v2;
				// Tapping the mode that is already selected only moves focus. Switching to
				// typed-amount mode asks for confirmation, because confirming clears every input
				// and the registered items.
				if (btn.isSelected()) {
					mTotalAmtView.requestFocus();
					return;
				}

				mTotalAmtView.requestFocus();
				createAlert(getString(R.string.dialog_title), getString(R.string.confirm_delete_item_data), true, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						updateCheckedButtonState(btn, true);
						initAllInputView();
						mTotalAmtView.requestFocus();
					}
				}, null).show();
			}
		});

		mRegItemBtn = findViewById(R.id.btn_reg_item);
		mRegItemBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Leaving typed-amount mode asks for confirmation only when something has already
				// been entered.
				if (mInputAmtBtn.isSelected() && checkHasInputData()) {
					createAlert(getString(R.string.dialog_title), getString(R.string.confirm_delete_amt_data), true, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							gotoCreateItemInfo();
						}
					}, null).show();
				} else {
					gotoCreateItemInfo();
				}
			}
		});

		// An InputType of "C" restores item mode; anything else, including no dtiInfo, starts in
		// typed-amount mode.
		if (dtiInfo != null && "C".equals(dtiInfo.get("InputType"))) {
			mRegItemBtn.setSelected(true);
		} else {
			mInputAmtBtn.setSelected(true);
		}
		
		TextView dateLabel = (TextView)mPublishLayout.findViewById(R.id.label_detail_date);
		ViewGroup.LayoutParams params = dateLabel.getLayoutParams();
		params.width = Utility.getDimen(this, R.dimen.publish_lebel_width);
		dateLabel.setLayoutParams(params);
		dateLabel.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		dateLabel.setText(getString(R.string.view_detail_wdate));

		mItemNameView = (MyEditText)mPublishLayout.findViewById(R.id.item_detail_name);
		mItemNameView.setLimitByte(Def.MAX_LENGTH_ITEM_NAME);
		mItemRemarkView = (MyEditText)mPublishLayout.findViewById(R.id.item_detail_remark);
		mItemRemarkView.setLimitByte(Def.MAX_LENGTH_ITEM_REMARK);
		
		mChargeView = (TextView)mPublishLayout.findViewById(R.id.item_detail_charge);
		mTaxView = (TextView)mPublishLayout.findViewById(R.id.item_detail_tax);
		mTotalAmtView = (EditText)mPublishLayout.findViewById(R.id.item_detail_amt);

		InputFilter[] FilterArray = new InputFilter[1];
		// The total field is capped at 17 characters, which leaves room for the commas of a
		// formatted number; autoCalculateAndUpdate also rejects more than 13 digits.
		FilterArray[0] = new InputFilter.LengthFilter(17);
		
		mTotalAmtView.setFilters(FilterArray);

		mTotalAmtView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					EditText et = (EditText)v;

					String input = et.getText().toString();
					// A decimal point is rejected with an alert; otherwise losing focus
					// recalculates charge and tax from the typed total.
					if (input.indexOf(".") != -1) {
						showAlert(getString(R.string.dialog_title), getString(R.string.pub_write_illigal_input));
					} else {
						autoCalculateAndUpdate(input);
					}
				}
			}
		});

		String date = "";
		int taxDemandId = TaxDemand.BILL;
		if (dtiInfo != null) {

			date = dtiInfo.get("DtiWriteDay");

			String amt;
			// In typed-amount mode, the first item's name and remark are copied into the
			// single-item fields and the item list is discarded. Later code therefore treats the
			// invoice as having no registered items.
			if (mInputAmtBtn.isSelected()) {
				if (mItemInfos != null) {

					String name = mItemInfos.get(0).get("ItemName");
					if (!Utility.isEmpty(name)) {
						mItemNameView.setText(name);
					}

					String remark = mItemInfos.get(0).get("ItemRemark");
					if (!Utility.isEmpty(remark)) {
						mItemRemarkView.setText(remark);
					}

					mItemInfos = null;

				}
				
				
			} else {
				setItemName();

				mItemRemarkView.setEnabled(false);

			}

			amt = Utility.getPriceString(dtiInfo.get("ChargeAmt"));
			if (!Utility.isEmpty(amt)) {
				mChargeView.setText(amt);

				// The charge sum is kept for item mode only, so validTotalAmt can compare the
				// charge field against it.
				if (mRegItemBtn.isSelected() && mItemInfos != null) {
					mlItemChargeAmt = Utility.exractNumberFromPriceForm(amt);
				}
			}

			amt = Utility.getPriceString(dtiInfo.get("TaxAmt"));
			if (!Utility.isEmpty(amt)) {
				mTaxView.setText(amt);
			}

			// The typed-amount total uses plain number formatting because the field is editable;
			// item mode shows a price string and locks the field.
			if (mInputAmtBtn.isSelected()) {
				amt = Utility.getFomatedNumber(dtiInfo.get("TotalAmt"));
			} else {
				amt = Utility.getPriceString(dtiInfo.get("TotalAmt"));
			}
			if (!Utility.isEmpty(amt)) {
				mTotalAmtView.setText(amt);
				if (mRegItemBtn.isSelected() && mItemInfos != null) {
					mTotalAmtView.setEnabled(false);
				}
			}

			amt = Utility.validationAmount(dtiInfo.get("Cash"));
			if (!Utility.isEmpty(amt)) {
				((EditText)mPublishLayout.findViewById(R.id.pub_write_paymet_cash)).setText(amt);
			}
			amt = Utility.validationAmount(dtiInfo.get("Check"));
			if (!Utility.isEmpty(amt)) {
				((EditText)mPublishLayout.findViewById(R.id.pub_write_paymet_check)).setText(amt);
			}
			amt = Utility.validationAmount(dtiInfo.get("Bill"));
			if (!Utility.isEmpty(amt)) {
				((EditText)mPublishLayout.findViewById(R.id.pub_write_paymet_bill)).setText(amt);
			}
			amt = Utility.validationAmount(dtiInfo.get("Credit"));
			if (!Utility.isEmpty(amt)) {
				((EditText)mPublishLayout.findViewById(R.id.pub_write_paymet_credit)).setText(amt);
			}

			// "18" restores the BILL button; any other stored value selects RECP. getInvTaxDemand
			// maps these back.
			if ("18".equals(dtiInfo.get("TaxDemand"))) {
				taxDemandId = TaxDemand.BILL;
			} else {
				taxDemandId = TaxDemand.RECP;
			}
		}
		
		if (Utility.isEmpty(date)) {
			date = Utility.getToDay();
		}

		((TextView)(mPublishLayout.findViewById(R.id.item_detail_date))).setText(date);
		initRadioButton((RadioGroup)(mPublishLayout.findViewById(R.id.radio_tax_demand)),
				R.array.rb_text_tax_demand, taxDemandId);
	}

	/**
	 * positive button 클릭 시 금액 뷰 초기화
	 */
	@Override
	public void onPositiveButtonClicked() {
		initAllAmountView();
	}

	/**
	 * 품목 입력 진입
	 */
	public void gotoCreateItemInfo() {
		Intent i = new Intent(mContext, CreateItemInfoActivity.class);
		i.putExtra("ItemDatas", mItemInfos);
		i.putExtra("ItemTaxType", getInvDtiType());
		startActivityForResult(i, Def.REQUEST_CODE_SELECT_ITEM);
	}

	public void onCalendarClick(View v) {
		Utility.showDatePickerDialog(v, this);
	}

	/**
	 * Adds a remark row unless the layout already holds MAX_COUNT_REMARK_VIEW rows, in which case
	 * it shows a toast and returns null. Its delete button carries its own row in the tag so the
	 * click listener knows which row to remove.
	 */
	public View onAddBtnClick(View v) {
		//메모뷰
		View remark = null;
		if (MAX_COUNT_REMARK_VIEW <= mRemarkLayout.getChildCount()) {
			Utility.showToast(mContext, getString(R.string.dialog_message_remark_limit));
		} else {
			remark = getInflater().inflate(R.layout.write_item_addable, null, false);
			MyEditText et = ((MyEditText)remark.findViewById(R.id.myedit));
			et.setLimitByte(Def.MAX_LENGTH_DTI_REMARK);
			et.requestFocus();

			View btn = remark.findViewById(R.id.btn_item_add);
			btn.setTag(remark);

			if ("AP".equals(mIssueMode)) {
				remark.findViewById(R.id.label).setBackgroundColor(
						Utility.getColor(this, R.color.bg_view_container_ap));
			}

			if (mDelIcon == null) {
				mDelIcon = Utility.getDrawable(this, R.drawable.selector_btn_del_note);
			}
			Utility.setBackgroundDrawable(btn, mDelIcon);

			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mRemarkLayout.removeView((View)v.getTag());

					// When a removal leaves two rows, the second is relabelled so its number
					// matches its new position.
					if (mRemarkLayout.getChildCount() == 2) {
						setRemarkLabel(mRemarkLayout.getChildAt(1));
					}
				}
			});

			mRemarkLayout.addView(remark);
			setRemarkLabel(remark);

		}
		return remark;
	}

	/**
	 * The label number is the current child count. After addView it therefore equals the row's
	 * position, for example "…3" for a third row.
	 */
	public void setRemarkLabel(View remark) {
		String label = getString(R.string.view_detail_comment) + mRemarkLayout.getChildCount();
		((TextView)remark.findViewById(R.id.label)).setText(label);
	}

	/**
	 * Builds the chooser list with a "no selection" entry at index 0 followed by the map's keys in
	 * HashMap iteration order. The saved code under "SecWebCode" is removed from the passed map
	 * and only used to find the initial index. That index is stored in the layout's tag for the
	 * dialog.
	 */
	public void setRelatedSystemUI(HashMap<String, String> data) {
		if (!Utility.isEmpty(data)) {
			String savedSec = data.get("SecWebCode");
			data.remove("SecWebCode");
			mSecMap = data;
			mRelatedSystemArray = new String[mSecMap.size() + 1];
			mRelatedSystemArray[0] = getString(R.string.combo_related_system_no_select);

			int i = 1;
			int initSecIndex = 0;
			for (String key : mSecMap.keySet()) {
				mRelatedSystemArray[i] = key;
				if (mRelatedSystemArray[i].equals(savedSec)) {
					initSecIndex = i;
				}
				i++;
			}

			if (mRelatedSystemArray.length > 1) {
				View v = findViewById(R.id.layout_related_system);
				v.setVisibility(View.VISIBLE);
				v.setTag(Integer.valueOf(initSecIndex));
				if (initSecIndex != 0) {
					((TextView)findViewById(R.id.item_related_system)).setText(savedSec);
				}
			}
		}
	}

	/**
	 * 연계 시스템 선택창 출력
	 * 
	 * @param v
	 */
	public void onRelatedSystemViewClick(View v) {
		Log.i("SmbActivity", "onRelatedSystemViewClick: ");
		// The tag set in setRelatedSystemUI gives the initially checked index.
		showSingleChoiceDialog(mRelatedSystemArray, getString(R.string.combo_related_system),
				(Integer)v.getTag(), null);
	}

	/**
	 * 연계 시스템 선택창에서 선택한 결과 적용
	 */
	@Override
	public void onItemChoice(int which) {
		((TextView)findViewById(R.id.item_related_system)).setText(mRelatedSystemArray[which]);
	}

	/**
	 * 버튼을 선택시 두 버튼 중 하나가 항상 선택하도록 함
	 * 
	 * @param checkedBtn 체크된 버튼
	 * @param checked 체크 여부
	 */
	public void updateCheckedButtonState(View checkedBtn, boolean checked) {
		// Selects the amount button only when it is the given view and checked is true; in every
		// other case the item button is selected. Either way exactly one of the two buttons is
		// selected.
		boolean isInputAmtBtnChecked = mInputAmtBtn.equals(checkedBtn) && checked ? true : false;
		mInputAmtBtn.setSelected(isInputAmtBtnChecked);
		mRegItemBtn.setSelected(isInputAmtBtnChecked ? false : true);
	}

	/**
	 * 라디오 버튼 글자를 초기와 하면서 기본 값을 체크함
	 * 
	 * @param rg
	 * @param textArrId
	 * @param checkedId
	 */
	public void initRadioButton(RadioGroup rg, int textArrId, int checkedId) {
		String[] textArr = getResources().getStringArray(textArrId);

		RadioButton v;
		// Labels every child except the last one.
		int cnt = rg.getChildCount() - 1;
		for (int i = 0; i < cnt; i++) {
			v = (RadioButton)rg.getChildAt(i);
			v.setText(textArr[i]);
		}
		rg.check(checkedId);
	}

	/**
	 * 공급가액, 합계금액을 입력했을 경우 나머지 값 자동 계산
	 * 
	 * @param inputStr 입력된 금액 문자열
	 */
	public void autoCalculateAndUpdate(String inputStr) {

		long inputAmt;

		if (Utility.isEmpty(inputStr)) {
			inputAmt = 0L;
		} else {

			if (Utility.exractNumberFromPriceForm(inputStr).length() > 13) {
				showAlert(getString(R.string.dialog_title), getString(R.string.pub_write_totalamt));
				return;
			}
			inputAmt = Long.valueOf(Utility.exractNumberFromPriceForm(inputStr));
		}

		long tax = 0;

		if (mInputAmtBtn.isSelected()) {
			long charge = inputAmt;
			//세액계산
			if (mTaxType == TaxType.CHARGE) {
				charge = Math.round(inputAmt / 1.1);
				tax = inputAmt - charge;
			}

			mChargeView.setText(Utility.getPriceString(charge, null));
			mTaxView.setText(Utility.getPriceString(tax, null));
			Log.i("SmbActivity", "charge  = " + charge + "\n" +
					"tax  = " + tax + "\n" +
					"total = " + inputAmt);
		} else if (mRegItemBtn.isSelected()) {
			Log.i("SmbActivity", " charge  = " + inputAmt);
			if (mTaxType == TaxType.CHARGE) {
				tax = Double.valueOf(Math.floor(inputAmt / 10)).longValue();
				inputAmt += tax;
			}

			mTaxView.setText(Utility.getPriceString(tax, null));
			mTotalAmtView.setText(Utility.getPriceString(inputAmt, null));
			Log.i("SmbActivity", "tax = " + tax + "\n" + "total  = " + inputAmt);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case Def.REQUEST_CODE_SELECT_ITEM:
				switch (resultCode) {
					case Def.RESULT_CODE_OK:
						// A successful item result switches to item mode first, so
						// initAllInputView keeps the returned list instead of clearing it.
						updateCheckedButtonState(mRegItemBtn, true);

						mItemInfos = (ArrayList<HashMap<String, String>>)data.getSerializableExtra("ItemDatas");
						if (mItemInfos != null) {

							// Clears the fields, then refills the charge from the returned sum and
							// derives tax and total from it. The total and remark are locked
							// because the items define them.
							initAllInputView();

							mlItemChargeAmt = data.getStringExtra("AllItemAmt");
							Log.i("SmbActivity", "공급가액 = " + mlItemChargeAmt);

							mChargeView.setText(Utility.getPriceString(mlItemChargeAmt));
							autoCalculateAndUpdate(mlItemChargeAmt);

							mTotalAmtView.setEnabled(false);
							mItemRemarkView.setEnabled(false);

							setItemName();
							super.onActivityResult(requestCode, resultCode, data);
							
						} else {
							// Without items, the super call is skipped.
							return;
						}
						return;
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * One item shows its own name. More items use a format with the first name and the count of
	 * the others, so three items pass the first name and 2. The field is then locked.
	 */
	public void setItemName() {
		if (mItemInfos != null) {
			String itemName = "";
			int cnt = mItemInfos.size();
			if (cnt == 1) {
				itemName = mItemInfos.get(0).get("ItemName");
			} else if (cnt > 1) {
				itemName = String.format(getString(R.string.pub_write_item_name_form),
						mItemInfos.get(0).get("ItemName"), (cnt - 1));
			}
			mItemNameView.setText(itemName);
			mItemNameView.setEnabled(false);
		}
	}

	/**
	 * Validation runs in makeInvoiceData before the item rows are built. The data array and data
	 * must both be set on the loader before forceLoad starts the request. Single-item rows come
	 * from the on-screen fields when no items are registered.
	 */
	public void saveInvoice() {
		if (getUserInfo() == null || mWriter == null) return;

		SmbData invoiceData = makeInvoiceData();
		if (invoiceData != null) {

			HashMap<String, ArrayList<String>> arrData = new HashMap<String, ArrayList<String>>();
			ArrayList<String> dtiItems;
			if (mItemInfos == null || mItemInfos.size() == 0) {
				dtiItems = makeItemDataFromInvoice(invoiceData);
			} else {
				dtiItems = makeDtiItemData();
			}
			if (dtiItems != null) {
				arrData.put("DtiItem", dtiItems);
				mWriter.setDataArray(arrData);
				mWriter.setData(invoiceData);
			} else {
				return;
			}

			Log.i("SmbActivity", "WRITE_MODE" + invoiceData.get("WriteMode"));

			showProgress();
			mWriter.forceLoad();
		}
	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {
		Loader<SmbData> loader = null;
		if (id == mWriteMode) {
			mWriter = new WriteDataLoadTask(this, mWriteMode);
			loader = mWriter;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {

		finishProgress();
		if (loader == mWriter) {
			mWriter.setLoaderState(20);
			String msg = "";
			if (data != null && !data.isEmpty()) {
				// A non-empty ResultCode other than "30000" is shown as the server's description.
				// Otherwise both DtiIdx and DtiWday must be present; they are stored for
				// goSavedInvoiceView before the success handler runs.
				if (!Utility.isEmpty(data.get("ResultCode")) && !"30000".equals(data.get("ResultCode"))) {
					msg = data.get("ResultDesc");
				} else {
					mDtiId = data.get("DtiIdx");
					mDtiWday = data.get("DtiWday");

					if (Utility.isEmpty(mDtiId) || Utility.isEmpty(mDtiWday)) {
						msg = getString(R.string.common_toast_error_network_write);
					} else {
						onChangeStatusSuccess(data, mWriteMode);
						return;
					}
				}
			} else {
				msg = getString(R.string.common_toast_error_network_write);
			}

			Utility.showToast(this, msg);
		}
	}

	/**
	 * With a response, its description is shown in a fail dialog, and one specific server message
	 * is replaced by a local string. Without a response, failure handling is delegated.
	 */
	public void onWriteFailed(Loader<SmbData> loader, SmbData data) {
		mWriter.setLoaderState(20);
		if (data != null) {
			finishProgress();
			String msg;
			msg = data.get("ResultDesc");

			if (!Utility.isEmpty(msg) && msg.contains("값이 존재하지 않습니다.")) {
				msg = getString(R.string.message_illigal_invoice);
			}
			showFailDialog(msg);
		} else {
			onChangeStatusFailed(data, mWriteMode);
		}
	}

	@Override
	public void onLoaderReset(Loader<SmbData> loader) {

	}

	@Override
	public void onConfirmClicked() {
		goSavedInvoiceView();

	}

	/**
	 * Opens the invoice view for the saved invoice with the sales or purchase list type matching
	 * the issue side. When the ids are missing or the side is neither "AR" nor "AP", it falls back
	 * to the main screen. The current activity is finished either way.
	 */
	public void goSavedInvoiceView() {
		Intent i = null;
		if (!Utility.isEmpty(mDtiId) && !Utility.isEmpty(mDtiWday)) {
			i = getRestartActivityTask(InvoiceViewActivity.class);

			if ("AR".equals(mIssueMode)) { //매출목록화면
				i.putExtra("ListDataType", Def.LIST_DATA_TYPE_SALES);
				i.putExtra("IsArAp", "AR");
			} else if ("AP".equals(mIssueMode)) { //매입목록 화면
				i.putExtra("ListDataType", Def.LIST_DATA_TYPE_PURCHASE);
				i.putExtra("IsArAp", "AP");
			} else {
				i = null;
			}
		}

		if (i == null) {
			i = new Intent(this, MainActivity.class);
			i.putExtra("needFinishByBackKey", "Y");
		} else {
			i.setAction("android.intent.action.PUBLISH");
			i.putExtra("dtiidx", mDtiId);
			i.putExtra("dtiwday", mDtiWday);
			i.putExtra("DttYN", "N");
			i.putExtra("AmendDtiYN", "N");
		}

		startActivity(i);
		finish();
	}

	/**
	 * Any failing validation step returns null, and saveInvoice then sends nothing. Supplier and
	 * buyer maps are merged last, so their keys override earlier entries with the same name.
	 * Missing buyer business type and class are sent as a single space.
	 */
	public SmbData makeInvoiceData() {
		SmbData sendData;

		String[] totalValues = validTotalAmt();
		if (totalValues == null) {
			return null;
		}

		HashMap<String, String> ditData = getDtiData();
		if (ditData == null) {
			return null;
		}

		HashMap<String, String> descData = getInvDescToMap();
		if (descData == null) {
			return null;
		}

		sendData = new SmbData(this);
		sendData.putAll(ditData);
		sendData.putAll(descData);


		Log.i("SmbActivity", "====================== totalViewIds ======================");
		int cnt = totalViewIds.length;
		for (int i = 0; i < cnt; i++) {
			String key = PUB_AMT_DATA_KEYS[i];
			String value = totalValues[i];
			sendData.put(key, value);
			Log.i("SmbActivity", key + ":" + value + "\n");
		}

		sendData.put("Mode", mMode);
		// The purchase side ("AP") sends direction "R"; every other side sends "F".
		sendData.put("Direction", "AP".equals(mIssueMode) ? "R" : "F");

		String idx = "";
		String wday = "";
		// Only edit mode sends the original index and write day from the intent, along with an
		// empty WriteMode; new invoices send empty strings.
		if ("EDIT".equals(mMode)) {
			Intent intent = getIntent();
			idx = intent.getStringExtra("DtiIdx");
			wday = intent.getStringExtra("OldDtiWday");

			sendData.put("WriteMode", "");
		}

		sendData.put("DtiIdx", idx);
		sendData.put("OldDtiWday", wday);
		sendData.put("OriIssueID", "");
		sendData.put("InputType", mRegItemBtn.isSelected() ? "C" : "T");

		
		@SuppressWarnings("unchecked")
		HashMap<String, String> supInfo = (HashMap<String, String>)getIntent().getSerializableExtra("SupplierDatas");
		sendData.putAll(supInfo);
		
		@SuppressWarnings("unchecked")
		HashMap<String, String> byrInfo = (HashMap<String, String>)getIntent().getSerializableExtra("BuyerDatas");
		sendData.putAll(byrInfo);
		
		if(!sendData.containsKey("ByrBusinessType")){
			sendData.put("ByrBusinessType", " ");
		}	
		if(!sendData.containsKey("ByrBusinessClass")){
			sendData.put("ByrBusinessClass", " ");	
		}
		
		Log.i("SmbActivity", "====================== save data ======================");

		return sendData;
	}

	/**
	 * Builds the single item row used when no items are registered. The columns are month, day,
	 * name, three empty columns (spec, quantity, unit price), charge, tax and remark, joined by
	 * SEPARATER. The month and day are the second and third hyphen-separated parts of DtiWday. Any
	 * failed check returns null.
	 */
	public ArrayList<String> makeItemDataFromInvoice(SmbData invoiceData) {
		ArrayList<String> dtiItemArray = null;
		String name = mItemNameView.getText().toString();
		if (Utility.checkValidationOfInput(this, name, Def.MAX_LENGTH_ITEM_NAME, R.string.view_detail_item)) {

			String remark = mItemRemarkView.getText().toString();
			if (Utility.checkValidationOfInput(this, remark, Def.MAX_LENGTH_ITEM_REMARK, R.string.view_detail_comment)) {

				String chargeAmt = invoiceData.get("ChargeAmount");
				if(!Utility.checkValidLegnthForAmt(chargeAmt)){
					Utility.showToast(this, String.format(getString(R.string.buyer_info_illegal_length), getString(R.string.view_detail_charge_amt)+"13"));
				}else{
					String[] dataInfos = invoiceData.get("DtiWday").split("-");

					StringBuilder sb = new StringBuilder(dataInfos[1]); // 거래일자 월
					appendSeparaterToString(sb, dataInfos[2]); // 거래일자 일
					appendSeparaterToString(sb, name); // 품목명
					appendSeparater(sb); // 규격
					appendSeparater(sb); // 수량
					appendSeparater(sb); // 단가
					appendSeparaterToString(sb, chargeAmt); // 공급가액
					appendSeparaterToString(sb, invoiceData.get("TotalTaxAmount")); // 세금
					appendSeparaterToString(sb, remark); // 비고

					dtiItemArray = new ArrayList<String>();
					dtiItemArray.add(sb.toString());
				}
			}
		}
		return dtiItemArray;
	}

	/**
	 * Builds one row per registered item in the column order of Def.KEYS_LATEST_ITEM_FOR_EXTRA.
	 * The first key is a hyphenated date split into month and day columns, and an empty date gives
	 * two empty columns.
	 */
	public ArrayList<String> makeDtiItemData() {
		ArrayList<String> dtiItemArray;
		if (mItemInfos == null || mItemInfos.size() == 0) {
			dtiItemArray = null;
		} else {
			dtiItemArray = new ArrayList<String>();

			StringBuilder sb;
			String value;
			String[] dataInfos;
			for (HashMap<String, String> itemInfo : mItemInfos) {
                 sb = null;
				for (int i = 0, length = Def.KEYS_LATEST_ITEM_FOR_EXTRA.length; i < length; i++) {
					value = itemInfo.get(Def.KEYS_LATEST_ITEM_FOR_EXTRA[i]);

					if (i == 0) {
						dataInfos = Utility.isEmpty(value) ? new String[] { "", "", "" } : value.split("-");
						sb = new StringBuilder(dataInfos[1]);
						appendSeparaterToString(sb, dataInfos[2]);
					} else {
						appendSeparaterToString(sb, value);
					}
				}
				Log.i("SmbActivity", "품목  " + sb.toString());
				dtiItemArray.add(sb.toString());
			}
		}
		return dtiItemArray;
	}

	public void appendSeparater(StringBuilder sb) {
		sb.append(SEPARATER);
	}


	public void appendSeparaterToString(StringBuilder sb, String text) {
		sb.append(SEPARATER).append((text));
	}

	/**
	 * Reads the seven amount views as digit strings in the order of totalViewIds. Charge and total
	 * must be non-empty and non-zero, and tax must be present for the taxable type. Total must
	 * equal charge plus tax, or charge alone for other types. With items, the charge must equal
	 * mlItemChargeAmt. Payments must be all empty or zero, or sum to the total: charge 10000 and
	 * tax 1000 with cash 5000 and credit 6000 passes.
	 */
	public String[] validTotalAmt() {
		int cnt = totalViewIds.length;
		//0:현금 , 1:수표 , 2:어음, 3:외상미수금 ,
		//4:ChargeAmount, 5:TotalTaxAmount, 6:TotalAmount

		String[] totalValues = new String[cnt];

		int i;
		//먼저 모든 id의 값을 원 , 쉼표 제거해자
		for (i = 0; i < cnt; i++) {
			totalValues[i] = Utility.exractNumberFromPriceForm(getPubDataById(totalViewIds[i]));

			//4:ChargeAmount, 6:TotalAmount
			//세액이 있을때만 tax 값 추가
			if (i == 4 || i == 6 || (mTaxType == TaxType.CHARGE && i == 5)) { // 공급가액, 합계금액

				if (i == 5) {
					if (Utility.isEmpty(totalValues[i])) {// 세액
						Utility.showToast(
								mContext, //
								getString(R.string.pub_write_illigal_amt));
						return null;
					}
				} else if (Utility.isEmpty(totalValues[i]) || "0".equals(totalValues[i])) {
					Utility.showToast(
							mContext, //
							getString(R.string.pub_write_illigal_amt));
					return null;
				}
			}

		}

		//합계는 합계대로 나와야 함
		double chargeAmt = Double.valueOf(totalValues[4]);
		double totalAmt = Double.valueOf(totalValues[6]);
		double taxAmt = Double.valueOf(totalValues[5]);
		Double.valueOf(Math.floor(taxAmt / 10));

		if ((mTaxType == TaxType.CHARGE && totalAmt != chargeAmt + taxAmt) || //
				(mTaxType != TaxType.CHARGE && totalAmt != chargeAmt) //		
		) {
			Utility.showToast(
					mContext, //
					getString(R.string.pub_write_illigal_amt));
			return null;
		}

		if (!Utility.isEmpty(mItemInfos)) {
			if (!totalValues[4].equals(mlItemChargeAmt)) {
				Utility.showToast(
						mContext, //
						getString(R.string.pub_write_illigal_item_charge));
				return null;
			}
		}

		//현금,수표,어음, 외상합계금과 총합금을 비교 
		double paymentTotal = 0;
		for (i = 0; i < 4; i++) {
			paymentTotal += Utility.isEmpty(totalValues[i]) ? 0 : Double.valueOf(totalValues[i]);
		}

		// No payment breakdown at all is accepted without comparison.
		if (paymentTotal == 0) { //모두 0일때
			return totalValues;
		}

		if (paymentTotal != totalAmt) {
			Utility.showToast(
					mContext, //
					getString(R.string.pub_write_paymet_illigal));
			return null;
		}

		return totalValues;
	}

	/**
	 * Returns null when there is no signed-in user or the sequence number fails the length check;
	 * checkValidationOfInput is passed the activity and a label string, so it can report the
	 * failure itself.
	 */
	public HashMap<String, String> getDtiData() {
		HashMap<String, String> ivcInfo = null;

		SignInHelper.UserInfo user = getUserInfo();
		if (user != null) {

			String secNo = getSeqNo();
			if (Utility.checkValidationOfInput(this, secNo, Def.MAX_LENGTH_DTI_SEQ, R.string.view_detail_seq_no)) {

				ivcInfo = new HashMap<String, String>();
				ivcInfo.put("LoginMemNo", user.getMemNO());
				ivcInfo.put("LoginComRegNo", user.getComRegNO());

				ivcInfo.put("DtiType", getInvDtiType());
				ivcInfo.put("DtiWday", getPubDataById(R.id.item_detail_date));
				ivcInfo.put("TaxDemand", getInvTaxDemand());
				ivcInfo.put("SequenceIdentifier", secNo);
				ivcInfo.put("SecWebCode", getSecCode());
				ivcInfo.put("OriIssueID", ""); //원본 승인번호
				ivcInfo.put("AmendmentStatusCode", ""); //수정 사유코드
				ivcInfo.put("SMS", "N"); //SMS서비스 유무
				ivcInfo.put("Fax", "N"); //팩스 서비스 유무
				ivcInfo.put("FaxNo1", ""); //팩스번호1
				ivcInfo.put("FaxNo2", ""); //팩스번호2
				ivcInfo.put("FaxNo3", ""); //팩스번호3

			}
		}

		return ivcInfo;
	}

	/**
	 * Inverse of getIdByDtiType: rb2 maps to "P", rb3 to "F", and rb1 or any other id to "T".
	 */
	public String getInvDtiType() {
		String s;
		switch (mTaxType) {
			case TaxType.ZERO:
				s = "P";
				break;
			case TaxType.FREE:
				s = "F";
				break;
			case TaxType.CHARGE:
			default:
				s = "T";
				break;
		}
		return s;
	}

	public int getIdByDtiType(String type) {
		int i;
		switch (type) {
			case "P":
				i = R.id.rb2;
				break;
			case "F":
				i = R.id.rb3;
				break;
			case "T":
			default:
				i = R.id.rb1;
				break;
		}
		return i;
	}

	/**
	 * The RECP button (rb1) gives "1" and the BILL button (rb2) gives "18", matching the restore
	 * logic in setPublishLayout; no checked button gives an empty string.
	 */
	public String getInvTaxDemand() {
		int id = ((RadioGroup)mPublishLayout.findViewById(R.id.radio_tax_demand)).getCheckedRadioButtonId();

		String s;
		switch (id) {
			case R.id.rb1:
				s = "1";
				break;
			case R.id.rb2:
				s = "18";
				break;
			default:
				s = "";
				break;
		}
		return s;
	}

	/**
	 * 금액 관련한 뷰에서 데이터를 뽑아낸다 , 원 , , 제거
	 * 
	 * @param resId 뷰 아이디
	 * @return 금액 follow 값
	 */
	public String getPubAmtDataById(int resId) {
		// Strips the won unit, commas and spaces, so for example "1,000원" becomes "1000".
		return getPubDataById(resId).replace("원", "").replace(",", "").replace(" ", "");
	}

	/**
	 * 발행정보에서 데이터를 뽑아낸다.
	 * 
	 * @param resId 뷰 아이디
	 * @return 뷰의 텍스트, TextView가 아니면 빈 문자열
	 */
	public String getPubDataById(int resId) {
		View v = mPublishLayout.findViewById(resId);
		return (v instanceof TextView) ? ((TextView)v).getText().toString() : "";
	}

	public String getSeqNo() { // 순번
		return ((TextView)findViewById(R.id.invoice_info).findViewById(R.id.item_seq_no)).getText().toString();
	}

	/**
	 * Maps the displayed system name back to its code through mSecMap. The "no selection" label is
	 * not a key, so it yields an empty string, as does a hidden chooser.
	 */
	public String getSecCode() {
		String s;
		View layout = findViewById(R.id.layout_related_system);
		if (layout.getVisibility() == View.VISIBLE) {
			String key = ((TextView)layout.findViewById(R.id.item_related_system)).getText().toString();
			s = mSecMap.get(key);
			if (s != null) return s;
		}

		return "";
	}

	/**
	 * Packs non-empty remarks into consecutive keys, skipping blank rows, then pads up to
	 * MAX_COUNT_REMARK_VIEW keys with empty strings. For example, an empty first row and "abc" in
	 * the second give DescText1 "abc", DescText2 "" and DescText3 "". A remark that fails the
	 * length check makes the whole result null.
	 */
	public HashMap<String, String> getInvDescToMap() {
		Log.i("SmbActivity", "getInvDescToMap");
		HashMap<String, String> map = new HashMap<String, String>();
		int cnt = mRemarkLayout.getChildCount();

		int value_cnt = 0;
		for (int i = 0; i < MAX_COUNT_REMARK_VIEW; i++) {
			String key = String.format("DescText%d", (i + 1));
			if (i < cnt) {

				EditText et = (EditText)(mRemarkLayout.getChildAt(i).findViewById(R.id.myedit));
				String remark = et.getText().toString();

				if (Utility.checkValidationOfInput(this, remark, Def.MAX_LENGTH_DTI_REMARK, R.string.view_detail_comment)) {
					if (!TextUtils.isEmpty(remark)) {
						String c_key = String.format("DescText%d", (value_cnt + 1));
						map.put(c_key, remark);
						value_cnt++;
					}
				} else {
					return null;
				}
			}
		}

		if (value_cnt < MAX_COUNT_REMARK_VIEW) {
			do {
				if (map.size() >= MAX_COUNT_REMARK_VIEW) break;
				String key = String.format("DescText%d", (map.size() + 1));
				map.put(key, "");
			} while (map.size() != MAX_COUNT_REMARK_VIEW);
		}
		return map;
	}

}
