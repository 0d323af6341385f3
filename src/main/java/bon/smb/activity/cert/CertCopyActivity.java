/*
 * Collects a certificate password and checks it with a trial signature; on success it returns the
 * certificate index and password to the caller. The same activity drives a two-step loader chain.
 * A hash request sends the encoded certificate. When that reply succeeds, the returned source data
 * is signed locally with SHA-256/RSA, and then the issue request is started or re-sent with the
 * hash, the signature and the key's random value. The inner IssueData holder is shared by
 * vaildatePw, onLoadFinished and the request methods. A reply counts as successful only when
 * ResultCode is empty or "30000" and IsSuccess is "true" in any letter case.
 */
package bon.smb.activity.cert;

import android.app.LoaderManager;
import android.content.Context;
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

import belnenia.certificate.CertificateConstants.CertType;
import belnenia.certificate.harddisk.CertificateLoaderHardDisk;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkix.SignedData;
import belnenia.pki.util.JetsUtil;

public class CertCopyActivity extends CertPassWordActivity
implements LoaderManager.LoaderCallbacks<SmbData> {
	/**
	 * Index of the stored certificate, taken from the "selectedcertIndex" extra. It is -1 when the
	 * extra is absent, and it is passed unchanged to the certificate loader calls.
	 */
	private int mCertIndex = -1;
	/**
	 * Created in onCreateLoader. Whether mDtiWriter is null decides if onLoadFinished inits the
	 * issue loader or re-sends through the existing one.
	 */
	protected WriteDataLoadTask mHashLoader, mDtiWriter;
	private IssueData mIssueData = new IssueData();

	@Override
	public void setActivityBar() {
		mACB = (SmbActivityBar)findViewById(R.id.activity_bar);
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

    	mCertIndex = this.getIntent().getIntExtra("selectedcertIndex", -1);
    	
    	// 인증서 복사는 기본 패스워드를 입력해놓는다.
    	mTextEdit.setText("DEFAULT_CERT_PASSWORD");
    }
    
	@Override
	public void onConfirm() {
		String p = mTextEdit.getText().toString();
		Context c = mContext;
		if (Utility.isEmpty(p)) {
			Utility.showToast(c, getString(R.string.cert_pw_error_empty1));
		} else {
			showProgress(); // 이 발행화면에서 사용한다.
			
			// vaildatePw stores the password, certificate and encrypted private key in mIssueData
			// as a side effect, so a failed check resets them again here.
			if (vaildatePw(p) == false) {
				finishProgress();
				Utility.showToast(this, getString(R.string.dialog_cert_sign_error_pw));
				mIssueData.reset();
			} else {
				finishProgress();

				// The caller receives RESULT_CODE_OK with the certificate index and the password
				// as typed.
				Intent i = new Intent();
				i.putExtra("selectedcertIndex", mCertIndex);
				i.putExtra("password", p);
				setResult(Def.RESULT_CODE_OK, i);
				finish();
			}
		}
	}
	
	/**
	 * Each known id creates its task, stores it in the matching field, then fills and starts it
	 * through the request method. An unknown id resets IssueData and returns null.
	 */
	@Override
	public Loader<SmbData> onCreateLoader(int id, Bundle args) {
		WriteDataLoadTask l = null;
		
		switch (id) {
		case Def.WRITE_TYPE_GET_HASH:	// hash value request
			// The field must be assigned before requestHashValue, which reads mHashLoader to set
			// the data and force the load.
			mHashLoader = new WriteDataLoadTask(this, id);
			requestHashValue();
			l = mHashLoader;
			break;
		case Def.WRITE_TYPE_DTI_ISSUE: // invoice issue
			mDtiWriter = new WriteDataLoadTask(this, id);
			requestDtiIssue();
			l = mDtiWriter;
			break;
		default:
			mIssueData.reset();
		}
		return l;
	}

	@Override
	public void onLoadFinished(Loader<SmbData> loader, SmbData d) {
		if (loader == null) {
			// 로더 아이디가 없다면 내부 정보를 클리어
			mIssueData.reset();
		} else {
			switch (loader.getId()) {
			case Def.WRITE_TYPE_GET_HASH:
				// An empty reply falls through with no progress change and no status callback.
				if (Utility.isEmpty(d) == false) {
					mHashLoader.setLoaderState(20);
					String code = d.get("ResultCode");
					
					// Example: ResultCode "30000" with IsSuccess "TRUE" proceeds to signing. A
					// non-empty code other than "30000", or IsSuccess "false", goes to
					// onChangeStatusFailed.
					if (Utility.isEmpty(code) || "30000".equals(code)) {
						String r = d.get("IsSuccess");
						if (!Utility.isEmpty(r) && r.toLowerCase().equals("true")) {
							try {
								GoogleAnalyticsService.get().sendAnalyticsEvent(
										"INVOICE_VIEW",
										"PUB");
								
								mIssueData.hashValue = d.get("HashValue");
								
								// DTI 요청전 미리 서명을 해둔다.
								AlgorithmID a = AlgorithmID.sha256WithRSAEncryption;
								// The private key is decrypted again from storage with the
								// password saved by vaildatePw. If that password was reset,
								// toCharArray throws and the generic catch handles it.
								Signature s = Signature.getInstance(a.getOID(), "JeTS");

								EncPrivateKeyInfo prvk =
										CertificateLoaderHardDisk.getEncPrivateKey(mCertIndex, 
												CertType.SIGN_CERT_PRIV);
								RSAPrivateKey rpk = (RSAPrivateKey)prvk.decrypt(mIssueData.password.toCharArray());

								// The key's random value is kept in IssueData so requestDtiIssue
								// can send it Base64-encoded.
								mIssueData.randomValue = rpk.getRandom();
								
								s.initSign(rpk);

								mIssueData.source = d.get("SourceData");
								// SourceData from the reply is signed as its UTF-8 bytes. A
								// missing SourceData throws here and is handled by the catch
								// blocks.
								byte[] sgn = mIssueData.source.getBytes("UTF-8");
								s.update(sgn);

								mIssueData.signedValue = s.sign();
								
								// On the first successful hash reply, initLoader calls
								// onCreateLoader, which itself calls requestDtiIssue. Later
								// replies reuse the existing writer.
								if (mDtiWriter == null) {
									// dti 로더를 실행한다.
									getLoaderManager().initLoader(Def.WRITE_TYPE_DTI_ISSUE, null, this);
								} else {
									requestDtiIssue();
								}
							} catch (InvalidParameterException e) {
								finishProgress();
								
								e.printStackTrace();
								Utility.showToast(this, e.getMessage());
								e.printStackTrace();
								
								finishProgress();
								mIssueData.reset();
							} catch (IndexOutOfBoundsException e) {
								finishProgress();
								
								e.printStackTrace();
								Utility.showToast(this, e.getMessage());
								e.printStackTrace();
								
								finishProgress();
								mIssueData.reset();
							} catch (Exception e) {
								finishProgress();
								
								e.printStackTrace();
								Utility.showToast(this, e.getMessage());
								e.printStackTrace();

								finishProgress();
								mIssueData.reset();
							}
						} else {
							finishProgress();
							onChangeStatusFailed(d, Def.WRITE_TYPE_GET_HASH);
						}
					} else {
						finishProgress();
						onChangeStatusFailed(d, Def.WRITE_TYPE_GET_HASH);
					}
				}
				break;
			// The issue reply stops progress before the result is checked. It uses the same
			// ResultCode and IsSuccess rule and reports through onChangeStatusSuccess or
			// onChangeStatusFailed.
			case Def.WRITE_TYPE_DTI_ISSUE:
				mDtiWriter.setLoaderState(20);
				finishProgress();
				
				if (Utility.isEmpty(d) == false) {
					String code = d.get("ResultCode");
					if (Utility.isEmpty(code) || "30000".equals(code)) {
						String r = d.get("IsSuccess");
						if (!Utility.isEmpty(r) && r.toLowerCase().equals("true")) {
							onChangeStatusSuccess(d, Def.WRITE_TYPE_DTI_ISSUE);
						} else {
							onChangeStatusFailed(d, Def.WRITE_TYPE_DTI_ISSUE);
						}
					} else {
						onChangeStatusFailed(d, Def.WRITE_TYPE_DTI_ISSUE);
					}
				}
				break;
			}
		}
	}
	
	@Override
	public void onLoaderReset(Loader<SmbData> loader) {
		
	}
	
	/**
	 * AR reopens the sales invoice list and AP the purchase list with the LIST action. Any other
	 * issueMode, null included, opens MainActivity with needFinishByBackKey set instead.
	 */
	@Override
	public void onConfirmClicked() {
		Intent i = this.getRestartActivityTask(InvoceListActivity.class);
		if ("AR".equals(mIssueData.issueMode)) {
			i.putExtra("ListDataType", Def.LIST_DATA_TYPE_SALES);
		} else if ("AP".equals(mIssueData.issueMode)){
			i.putExtra("ListDataType", Def.LIST_DATA_TYPE_PURCHASE);
		} else {
			i.setClass(this, MainActivity.class);
			i.putExtra("needFinishByBackKey", "Y");
			this.startActivity(i);
			return;
		}
		i.setAction("android.intent.action.LIST");
		this.startActivity(i);
	}
	
	/**
	 * Clears progress and IssueData first, then marks the failed loader and reports failure for
	 * its step. With a null loader only the clearing happens.
	 */
	public void onWriteFailed(Loader<SmbData> loader, SmbData d) {
		finishProgress();
		mIssueData.reset();	// 요청과 호출정보를 삭제한다.
		
		if (loader != null) {
			switch (loader.getId()) {
			case Def.WRITE_TYPE_GET_HASH:
				mHashLoader.setLoaderState(20);
				onChangeStatusFailed(d, Def.WRITE_TYPE_GET_HASH);
				break;
			case Def.WRITE_TYPE_DTI_ISSUE:
				mDtiWriter.setLoaderState(20);
				onChangeStatusFailed(d, Def.WRITE_TYPE_DTI_ISSUE);
				break;
			}
		}
	}
	
	/**
	 * Returns true only when a trial signature over "tmp" yields a non-empty result. Because the
	 * return sits in finally, no exception escapes, and any error is shown as a toast before false
	 * is returned.
	 */
	private boolean vaildatePw(String p) {
		boolean r = true;
		
		byte[] d = null;
		Exception err = null;
		try {
			// 패스워드 검증을 위해 테스트 서명을 한다.
			mIssueData.password = mTextEdit.getText().toString();

			mIssueData.encPublicKey = 
					(CertificateLoaderHardDisk.getCert(mCertIndex,
							CertType.SIGN_CERT)).getEncoded();
			
			mIssueData.privateKey = CertificateLoaderHardDisk.getEncPrivateKey(mCertIndex, 
								CertType.SIGN_CERT_PRIV);
			
			// Any exception or empty result from this trial signing makes the method return false.
			d = getSignedValue("tmp");
			String s = JetsUtil.toBase64String(d);
			
			Log.i("SmbActivity", "signedValue = " + s);
		} catch (InvalidParameterException e) {
			err = e;
		} catch (IndexOutOfBoundsException e) {
			err = e;
		} catch (Exception e) {
			err = e;
		} finally {
			if (err != null) {
				Utility.showToast(this, err.getMessage());
				
				err.printStackTrace();
			}
			
			if (d == null || d.length == 0) {
				r = false;
			}
			
			return r;
		}
	}

	/**
	 * Sends the DTI id, write day and Base64 certificate. It needs mHashLoader to exist and
	 * encPublicKey to have been filled by vaildatePw.
	 */
	public void requestHashValue() {
		SmbData d = new SmbData(this);
		
		d.put("DtiID", mIssueData.dtiId);
		d.put("DtiWriteDay", mIssueData.dtiWday);
		d.put("CertValue", JetsUtil.toBase64String(mIssueData.encPublicKey));
		
		mHashLoader.setData(d);
		mHashLoader.forceLoad();
	}
	
	/**
	 * Builds a SignedData over the UTF-8 bytes of s, including the issuer certificate. It signs
	 * with the stored certificate, a freshly read encrypted private key and the IssueData
	 * password, then returns the encoded result.
	 */
	public byte[] getSignedValue(String s) throws Exception {
		byte[] encordedData = s.getBytes("UTF-8");
		
		SignedData payload = new SignedData(encordedData, true);

        boolean includeCert = true;
        
        payload.setIncludeIssuerCert(includeCert);
        
        int CredientialType = CertType.SIGN_CERT_PRIV;
        byte[] byPfxCert = CertificateLoaderHardDisk.getEncPrivateKey(mCertIndex, CredientialType).getEncoded();
        payload.setsignCert(mIssueData.encPublicKey, byPfxCert, mIssueData.password);
        
        return payload.sign();
	}
	
	/**
	 * Decrypts the private key held in IssueData with the stored password and returns its random
	 * value, so vaildatePw must have run first.
	 */
	public byte[] getRandomValue() throws NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException, ASN1Exception  {
		byte[] ret = null;
		
		EncPrivateKeyInfo emprikey = mIssueData.privateKey;
		RSAPrivateKey rpk = (RSAPrivateKey)emprikey.decrypt(mIssueData.password.toCharArray());
		
		ret = rpk.getRandom();
		
		return ret;
	}

	/**
	 * Does nothing without a member number. Otherwise every field checked by validate must be
	 * present, or IssueData is reset and no request is sent. Byte fields go out as Base64 text.
	 */
	public void requestDtiIssue() {
		String m = getMemNO();
		if (Utility.isEmpty(m) == false) {
			if (mIssueData.validate() == false) {
				Log.e("SmbActivity", "mIssueData isnt valid");
				
				mIssueData.reset();	// 요청과 호출정보를 삭제한다.
			} else {
				SmbData d = new SmbData(this);
				
				d.put("MemNo", m);
				d.put("DtiID", mIssueData.dtiId);
				d.put("DtiWriteDay", mIssueData.dtiWday);
				d.put("Signal", mIssueData.signal);
				d.put("HashValue", mIssueData.hashValue);
				d.put("CertValue", JetsUtil.toBase64String(mIssueData.encPublicKey));
				d.put("SignValue", JetsUtil.toBase64String(mIssueData.signedValue));
				d.put("RandomValue", JetsUtil.toBase64String(mIssueData.randomValue));
				
				mDtiWriter.setData(d);
				mDtiWriter.forceLoad();
			}
		}
	}

	/**
	 * Builds a list intent whose ListDataType follows the view type. An unknown type is logged,
	 * and the intent is still returned, only without ListDataType.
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
			Log.e("SmbActivity", "setActivityBar invalid view mode for finish button : "+type);
			break;
		}
		return i;
	}
	
	public boolean isEmptyByte(byte[] d) {
		return d == null || d.length == 0;
	}
	
	/**
	 * State shared by the password check, the hash signing and the issue request within one
	 * issuing attempt.
	 */
	private class IssueData {
		// DTI 모듈과 통신하는데 필수인 정보
		public String signal;
		public String issueMode;
		public String dtiWday;
		public String dtiId;
		public String password;
		// 서명에 필요한 정보를 저장한다.
		public byte[] encPublicKey;
		public EncPrivateKeyInfo privateKey;
		public byte[] signedValue;
		// 해쉬값
		public String hashValue;
		// 래덤값
		public byte[] randomValue;
		// 서명할 원본데이터
		public String source;
		
		/**
		 * Requires signal, dtiId, dtiWday and password to be non-empty, plus all key and signature
		 * data. issueMode, hashValue and source are not checked.
		 */
		public boolean validate() {
			return !Utility.isEmpty(signal) && !Utility.isEmpty(dtiId) && !Utility.isEmpty(dtiWday)
					&& !Utility.isEmpty(password)
					&& !isEmptyByte(encPublicKey)
					&& privateKey != null
					&& !isEmptyByte(signedValue)
					&& !isEmptyByte(randomValue);
		}
		
		/**
		 * DTI identifiers, issueMode, hashValue and source survive a reset; only the password and
		 * key material are dropped.
		 */
		public void reset() {
			// 패스워드와 서명정보를 삭제한다.
			password = null;
			encPublicKey = null;
			privateKey = null;
			signedValue = null;
			randomValue = null;
		}
	}
}
