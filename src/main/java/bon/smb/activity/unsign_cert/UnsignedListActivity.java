/*
 * Shows a list of unsigned tax invoices whose mode and optional search range come from the
 * launching intent. onCreate reads the intent before the superclass runs, then setActivityBar
 * picks the title and header buttons by mode and initHeaderView wires the sort radio buttons once
 * rows exist. Checking a sort button locks the buttons and reloads through mLoader; refresh
 * redraws the adapter and footer and unlocks them again. Tapping a row opens InvoiceViewActivity,
 * and a success result from it reloads the list.
 */
package bon.smb.activity.unsign_cert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.activity.InvoiceViewActivity;
import bon.smb.custom.OneItemCheckArrayAdapter;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

// 비공인 목록
@UnsignLoginRequired
public class UnsignedListActivity extends UnsignSmbListActivity 
	implements OnItemClickListener, OnCheckedChangeListener {
	public static final String TAG = "UnsignedListActivity";
	
	protected RadioGroup mOrderBar;
	protected TaxInvoiceAdapter mItemAdapter;
	
	protected HashMap<String, String> mDataMap;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The mode and search fields are set before the superclass onCreate runs, so they are
		// already filled in for anything that call reaches.
		mIntent = getIntent();
		mIsSearchResult = "android.intent.action.SEARCHRESULT".equals(mIntent.getAction());
		if (mIsSearchResult) {
			// mDataMap stays null when the screen is not a search result; initHeaderView reads it
			// only when mIsSearchResult is true.
			mDataMap = (HashMap<String, String>) mIntent.getSerializableExtra("SearchDatas");
		}
		// A missing ListDataType extra yields -1, which selects the activity_nopage layout instead
		// of the default one.
		mListMode = mIntent.getIntExtra("ListDataType", -1);
		if (mListMode == -1) {
			super.onCreate(savedInstanceState, R.layout.activity_nopage);
		} else {
			super.onCreate(savedInstanceState);
		}
	}
    // 액티비티 bar 설정
	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar)findViewById(R.id.activity_bar);
		if(mACB != null){
			mACB.setViewMode(mListMode);
			// 왼쪽 버튼
			if (mIsSearchResult) {
				mACB.initButtonLeft(R.drawable.selector_ico_header_close);
				mACB.setDataMap(mDataMap);
				mACB.setFinishActivity(true);
			} else {
				mACB.initButtonLeft(R.drawable.selector_ico_header_list);
			}
			// 타이틀
			switch(mListMode){
			case Def.LIST_DATA_TYPE_UNSIGNED_01:
				mACB.setTitleCenter(getString(R.string.menu_unsignuser_list_01));
				break;

			case Def.LIST_DATA_TYPE_UNSIGNED_02:
				mACB.setTitleCenter(getString(R.string.menu_unsignuser_list_02));
				break;

			case Def.LIST_DATA_TYPE_UNSIGNED_03:
				mACB.setTitleCenter(getString(R.string.menu_unsignuser_list_01));
				mACB.initButtonRight(R.drawable.selector_ico_header_search);
				break;
			}
		}
	}
	
	@Override
	public void initHeaderView(int visible) {
		// The header is set up only when rows exist, and the view is looked up once and then
		// cached in mHeaderView.
		if (mItem.size() > 0) {
	    	if (mHeaderView == null) {
	    		mHeaderView = findViewById(R.id.list_header);
	    	}
	    	mHeaderView.setVisibility(visible);
	    	mOrderBar = (RadioGroup) mHeaderView.findViewById(R.id.order);
	    	// Listeners are attached only in the loop below, so on the first call this default
	    	// check does not start a reload.
	    	mOrderBar.check(R.id.order_write_date);
	    	
	    	int cnt = mOrderBar.getChildCount();
	    	for(int i=0; i<cnt; i++){
	    		((RadioButton) mOrderBar.getChildAt(i)).setOnCheckedChangeListener(this);
	    		// Only the first child is marked activated, and onCheckedChanged sorts an
	    		// activated button DESC and any other ASC.
	    		if (i == 0) {
	    			mOrderBar.getChildAt(0).setActivated(true);
	    		}
	    	}
	    	
	    	View v = findViewById(R.id.result);
			if (mIsSearchResult) {
				v.setVisibility(View.VISIBLE);
				((TextView) v.findViewById(R.id.title)).setText("작성일자");
				// A missing FromDate or ToDate key shows up as the text "null" in the period.
				String p = mDataMap.get("FromDate") + " ~ " + mDataMap.get("ToDate");
				((TextView) v.findViewById(R.id.period)).setText(p);
				
				Log.d(TAG, "period" + p);
			} else {
				v.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
    public void setAdapter() {
    	// The adapter is built once around mItem itself, so later changes to that list appear
    	// through notifyDataSetChanged in refresh.
    	if (mItemAdapter == null) {
			mItemAdapter = new TaxInvoiceAdapter(this, R.layout.list_item_invoice, mItem);
			mListView.setAdapter(mItemAdapter);
			mListView.setOnItemClickListener(this);
	    }
	}

    // 실제로 데이터 로딩이 일어난 후 실행 되어야 하는 메소드
	@Override
	public void refresh(String msg) {
		if (mItemAdapter != null) {
			mItemAdapter.notifyDataSetChanged();
		}
		// The footer total prefers the first row's TotalCount; without it the loaded count is
		// used, e.g. mListSize 20 gives "20". Nothing is reset when mListSize is 0.
		if (mItem.size() > 0 && mItem.get(0).get("TotalCount") != null){
			if (mListSize > 0) {
				resetFooter(mListSize, mItem.get(0).get("TotalCount"));
			}
		} else {
			if (mListSize > 0) {
				resetFooter(mListSize, String.valueOf(mListSize));
			}
		}
		super.refresh(msg);
		// Releases the lock that onCheckedChanged set before it started the load.
		setButtonLock(false);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SmbData data = mItemAdapter.getItem(position);
		if(data != null){	
			Intent i = new Intent(this, InvoiceViewActivity.class);
			i.setAction(Intent.ACTION_VIEW);
			i.putExtra("ListDataType", mListMode);
			
			i.putExtra("dtiidx", data.get("DtiID"));
			i.putExtra("dtiwday", data.get("DtiWriteDay"));
			// All three unsigned modes always send "AP"; any other mode passes the row's own
			// IsArAp value.
			switch (mListMode) {
			case Def.LIST_DATA_TYPE_UNSIGNED_01:
			case Def.LIST_DATA_TYPE_UNSIGNED_02:
			case Def.LIST_DATA_TYPE_UNSIGNED_03:
				i.putExtra("IsArAp", "AP");
				break;

			default:
				i.putExtra("IsArAp", data.get("IsArAp"));
				break;
			}
			i.putExtra("DttYN", data.get("DttYN"));
			i.putExtra("AmendDtiYN", data.get("AmendDtiYN"));
			startActivityForResult(i, Def.REQUEST_CODE_VIEW);
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        	case Def.REQUEST_CODE_VIEW:
        			switch (resultCode) {
        			case Def.RESULT_CODE_SUCCESS:
        				// A successful view result reloads the list before the result goes on to
        				// the superclass; every other result is only forwarded.
        				loadData(mLoader, true);        		        
        				super.onActivityResult(requestCode, resultCode, data);
        				break;
        				
        			default:
        				super.onActivityResult(requestCode, resultCode, data);
        				break;
        			}
        			break;
            default:
            	super.onActivityResult(requestCode, resultCode, data);
            	break;
        }
    }
	
	public void setButtonLock(boolean lock) {
    	if (mHeaderView != null) {
    		mOrderBar = (RadioGroup) mHeaderView.findViewById(R.id.order);
    		// The loop has a fixed count of three, so the order group must hold at least three
    		// children.
    		for(int i=0; i<3; i++){
    			mOrderBar.getChildAt(i).setClickable(!lock);
    		}
    	}
    }
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			setButtonLock(true);
			String s;
			if (buttonView.isActivated()) {
				s = "DESC";
			} else {
				s = "ASC";
			}
			// The sort key comes from the button id, and loadData is called with true, the same
			// flag as the reload after a successful view.
			mLoader.setOrder(getOrderKey(buttonView.getId()), s);
			loadData(mLoader, true);
		}
	}
	
	public String getOrderKey(int id) {
		String s;
		switch (id) {
		case R.id.order_com_no:
			s = "CUSTOMER_COM_REGNO";
			break;
			
		case R.id.order_com_name:
			s = "CUSTOMER_COM_NAME";
			break;
			
		// Any id not listed here, the write-date button among them, sorts by dti_wday.
		default:
			s = "dti_wday";
			break;
		}
		return s;
	}
	
	protected class TaxInvoiceAdapter extends OneItemCheckArrayAdapter{		
		public TaxInvoiceAdapter(Context c, int resID, ArrayList<SmbData> items) {
			super(c, resID, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			
			// Outside the publish modes the row layout is inflated directly and convertView is
			// reused; the publish modes use the parent adapter's view.
			if (mListMode != Def.LIST_DATA_TYPE_PUBLISH && mListMode != Def.LIST_DATA_TYPE_REVPUB) {
				if (convertView == null) {
					view = getInflater().inflate(R.layout.list_item_invoice, null, false);
				} else {
					view = convertView;
				}
			} else {
				view = super.getView(position, convertView, parent);
			}
			
			SmbData data = mItems.get(position);
			
			if(data != null){
				TextView tv = (TextView) view.findViewById(R.id.isArAp);
				if(tv != null){
					String s = "";
					switch (mListMode) {
			        case Def.LIST_DATA_TYPE_UNSIGNED_01:
			        case Def.LIST_DATA_TYPE_UNSIGNED_02:
			        case Def.LIST_DATA_TYPE_UNSIGNED_03:
						// The unsigned modes always show the AP tag on a blue background; any
						// other mode shows error text in black.
						tv.setText(R.string.invoce_tag_ap);
			        	tv.setBackgroundResource(R.drawable.tag_blue);
			            break;

			        default:
			        	tv.setText("매입 매출 구분 에러 : " + s);
			        	tv.setTextColor(Color.BLACK);
			            break;
			        }
				}
				
				tv = (TextView) view.findViewById(R.id.dtiType);
				if(tv != null){
					String s = data.get("DtiType");
					// Runs before the switch, whose error branch turns the text black, and rows
					// can be recycled views.
					Utility.restoreTextColor(tv);
					switch (s) {
					case "T":
						tv.setText(R.string.invoce_type_t);
						break;
						
					case "F":
			        	tv.setText(R.string.invoce_type_f);
			            break;
			            
					case "P":
			        	tv.setText(R.string.invoce_type_p);
			            break;
	
			        default:
			        	tv.setText("세금 계산서 종류 에러 : " + s);
			        	tv.setTextColor(Color.BLACK);
			            break;
			        }
				}
				
				tv = (TextView) view.findViewById(R.id.direction);
				if(tv != null){
					String s = data.get("Direction");
					// Every badge is set both ways because a recycled row may still show a badge
					// from the previous row; null counts as not "R" or "Y".
					if ("R".equals(s)) {
						tv.setVisibility(View.VISIBLE);
					} else {
						tv.setVisibility(View.GONE);
					}
				}
				
				tv = (TextView) view.findViewById(R.id.by_broker);
				if(tv != null){
					String s = data.get("BrkDtiYN");
					if ("Y".equals(s)) {
						tv.setVisibility(View.VISIBLE);
					} else {
						tv.setVisibility(View.GONE);
					}
				}
				
				tv = (TextView) view.findViewById(R.id.dtt);
				if(tv != null){
					String s = data.get("DttYN");
					if ("Y".equals(s)) {
						tv.setVisibility(View.VISIBLE);
					} else {
						tv.setVisibility(View.GONE);
					}
				}
				
				tv = (TextView) view.findViewById(R.id.amend);
				if(tv != null){
					String s = data.get("AmendDtiYN");
					if ("Y".equals(s)) {
						tv.setVisibility(View.VISIBLE);
					} else {
						tv.setVisibility(View.GONE);
					}
				}
				
				tv = (TextView)view.findViewById(R.id.companyName);
				if(tv != null){
					tv.setText(data.get("CompanyName"));
				}

				tv = (TextView)view.findViewById(R.id.companyRegNo);
				if(tv != null){
					tv.setText(Utility.getFormatedId(data.get("CompanyRegNo")));
				}
				
				tv = (TextView)view.findViewById(R.id.supAmount);
				if(tv != null){
					String s = Utility.getPriceString(data.get("SupAmount"));
					// An empty formatted price clears the text, so a recycled row does not keep an
					// old amount.
					if(!Utility.isEmpty(s)) {
						tv.setText(getString(R.string.list_inv_txt_price) + "  " + s);
					} else {
						tv.setText("");
					}
				}
				
				tv = (TextView)view.findViewById(R.id.dtiWriteDay);
				if(tv != null){
					tv.setText(data.get("DtiWriteDay"));
				}
				
				tv = (TextView)view.findViewById(R.id.dtiStatus);
				if(tv != null){
					String s = data.get("DtiStatus");
					int res = Def.getDtiStateResId(s);
					// -1 means the status code has no string resource, so the raw code is shown.
					tv.setText(res == -1 ? s : getString(res));
				}
			}
			return view;
		}
		
		@Override
		public ImageView setCheckImage(ImageView check) {
			check.setImageResource(R.drawable.selector_radio_img);
			return check;
		}
	}
}
