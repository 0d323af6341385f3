/*
 * Receives a certificate from the relay server in two phases that hand off through mHandler. The
 * request button starts a background call to CertCommUtil.GetCertCode. The handler registered with
 * CertCommUtil then stores the server's polling interval and returned code (mRtnCode) and posts
 * M_GET_OK. On the main thread, M_GET_OK shows a three-part code with a cancellable progress
 * dialog and starts a second thread, Net_RcvPFX(mRtnCode). Its oper 3 response stores the PFX
 * bytes (mBytePfx) and opens CertRegistActivity. Failures from either phase reach one handler
 * branch that resets the screen and shows a dialog.
 */
package bon.smb.activity.cert;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.util.Utility;

import com.telrenex.certrelay.android.global.CertCommEventHandler;
import com.telrenex.certrelay.android.global.CertCommUtil;
import com.telrenex.certrelay.android.global.PKIUtil;
import com.telrenex.certrelay.android.global.ResponseItem;

import java.io.IOException;
import java.util.List;

/**
 * 인증서 수신
 */
public class CertReceiveActivity extends SmbActivity {
	
	byte[] mEncCert = null;
	private TextView[] mCodeViews = new TextView[3];
	/**
	 * Message codes are posted to mHandler from callbacks and worker threads; the three failure
	 * codes share one branch in handleMessage.
	 */
	private final int M_GET_OK = 1; // 인증서 발급요청 성공(인증키얻기)
	private final int M_GET_FAIL = 2; // 인증서 받기 실패
	private final int M_GET_NETWORK_FAIL = 3; // 인증코드 요청 네트워크 실패
	private final int M_PFX_LOAD_OK = 4; // PFX 인증서 수신 완료
	private final int M_GET_CERTCODE_FAIL = 5; // 인증코드 받기 실패

	String mRtnCode = null;
	String mCertCode = "";
	/**
	 * Default poll interval in milliseconds, replaced once the server reports polling_time in
	 * seconds, e.g. "5" becomes 5000; timeOut is 180000 ms, three minutes.
	 */
	int pollingTime = 3000;
	int timeOut = 180000;

	byte[] mBytePfx = null;
	
	int count = 0;
	
