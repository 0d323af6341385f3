/*
 * Builds the home dashboard of folder tiles, sends taps on them and on other home links to list,
 * form, guide and non-member screens, and can run a store version check. onCreate may start
 * BackgroundThread, which fills storeVersion and deviceVersion off the main thread and then posts
 * to DeviceVersionCheckHandler; the handler passes the message to handleMessage, which closes the
 * progress dialog and shows an update notice when compareVersions finds the store version newer.
 * onCreate also starts the untreated-count loader and numbers the tiles by walking grid_layout,
 * tagging each tile with its position so onClick can switch on it.
 */
package bon.smb.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.activity.cert.CertMainActivity;
import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.activity.unsign_cert.UnsignedListActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbViewActivity;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.data.UserManager;
import bon.smb.network.ViewDataLoadTask;
import bon.smb.util.MarketVersionChecker;
import bon.smb.util.Utility;

import java.lang.ref.WeakReference;

public class MainActivity extends SmbViewActivity implements View.OnClickListener {
	public static final String TAG = "MainActivity";
	/**
	 * 메인에 표시될 아이템 
	 * > 배열 바꾸지 마세요 ㅜ.ㅜ
	 */
	static final int[] icon = new int[] { R.drawable.icon_no_conf,// 거래명세서 발급요청함
			R.drawable.icon_create_sales,// 거래명세서 작성
			R.drawable.icon_request_issued, // 계산서 발급요청함
			R.drawable.icon_dti_reop, // 전자계산서 발행
			R.drawable.icon_purchase_repo,
			R.drawable.icon_nonmem };	// 비회원
	
	/**
	 * Backgrounds by tile position, read with the same index as icon; tiles at positions past its
	 * end keep the background from the layout.
	 */
	static final int[] bg = new int[] { R.drawable.selector_bg_main_folder01,
			R.drawable.selector_bg_main_folder02, R.drawable.selector_bg_main_folder03,
			R.drawable.selector_bg_main_folder04, R.drawable.selector_bg_main_folder05, 
			R.drawable.selector_bg_main_folder06};
	
	
	
	/**
	 * Created only when a version check starts in onCreate, and dismissed in handleMessage or when
	 * the package lookup fails.
	 */
	ProgressDialog LoadingProgress;
	/**
	 * Both stay "0" until BackgroundThread overwrites them; deviceVersion keeps "0" if the package
	 * lookup fails, so any store version above 0 then counts as newer.
	 */
	String deviceVersion = "0";
	String storeVersion = "0";
	/**
	 * ==> Handler ==============================================================
	 */
	
	private static class DeviceVersionCheckHandler extends Handler {
		/**
		 * Weak, so a message still queued after the activity is gone neither keeps it in memory
		 * nor reaches it.
		 */
		private final WeakReference<MainActivity> mainActivityWeakReference;
		
		public DeviceVersionCheckHandler(MainActivity mainActivity){
			mainActivityWeakReference = new WeakReference<MainActivity>(mainActivity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			MainActivity activity = mainActivityWeakReference.get();
			// A collected activity means the message is dropped without effect.
			if (activity != null) {
				activity.handleMessage(msg);
			}
		}
		
	}

	/**
	 * Built while the activity is constructed on the main thread, so it uses that thread's looper
	 * and messages posted from BackgroundThread are handled on the main thread.
	 */
	private final DeviceVersionCheckHandler deviceVersionCheckHandler = new DeviceVersionCheckHandler(this);
	
	/**
	 * Runs after BackgroundThread has written both version fields; a null store version skips the
	 * preference write and the comparison.
	 */
	private void handleMessage(Message msg) {
		if (LoadingProgress != null) {
			LoadingProgress.dismiss();
		}
		
		if(storeVersion != null){
			// Stores false in the shared preferences, keyed by the store version string, before
			// comparing.
			UserManager.getManager(MainActivity.this).getPreferences().edit().putBoolean(storeVersion, false).commit();
			// Dot-separated components compared as numbers. For example, "1.10.0" > "1.9.0"
			// shows the dialog.
			if (compareVersions(storeVersion, deviceVersion) > 0) {
				// Not cancelable, and its button only closes it, so the dialog informs but does
				// not block further use.
				new AlertDialog.Builder(Utility.getThemeForFont(MainActivity.this))
						.setTitle("업데이트").setCancelable(false)
						.setMessage("새로운 버전이 출시되었습니다. 새로운 버전을 이용하시기 바랍니다.")
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {
							
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).show();
			}
		}
	}

