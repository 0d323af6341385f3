/*
 * Edits a list of invoice line items, one form row per item, and returns the validated rows to the
 * caller. The starting rows come from the "ItemDatas" intent extra, or a single blank row if that
 * list is empty. Focus changes on quantity and unit price recompute each row's charge and tax and
 * the totals summary. A row's product button opens a list screen, and the selected product is
 * copied into that row. OK runs returnItemInfo, which checks every row and the totals before
 * returning them. mPriceItemInfos and the children of mItemLayout are kept in the same order.
 */
package bon.smb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.custom.ClickableIconTexView;
import bon.smb.custom.MyEditText;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateItemInfoActivity extends SmbActivity implements View.OnClickListener, View.OnFocusChangeListener{
	/**
	 * Items passed in by the caller, used only to prefill rows in onCreate.
	 */
	public ArrayList<HashMap<String, String>> mItems;
	public TextView mTotalChargeView, mTotalTaxView, mTotalAmountView;
	public LinearLayout mItemLayout;
	public LinearLayout.LayoutParams mItemLp;
	/**
	 * One entry per visible row, at the same index as the row's view in mItemLayout;
	 * deleteItemForm relies on this when it removes both by index.
	 */
	public ArrayList<ItemPriceInfo> mPriceItemInfos;
	/**
	 * Row whose product button was tapped last; -1 means no product selection is pending.
	 */
	public int mSelectedIndex = -1;
	/**
	 * "T" computes tax as a tenth of the charge and "F" uses the tax-free layout; any other value
	 * leaves tax uncalculated.
	 */
	public String mTaxType = "T";
	
	/**
	 * Matches Def.KEYS_LATEST_ITEM_FOR_EXTRA by position, so entry i is the view for key i. Index
	 * 0 (date) is read separately in returnItemInfo.
	 */
	private static final int[] itemViewIds ={
		R.id.item_detail_date
	      ,R.id.item_detail_name
	      ,R.id.item_detail_size
	      ,R.id.item_detail_qty
	      ,R.id.item_detail_uprice
	      ,R.id.item_detail_amt
	      ,R.id.item_detail_tax
	      ,R.id.item_detail_remark
	};
	
	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_pub_write_item_info));
		mACB.initButtonLeft(R.drawable.selector_ico_header_close);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A null "ItemTaxType" extra matches neither "T" nor "F", so rows are laid out as taxed
		// but tax is never calculated.
		super.onCreate(savedInstanceState, R.layout.activity_create_item_info);
		mItems = (ArrayList<HashMap<String, String>>)getIntent().getSerializableExtra("ItemDatas");
		mTaxType = getIntent().getStringExtra("ItemTaxType");
		mItemLayout = (LinearLayout)findViewById(R.id.items);
		mPriceItemInfos = new ArrayList<CreateItemInfoActivity.ItemPriceInfo>();
		RelativeLayout summary = (RelativeLayout)findViewById(R.id.item_summary);
		mTotalChargeView = (TextView)summary.findViewById(R.id.item_detail_charge);
		mTotalTaxView = (TextView)summary.findViewById(R.id.item_detail_tax);
		mTotalAmountView = (TextView)summary.findViewById(R.id.item_detail_amt);
		if("F".equals(mTaxType)){
			summary.findViewById(R.id.tax_layout).setVisibility(View.GONE);
		}
		// Shared by every inflated row, with a bottom margin that separates rows.
		mItemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mItemLp.setMargins(0, 0, 0, Utility.getDimen(this, R.dimen.view_invoice_between));
		if(mItems != null && mItems.size() > 0){
			for(HashMap<String, String> item: mItems){
				addItemForm(item);
			}
		}else{
			addItemForm();
		}
		setButtons();
	}
	
	/**
	 * Wires the add-row button, which allows at most four rows, and the bottom OK/cancel pair.
	 */
	public void setButtons(){
		RelativeLayout btn = (RelativeLayout)findViewById(R.id.btn_add_item);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Four rows is also what keeps the tag scheme in addItemForm working, since row
				// indexes must stay below 10.
				if(mPriceItemInfos.size() >= 4){
					Utility.showToast(mContext, getString(R.string.dialog_message_item_limit));
				}else{
					addItemForm();
				}
			}
		});
		setActivityBottomButton(R.string.dialog_btn_ok, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				returnItemInfo();
			}
		}, R.string.dialog_btn_cancel, null);
	}
	
	/**
	 * Reads every row back from its views and builds one map per row. The first invalid value
	 * shows a toast and returns without finishing. On success, the rows and the summary total go
	 * back to the caller as RESULT_CODE_OK.
	 */
	public void returnItemInfo(){
		int cnt = mPriceItemInfos.size();
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String,String>>();
		double totalCharge = 0;
		try {
			for(int i = 0; i < cnt; i++){
				View v = mPriceItemInfos.get(i).itemView;
				SmbData item = new SmbData(this);;

				// The date text is looked up inside the row's calendar container, not by the key
				// loop, which starts at index 1.
				String date = getValueFromView(v.findViewById(R.id.write_item_calendar), R.id.item_detail_date);
				item.put("ItemMD", date);
				Amount amt = new Amount();
				String key, value;
				boolean isValid;
				int length = itemViewIds.length;
				String VaildName = "";
				for(int j =1;j<length; j++){
					isValid = true;
					key = Def.KEYS_LATEST_ITEM_FOR_EXTRA[j];
					value = getValueFromView(v, itemViewIds[j]);
				// Which checks run depends on the key order in Def.KEYS_LATEST_ITEM_FOR_EXTRA.
				// isValid is reset for each key, so a failure only counts for the key that caused
				// it.
				switch(key){
					case "ItemName":
						if(!Utility.checkValidationOfInput(this, value, Def.MAX_LENGTH_ITEM_NAME, R.string.view_detail_item)) return;
						break;
					case "ItemSize":
						if(!Utility.checkValidationOfInput(this, value, Def.MAX_LENGTH_ITEM_SIZE, R.string.view_detail_size)) return;
						break;
					case "ItemRemark":
						if(!Utility.checkValidationOfInput(this, value, Def.MAX_LENGTH_ITEM_REMARK, R.string.view_detail_comment)) return;
						break;
					case "ItemQty":
						// An empty quantity sets a field name, so the toast names the field. A
						// zero quantity leaves VaildName empty and falls back to the generic row
						// message.
						value = Utility.exractNumberFromPriceForm(value);
						if(TextUtils.isEmpty(value)){
							VaildName = getString(R.string.view_detail_count);
							isValid = false;
						}else{
							amt.quantity = Double.valueOf(value);
							if(amt.quantity == 0) isValid = false;
						}
						break;
					case "UnitPrice":
						value = Utility.exractNumberFromPriceForm(value);
						if(TextUtils.isEmpty(value)){
							VaildName = getString(R.string.view_detail_unit_price);
							isValid = false;
						}else{
							amt.unitPrice = Double.valueOf(value);
							if(amt.unitPrice == 0) isValid = false;
						}
						break;
					case "ItemAmt":
						value = Utility.exractNumberFromPriceForm(value);
						// No empty check here: an empty or non-numeric amount makes Double.valueOf
						// throw NumberFormatException, which the outer catch reports.
						amt.charge = Double.valueOf(value);
						if(amt.charge == 0) isValid = false;
						if(isValid){
							if(!Utility.checkValidLegnthForAmt(amt.charge)) {
								Utility.showToast(this, String.format(getString(R.string.buyer_info_illegal_length), getString(R.string.view_detail_charge_amt)+"13"));
								return;
							}
							// Only charges that pass the zero and length checks count toward the
							// total that is compared with the summary.
							totalCharge += amt.charge;
						}
						break;
					case "ItemTax":
						value = Utility.exractNumberFromPriceForm(value);
						amt.tax = Double.valueOf(value);
						break;
				}
					if(!isValid){
						if(VaildName.equals("")) Utility.showToast(this,String.format(getString(R.string.item_write_illigal_amt_data), i+1));
						else Utility.showToast(this,String.format(getString(R.string.item_write_illigal_amt_data_case), ""+(i+1),VaildName));
						return;
					}
					// Numeric keys are stored as the extracted number text, not the formatted text
					// the user sees.
					item.put(key, value);
					Log.i("SmbActivity", key+":"+value+"\n");
				}
				// The charge must equal the quantity times the unit price, rounded down. For
				// example, qty 3 and price 1250 require 3750; with "T", the tax must then be
				// floor(3750/10) = 375.
				if (amt.charge == Math.floor(amt.quantity*amt.unitPrice)) {
				if("T".equals(mTaxType)){
					if(amt.tax != Math.floor(amt.charge/10)){
						Utility.showToast(this,String.format(getString(R.string.item_write_illigal_amt_data), i+1));
						return;
					}
				}
				items.add(item);
				} else {
				Utility.showToast(this,String.format(getString(R.string.item_write_illigal_amt_data), i+1));
				return;
				}
			}
			// The summary comes from the stored row amounts via updateSummary, while totalCharge
			// sums each row's charge text. They differ when a charge field's text no longer
			// matches its stored amount.
			if(totalCharge != Double.valueOf(exractNumberFromPriceView(mTotalChargeView))){
				Utility.showToast(this, getString(R.string.item_write_illigal_total_charge));
				return;
			}
			// This uses the same ceiling that onFocusChange enforces per row, applied here to the
			// sum of all rows.
			if(9.999999999999E12 < Double.valueOf(exractNumberFromPriceView(mTotalChargeView))){
				Utility.showToast(this, getString(R.string.pub_write_totalamt));
				return;
			}
		}catch(NumberFormatException ne){
			Utility.showToast(this,getString(R.string.item_write_illigal_number_format));
			ne.printStackTrace();
			return;
		}catch (Exception e) {
			Utility.showToast(this, e.getMessage());
			return;
		}
		// "AllItemAmt" is the summary charge total as extracted number text, not the formatted
		// display string.
		Intent intent=new Intent();
		intent.putExtra("ItemDatas", items);
		intent.putExtra("AllItemAmt", exractNumberFromPriceView(mTotalChargeView));
		setResult(Def.RESULT_CODE_OK, intent);
		finish();
	}
	
	public String exractNumberFromPriceView(TextView v){
		return Utility.exractNumberFromPriceForm(v.getText().toString());
	}
	
	/**
	 * Assumes the id exists under parent and is a TextView; otherwise this throws, and
	 * returnItemInfo's generic catch reports it.
	 */
	public String getValueFromView(View parent, int viewId){
		return ((TextView)parent.findViewById(viewId)).getText().toString();
	}
	
	public void onCalendarClick(View v){
		Utility.showDatePickerDialog(v, this);
	}
	
	public void addItemForm() {
		addItemForm((HashMap<String, String>)null);
	}
	
	/**
	 * Inflates one row, binds its views, tags its controls with the row index, and optionally
	 * fills it from data. It then appends the row to both mPriceItemInfos and mItemLayout, so
	 * their indexes stay aligned.
	 */
	public void addItemForm(HashMap<String, String> data){
		int layoutId = R.layout.write_item_detail;
		if("F".equals(mTaxType)){
			layoutId = R.layout.write_item_detail_tax_free;
		}
		GridLayout item = (GridLayout)getInflater().inflate(layoutId, null);
		
		item.setLayoutParams(mItemLp);
		ItemPriceInfo info = new ItemPriceInfo(item);
		((MyEditText)item.findViewById(R.id.item_detail_name)).setLimitByte(Def.MAX_LENGTH_ITEM_NAME);
		((MyEditText)item.findViewById(R.id.item_detail_size)).setLimitByte(Def.MAX_LENGTH_ITEM_SIZE);
		((MyEditText)item.findViewById(R.id.item_detail_remark)).setLimitByte(Def.MAX_LENGTH_ITEM_REMARK);
		// The new row's index is the current count, because it is appended at the end.
		int index = mPriceItemInfos.size();
		ClickableIconTexView titleView = (ClickableIconTexView)item.findViewById(R.id.item_detail_no);
		titleView.setTag(index);
		titleView.setText(String.format(getString(R.string.view_detail_item_title), index+1));
		titleView.setIcon(R.drawable.selector_ico_del);
		titleView.registListener(new ClickableIconTexView.IconTochListener() {
			
			@Override
			public void OnIconToched(View v) {
				deleteItemForm((Integer)v.getTag());
			}
		});
		TextView dateView = (TextView)item.findViewById(R.id.item_detail_date);
		// Quantity tags hold the row index and unit price tags hold index + 10. onFocusChange
		// decodes this: tag 12 means row 2 (12 % 10), unit price (12 / 10 = 1).
		info.qtyView.setTag(index);
		info.qtyView.setOnFocusChangeListener(this);
		info.upriceView.setTag(index + 10);
		info.upriceView.setOnFocusChangeListener(this);
		
		TextView btnItemInfo = (TextView)item.findViewById(R.id.btn_item_list);
		btnItemInfo.setTag(index);
		btnItemInfo.setOnClickListener(this);
		// Prefill covers every key, including the date at index 0. Numeric values are formatted
		// for display and also parsed into amt, defaulting to 0, so the summary reflects them at
		// once.
		if(data != null){
			String key, value;
			int cnt = itemViewIds.length;
			for(int i =0; i < cnt; i++){
				key = Def.KEYS_LATEST_ITEM_FOR_EXTRA[i];
				value = data.get(key);
				switch(key){
					case "ItemQty":
						value = Utility.getFomatedNumber(value);
						info.amt.quantity = Utility.getDoubleWithDefaultNumber(value, 0);
						break;
					case "UnitPrice":
						value = Utility.getFomatedNumber(value);
						info.amt.unitPrice = Utility.getDoubleWithDefaultNumber(value, 0);
						break;
					case "ItemAmt":
						value = Utility.getFomatedNumber(value);
						info.amt.charge = Utility.getDoubleWithDefaultNumber(value, 0);
						break;
					case "ItemTax":
						value = Utility.getFomatedNumber(value);
						info.amt.tax = Utility.getDoubleWithDefaultNumber(value, 0);
						break;
				}
				((TextView)item.findViewById(itemViewIds[i])).setText(value);
			}
		}else{
			// A blank row starts with today's date.
			dateView.setText(Utility.getToDay());
		}
		mPriceItemInfos.add(info);
		mItemLayout.addView(item);
		updateSummary();
		// Only a new blank row takes focus, so loading several saved rows does not move the
		// cursor.
		if(data == null){
			item.findViewById(R.id.item_detail_name).requestFocus();
		}
	}
	
	/**
	 * Removes the view and its info at the same index, then renumbers every row after it. Without
	 * renumbering, their tags would point past the shrunken list.
	 */
	public void deleteItemForm(int index){
		mItemLayout.removeViewAt(index);
		mPriceItemInfos.remove(index);
		resetItemTitleView(index);
		updateSummary();
	}
	
	/**
	 * Also updates the titles, so the labels stay 1-based and contiguous after a deletion.
	 */
	public void resetItemTitleView(int mDeletedIndex) {
		int cnt = mItemLayout.getChildCount();
		for(int i = mDeletedIndex; i < cnt; i++){
			ClickableIconTexView titleview = (ClickableIconTexView)((GridLayout)mItemLayout.getChildAt(i)).findViewById(R.id.item_detail_no);
			titleview.setTag(i);
			titleview.setText(String.format(getString(R.string.view_detail_item_title), i+1));
			// keep the index tags of the shifted rows in step with their new position
			ItemPriceInfo info = mPriceItemInfos.get(i);
			info.qtyView.setTag(i);
			info.upriceView.setTag(i + 10);
			info.itemView.findViewById(R.id.btn_item_list).setTag(i);
		}
	}


	/**
	 * Fills a row from a product picked in the list screen: name, size, quantity and unit price.
	 * Date and remark are left unchanged.
	 */
	public void setItemData(HashMap<String, String> data, int index){
		ItemPriceInfo info = mPriceItemInfos.get(index);
		View itemView = info.itemView;
		String name = data.get("ItemName");
		setTextSafely(name, itemView, R.id.item_detail_name);
		String unit = data.get("ItemSize");
		setTextSafely(unit, itemView, R.id.item_detail_size);
		String qty = data.get("ItemQty");
		setTextSafely(Utility.getFomatedNumber(qty), info.qtyView);
		String amt = data.get("UnitPrice");
		setTextSafely(Utility.getFomatedNumber(amt), info.upriceView);

		// Passes the raw strings rather than the formatted text, so parsing does not depend on the
		// display format.
		autoCalculateAndUpdate(info, qty, amt);
	}
	
	/**
	 * Stops early, leaving charge, tax and summary unchanged, when quantity or unit price parses
	 * to 0 or is missing. The quantity is still stored even when the price check then stops.
	 */
	public void autoCalculateAndUpdate(ItemPriceInfo info, String qty, String amt){
			info.amt.quantity = Utility.getDoubleWithDefaultNumber(qty, 0);
			if(info.amt.quantity == 0) return;
			info.amt.unitPrice = Utility.getDoubleWithDefaultNumber(amt, 0);
			if(info.amt.unitPrice == 0) return;
		autoCalculateAndUpdate(info, info.amt.quantity, info.amt.unitPrice);

	}
	/**
	 * Charge is rounded down, e.g. 2.5 × 333 = 832.5 becomes 832, and with "T" the tax is
	 * floor(832/10) = 83. The tax view is rewritten in every case, so without "T" it shows the
	 * stored tax.
	 */
	public void autoCalculateAndUpdate(ItemPriceInfo info, double quantity, double amount){
		info.amt.charge = Math.floor(quantity * amount);
		info.chargeView.setText(Utility.getFomatedNumber(info.amt.charge));
		if("T".equals(mTaxType)) info.amt.tax = Math.floor((info.amt.charge)/10);
		info.taxView.setText(Utility.getFomatedNumber(info.amt.tax));
		updateSummary();
	}
	
	/**
	 * Recomputes all three totals from the stored amounts rather than the view text. The grand
	 * total is charge plus tax.
	 */
	public void updateSummary(){
		double totalCharge=0, totalTax=0;
		for(ItemPriceInfo info:mPriceItemInfos){
			totalCharge += info.amt.charge;
			totalTax += info.amt.tax;
		}
		mTotalChargeView.setText(Utility.getPriceString(totalCharge, null));
		mTotalTaxView.setText(Utility.getPriceString(totalTax, null));
		mTotalAmountView.setText(Utility.getPriceString(totalCharge+totalTax, null));
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			EditText et = (EditText)v;
			String str = et.getText().toString();
			double input;
			if(Utility.isEmpty(str)){
				input = 0;
			}else{
				input = Double.valueOf(Utility.exractNumberFromPriceForm(str));
			}
			// Decodes the tag set in addItemForm or resetItemTitleView into a row and a field.
			int tag = (Integer)v.getTag();
			ItemPriceInfo info = mPriceItemInfos.get(tag%10);
			if(tag / 10 == 0){
				// qty
				if(info.amt.quantity == input) return;
				else info.amt.quantity = input;
			}else{
				// unit price
				if(info.amt.unitPrice == input) return;
				else info.amt.unitPrice = input;
			}
			// When the product is over the ceiling, only an alert is shown. The new input stays
			// stored, but charge and tax keep their previous values.
			if(Math.floor(info.amt.quantity*info.amt.unitPrice) > 9.999999999999E12) {
				showAlert(getString(R.string.dialog_title), getString(R.string.pub_write_totalamt));
			} else {
				autoCalculateAndUpdate(info, info.amt.quantity, info.amt.unitPrice);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(mContext, latestItemListActivity.class);
		i.setAction(Def.ACTION_MODE_LIST);
		mSelectedIndex = (Integer)v.getTag();
		startActivityForResult(i, Def.REQUEST_CODE_SELECT_ITEM);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
			case Def.REQUEST_CODE_SELECT_ITEM:
				switch(resultCode){
					case Def.RESULT_CODE_OK:
						setItemData((HashMap<String, String>)data.getSerializableExtra("selectedItem"), mSelectedIndex);
						break;
				}
				mSelectedIndex = -1;
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private
	class ItemPriceInfo{
		public View itemView;
		public TextView qtyView;
		public TextView upriceView;
		public TextView chargeView;
		public TextView taxView;
		public Amount amt;
		public ItemPriceInfo(View v) {
			itemView = v;
			qtyView = (TextView)itemView.findViewById(R.id.item_detail_qty);
			upriceView = (TextView)itemView.findViewById(R.id.item_detail_uprice);
			chargeView = (TextView)itemView.findViewById(R.id.item_detail_amt);
			taxView = (TextView)itemView.findViewById(R.id.item_detail_tax);
			amt = new Amount();
		}
	}
	
	/**
	 * Stored numbers of one row. Every field starts at 0.0, so a blank row adds nothing to the
	 * totals.
	 */
	private
	class Amount {
		public Double quantity = 0.0;
		public Double unitPrice = 0.0;
		public Double charge = 0.0;
		public Double tax = 0.0;
	}
}
