/*
 * Base for list screens in the no-certificate flow: it drives a ListDataLoadTask through the
 * platform LoaderManager, gathers pages of SmbData in mItem, and leaves the header and adapter to
 * subclasses. onCreate registers the loader under id mListMode, and onCreateLoader starts the
 * first load. Each result comes back through onLoadFinished or onLoadFailed, which update mItem
 * and mListSize, then call refresh to switch between the list and empty views and call setAdapter.
 * Pull-to-refresh restarts paging with mNeedChangeList true, while the footer's more button
 * appends the next page and resetFooter tracks whether rows remain.
 */
package bon.smb.activity.unsign_cert;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bon.smb.R;
import bon.smb.data.SmbData;
import bon.smb.network.ListDataLoadTask;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 인증서 없이 이용하기 목록 화면
 */
public abstract class UnsignSmbListActivity extends UnsignedSmbActivity implements
		LoaderManager.LoaderCallbacks<ArrayList<SmbData>>, SwipeRefreshLayout.OnRefreshListener {
	
	public static final String TAG = "SmbListActivity";
	
 	protected View mHeaderView;
	protected ListView mListView;
 	protected View mFooterView;
 	protected View mSubFooterView;
 	protected TextView mEmptyView;
 	protected TextView mInformView;
 	
 	protected Intent mIntent;	
 	protected ListDataLoadTask mLoader;
 	
	/**
	 * Rows gathered across pages; cleared on a refresh load and on any error result.
	 */
	protected ArrayList<SmbData> mItem = new ArrayList<SmbData>();
	/**
	 * Copy of mItem.size() taken after every load; refresh picks the list or the empty view from
	 * it.
	 */
	protected int mListSize = 0;
 	/**
 	 * Serves as both the loader id and the list type; the value 10 disables the more button and
 	 * changes the footer count format.
 	 */
 	protected int mListMode = 0;
 	protected boolean mIsSearchResult = false;
 	
 	// 목록을 새로 가져올 때 기존 목록을 비울지 여부
 	protected boolean mNeedChangeList = false;
 	// 다음목록이 있는지 판단
 	protected boolean mHasMore;
 	
 	/**
 	 * True while a swipe started the load, so refresh knows to stop the swipe spinner.
 	 */
 	protected boolean inprogress_pullRefresh = false;
 	
	protected SwipeRefreshLayout mSwipeRefreshLayout;
 	protected boolean pullRefresh_visble = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, R.layout.activity_list);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState, int layoutResID) {  
		super.onCreate(savedInstanceState, layoutResID);
		
		// When mBeGoingToLogin is true, no loader or views are set up, and mLoader, mListView and
		// mEmptyView stay null.
		if(!mBeGoingToLogin){
        	// initLoader calls onCreateLoader only when no loader with this id exists yet, and
        	// that callback creates the task and starts the first load.
        	mLoader = (ListDataLoadTask) getLoaderManager().initLoader(mListMode, new Bundle(1), this);
        	
        	mEmptyView = (TextView) findViewById(R.id.message_data_load_fail);
    		mListView = (ListView) findViewById(R.id.activity_list);
    		
    		/* Pull&Over Methods 적용*/
    		iniPullOverRequest();
		}
	}
	
	/**
	 * 
	 * PULL&OVER 리스너 구현
	 * */
	public void iniPullOverRequest(){
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}
	
	@Override
	public void onRefresh() {
		inprogress_pullRefresh = true;
		
		// A search result list refreshes with the same search criteria taken from the intent;
		// otherwise the criteria are cleared.
		if(mIsSearchResult) mLoader.setDataMap((HashMap)mIntent.getSerializableExtra("SearchDatas"));
		else mLoader.setDataMap(null);
		
		loadData(mLoader, true);
	}
	
	@Override
	public void setActivityBar() {
		
	}
	
	@Override
	protected void onResume() {
		Log.e("loader", getLocalClassName() + " onResume  : " + isOnPaused());
		
		// After a pause, loader state 18 shows the progress indicator again, state 19 offers a
		// retry dialog, and any other state is only logged.
		if (isOnPaused()) {
	        int status = mLoader.getLoaderState();
			switch (status) {
				case 18 : {
					showProgress();
				} break;
				case 19 : {
					showRetryConnectionDialog(getString(R.string.dialog_title), getString(R.string.message_data_load_stoped));
				} break;
				default :
					Log.e(TAG, getLocalClassName() + "loader status on resume " + status);
			}
	    }
		super.onResume();
	}

	@Override
	public void onRetryButtonClicked() {
		// Retry repeats the last load with the same mNeedChangeList value, so a failed refresh
		// retries from page zero and a failed more-load appends.
		loadData(mLoader, mNeedChangeList);
	}
	
	/**
	 * Used by the more button: setting mNeedChangeList to false keeps the current paging, so the
	 * new rows are appended to mItem.
	 */
	public void loadData() {
		Log.e("delete", " loadData");
		// default load data
		mNeedChangeList = false;
		showProgress();
		getLoaderManager().getLoader(mListMode).forceLoad();		
	}
	
	public void loadData(ListDataLoadTask loader, Boolean needChangeList) {
		Log.e("delete", "loadData mNeedChangeList  : " + mNeedChangeList);
		Log.e("loader", " mNeedChangeList  : " + mNeedChangeList);
		
		showProgress();
		
		mNeedChangeList = needChangeList;
		// A refresh restarts paging at index zero and resets the page size to 10, which
		// resetFooter may have shrunk for the last page.
		if(mNeedChangeList) {
			loader.resetPagingIndex();
			loader.setLoadDataCnt(10);
		}
		loader.forceLoad();
	}
	
	public void refresh(String errorMsg) {	
		if(inprogress_pullRefresh) mSwipeRefreshLayout.setRefreshing(false);
		inprogress_pullRefresh = false;
		
		// For a non-empty list the header is built only once, and the list jumps to the top only
		// after a successful refresh, so a more-load keeps the scroll position.
		if (mListSize > 0) {
			mListView.setVisibility(View.VISIBLE);
			if(mHeaderView == null) initHeaderView(0);
			mEmptyView.setVisibility(View.GONE);
			findViewById(R.id.message_data_loading).setVisibility(View.GONE);
			
			// 새로 고침이고 오류 메시지가 없을때만..
			if(mNeedChangeList && Utility.isEmpty(errorMsg)) {
				goListTop();
			}
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
			// The empty view's text is replaced only when an error message came back; otherwise it
			// keeps its layout text.
			if(!Utility.isEmpty(errorMsg)) {
				mEmptyView.setText(errorMsg);
			}
			mListView.setVisibility(View.GONE);
			findViewById(R.id.message_data_loading).setVisibility(View.GONE);
		}
		finishProgress();

		
	}
	
	public void initFooterView() {
		mFooterView = (ViewGroup) getInflater().inflate(
				R.layout.bottom_btn_list, mListView, false);
		LinearLayout btn1 = (LinearLayout) mFooterView.findViewById(R.id.btn_more);
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListMode != 10) {
					if(mHasMore) {
						// 로드 중 중복 선택 방지
						mFooterView.setClickable(false);
						v.setClickable(false);
						loadData();
					} else {
						Utility.showToast(mContext, getString(R.string.list_no_more));
					}
				}
			}
		});
		ImageView btn2 = (ImageView) mFooterView.findViewById(R.id.btn_top);
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goListTop();
			}
		});
		
		if (mSubFooterView == null) mSubFooterView = new View(this);
		mListView.addFooterView(mSubFooterView);
		// The spacer footer goes in before the more/top footer, which is added as not selectable.
		mListView.addFooterView(mFooterView, null, false);
	}

	public abstract void initHeaderView(int screenType);

	public void resetFooter(int currentCnt, String totalCnt) {
		Log.d(TAG, "resetFooter currentCnt : " + currentCnt + "totalCnt : " + totalCnt);
		if (mFooterView == null) {
			initFooterView();
		}
		// totalCnt must parse as an integer. Example: a total of 25 with 20 shown leaves 5, so
		// mHasMore is true and the next fetch asks for 5 rows; at 25 of 25, mHasMore becomes
		// false.
		int leftDataCnt = Integer.parseInt(totalCnt) - currentCnt;
		if (leftDataCnt > 0) {
			mHasMore = true;
			if (leftDataCnt < 10) {
				mLoader.setLoadDataCnt(leftDataCnt);
			}
		} else {
			mHasMore = false;
		}
		if (mListMode == 10) {
			TextView tv = (TextView) mFooterView.findViewById(R.id.btn_count);
			if (tv != null) tv.setText(currentCnt + "/" + totalCnt);
		} else {
			((TextView) mFooterView.findViewById(R.id.btn_count)).setText("(" + currentCnt + "/" + totalCnt + ")");	
		}	
		// This re-enables the footer and the more button that were disabled while a more-load ran.
		mFooterView.setClickable(true);
		mFooterView.findViewById(R.id.btn_more).setClickable(true);
	}

	public void goListTop() {
		if(mListView != null) 
			mListView.smoothScrollToPosition(0);
	}
	
	public abstract void setAdapter();

	@Override
	public android.content.Loader<ArrayList<SmbData>> onCreateLoader(int id, Bundle args) {

		Log.e("loader", " onCreateLoader Id : " + id + " :" + mLoader);
				
		// An existing task is reused; the id argument is not read, and the task is built with
		// mListMode as its list type.
		if (mLoader == null)
			mLoader = new ListDataLoadTask(this, mListMode);

		if (mIsSearchResult) {
			mLoader.setDataMap((HashMap) mIntent.getSerializableExtra("SearchDatas"));
		}

		// The first load starts here in append mode, adding to the still-empty mItem.
		loadData(mLoader, false);

		return mLoader;
	}

	@Override
	public void onLoadFinished(
			android.content.Loader<ArrayList<SmbData>> loader,
			ArrayList<SmbData> list) {

		/* error tracking.. */
		if (mLoader != null) {
			mLoader.setLoaderState(20);
		}
		
		String msg = "";
		// The first row carries the status: an empty ResultCode or "30000" counts as success and
		// the rows are appended; any other code clears the list and uses ResultDesc as the
		// message.
		if (list != null && list.size() >= 1) {
			SmbData data = list.get(0);
			String code = data.get("ResultCode"); 
			if (Utility.isEmpty(code) || "30000".equals(code)) {
				if(mItem == null) {
					mItem = new ArrayList<SmbData>();
				}
				if(mNeedChangeList)mItem.clear();
				mItem.addAll(list);
				// The page index comes from the number of rows held: 20 rows give index 2, and 25
				// rows also give 2, because integer division drops the remainder.
				mLoader.setPageIndex(mItem.size() / 10);
			} else {
				if(mItem == null) mItem = new ArrayList<SmbData>();
				mItem.clear();
				msg = data.get("ResultDesc");
				Log.e(TAG, " onLoadFinished error code : " + code + " msg : " + msg);
			}			
		} else {
			// A null or empty result also empties the list, so refresh shows the empty view.
			if(mItem == null) mItem = new ArrayList<SmbData>();
			mItem.clear();
		}
		mListSize = mItem.size();
		refresh(msg);
		setAdapter();
	}
	
	public void onLoadFailed(
			android.content.Loader<ArrayList<SmbData>> loader,
			ArrayList<SmbData> list) {
		mLoader.setLoaderState(20);
		String msg = "";
		if (list != null && list.size() >= 1) {
			SmbData data = list.get(0);
			String code = data.get("ResultCode");
			// Only a non-success code clears mItem; with a success code the rows are only logged
			// one by one and the current rows are kept.
			if (!Utility.isEmpty(code) && !"30000".equals(code)) {
				mItem.clear();
				msg = data.get("ResultDesc");
				Log.e(TAG, " onLoadFailed error code : " + code + " msg : " + msg);
			} else {
				// this function call after load is success by return data.
				Log.e(TAG, " illegal state, this function is called eventhough load is success. ");
				int i = 0;
				for(SmbData d : list) {
					Log.w(TAG, "[" + (i++) + "] smbdata : " + d);
				}
			}
		} else {
			Log.d(TAG, "!!! onLoadFailed list " + list);
		}
		// Falls back to the generic load-failure string, which is shown as a toast and also in the
		// empty view if no rows remain.
		if (Utility.isEmpty(msg)) msg = getString(R.string.message_data_load_fail);
		Utility.showToast(this, msg);
		mListSize = mItem.size();
		refresh(msg);
	    setAdapter();
	}
	
	@Override
	public void onLoaderReset(android.content.Loader<ArrayList<SmbData>> loader) {
		Log.e("loader", " onLoaderReset Id : " + loader.getId());
	}

}