	/**
	 * Compares dot-separated versions component by component, numerically when both parts are numbers.
	 */
	private static int compareVersions(String a, String b) {
		// Missing trailing components count as "0", so "1.2" and "1.2.0" compare equal.
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int k = 0; k < n; k++) {
			String sa = k < pa.length ? pa[k].trim() : "0";
			String sb = k < pb.length ? pb[k].trim() : "0";
			int c;
			try {
				// Numeric per component, so "10" vs "9" is positive; if either part is not an
				// integer, such as "2a", that pair falls back to String.compareTo, e.g. "b" vs "a"
				// is positive.
				c = Integer.valueOf(Integer.parseInt(sa)).compareTo(Integer.parseInt(sb));
			} catch (NumberFormatException e) {
				c = sa.compareTo(sb);
			}
			// The first differing component decides, and its sign is returned as is.
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * <== Handler ==============================================================
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// Later getIntent calls see the newest intent; needFinishByBackKey is still read only in
		// onCreate.
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		mViewMode = Def.VIEW_DATA_TYPE_MAIN;
		
		super.onCreate(savedInstanceState, R.layout.activity_main);
		
		if (Def.UPDATE_CHECK) {
			// Static flag cleared before the check starts, so re-creating this activity does not
			// repeat the check unless the flag is set again.
			Def.UPDATE_CHECK = false;

			if (LoadingProgress == null) {
				LoadingProgress = Utility.createProgress(this, "", "", false, null);
				LoadingProgress.setTitle("");
				LoadingProgress.setMessage("버전 확인 중...");
			}
			LoadingProgress.show(); // 다이얼로그 보이기 =>

			// The dialog shown above stays up until the worker's message reaches handleMessage.
			mBackgroundThread = new BackgroundThread();
			mBackgroundThread.start();
		}
		
		// True unless the extra is exactly "N"; a missing extra also gives true, and MenuActivity
		// passes "Y".
		mNeedFinishByBackKey = !"N".equals(getIntent().getStringExtra("needFinishByBackKey"));
		
		loadUntreatedCnt();
		
		setDashBoard();
		
		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_main));
	};

	public class BackgroundThread extends Thread {
		@Override
		public void run() {
			
			// Runs on the worker thread, off the main thread.
			storeVersion = MarketVersionChecker.getMarketVersion();
			try {
				/**
				 * 버전이름을 가져옵니다.
				 */
				deviceVersion = MainActivity.this.getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				if (LoadingProgress != null) {
					LoadingProgress.dismiss();
				}
				e.printStackTrace();
			}
			
			// Sent even when the package lookup failed, in which case deviceVersion is still "0".
			deviceVersionCheckHandler.sendMessage(deviceVersionCheckHandler.obtainMessage());
		}
	}

	private BackgroundThread mBackgroundThread;

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.initButtonLeft(R.drawable.selector_ico_header_list);
		mACB.initImageCenter(R.drawable.img_header_logo);
	}

	@Override
	protected void onResume() {
		setOnPaused(false);
		super.onResume();
	}
	
	// 공지사항 뷰 설정 
	public void setNoticeView(String title, String writedate){
		TextView tv = (TextView) findViewById(R.id.notice_message);
		tv.setText(title);
	}
	
	/**
	 * Depth-first walk: each RelativeLayout child becomes the next tile, nested LinearLayouts are
	 * walked with the running index, and the next unused index is returned. For two rows of three
	 * tiles, tiles get 0 to 2 and 3 to 5 and 6 is returned. A -1 from setFolderView stops only the
	 * current level; an outer level goes on with the same index.
	 */
	public int getFolderView(LinearLayout ll , int startIdx ){
		int idx = startIdx;
		int childcnt = ll.getChildCount();
		for(int i = 0 ; i < childcnt ; i++){
			View v = ll.getChildAt(i);
			if(v instanceof RelativeLayout){
				int ret = setFolderView((RelativeLayout)v , idx);  
				if(ret != -1){
					idx = ret;
				}else{
					break;
				}
			}else if(v instanceof LinearLayout){
				idx = getFolderView((LinearLayout)v , idx);
			}
			
		}
		return idx ;
	}
	
	/*
	 * 폴더 뷰 설정
	 * @param idx : 인덱스
	 * @return 다음 인덱스, 표시할 폴더가 없으면 -1
	 * */
	public int setFolderView(RelativeLayout v , int idx){
		int retIdx = -1 ;
		// Beyond the title array the tile gets no title, listener or tag, and -1 tells the caller
		// to stop.
		if( idx < bg.length){
			v.setBackgroundResource(bg[idx]);
		}
		String[] folderName =  getResources().getStringArray(R.array.menu_folder_title);
		if( idx < folderName.length ){
			TextView tv = (TextView)v.findViewById(R.id.title);
			tv.setText(folderName[idx]);
			// Position 0 gets black title text.
			if(idx == 0){
				tv.setTextColor(Utility.getColor(MainActivity.this, R.color.black));
			}
			if( idx < icon.length  ){
				ImageView iv = (ImageView)v.findViewById(R.id.icon);
				iv.setImageResource(icon[idx]);
			}
			v.setOnClickListener(this);
			// The position stored here is what onClick switches on.
			v.setTag(idx);
			retIdx = idx+1;
		}
		return retIdx;
	}
	
	
	/**
	 * 메인 홈메뉴
	 */
	public void setDashBoard(){
		LinearLayout dash = (LinearLayout)findViewById(R.id.grid_layout);
		// Numbering starts at 0 to match icon, bg and the title array.
		getFolderView(dash , 0);
	}
	
	/**
	 * 미처리 거래명세서 건수
	 */
	protected ViewDataLoadTask mUntreatedCntLoader;
	public void loadUntreatedCnt(){
		SignInHelper helper = SignInHelper.getInstance(this);
		// Only a valid member sign-in loads the count.
		if (helper.isValidUserInfo()) {
			// The first call registers the loader; onCreateLoader builds mUntreatedCntLoader and
			// calls back into this method, which then takes the forceLoad branch. Later calls
			// reload directly.
			if(mUntreatedCntLoader == null){
				getLoaderManager().initLoader(Def.VIEW_DATA_TYPE_UNTREATED_CNT, null, this);
			}else{
				mUntreatedCntLoader.forceLoad();
			}
		}
	}
	
	
	@Override
	public void loadData(ViewDataLoadTask loader) {
		loader.forceLoad();
	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {
		finishProgress();
		Loader loader = null;
		if(id == Def.VIEW_DATA_TYPE_UNTREATED_CNT){
			mUntreatedCntLoader = new ViewDataLoadTask(MainActivity.this, id);
			loadUntreatedCnt();
			loader = mUntreatedCntLoader;
		}else{
		  loader = super.onCreateLoader(id, args);
		}
		return loader;
	}

	@Override
	public void onLoadFailed(Loader<SmbData> loader , SmbData data) {
		finishProgress();
		if(loader != null && loader.getId() ==  Def.VIEW_DATA_TYPE_UNTREATED_CNT ){
			// Sets the same state value as the success path, and leaves the badge as it is.
			mUntreatedCntLoader.setLoaderState(20);
		}else{
			super.onLoadFailed(loader ,  data);
		}
	}

	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {
		if(loader != null && loader.getId() ==  Def.VIEW_DATA_TYPE_UNTREATED_CNT ){//미처리건수
			mUntreatedCntLoader.setLoaderState(20);
			if(data != null){
				String str = data.get("TotalCount");
				// A positive TotalCount, e.g. "3", shows the new badge on the untreated folder; an
				// empty or "0" count falls through to hide it.
				if(!Utility.isEmpty(str) && Integer.valueOf(str) > 0 ){
					findViewById(R.id.grid_layout).
						findViewById(R.id.folder_untreated).findViewById(R.id.new_icon).
							setVisibility(View.VISIBLE);
					return ;
				}
			}
			findViewById(R.id.grid_layout).
			findViewById(R.id.folder_untreated).findViewById(R.id.new_icon).
				setVisibility(View.GONE);
		}else if(mDataLoader != null){
			// Any other loader is the base-class data loader, whose result fills the notice line.
			mDataLoader.setLoaderState(20);
			Log.w(TAG , "MainActivity" + " onLoadFinished");
			finishProgress();
			if(data != null){
				setNoticeView(data.get("Title") , data.get("WriteDate"));
			}
		}
	}

	

	@Override
	public void onClick(View v) {
		// The tag is the Integer position set in setFolderView.
		int listType = (Integer)v.getTag();
		
		Log.i(TAG, "onClick " + listType);
		Intent i = null;
		switch (listType) {
		

		case 0: { // 거래명세서 발급요청함
			// Positions 0 to 4 are blocked while a non-member session is valid.
			if(nHelper.isValidUserInfo()){
				Utility.showToast(this, "비회원 로그아웃 후 이용하세요");
				return;
			}
			i = new Intent(this, InvoceListActivity.class);
			i.setAction("android.intent.action.LIST");
			// Position 0 is sent unchanged as ListDataType.
			i.putExtra("ListDataType", listType);
			startActivity(i);
		}
			break;
			
		case 1:
		case 2: { //거래명세서 작성
			if(nHelper.isValidUserInfo()){
				Utility.showToast(this, "비회원 로그아웃 후 이용하세요");
				return;
			}
			// 거래일자 입력
			i = new Intent(this, SupplierInfoActivity.class);
			// 요청함 구분도 같이 전달.
			i.putExtra("IsArAp", (listType == 2) ? "AP" : "AR");
			startActivity(i);
		}
			break;

		case 3: // 계산서 발급요청함
		case 4: {
			if(nHelper.isValidUserInfo()){
				Utility.showToast(this, "비회원 로그아웃 후 이용하세요");
				return;
			}
			i = new Intent(MainActivity.this, InvoceListActivity.class);
			i.setAction("android.intent.action.LIST");
			// Shifted by one: position 3 sends ListDataType 4, position 4 sends 5.
			i.putExtra("ListDataType", listType + 1);
			startActivity(i);
		}
			break;
			//비회원 
		case 5 : 
		{
			// Position 5 skips the non-member check; goUnsignMain checks for a member session
			// instead.
			goUnsignMain();
			break;
		}
			
		}
	}
	

	
	public void goUnsignMain(){
		// Blocked while a member is signed in; otherwise opens the non-member list and finishes
		// this screen.
		if (mHelper.isValidUserInfo()) {
			Utility.showToast(this, "회원 로그아웃 후 이용하세요");
		}else{
			Intent i = new Intent(this ,UnsignedListActivity.class);
			// With a valid non-member session, user type "1" maps to UNSIGNED_01, "3" to
			// UNSIGNED_02 and any other to UNSIGNED_03; without one the intent has no extras or
			// action.
			if(NonMemberSignInHelper.getInstance(this).isValidUserInfo()){
				if(NonMemberSignInHelper.getInstance(this).getUserInfo().getUserType().equals(String.valueOf(1))){
					i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_01);
				}else if(NonMemberSignInHelper.getInstance(this).getUserInfo().getUserType().equals(String.valueOf(3))){
					i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_02);
				}else{
					i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_03);
				}
				i.putExtra("needGoToRoot", "Y");
				i.setAction("android.intent.action.LIST");
			}
			startActivity(i);
			finish();
		}
		
	}
	
	public void goSmartInfo(View v){
		if(nHelper.isValidUserInfo()){
			Utility.showToast(this, "비회원 로그아웃 후 이용하세요");
			return;
		}
		Log.i(TAG, "go smartInfo ");
		// The tag must be a String holding an integer; it is passed on as the insight type.
		int listType = Integer.parseInt((String)v.getTag());
		Intent i = new Intent(this, SmartIngightActivity.class);
		i.putExtra("insight", listType);
		startActivity(i);
	}
	public void goNotice(View v){
		Log.i(TAG, "goNotice ");
		Intent i = new Intent(this, BoardListActivity.class);
		i.setAction("android.intent.action.LIST");
		i.putExtra("ListDataType", Def.LIST_DATA_TYPE_NOTICE);
		startActivity(i);
	}
	
	/**
	 * Unlike goUnsignMain, this screen stays open behind the certificate screen.
	 */
	public void goCertMain(View v) {
		Intent i = new Intent(this,CertMainActivity.class);
		i.setAction("android.intent.action.LIST");
		startActivity(i);
	}

	public void goQuestion(View v) {
		if(nHelper.isValidUserInfo()){
			Utility.showToast(this, "비회원 로그아웃 후 이용하세요");
			return;
		}
		Log.i(TAG, "goEnquire ");
		Intent i = new Intent(this, QnaListActivity.class);
		i.setAction("android.intent.action.LIST");
		i.putExtra("ListDataType", Def.LIST_DATA_TYPE_QUESTION);
		startActivity(i);
	}

	public void goGuide(View v) { // 사용자가이드
		Log.i(TAG, "goGuide ");
		// A null view opens nothing.
		if( v != null){
			
			// Defaults to the user guide; only the agreement and privacy views pick another type.
			int viewId = Def.GUIDE_TYPE_USER_GUIDE;
			switch(v.getId()){
			case R.id.service_agreement:
				viewId = Def.GUIDE_TYPE_USER_AGREEMENT;
				break;
			case R.id.privacy_policy:
				viewId = Def.GUIDE_TYPE_PRIVATY_POLICY;
				break;
			}
			
			Intent i = new Intent(this, UserGuideActivity.class);
			i.setAction("android.intent.action.GUIDE");
			i.putExtra("ListDataType", viewId);
			startActivity(i);
		}
	}

}
