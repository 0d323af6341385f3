/*
 * Lists the certificates found under the app's external files directory and lets the user pick one
 * to sign the data carried by the launching intent (SIGN action), or to copy or delete it (other
 * actions). onStart checks storage and permissions, then resetCertList loads certificates into the
 * static CertificateLoaderHardDisk state and copies them into a list backing the adapter. If
 * nothing is found on the first try, it runs PKIUtil.initpki on a background thread whose handler
 * reloads the list. A copy confirmation leads to CertCopyActivity, whose OK result continues to
 * SecurityCodeActivity. A stored denial flag lets a later start send the user to the app settings.
 */
package bon.smb.activity.cert;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.CertListItem;
import bon.smb.util.Utility;

import com.telrenex.certrelay.android.global.PKIUtil;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;

import belnenia.certificate.CertificateConstants.CertType;
import belnenia.certificate.harddisk.CertificateLoaderHardDisk;
import belnenia.pki.pkix.X509Certificate;

public class CertMainActivity extends SmbActivity implements AdapterView.OnItemClickListener{
	
	private TextView mGetCertBtn; 
	
	private ListView				mListView;
	private CertItemAdapter			mCertAdapter;
	/**
	 * Static, so the list outlives this activity instance; the adapter is built on this same list
	 * object, so refreshes clear and refill it in place and then notify the adapter rather than
	 * replacing it.
	 */
	private static ArrayList<CertListItem>	mCertItemList = new ArrayList<CertListItem>();
	/**
	 * Reused between starts so at most one no-SD-card dialog object exists; onPause dismisses it.
	 */
	protected AlertDialog 	mConfirmDialog;
	/**
	 * Created once by setHeaderView; its presence shifts list positions, which onItemClick
	 * corrects for.
	 */
	protected View			mHeaderView;
		
	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);

		final String action = getIntent().getAction();
		// The SIGN action selects the signing title and a back button; every other action gets the
		// main title and a list button.
		if ("android.intent.action.SIGN".equals(action)){
			mACB.setTitleCenter(getString(R.string.menu_cert_sign));
			mACB.initButtonLeft(R.drawable.selector_ico_header_back);
		}else{
			mACB.setTitleCenter(getString(R.string.menu_cert_main));
			mACB.initButtonLeft(R.drawable.selector_ico_header_list);
		}
	}
	
	/**
	 * Built during construction on the main thread, so handleMessage runs there and may touch
	 * views after the background PKI init posts its message.
	 */
	private Handler mCertListUpHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			finishProgress();
			resetCertList();
		}
	};

	/**
	 * Both storage permissions are checked and requested together; the result handler looks only
	 * at the first grant result.
	 */
	private final String[] permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_cert_main);
		
		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_cert_main));
		
		mGetCertBtn = (TextView) findViewById(R.id.write_btn);
		mGetCertBtn.setText(getString(R.string.btn_cert_receive));
		mGetCertBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CertReceiveSmartPKIActivity.class);
				startActivity(intent);
			}
		});

		// Runtime permissions exist only from Android M on; older versions hold them from install
		// time.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			if(!Utility.checkPermissions(this, permissions)){
				SharedPreferences prefs = getSharedPreferences("smartbill.mobile.pref", MODE_PRIVATE);
				boolean deny = prefs.getBoolean("acessStorageDeny", false);
				// The rationale check returns false when the user has blocked further prompts, so
				// after a stored denial the system dialog would not appear and the user is sent to
				// the settings explanation instead.
				if(deny && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
					showExplainToGetPermission();
				}else {
					// 445 is the request code matched in onRequestPermissionsResult.
					requestPermissions(permissions, 445);
				}
			}

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == 445){
			// An empty result array means the request was interrupted, so nothing is recorded.
			if(grantResults.length == 0) return;
			if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				resetCertList();
			}else {

				SharedPreferences prefs = getSharedPreferences("smartbill.mobile.pref", MODE_PRIVATE);
				// Remembering the denial lets onCreate choose the settings explanation next time
				// instead of a request the system may silently skip.
				prefs.edit().putBoolean("acessStorageDeny", true).commit();
				showExplainToGetPermission();
			}
		}
	}

	/**
	 * The positive button opens this app's system details page so the user can grant storage
	 * access by hand; the negative button closes the activity, because the list cannot be shown
	 * without access.
	 */
	public void showExplainToGetPermission(){
		AlertDialog.Builder	builder = new AlertDialog.Builder(Utility.getThemeForFont(this))
			.setTitle(getString(R.string.ask_access_storage_title))
			.setMessage(getString(R.string.ask_access_storage_message))
			.setPositiveButton(getString(R.string.ask_access_storage_btn_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
					intent.setData(Uri.parse("package:" + getPackageName()));
					startActivity(intent);
				}
			})

			.setNegativeButton(getString(R.string.ask_access_storage_btn_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});

		builder.show();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// The list is reloaded on every start, so certificates received or copied in another
		// screen appear on return; without storage access the receive button is hidden and an
		// access message shown.
		if(Utility.isSDCardLoaded()) {
			if( Utility.checkPermissions(this, permissions) ) {
				resetCertList();
				mGetCertBtn.setVisibility( View.VISIBLE );
			}
			else {
				mGetCertBtn.setVisibility( View.GONE );
				setMessageView(R.string.no_cert_access);
			}
		} else {
			// The first missing-card start creates the dialog; later starts only refresh its texts
			// and show it again.
			if (mConfirmDialog == null) {
				mConfirmDialog = showConfirmDialog(getString(R.string.no_sd_card_title), getString(R.string.no_sd_card_msg));
			} else {
				mConfirmDialog.setTitle(getString(R.string.no_sd_card_title));
				mConfirmDialog.setMessage(getString(R.string.no_sd_card_msg));
				mConfirmDialog.show();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if(mConfirmDialog != null) {
			mConfirmDialog.dismiss();
		}
	}

	/**
	 * Runs off the main thread; the counter is raised before the init so the reload triggered by
	 * the handler message does not start another init when the count is still zero.
	 */
	public class InitPkiRunnable implements Runnable{
		@Override
		public void run() {
			tryLoadPkiCnt ++;
			PKIUtil.initpki();
			mCertListUpHandler .sendEmptyMessage(0);
		}

	}

	public void initPki(){
		showProgress("",    getString(R.string.message_cert_init));
		Thread thr = new Thread(new InitPkiRunnable());
		// A daemon thread does not keep the process alive if the app is shutting down during init.
		thr.setDaemon(true);
		thr.start();
	}

	private int tryLoadPkiCnt = 0;
	/**
	 * Loads certificates from disk, then reads them back by index from the loader's static state,
	 * so loadCert must run before getCertsCount and getCert. With zero certificates on the first
	 * attempt it hands off to initPki and returns early, leaving the list untouched; initPki's
	 * handler calls back here, and because the counter is then 1 a second empty result falls
	 * through to the empty message instead of looping.
	 */
	public void resetCertList(){
		boolean	error = false;
				
		try{
			loadCert();
			int certsCount =  CertificateLoaderHardDisk.getCertsCount();
			if(certsCount == 0 && tryLoadPkiCnt == 0){
				initPki();
				return;
			}
			mCertItemList.clear();
						
			for(int i=0;i<certsCount;i++){
				// Only the signing certificate of each entry is read; the position i is stored in
				// the item so later copy, delete and sign steps can address the same loader entry.
				X509Certificate cert = (X509Certificate)CertificateLoaderHardDisk.getCert(i, CertType.SIGN_CERT);
				CertListItem certData = new CertListItem(i,cert);
				mCertItemList.add(certData);
			}
			// The list view, click listener and adapter are set up on the first successful load
			// only; later loads just notify the existing adapter.
			if (mCertAdapter == null) {
				mListView = (ListView)findViewById(R.id.activity_list);
				
				final String action = getIntent().getAction();
				if ("android.intent.action.SIGN".equals(action)){
					// Checked only when the adapter is first created, so the header is never
					// added by a later refresh that fills an empty list.
					mListView.setOnItemClickListener(this);
					if(mCertItemList.size() > 0){
						setHeaderView(mListView);
					}
				} else {
					mListView.setOnItemClickListener(this);
				}
				mCertAdapter = new CertItemAdapter(this, R.layout.list_item_cert_info,mCertItemList);
				mListView.setAdapter(mCertAdapter);

			} else {
				mCertAdapter.notifyDataSetChanged();
			}
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			error = true;
		} catch (CertificateException e) {
			e.printStackTrace();
			error = true;
		} catch (IOException e) {
			e.printStackTrace();
			error = true;
		} finally {

			// Runs after success and failure alike. With an empty list and no error the
			// no-certificates text is set and then made visible by the 0 call; after an error only
			// visibility changes, keeping the view's previous text.
			if(mCertItemList.isEmpty()) {
				if(!error) setMessageView(R.string.no_cert_list);
				setMessageView(0);
			} else {
				setMessageView(View.GONE);
			}
		}
	}
	
	/**
	 * View.GONE serves as a sentinel meaning hide; 0 means show without changing the text; any
	 * other value is treated as a string resource shown in the view.
	 */
	public void setMessageView(int msgId) {
		TextView	empty = (TextView) findViewById(R.id.message_data_load_fail);
		
		if(msgId == View.GONE) {
			empty.setVisibility(View.GONE);
		} else {
			empty.setVisibility(View.VISIBLE);
			if (msgId != 0 )
				empty.setText(msgId);
		}
	}
	
	public void setHeaderView(ListView lv) {
		// The null check keeps the header from being added twice to the same list view.
		if (mHeaderView == null) {
			Log.e("SmbActivity", " setHeaderView");
			mHeaderView = (LinearLayout)getInflater().inflate(R.layout.head_sign_cert_info, null, false);
			lv.addHeaderView(mHeaderView);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final String action = getIntent().getAction();	
		//Sign 모드일경우  선택된 인증서로 처리함.
		if ("android.intent.action.SIGN".equals(action)){
			// Header views take the first list positions, so with one header a tap on position 3
			// selects list item 2, and a tap on the header itself gives a negative index and is
			// ignored.
			position -= mListView.getHeaderViewsCount();
			if (position < 0) return;
						
			CertListItem item = mCertItemList.get(position);
			//인증서 유효기간 체크
			if(!item.getValidation()){
				String desc = item.getDescAbtValidation();
				if(Utility.isEmpty(desc))
					desc = "유효하지 않은 인증서입니다.";
				Utility.showToast(this, desc );
				return;	
			}
			
			@SuppressWarnings("unchecked")
			HashMap<String, String> dtiData = (HashMap<String, String> ) getIntent().getSerializableExtra("DtiDatasForHash");
			
			// Without this data the signing screen has nothing to sign, so the activity closes.
			if(Utility.isEmpty(dtiData)){
				Utility.showToast(this, getString(R.string.sign_illigal_dti) );
				finish();
				return;
			}
			
			//발급 화면으로 이동한다.
			Intent	intent = new Intent(this, SignAndIssueDtiActivity.class);
			intent.setAction("android.intent.action.SIGN");
			// The loader index, not the list position, is passed on so the next screen can fetch
			// the same certificate from the loader.
			intent.putExtra("selectedcertIndex", item.getCertIndex());
			intent.putExtra("DtiDatasForHash",dtiData);
			
			startActivity(intent);
			
		} else {
			// Outside SIGN mode no header is added, so the position maps directly onto the list.
			certCopyConfirm(position);
		}
	}
	
	public void loadCert() throws IOException, InvalidKeyException, CertificateException{
		String				path;
		
		// Certificates are read from an NPKI folder inside the app-specific external directory.
		path = getExternalFilesDir(null).getPath()+File.separator+"NPKI";
		CertificateLoaderHardDisk.loadCerts(path);
	}

	private void certCopyConfirm(final  int selectedCertIndex)
	{
		String certCopytTitle = "Copy title??";
		String certCopyMsg = "Copy guide Msg display";
		showAlert(certCopytTitle, certCopyMsg, true, false,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							CertificateLoaderHardDisk
									.getPath(selectedCertIndex, CertType.CERT_DIR);
							if (selectedCertIndex < 0)
								return;

							CertListItem item = mCertItemList.get(selectedCertIndex);
							// 인증서 유효기간 체크
							if (!item.getValidation()) {
								String desc = item.getDescAbtValidation();
								if (Utility.isEmpty(desc))
									desc = "유효하지 않은 인증서입니다.";
								Utility.showToast(CertMainActivity.this, desc);
								return;
							}
							Intent intent = new Intent(CertMainActivity.this,
									CertCopyActivity.class);
							intent.setAction("android.intent.action.COPY");
							intent.putExtra("selectedcertIndex",
									item.getCertIndex());
							// The result comes back to onActivityResult under the copy request
							// code.
							startActivityForResult(intent, Def.REQUEST_CODE_CERT_COPY);


						} catch (Exception e) {
							showPopupResult(e.getMessage());
						} finally {
							dialog.dismiss();
						}
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Utility.showToast(mContext, getString(R.string.cert_del_cancle));
					}
				}
		);
	}

	private void certDeleteConfirm(final int selectedCertIndex) {


		// 인증서 삭제
		showAlert(getString(R.string.cert_del_title),
				getString(R.string.cert_del_message), true, false,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {							
							// The index is the one tagged on the row at draw time, resolved
							// against the loader state from the last load.
							String path = CertificateLoaderHardDisk
									.getPath(selectedCertIndex, CertType.CERT_DIR);							
							// On success the list is reloaded so the deleted certificate
							// disappears before the result popup appears.
							if (deleteDir(new File(path))) {
								resetCertList();
								showPopupResult(getString(R.string.cert_del_success));
							} else {
								showPopupResult(String.format(getString(R.string.cert_del_error), path));
							}
						} catch (Exception e) {
							showPopupResult(e.getMessage());
						} finally {
							dialog.dismiss();
						}
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Utility.showToast(mContext, getString(R.string.cert_del_cancle));
					}
				}
		);
	}
	/**
	 * Reads the subject DN from the list at selectedIndex, so the index must be a valid list
	 * position.
	 */
	public void test(int selectedIndex, String password){
		Intent intent = new Intent(this, SecurityCodeActivity.class);
		intent.setAction("android.intent.action.COPY_CODE");
		intent.putExtra("selectedcertIndex",selectedIndex);
		intent.putExtra("SubjectDN",mCertItemList.get(selectedIndex).getSubjectDN());
		intent.putExtra("password",password);
		startActivityForResult(intent, Def.REQUEST_CODE_CERT_COPY_CODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		switch (requestCode) {
		case Def.REQUEST_CODE_CERT_COPY: {
			switch (resultCode) {
			case Def.RESULT_CODE_OK:
				// The copy screen returns the certificate index and the password it collected;
				// both are passed on to the security code screen.
				int		selectedIndex = data.getIntExtra("selectedcertIndex", -1);
				String password = data.getStringExtra("password");
				test(selectedIndex, password);
				break;

			}
			break;
		}
		}
	}

	private void showPopupResult(String message) {
		AlertDialog dlg = new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton(getString(R.string.dialog_btn_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create();
		dlg.show();
	}	
	
	/**
	 * Deletes children depth first because a directory can only be removed once empty; the first
	 * failure stops the walk and returns false, leaving any already deleted files gone.
	 */
	public boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			if (children != null && children.length != 0) {			
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteDir(new File(dir, children[i]));
					if (!success) {
						return false;
					}
				}	
			}
		}		
		
	    // For a plain file this is the only step; for a directory it runs after all children are
	    // removed.
	    return dir.delete();
	}	


	

	//-------------------------------------------------------------
	//	인증서 리스트 아이템 어뎁터
	//-------------------------------------------------------------
	private class CertItemAdapter extends ArrayAdapter<CertListItem> {
		protected Context mContext;
		protected int mResId;
		protected ArrayList<CertListItem> mCertItems;
		
		public CertItemAdapter(Context c,int resID,ArrayList<CertListItem> items) {
			super(c, resID,items);
			mContext = c;
			mResId = resID;
			mCertItems = items; 
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Recycled row views are reused when the list offers one, so every field below is set
			// on each call.
			if (convertView == null) {
				view = getInflater().inflate(mResId, null, false);
			} else {
				view = convertView;
			}
			
			final CertListItem cert = mCertItems.get(position);
			// Certificates that fail validation get a different icon so the user can tell them
			// apart before tapping.
			if(cert.getValidation()){
				((ImageView)view.findViewById(R.id.icon)).setImageResource(R.drawable.icon_certificate);
			}else{
				((ImageView)view.findViewById(R.id.icon)).setImageResource(R.drawable.icon_un_certificate);
			}

			((TextView)view.findViewById(R.id.cert_owner)).setText(cert.getOwnerName());
			((TextView)view.findViewById(R.id.cert_publisher)).setText(cert.getPublisherName());
			((TextView)view.findViewById(R.id.cert_type)).setText(String.format(getString(R.string.cert_type), cert.getCertType()));
			((TextView)view.findViewById(R.id.cert_expiration_date)).setText(String.format(cert.getExpirationDate()));
			
			//삭제 버튼
			final String action = getIntent().getAction();
			// The delete button is shown only for the LIST action.
			if ("android.intent.action.LIST".equals(action)){
				View btn = view.findViewById(R.id.cert_del);
				btn.setVisibility(View.VISIBLE);
				// The certificate index is stored on the button so the shared click listener can
				// read which row was tapped.
				btn.setTag(cert.getCertIndex());
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						certDeleteConfirm((Integer) v.getTag());
					}
				});
			}
			
			return view;
		}
	}
//-------------------------------------------------------------
}
