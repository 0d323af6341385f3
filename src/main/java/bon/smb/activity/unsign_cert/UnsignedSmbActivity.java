/*
 * Base activity for the unsigned-certificate screens, which sets up shared state and the activity
 * bar. When the runtime class carries @UnsignLoginRequired and NonMemberSignInHelper reports no
 * valid user info, onCreate starts UnsignCertMainActivity in a cleared task and finishes instead
 * of building the screen. Otherwise it sets the layout, reads the back-key flags and calls
 * setActivityBar, which subclasses override.
 */
package bon.smb.activity.unsign_cert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import bon.smb.R;
import bon.smb.custom.SmbActivity;

import java.lang.annotation.Annotation;

public class UnsignedSmbActivity extends SmbActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The one-argument form passes the default activity_nopage layout to the two-argument
		// form.
		onCreate(savedInstanceState, R.layout.activity_nopage);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState, int layoutResID) {
		super.initCreate(savedInstanceState);
		mContext = this;
		
		Class<? extends UnsignedSmbActivity> clazz = getClass();
		// getClass() is the runtime subclass, so the annotation on the concrete screen is what
		// gets checked.
		Annotation loginRequired = clazz.getAnnotation(UnsignLoginRequired.class);
		if(loginRequired != null){
			NonMemberSignInHelper signInHelper = NonMemberSignInHelper.getInstance(this);
			if(!signInHelper.isValidUserInfo()){
				mBeGoingToLogin = true;
				// 로그인 화면 띄우기
				Intent intent = new Intent(this, UnsignCertMainActivity.class);
				Bundle extras = getIntent().getExtras();
				intent.setAction(getIntent().getAction());
				// The original action, extras and class name are handed to the login screen under
				// previousExtraBundle and previousActivity.
				intent.putExtra("previousExtraBundle", extras);
				intent.putExtra("previousActivity", getClass().getCanonicalName());
				// 기존 태스크 정리
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				this.finish();
			}
		}

		// finish() does not stop this method, so this flag keeps the layout and bar setup from
		// running after the redirect.
		if(!mBeGoingToLogin){
			setContentView(layoutResID);

			mNeedFinishByBackKey = "Y".equals(getIntent().getStringExtra(
					"needFinishByBackKey"));
			mNeedGoToRoot = "Y".equals(getIntent().getStringExtra("needGoToRoot"));

			nHelper = NonMemberSignInHelper.getInstance(this);
			mImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			setActivityBar();
		}
	}

	@Override
	public void setActivityBar() {
		// 버튼 설정(View 별로 재 정의)
	}
}
