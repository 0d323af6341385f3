/*
 * Shows the people listed under one company, loaded by ListDataLoadTask using the list type
 * (mListMode) and the key map (mDataMap) taken from the launching intent. onCreate reads the
 * extras and picks a layout. onCreateLoader takes the company number and name out of the map and
 * starts the load. onLoadFinished treats the first returned row as a result/header record, removes
 * it, and adds the remaining rows to mItem, and refresh then updates the footer and empty view. In
 * select mode the footer button and a search result switch the same loader to the all-manager type
 * in place; outside select mode the footer opens a new instance of this activity in that mode.
 */
package bon.smb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.custom.ItemResultListner;
import bon.smb.custom.ItemWithMainResultListner;
import bon.smb.custom.OneItemCheckArrayAdapter;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbListActivity;
import bon.smb.data.SmbData;
import bon.smb.network.ListDataLoadTask;
import bon.smb.util.CallBtnClickListner;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

@LoginRequired
public class CustomerDetailListActivity extends SmbListActivity {
	
	public static final String TAG="CustomerDetailList";

	private CustomerDetailAdapter mItemAdapter;
	private CallBtnClickListner mCallBtnClickListner;
	protected HashMap<String,String> mDataMap;
	/**
	 * Set from the "isForSelectMng" extra; it decides titles, click handling, bottom buttons and
	 * whether the phone call icon is shown.
	 */
	protected boolean mIsSelectMode = false;
	/**
	 * Set whenever the list type changes after the footers are built; initFooterView consumes it
	 * to remove the old footers and build new ones.
	 */
	protected boolean mNeedChangeBottomBtn = false;
	
	/**
	 * Filled from the data map in onCreateLoader; setHeaderView fills these only while they are
	 * still empty.
	 */
	private String mComName;
	private String mComNo;	
	/**
	 * Holds the first row of a successful load, which is handed to ItemWithMainResultListner for
	 * the "AR" bottom button.
	 */
	private SmbData headerData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		mIntent = this.getIntent();		
		mIsSelectMode = mIntent.getBooleanExtra("isForSelectMng", false);
		if(mIsSelectMode) {
			// Sets the cancel result up front, so leaving without choosing anything reports a
			// cancel to the caller.
			setResult(Def.RESULT_CODE_CANCEL);
		}

		mIsSearchResult = ("android.intent.action.SEARCHRESULT".equals(mIntent.getAction())); 
				
		// A missing extra is replaced by an empty map, so later put calls on mDataMap can rely on
		// it being non-null.
		mDataMap = (HashMap<String,String>)mIntent.getSerializableExtra("CustomerDatas");
		if(mDataMap == null) {
			mDataMap = new HashMap<String,String>();
		}
		
