/*
 * Collects a certificate password twice and returns it to the caller. Each field opens
 * CertPassWordActivity for a result, and the returned text goes into the field that was tapped,
 * tracked in mSelectedEdit. Confirm checks that both fields are non-empty and equal, then sets
 * RESULT_CODE_OK with the password and finishes. saveCert copies a PFX through PKIUtil.copypfx and
 * reports the outcome in a dialog.
 */
package bon.smb.activity.cert;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.util.Utility;

import com.telrenex.certrelay.android.global.PKIUtil;

/**
 * 인증서 비밀번호 설정
 */
public class CertRegistActivity extends SmbActivity {
	
	private TextView mPassWordEdit1 = null;
	private TextView mPassWordEdit2 = null;
	private TextView mSelectedEdit = null;

	boolean mFocusable = false;
	
	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_cert_pw_regist));
		mACB.initButtonLeft(R.drawable.selector_ico_header_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_cert_regist);

		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_cert_regist));

		// Both layouts must be set up before any click, since they assign mPassWordEdit1 and
		// mPassWordEdit2.
		setPassWordLayout(R.id.password1);
		setPassWordLayout(R.id.password2);

		// 확인 버튼 
		TextView btn = (TextView)findViewById(R.id.write_btn);
		btn.setText(R.string.dialog_btn_ok);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goGetCertification();
			}
		});
	}
	
	public void setPassWordLayout(int id) {
		View v = findViewById(id);
		TextView tv = (TextView)v.findViewById(R.id.pw);
		tv.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// The tag holds the container's layout id, which goGetPassWord compares to decide which
		// field gets the result.
		tv.setTag(Integer.valueOf(id));
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goGetPassWord(v);
			}
		});
		
		// Any other id leaves the label unset and assigns no field.
		if(id == R.id.password1) {
			mPassWordEdit1 = tv;
			((TextView)v.findViewById(R.id.label)).setText(R.string.cert_pw_regist_label1);
		} else if(id == R.id.password2) {
			mPassWordEdit2 = tv;
			((TextView)v.findViewById(R.id.label)).setText(R.string.cert_pw_regist_label2);
		}
	}
	
	/**
	 * 입력한 비밀번호 확인 후 결과로 전달 
	 */
	private void goGetCertification() {
		
		// 예외처리 먼저
		String pw = mPassWordEdit1.getText().toString();
		// The first field is checked, then the second, then equality; "1234" and "1243" pass both
		// empty checks but fail the comparison.
		if(Utility.isEmpty(pw)) {
			Utility.showToast(mContext, getString(R.string.cert_pw_error_empty1));
			return;
		}else {
			pw = mPassWordEdit2.getText().toString();
			if(Utility.isEmpty(pw)) {
				Utility.showToast(mContext, getString(R.string.cert_pw_error_empty2));
				return;
			}
		}
		// pw was overwritten by the second field's text during the checks, so both are read again
		// here.
		pw = mPassWordEdit1.getText().toString();
		String pw2 = mPassWordEdit2.getText().toString();
		
		// 비밀번호가 맞을경우 결과 전달
		if(pw.equals(pw2)) {
			extractCert(pw);
		} else {
			// 아닐경우 틀려요~
			Utility.showToast(mContext, getString(R.string.cert_pw_error_illigal));
		}
	}
	
	/**
	 * 비밀번호 입력 
	 */
	private void goGetPassWord(View v) {
		// The keyboard is hidden because the password is typed on a separate screen.
		mImm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		if(((Integer)v.getTag()).intValue() == R.id.password1) {
			mSelectedEdit = mPassWordEdit1;
		} else {
			mSelectedEdit = mPassWordEdit2;
		}
			
		if(mSelectedEdit != null) {
			Intent i = new Intent(mContext, CertPassWordActivity.class);
			i.setAction("android.intent.action.PASSWORD");
			startActivityForResult(i, Def.REQUEST_CODE_REGIST_PW);
		}
	}
	
	/**
	 * 비밀번호 입력화면 결과 처리 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case Def.REQUEST_CODE_REGIST_PW: //Call Back
			switch (resultCode) {
			case Def.RESULT_CODE_OK: {
				// Only an OK result writes the "certPassword" extra into the remembered field;
				// other results leave both fields unchanged.
				if(mSelectedEdit != null){
					mSelectedEdit.setText(data.getStringExtra("certPassword"));
				}
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	//입력한 비밀번호를 결과로 전달하고 종료 
	void extractCert(String pw)
	{
		Intent returnIntent = new Intent();
		// The caller reads the confirmed password from the "password" extra.
		returnIntent.putExtra("password", pw);
		setResult(Def.RESULT_CODE_OK, returnIntent);
		finish();
	}
	
	public void saveCert() {
		String title = "";
		String msg = "";
		try {
			// 인증서 덮어쓰기 
			PKIUtil.copypfx();
			// Dialog title stays empty on success; on failure the title is the decode error and
			// the message is the exception text.
			msg = getString(R.string.message_cert_receive_success);
		} catch (Exception e) {
			e.printStackTrace();
			title = getString(R.string.message_cert_decode_fail);
			msg = e.getMessage();
		} finally {
			showConfirmDialog(title, msg);
		}
	}
	
}
