/*
 * Runs a certificate signing screen that issues one DTI in three ordered steps. First it checks
 * the typed password by signing a dummy message with the selected stored certificate. Second, a
 * loader fetches a hash value and source data from the server. Third, it signs that source data
 * with the decrypted RSA key and a second loader sends the signature, certificate and random value
 * in an issue request. All steps share one IssueData instance, and each failure path clears its
 * key material through reset.
 */
package bon.smb.activity.cert;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import bon.smb.Def;
import bon.smb.GA.GoogleAnalyticsService;
import bon.smb.R;
import bon.smb.activity.InvoceListActivity;
import bon.smb.activity.MainActivity;
import bon.smb.custom.SmbActivityBar;
import bon.smb.data.SmbData;
import bon.smb.network.WriteDataLoadTask;
import bon.smb.util.Utility;

import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.util.HashMap;

import belnenia.certificate.CertificateConstants.CertType;
import belnenia.certificate.harddisk.CertificateLoaderHardDisk;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkix.SignedData;
import belnenia.pki.util.JetsUtil;

/**
 * Also serves as the loader callback for both requests; onCreateLoader and onLoadFinished tell the
 * requests apart by loader id.
 */
public class SignAndIssueDtiActivity extends CertPassWordActivity implements
		LoaderManager.LoaderCallbacks<SmbData> {

	/**
	 * Stays -1 when the intent lacks "selectedcertIndex"; every certificate lookup passes this
	 * index to CertificateLoaderHardDisk.
	 */
	private int mCertIndex = -1;
	private IssueData mIssueData = new IssueData();
	/**
	 * Both loaders are created lazily in onCreateLoader, so null means their request has not been
	 * sent yet in this activity.
	 */
	protected WriteDataLoadTask mHashLoader;
	protected WriteDataLoadTask mDtiWriter;

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar) findViewById(R.id.activity_bar);
		mACB.setTitleCenter(getString(R.string.menu_cert_sign));
		mACB.initButtonLeft(R.drawable.selector_ico_header_close);
		mACB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_cert_password);

		mCertIndex = getIntent().getIntExtra("selectedcertIndex", -1);
		// Unchecked cast of the serializable extra; a missing extra gives null, which the empty
		// check below treats like an empty map.
		HashMap<String, String> dtiData = (HashMap<String, String>) this
				.getIntent().getSerializableExtra("DtiDatasForHash");

		if (Utility.isEmpty(dtiData)) {
			Utility.showToast(this, "서명할 세금계산서의 정보가 없습니다.");
			finish();
			return;
		}
		mIssueData.dtiId = dtiData.get("DtiID");
		mIssueData.dtiWday = dtiData.get("DtiWriteDay");
		// Read again in onConfirmClicked: "AR" opens the sales list, "AP" the purchase list, and
		// any other value opens MainActivity.
		mIssueData.issueMode = dtiData.get("IsArAp");

		// The Direction flag becomes the Signal sent with the issue request: "F" gives ARISSUE and
		// "R" gives RARISSUE.
		if ("F".equals(dtiData.get("Direction"))) {
			mIssueData.signal = "ARISSUE";
		} else if ("R".equals(dtiData.get("Direction"))) {
			mIssueData.signal = "RARISSUE";
		} else {
			Utility.showToast(this, "서명할 세금계산서의 정/역 구분 정보가 없습니다.");
			finish();
		}
		GoogleAnalyticsService.get().sendAnalyticsScreen(
				getString(R.string.tracking_cert_sign));
	}

	@Override
	public void onConfirm() {

		String pw = mTextEdit.getText().toString();

		// Clearing here discards credentials and signatures left over from an earlier attempt.
		if (Utility.isEmpty(pw)) {
			Utility.showToast(mContext, getString(R.string.cert_pw_error_empty1));
			mIssueData.reset();
		} else {
			// Progress is shown before validation because vaildatePw already performs a signing
			// operation.
			showProgress();

			// On success vaildatePw has filled password, encPublicKey and privateKey, and
			// requestHashValue needs encPublicKey.
			if (vaildatePw(pw)) {
				if (mHashLoader == null) {
					// restartLoader for id 7 calls onCreateLoader, which creates the loader
					// and sends the request. After that, the loader already exists and the request
					// is sent directly.
					getLoaderManager().restartLoader(Def.WRITE_TYPE_GET_HASH, null, this);
				} else {
					requestHashValue();
				}
			} else {
				finishProgress();
				Utility.showToast(this,
						getString(R.string.dialog_cert_sign_error_pw));
				mIssueData.reset();
			}
		}

	}

	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {

		WriteDataLoadTask result;
		switch (id) {
		// mHashLoader must be assigned before requestHashValue runs, because that method hands its
		// data to mHashLoader and starts it.
		case Def.WRITE_TYPE_GET_HASH:
			mHashLoader = new WriteDataLoadTask(SignAndIssueDtiActivity.this,
					id);
			requestHashValue();
			result = mHashLoader;
			break;
		case Def.WRITE_TYPE_DTI_ISSUE:
			mDtiWriter = new WriteDataLoadTask(SignAndIssueDtiActivity.this, id);
			requestDtiIssue();
			result = mDtiWriter;
			break;
		// An unknown id yields no loader and clears the issue state.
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

		switch (loader.getId()) {
		case Def.WRITE_TYPE_GET_HASH:
			// An empty reply ends the attempt here; the ResultCode and IsSuccess checks never run.
			if (Utility.isEmpty(data)) {
				finishProgress();
				mIssueData.reset();
				Utility.showToast(this, "서명 정보를 받지 못했습니다.");
				return;
			}
			mHashLoader.setLoaderState(20);

			// Any non-empty ResultCode other than "30000" counts as failure; an empty code falls
			// through to the IsSuccess check.
			String result = data.get("ResultCode");

			if (!Utility.isEmpty(result) && !"30000".equals(result)) {
				finishProgress();
				onChangeStatusFailed(data, Def.WRITE_TYPE_GET_HASH);
				return;
			}

			result = data.get("IsSuccess");
			// Only an IsSuccess of "true", in any letter case, proceeds; a missing value goes to
			// the failure branch.
			if(!Utility.isEmpty(result) && result.toLowerCase().equals("true")) {
				Exception inE = null;
				try {
					GoogleAnalyticsService.get().sendAnalyticsEvent("INVOICE_VIEW","PUB");
					mIssueData.hashValue = data.get("HashValue");

					// Signs with SHA-256 with RSA through the "JeTS" provider, looked up by the
					// algorithm's OID.
					AlgorithmID _signatureAlgorithm = AlgorithmID.sha256WithRSAEncryption;
					Signature _signature = Signature.getInstance(
							_signatureAlgorithm.getOID(), "JeTS");

					EncPrivateKeyInfo _privateKey = CertificateLoaderHardDisk
							.getEncPrivateKey(mCertIndex, CertType.SIGN_CERT_PRIV);
					// Decrypting with the stored password can throw; the catch blocks below turn
					// that into a toast and a reset.
					RSAPrivateKey _rsaPrivateKey = (RSAPrivateKey) _privateKey
							.decrypt(mIssueData.password.toCharArray());
					// The key's random value is kept so the issue request can send it
					// Base64-encoded as RandomValue.
					mIssueData.randomValue = _rsaPrivateKey.getRandom();
					_signature.initSign(_rsaPrivateKey);

					// The server's SourceData is signed as UTF-8 bytes; a missing value makes the
					// next line throw into the generic catch.
					mIssueData.source = data.get("SourceData");
					_signature.update(mIssueData.source.getBytes("UTF-8"));
					mIssueData.signedValue = _signature.sign();
					
					// The issue loader follows the same lazy pattern as the hash loader;
					// requestDtiIssue needs signedValue and randomValue from the lines above.
					if (mDtiWriter == null) {
						getLoaderManager()
								.restartLoader(Def.WRITE_TYPE_DTI_ISSUE, null, this);
					} else {
						requestDtiIssue();
					}

				} catch (InvalidParameterException e) {
					finishProgress();
					inE = e;
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					finishProgress();
					inE = e;
					e.printStackTrace();
				} catch (Exception e) {
					finishProgress();
					inE = e;
					e.printStackTrace();
				} finally {
					// Any caught exception shows its message, ends the progress and clears the
					// issue state.
					if (inE != null) {
						Utility.showToast(this, inE.getMessage());
						inE.printStackTrace();
						finishProgress();
						mIssueData.reset();
					}
				}
			} else {
				finishProgress();
				onChangeStatusFailed(data, Def.WRITE_TYPE_GET_HASH);
			}
			break;
		// Progress ends before any check, so an empty issue reply just returns with the screen
		// idle.
		case Def.WRITE_TYPE_DTI_ISSUE:
			mDtiWriter.setLoaderState(20);

			finishProgress();

			if (Utility.isEmpty(data)) {
				return;
			}

			result = data.get("ResultCode");

			if (!Utility.isEmpty(result) && !"30000".equals(result)) {
				onChangeStatusFailed(data, Def.WRITE_TYPE_DTI_ISSUE);
				return;
			}

			result = data.get("IsSuccess");
			if (!Utility.isEmpty(result) && result.toLowerCase().equals("true")) {
				onChangeStatusSuccess(data, Def.WRITE_TYPE_DTI_ISSUE);
			} else {
				onChangeStatusFailed(data, Def.WRITE_TYPE_DTI_ISSUE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<SmbData> loader) {
	}

	// Checks the password by signing a dummy message with the stored certificate.
	private boolean vaildatePw(String pw) {
		byte[] result = null;
		Exception inE = null;
		try {
			// The password is stored for the later private-key decrypt in onLoadFinished.
			mIssueData.password = mTextEdit.getText().toString();
			mIssueData.encPublicKey = CertificateLoaderHardDisk.getCert(
					mCertIndex, CertType.SIGN_CERT).getEncoded();
			mIssueData.privateKey = CertificateLoaderHardDisk
					.getEncPrivateKey(mCertIndex, CertType.SIGN_CERT_PRIV);
			// Signing the fixed text "tmp" with the stored key and password is the actual password
			// test; a wrong password throws here.
			result = getSignedValue("tmp");
			String encString = JetsUtil.toBase64String(result);
			Log.i("SmbActivity", "signedValue = " + encString);
		} catch (InvalidParameterException e) {
			inE = e;
		} catch (IndexOutOfBoundsException e) {
			inE = e;
		} catch (Exception e) {
			inE = e;
		} finally {
			if (inE != null) {
				Utility.showToast(this, inE.getMessage());
				inE.printStackTrace();
			}
			// Returning from finally swallows every exception, so the method reports true only
			// when signing produced a non-empty result.
			return result != null && result.length != 0;
		}
	}

	/**
	 * Requires mHashLoader to exist and encPublicKey to be set, which onConfirm ensures by
	 * validating first.
	 */
	public void requestHashValue() {
		SmbData signHashData = new SmbData(this);
		signHashData.put("DtiID", mIssueData.dtiId);
		signHashData.put("DtiWriteDay", mIssueData.dtiWday);
		signHashData.put("CertValue",
				JetsUtil.toBase64String(mIssueData.encPublicKey));
		mHashLoader.setData(signHashData);
		mHashLoader.forceLoad();
	}

	/**
	 * Builds a SignedData over the UTF-8 bytes of the argument, includes the issuer certificate,
	 * and signs with the encoded private key and the stored password.
	 */
	public byte[] getSignedValue(String certID) throws Exception {

		byte[] oriMsg = certID.getBytes("UTF-8");

		SignedData signedData = new SignedData(oriMsg, true);
		signedData.setIncludeIssuerCert(true);
		EncPrivateKeyInfo pri2 = CertificateLoaderHardDisk.getEncPrivateKey(
				mCertIndex, CertType.SIGN_CERT_PRIV);
		byte[] pkckeys = pri2.getEncoded();

		signedData.setsignCert(mIssueData.encPublicKey, pkckeys,
				mIssueData.password);

		return signedData.sign();
	}
	
	/**
	 * Decrypts the stored private key with the stored password and returns its random value, the
	 * same value onLoadFinished reads inline.
	 */
	public byte[] getRandomValue()
		    throws NoSuchAlgorithmException, GeneralSecurityException,
		    NoSuchProviderException, ASN1Exception
		  {
		    return ((RSAPrivateKey)this.mIssueData.privateKey.decrypt(this.mIssueData.password.toCharArray())).getRandom();
		  }

	public void requestDtiIssue() {

		// Without a member number the request is dropped with only the progress closed.
		String memno = getMemNO();
		if (Utility.isEmpty(memno)) {
			finishProgress();
			return;
		}
		// validate needs signedValue and randomValue, so this must run only after the signing step
		// in onLoadFinished.
		if (!mIssueData.validate()) {
			Log.e("SmbActivity", "mIssueData isnt valid");
			mIssueData.reset();
			finishProgress();
			return;
		}

		SmbData sendData = new SmbData(this);
		sendData.put("MemNo", memno);
		sendData.put("DtiID", mIssueData.dtiId);
		sendData.put("DtiWriteDay", mIssueData.dtiWday);
		sendData.put("Signal", mIssueData.signal);
		sendData.put("HashValue", mIssueData.hashValue);
		sendData.put("CertValue",
				JetsUtil.toBase64String(mIssueData.encPublicKey));
		sendData.put("SignValue",
				JetsUtil.toBase64String(mIssueData.signedValue));
		sendData.put("RandomValue",
				JetsUtil.toBase64String(mIssueData.randomValue));

		mDtiWriter.setData(sendData);
		mDtiWriter.forceLoad();
	}

	@Override
	public void onConfirmClicked() {

		Intent i = getRestartActivityTask(InvoceListActivity.class);
		if (IssueData.AR.equals(mIssueData.issueMode)) {
			i.putExtra("ListDataType", Def.LIST_DATA_TYPE_SALES);
		} else if (IssueData.AP.equals(mIssueData.issueMode)) {
			i.putExtra("ListDataType", Def.LIST_DATA_TYPE_PURCHASE);
		} else {
			// Any issue mode other than AR or AP opens MainActivity instead, without the LIST
			// action.
			i.setClass(this, MainActivity.class);
			i.putExtra("needFinishByBackKey", "Y");
			startActivity(i);
			return;
		}
		i.setAction("android.intent.action.LIST");
		startActivity(i);
	}

	/**
	 * State is cleared even when no loader is given, so a retry must validate the password again.
	 */
	public void onWriteFailed(Loader<SmbData> loader, SmbData data) {
		finishProgress();
		mIssueData.reset();

		if (loader == null) {
			return;
		}

		switch (loader.getId()) {
		case Def.WRITE_TYPE_GET_HASH:
			mHashLoader.setLoaderState(20);
			onChangeStatusFailed(data, Def.WRITE_TYPE_GET_HASH);
			break;
		case Def.WRITE_TYPE_DTI_ISSUE:
			mDtiWriter.setLoaderState(20);
			onChangeStatusFailed(data, Def.WRITE_TYPE_DTI_ISSUE);
			break;
		default:
			break;
		}
	}

	/**
	 * Unknown view types are logged and yield an intent without a ListDataType extra.
	 */
	public Intent getListPageByViewType(int type) {
		Intent i = new Intent(this, InvoceListActivity.class);
		i.setAction("android.intent.action.LIST");
		i.putExtra("needFinishByBackKey", "Y");
		switch (type) {
		case Def.VIEW_DATA_TYPE_SALES:
			i.putExtra("ListDataType", Def.LIST_DATA_TYPE_SALES);
			break;
		case Def.VIEW_DATA_TYPE_PURCHASE:
			i.putExtra("ListDataType", Def.LIST_DATA_TYPE_PURCHASE);
			break;
		default:
			Log.e("SmbActivity",
					"setActivityBar invalid view mode for finish button : "
							+ type);
			break;
		}
		return i;
	}

	public boolean isEmptyByte(byte[] d) {
		return d == null || d.length == 0;
	}

	private class IssueData {
		static final String AR = "AR";
		static final String AP = "AP";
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
		 * Every identifier, credential and signing output must be present before an issue request
		 * is sent.
		 */
		public boolean validate() {
			if (Utility.isEmpty(signal) || Utility.isEmpty(dtiId)
					|| Utility.isEmpty(dtiWday) || Utility.isEmpty(password)
					|| isEmptyByte(encPublicKey) || privateKey == null
					|| isEmptyByte(signedValue) || isEmptyByte(randomValue)) {
				return false;
			}
			return true;
		}

		/**
		 * Clears only credentials and signing outputs; the DTI identifiers, signal and issue mode
		 * survive so the user can retry with another password.
		 */
		public void reset() {
			password = null;
			encPublicKey = null;
			privateKey = null;
			signedValue = null;
			randomValue = null;

		}
	}

}