	/**
	 * 화면이 종료될때 이전 요청 막기 
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only pending M_GET_FAIL messages are removed; any other late message is dropped by the
		// isFinishing check in handleMessage.
		mHandler.removeMessages(M_GET_FAIL);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_cert_receive);
		
		GoogleAnalyticsService.get().sendAnalyticsScreen(getString(R.string.tracking_cert_recive));

		//인증코드 입력 텍스트 뷰 설정 
		mCodeViews[0] = (TextView)findViewById(R.id.code1);
		mCodeViews[1] = (TextView)findViewById(R.id.code2);
		mCodeViews[2] = (TextView)findViewById(R.id.code3);
		
		//서버URL 그룹설정 
		CertCommUtil.setURL("https://certrelay.belnenia.net");
		// CertCommUtil is configured through static calls; SecurityCodeActivity sets the same URL
		// and group and registers its own request handler the same way.
		CertCommUtil.setGroupID("YOUR_GROUP_ID");
		
		//인증요청 설정 
		TextView reqCertBtn = (TextView)findViewById(R.id.write_btn);
		reqCertBtn.setText(R.string.btn_cert_request_vc);
		reqCertBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The network call runs off the main thread; as a daemon it does not keep the
				// process alive, and each click starts a new one.
				Thread t = new Thread(new Runnable_req());
				t.setDaemon(true);
				t.start();
			}
		});
		
		// Callbacks never touch views; they only post Messages, so all UI work happens in
		// mHandler. Oper values other than 1 and 3 are ignored.
		CertCommUtil.setRequestHandler(new CertCommEventHandler() {
			
			@Override
			public void onError(int oper, String code, String msg) {
				// No message text is attached, so the handler falls back to the string resource
				// for this code.
				if (oper == 1) { //인증코드 받기 실패 
					Message m = Message.obtain();
					m.what = M_GET_NETWORK_FAIL;
					mHandler.sendMessage(m);
				}
				else if (oper == 3) { //인증서 받기 실패 
					Message m = Message.obtain();
					m.what = M_GET_FAIL;
					m.obj = msg;
					mHandler.sendMessage(m);
				}
			}
			
			@Override
			public void onResponse(int oper, String code, String msg, Object additionalInfo) {
				if (oper == 1) { //인증코드 받기 성공
					ResponseItem resp = (ResponseItem) additionalInfo;
					if (code.equalsIgnoreCase("00")) { //성공
						List<ResponseItem.ClientProperty> propList = resp.ClientPropertyList;
						// If polling_time is not numeric, parseInt throws before setPollingTime
						// and setTimeOut run, so both keep their earlier values.
						if(propList.size() > 0) {
							try{
								String pTime = propList.get(0).polling_time;
								pollingTime = Integer.parseInt(pTime) * 1000;
								CertCommUtil.setPollingTime(pollingTime);
								CertCommUtil.setTimeOut(timeOut);
							} catch(NumberFormatException e) {
								e.printStackTrace();
							}
						}
						
						List<ResponseItem.CertInfo> list = resp.CertInfoList;
						// With an empty CertInfoList no message is posted and the screen stays
						// unchanged.
						if (list.size() > 0) {
							ResponseItem.CertInfo certInfo = list.get(0);
							mRtnCode = certInfo.CERT_CODE;
							Message m = Message.obtain();
							m.what = M_GET_OK;
							mHandler.sendMessage(m);
						}
					} else {
						Message m = Message.obtain();
						m.what = M_GET_CERTCODE_FAIL;
						m.obj = msg;
						mHandler.sendMessage(m);
					}
				} else if (oper == 3) { //인증서 받기 성공
					// The bytes are stored before the message is sent so the handler can read them
					// when M_PFX_LOAD_OK arrives.
					mBytePfx = (byte[]) additionalInfo; // pfx형태 
					Message m = Message.obtain();
					m.what = M_PFX_LOAD_OK;
					m.obj = msg;
					mHandler.sendMessage(m);
				}
			}
			
		});
	}
	
	/**
	 * 인증코드 요청  
	 */
	class Runnable_req implements Runnable
	{
		@Override
		public void run() {
			try {
				CertCommUtil.GetCertCode();
			} catch (IOException e) {
				Message m = Message.obtain();
				m.what = M_GET_NETWORK_FAIL;
				mHandler.sendMessage(m);
			}
		}
	}
	
	/**
	 * 인증코드 상태 폴링 
	 */
	void start_get() {
		Thread t = new Thread(new Runnable_get());
		t.setDaemon(true);
		t.start();
	}
	
	class Runnable_get implements Runnable
	{
		@Override
		public void run() {
			try {
				CertCommUtil.Net_RcvPFX(mRtnCode);
			} catch (IOException e1) {
				Message m = Message.obtain();
				m.what = M_GET_FAIL;
				mHandler.sendMessage(m);
			}

		}
	}
	
	/**
	 * 인증코드 설정부분 
	 */
	public void resetCodeView() {
		int cnt = mCodeViews.length;
		for (int i = 0 ; i < cnt ; i++) {
			mCodeViews[i].setText("");
		}
	}	
	public void setVerificationCode(String[] code) {
		int cnt = mCodeViews.length;
		for (int i = 0 ; i < cnt ; i++) {
			// code must hold at least as many entries as there are views (three).
			mCodeViews[i].setText(code[i]);
		}
	}

	/**
	 * 설정된 코드 인증코드를 리턴한다.
	 */
	public String getVerificationCode() {
		int cnt = mCodeViews.length;
		String code = "";
		for (int i = 0 ; i < cnt ; i++) {
			// Parts are joined with no separator; "A", "B", "C" gives "ABC", the form passed on as
			// mCertCode.
			code += mCodeViews[i].getText().toString();
		}
		return code;
	}
	