		mListMode = mIntent.getIntExtra("ListDataType", -1);
		// A value of -1 means no list type was passed, so only the no-page layout is used and none
		// of the list setup below runs.
		if (mListMode == -1) {
			super.onCreate(savedInstanceState, R.layout.activity_nopage);
		} else {
			super.onCreate(savedInstanceState, R.layout.activity_detail_customer);
			// When the base class has flagged a pending login, the rest of the view setup is
			// skipped.
			if(mBeGoingToLogin)
				return;

			mCallBtnClickListner=new CallBtnClickListner(this);
			
			RelativeLayout rl=(RelativeLayout)findViewById(R.id.head_com_info);
			((TextView)rl.findViewById(R.id.menu_com_name)).setText(mComName);
			((TextView)rl.findViewById(R.id.menu_com_no)).setText(Utility.getFormatedId(mComNo));
			((TextView)rl.findViewById(R.id.menu_btn)).setText(getString(R.string.button_search_all_mang));
			
			
			// Company details passed by the caller fill the header now; otherwise the header is
			// left as it is.
			HashMap<String,String> intentCompany=(HashMap<String,String>)mIntent.getSerializableExtra("byrCompany");
			if(intentCompany!=null){
				setHeaderView(intentCompany);				
			}
			
		}
		
	}
	
	@Override
	public void onRefresh() {
		// This flag tells refresh to stop the swipe spinner once the reload finishes.
		inprogress_pullRefresh = true;
		if (mDataMap == null) {
			mDataMap = new HashMap<String, String>();
		}
		loadData(mLoader, true);
	}


	@Override
	public void setActivityBar(){
		mACB=(SmbActivityBar)findViewById(R.id.activity_bar);
		mACB.setViewMode(mListMode);
		mACB.setDataMap(mDataMap);
		
		// Order of priority for the bar: select mode first, then search result, then the list
		// type.
		if(mIsSelectMode) {
			mACB.initButtonLeft(R.drawable.selector_ico_header_close);
			mACB.setTitleCenter(getString(R.string.menu_pub_manager));
			// tracking
			GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_customer_select));
		} else if (mIsSearchResult) {
			mACB.initButtonLeft(R.drawable.selector_ico_header_close);
			mACB.setTitleCenter(getString(R.string.menu_search_result_manager));
		} else if(mListMode==Def.LIST_DATA_TYPE_DETAIL_MAN) {
			mACB.initButtonLeft(R.drawable.selector_ico_header_back);					
			mACB.setTitleCenter(getString(R.string.menu_all_manager));
			// tracking
			GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_customer_al));
		} else {
			mACB.initButtonLeft(R.drawable.selector_ico_header_back);					
			mACB.setTitleCenter(getString(R.string.menu_detail_customer));
			// tracking
			GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_customer_detail));
		}		
	}

	@Override
	public void setAdapter(){
		// The adapter is built only on the first call; later loads update the rows through
		// notifyDataSetChanged in refresh.
		if (mItemAdapter == null) {
			mItemAdapter = new CustomerDetailAdapter(this, R.layout.view_item_customer, mItem);
			mListView.setAdapter(mItemAdapter);
			if(mIsSelectMode) {
				mListView.setOnItemClickListener(mItemAdapter.mOnItemClickListener);
				// Only in select mode do item clicks go to the adapter's own listener, and the
				// adapter is told how many list headers come before the first row.
				mItemAdapter.setHeaderViewCount(mListView.getHeaderViewsCount());
			}
		}
	}

	@Override
	public void refresh(String msg) {
		if(inprogress_pullRefresh) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
		
		if(mItemAdapter!=null){
			mItemAdapter.notifyDataSetChanged();
		}
		mListSize=mItem.size();
		if(mListSize>0){
			// The total for the footer is read from the first data row, because the header record
			// has already been removed.
			resetFooter(mListSize, mItem.get(0).get("TotalCount"));
			mEmptyView.setVisibility(View.GONE);
			findViewById(R.id.detail_customer).setVisibility(View.VISIBLE);
		}else{			
			mEmptyView.setVisibility(View.VISIBLE);
			if(!Utility.isEmpty(msg)) {
				mEmptyView.setText(msg);
			}
			
			findViewById(R.id.detail_customer).setVisibility(View.GONE);
		}
		findViewById(R.id.message_data_loading).setVisibility(View.GONE);
		
		finishProgress();
	}

	@Override
	public void initFooterView(){
		// A pending list-type change forces both footers to be removed and rebuilt; otherwise any
		// footer already present is kept as it is.
		if(mNeedChangeBottomBtn) {
			mNeedChangeBottomBtn = false;
			mListView.removeFooterView(mFooterView);
			mListView.removeFooterView(mSubFooterView);
		} else if(mListView.getFooterViewsCount() > 0 ) {
			return;
		}
		
		// The customer-detail type gets its own full-width button. Other types use the base footer
		// with the "more" text hidden and the footer disabled.
		if(mListMode==Def.LIST_DATA_TYPE_DETAIL_CUST) {
			setFooterView();
		} else {
			super.initFooterView();
			if(mFooterView!=null){
				View v=mFooterView.findViewById(R.id.btn_more_text);
				if(v!=null){
					v.setVisibility(View.GONE);
				}
				int padding=Utility.getDimen(this, R.dimen.list_btn_topbottom_padding);
				mFooterView.setPadding(0, padding,0, padding);
				mFooterView.setEnabled(false);
			}
		}	
	}

	
	@Override
	public void resetFooter(int currentCnt,String totalCnt){
		// In select mode the bottom button returns the choice. The "AR" case adds a second "new
		// manager" button and passes headerData along.
		if(mIsSelectMode) {
			if ("AR".equals(getIntent().getStringExtra("IsArAp"))) {
				// need secondary button.
				setActivityBottomButton(R.string.button_select, new ItemWithMainResultListner(this, mItemAdapter, headerData), 
						R.string.button_new_manager, null);
			} else {
				setActivityBottomButton(getString(R.string.button_select), new ItemResultListner(this, mItemAdapter), null, null);				
			}							
		}
		
		// The customer-detail footer is managed by setFooterView, so the base reset is skipped for
		// it.
		if(mListMode!=Def.LIST_DATA_TYPE_DETAIL_CUST){
			super.resetFooter(currentCnt, totalCnt);
		}	
	}

	public void setHeaderInfo(SmbData data) {
		headerData = data;
	}
	public void setHeaderView(HashMap<String,String> data){
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.head_com_info);
		if(Utility.isEmpty(mComName)){
			mComName = data.get("CompanyName");
			((TextView)rl.findViewById(R.id.menu_com_name)).setText(mComName);
		}
		if(Utility.isEmpty(mComNo)){
			mComNo = data.get("CompanyRegNo");
			((TextView)rl.findViewById(R.id.menu_com_no)).setText(Utility.getFormatedId(mComNo));
		}
		// The header is added only once. Select mode and a non-search all-manager list get only an
		// empty divider view; every other case gets the company info header.
		if(mListView.getHeaderViewsCount()<=0){
			if(mIsSelectMode || (mListMode==Def.LIST_DATA_TYPE_DETAIL_MAN && mIsSearchResult==false)){
				// all manager header
				mListView.addHeaderView(new View(this)); // for header divider
			} else {
				LinearLayout parent=null;
				if(mHeaderView==null){
					parent=(LinearLayout)getInflater().inflate(R.layout.head_cust_info, null, false);   		 
				}else{
					parent=(LinearLayout)mHeaderView;
				}
				parent.setOrientation(LinearLayout.VERTICAL);
		
				TextView tv=(TextView)parent.findViewById(R.id.cust_head_com_party);
				if(tv!=null){
					tv.setText(data.get("CompanyParty"));
				}
				tv=(TextView)parent.findViewById(R.id.cust_head_biz_type);
				if(tv!=null){
					tv.setText(data.get("CompanyBizType"));
				}
				tv=(TextView)parent.findViewById(R.id.cust_head_biz_class);
				if(tv!=null){
					tv.setText(data.get("CompanyBizClass"));
				}
				tv=(TextView)parent.findViewById(R.id.cust_head_com_addr);
				if(tv!=null){
					tv.setText(data.get("CompanyAddress"));
				}
				mHeaderView=parent;      
	 
				// An mHeaderView that is reused and already attached is only updated in place,
				// which avoids adding it to the list a second time.
				if (mHeaderView.getParent() != mListView) {
					// inflated view has not yet been attached. so attach it
					mListView.addHeaderView(mHeaderView, null, false);
					mListView.addHeaderView(new View(this)); // for header divider
				}
			}
		}     
	}
	
	public void setFooterView() {
		// Runs only when the list has no footers; initFooterView removes the old ones first when
		// the list type changes.
		if(mListView.getFooterViewsCount()==0){
			
			LinearLayout v;
			if(mListMode==Def.LIST_DATA_TYPE_DETAIL_CUST) {
				v = (LinearLayout)getInflater().inflate(R.layout.bottom_btn_full_gray, null , false);
				v.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// In select mode the same screen reloads as the all-manager list;
						// otherwise a new screen is opened.
						if(mIsSelectMode) {
							showAllManager();
						} else {
							showAllManagerOnNewActivity();
						}
					}
				});
			} else {
				v = (LinearLayout)getInflater().inflate(R.layout.bottom_btn_list, null , false);					
			}
			mFooterView=v;
			mFooterView.setVisibility(View.VISIBLE);
			// The divider view is created once and reused each time the footers are rebuilt.
			if(mSubFooterView == null) {
				mSubFooterView = new View(this); // for footer divider 
			}
			mListView.addFooterView(mSubFooterView);
			mListView.addFooterView(mFooterView, null, false);
		}
	}

	@Override
	public Loader<ArrayList<SmbData>> onCreateLoader(int id, Bundle args) {
		mLoader = new ListDataLoadTask(this, mListMode);
		if(mDataMap!=null){
			// The company number and name are kept in fields, and ComName is blanked in the map
			// the loader gets. onClickBtn and showAllManager put the name back from mComName.
			mComNo=mDataMap.get("ComRegNo");
			mComName=mDataMap.get("ComName");
			mDataMap.put("ComName", "");
			mLoader.setDataMap(mDataMap);
		}
		
		loadData(mLoader, false);

		return mLoader;
	}

	@Override
	public void onLoadFinished(Loader<ArrayList<SmbData>> loader, ArrayList<SmbData> list) {
		
		mLoader.setLoaderState(20);
		String msg = "";

		if (list == null || list.size() < 1) {
			Log.d(TAG, "!!! onLoadFinished list " + list);
		} else {
			Log.d(TAG, "!!! onLoadFinished list size " + list.size() );
			SmbData firstData = list.get(0);
			String resultCode = firstData.get("ResultCode");
			// An empty ResultCode or "30000" counts as success. Any other code, for example
			// "30001", turns ResultDesc into the empty-view message and drops every row.
			if(!Utility.isEmpty(resultCode) && !"30000".equals(resultCode)) {
				// Error
				Log.e(TAG, " onLoadFinished error code : " + resultCode );
				msg = firstData.get("ResultDesc");
				Log.e(TAG, " onLoadFinished error msg : " + msg );
				list.clear();
			} else {

				// The first row is the header record, so a list of 4 rows gives headerData plus 3
				// list items.
				if(list.size()>0) {
					setHeaderInfo(list.get(0));
					list.remove(0);
				}

				// The footer is built only when there are item rows; otherwise an existing footer
				// is hidden.
				if(list.size()>0) {
					initFooterView();
				} else if(mFooterView != null) {
					// Hide bottom button that has no item
					mFooterView.setVisibility(View.GONE);
				}

				setAdapter();
				if (mItem == null) {
					mItem = new ArrayList<SmbData>();
				}
			}

			// When mNeedChangeList is set, the old rows are replaced; otherwise the new rows are
			// added after the existing ones.
			if (mNeedChangeList) {
				mItem.clear();
			}
			mItem.addAll(list);
		}
		refresh(msg);
	}


	public void onClickBtn(View v){

		if(mDataMap==null){
			mDataMap=new HashMap<String, String>();
		}
		// The current company values are written back into the map, because onCreateLoader blanked
		// ComName before passing it on.
		mDataMap.put("ComName", mComName);
		mDataMap.put("ComRegNo", mComNo);
		mDataMap.put("MyComIdx", mDataMap.get("MyComIdx"));
		Intent i=new Intent(this,SearchActivity.class);
		i.putExtra("SearchMode", mListMode);
		i.putExtra("SearchDatas", mDataMap);
		// Only in select mode is the search started for a result, and that result is handled in
		// onActivityResult.
		if(mIsSelectMode) {
			i.putExtra("isForSelectMng", mIsSelectMode);
			startActivityForResult(i, Def.REQUEST_CODE_SELECT_ITEM);
		} else {
			startActivity(i);			
		}
	}

	public void showAllManager() {
		
		// Without a member number nothing happens.
		String memno = getMemNO();
		if (Utility.isEmpty(memno)) {
			return;
		}
		// Switches the list type in place: the loader is retyped and the footer is marked for a
		// rebuild.
		if (mListMode != Def.LIST_DATA_TYPE_DETAIL_MAN) {
			// change menu mode
			mNeedChangeBottomBtn = true;
			mListMode = Def.LIST_DATA_TYPE_DETAIL_MAN;
			mLoader.setDataType(mListMode);
		}
		// change data
		mDataMap.put("MemberNo", memno);
		mDataMap.put("ComRegNo", mComNo);
		mDataMap.put("ComName", mComName);
		// MemName is blanked so that a name filter set earlier by onActivityResult does not limit
		// the all-manager list.
		mDataMap.put("MemName", "");
		mLoader.setDataMap(mDataMap);

		loadData(mLoader, true);
	}
	
	public void showAllManagerOnNewActivity() {
		String memno = getMemNO();
		if (Utility.isEmpty(memno)) {
			return;
		}
		
		// A fresh map is used, so this screen's own mDataMap is left unchanged.
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("MemberNo", memno);
		dataMap.put("ComRegNo", mComNo);
		dataMap.put("ComName", mComName);
		dataMap.put("MemName", "");
		
		Intent i = new Intent(this, CustomerDetailListActivity.class);
		i.setAction(Intent.ACTION_VIEW);
		i.putExtra("isForSelectMng", mIsSelectMode);
		i.putExtra("ListDataType", Def.LIST_DATA_TYPE_DETAIL_MAN);
		i.putExtra("CustomerDatas", dataMap);
		startActivity(i);
		
		// The select flow moves on to the new screen, so this one closes.
		if(mIsSelectMode) {
			finish();
		}
	}

	@Override
	public void initHeaderView(int visible){
		// noop
	}
	
	private class CustomerDetailAdapter extends OneItemCheckArrayAdapter {
		private Drawable mPhoneIcon;
		public CustomerDetailAdapter(Context c, int resID,ArrayList<SmbData> items) {
			super(c, resID, items);
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// Select mode uses the base row view; other modes inflate the row or reuse the
			// recycled view.
			if(mIsSelectMode) {
				view = super.getView(position, convertView, parent);
			} else if (convertView == null) {
				view = getInflater().inflate(mResId, null, false);
			} else {
				view = convertView;				
			}
			SmbData data = mItems.get(position);
			if(data!=null){
				TextView tv;
				String value = "";
				
				tv=(TextView)view.findViewById(R.id.cust_man_name);
				if(tv!=null){
					if(data.containsKey("MemName")){
						value=data.get("MemName");
					}
					// Members whose MemType is "C" (checked ignoring case) get the extra suffix
					// string after their name.
					if(!Utility.isEmpty(value) && data.containsKey("MemType")) {
						if("C".equalsIgnoreCase(data.get("MemType"))) {
							value = value + getString(R.string.cust_nomember); 
						}
					}
					setText(tv, value);
				}

				
				value = "";
				tv=(TextView)view.findViewById(R.id.cust_man_email);
				if(tv!=null){
					if(data.containsKey("MemEmail")){
						value=data.get("MemEmail");
					}
					int visibleState = setText(tv, value);
					if(visibleState == View.GONE) {

					}
				}
				
				
				
				value = "";
				tv=(TextView)view.findViewById(R.id.cust_man_tel);
				if(tv!=null){
					if(data.containsKey("MemTel")){
						value=data.get("MemTel");
					}
					int visibleState = setText(tv, value);
					// Outside select mode a visible phone number gets a call icon. The number is
					// stored in the view's tag for mCallBtnClickListner.
					if(visibleState == View.VISIBLE && !mIsSelectMode) {
						// show button icon
						if(mPhoneIcon == null) {
							// The call icon is loaded once and shared by every row of this
							// adapter.
							mPhoneIcon = Utility.getDrawableForTextView(mContext, R.drawable.selector_btn_call);
						}
						tv.setCompoundDrawables(null, null, mPhoneIcon, null);
						tv.setTag(value);
						tv.setOnClickListener(mCallBtnClickListner);
					}
				}
			}
			

			return view;
		}

		@Override
		public ImageView setCheckImage(ImageView check) {
			// The check image is always shown for each row.
			check.setVisibility(View.VISIBLE);
			return check;
		}

		/**
		 * An empty value hides the view instead of showing blank text, and the resulting
		 * visibility is returned so callers can react to it.
		 */
		public int setText(TextView tv, String value) {
			if(Utility.isEmpty(value)) {
				tv.setVisibility(View.GONE);				
			} else {
				tv.setText(value);
				tv.setVisibility(View.VISIBLE);
			}
			return tv.getVisibility();
		}
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result is ignored completely; not even the base handler is called.
		if (data != null){
			if(mIsSelectMode) {
				HashMap<String, String> mngInfo = (HashMap<String, String>)data.getSerializableExtra("selectedItem");
				if(mngInfo != null) {
					// The screen follows the customer-detail footer rules, while the loader
					// fetches the all-manager type filtered by the chosen MemName.
					mListMode = Def.LIST_DATA_TYPE_DETAIL_CUST;
					mLoader.setDataType(Def.LIST_DATA_TYPE_DETAIL_MAN);
					mDataMap.put("MemName", mngInfo.get("MemName"));
					mLoader.setDataMap(mDataMap);
					mNeedChangeBottomBtn = true;
					loadData(mLoader, true);
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}



    
}
