/*
 * Exports a stored certificate to the relay server. The intent gives a certificate index, subject
 * DN and password; the index resolves four file paths (sign key and cert, km key and cert) through
 * CertificateLoaderHardDisk. On confirm, certSend builds a PFX with PKIUtil.makepfx from those
 * files, the password and the three code fields joined. It then uploads the PFX on a background
 * thread with the third field as the certificate code. Outcomes from the CertCommUtil callback
 * (oper 2) and from the thread are posted to mHandler, which shows toasts or a dialog.
 */
package bon.smb.activity.cert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;

import com.telrenex.certrelay.android.global.CertCommEventHandler;
import com.telrenex.certrelay.android.global.CertCommUtil;
import com.telrenex.certrelay.android.global.PKIUtil;
import com.telrenex.certrelay.android.global.ResponseItem;

import java.io.IOException;

import belnenia.certificate.CertificateConstants.CertType;
import belnenia.certificate.harddisk.CertificateLoaderHardDisk;

public class SecurityCodeActivity extends SmbActivity {

	EditText code1;
	EditText code2;
	EditText code3;
	
	private int index;
	
	private final int M_REQ_OK = 0;
	private final int M_SEND_OK = 1;
	private final int M_SEND_FAIL = 2;
	private final int M_PFX_MAKE_FAIL = 3;
	private final int M_SEND_END = 4;
	
	private String mCertCode = "";
	
	private String signPriPath = null;
	private String signCertPath = null;
	private String kmPriPath = null;
	private String kmCertPath = null;
	
	private String sDN = null;
	private String mCertPassword = null;
	
	private byte[] mPfxByteArray = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_security_code);
		
		//서버URL 그룹설정 
		CertCommUtil.setURL("https://certrelay.belnenia.net");
		CertCommUtil.setGroupID("YOUR_GROUP_ID");
		
		Intent intent = getIntent();
		// Requires extras with "selectedcertIndex", "SubjectDN" and "password". Without extras, getExtras()
		// returns null and onCreate throws.
		index = intent.getExtras().getInt("selectedcertIndex");
		sDN = intent.getExtras().getString("SubjectDN");
		mCertPassword = intent.getExtras().getString("password");
		// All four paths come from the same index, so the sign and km pairs belong to one stored
		// certificate slot.
		signPriPath = CertificateLoaderHardDisk.getPath(index, CertType.SIGN_CERT_PRIV);
		signCertPath = CertificateLoaderHardDisk.getPath(index, CertType.SIGN_CERT);

		kmPriPath = CertificateLoaderHardDisk.getPath(index, CertType.KM_CERT_PRIV);
		kmCertPath = CertificateLoaderHardDisk.getPath(index, CertType.KM_CERT);

		
		//인증코드 입력 텍스트 뷰 설정 
		code1 = (EditText)findViewById(R.id.code1);
		code2 = (EditText)findViewById(R.id.code2);
		code3 = (EditText)findViewById(R.id.code3);
		
		//인증요청 설정 
		TextView reqCertBtn = (TextView)findViewById(R.id.write_btn);
		reqCertBtn.setText(R.string.btn_cert_request_confirm);
		reqCertBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				certSend();
			}
		});
		
		// Only oper 2 is handled; server code "00" counts as success and any other code forwards
		// the server message.
		CertCommUtil.setRequestHandler(new CertCommEventHandler() {
			
			@Override
			public void onError(int oper, String code, String msg) {
				if (oper == 2) {
					Message m = Message.obtain();
					m.what = M_SEND_FAIL;
					m.obj = "네트워크에러.";
					mHandler.sendMessage(m);	
				}
			}
			
			@Override
			public void onResponse(int oper, String code, String msg,
					Object additionalInfo) {
				if (oper == 2) {
					//성공
					ResponseItem resp = (ResponseItem) additionalInfo;
					if (code.equalsIgnoreCase("00")) {
						mHandler.sendEmptyMessage(M_SEND_OK);
					}
					//에러
					else {
						Message m = Message.obtain();
						m.what = M_SEND_FAIL;
						m.obj = msg;
						mHandler.sendMessage(m);
					}
				}
			}
			
		});
	}
	
	@Override
	protected void onDestroy() {
		// The request handler is unregistered by passing null before the activity is torn down.
		CertCommUtil.setRequestHandler(null);
		super.onDestroy();
	}
	
	/**
	 * 인증서 전송.
	 */
	private void certSend() {
		try {
			// makepfx runs on the main thread; codes "A", "B", "C" give "ABC" as its last
			// argument. On failure, M_PFX_MAKE_FAIL is posted and no upload starts.
			mPfxByteArray = PKIUtil.makepfx(signCertPath, signPriPath, kmCertPath, kmPriPath, mCertPassword,
					code1.getText().toString() + code2.getText().toString() + code3.getText().toString());
		} catch(Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(M_PFX_MAKE_FAIL);
			return;
		}
		
		/**
		 * 인증서 서버로 전송.
		 */
		mCertCode = code3.getText().toString();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Exceptions thrown by the upload post M_SEND_FAIL with fixed text, and
					// M_SEND_END is posted whether or not it succeeds.
					CertCommUtil.Net_SendPFX(mPfxByteArray, mCertCode, sDN);
				} catch(Exception e) {
					e.printStackTrace();
					Message m = Message.obtain();
					m.what = M_SEND_FAIL;
					m.obj = "인증서 전송 실패.";
					mHandler.sendMessage(m);
				} finally {
					mHandler.sendEmptyMessage(M_SEND_END);
				}
				
			}
		});
		thread.start();
	}
	
	/*
	 * handler for response
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes without a case, such as M_SEND_END, are ignored.
			switch (msg.what) {
			case M_PFX_MAKE_FAIL:
				Toast.makeText(SecurityCodeActivity.this, "PFX생성에 실패하였습니다.", Toast.LENGTH_SHORT).show();
				break;
			case M_SEND_OK:
				Toast.makeText(SecurityCodeActivity.this, "인증서 전송 성공.", Toast.LENGTH_SHORT).show();
				// Success shows both a toast and a dialog; the dialog's button only closes it.
				AlertDialog alertDlg = new AlertDialog.Builder(SecurityCodeActivity.this)
					.setMessage("인증서 전송 성공.")
					.setPositiveButton("확인",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						
						}			
					})
					.create();
				alertDlg.show();
				break;
				
			case M_SEND_FAIL:
				// obj is either the server's message or one of the fixed texts set in the
				// callbacks or upload thread.
				Toast.makeText(SecurityCodeActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
				
			}
		}
	};
	
	void start_uo() {
		Thread t = new Thread(new Runnable_up());
		t.setDaemon(true);
		t.start();
	}
	
	class Runnable_up implements Runnable {
		@Override
		public void run() {
			try {
				CertCommUtil.Net_SendPFX(mPfxByteArray, mCertCode, sDN);
			} catch (IOException e1) {
				e1.printStackTrace();
				Message m = Message.obtain();
				m.what = M_SEND_FAIL;
				m.obj = "인증서 전송 실패.";
				mHandler.sendMessage(m);
			}

		}

	}
	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_cert_export));
		mACB.initButtonLeft(R.drawable.selector_ico_header_close);
		mACB.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
			}
		});
	}
	
}
