/*
 * Shows a paged list of notice or Q&A board posts, chosen by the "ListDataType" intent extra, and
 * opens a tapped post in BoardViewActivity. Searches go through the inherited loader: goSearch
 * hands it a map of field and keyword, while a reset (close button or pull-to-refresh) hands it
 * null to reload the full list. isSearching is raised before each load and cleared in
 * onLoadFinished, which blocks overlapping searches and sets the header's left button to match
 * filtered or unfiltered results.
 */
package bon.smb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbListActivity;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class BoardListActivity extends SmbListActivity implements AdapterView.OnItemClickListener, View.OnKeyListener {
	public static final String TAG = "BoardListActivity";

	private MessageBoardAdapter mItemAdapter;

	TextView mSearchField;
	EditText mSearchText;
	/**
	 * Field value sent as "SearchField"; starts at index 0 of the mode's field array and is
	 * changed by onItemChoice.
	 */
	String mSearchType;
	
	/**
	 * True from the moment a load is requested until onLoadFinished; goSearch refuses to start
	 * while it is set.
	 */
	protected boolean isSearching;
	private View.OnClickListener mResetDataListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		mIntent = getIntent();

		mListMode = mIntent.getIntExtra("ListDataType", -1);
		// Without the extra the activity uses the no-page layout and skips the search, reset and
		// item-click wiring.
		if (mListMode == -1) {
			super.onCreate(savedInstanceState, R.layout.activity_nopage);
		} else {

			switch (mListMode) {
			case Def.LIST_DATA_TYPE_NOTICE: // 공지사항
				mSearchType = Def.BOARD_NOTICE_SEARCH_FIELDS[0];
				break;
			case Def.LIST_DATA_TYPE_QUESTION: // Q&A
				mSearchType = Def.BOARD_QNA_SEARCH_FIELDS[0];
				break;
			}
			
			// Clears the keyword and the loader filter and reloads everything; attached to the
			// close button shown while search results are displayed.
			mResetDataListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isSearching = true;
					mIsSearchResult = false;
					
					mSearchText.setText("");
					mLoader.setDataMap(null);
					loadData(mLoader, true);
				}
			};
			
			
			super.onCreate(savedInstanceState);
			
			if(mListView != null){
				mListView.setOnItemClickListener(this);
			}
				
		}

	}

	@Override
	public void onRefresh() {
		// Same reset as mResetDataListener, plus marking the pull-refresh as in progress.
		inprogress_pullRefresh = true;
		isSearching = true;
		mIsSearchResult = false;
		
		mSearchText.setText("");
		mLoader.setDataMap(null);
		loadData(mLoader, true);
	}
	
	@Override
	public void setActivityBar() {
		Log.w(TAG, "BoardListActivity setActivityBar");
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setViewMode(mListMode);
		mACB.initButtonLeft(R.drawable.selector_ico_header_list);
		mACB.setTitleCenter(getString(R.string.menu_notice));
		
		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_notice_list));
	}

	@Override
	public void initHeaderView(int visibility) {
		if (mHeaderView == null){
			mHeaderView = findViewById(R.id.list_search);
		}
		
		mHeaderView.setVisibility(visibility);
		
		mSearchField = (TextView)mHeaderView.findViewById(R.id.search_field);
		mSearchText = (EditText)mHeaderView.findViewById(R.id.search_text);
		mSearchText.setOnKeyListener(this);
	}
	
	@Override
	public void setAdapter() {
		// Built only once over mItem, so later refreshes rely on notifyDataSetChanged rather than
		// a new adapter.
		if (mItemAdapter == null) {
			mItemAdapter = new MessageBoardAdapter(this, R.layout.list_item_board, mItem);
			int margins = getResources().getDimensionPixelSize(R.dimen.main_side_margin);
			mListView.setPadding(margins, 0, margins, 0);
			mListView.setAdapter(mItemAdapter);
		}
	}

	@Override
	public void refresh(String from) {
		Log.w(TAG, "!!! refresh BoardListActivity");
		if (mItemAdapter != null) {
			mItemAdapter.notifyDataSetChanged();
		}
		// The total is read from the first row, so this runs only on a non-empty list; each row is
		// expected to carry "TotalCount".
		if(mListSize > 0)
			resetFooter(mListSize, mItem.get(0).get("TotalCount"));
		super.refresh(from);
	}

	@Override
	public void initFooterView() {
		super.initFooterView();
		// 하단 목록 버튼 위아래 여백
		int padding = Utility.getDimen(this, R.dimen.list_btn_topbottom_padding);
		mFooterView.setPadding(0, padding, 0, padding);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// If hideSoftKeyboard reports true, the tap ends here without opening a post.
		if (Utility.hideSoftKeyboard(mImm, mSearchText))
			return;

		Log.i(TAG, "onItemClick " + position);

		SmbData data = mItemAdapter.getItem(position);
		if (data == null) {
			Log.w(TAG, "onItemClick data is null");
			return;
		}

		// get view mode
		int viewMode = -1;

		switch (mListMode) {
		case Def.LIST_DATA_TYPE_NOTICE:
			viewMode = Def.VIEW_DATA_TYPE_NOTICE;
			break;
		case Def.LIST_DATA_TYPE_QUESTION:
			viewMode = Def.VIEW_DATA_TYPE_QUESTION;
			break;
		}
		Intent newIntent = new Intent(this, BoardViewActivity.class);
		newIntent.setAction(Intent.ACTION_VIEW);
		newIntent.putExtra("ViewDataType", viewMode);
		newIntent.putExtra("No", data.get("No"));
		startActivityForResult(newIntent, Def.REQUEST_CODE_VIEW);

	}

	@Override
	public boolean onKey(View v, int KeyCode, KeyEvent event) {
		boolean result = false;
		if (event == null)
			return result;

		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN: {
			switch (KeyCode) {
			// Only Enter pressed down in an EditText starts a search and consumes the key; other
			// keys and key-up return false.
			case KeyEvent.KEYCODE_ENTER:
				if (v instanceof EditText) {
					Log.w(TAG, "goSearch before call");
					goSearch(null);
					result = true;
				}
				break;
			}
		}
		}

		return result;
	}

	public void goSearch(View view) {
		
		// Also rejects a search while a reset or refresh load is still running, since those set
		// isSearching too.
		if (isSearching) {
			Log.e(TAG, "searchig alreardy");
			Utility.showToast(this, getString(R.string.board_searching_already));
			return;
		}
		
		if (mSearchText == null) {
			Log.w(TAG, "mSearchText is null");
			return;
		}

		String searchText = mSearchText.getText().toString();
		if (Utility.isEmpty(searchText)) {
			Log.e(TAG, "didnt input keyword to search");
			Utility.showToast(this, getString(R.string.board_no_keyword));
			return;
		}

		if (mSearchField == null) {
			Log.w(TAG, "mSearchField is null");
			return;
		}
		
		// Set only after every check passes, so an empty keyword or missing view never leaves the
		// flag stuck.
		isSearching = true;
		mIsSearchResult = true;
		
		// Example: typing "fee" with the default field sends SearchField = the mode's field array
		// entry 0 and SearchText = "fee" to the loader.
		HashMap<String, String> searchData = new HashMap<String, String>();
		searchData.put("SearchField", mSearchType);
		searchData.put("SearchText", searchText);

		mLoader.setDataMap(searchData);
		loadData(mLoader, true);

	}
	
	@Override
	public void onLoadFinished(Loader<ArrayList<SmbData>> loader, ArrayList<SmbData> data) {
		super.onLoadFinished(loader, data);
		Log.w(TAG, "!!! onLoadFinished BoardListActivity");
		
		// Cleared whatever the outcome, so a new search is allowed once any load ends.
		isSearching = false;
		
		// Search results get a close button wired to mResetDataListener; the unfiltered list gets
		// the plain list icon.
		if (mIsSearchResult)
			mACB.initButtonLeft(R.drawable.selector_ico_header_close, mResetDataListener);
		else 
			mACB.initButtonLeft(R.drawable.selector_ico_header_list);
	}

	@Override
	public void onItemChoice(int n) {

		if (mSearchField != null) {
			int resouceId;
			// Index 1 labels content and any other value labels title; the same n indexes the
			// mode's search-field array, so it must be in range there.
			switch (n) {
			case 1:
				resouceId = R.string.search_categ_content;
				break;
			default:
				resouceId = R.string.search_categ_title;
				break;
			}
			
			mSearchField.setText(getString(resouceId));
			
			switch (mListMode) {
			case Def.LIST_DATA_TYPE_NOTICE:
				mSearchType = Def.BOARD_NOTICE_SEARCH_FIELDS[n];
				break;
			case Def.LIST_DATA_TYPE_QUESTION:
				mSearchType = Def.BOARD_QNA_SEARCH_FIELDS[n];
				break;
			}
			
		}
	}

	public void showCategory(View view) {
		// Listed in the order onItemChoice's labels use: title at 0, content at 1.
		String[] items = new String[] { getString(R.string.search_categ_title), getString(R.string.search_categ_content) };
		showSingleChoiceDialog(items, -1, null);
	}

	private class MessageBoardAdapter extends ArrayAdapter<SmbData> {
		public Context mContext;
		public ArrayList<SmbData> mItems;

		public MessageBoardAdapter(Context context, int textViewResourceId, ArrayList<SmbData> object) {
			super(context, textViewResourceId, object);

			mContext = context;
			mItems = object;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Reuses a recycled row when given one and inflates a new row only otherwise.
			if (v == null) {
				LayoutInflater inflater = getInflater();
				v = inflater.inflate(R.layout.list_item_board, null, false);
			}

			SmbData data = mItems.get(position);
			if (data != null) {
				int visibility = View.GONE;
				// Any Step other than "0", including null, marks a reply: it shows the reply
				// marker and the selected background.
				if (!"0".equals(data.get("Step"))) {
					visibility = View.VISIBLE;
					v.setBackgroundResource(R.drawable.selector_list_selected);
				} else {
					v.setBackgroundResource(R.drawable.selector_list);
				}

				View reply = v.findViewById(R.id.board_reply);
				reply.setVisibility(visibility);

				TextView titleText = (TextView) v.findViewById(R.id.board_title);
				titleText.setText(data.get("Title"));

				visibility = View.GONE;
				if ("Y".equals(data.get("LatestYN")))
					visibility = View.VISIBLE;

				View newIcon = v.findViewById(R.id.board_new);
				newIcon.setVisibility(visibility);

				TextView dateText = (TextView) v.findViewById(R.id.board_date);
				dateText.setText(data.get("WriteDate"));
			}

			return v;
		}
	}
}
