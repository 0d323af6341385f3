/*
 * Shows one of four dashboard web pages inside a WebView, picking the page from the integer
 * "insight" intent extra and falling back to a no-page layout when that extra is missing. onCreate
 * maps the insight type to a page path, appends the signed-in user's member number and company
 * registration number as query parameters, then configures and loads the WebView. setActivityBar
 * reads the same mInsightType to set the centered title.
 */
package bon.smb.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.LoginRequired;
import bon.smb.R;
import bon.smb.custom.InsightWebViewClient;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbViewActivity;
import bon.smb.util.Utility;

@LoginRequired
public class SmartIngightActivity extends SmbViewActivity {

	/**
	 * Insight type taken from the intent; -1 means the extra was absent. It is assigned before the
	 * parent onCreate runs, so anything that call triggers already sees it.
	 */
	private int mInsightType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mInsightType = this.getIntent().getIntExtra("insight", -1);
		if(mInsightType == -1){
			// 넘길 데이터가 없다.
			super.onCreate(savedInstanceState, R.layout.activity_nopage);
		}else{
			super.onCreate(savedInstanceState, R.layout.activity_smart_ingight);
			
			// The page is built only when mBeGoingToLogin was left unset by the parent onCreate
			// for this login-required screen.
			if(!mBeGoingToLogin){
				String url = null;
				WebView wv = (WebView)findViewById(R.id.insightview);
				switch (mInsightType) {
				case Def.VIEW_DATA_TYPE_SALES_INFO:
					url = "Dashboard/dashboard01.aspx";
					break;
				case Def.VIEW_DATA_TYPE_SALE_TRANSITION:
					url = "Dashboard/dashboard02.aspx";
					break;
				case Def.VIEW_DATA_TYPE_CUSTOMER_STATUS:
					url = "Dashboard/dashboard03.aspx";
					break;
				case Def.VIEW_DATA_TYPE_INDUSTRY_STATUS:
					url = "Dashboard/dashboard04.aspx";
					break;
				default:
					break;
				}
				
				String insighturl = "https://mob.invoice-portal.example/" + url + "?memNo=" + mHelper.getUserInfo().getMemNO() + "&comRegno=" + mHelper.getUserInfo().getComRegNO();
				
				Log.d("WE", insighturl);
				if(Utility.isEmpty(insighturl)){
					super.onCreate(savedInstanceState, R.layout.activity_nopage);
				}else{
					wv.setWebViewClient(new InsightWebViewClient(SmartIngightActivity.this, null));
					wv.loadUrl(insighturl);
					wv.getSettings().setJavaScriptEnabled(true);
					wv.getSettings().setLoadWithOverviewMode(true);
					wv.getSettings().setUseWideViewPort(true);
					wv.getSettings().setBuiltInZoomControls(true);
					wv.setHorizontalScrollBarEnabled(false);
					wv.setVerticalScrollBarEnabled(false);
					GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_smartinsight));
				}
					
			}
		}
	}

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar)findViewById(R.id.activity_bar);
		mACB.initButtonLeft(R.drawable.selector_ico_header_list);
		int res = -1;
		switch (mInsightType) {
		case Def.VIEW_DATA_TYPE_SALES_INFO:
			res = R.string.menu_smartinsight;
			break;
		case Def.VIEW_DATA_TYPE_SALE_TRANSITION:
			res = R.string.menu_smartinsight;
			break;
		case Def.VIEW_DATA_TYPE_CUSTOMER_STATUS:
			res = R.string.menu_smartinsight;
			break;
		case Def.VIEW_DATA_TYPE_INDUSTRY_STATUS:
			res = R.string.menu_smartinsight;
			break;
		default:
			break;
		}
		// Every listed type maps to the same title string; any other value keeps -1 and leaves the
		// bar title untouched.
		if(res != -1){
			mACB.setTitleCenter(getString(res));
		}
	}
	
}
