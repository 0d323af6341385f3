/*
 * An abstract list screen that pages data from a ListDataLoadTask loader, ten items at a time,
 * into a ListView with a more/top footer and swipe-to-refresh. onCreate registers the loader under
 * id mListMode, and onCreateLoader creates the task and starts the first load. Each result passes
 * through onLoadFinished or onLoadFailed, which append to or replace mItem, update mListSize, call
 * refresh to switch between the list and the empty view, then call the subclass's setAdapter.
 * mNeedChangeList decides whether a result replaces or extends the list. Subclasses supply
 * initHeaderView and setAdapter and call resetFooter with counts to say whether more pages remain.
 */
package bon.smb.custom;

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

@SuppressWarnings("unchecked")
public abstract class SmbListActivity extends SmbActivity implements
		LoaderManager.LoaderCallbacks<ArrayList<SmbData>>, SwipeRefreshLayout.OnRefreshListener {
	public static final String TAG = "SmbListActivity";

	/**
	 * The same loader is used for the first load, paging, retry and refresh. It is assigned both
	 * by initLoader and in onCreateLoader.
	 */
	protected ListDataLoadTask mLoader;

	protected View mFooterView;
	protected TextView mEmptyView;
	protected TextView mInformView;
	protected ListView mListView;

	/**
	 * All items loaded so far. It grows page by page and is cleared on replace or on a server
	 * error.
	 */
	protected ArrayList<SmbData> mItem = new ArrayList<SmbData>();
	protected int mListSize = 0;

	protected int mListMode = 0;
	protected boolean mHasMore;
	protected boolean mIsSearchResult = false;
	protected boolean mNeedChangeList = false;
	protected View mSubFooterView; // null 필드 위한 뷰
	protected Intent mIntent;
	protected boolean inprogress_pullRefresh = false;

	protected SwipeRefreshLayout mSwipeRefreshLayout;
	protected boolean pullRefresh_visble = true;
	 protected View mHeaderView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, R.layout.activity_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState, int layoutId) {
		
		super.onCreate(savedInstanceState, layoutId);
		// When a login redirect is pending, the loader, views and swipe layout are not set up and
		// those fields stay null.
		if(!mBeGoingToLogin) {
			// The loader id is mListMode, so a subclass must set its mode before this runs.
			// initLoader reuses an existing loader with that id, or calls onCreateLoader, which
			// starts loading.
			mLoader = (ListDataLoadTask) getLoaderManager().initLoader(mListMode, new Bundle(1), this);
			mEmptyView = (TextView) findViewById(R.id.message_data_load_fail);
			mListView = (ListView) findViewById(R.id.activity_list);
			iniPullOverRequest();
		}
	}

	public void iniPullOverRequest() {
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}

	public void onRefresh() {
		inprogress_pullRefresh = true;
		// A refresh of search results reloads with the original search map from the intent. Any
		// other refresh clears the filter.
		if (mIsSearchResult) {
			mLoader.setDataMap((HashMap<String, String>) mIntent
					.getSerializableExtra("SearchDatas"));
		} else {
			mLoader.setDataMap(null);
		}
		// Passing true resets paging so the refreshed data replaces the list from the first page.
		loadData(mLoader, true);
	}

	
	@Override
	public void setActivityBar() {
		
	}
	@Override
	protected void onResume() {
		Log.e("loader", getLocalClassName() + " onResume  : " + isOnPaused());

		// Reacts only when coming back from a pause, showing progress or the retry dialog
		// according to the loader's current state.
		if (isOnPaused()) {		
			int status = mLoader.getLoaderState();
			switch (status) {
				case 18: // loading
					showProgress();
					break;
				case 19: // no network
					showRetryConnectionDialog(
							getString(R.string.dialog_title),
							getString(R.string.message_data_load_stoped));
					break;
				default:
					Log.e(TAG, getLocalClassName() + "loader status on resume "+status);
					break;
			}
		}
		
		super.onResume();
	}
	
	@Override
	public void onRetryButtonClicked() {
		// A retry repeats the last request with the same replace-or-append choice.
		loadData(mLoader, mNeedChangeList);
	}

	/**
	 * Append mode, used by the more button. It continues from the loader's current page index
	 * without resetting it.
	 */
	public void loadData() {
		Log.e("delete", " loadData");
		mNeedChangeList = false;
		showProgress();
		getLoaderManager().getLoader(mListMode).forceLoad();
	}

	public void loadData(ListDataLoadTask loader, Boolean needChangeList) {
		Log.e("delete", "loadData mNeedChangeList  : " + mNeedChangeList);
		Log.e("loader", " mNeedChangeList  : " + mNeedChangeList);
		showProgress();
		mNeedChangeList = needChangeList;
		// For a replace, paging restarts from the first page with a full page of 10, undoing any
		// smaller last-page count set by resetFooter.
		if (mNeedChangeList) {
			loader.resetPagingIndex();
			loader.setLoadDataCnt(10);
		}
		loader.forceLoad();
	}

	@SuppressWarnings("unchecked")
	public void refresh(String errorMsg) {

		// Stops the swipe spinner only for a refresh started by pull, then clears the flag for the
		// next load.
		if (inprogress_pullRefresh) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
		inprogress_pullRefresh = false;
		if (mListSize > 0) { // success
			mListView.setVisibility(View.VISIBLE);
			// The header is built once, the first time any data arrives.
			if (this.mHeaderView==null){
				initHeaderView(0);
			}
			mEmptyView.setVisibility(View.GONE);
			this.findViewById(R.id.message_data_loading).setVisibility(
					View.GONE);
			// Scrolls to the top only when the list was replaced and no error came back, so
			// appending a page keeps the scroll position.
			if (mNeedChangeList && Utility.isEmpty(errorMsg))
				goListTop();
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
			// An empty message keeps whatever empty-view text was already set.
			if (!Utility.isEmpty(errorMsg))
				mEmptyView.setText(errorMsg);
			mListView.setVisibility(View.GONE);
			this.findViewById(R.id.message_data_loading).setVisibility(
					View.GONE);
		}
		finishProgress();
	}

	public abstract void initHeaderView(int position);

	public void initFooterView() {
		mFooterView = (ViewGroup) getInflater().inflate(
				R.layout.bottom_btn_list, mListView, false);

		// 위스트 버튼
		LinearLayout btn1 = (LinearLayout) mFooterView
				.findViewById(R.id.btn_more);
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In list mode 10 the more button does nothing.
				if (mListMode == 10) return; // 팩스전송목록에서는 불필요
				if (mHasMore)
				{
					// The footer and the more button stay unclickable during the load until
					// resetFooter re-enables them.
					mFooterView.setClickable(false);
					v.setClickable(false);
					loadData();
				}
				else
					Utility.showToast(mContext, getString(R.string.list_no_more));
			}
		});
		// top 버튼
		ImageView btn2 = (ImageView) mFooterView.findViewById(R.id.btn_top);
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goListTop();
			}
		});

		// A spacer view kept across calls, added before the footer, which is added as not
		// selectable.
		if (mSubFooterView == null) {
			mSubFooterView = new View(this);
		}

		mListView.addFooterView(mSubFooterView);
		mListView.addFooterView(mFooterView, null, false);

	}

	public void resetFooter(int currentCnt, String totalCnt) {
		Log.d(TAG, "resetFooter currentCnt : " + currentCnt + "totalCnt : "
				+ totalCnt);
		if (mFooterView == null) {
			initFooterView();
		}
		// totalCnt must be a decimal string, or parseInt throws. For example, total "37" with 30
		// shown leaves 7: more remains and the next load asks for only 7. With total "30" and 30
		// shown, 0 remain and there is no more.
		int leftDataCnt = Integer.parseInt(totalCnt) - currentCnt;

		if (leftDataCnt > 0) { // not end.
			mHasMore = true;
			if (leftDataCnt < 10) { // last.
				mLoader.setLoadDataCnt(leftDataCnt);
			}
		} else
			// end
			mHasMore = false;

		if(mListMode==10) {
			TextView tv = (TextView) mFooterView
					.findViewById(R.id.btn_count);
			if(tv!=null) {
				tv.setText(currentCnt + "/" + totalCnt);
			}
		}else {
			TextView btn_cnt = (TextView) mFooterView
					.findViewById(R.id.btn_count);
			btn_cnt.setText("(" + currentCnt + "/" + totalCnt + ")");
		}
		
		// Makes the footer tappable again after the more button disabled it.
		mFooterView.setClickable(true);
		mFooterView.findViewById(R.id.btn_more).setClickable(true);
	}

	public void goListTop() {
		if (mListView != null) {
			mListView.smoothScrollToPosition(0);
		}
	}

	@Override
	public Loader<ArrayList<SmbData>> onCreateLoader(int id, Bundle arg1) {
		Log.e("loader", " onCreateLoader Id : " + id + " :" + mLoader);
		// A loader that already exists is reused, so its paging position and data map carry over.
		if(mLoader==null) {
			mLoader = new ListDataLoadTask(this, mListMode);
		}
		
		if(mIsSearchResult) {
			mLoader.setDataMap((HashMap<String, String>)mIntent.getSerializableExtra("SearchDatas"));
		}

		// The first load runs in append mode. With mItem empty, appending and replacing give the
		// same result.
		loadData(mLoader, false);
		return mLoader;
	}


	@SuppressWarnings("deprecation")
	@Override
	public void onLoadFinished(Loader<ArrayList<SmbData>> loader,
			ArrayList<SmbData> dataList) {
		
		mLoader.setLoaderState(20);
		Log.e("loader", " ------ onLoadFinished Id : " + mLoader.getId());
		Log.e("loader", " onLoadFinished mNextStartIndex : " + mLoader.getNextStartIndex());
		Log.e("loader", " onLoadFinished mDtiidx : " + mLoader.mDtiidx);
		
		String result_msg = "";
		// With a null or empty result, mItem is left as it was, so earlier pages stay on screen.
		if (dataList == null || dataList.size() < 1){
			Log.d(TAG, "!!! onLoadFinished list " + dataList);
		}
		else {
			SmbData retData = dataList.get(0);
			String code = retData.get("ResultCode");
			// error? if code is blank, it's correct value.
			if (Utility.isEmpty(code) // for other case
					|| "30000".equals(code)) { // success
				
				if(mItem == null)
					mItem = new ArrayList<SmbData>();
				
				if (mNeedChangeList) {
					mItem.clear();
				}
				mItem.addAll(dataList);
				// 다음 리스트 수신위해 현재 리스트로부터 페이지 계산
				mLoader.setPageIndex(mItem.size()/10);
				
			} else { // failed
				// A server error drops every loaded item, so refresh shows the empty view with
				// ResultDesc as its text.
				mItem.clear();
				result_msg = retData.get("ResultDesc");
				Log.e(TAG, " onLoadFinished error code : " + code + " msg : " + result_msg);
			}
		}		
		mListSize = mItem.size();

		// refresh runs before setAdapter so the visibility and header are set before the subclass
		// binds mItem.
		refresh(result_msg); // show failed message.
		setAdapter();
	}
	
	@SuppressWarnings("deprecation")
	public void onLoadFailed(Loader<ArrayList<SmbData>> loader,
			ArrayList<SmbData> dataList) {
		
		mLoader.setLoaderState(20);
		String result_msg = "";
		if (dataList == null || dataList.size() < 1){
			Log.d(TAG, "!!! onLoadFailed list " + dataList);
		}
		else {
			SmbData retData = dataList.get(0);
			String code = retData.get("ResultCode");
			// error?
			if (!Utility.isEmpty(code)
					&& !"30000".equals(code)) { // failed

				mItem.clear();
				result_msg = retData.get("ResultDesc");
				Log.e(TAG, " onLoadFailed error code : " + code + " msg : " + result_msg);
			}
			else{ // debug purpose
				Log.e(TAG, " illegal state, this function is called eventhough load is success. ");
				int i = 0;
				for(SmbData d : dataList){
					Log.w(TAG, "["+i+"] smbdata : " + d);
					i++;
				}
			}
		}
		
		// show failed message.
		if(Utility.isEmpty(result_msg)) result_msg = getString(R.string.message_data_load_fail);
		Utility.showToast(this, result_msg);
		
		mListSize = mItem.size();

		refresh(result_msg); // show failed message.
		setAdapter();
	}

	@Override
	public void onLoaderReset(Loader<ArrayList<SmbData>> loader) {
		Log.e("loader", " onLoaderReset Id : " + loader.getId());
	}

	/**
	 * Subclasses bind mItem to mListView here. It runs after every finished or failed load.
	 */
	public abstract void setAdapter();

}
