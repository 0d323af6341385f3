/*
 * Side menu that shows who is signed in and sends taps to other screens. onCreate picks one of
 * three states (member, non-member, or guest) and sets the header views to match; the guest state
 * turns the name line and the settings button into sign-in entries. move reads an integer from the
 * tapped view's tag, builds the matching intent and refuses member-only targets while a non-member
 * session is valid. move and goUnsignMain finish the menu after starting the next screen.
 */
package bon.smb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.activity.cert.CertMainActivity;
import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.activity.unsign_cert.UnsignedListActivity;
import bon.smb.custom.SmbActivity;
import bon.smb.data.SignInHelper;
import bon.smb.util.Utility;

public class MenuActivity extends SmbActivity {
	public static final String TAG = "MenuActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_menu);

		TextView mNameView = (TextView) findViewById(R.id.menu_user_name);
		unsignview = (RelativeLayout)findViewById(R.id.menu_unsigninfo);
		unsign_logout=(TextView)findViewById(R.id.unsign_logout);
		
		// 회원 로그인 상태로 메뉴에 들어옴 ( 회원 & 나의 회사 정보만 보여줌)
		if(mHelper.isValidUserInfo()){	// 회원 상태 판단 성공시 => 
			SignInHelper.UserInfo user = getUserInfo();	// 회원 정보 가져옴
			if( user != null){ // 실제 유저 정보 가져옴 => 성공
				unsignview.setVisibility(View.GONE);
				unsign_logout.setVisibility(View.GONE);
				mNameView.setText(String.format(getString(R.string.menu_name_postfix), user.getUserName()));
				TextView mComNameView = (TextView) findViewById(R.id.menu_com_name);
				mComNameView.setText(user.getComName());
				TextView mComNoView = (TextView) findViewById(R.id.menu_com_no);
				mComNoView.setText(Utility.getFormatedId(user.getComRegNO()));
				
				// Returning here skips the guest setup and the analytics call below.
				return;
			}
		}
		// 비회원 로그인 상태로 메뉴에 들어옴 ( 비회원 정보만 보여줌)
		if(nHelper.isValidUserInfo()){ // 비회원 상태 판단 성공시 => 
			NonMemberSignInHelper.UserInfo unsign_user = getUnsignUserInfo();// 비회원 정보 가져옴
			if( unsign_user != null){
				unsign_logout.setVisibility(View.VISIBLE);
				// Company info lines are shown to members only.
				findViewById(R.id.menu_com_info).setVisibility(View.GONE);
				mNameView.setText(String.format(getString(R.string.menu_name_postfix), unsign_user.getNonMemName()));
				return;
			}
		}
		// 로그아웃 상태로 메뉴 들어옴 (로그인 표시 row 생성)
		mNameView.setText(getString(R.string.menu_name_geutst));
		// The name view calls move with its own tag, so that tag must be an integer string.
		mNameView.setOnClickListener(new View.OnClickListener() {
			// 로그인 클릭!
			@Override
			public void onClick(View v) {
				move(v);
			}
		});
		TextView tv = (TextView)findViewById(R.id.btn_setting);
		tv.setCompoundDrawablesWithIntrinsicBounds(Utility.getDrawable(
				this, R.drawable.selector_icon_login), null, null, null);
		// Retagged so that move sends the settings button to SignInActivity.
		tv.setTag(Integer.valueOf(Def.VIEW_DATA_TYPE_SIGN_IN).toString());
		findViewById(R.id.menu_com_info).setVisibility(View.GONE);
		
