/*
 * Question board list built on BoardListActivity. setActivityBar sets up the header in the current
 * list mode, records an analytics screen and adds a write button. The write button opens
 * WriteActivity with a prefilled question draft. onActivityResult reloads the list when a viewed
 * item returns success, and every path passes the result on to the base class.
 */
package bon.smb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;

@LoginRequired
public class QnaListActivity extends BoardListActivity{


	public static final String TAG = "QnaListActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setActivityBar() {
		Log.v(TAG, TAG + " setActivityBar");
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setViewMode(mListMode);
		mACB.initButtonLeft(R.drawable.selector_ico_header_list );
		mACB.setTitleCenter(getString(R.string.menu_question));
		GoogleAnalyticsService.get()
				.sendAnalyticsScreen(getString(R.string.tracking_question_list));
        mACB.initButtonRight(R.drawable.selector_ico_header_write, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no user info the click does nothing. Otherwise the draft carries Division
				// "N", Type "I", the member's number and the user's name as writer.
				SignInHelper.UserInfo userInfo = getUserInfo();
				if(userInfo!=null){
					SmbData writeData = new SmbData(mContext);
					writeData.put("Division", "N");
					writeData.put("MemNo", userInfo.getMemNO());
					writeData.put("Writer", userInfo.getUserName());
					writeData.put("Type", "I");
					
					Intent intent = new Intent(mContext, WriteActivity.class);
					intent.putExtra("ListDataType", mListMode);
					intent.putExtra("WriteDatas", writeData);
					intent.putExtra("WriteDataType", Def.WRITE_TYPE_QUESTION);
					// Started without a request code, so WriteActivity's result never reaches
					// onActivityResult.
					startActivity(intent);
				}
			}
		});
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.e("delete", "requestCode "+requestCode);
		Log.e("delete", "resultCode "+resultCode);
		switch (requestCode) {
		case Def.REQUEST_CODE_VIEW:
			switch (resultCode) {
			
			case Def.RESULT_CODE_SUCCESS:
	
				// Only a success result for REQUEST_CODE_VIEW sets searching mode and forces a
				// reload through loadData(mLoader, true) before delegating to the base class.
				isSearching = true;
				Log.e("delete","onActivityResult");
				loadData(mLoader, true);
				
				super.onActivityResult(requestCode, resultCode, data);
				return;
	
			default:
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