	/**
	 * 설정된 인증코드를 메시지 표시 형식으로 리턴한다.
	 */
	public String getVerificationCodeMsgType() {
		int cnt = mCodeViews.length;
		String code = "[ ";
		// Display form of the same parts: "A", "B", "C" gives "[ A-B-C ]".
		for (int i = 0 ; i < cnt ; i++) {
			if (i>0) code += "-";
			code += mCodeViews[i].getText().toString();
		}
		code += " ]"; 
		return code;
	}

	@Override
	public void onConfirmClicked() {
	}
	
	/**
	 * 에러 처리 
	 */
	public String getErrorTitle(int e) {
		String msg = "";
		// Codes without a case, such as M_GET_OK, give an empty string.
		switch (e) {
		case M_GET_FAIL:
			msg = getString(R.string.title_cert_receive_fail);
		break;
		case M_GET_NETWORK_FAIL:
			msg = getString(R.string.title_vrcode_receive_fail);
		break;
		case M_GET_CERTCODE_FAIL:
			msg = getString(R.string.title_vrcode_receive_fail);
		break;
		}
		
		return msg;
	}
	
	/**
	 * 에러 처리 
	 */
	public String getErrorMsg(int e) {
		String msg = "";
		switch (e) {
		case M_GET_FAIL:
			msg = getString(R.string.message_cert_receive_fail);
		break;
		case M_GET_NETWORK_FAIL:
			msg = getString(R.string.message_vrcode_receive_fail);
		break;
		case M_GET_CERTCODE_FAIL:
			msg = getString(R.string.message_vrcode_receive_fail);
		break;
		}
		
		return msg;
	}
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(isFinishing()) return;//노출되는 액티비티가 없을때
			
			switch(msg.what) {
				case M_GET_OK:
					// Two values come from PKIUtil.getRandom(4) and the third is the server's
					// code, which Runnable_get also uses for polling.
					String[] code = new String[3];
					code[0] = PKIUtil.getRandom(4);
					code[1] = PKIUtil.getRandom(4);
					code[2] = mRtnCode;
					setVerificationCode(code);

					showProgress(null, getVerificationCodeMsgType()+"\n"+getString(R.string.message_cert_receiving));
					
					// Polling starts only after mRtnCode has been shown, since Runnable_get reads
					// that field.
					start_get(); //인증코드 얻기 상태 확인 
					
				break;
				case M_GET_FAIL:
				case M_GET_NETWORK_FAIL:
				case M_GET_CERTCODE_FAIL:
					reset(); //진행 상태 및 코드 초기화 
					String s = null;
					if (msg.obj != null) {
						s = (String) msg.obj;
					}
					// A server message missing or shorter than two characters is replaced by the
					// resource text with an empty title; otherwise the server text is shown under
					// the resource title.
					if (Utility.isEmpty(s) || s.length() < 2) {
						showConfirmDialog("", getErrorMsg(msg.what));
					} else {
						showConfirmDialog(getErrorTitle(msg.what), s);
					}
					
				break;
				case M_PFX_LOAD_OK: //인증서 수신 완료  
					Intent i = new Intent(mContext, CertRegistActivity.class);
					i.putExtra("mBytePfx", mBytePfx);
					i.putExtra("mCertCode", getVerificationCode());
					// The receive screen finishes right after, so going back does not return to
					// it.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					
					finish();
					
				break;
			}
			
		}
	};
	
	@Override
	public void showProgress(String title, String msg) {
		mProgress = getProgress(title, msg);
		// The cancel button clears CertCommUtil.isActive, then clears the progress dialog and code
		// views.
		mProgress.setButton(DialogInterface.BUTTON_NEGATIVE, 
							getString(R.string.dialog_btn_cancel), 
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CertCommUtil.isActive = false;
									reset(); // 진행 상태 및 코드 초기화 
									dialog.dismiss();
								}
							});
		mProgress.show();
	}

	public void reset() {
		finishProgress();
		resetCodeView();
		mCertCode = null;
		mEncCert = null;
	}

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_cert_receive));
		mACB.initButtonLeft(R.drawable.selector_ico_header_back);
	}
	
}
