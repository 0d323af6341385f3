/*
 * Issues a DTI by PIN instead of by certificate signature. The screen accepts exactly six digits,
 * hashes them with SHA-256 to a hex string, and sends that hash together with the DTI id, write
 * day, a fixed ARISSUE signal and the company numbers of the signed-in user. One loader carries
 * the request. Its reply is judged the same way as in the certificate flow: a non-empty ResultCode
 * other than "30000" fails, and otherwise the IsSuccess value decides. Success then leads to the
 * sales list.
 */
package bon.smb.activity.cert;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.activity.InvoceListActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SignInHelper;
import bon.smb.data.SmbData;
import bon.smb.network.WriteDataLoadTask;
import bon.smb.util.Utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import belnenia.pki.pkcs.EncPrivateKeyInfo;

public class SignTSSActivity extends CertPassNumPadActivity implements
		LoaderManager.LoaderCallbacks<SmbData> {

	protected WriteDataLoadTask mDtiWriter;
	private TextView titlelabel = null;
	private TextView commentlabel = null;

	private int mCertIndex = -1;
	private IssueData mIssueData = new IssueData();
	private String memNo = "";

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_cert_tss_pass));
		mACB.initButtonLeft(R.drawable.selector_ico_header_close);
		mACB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, R.layout.activity_cert_pass_num_pad);

		mTextEdit.setHint(R.string.hint_tssinfo);
		InputFilter[] FilterArray = new InputFilter[1];
		// Input is capped at six characters, and onConfirm also rejects anything shorter.
		FilterArray[0] = new InputFilter.LengthFilter(6);
        mTextEdit.setFilters(FilterArray);
		
		titlelabel = (TextView) findViewById(R.id.password).findViewById(
				R.id.label);
		commentlabel = (TextView) findViewById(R.id.inform);
		commentlabel.setText(R.string.cert_sign_inform3);
		titlelabel.setText(R.string.hint_tssinfo);
		
		mCertIndex = getIntent().getIntExtra("selectedcertIndex", -1);
		mIssueData.dtiId = getIntent().getStringExtra("DtiID");
		mIssueData.dtiWday = getIntent().getStringExtra("DtiWriteDay");
		
		memNo = getIntent().getStringExtra("MemNo");
		
		// This screen always sends ARISSUE; no direction flag is read.
		mIssueData.signal = "ARISSUE";
		mIssueData.dtiWday = getIntent().getStringExtra("DtiWriteDay");

		}

	@Override
	public void onConfirm() {

		String pw = mTextEdit.getText().toString();

		// Empty input and input of the wrong length both show the same six-digit message.
		if (Utility.isEmpty(pw)) {
			Utility.showToast(mContext, getString(R.string.cert_pw_error_length6));
		}  else if (pw.length()!=6) {
			Utility.showToast(mContext, getString(R.string.cert_pw_error_length6));
		}else {
			showProgress();

			// The first confirm creates the loader through onCreateLoader, which sends the
			// request; later confirms resend through the existing loader.
			if (mDtiWriter == null) {
				// restartLoader for id 9 calls onCreateLoader, which sends the request.
				// Later confirms reuse the existing loader.
				getLoaderManager()
						.restartLoader(Def.WRITE_TYPE_DTI_ISSUE_TSS, null, this);
			} else {
				requestDtiIssue();
			}

		}

	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {

		WriteDataLoadTask result;
		switch (id) {
		case Def.WRITE_TYPE_DTI_ISSUE_TSS:
			// mDtiWriter must be assigned before requestDtiIssue, which hands its data to it and
			// starts it.
			mDtiWriter = new WriteDataLoadTask(SignTSSActivity.this, id);
			requestDtiIssue();
			result = mDtiWriter;
			break;
		default:
			mIssueData.reset();
			result = null;
			break;
		}
		return result;
	}

	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData data) {

		if (loader == null) {
			mIssueData.reset();
			return;
		}
		Log.d("WE", "onLoadFinished");

		switch (loader.getId()) {
		case Def.WRITE_TYPE_DTI_ISSUE_TSS:
			mDtiWriter.setLoaderState(20);
			finishProgress();

			// Progress has already ended, so an empty reply leaves the screen idle without a
			// message.
			if (Utility.isEmpty(data)) {
				return;
			}

			String result = data.get("ResultCode");

			// A non-empty ResultCode other than "30000" fails; IsSuccess must be "true", in any
			// letter case, for success.
			if (!Utility.isEmpty(result) && !"30000".equals(result)) {
				onChangeStatusFailed(data, Def.WRITE_TYPE_DTI_ISSUE_TSS);
				return;
			}
			result = data.get("IsSuccess");
			if (!Utility.isEmpty(result) && result.toLowerCase().equals("true")) {
				onChangeStatusSuccess(data, Def.WRITE_TYPE_DTI_ISSUE_TSS);
			} else {
				onChangeStatusFailed(data, Def.WRITE_TYPE_DTI_ISSUE_TSS);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<SmbData> loader) {
	}

	/**
	 * Checks run in order: member number, then the issue identifiers, then signed-in user info;
	 * each failure only closes the progress.
	 */
	public void requestDtiIssue() {

		String memno = getMemNO();
		SignInHelper.UserInfo userInfo = getUserInfo();
		if (Utility.isEmpty(memno)) {
			finishProgress();
			return;
		}
		if (!mIssueData.validate()) {
			Log.e("SmbActivity", "mIssueData isnt valid");
			mIssueData.reset();
			finishProgress();
			return;
		}

		if (userInfo == null) {
			finishProgress();
			return;
		}

		SmbData sendData = new SmbData(this);
		sendData.put("MemNo", memno);
		sendData.put("DtiID", mIssueData.dtiId);
		sendData.put("DtiWriteDay", mIssueData.dtiWday);
		sendData.put("Signal", mIssueData.signal);
		// The PIN is read again from the edit field at send time, so a resend uses whatever is
		// typed now.
		String pw = mTextEdit.getText().toString();
		String hashpw = sha256(pw);
		sendData.put("PinNo", hashpw);
		sendData.put("ComRegNo", userInfo.getComRegNO());
		sendData.put("ComNo", userInfo.getComNO());
		
		mDtiWriter.setData(sendData);
		mDtiWriter.forceLoad();
	}

	@Override
	public void onConfirmClicked() {
		// The PIN flow always returns to the sales list.
		Intent i = getRestartActivityTask(InvoceListActivity.class);

		i.putExtra("ListDataType", Def.LIST_DATA_TYPE_SALES);

		i.setAction("android.intent.action.LIST");
		startActivity(i);

	}

	public void onWriteFailed(Loader<SmbData> loader, SmbData data) {
		finishProgress();
		// Clearing credential fields here does not touch the identifiers that validate checks, so
		// a retry can still send.
		mIssueData.reset();

		if (loader == null) {
			return;
		}

		switch (loader.getId()) {
		case Def.WRITE_TYPE_DTI_ISSUE_TSS:
			mDtiWriter.setLoaderState(20);
			onChangeStatusFailed(data, Def.WRITE_TYPE_DTI_ISSUE_TSS);
			break;
		default:
			break;
		}
	}

	public boolean isEmptyByte(byte[] d) {
		return d == null || d.length == 0;
	}

	private class IssueData {
		public String signal;
		public String dtiId;
		public String dtiWday;
		public String hashValue;
		public byte[] encPublicKey;
		public String password;
		public EncPrivateKeyInfo privateKey;
		public byte[] signedValue;
		public byte[] randomValue;
		public String source;
		public String issueMode;

		/**
		 * Only the signal, DTI id and write day are required, because the PIN request carries no
		 * certificate or signature.
		 */
		public boolean validate() {
			if (Utility.isEmpty(signal) || Utility.isEmpty(dtiId)
					|| Utility.isEmpty(dtiWday)) {
				return false;
			}
			return true;
		}

		public void reset() {
			password = null;
			encPublicKey = null;
			privateKey = null;
			signedValue = null;
			randomValue = null;

		}
	}

	/**
	 * Returns lowercase hex of the SHA-256 digest of the string's bytes in the platform default
	 * charset, or null if the algorithm is unavailable.
	 */
	public static String sha256(String base) {
		String SHA = null;
		try {
			MessageDigest sh = MessageDigest.getInstance("SHA-256");
			sh.update(base.getBytes());
			byte byteData[] = sh.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < byteData.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) drops the leading one,
				// giving zero padding: byte 0x0A gives 266, so "10a" becomes "0a", and byte -1
				// gives 511, so "1ff" becomes "ff"; 32 bytes yield 64 characters.
				sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16)
						.substring(1));
			}
			SHA = sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		

		return SHA;
	}

}
