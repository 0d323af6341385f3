/*
 * Presents two tabbed panels of options for using the service without a certificate, and routes
 * each option first to a verification screen and then to the matching list screen. A click on one
 * of the three option views starts RegnumSiginActivity or SeqnumSiginActivity for a result, using
 * the same number as both the "unsigntype" extra and the request code. onActivityResult maps that
 * request code back to a list data type, opens UnsignedListActivity and finishes this screen. A
 * user whose info is already valid gets a logout prompt instead of being routed.
 */
package bon.smb.activity.unsign_cert;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbTextView;

// 인증서 없이 인증하기 메인 페이지 
public class UnsignCertMainActivity extends SmbActivity implements View.OnClickListener {
	public static final String TAG = "UnSignInActivity";
	
	// 탭 전환 
	LinearLayout mContent1, mContent2;
	TextView mTab1, mTab2;

	private String mPreviousAction;
	private Bundle mPreviousBundle;
	private Intent mPreviousIntent;
	
	SmbTextView certi_mail, certi_password, certi_refer_password;
	
	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.initButtonLeft(R.drawable.selector_ico_header_list);
		mACB.setTitleCenter(getString(R.string.setting_unsignuser));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_unsign_cert_main);
		// Set before any result arrives, so every list screen opened from onActivityResult carries
		// needGoToRoot=Y.
		mNeedGoToRoot = true;

		mContent1 = (LinearLayout) findViewById(R.id.view_unsignuser);
		mContent2 = (LinearLayout) findViewById(R.id.view_reference);
		
		certi_mail = (SmbTextView) findViewById(R.id.certi_mail);
		certi_password = (SmbTextView) findViewById(R.id.certi_password);
		certi_refer_password = (SmbTextView) findViewById(R.id.certi_refer_password);
		
	
		// All three option views share this activity's onClick, which tells them apart by their
		// view tag rather than by their id.
		certi_mail.setOnClickListener(this);
		certi_password.setOnClickListener(this);
		certi_refer_password.setOnClickListener(this);
		
		mTab1 = (TextView) findViewById(R.id.tab1);
		// The tab handlers only toggle which panel is visible and swap the blue and gray
		// backgrounds; the starting visibility of each panel comes from the layout.
		mTab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContent1.setVisibility(View.VISIBLE);
				mContent2.setVisibility(View.GONE);
				mTab1.setBackgroundResource(R.drawable.tab_table_blue);
				mTab2.setBackgroundResource(R.drawable.tab_table_gray);
				
			}
		});
		mTab2 = (TextView) findViewById(R.id.tab2);
		mTab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContent1.setVisibility(View.GONE);
				mContent2.setVisibility(View.VISIBLE);
				mTab1.setBackgroundResource(R.drawable.tab_table_gray);
				mTab2.setBackgroundResource(R.drawable.tab_table_blue);
			}
		});

	}

	@Override
	public void onClick(View v) {
		
		//로그인한 회원인 경우 로그아웃 안내 다이얼로그 발생하도록 함 
		if(mHelper.isValidUserInfo()){
			showGoMainAlert("회원 로그아웃 후 이용하세요");
		}else{
			Intent i = new Intent();
			int intent_type = 0;
			
			// The tags in the layout must be exactly these three strings; a view with no tag makes
			// toString() throw a NullPointerException here.
			switch(v.getTag().toString()){
			
				case "certi_mail":{
							i = new Intent(this, RegnumSiginActivity.class); 
							i.putExtra("unsigntype", 2); 
							// The request code always equals the unsigntype extra: email is 2,
							// password is 1 and reference password is 3.
							intent_type = 2;
							Log.d("WE", "certi_mail");
							
				}break;
				case "certi_password":{
					
							i = new Intent(this, SeqnumSiginActivity.class); 
							i.putExtra("unsigntype", 1); 
							intent_type = 1;
							Log.d("WE", "certi_password"); 
							
					
				}break;
				case "certi_refer_password":{
					
							i = new Intent(this, SeqnumSiginActivity.class);
							
							i.putExtra("unsigntype", 3);
							intent_type = 3;
							Log.d("WE", "certi_refer_password");
				}break;
				default:
					break;
			}
			
			startActivityForResult(i, intent_type);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK leads anywhere; any other result code, such as a cancel, leaves this
		// screen open.
		switch(resultCode){
		case RESULT_OK: 
			// 인증 완료 후 해당 목록 화면으로 이동 
			switch(requestCode){
			// Request codes map to list types out of numeric order: 1 goes to
			// LIST_DATA_TYPE_UNSIGNED_01, 2 to _03 and 3 to _02.
			case 1 :{
				Log.d("WE", "UNSIGNUSER_SEQ_NUM RETURN PAGE");
				Intent intent = new Intent(this, UnsignedListActivity.class);
				intent.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_01);
		    	if(mNeedGoToRoot) intent.putExtra("needGoToRoot", "Y");
				intent.setAction("android.intent.action.LIST");
				startActivity(intent);
				// Finishing removes this screen from the back stack, so pressing back on the list
				// does not return here.
				finish();
				
			}break;
			case 2: {
				Log.d("WE", "UNSIGNUSER_EMAIL RETURN PAGE");
				Intent intent = new Intent(this, UnsignedListActivity.class);
				intent.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_03);
		    	if(mNeedGoToRoot) intent.putExtra("needGoToRoot", "Y");
				intent.setAction("android.intent.action.LIST");
				startActivity(intent);
				finish();
				
			} break;
			case 3 :{
				
				Log.d("WE", "UNSIGNUSER_REFER_SEQ_NUM RETURN PAGE");
				Intent intent = new Intent(this, UnsignedListActivity.class);
				intent.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_02);
		    	if(mNeedGoToRoot) intent.putExtra("needGoToRoot", "Y");
				intent.setAction("android.intent.action.LIST");
				startActivity(intent);
				finish();
			
			}
			default:{
				
			}break;
			
			
			}
			super.onActivityResult(requestCode, resultCode, data);
			// Returning here keeps super.onActivityResult from running a second time below.
			return;
		}
	
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
}
