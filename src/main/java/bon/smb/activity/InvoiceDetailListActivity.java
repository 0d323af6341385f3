/*
 * Shows one invoice's detail as a header block of summary fields, a list of line items, and a
 * footer with totals and a demand category. onCreate reads the invoice index and weekday from the
 * intent, and onCreateLoader hands them to the loader. onLoadFinished splits the result: the first
 * row feeds setHeaderView, the next feeds setFooterView, and the rest go to the adapter.
 * setHeaderView stores the DtiType that the adapter reads to hide or zero the tax column. The
 * header, footer and their containers are reused on later loads and updated in place.
 */
package bon.smb.activity;

import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbListActivity;
import bon.smb.data.SmbData;
import bon.smb.network.ListDataLoadTask;
import bon.smb.util.Utility;

import java.util.ArrayList;

public class InvoiceDetailListActivity extends SmbListActivity {
	public static final String Tag = "DetailItemListActivity";

	public String mDtiidx;
	public String mDtiwday;
	/**
	 * Set only in setHeaderView, from the header row's "DtiType", and null until then. "F" hides
	 * the tax fields and "P" shows tax as 0, both in the header and in every item row.
	 */
	public String mDtiType;
	
	/**
	 * Chooses the _ar background drawables in setHeaderView when true and the _ap ones otherwise.
	 */
	boolean mIsAr = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mIntent = getIntent();
		mListMode = Def.LIST_DATA_TYPE_DETAIL_INV;

		mDtiidx = mIntent.getStringExtra("dtiidx");
		mDtiwday = mIntent.getStringExtra("dtiwday");
		
		final String status = mIntent.getStringExtra("IsArAp");
		// Calling equals on the literal means a missing "IsArAp" extra simply leaves mIsAr false.
		mIsAr = "AR".equals(status);
		
