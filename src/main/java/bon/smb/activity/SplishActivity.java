/*
 * Splash screen that waits briefly, optionally runs auto sign-in, loads a notice from the server,
 * then shows it as a popup or routes onward through goMain. onCreate schedules loadData after 300
 * ms, or 600 ms with auto sign-in, and starts PKI setup on a daemon thread. onLoadFinished decides
 * whether a popup is needed, skipping a notice whose number matches the one saved for this device
 * serial. readyShowPopup polls until auto sign-in completes. goMain reads a launching data URI to
 * reset sessions and open the sign-in, invoice, main or unsigned-list screen.
 */
package bon.smb.activity;

import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.activity.unsign_cert.UnsignedListActivity;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.data.UserManager;
import bon.smb.network.SmbWebViewClient;
import bon.smb.network.ViewDataLoadTask;
import bon.smb.util.Utility;

import com.telrenex.certrelay.android.global.PKIUtil;

/**
 * 시작 스플래쉬 화면이다.<br />
 * 공지 팝업이 필요할때 화면을 불러온다.
 */
public class SplishActivity extends SmbViewActivity implements SignInHelper.OnSignInListener, NonMemberSignInHelper.OnSignInListener {
	
	public static final String TAG = "SplishActivity";
	
	/**
	 * True when the stored auto-login setting was on at startup; readyShowPopup keeps waiting
	 * while this is true and mCompleteAutoLogin is false.
	 */
	boolean mIsCheckedAutoLogin = false;
	/**
	 * Set by OnSignInFinished, or right away in onCreate when auto-login is off, letting
	 * readyShowPopup move on.
	 */
	boolean mCompleteAutoLogin = false;
	SmbData mPopupData;
	/**
	 * Set in onLoadFinished; mPopupData is only read when this is true.
	 */
	boolean mHasPopupData = false;
	boolean mPushCreate = false;
	/**
	 * Holds, keyed by the device serial, the number of the last notice the user chose to hide.
	 */
	private SharedPreferences mPreferences;
	private String mNoticeNo;
	private Uri pushData;
	
	@Override
	public void OnSignInStarted() {
		Log.w(TAG, "OnSignInStarted : "+getString(R.string.signin_toast_ing));
		
	}

