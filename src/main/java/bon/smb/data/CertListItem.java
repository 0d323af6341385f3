package bon.smb.data;

import com.ellazo.android.util.CommonUtil;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import belnenia.pki.pkix.X509Certificate;

/**
 * One row of the certificate list: the loader's index of the certificate and what the list shows
 * of it.
 */
public class CertListItem {

	/** Policy OIDs of the accredited CAs' general-purpose certificates and what they are. */
	private static final String[][] CERT_TYPES = {
		{"1.2.410.200005.1.1.1", "개인 범용"}, {"1.2.410.200005.1.1.5", "법인 범용"},
		{"1.2.410.200004.5.2.1.2", "개인 범용"}, {"1.2.410.200004.5.2.1.1", "법인 범용"},
		{"1.2.410.200004.5.4.1.1", "개인 범용"}, {"1.2.410.200004.5.4.1.2", "법인 범용"},
		{"1.2.410.200004.5.1.1.5", "개인 범용"}, {"1.2.410.200004.5.1.1.7", "법인 범용"},
	};

	private int mCertIndex;
	private X509Certificate mCert;
	private String mDescAbtValidation = "";
	private boolean mValidation;

	public CertListItem(int index, X509Certificate cert) {
		mCertIndex = index;
		mCert = cert;
		try {
			cert.checkValidity();
			mValidation = true;
		} catch (CertificateExpiredException e) {
			mDescAbtValidation = "유효기간이 만료된 인증서입니다.";
		} catch (CertificateNotYetValidException e) {
			mDescAbtValidation = "아직 유효기간이 시작되지 않은 인증서입니다.";
		}
	}

	public int getCertIndex() {
		return mCertIndex;
	}

	/**
	 * True while today is inside the certificate's validity period.
	 */
	public boolean getValidation() {
		return mValidation;
	}

	/**
	 * Why the certificate is not valid; empty when it is.
	 */
	public String getDescAbtValidation() {
		return mDescAbtValidation;
	}

	public String getSubjectDN() {
		return mCert.getSubjectDNStr();
	}

	public String getOwnerName() {
		return CommonUtil.getName(mCert.getSubjectDNStr());
	}

	public String getPublisherName() {
		return CommonUtil.getCertOrg(mCert.getIssuerDNStr());
	}

	/**
	 * The type named by the certificate's first policy, or the policy OID itself when it is not
	 * one of the known ones.
	 */
	public String getCertType() {
		ArrayList oids = mCert.getOids();
		String oid = (oids == null || oids.isEmpty()) ? "" : (String) oids.get(0);
		for (String[] type : CERT_TYPES) {
			if (type[0].equals(oid))
				return type[1];
		}
		return oid;
	}

	/**
	 * The last day of validity as yyyy-MM-dd (no '%', since the list formats it).
	 */
	public String getExpirationDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(mCert.getNotAfter());
	}
}
