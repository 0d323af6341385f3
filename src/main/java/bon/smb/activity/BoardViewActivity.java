/*
 * Shows one board post, either a notice or a question, fetched by the post number and view type
 * carried in the launching intent. For a question written by the signed-in member, it also offers
 * modify and delete. Loader ids route the work: the delete id runs a WriteDataLoadTask, and any
 * other id runs a ViewDataLoadTask. onLoadFinished branches on the same id. Deletion runs click,
 * then confirmation alert, then deleteQna, then the loader callback. The mDeleting flag is shared
 * with onResume so that a delete still pending after a pause is picked up again.
 */
package bon.smb.activity;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.network.SmbWebViewClient;
import bon.smb.network.ViewDataLoadTask;
import bon.smb.network.WriteDataLoadTask;
import bon.smb.util.Utility;

import java.util.HashMap;

public class BoardViewActivity extends SmbViewActivity implements View.OnClickListener{
	public static final String TAG = "BoardViewActivity";
	/**
	 * Holds the last post that loaded successfully; the modify button reads it to prefill the
	 * write screen, and it stays null until a load succeeds.
	 */
	SmbData mBoardData;
	/**
	 * Created on the first delete in onCreateLoader and reused by later deletes.
	 */
	private WriteDataLoadTask mDeleter;
	private String mBoardNo;
	/**
	 * Set true when delete is tapped and cleared when the delete ends in success or failure;
	 * onResume checks it.
	 */
	private boolean mDeleting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If either the post number or the view type is missing (the type defaults to -1), the
		// no-page layout is used instead of the board layout.
		Intent it = getIntent();
		if (it != null) {
			mViewMode = it.getIntExtra("ViewDataType", -1);
			mBoardNo = it.getStringExtra("No");
		}
		if (mBoardNo == null) {
			super.onCreate(savedInstanceState, R.layout.activity_nopage);
		}
		else if (mViewMode == -1) {
			super.onCreate(savedInstanceState, R.layout.activity_nopage);
		}
		else {
			super.onCreate(savedInstanceState, R.layout.activity_view_board);
		}
	}

	@Override
	protected void onResume() {
		Log.e("loader" , getLocalClassName() + " onResume  : " + isOnPaused());
		// Only a resume after a pause with a delete pending checks the deleter: state 18 shows
		// progress again, state 19 reports the stored result as a failure, and any other state is
		// only logged.
		if (isOnPaused() && mDeleting) {
			if (mDeleter != null) {
				int status = mDeleter.getLoaderState();
				switch(status) {
				case 18 :
					showProgress();
					break;
				case 19 :
					SmbData result = mDeleter.getResult();
					// Falls back to the deleter's failure result, so onChangeStatusFailed is never
					// handed a missing stored result.
					if (result == null) {
						result = mDeleter.getResultForFail();
					}
					mDeleting = false;
					onChangeStatusFailed(result , 67);
					break;
				default :
					Log.e(TAG, getLocalClassName() + "loader status on resume " + status);
				}
			}
			// Clears the paused flag so later resumes take the plain branch.
			setOnPaused(false);
			super.onResume();
		}
		else {
			super.onResume();
		}
	}

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar)findViewById(R.id.activity_bar);
		mACB.initButtonLeft(R.drawable.selector_ico_header_back);
		mACB.setViewMode(mViewMode);

		// Sets the title and the analytics screen by view mode; any other mode leaves both unset.
		switch (mViewMode) {
		case Def.VIEW_DATA_TYPE_NOTICE :
			mACB.setTitleCenter(getString(R.string.menu_notice));
			GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_notice));
			break;
		case Def.VIEW_DATA_TYPE_QUESTION : 
			mACB.setTitleCenter(getString(R.string.menu_question));
			GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_question));
			break;
		}
	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {
		Log.d(TAG, "!!! onCreateLoader : "  + id);
		// The delete id builds a request holding the post number and starts it at once with
		// forceLoad. Any other id builds the view loader for the current mode and number.
		if (id == Def.WRITE_TYPE_QNA_DEL) {
			SmbData qnaData = new SmbData(this);
			qnaData.put("No", mBoardNo);
			mDeleter = new WriteDataLoadTask(this, Def.WRITE_TYPE_QNA_DEL, qnaData);
			mDeleter.forceLoad();
			return mDeleter;
		}
		else {
			mDataLoader = new ViewDataLoadTask(this, mViewMode);
			mDataLoader.setmBoardNo(mBoardNo);
			loadData(mDataLoader);
			return mDataLoader;
		}
	}

	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
		if (loader != null)Log.i(TAG, "!!! onLoadFinished : " + loader.getId() );
		// Delete results are handled first, even when data is null. Null data for a view load is
		// ignored by this method.
		if (loader != null && Def.WRITE_TYPE_QNA_DEL == loader.getId()) {
			mDeleter.setLoaderState(20);
			finishProgress();
			mDeleting = false;
			onChangeStatusSuccess(data, Def.WRITE_TYPE_QNA_DEL);
		}
		else if (data != null) {
			mDataLoader.setLoaderState(20);
			findViewById(R.id.message_data_loading).setVisibility(View.GONE);
			if (data == null || data.isEmpty()) {
				finishProgress();
				findViewById(R.id.message_data_load_fail).setVisibility(View.VISIBLE);
				findViewById(R.id.layout).setVisibility(View.GONE);
			}
			else {
				String code = data.get("ResultCode");
				// A non-empty ResultCode other than "30000" counts as a server error. The error
				// shows ResultDesc in the fail view when that view is a TextView, and the content
				// is hidden. An empty code or "30000" counts as success.
				if (!Utility.isEmpty(code) && !"30000".equals(code)) {
					finishProgress();
					View v = findViewById(R.id.message_data_load_fail);
					v.setVisibility(View.VISIBLE);
					String msg = data.get("ResultDesc");
					if (v instanceof TextView && !Utility.isEmpty(msg)) {
						((TextView)v).setText(msg);
					}
					Log.e(TAG, " onLoadFinished error code : " + code + " msg : " + msg );
					findViewById(R.id.layout).setVisibility(View.GONE);
				}
				else {
					mBoardData = data;
					bindView(data);
					// Buttons appear only on question posts whose MemNo equals the signed-in
					// user's member number. For example, MemNo "123" with user "123" gives
					// buttons. With no user signed in, the scroll view gets bottom padding
					// instead.
					boolean editable = false;
					if (mViewMode == Def.VIEW_DATA_TYPE_QUESTION) {
			            String memNo = data.get("MemNo");
			            	if (!Utility.isEmpty(memNo)) {
			            		SignInHelper.UserInfo userInfo = getSignHelper().getUserInfo();
			            		if (userInfo != null) {
			            			if (memNo.equals(userInfo.getMemNO())) {
			            				editable = true;
			            			}
			            		}
			            	}
					}
					if (editable) {
						setButton();
					}
					else {
						ScrollView  mainScView = (ScrollView)findViewById(R.id.scroll);
						mainScView.setPadding(0,0,0,Utility.getDimen(this, R.dimen.write_btn_margin_bottom));
					}
				}
			}
		}
	}

	@Override
	public void onLoadFailed(Loader<SmbData> loader, SmbData data) {
		// The server's ResultDesc is used only when ResultCode is non-empty and not "30000".
		// Otherwise the generic string is shown, and only as a toast; the fail view keeps its own
		// text.
		mDataLoader.setLoaderState(20);
		String msg = "";
		if (data != null && !data.isEmpty()) {
			String code = data.get("ResultCode");
			if (!Utility.isEmpty(code) && !"30000".equals(code)) {
				msg = data.get("ResultDesc");
				Log.e(TAG, " onLoadFinished error code : " + code);
				Log.e(TAG, " onLoadFinished error msg : " + msg);
			}
		}

		View v = findViewById(R.id.message_data_load_fail);
		v.setVisibility(View.VISIBLE);
		if (Utility.isEmpty(msg)) {
			msg = getString(R.string.message_data_load_fail);
		}
		else if (v instanceof TextView ) {
			((TextView)v).setText(msg);
		}
		Utility.showToast(this, msg);
		findViewById(R.id.layout).setVisibility(View.GONE);
		findViewById(R.id.message_data_loading).setVisibility(View.GONE);
		finishProgress();
	}

	/**
	 * Ends a pending delete and reports it as failed under the delete id.
	 */
	public void onWriteFailed(Loader<SmbData> loader, SmbData data) {
		mDeleting = false;
		mDeleter.setLoaderState(20);
		onChangeStatusFailed(data, Def.WRITE_TYPE_QNA_DEL);
	}

	/**
	 * Each field is written only when its key is present and its view exists. Category and writer
	 * are filled only in question mode, where the info row is also made visible.
	 */
	public void bindView(SmbData data) {
		if (data == null) {
			Log.i(TAG, "data is null");
			return;
		}

		if (data.containsKey("Title")) {
			String value = data.get("Title");
			TextView v = (TextView)findViewById(R.id.board_view_title);
			if (v != null) {
				v.setText(value);
			}
		}

		if (mViewMode == Def.VIEW_DATA_TYPE_QUESTION) {
			View v = findViewById(R.id.board_qna_info);
			v.setVisibility(View.VISIBLE);

			if (data.containsKey("Type")) {
				// Maps the Type value to a string resource; -1 means no match, so the category
				// view is left alone.
				int id = Def.getQnaTypeId(data.get("Type"));
				if (id != -1) {
					TextView tv = (TextView)findViewById(R.id.board_category);
					if (tv != null) {
						tv.setText(getString(id));
					}
				}
			}

			if (data.containsKey("Writer")) {
				String value = data.get("Writer");
				TextView v2 = (TextView)findViewById(R.id.board_wname);
				if (v2 != null) {
					v2.setText(value);
				}
			}
		}

		if (data.containsKey("WriteDate")) {
			String value = data.get("WriteDate");
			TextView v = (TextView)findViewById(R.id.board_wdate);
			if (v != null) {
				v.setText(value);
			}

		}


		// When HTML is loaded into the WebView, mProgress is passed to SmbWebViewClient rather
		// than finished here. Without content, progress is finished at once so it does not stay on
		// screen.
		boolean progressFinished = false;
		if (data.containsKey("Content")) {
			String value = data.get("Content");
			if (!Utility.isEmpty(value)) {
				WebView wv = (WebView)findViewById(R.id.board_content_html);
				if (wv != null) {
					// Wide viewport, overview mode and single-column layout together fit wide
					// pages to the screen. Zoom is kept, but the on-screen zoom buttons are
					// hidden.
					wv.getSettings().setUseWideViewPort(true);
					wv.getSettings().setJavaScriptEnabled(true);
					wv.getSettings().setDefaultTextEncodingName("UTF-8");
					wv.getSettings().setSupportZoom(true);
					wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
					// wrap the content in a page that fits images and tables to the screen width
					value = "<!doctype html><html lang='ko'><head><meta charset='utf-8' /><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no' /><style type=\"text/css\">\n"
							+ "table { display: block; width: auto; margin: auto;padding: auto;table-layout: fixed;}\n"
							+ "img { max-width: 100%;width: auto; object-fit: contain; }"
							+ "</style></head><body>"+value+"</body></html>";

					wv.getSettings().setBuiltInZoomControls(true);
					wv.getSettings().setDisplayZoomControls(false);
					wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					wv.getSettings().setLoadWithOverviewMode(true);
					wv.setWebViewClient(new SmbWebViewClient(this,mProgress));
					
					// Loads the wrapped HTML from a string with no base URL, declared as UTF-8.
					wv.loadDataWithBaseURL(null, value, "text/html; charset=UTF-8", "UTF-8", null);
					progressFinished = true;
				}
			}
		}
		if (!progressFinished) {
			finishProgress();
		}
		// Shows the content area even when the post has no body.
		findViewById(R.id.layout).setVisibility(View.VISIBLE);
		findViewById(R.id.message_data_load_fail).setVisibility(View.GONE);
	}

	/**
	 * Hides the first button and turns the other two into modify and delete. Each tag holds the
	 * label's string resource id, which onClick switches on.
	 */
	public void setButton() {
		LinearLayout ll =  (LinearLayout)findViewById(R.id.view_button);
		ll.setVisibility(View.VISIBLE);
		ll.setPadding(0, Utility.getDimen(this, R.dimen.write_btn_margin_bot), 0, ll.getPaddingBottom());

		View msg = ll.findViewById(R.id.btn1);
		msg.setVisibility(View.GONE);

		TextView modifyBtn = (TextView)ll.findViewById(R.id.btn2);
		modifyBtn.setText(R.string.button_modify);
		modifyBtn.setTag(R.string.button_modify);
		modifyBtn.setOnClickListener(this);


		TextView deleteBtn = (TextView)ll.findViewById(R.id.btn3);
		deleteBtn.setText(R.string.button_delete);
		deleteBtn.setTag(R.string.button_delete);
		deleteBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Assumes the clicked view's tag is an Integer string resource id, as setButton sets.
		int id = (Integer)v.getTag();
		switch(id) {
		case R.string.button_delete :
			// Tapping delete only flags the delete and asks for confirmation; the request starts
			// in onPositiveButtonClicked.
			mDeleting = true;
			showAlert(getString(R.string.dialog_title), getString(R.string.qna_confirm_delete), true, false);
			Log.i(TAG, "onClick " + getString(id));
			break;
		case R.string.button_modify :
			// Copies the post's fields into an edit request marked with Division "E". That request
			// opens WriteActivity as a question write.
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("Division","E");
			data.put("No", mBoardData.get("No"));
			data.put("Title", mBoardData.get("Title"));
			data.put("Writer", mBoardData.get("Writer"));
			data.put("Content", mBoardData.get("Content"));
			data.put("Type", mBoardData.get("Type"));
			data.put("SmsYn", mBoardData.get("SmsYn"));
			data.put("SmsHpNo", mBoardData.get("SmsHpNo"));
			Intent i = new Intent(this, WriteActivity.class);
			i.setAction("android.intent.action.WRITE");
			i.putExtra("WriteDataType", Def.WRITE_TYPE_QUESTION);
			i.putExtra("WriteDatas", data);
			startActivity(i);
			break;
		default :
			if (id != -1) Log.i(TAG, "onClick " + getString(id));
			break;
		}
	}

	@Override
	public void onPositiveButtonClicked() {
		// Drops the alert reference before starting the delete.
		mAlert = null;
		deleteQna();
	}

	public void deleteQna() {
		showProgress(null, getString(R.string.progress_doing_delete));
		// The first delete goes through initLoader, which calls onCreateLoader with the delete id.
		// Later deletes reuse mDeleter and run it again with forceLoad.
		if (mDeleter == null) {
			getLoaderManager().initLoader(Def.WRITE_TYPE_QNA_DEL, new Bundle(1), this);
		}
		else {
			SmbData qnaData = new SmbData(this);
			qnaData.put("No", mBoardNo);
			mDeleter.forceLoad();
		}
	}

	@Override
	public void onConfirmClicked() {
		// Returns to the question list with CLEAR_TOP and finishes this screen.
		Intent i = new Intent(this, QnaListActivity.class);
		i.setAction("android.intent.action.LIST");
		i.putExtra("ListDataType", Def.LIST_DATA_TYPE_QUESTION);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

}