	@Override
	public void OnSignInFinished() {
		Log.w(TAG, "OnSignInFinished : "+"로그인이 완료 되었습니다.");
		mCompleteAutoLogin = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_splash));
		mPreferences = this.getSharedPreferences("smartbill.mobile.pref", MODE_PRIVATE);
		// Relaxes StrictMode on API levels above 9 so network and disk work on the main thread is
		// permitted.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		// onCreateLoader hands this view mode to the loader, so the notice request uses the popup
		// type.
		mViewMode = Def.VIEW_DATA_TYPE_POPUP;
		super.onCreate(savedInstanceState, R.layout.activity_splish);
		
		long delay = 300;
		Intent intent = getIntent();
		// With a data URI, auto sign-in is skipped here; goMain handles sign-in from the URI's
		// query parameters instead.
		if(intent.getDataString() != null){
			Uri data = intent.getData();
			String CertificateNum = data.getQueryParameter("authPwd");
			String userID = data.getQueryParameter("memId");
		}
		else
		{
			mHelper.registerSignInListener(this);
			mIsCheckedAutoLogin = mHelper.getLoginAuto();
			if(mIsCheckedAutoLogin){
				// Auto sign-in lengthens the wait to 600 ms before the notice load is started.
				delay = 600;
				mHelper.wantLoginAuto(mIsCheckedAutoLogin);
				mHelper.signIn(this);
			}else{
				mCompleteAutoLogin = true;
			}
		}
		// Runs for both branches, so launches carrying a data URI are registered as well.
		mHelper.registerSignInListener(this);
		
		
		// Fires once after the delay; nothing happens if the activity is finishing or
		// onCreateLoader has not yet created mDataLoader.
		new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(!isFinishing() && mDataLoader != null){
					loadData(mDataLoader);
				}
			}
		}.sendEmptyMessageDelayed(0, delay); // delay 후에 server loader 호출
		
		// 인증서 초기화
		if(Utility.isSDCardLoaded()){ // sdcard load 되었을때만 초기화한다.
			initPki();
		}
	}
	
	public class InitPkiRunnable implements Runnable{
		@Override
		public void run() {
			PKIUtil.initpki();
		}
	}
			
	
	public void initPki(){
		Thread thread = new Thread(new InitPkiRunnable());
		// Marked daemon so this thread does not keep the JVM from exiting.
		thread.setDaemon(true);
		thread.start();
	}
	
	public void goMain(){
		boolean isMultiSignIn = false;
		Intent i = getIntent();
		String data = i.getDataString();
		int userType =0;
		String CertificateNum = "";
		String userID = "";
		Uri uri = null;
		
		if(data != null)
		{
			uri = i.getData();
			CertificateNum = uri.getQueryParameter("authPwd");	
			
			
			// authType selects the switch branch below; a non-numeric value throws
			// NumberFormatException.
			if(uri.getQueryParameter("authType") != null)
				userType = Integer.parseInt(uri.getQueryParameter("authType"));
			
			// With authPwd present, both member and non-member sessions are signed out before the
			// link is used.
			if(!Utility.isEmpty(CertificateNum))
			{
				SignInHelper helper = SignInHelper.getInstance(this);
				helper.signOut_forReSign();
				NonMemberSignInHelper nonMemhelper = NonMemberSignInHelper.getInstance(this);
				nonMemhelper.signOut_forReSign();	
				
				isMultiSignIn = true;
			}
			else
			{
				// Without authPwd the link is handled as member type 0, whatever authType said.
				userType = 0;
				
				userID = uri.getQueryParameter("memId");
				if(Utility.isEmpty(userID))
				{}
				else
				{
					isMultiSignIn = true;
					UserManager manager = UserManager.getManager(this);
					NonMemberSignInHelper nonMemhelper = NonMemberSignInHelper.getInstance(this);
					nonMemhelper.signOut_forReSign();
					String recentUserId = manager.getRecentUserID();
					// A memId equal to the most recent user keeps the member session; a different
					// one signs it out.
					if(userID.equals(recentUserId))
					{	
					}
					else
					{					
						// 이전 로그인회원 해제
						SignInHelper helper = SignInHelper.getInstance(this);
						helper.signOut_forReSign();
					}
				}
			}
		}
		
		// True only when the URI carried authPwd or memId; otherwise MainActivity opens directly.
		if(isMultiSignIn)
		{
			switch (userType) 
			{
			case 0:
				{
					String dtiId = uri.getQueryParameter("dtiId");
					String dtiWday = uri.getQueryParameter("dtiWDay");
					String IsArAp = uri.getQueryParameter("isArAp");
					SignInHelper helper = SignInHelper.getInstance(this);
					Intent intent = null;
					// Not signed in: SignInActivity receives the full link URI as an extra.
					if(!helper.isValidUserInfo())
					{
						// 로그인이 안 되었으므로 로그인 페이지로 이동한다.
						Log.e(TAG, "로그인이 필요한 상태 ");
						intent = new Intent(this, SignInActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("kakao_datas", uri.toString());
					}
					else
					{
						// Both dtiId and dtiWDay are needed to open an invoice; otherwise
						// MainActivity opens instead.
						if(!Utility.isEmpty(dtiId) &&  !Utility.isEmpty(dtiWday))
						{
							intent = new Intent(this, InvoiceViewActivity.class);
							intent.putExtra("dtiidx", dtiId);
							intent.putExtra("dtiwday", dtiWday);
							intent.putExtra("IsArAp", IsArAp);
						}
						else
						{
							Log.e(TAG, "세금계산서 정보가 잘못된 상태 ");
							intent = new Intent(this, MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("needFinishByBackKey", "Y");
						}
					}
					// The action and back-key flag are applied to whichever target was chosen
					// above.
					intent.setAction("android.intent.action.Notification");
					intent.putExtra("needFinishByBackKey", "Y");
					setResult(RESULT_OK);
					finish();
					startActivity(intent);
				}
				break;
			// Reached only when authPwd was non-empty; the result arrives in
			// OnSignInFinished_unsign. Any other authType value starts no screen.
			case 1:
			case 3:
				{
					nHelper = NonMemberSignInHelper.getInstance(this);
					nHelper.registerSignInListener(this);
					nHelper.nonmember_signIn(this, String.valueOf(userType), CertificateNum);
				}
				break;
			}
		}
		else
		{
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("needFinishByBackKey", "Y");
			setResult(RESULT_OK);
			finish();
			startActivity(intent);
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
		
	}



	/**
	 * The back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}

	@Override
	public void setActivityBar() {
		// 사용하지 않는다.
	}


	@Override
	public void onSignInFailed(Loader<SmbData> loader, SmbData data) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("needFinishByBackKey", "Y"); // 단말기 백키로 종료해야하는 액티비티들은 전부 이것을 추가 해야함.
		startActivity(intent);
		finish();
	}
	
	
	/**
	 * Empty title and content skip the popup and go straight to goMain; otherwise the layout is
	 * replaced with the notice view.
	 */
	public void showPopup(final SmbData data){
		final String title = data.get("Title");
		final String content = data.get("Content");
		if(Utility.isEmpty(title) && Utility.isEmpty(content)){
			goMain();
		}else{
			setContentView(R.layout.activity_popup_notice);
			TextView v = (TextView)findViewById(R.id.popup_title);
			if(v != null){
				v.setText(title);
			}
			WebView wv = (WebView)findViewById(R.id.popup_notice);
			if(wv != null){
				Utility.clearWebview(wv);
				wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				// 지금은 아래와 같이 받아온 html을 body 타입으로 바꿔서 뿌리면 다 됨
				String text = content;
				// Content without the text "doctype html" is wrapped in a minimal UTF-8 page with
				// a device-width viewport.
				if(!text.contains("doctype html")){
					StringBuilder sb = new StringBuilder();
					sb.append("<!DOCTYPE html><html lang='ko'><head>");
					sb.append("<meta charset='utf-8' />");
					sb.append("<meta name='viewport' content='width=device-width, initial-scale=1.0, minimum-scale=1.0' />");
					sb.append("</head><body>");
					sb.append(content);
					sb.append("</body></html>");
					text = sb.toString();
				}
				wv.getSettings().setUseWideViewPort(true);
				// With a wide viewport, an initial scale of 1 starts the page zoomed out as far as
				// the WebView allows.
				wv.setInitialScale(1);
				wv.getSettings().setBuiltInZoomControls(true);
				wv.getSettings().setDisplayZoomControls(false);
				wv.setWebViewClient(new SmbWebViewClient(this, mProgress));
				wv.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", "UTF-8", null); // 로딩 전에 넣어준 데이터를 직접 로딩 하는 방식.
			}
			// Acts as a toggle; its selected state is read when the popup is closed.
			final View c = findViewById(R.id.popup_check);
			c.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final boolean check = v.isSelected();
					v.setSelected(!check);
				}
			});
			findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean check = c.isSelected();
					// When selected, the notice number is saved under the device serial, so a
					// later load of the same number shows no popup.
					if(check && data.containsKey("No")){
						String serialNo = android.os.Build.SERIAL;
						String noticeNo = data.get("No");
						mPreferences.edit().putString(serialNo, noticeNo).commit(); // 쉐어드 프리퍼런스에 저장한다.
					}
					goMain();
				}
			});
		}
	}
	
	/*
	 * 스플래쉬 동작중에, 공지를 가져오기 위한 로더이다.
	 */
	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {
		Log.d(TAG, "!!! onCreateLoader : "+id);
		mDataLoader = new ViewDataLoadTask(this, mViewMode);
		// Passes the hidden notice number to the loader, or "0" when none is stored.
		mDataLoader.setmBoardNo(mPreferences.getString(android.os.Build.SERIAL, "0"));
		return mDataLoader;
	}
	
	
	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
		Log.i(TAG, "!!!onLoadFinished");
		mDataLoader.setLoaderState(20);
		finishProgress();
		// While paused the result is ignored, so neither the popup nor goMain runs for this load.
		if(!isOnPaused()){
			if(loader != null){
				Log.i(TAG, "!!! onLoadFinished : "+loader.getId());
			}
			// 공지 데이터를 가져오고 팝업이 필요한지 파싱해서 판단해서, 팝업이 필요하면 팝업을 띄워야한다.
			if(data == null){
				mHasPopupData = false;
			}else if(data.containsKey("ResultCode")){
				String code = data.get("ResultCode");
				if(!"30000".equals(code)){
					mHasPopupData = false;
				}else{
					Log.d(TAG, "code : "+code);
				}
			}else if(data.containsKey("No")){ // 이게 팝업이다.
				String no = data.get("No");
				// 지금 들어온 팝업을 불러와야하는지 써프리퍼런스를 참조해서 결정한다.
				if(Utility.isEmpty(no)){
					mHasPopupData = false;
				}else{
					Log.d(TAG, "no : "+no);
					String serialNo = android.os.Build.SERIAL;
					String checkView = mPreferences.getString(serialNo, "");
					// For example, a stored "12" with an incoming "13" shows the popup, while an
					// incoming "12" does not.
					if(!checkView.equals(no)){
						mPopupData = data;
						mHasPopupData = true;
					}else{
						mHasPopupData = false;
					}
				}
			}
			readyShowPopup();
		}
	}

	public void readyShowPopup(){
		// Re-checks every 600 ms until auto sign-in completes, then shows the popup or calls
		// goMain.
		if(mIsCheckedAutoLogin && !mCompleteAutoLogin){
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					readyShowPopup();
				}
			}.sendEmptyMessageDelayed(0, 600);
		}else if(mHasPopupData){
			showPopup(mPopupData);
		}else{
			goMain();
		}
	}

	@Override
	public void OnSignInStarted_unsign() {
		
	}

	@Override
	public void OnSignInFinished_unsign() {
		
		// User type "1" opens unsigned list 01 and "3" opens list 02; other types or invalid user
		// info leave the splash open.
		if(nHelper.isValidUserInfo())
		{
			if(nHelper.getUserInfo().getUserType().equals("1"))
			{
				Intent intent = new Intent(this, UnsignedListActivity.class);
				intent.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_01);
				intent.putExtra("needGoToRoot", "Y");
				intent.setAction("android.intent.action.LIST");
				startActivity(intent);
				finish();
			}
			else if(nHelper.getUserInfo().getUserType().equals("3"))
			{
				Intent intent = new Intent(this, UnsignedListActivity.class);
				intent.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_02);
				intent.putExtra("needGoToRoot", "Y");
				intent.setAction("android.intent.action.LIST");
				startActivity(intent);
				finish();
			}
		}
	}
	
}
