/*
 * Fetches a one-time auth code from a relay server, shows it in three text views with a countdown,
 * and then downloads a PKCS#12 certificate bundle for that code. The keys and certificates from
 * that bundle are written under an NPKI folder in the app's external files directory. onCreate
 * shows the first progress dialog, whose creation starts ProgressThread. That thread sets shared
 * fields (authcode, counttime, authCode_result) and messages AuthCodehandler, which starts the
 * once-a-second countdown. After a password returns from CertPassWordActivity,
 * ProgressCertRequestThread fills import_result, pkcs12byte and subjectDN and messages
 * Certhandler, which reports the outcome and finishes the activity.
 */
package bon.smb.activity.cert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.custom.SmbActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.custom.SmbTextView;

import com.ellazo.android.util.CommonUtil;
import com.ellazo.android.util.certcopy.HTTPSRequest;
import com.ellazo.android.util.certcopy.ResponseException;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.SGBase64;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.pkcs12.SGPKCS12;
import com.sg.welleza.api.pkcs12.SGPKCS12Exception;
import com.sg.welleza.api.util.Hex;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CertReceiveSmartPKIActivity extends SmbActivity
{
	/**
	 * Created in onCreateDialog together with progressThread; AuthCodehandler dismisses the dialog
	 * and marks the thread done.
	 */
	private ProgressDialog progressDialog;
	private ProgressThread progressThread;

	static {
		// Initialises the SG crypto API once, when the class loads, before any SGPKCS12 is built
		// by the certificate thread.
		SGAPI.init();
	}

	/**
	 * Dialog ids for showDialog/removeDialog; creating either dialog also starts its worker
	 * thread, so each id is tied to one background request.
	 */
	static final int PROGRESS_DIALOG = 0;
	static final int CERT_PROGRESS_DIALOG = 1;

	SmbTextView cert_receive_guide;
	SmbTextView uicertimportsamplestep02_authtime = null;
	/**
	 * Each view holds four characters of the 12-character code; an empty first view is later taken
	 * to mean no code has been issued yet.
	 */
	private TextView[] mCodeViews = new TextView[3];
	/**
	 * Raw PKCS#12 bundle, Base64-decoded from the "pkcs12" response value; it is parsed with
	 * passwd and hashed for the download confirmation.
	 */
	byte[] pkcs12byte = null;
	String authcode = "";
	/**
	 * An empty string means the auth-code request succeeded; otherwise it holds the message that
	 * AuthCodehandler shows.
	 */
	String authCode_result = "";
	/**
	 * An empty string means every certificate step so far succeeded; each later step runs only
	 * while it stays empty, so the first failure message is the one reported.
	 */
	String import_result = "";
	String subjectDN = "";
	String passwd = "";

	boolean isConnection = true;

	/**
	 * Remaining validity in milliseconds, taken from the server's validTime; it stays -1 if no
	 * such value arrives.
	 */
	private int counttime = -1;
	private AuthCodehandler handler = null;
	private Certhandler certhandler = null;

	// Need handler for callbacks to the UI thread
	private Handler timeHandler;

	// Timer tick in milliseconds
	private int mInterval = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Binds this activity to its layout through the SmbActivity overload.
		super.onCreate(savedInstanceState, R.layout.activity_cert_receive_smart_pki);

		TextView reqCertBtn = (TextView) findViewById(R.id.write_btn);
		reqCertBtn.setText(R.string.btn_cert_receive);

		cert_receive_guide = (SmbTextView) findViewById(R.id.cert_receive_guide);
		cert_receive_guide.setMovementMethod(new ScrollingMovementMethod());
		mCodeViews[0] = (TextView) findViewById(R.id.code1);
		mCodeViews[1] = (TextView) findViewById(R.id.code2);
		mCodeViews[2] = (TextView) findViewById(R.id.code3);
		uicertimportsamplestep02_authtime = (SmbTextView) findViewById(R.id.cert_receive_rand_num_label);
		
		reqCertBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 인증서 암호 입력 요청
				passwd = "";
				Intent intent = new Intent(mContext, CertPassWordActivity.class);
				// Request code 800 is matched in onActivityResult to pick up the entered password.
				startActivityForResult(intent, 800);
			}
		});

		// The handlers must exist before showDialog below, because onCreateDialog hands them to
		// the worker threads it starts.
		handler = new AuthCodehandler();
		certhandler = new Certhandler();

		showDialog(PROGRESS_DIALOG);
	}

	// 여기서부터는 Dialog 관련 코드입니다
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// The framework calls this only the first time an id is shown, until removeDialog clears
		// it, so each request thread starts only when its dialog is newly created.
		switch (id) {
			case PROGRESS_DIALOG:
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("인증번호 요청 중입니다. 잠시만 기다려주세요.");
				progressThread = new ProgressThread(handler);
				progressThread.start();
				return progressDialog;
			case CERT_PROGRESS_DIALOG:
				certprogressDialog = new ProgressDialog(this);
				certprogressDialog.setMessage("공인인증서 전송을 요청 중입니다. 잠시만 기다려주세요.");
				certprogressThread = new ProgressCertRequestThread(certhandler);
				certprogressThread.start();
				return certprogressDialog;
			default:
				return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
			case 800:
				switch (resultCode) {
					case Def.RESULT_CODE_OK:
						// The password returned under "certPassword" is kept in passwd for the
						// PKCS#12 load and key extraction on the worker thread.
						passwd = data.getStringExtra("certPassword");
						if (passwd.equals("")) {
							AlertDialog.Builder tempDialog = new AlertDialog.Builder(this);
							tempDialog.setTitle("알림");
							tempDialog.setMessage("인증서 비밀번호를 입력하세요.");
							tempDialog.setPositiveButton("확인", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();
								}
							});
							tempDialog.show();

							super.onActivityResult(requestCode, resultCode, data);
							return;
						}

						// Refuses the certificate request until ProgressThread has filled in the
						// code views.
						if (TextUtils.isEmpty(mCodeViews[0].getText().toString())) {
							AlertDialog.Builder tempDialog = new AlertDialog.Builder(this);
							tempDialog.setTitle("알림");
							tempDialog.setMessage("인증코드 발급 후 요청하세요.");
							tempDialog.setPositiveButton("확인", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();
								}
							});
							tempDialog.show();
							super.onActivityResult(requestCode, resultCode, data);
							return;
						}

						// Removing the dialog first forces onCreateDialog to run again, so a retry
						// starts a fresh ProgressCertRequestThread rather than reusing the cached
						// dialog.
						removeDialog(CERT_PROGRESS_DIALOG);
						showDialog(CERT_PROGRESS_DIALOG);

						super.onActivityResult(requestCode, resultCode, data);
						return;
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dropping both dialogs and the countdown keeps no ticks or dialogs tied to the destroyed
		// activity.
		removeDialog(PROGRESS_DIALOG);
		removeDialog(CERT_PROGRESS_DIALOG);
		stopRepeatingTask();

		finish();
	}

	@Override
	public void setActivityBar()
	{
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_cert_receive));
		mACB.initButtonLeft(R.drawable.selector_ico_header_back);
	}

	/**
	 * Runs on the main thread after ProgressThread finishes. It closes the progress dialog, shows
	 * the initial time and starts the countdown. For example, counttime -1 gives min 0 and sec 0,
	 * so the label shows "0:0". The first tick then finds counttime not above 1000 and the label
	 * not "00:00", so the expiry dialog appears at once.
	 */
	public class AuthCodehandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (progressDialog != null)
				progressDialog.setProgress(0);

			try {
				progressDialog.dismiss();
			}
			catch (Exception e) {
			}
			if (progressThread != null) {
				progressThread.setState(ProgressThread.STATE_DONE);
				progressThread.onStop();
			}

			try {
				System.out.println("set authtime: " + counttime);
				int min = (counttime / 1000) / 60;
				int sec = (counttime / 1000) % 60;

				uicertimportsamplestep02_authtime.setText(min + ":" + sec);
				// timeHandler is created here on the main thread, so stopRepeatingTask does
				// nothing before an auth-code response has been handled.
				timeHandler = new Handler();

				startRepeatingTask(); // 인증번호가 발급되면
										// 타이머 작업 구동..
			}
			catch (Exception e) {
				System.out.println("uicertimportsamplestep02_authtime: " + e.toString());
				uicertimportsamplestep02_authtime.setText("");
			}

			if (!authCode_result.equals("")) {
				// 에러가 난 경우 메시지 띄우
				AlertDialog dlg = new AlertDialog.Builder(CertReceiveSmartPKIActivity.this).setMessage(authCode_result).setPositiveButton("확인", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
					}
				}).create();

				dlg.show();
			}
		}

		/**
		 * Removes queued messages whose what is 0, which is the default for messages from
		 * obtainMessage().
		 */
		public void sleep(long delayMills)
		{
			removeMessages(0);
		}
	}

	/**
	 * Runs on the main thread after the certificate thread finishes. It reports success with the
	 * subject DN or shows import_result, and closing the dialog resets the password and finishes
	 * the activity.
	 */
	public class Certhandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (certprogressDialog != null)
				certprogressDialog.setProgress(0);

			try {
				certprogressDialog.dismiss();
			}
			catch (Exception e) {
			}

			if (certprogressThread != null) {
				certprogressThread.setState(ProgressCertRequestThread.STATE_DONE);
				certprogressThread.onStop();
			}

			// 인증서 등록 후 결과 확인하는 곳...
			AlertDialog.Builder bld = new AlertDialog.Builder(CertReceiveSmartPKIActivity.this);
			bld.setCancelable(false);
			bld.setTitle("알림");

			if (import_result.equals("")) {
				bld.setMessage(subjectDN + " 인증서 복사에 성공하였습니다.");

				try {
					// On success, the hex SHA-256 of the downloaded bundle is sent to the
					// confirmation URL; any exception here is only printed and does not change the
					// success message.
					MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
					byte[] hash = messageDigest.digest(pkcs12byte);
					if (hash != null) {
						String url = getString(R.string.certDownConfirmURL);
						String hex = Hex.encode(hash);
						HTTPSRequest.getInstance().sendRelayCertOk(url, hex);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				bld.setMessage(import_result);
			}
			bld.setPositiveButton("닫기", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.dismiss();

					import_result = "";
					passwd = "";

					finish();
				}
			});
			bld.show();
		}

		public void sleep(long delayMills)
		{
			removeMessages(0);
		}
	}

	/**
	 * Matches one {key=value} group: the key is word characters and the value runs to the next
	 * '}'. For example, "{resultCode=2000}{authcode=123456789012}" yields two pairs.
	 */
	private static final Pattern pattern = Pattern.compile("\\{(\\w+)=([^\\}]*)\\}");

	private class ProgressThread extends Thread
	{

		// Class constants defining state of the thread
		final static int STATE_DONE = 0;
		final static int STATE_RUNNING = 1;

		// Set the current state of the thread
		int mState;
		Handler mHandler;

		ProgressThread(Handler h)
		{
			mHandler = h;
		}

		public void run()
		{
			try {
				// The short sleep lets the InterruptedException catch below handle an interrupt
				// before any network work starts.
				sleep(10);

				String resultCode = "";
				String errorMsg = "";

				String url = getString(R.string.authCodeURL);
				String response = null;
				try {
					// On ResponseException the response stays null, so isConnection is cleared and
					// the network error text set here is kept for the handler.
					response = HTTPSRequest.getInstance().reqRelayAuthCode(url);
				}
				catch (ResponseException e) {
					authCode_result = "인증번호 수신에 실패하였습니다.\n네트워크를 확인해 주세요." + e.getMessage();
				}
				if (response == null) {
					isConnection = false;
				}
				else {
					// response is a sequence of {key=value} pairs
					Matcher matcher = pattern.matcher(response);
					while (matcher.find()) {
						String key = matcher.group(1);
						String value = matcher.group(2);
						if (key.equals("resultCode")) {
							resultCode = value;
						}
						else if (key.equals("message")) {
							errorMsg = value;
						}
						else if (key.equals("authcode")) {
							authcode = value;
						}
						else if (key.equals("validTime")) {
							counttime = Integer.parseInt(value);
						}
					}
					// Only "2000" counts as success; any other code, including the empty default,
					// copies the server message into authCode_result.
					if (resultCode != null && resultCode.equals("2000"))
						authCode_result = "";
					else if (resultCode != null && !resultCode.equals("2000"))
						authCode_result = errorMsg;
				}
				
				// Posted to a view so setText runs on the main thread. "123456789012" becomes
				// "1234", "5678" and "9012"; a shorter code throws inside substring and all three
				// views are cleared.
				Runnable A_Runnable = new Runnable() {
					@Override
					public void run() {
						if (!authcode.equals("")) {
							try {
								mCodeViews[0].setText(authcode.substring(0, 4).toString());
								mCodeViews[1].setText(authcode.substring(4, 8).toString());
								mCodeViews[2].setText(authcode.substring(8, 12).toString());
							}
							catch (Exception e) {
								mCodeViews[0].setText("");
								mCodeViews[1].setText("");
								mCodeViews[2].setText("");
							}
						}
					}
				};

				mCodeViews[0].post(A_Runnable);

				mState = ProgressThread.STATE_RUNNING;
				Message msg = mHandler.obtainMessage();
				// The empty message tells AuthCodehandler that results are ready; the handler
				// reads them from the shared fields, not from the message.
				mHandler.sendMessage(msg);
			}
			catch (InterruptedException e) {
				// On interrupt no message is sent, so AuthCodehandler does not run for this
				// request.
				authCode_result = e.getMessage();
				mState = ProgressThread.STATE_DONE;
				stop();
			}
		}

		public void setState(int state)
		{
			mState = state;
		}

		public void onStop()
		{
			mState = STATE_DONE;
		}
	}

	private ProgressDialog certprogressDialog;
	private ProgressCertRequestThread certprogressThread;

	/**
	 * Downloads the bundle for authcode, opens it with passwd, and takes the entry at index 0 as
	 * the sign key and certificate and index 1 as the km key and certificate. It then writes these
	 * files and the CA certificates into a per-DN directory. Each step is skipped once
	 * import_result is non-empty.
	 */
	private class ProgressCertRequestThread extends Thread
	{

		// Class constants defining state of the thread
		final static int STATE_DONE = 0;
		final static int STATE_RUNNING = 1;
		int mState;
		Handler mHandler;

		ProgressCertRequestThread(Handler h)
		{
			mHandler = h;
		}

		public void run()
		{
			try {
				sleep(10);
				String resultCode = "";
				String errorMsg = "";
				try {
					String url = getString(R.string.certDownURL);
					// The request is tied to the code fetched by ProgressThread; a null response
					// is treated as a failed download.
					String response = HTTPSRequest.getInstance().reqRelayCert(url, authcode);
					if (response == null) {
						isConnection = false;
						import_result = "인증서 가져오기에 실패하였습니다.";
					}
					else {
						// response is a sequence of {key=value} pairs
						Matcher matcher = pattern.matcher(response);
						while (matcher.find()) {
							String key = matcher.group(1);
							String value = matcher.group(2);
							if (key.equals("resultCode")) {
								resultCode = value;
							}
							else if (key.equals("message")) {
								errorMsg = value;
							}
							else if (key.equals("pkcs12")) {
								// pkcs12byte stays null if the response has no pkcs12 pair.
								pkcs12byte = SGBase64.decode(value);
							}
						}
						// Same rule as for the auth code: only resultCode 2000 leaves
						// import_result empty.
						if (resultCode != null && resultCode.equals("2000")) {
							import_result = "";
						}
						else if (resultCode != null && !resultCode.equals("2000")) {
							import_result = errorMsg;
						}
						else {
							import_result = "PC에서 인증서를 전송하지 않았거나 전송에 실패했습니다.";
						}
					}
				}
				catch (ResponseException e) {
					import_result = "인증서 가져오기에 실패하였습니다.";
				}
				// If construction fails, pkcs12 stays null, but import_result is then non-empty,
				// so no later step dereferences it.
				SGPKCS12 pkcs12 = null;
				try {
					pkcs12 = new SGPKCS12();
				}
				catch (SGCryptoException e) {
					import_result = "인증서를 전송하는데 필요한 암호 알고리즘을 찾을 수 없습니다.";
				}

				if (import_result.equals("")) {
					try {
						pkcs12.load(pkcs12byte, passwd);
					}
					catch (IOException e) {
						import_result = "인증서 암호가 일치하지 않거나 전송에 실패하였습니다.";
					}
				}

				byte[] signKey = null;
				if (import_result.equals("")) {
					try {
						signKey = pkcs12.getPrivateKeyBytes(0, passwd);
					}
					catch (SGCryptoException e) {
						import_result = "인증서 암호가 일치하지 않습니다.";
					}
				}

				SGCertificate signCert = null;
				if (import_result.equals("")) {
					try {
						signCert = pkcs12.getCertificate(0);
					}
					catch (SGCertificateException | SGPKCS12Exception e) {
						import_result = "인증서를 얻는데 실패하였습니다.";
					}
				}

				byte[] kmKey = null;
				if (import_result.equals("")) {
					try {
						kmKey = pkcs12.getPrivateKeyBytes(1, passwd);
					}
					catch (SGCryptoException e) {
						import_result = "인증서 암호가 일치하지 않습니다.";
					}
				}

				SGCertificate kmCert = null;
				byte[] capubs = null;
				if (import_result.equals("")) {
					try {
						kmCert = pkcs12.getCertificate(1);
					}
					catch (SGCertificateException | SGPKCS12Exception e) {
						import_result = "인증서를 얻는데 실패하였습니다.";
					}

					try {
						// A failure to read the CA certificates is ignored; capubs stays null and
						// the CaPubs file is simply not written.
						capubs = pkcs12.getCaPubs();
					}
					catch (SGCertificateException e) {
					}
				}

				// ///////////////////// 인증서 저장하기 시작

				if (import_result.equals("")) {
					// The subject DN becomes path components, so the canonical-path check below
					// rejects any resulting directory outside npki_dir, such as one built from a
					// DN containing ../ segments.
					String dn_name = signCert.getSubjectDN();
					subjectDN = dn_name;
					String cert_org = CommonUtil.getOrgName(dn_name);
					String npki_dir = getExternalFilesDir(null).getPath() + File.separator + "/NPKI/";
					String base_homedir = npki_dir + cert_org + "/USER/" + dn_name + "/";

					File certdir = new File(base_homedir);
					if (!isInsideDir(new File(npki_dir), certdir)) {
						import_result = "인증서를 얻는데 실패하였습니다.";
					}
					else if (!certdir.exists()) {
						certdir.mkdirs();
					}
				}

				if (import_result.equals("")) {
					// Rebuilds the same directory path from subjectDN and CommonUtil.getOrgName as
					// in the block above.
					String base_homedir = getExternalFilesDir(null).getPath() + File.separator + "/NPKI/" + CommonUtil.getOrgName(subjectDN) + "/USER/" + subjectDN + "/";

					try {
						// Each part is written only if it was obtained; an IOException from any
						// write replaces the result with a generic failure.
						if (signKey != null)
							SGFile.writeBytes(signKey, base_homedir + "signPri.key");
						if (signCert != null)
							SGFile.writeBytes(signCert.getEncoded(), base_homedir + "signCert.der");
						if (kmKey != null)
							SGFile.writeBytes(kmKey, base_homedir + "kmPri.key");
						if (kmCert != null)
							SGFile.writeBytes(kmCert.getEncoded(), base_homedir + "kmCert.der");

						if (capubs != null)
							SGFile.writeBytes(capubs, base_homedir + "CaPubs");
					}
					catch (IOException e) {
						import_result = "전송요청이 실패하였습니다.";
					}
				}

				mState = ProgressCertRequestThread.STATE_RUNNING;
				Message msg = mHandler.obtainMessage();
				// Hands control to Certhandler, which reads import_result, subjectDN and
				// pkcs12byte.
				mHandler.sendMessage(msg);
			}
			catch (InterruptedException e) {
				mState = ProgressCertRequestThread.STATE_DONE;
				stop();
			}
			catch (NullPointerException ne) {
				// Any NullPointerException in the steps above becomes a download failure, and the
				// handler is still notified so the dialog closes and the result is shown.
				import_result = "인증서 가져오기에 실패하였습니다.";
				mHandler.sendMessage(mHandler.obtainMessage());
			}
		}

		public void setState(int state)
		{
			mState = state;
		}

		public void onStop()
		{
			mState = STATE_DONE;
		}
	}

	// Runs updateStatus() every mInterval milliseconds to drive the auth code countdown
	Runnable mStatusChecker = new Runnable()
	{
		// The finally block reposts this runnable every mInterval milliseconds, even when
		// updateStatus throws.
		@Override
		public void run()
		{
			try {
				updateStatus();
			}
			finally {
				// reschedule even if the update throws an exception
				timeHandler.postDelayed(mStatusChecker, mInterval);
			}
		}
	};

	/**
	 * Each tick takes 1000 ms off while counttime is above 1000. For example, 180000 becomes
	 * 179000 and shows "02:59". At 1000 or below the label is forced to "00:00" and the expiry
	 * dialog is shown; the "00:00" check keeps that dialog from opening again on later ticks.
	 */
	void updateStatus()
	{
		if (counttime > 1000) {
			counttime -= 1000;
			int min = counttime / 1000 / 60;
			int sec = counttime / 1000 % 60;
			uicertimportsamplestep02_authtime.setText(String.format("%02d", min) + ":" + String.format("%02d", sec));

		}
		else if (!uicertimportsamplestep02_authtime.getText().toString().equals("00:00")) {
			timeHandler.removeCallbacks(mStatusChecker);
			counttime = 0;
			uicertimportsamplestep02_authtime.setText("00:00");
			AlertDialog.Builder bld = new AlertDialog.Builder(CertReceiveSmartPKIActivity.this);
			bld.setCancelable(false);
			bld.setTitle("알림");
			bld.setMessage("요청시간이 만료되었습니다.");
			bld.setPositiveButton("닫기", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.dismiss();

					import_result = "";
					passwd = "";
					finish();
				}
			});
			bld.show();
		}
	}

	void startRepeatingTask()
	{
		// Runs the first tick at once on the calling thread; later ticks come from the postDelayed
		// call in mStatusChecker.
		mStatusChecker.run();
	}

	/**
	 * Compares canonical paths so that "..", symbolic links and doubled separators are resolved.
	 * The trailing separator stops a sibling such as NPKIx from matching NPKI, and an IOException
	 * is treated as outside.
	 */
	private boolean isInsideDir(File base, File target)
	{
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		}
		catch (IOException e) {
			return false;
		}
	}

	void stopRepeatingTask()
	{
		// timeHandler exists only once the auth code response has been handled
		if (timeHandler != null)
			timeHandler.removeCallbacks(mStatusChecker);
	}
	

}