		// Sent only for guests, since both signed-in states return earlier.
		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_menu));
	}
	
	@Override
	public void setActivityBar() {
	}

	public void close(View v) {
		finish();
	}

	public void unsignlogout(View v){
		showProgress();
		nHelper.signOut(this);
	}
	
	public RelativeLayout unsignview;
	public TextView unsign_logout;
	public void move(View v) {
		// The tag must be a String holding an integer; a non-numeric tag throws
		// NumberFormatException.
		int listType = Integer.parseInt((String)v.getTag());

		Log.i(TAG, "onClick " + listType);
		Intent i = null;
		// 비회원 로그인 상태에서도 이동 가능한 메뉴인지 여부
		boolean unsign_Enable=true;
		switch (listType) {
		// Tag 55 opens settings.
		case 55:
			unsign_Enable=false;
			i = new Intent(this , SettingActivity.class);
			break;
		// 거래명세서 요청함
		case Def.LIST_DATA_TYPE_UNTREATED:
			unsign_Enable=false;
			i = new Intent(this, InvoceListActivity.class);
			i.putExtra("ListDataType", listType);
			break;

		// 고객/공급사 관리
		case Def.LIST_DATA_TYPE_CUSTOMER:
			unsign_Enable=false;
			i = new Intent(this, CustomerListActivity.class);
			i.setAction("android.intent.action.LIST");
			i.putExtra("ListDataType", listType);
			break;

		case Def.LIST_DATA_TYPE_PUBLISH:
		case Def.LIST_DATA_TYPE_REVPUB:
			unsign_Enable=false;
			i = new Intent(this, SupplierInfoActivity.class);
			// PUBLISH opens the form as AR, REVPUB as AP.
			i.putExtra("IsArAp", (listType == Def.LIST_DATA_TYPE_PUBLISH) ? "AR"
					: "AP"); // 요청함 구분
			break;

		case Def.LIST_DATA_TYPE_SALES:
		case Def.LIST_DATA_TYPE_PURCHASE:
		case Def.LIST_DATA_TYPE_WAITING:
			unsign_Enable=false;
			i = new Intent(this, InvoceListActivity.class);
			i.putExtra("ListDataType", listType);
			break;

		case Def.LIST_DATA_TYPE_NOTICE: // 공지사항
			i = new Intent(this, BoardListActivity.class);
			i.setAction("android.intent.action.LIST");
			i.putExtra("ListDataType", listType);
			break;

		case Def.LIST_DATA_TYPE_QUESTION: // 문의사항
			unsign_Enable=false;
			i = new Intent(this, QnaListActivity.class);
			i.setAction("android.intent.action.LIST");
			i.putExtra("ListDataType", listType);
			break;

		case Def.VIEW_DATA_TYPE_SIGN_IN: // 로그인/아웃
			unsign_Enable=false;
			i = new Intent(this, SignInActivity.class);
			i.setAction(Intent.ACTION_VIEW);
			break;

		case Def.VIEW_DATA_TYPE_MYINFO: // 내정보보기
			unsign_Enable=false;
			i = new Intent(this, MyInfoActivity.class);
			i.setAction(Intent.ACTION_VIEW);
			break;

		case Def.GUIDE_TYPE_USER_GUIDE: // 사용자가이드
			unsign_Enable=true;
			i = new Intent(this, UserGuideActivity.class);
			i.setAction("android.intent.action.GUIDE");
			i.putExtra("ListDataType", Def.GUIDE_TYPE_USER_GUIDE);
			break;

		case Def.VIEW_DATA_TYPE_MAIN: // 메인화면
			unsign_Enable=true;
			i = new Intent(this, MainActivity.class);
			// "Y" keeps back-key finishing on in MainActivity.
			i.putExtra("needFinishByBackKey", "Y");
			break;
		
		case Def.VIEW_DATA_TYPE_SALES_INFO:
		case Def.VIEW_DATA_TYPE_SALE_TRANSITION:
		case Def.VIEW_DATA_TYPE_CUSTOMER_STATUS:
		case Def.VIEW_DATA_TYPE_INDUSTRY_STATUS:
			unsign_Enable=false;
			i = new Intent(this, SmartIngightActivity.class);
			i.putExtra("insight", listType);
		break;
			
		default:
			unsign_Enable=true;
			break;
		}
		
		// Starts the screen when there is no non-member session or the target allows one, then
		// closes the menu.
		if(!nHelper.isValidUserInfo() || unsign_Enable){
			startActivity(i);
			finish();
		}else{
			Utility.showToast(this, "비회원 로그아웃 후 이용하세요");
			return;
		}
	}

	public void goUnsignMain(View v){
		// Same routing as MainActivity.goUnsignMain, except that other user types map to
		// UNSIGNED_01 and no needGoToRoot extra is added.
		if (mHelper.isValidUserInfo()) {
			Utility.showToast(this, "회원 로그아웃 후 이용하세요");
		}else{
			Intent i = new Intent(this, UnsignedListActivity.class);
			if(NonMemberSignInHelper.getInstance(this).isValidUserInfo()){
				if(NonMemberSignInHelper.getInstance(this).getUserInfo().getUserType().equals(String.valueOf(1))){
					i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_01);
				}else if(NonMemberSignInHelper.getInstance(this).getUserInfo().getUserType().equals(String.valueOf(3))){
					i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_02);
				}else{
					i.putExtra("ListDataType", Def.LIST_DATA_TYPE_UNSIGNED_01);
				}
				i.setAction("android.intent.action.LIST");
			}
			
			startActivity(i);
			finish();
		}
		
	}
	
	/**
	 * Opens the certificate screen without finishing the menu.
	 */
	public void goCertMain(View v) {
		Intent i = new Intent(this,CertMainActivity.class);
		i.setAction("android.intent.action.LIST");
		startActivity(i);
	}
}
