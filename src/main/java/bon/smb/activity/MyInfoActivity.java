/*
 * Shows the signed-in member's company, billing and account details, and offers a sign-out button.
 * The base view activity runs the data load and then calls back here. onLoadFinished fills the
 * header and detail TextViews from SmbData keys and reveals the layout. onLoadFailed hides the
 * layout, shows the failure view and toasts a message. Both callbacks set the loader state and
 * finish the progress indicator.
 */
package bon.smb.activity;

import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

@LoginRequired
public class MyInfoActivity extends SmbViewActivity {

	public static final String TAG = "MyInfoActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before the base onCreate is called, so the view mode already holds this value
		// during that call.
		mViewMode = Def.VIEW_DATA_TYPE_MYINFO;
        super.onCreate(savedInstanceState, R.layout.activity_myinfo);
        GoogleAnalyticsService.get()
        .sendAnalyticsScreen(getString(R.string.tracking_myinfo));
	}
	
	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.initButtonLeft(R.drawable.selector_ico_header_back);
        mACB.setTitleCenter(getString(R.string.menu_myinfo));
	}
	
	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
		mDataLoader.setLoaderState(20);
		SmbData datas = data;
		// A null result changes nothing on screen: the loading message stays visible, and progress
		// is not finished by this method.
		if (datas != null)
		{
			// The shared header block is reused here, and its button text is set to the sign-out
			// label.
			View v = findViewById(R.id.head_com_info);
			((TextView) v.findViewById(R.id.menu_com_name)).setText(datas.get("ComName"));
			((TextView) v.findViewById(R.id.menu_com_no)).setText(Utility.getFormatedId(datas.get("ComRegno")));
			((TextView) v.findViewById(R.id.menu_btn)).setText(R.string.myinfo_signout);
			
			((TextView) findViewById(R.id.myinfo_bill_type)).setText(datas.get("DtiBillType"));
			((TextView) findViewById(R.id.myinfo_prepaid_amt)).setText(Utility.getPriceString(datas.get("PrePayAmt"), this, "0"));
			((TextView) findViewById(R.id.myinfo_bill_amt)).setText(Utility.getPriceString(datas.get("InvAmt"), this, "0"));

			((TextView) findViewById(R.id.myinfo_mem_id)).setText(datas.get("MemID"));
			((TextView) findViewById(R.id.myinfo_mem_name)).setText(datas.get("MemRealName"));
			((TextView) findViewById(R.id.myinfo_mem_nick)).setText(datas.get("MemNickName"));
			((TextView) findViewById(R.id.myinfo_mem_contact)).setText(datas.get("MemTel"));
			((TextView) findViewById(R.id.myinfo_mem_email)).setText(datas.get("MemEmail"));
			
			findViewById(R.id.layout).setVisibility(View.VISIBLE);
			findViewById(R.id.message_data_loading).setVisibility(View.GONE);
			findViewById(R.id.message_data_load_fail).setVisibility(View.GONE);
			finishProgress();
		}
	}
	@Override
	public void onLoadFailed(Loader<SmbData> loader, SmbData data) {
		mDataLoader.setLoaderState(20);
		String message = "";
		// The message stays empty unless a non-empty ResultCode other than "30000" is present. For
		// example, ResultCode "30000" leaves message as "", so the toast shows the default
		// load-failure string and the failure view keeps its layout text.
		if (data != null && !data.isEmpty())
		{
			String errorCode = data.get("ResultCode");
			if(!Utility.isEmpty(errorCode)){
				if(!"30000".equals(errorCode)){
					message =  data.get("ResultDesc");
					Log.e(TAG, " onLoadFinished error code : " + errorCode);
					Log.e(TAG, " onLoadFinished error msg : " + message);
				}
			}
		}
		View errorView = findViewById(R.id.message_data_load_fail);
		errorView.setVisibility(View.VISIBLE);
		// Only a server-supplied ResultDesc is written into the failure view; the default string
		// is used just for the toast.
		if(Utility.isEmpty(message)){
			message = getString(R.string.message_data_load_fail);
		}else{
			if (errorView instanceof TextView) 
			{
				((TextView)errorView).setText(message);
			}
		}
		Utility.showToast(this, message);
		findViewById(R.id.layout).setVisibility(View.GONE);
		findViewById(R.id.message_data_loading).setVisibility(View.GONE);
		finishProgress();
	}
	
	/**
	 * 로그아웃
	 */
	public void onClickBtn(View v)
	{
		// Progress is shown before handing off to the helper's signOut.
		showProgress();
		mHelper.signOut(this);
	}
}