		onCreate(savedInstanceState, R.layout.activity_detail_invoice);
		// analytics tracking
		int pos = mIntent.getIntExtra("tracking", -1);
		// The default of -1 means no screen is sent when the "tracking" extra is absent. A
		// non-negative value outside the four list types is reported as unknown, with its number
		// appended.
		if (pos >= 0) {
			switch (pos) {
			case Def.LIST_DATA_TYPE_SALES:
				GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_sales_detail));
				break;
			case Def.LIST_DATA_TYPE_PURCHASE:
				GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_purchase_detail));
				break;
			case Def.LIST_DATA_TYPE_UNTREATED:
				GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_untreated_detail));
				break;
			case Def.LIST_DATA_TYPE_WAITING:
				GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_wait_detail));
				break;
			default:
				GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_unknown) + "EXTRA_KYE_INVOICE_ DETAIL : " + pos);
				break;
			}
		}
	}

	@Override
	public void iniPullOverRequest() {
		// do nothing.
	}

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.initButtonLeft(R.drawable.selector_ico_header_back);
		mACB.setTitleCenter(getString(R.string.menu_detail_invoice));
	}

	@Override
	public void setAdapter() {
		mItemAdapter = new DetailInvoiceAdapter(this,
				R.layout.view_item_detail, mItem);
		mListView.setAdapter(mItemAdapter);
	}

	@Override
	public void refresh(String msg) {
		if (mItemAdapter != null) {
			mItemAdapter.notifyDataSetChanged();
		}

		mListSize = mItem.size();
		if (mListSize > 0) {
			mListView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
		} else {
			// The empty view's text is replaced only when msg is non-empty. A load that succeeds
			// with zero items therefore keeps the layout's default empty text.
			mEmptyView.setVisibility(View.VISIBLE);
			if (!Utility.isEmpty(msg))
				mEmptyView.setText(msg);
			mListView.setVisibility(View.GONE);
		}
		// Both branches end by hiding the loading message and finishing the progress indicator.
		findViewById(R.id.message_data_loading).setVisibility(View.GONE);
		finishProgress();
	}
	
	

	@Override
	public void initHeaderView(int headerId) {
	}

	@Override
	public void initFooterView() {
	}

	@Override
	public void resetFooter(int addr, String msg) {
	}

	/**
	 * Binds each SmbData row to view_item_detail, writing each field only when its key is present.
	 * On a recycled view, name, size, quantity, line number and remark keep the previous row's
	 * text if the new row lacks the key. Unit price, amount and tax are blanked first.
	 */
	private class DetailInvoiceAdapter extends ArrayAdapter<SmbData> {
		Context mContext;
		ArrayList<SmbData> mItems;

		public DetailInvoiceAdapter(Context c, int resID,
				ArrayList<SmbData> items) {
			super(c, resID, items);
			mContext = c;
			mItems = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {

				v = getInflater().inflate(R.layout.view_item_detail, null,
						false);
			}
			SmbData listItem = mItems.get(position);
			if (listItem != null) {
				if (listItem.containsKey("LineNumber")) {
					String lineNumber = listItem.get("LineNumber");
					TextView tCode = (TextView) v
							.findViewById(R.id.item_detail_no);
					if (tCode != null) {
						tCode.setText(String.format(
								getString(R.string.view_detail_item_title),
								lineNumber));
					}
				}

				if (listItem.containsKey("ItemMD")) {
					String dateStr = listItem.get("ItemMD");
					if (!Utility.isEmpty(dateStr)) {
						TextView tDate = (TextView) v
								.findViewById(R.id.item_detail_date);
						if (tDate != null) {
							StringBuffer buff = new StringBuffer();
							// ItemMD must have at least four characters; its first two and next
							// two are joined with a dash, e.g. "0315" becomes "03-15".
							buff.append(dateStr.subSequence(0, 2));
							buff.append('-');
							buff.append(dateStr.subSequence(2, 4));
							dateStr = buff.toString();
							tDate.setText(dateStr);
						}
					}
				}

				if (listItem.containsKey("ItemName")) {
					String itemName = listItem.get("ItemName");
					TextView tName = (TextView) v
							.findViewById(R.id.item_detail_name);
					if (tName != null) {
						tName.setText(itemName);
					}
				}

				if (listItem.containsKey("ItemSize")) {
					String itemSize = listItem.get("ItemSize");
					TextView tSize = (TextView) v
							.findViewById(R.id.item_detail_size);
					if (tSize != null) {
						tSize.setText(itemSize);
					}
				}

				if (listItem.containsKey("ItemQty")) {
					String itemQty = listItem.get("ItemQty");
					if (itemQty == null || itemQty.isEmpty()) {
						
					}
					TextView tQty = (TextView) v
							.findViewById(R.id.item_detail_qty);
					if (tQty != null) {
						tQty.setText(Utility.getFomatedNumber(itemQty));
					}
				}

				if (listItem.containsKey("UnitPrice")) {
					String price = Utility.validationAmount(listItem.get("UnitPrice"), true);
					View priceView = v.findViewById(R.id.item_detail_uprice);
					// Clearing first keeps a recycled view from showing the previous row's price
					// when this row's price is empty.
					if (priceView != null) {
						((TextView) priceView).setText("");
					}
					if (!Utility.isEmpty(price)) {
						TextView tUprice = (TextView) v
								.findViewById(R.id.item_detail_uprice);
						if (tUprice != null) {
							tUprice.setText(price);
						}
					}
				}

				if (listItem.containsKey("ItemAmt")) {
					String itemAmt = listItem.get("ItemAmt");
					View amtView = v.findViewById(R.id.item_detail_amt);
					if (amtView != null) {
						((TextView) amtView).setText("");
					}
					if (!Utility.isEmpty(itemAmt)) {
						TextView tAmt = (TextView) v
								.findViewById(R.id.item_detail_amt);
						if (tAmt != null) {
							tAmt.setText(Utility.getPriceString(itemAmt));
						}	
					}
				}

				// Reads the field that setHeaderView set, so it depends on the header having been
				// built before the rows are drawn.
				if ("F".equalsIgnoreCase(mDtiType)) {
					((TextView)v.findViewById(R.id.item_detail_tax_title)).setVisibility(View.GONE);
					((TextView)v.findViewById(R.id.item_detail_tax)).setVisibility(View.GONE);
				} else {
					
					String itemTax;
					if ("P".equalsIgnoreCase(mDtiType)) {
							itemTax = "0";
					} else {
						itemTax = listItem.get("ItemTax");
					}
					View taxView = v.findViewById(R.id.item_detail_tax);
					if (taxView != null) {
						((TextView) taxView).setText("");
					}
					// Even for "P", tax is written only when the row has an ItemTax key, so a "P"
					// row without that key shows a blank tax.
					if (listItem.containsKey("ItemTax") && !Utility.isEmpty(itemTax)) {
						TextView tTax = (TextView) v.findViewById(R.id.item_detail_tax);
						if (tTax != null) {
							tTax.setText(Utility.getPriceString(itemTax));
						}
					}
				}

				if (listItem.containsKey("ItemRemark")) {
					String itemRemark = listItem.get("ItemRemark");
					TextView tRemark = (TextView) v
							.findViewById(R.id.item_detail_remark);
					if (tRemark != null) {
						tRemark.setText(itemRemark);
					}
				}
			}
			return v;
		}
	}

	private DetailInvoiceAdapter mItemAdapter;

	/**
	 * Pairs each title in header_title_detail_inv with the key at the same index in
	 * Def.INVOICE_DETAIL_HEADER_KEYS. Only the shorter array's length is used, so extra entries in
	 * either array are ignored, and nothing is built when that length is 0.
	 */
	public void setHeaderView(SmbData headerData) {
		String[] title = getResources().getStringArray(R.array.header_title_detail_inv);
		int length = 0;
		if (title.length < Def.INVOICE_DETAIL_HEADER_KEYS.length) {
			length = title.length;
		} else {
			length = Def.INVOICE_DETAIL_HEADER_KEYS.length;
		}
		if (0 != length) {

			LinearLayout header = null;
			LinearLayout contain = null;
			int index, childCount;
			// On a repeat call, the header's first LinearLayout child is reused as the container,
			// and its existing rows are overwritten by position.
			if (mHeaderView != null) {
				header = (LinearLayout) mHeaderView;
				childCount = header.getChildCount();
				for (index = 0; index < childCount; index++) {
					View view = header.getChildAt(index);
					if (view instanceof LinearLayout) {
						contain = (LinearLayout) view;
						break;
					}
				}

				if (contain == null) {
					contain = new LinearLayout(this);
				}
			} else {
				header = new LinearLayout(this);
				contain = new LinearLayout(this);
			}

			contain.setOrientation(LinearLayout.VERTICAL);
			int itemId = -1;
			
			int viewItemTextBg;
			
			if (mIsAr) {
				viewItemTextBg = R.drawable.bg_view_text_ar;
			} else {
				viewItemTextBg = R.drawable.bg_view_text_ap;
			}

			int viewItemValueBg;
			if (mIsAr) {
				viewItemValueBg = R.drawable.bg_view_value_ar;
			} else {
				viewItemValueBg = R.drawable.bg_view_value_ap;
			}
			int row = 0;
			for (index = 0; index < length; index++) {
				String headerKey = Def.INVOICE_DETAIL_HEADER_KEYS[index];
				String dataVaule = headerData.get(headerKey);
				
				// Maps the key to a category. 0–2 are optional fields that are dropped when empty,
				// 3 is tax, 4–5 are amounts shown as price strings, and -1 is any other key shown
				// as stored.
				switch (headerKey) {
				case "OriginalIssueId":
					itemId = 0;
					break;
				case "Remark2":
					itemId = 1;
					break;
				case "Remark3":
					itemId = 2;
					break;
				case "TaxAmt":
					itemId = 3;
					break;
				case "ChargeAmt":
					itemId = 4;
					break;
				case "TotalAmt":
					itemId = 5;
					break;

				default:
					itemId = -1;
					break;
				}
				switch (itemId) {
				case 0:
				case 1:
				case 2:
					if (Utility.isEmpty(dataVaule))
						continue;
					break;
				case 3:
					// mDtiType is assigned only here, so it stays unset when TaxAmt lies beyond
					// the used length or is absent from the key list.
					mDtiType = headerData.get("DtiType");
					if ("F".equalsIgnoreCase(mDtiType)) {
						// skip add item
						continue;
					}
					if ("P".equalsIgnoreCase(mDtiType)) {
						dataVaule = "0";
					}
					dataVaule = Utility.getPriceString(dataVaule);
					break;
				case 4:
				case 5:
					dataVaule = Utility.getPriceString(dataVaule);
					break;
				default:
					break;
				}

				// row counts only displayed fields, so skipped ones leave no gap. For example, if
				// Remark2 is empty, Remark3 fills the row Remark2 would have used, reusing any
				// child already at that position.
				LinearLayout item = (LinearLayout) contain.getChildAt(row);
				if (item == null) {
					item = (LinearLayout) getInflater().inflate(
							R.layout.view_item_two_text, null, false);
				}
				TextView tText = null;

				// Finds the label view as child 0 and the value view as child 1, falling back to
				// the ids text and value for layouts structured differently.
				View v = item.getChildAt(0);
				if (v instanceof TextView) {
					tText = (TextView) v;
				} else {
					tText = (TextView) item.findViewById(R.id.text);
				}

				tText.setText(title[index]);
				
				tText.setBackgroundResource(viewItemTextBg);

				TextView tValue = null;
				v = item.getChildAt(1);

				if (v instanceof TextView) {
					tValue = (TextView) v;
				} else {
					tValue = (TextView) item.findViewById(R.id.value);
				}

				tValue.setText(dataVaule);
				tValue.setBackgroundResource(viewItemValueBg);

				// Only freshly inflated rows have no parent; reused rows are already attached to
				// the container.
				if (item.getParent() == null) {
					contain.addView(item);
				}
				row++;
			}
			// Removes rows left over from an earlier, longer header. For example, 6 existing
			// children with 4 rows built now removes the last 2.
			if (contain.getChildCount() > row) {
				contain.removeViews(row, contain.getChildCount() - row);
			}
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			parms.setMargins(0, Utility.getDimen(this, R.dimen.view_detail_top),
					0, 0);
			contain.setLayoutParams(parms);
			int hPadding = Utility.getDimen(this, R.dimen.invoice_contain_border);
			int topPadding=Utility.getDimen(this, R.dimen.invoice_contain_border_top);
			contain.setPadding(hPadding, topPadding, hPadding, hPadding);
			
			if (mIsAr) {
				contain.setBackgroundResource(R.drawable.bg_view_container_ar);
			} else {
				contain.setBackgroundResource(R.drawable.bg_view_container_ap);
			}
			
			if (contain.getParent() == null) {
				header.addView(contain);
			}
			mHeaderView = header;
			// Added to the list only once; later calls change the same view in place. The false
			// argument makes it non-selectable.
			if (mListView.getHeaderViewsCount() == 0) {
				mListView.addHeaderView(mHeaderView, null, false);
			}
		}
	}

	/**
	 * The container holds exactly two one-line views. Child 0 holds the totals and child 1 the
	 * demand text, and both are inflated on the first build and reused afterwards.
	 */
	public void setFooterView(SmbData data, String taxDemand) {
		LinearLayout footer = null;
		LinearLayout contain = null;

		int index, childCount;
		if (mFooterView != null) {
			footer = (LinearLayout) mFooterView;
			childCount = footer.getChildCount();
			for (index = 0; index < childCount; index++) {
				View view = footer.getChildAt(index);
				if (view instanceof LinearLayout) {
					contain = (LinearLayout) view;
					break;
				}
			}
			if (contain == null) {
				contain = new LinearLayout(this);
			}
		} else {
			footer = new LinearLayout(this);
			contain = new LinearLayout(this);
		}

		contain.setOrientation(LinearLayout.VERTICAL);

		TextView value = null;
		View v = (TextView) contain.getChildAt(0);
		if (v instanceof TextView) {
			value = (TextView) v;
		} else {
			value = (TextView) getInflater().inflate(
					R.layout.view_item_one_text, null, false);
			value.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			value.setBackgroundResource(R.drawable.bg_view_value_nor);
		}
		// Fills the view_detail_item_total template with four amounts read from keys "10", "20",
		// "2AA" and "30", each passed through validationAmount.
		value.setText(String.format(getString(R.string.view_detail_item_total),
				Utility.validationAmount(data.get("10")),
				Utility.validationAmount(data.get("20")),
				Utility.validationAmount(data.get("2AA")),
				Utility.validationAmount(data.get("30"))));

		TextView text = null;
		v = (TextView) contain.getChildAt(1);
		if (v instanceof TextView) {
			text = (TextView) v;
		} else {
			text = (TextView) getInflater().inflate(R.layout.view_item_one_text,
					null, false);
			text.setBackgroundResource(R.drawable.bg_view_text_nor);
		}
		// taxDemand is the header row's "TaxDemand", mapped by Def.getDtiDemandResId to a string
		// that fills view_inv_categ_disc.
		String date = String.format(getString(R.string.view_inv_categ_disc),
				getString(Def.getDtiDemandResId(taxDemand)));

		text.setText(date);

		// The add order puts the totals line above the demand line.
		if (value.getParent() == null) {
			contain.addView(value);
		}

		if (text.getParent() == null) {
			contain.addView(text);
		}

		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.setMargins(0, Utility.getDimen(this, R.dimen.view_detail_between), 0,
				0);
		contain.setLayoutParams(parms);
		int hPadding = Utility.getDimen(this, R.dimen.invoice_contain_border);
		int topPadding=Utility.getDimen(this, R.dimen.invoice_contain_border_top);
		contain.setPadding(hPadding, topPadding, hPadding, hPadding);

		contain.setBackgroundResource(R.drawable.bg_view_container_nor);

		if (contain.getParent() == null) {
			footer.addView(contain);
		}

		mFooterView = footer;
		if (mListView.getFooterViewsCount() == 0) {
			mListView.addFooterView(mFooterView, null, false);
		}

	}

	@Override
	public Loader<ArrayList<SmbData>> onCreateLoader(int id, Bundle args) {
		Log.d(Tag, "!!! onCreateLoader");
		// Built with the detail list mode, and given the invoice index and weekday from the intent
		// before loadData runs.
		mLoader = new ListDataLoadTask(this, mListMode);

		mLoader.setDtiData(mDtiidx, mDtiwday);

		loadData(mLoader, false);
		return mLoader;
	}

	@Override
	public void onLoadFinished(Loader<ArrayList<SmbData>> loader,
			ArrayList<SmbData> data) {
		mLoader.setLoaderState(20);

		String msg = "";
		boolean loadingError = true;
		// Null or empty data keeps loadingError true with an empty msg, so refresh shows the
		// default empty text. Otherwise the first row's ResultCode decides: empty or "30000" is
		// success, and any other code puts ResultDesc into msg.
		if (data == null || data.size() < 1) {
			Log.d("SmbListActivity", "!!! onLoadFinished list " + data);
		} else {
			Log.w("SmbListActivity", "!!! onLoadFinished : " + data.size());
			SmbData test = data.get(0);
			String code = test.get("ResultCode");
			if(Utility.isEmpty(code) || "30000".equals(code)) {
				loadingError = false;
			}
			else {
				Log.e("SmbListActivity", " onLoadFinished error code : " + code);
				msg = test.get("ResultDesc");
				Log.e("SmbListActivity", " onLoadFinished error msg : " + msg);	
			}
		}
		
		if(!loadingError) {
			SmbData header;
			String taxDemad = "";
			// Rows arrive as header, footer, then items. Removing index 0 after each step makes
			// the next get(0) the following part; for example, 5 rows give 1 header, 1 footer and
			// 3 list items.
			if (data.size() > 0) {
				header = data.get(0);
				setHeaderView(header);
				taxDemad = header.get("TaxDemand");
				data.remove(0);
			}

			if (data.size() > 0) {
				SmbData footer = data.get(0);
				setFooterView(footer, taxDemad);
				data.remove(0);
			}

			setAdapter();
			if (mItem == null) {
				mItem = new ArrayList<SmbData>();
			}

			// Items are appended to mItem, which the adapter shares, rather than replacing its
			// contents.
			mItem.addAll(data);
		}

		// Runs on both success and error, so the progress indicator and loading message are
		// cleared either way.
		refresh(msg);
	}

}
