/*
 * Registers this toolkit's algorithm classes with the Java Cryptography Architecture and, on
 * installation, loads its configuration, trust anchors and (for server builds) key material.
 * installProvider runs in a fixed order: it resolves the toolkit type and version, runs the
 * Android check, creates and adds the provider once, then calls propInit. propInit calls
 * readTAInfo, which leads to setTAInfo, and on servers it then calls loadCertsAndKeys and
 * checkLic. All configuration, trust anchors and key lists live in static fields shared by every
 * caller. The configuration setters require a prior install and rebuild the anchors.
 * selfIntegrityChecking uses the inner JarVerifier to check the provider's own jar against the
 * embedded code-signing certificate.
 */
package belnenia.crypto.provider;

import com.telrenex.license.asn.LicenseUtil;
import com.telrenex.license.asn.LicenseV1;
import com.telrenex.license.asn.LicenseV2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.ExtendedTrustAnchor;
import belnenia.pki.pkix.TelrenexPBKDF;
import belnenia.pki.util.Debug;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.IniProperties;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.util.IOUtil;

/**
 * <pre>
 * BelneNia Cryptographic toolkit Provider<br>
 * PKI
 * </pre>
 */
public final class JeTS extends Provider {
    /**
     * 클래스 식별자
     */
    private static final long serialVersionUID = -7079149155425864252L;

    /**
     * 제품 코드서명 인증서
     */
    private static final String CODE_SIGN_CERT = "MIIDpTCCA2OgAwIBAgICAtEwCwYHKoZIzjgEAwUAMIGQMQswCQYDVQQGEwJVUzELMAkGA1UECBMCQ0ExEjAQBgNVBAcTCVBhbG8gQWx0bzEdMBsGA1UEChMUU3VuIE1pY3Jvc3lzdGVtcyBJbmMxIzAhBgNVBAsTGkphdmEgU29mdHdhcmUgQ29kZSBTaWduaW5nMRwwGgYDVQQDExNKQ0UgQ29kZSBTaWduaW5nIENBMB4XDTA5MDQxMDE2NTEyNloXDTE0MDQxNDE2NTEyNlowVDEdMBsGA1UEChMUU3VuIE1pY3Jvc3lzdGVtcyBJbmMxIzAhBgNVBAsTGkphdmEgU29mdHdhcmUgQ29kZSBTaWduaW5nMQ4wDAYDVQQDEwVLVE5FVDCCAbgwggEsBgcqhkjOOAQBMIIBHwKBgQD9f1OBHXUSKVLfSpwu7OTn9hG3UjzvRADDHj+AtlEmaUVdQCJR+1k9jVj6v8X1ujD2y5tVbNeBO4AdNG/yZmC3a5lQpaSfn+gEexAiwk+7qdf+t8Yb+DtX58aophUPBPuD9tPFHsMCNVQTWhaRMvZ1864rYdcq7/IiAxmd0UgBxwIVAJdgUI8VIwvMspK5gqLrhAvwWBz1AoGBAPfhoIXWmz3ey7yrXDa4V7l5lK+7+jrqgvlXTAs9B4JnUVlXjrrUWU/mcQcQgYC0SRZxI+hMKBYTt88JMozIpuE8FnqLVHyNKOCjrh4rs6Z1kW6jfwv6ITVi8ftiegEkO8yk8b6oUZCJqIPf4VrlnwaSi2ZegHtVJWQBTDv+z0kqA4GFAAKBgQD81tGYKwgCEZHYZWTOj6Et7snz4/GomMvFHj0kKuA/yiT1JIfNISzfK3UzgSsCkVayGn1OycXrB2ysEEL8aVJY1EIyJ7HWlioREO+XYOdC0O935yRZM/I9jcSDzXqiPYwACVldGgAyGf5NKDY+IIzwaIoEWVs2lT64ZjxDu5f/VqOBhTCBgjARBglghkgBhvhCAQEEBAMCBBAwDgYDVR0PAQH/BAQDAgXgMB0GA1UdDgQWBBQMjFp1NN4bv4liJNh08UfsFq0+MjAfBgNVHSMEGDAWgBRl4vSGydNO8JFOWKJq9dh4WprBpjAdBgNVHREEFjAUgRJtc2Nob2lAa3RuZXQuY28ua3IwCwYHKoZIzjgEAwUAAy8AMCwCFCb3kGIpKf1N+noTeD2gb4USZ9aAAhQt8CZ3AEDzV2PXS0KRfPwPZYd2uw==";

    /**
     * Provider의 이름
     */
    public final static String TELRENEX_PROVIDER_NAME = "JeTS";

	/**
	 * 코드사인 인증서
	 */
    private static X509Certificate providerCert = null;
    /**
     * Numeric version handed to the Provider constructor; the textual info string comes from
     * getToolKitVersion instead.
     */
    private static final double VERSION = 3.5;

    /**
     * 설치된 프로바이더 인스턴스
     */
    private static JeTS js;

    /**
     * Parses the embedded Base64 certificate text with the platform's X.509 CertificateFactory;
     * the byte stream is closed quietly in finally whether parsing succeeds or throws.
     */
    private static X509Certificate setupProviderCert() throws IOException, CertificateException, NoSuchProviderException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        ByteArrayInputStream bis = null;
        try {
            bis = new ByteArrayInputStream(JetsUtil.base64ToBytes(CODE_SIGN_CERT));
            return (X509Certificate) cf.generateCertificate(bis);
        } finally {
            IOUtil.closeQuietly(bis);
        }
    }

    /**
     * 자체 무결성 검사를 수행한다.
     */
    public final synchronized boolean selfIntegrityChecking() {
        // Only success is cached, so after a failure every call repeats the full jar scan; the
        // method synchronizes on this provider instance.
        if (true == verifiedSelfIntegrity) return true;
        // The code source location is read inside doPrivileged so the lookup is not refused when a
        // security manager limits access to protection domains.
        URL jar_url = (URL) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                return getClass().getProtectionDomain().getCodeSource().getLocation();
            }
        });
        // With no location there is no jar to check, and that counts as a failed check.
        if (jar_url == null) return false;
        JarVerifier jv = new JarVerifier(jar_url);
        try {
            // The signing certificate is parsed lazily once and kept in a static field, so every
            // instance compares against the same object.
            if (null == providerCert) {
                providerCert = setupProviderCert();
            }
            jv.verify(providerCert);
        } catch (Exception e) {
            return false;
        }
        verifiedSelfIntegrity = true;
        return true;
    }

    /**
     * 	툴킷 타입 및 버전 정보
     */
	private static int TOOLKIT_TYPE;
	/**
	 * Codes that getType returns; loadType chooses one by matching the type string, and the rest
	 * of the class only ever compares against SERVER_TYPE or ANDROID_TYPE.
	 */
	public static int SERVER_TYPE = 101;
	public static int CLIENT_TYPE = 201;
	public static int ANDROID_TYPE = 301;
	/**
	 * Controls the environment banner in installProvider; it is cleared after the first print, so
	 * later installs stay quiet unless setprintDetail(true) is called again.
	 */
	private static boolean _printDetail = true;
	private static String TOOLKIT_TYPE_STRING;
	private static String version;
	/**
	 * Null until loadVersion runs inside installProvider.
	 */
	public static String getToolKitVersion() {
		return version;
	}

	/**
	 * 라이선스 정보 인증서
	 */
	private static String licCert = "MIIE8TCCA9mgAwIBAgIEWWo2ejANBgkqhkiG9w0BAQUFADBOMQswCQYDVQQGEwJLUjESMBAGA1UECgwJVHJhZGVTaWduMRUwEwYDVQQLDAxBY2NyZWRpdGVkQ0ExFDASBgNVBAMMC1RyYWRlU2lnbkNBMB4XDTA3MDYyNzAwNDUzN1oXDTA4MDcwNjA0MTE0N1owYTELMAkGA1UEBhMCS1IxEjAQBgNVBAoMCVRyYWRlU2lnbjETMBEGA1UECwwKTGljZW5zZWRDQTEOMAwGA1UECwwFS1RORVQxGTAXBgNVBAMMEO2FjOyKpO2KuChLVE5FVCkwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAKAu0FWP3ecn9ykIivVnoahs8uaKTzekAmAr+K1dbPRDtR2n/GEFTWeL6rGCqu9F0Q/rprCji8farDY5+KeuW7FFqbFQA5I56UYAWKgFXTW6AMLwraB6d14CNFsBiF0qTcZwgVaCYNAGevAlHrFx9XcvV4WpciZubZzt/Jbri8HBAgMBAAGjggJGMIICQjCBjwYDVR0jBIGHMIGEgBQrdgKuglx97oGRnvWJW7nimVupr6FopGYwZDELMAkGA1UEBhMCS1IxDTALBgNVBAoMBEtJU0ExLjAsBgNVBAsMJUtvcmVhIENlcnRpZmljYXRpb24gQXV0aG9yaXR5IENlbnRyYWwxFjAUBgNVBAMMDUtJU0EgUm9vdENBIDGCAidkMB0GA1UdDgQWBBSpR3f7rI1VZeuO7iRFIx4X/MWK5DAOBgNVHQ8BAf8EBAMCBsAwegYDVR0gAQH/BHAwbjBsBgkqgxqMmkwBAQMwXzAuBggrBgEFBQcCAjAiHiDHdAAgx3jJncEcspQAIKz1x3jHeMmdwRwAIMeFssiy5DAtBggrBgEFBQcCARYhaHR0cDovL3d3dy50cmFkZXNpZ24ubmV0L2Nwcy5odG1sMFgGA1UdEQRRME+gTQYJKoMajJpECgEBoEAwPgwJ7YWM7Iqk7Yq4MDEwLwYKKoMajJpECgEBATAhMAcGBSsOAwIaoBYEFM/xMcQNC8kH2MzITuhP0jTA8XWJMGQGA1UdHwRdMFswWaBXoFWGU2xkYXA6Ly9sZGFwLnRyYWRlc2lnbi5uZXQ6Mzg5L2NuPWNybDFkcDY3LG91PWNybGRwLG91PUFjY3JlZGl0ZWRDQSxvPVRyYWRlU2lnbixjPUtSMEMGCCsGAQUFBwEBBDcwNTAzBggrBgEFBQcwAYYnaHR0cDovL29jc3AudHJhZGVzaWduLm5ldDo4MC9PQ1NQU2VydmVyMA0GCSqGSIb3DQEBBQUAA4IBAQAPhZcs0y3b2RStZpGEEskhNMoVFp+HMUahrik2Qkt2jHeWeOpbjgE3kpTRJWaLyw2FXK4o6yXjOoOv5C49CmLmUCjF+FqYC5+4tTvElOImBaav9NjZx4i9MNsCJBBXWQ/uxG0F9H7gBUxHRERWiMhCZA1ASMa342InkzAZKLsQyak6DEdu3dYCdggFt7sRQOc+nuOKDxcpEhKKVau8H6nYIa8S942fG9qfi+WIVqKiHSYDdrvRd1iojfmuUm2yuYCp1FSbMhvVwzUZ18/74hpsoCaSsdvloEtAlHmUOneUq4QOJL7WdjakzfFfzvBsTcDrAPFf4N1XnEgdVXfNKNJ9";

	/**
	 * Returns the embedded Base64 text exactly as stored; nothing here parses or checks it.
	 */
	public static String getInfoCert() {
		return licCert;
	}

	/**
	 * Approved mode 설정
	 */
	private static boolean ApprovedMode = false;
	/**
	 * The flag is only stored and read through these two accessors within this class.
	 */
	public static boolean isApprovedMode() {return ApprovedMode;}
	public static void setApprovedMode(boolean approvedMode) {ApprovedMode = approvedMode;}

	/**
	 * 생성자
	 */

	public JeTS()
	{
		// getToolKitVersion is read at construction time, so the info string holds the loaded
		// version only when loadVersion has run first, as installProvider ensures; otherwise it is
		// null.
		super(TELRENEX_PROVIDER_NAME, VERSION, getToolKitVersion());

		//*******************		Random 	*******************
		put("SecureRandom.SHA256HashDRBG",		"belnenia.crypto.provider.random.SHA256HashDRBG");

		//*******************   Hash    *******************
		put("MessageDigest.MD5",				"belnenia.crypto.provider.md.MD5");
		// An "Alg.Alias.Type.X" entry makes X resolve to the entry named by its value, so
		// getInstance("1.2.840.113549.2.5") yields the MD5 class; the target must name an
		// algorithm registered under the same type.
		put("Alg.Alias.MessageDigest.1.2.840.113549.2.5",	"MD5");

		put("MessageDigest.SHA-1",				"belnenia.crypto.provider.md.SHA1");
		put("Alg.Alias.MessageDigest.SHA1",		"SHA-1");
		put("Alg.Alias.MessageDigest.SHA",		"SHA-1");
		put("Alg.Alias.MessageDigest.1.3.14.3.2.26",		"SHA-1");

		put("MessageDigest.SHA-256",			"belnenia.crypto.provider.md.SHA256");
		put("Alg.Alias.MessageDigest.SHA256",	"SHA-256");
		put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.1",	"SHA-256");

		put("MessageDigest.SHA-384",			"belnenia.crypto.provider.md.SHA384");
		put("Alg.Alias.MessageDigest.SHA384",	"SHA-384");
		put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.2",				"SHA-384");

		put("MessageDigest.SHA-512",			"belnenia.crypto.provider.md.SHA512");
		put("Alg.Alias.MessageDigest.SHA512",	"SHA-512");
		put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.3",				"SHA-512");

		put("MessageDigest.HAS160",				"belnenia.crypto.provider.md.HAS160");
		put("Alg.Alias.MessageDigest.HAS-160",	"HAS160");


		//*******************   Sign/Verify	*******************

		put("Signature.MD5WithRSA",				"belnenia.crypto.provider.rsa.MD5withRSA");
		// The long "...Encryption" name is a second full entry that points at the same class, not
		// an alias.
		put("Signature.MD5WithRSAEncryption",	"belnenia.crypto.provider.rsa.MD5withRSA");
		put("Alg.Alias.Signature.MD5/RSA",		"MD5WithRSA");
		put("Alg.Alias.Signature.1.2.840.113549.1.1.4",				"MD5WithRSA");

		put("Signature.SHA1WithRSA",				"belnenia.crypto.provider.rsa.SHA1withRSA");
		put("Signature.SHA1WithRSAEncryption",	"belnenia.crypto.provider.rsa.SHA1withRSA");
		put("Alg.Alias.Signature.SHA/RSA",		"SHA1WithRSA");
		put("Alg.Alias.Signature.SHA-1/RSA",	"SHA1WithRSA");
		put("Alg.Alias.Signature.1.2.840.113549.1.1.5",				"SHA1WithRSA");
		put("Alg.Alias.Signature.1.3.14.3.2.29",	"SHA1WithRSA");

		put("Signature.SHA256WithRSA",			"belnenia.crypto.provider.rsa.SHA256withRSA");
		put("Signature.SHA256WithRSAEncryption",	"belnenia.crypto.provider.rsa.SHA256withRSA");
		put("Alg.Alias.Signature.SHA-256/RSA",		"SHA256WithRSA");
		put("Alg.Alias.Signature.1.2.840.113549.1.1.11",			"SHA256WithRSA");

		put("Signature.SHA384WithRSA",			"belnenia.crypto.provider.rsa.SHA384withRSA");
		put("Signature.SHA384WithRSAEncryption",	"belnenia.crypto.provider.rsa.SHA384withRSA");
		put("Alg.Alias.Signature.SHA-384/RSA",	"SHA384WithRSA");
		put("Alg.Alias.Signature.1.2.840.113549.1.1.12",				"SHA384WithRSA");

		put("Signature.SHA512WithRSA",			"belnenia.crypto.provider.rsa.SHA512withRSA");
		put("Signature.SHA512WithRSAEncryption",	"belnenia.crypto.provider.rsa.SHA512withRSA");
		put("Alg.Alias.Signature.SHA-512/RSA",	"SHA512WithRSA");
		put("Alg.Alias.Signature.1.2.840.113549.1.1.13",				"SHA512WithRSA");

		put("Signature.HAS160WithRSA",			"belnenia.crypto.provider.rsa.HAS160withRSA");
		put("Alg.Alias.Signature.HAS160/RSA",	"HAS160WithRSA");

		//*******************      KeyGerneration        *******************

		put("KeyPairGenerator.RSA",				"belnenia.crypto.provider.rsa.RSAKeyPairGenerator");

		//*******************      Cipher       *******************
		put("Cipher.DES",						"belnenia.crypto.provider.cipher.DES");
		// The 3DES and TripleDES aliases below both resolve to this DESede entry.
		put("Cipher.DESede",					"belnenia.crypto.provider.cipher.TripleDES");
		put("Alg.Alias.Cipher.3DES",			"DESede");

		put("Alg.Alias.Cipher.TripleDES",		"DESede");
		put("Cipher.RC2",						"belnenia.crypto.provider.cipher.RC2");
		put("Cipher.RC4",						"belnenia.crypto.provider.cipher.RC4");
		put("Cipher.SEED",						"belnenia.crypto.provider.cipher.SEED");
		put("Cipher.Aria",						"belnenia.crypto.provider.cipher.Aria");
		put("Cipher.AES",						"belnenia.crypto.provider.cipher.AES");
		// The alias lets both the upper-case and mixed-case spelling reach the same Aria class.
		put("Alg.Alias.Cipher.ARIA",						"Aria");

		put("Cipher.RSA",						"belnenia.crypto.provider.rsa.RSACipher");
		// OAEP padding has its own algorithm name and class, separate from the plain RSA cipher.
		put("Cipher.RSA-OAEP",						"belnenia.crypto.provider.rsa.RSAOAEP");

		// 	PBE

		put("Cipher.PBEWithSHAAnd40BitRC2",								"belnenia.crypto.provider.pbe.PBEWithSHAAnd40BitRC2");

		put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.6",										"PBEWithSHAAnd40BitRC2");

		put("Cipher.PBEWithMD5AndDES",									"belnenia.crypto.provider.pbe.PBEWithMD5AndDES");
		put("Alg.Alias.Cipher.PbeWithMD5AndDES_CBC",					"PBEWithMD5AndDES");
		put("Alg.Alias.Cipher.1.2.840.113549.1.5.3",					"PBEWithMD5AndDES");

		put("Cipher.PBEWithHAS160AndSEED",								"belnenia.crypto.provider.pbe.PBEWithHAS160AndSEED");
		put("Alg.Alias.Cipher.PbeWithHAS160AndSEED_CBC",				"PBEWithHAS160AndSEED");
		put("Alg.Alias.Cipher.1.2.410.200004.13.1.5",					"PBEWithHAS160AndSEED");

		put("Cipher.PBEWithSHAAndSEED",									"belnenia.crypto.provider.pbe.PBEWithSHAAndSEED");
		put("Alg.Alias.Cipher.PBEWithSHA1AndSEED",						"PBEWithSHAAndSEED");
		put("Alg.Alias.Cipher.PbeWithSHAAndSEED_CBC",					"PBEWithSHAAndSEED");
		put("Alg.Alias.Cipher.1.2.410.200004.1.15",										"PBEWithSHAAndSEED");

		put("Cipher.PBEWithSHAAnd3DES",									"belnenia.crypto.provider.pbe.PBEWithSHAAnd3DES");
		put("Alg.Alias.Cipher.PbeWithSHAAnd3_KeyTripleDES_CBC",			"PBEWithSHAAnd3DES");
		put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.3",									"PBEWithSHAAnd3DES");
		// Two different object identifiers resolve to the same 3DES-based PBE cipher.
		put("Alg.Alias.Cipher.1.2.840.113549.1.5.10",									"PBEWithSHAAnd3DES");

		put("Cipher.PBEWithSHAAndSEED4ZenveTia",								"belnenia.crypto.provider.pbe.PBEWithSHAAndSEED4ZenveTia");
		put("Alg.Alias.Cipher.PBEWithSHA1AndSEED4ZenveTia",						"PBEWithSHAAndSEED4ZenveTia");
		put("Alg.Alias.Cipher.PbeWithSHAAndSEED_CBC4ZenveTia",					"PBEWithSHAAndSEED4ZenveTia");

		put("Cipher.PBES2WithSHAAndSEED",				"belnenia.crypto.provider.pbe.PBES2WithSHAAndSEED");
		// A bare request for "PBES2" is served by the SEED-based PBES2 class.
		put("Alg.Alias.Cipher.PBES2",			"PBES2WithSHAAndSEED");
		put("Alg.Alias.Cipher.PBES2WithSHAAndSEED_CBC",			"PBES2WithSHAAndSEED");
		put("Alg.Alias.Cipher.1.2.840.113549.1.5.13",			"PBES2WithSHAAndSEED");

		//*****************      KeyGenerator       *****************
		put("KeyGenerator.SEED",						"belnenia.crypto.provider.key.SEEDKeyGenerator");
		put("KeyGenerator.Aria",						"belnenia.crypto.provider.key.AriaKeyGenerator");
		put("Alg.Alias.KeyGenerator.ARIA",  			"Aria");
		put("KeyGenerator.DES",							"belnenia.crypto.provider.key.DESKeyGenerator");
		put("KeyGenerator.DESede",						"belnenia.crypto.provider.key.TripleDESKeyGenerator");
		put("Alg.Alias.KeyGenerator.3DES",				"DESede");
		put("Alg.Alias.KeyGenerator.TripleDES",			"DESede");

		// PBKDF2 and PKCS#12 key derivation are exposed as KeyGenerator services.
		put("KeyGenerator.PBKDF2",						"belnenia.pki.pkcs.PBKDF2");
		put("KeyGenerator.PKCS#12",						"belnenia.crypto.provider.key.PKCS12KeyGenerator");


		//****************     KeyFactory     ******************

		put("KeyFactory.RSA",							"belnenia.crypto.provider.rsa.RSAKeyFactory");

		//****************     SecretKeyFactory     ******************
		put("SecretKeyFactory.DES",								"belnenia.crypto.provider.key.DESKeyFactory");
		// DES and DESede secret key factories are served by one class.
		put("SecretKeyFactory.DESede",							"belnenia.crypto.provider.key.DESKeyFactory");
		put("Alg.Alias.SecretKeyFactory.3DES",				"DESede");
		put("Alg.Alias.SecretKeyFactory.TripleDES",			"DESede");
		put("SecretKeyFactory.PBE",										"belnenia.pki.pkcs.PKCS5KeyFactory");
		put("Alg.Alias.SecretKeyFactory.PKCS#5",					"PBE");

		//****************     AlgorithmParameterGenerator     ******************
		put("AlgorithmParameterGenerator.PBES1",			"belnenia.crypto.provider.pbe.PBES1ParameterGenerator");
		put("AlgorithmParameterGenerator.PBES2",			"belnenia.crypto.provider.pbe.PBES2ParameterGenerator");
	    // Parameter classes pair with the PBES1/PBES2 generators registered just above.
	    put("AlgorithmParameters.PBES1",					"belnenia.crypto.provider.pbe.PBES1Parameters");
	    put("AlgorithmParameters.PBES2",					"belnenia.crypto.provider.pbe.PBES2Parameters");

	    //****************     Mac		 ******************
	    put("Mac.HmacMD5",									"belnenia.crypto.provider.mac.HmacMD5");
		put("Alg.Alias.Mac.HMAC/MD5",						"HmacMD5");
		put("Alg.Alias.Mac.1.3.6.1.5.5.8.1.1",									"HmacMD5");

		// HMAC with SHA-1 is registered under the name HmacSHA, and HmacSHA1 plus the HMAC/SHA
		// forms are aliases for it.
		put("Mac.HmacSHA",		 							"belnenia.crypto.provider.mac.HmacSHA1");
		put("Alg.Alias.Mac.HmacSHA1",	 					"HmacSHA");
		put("Alg.Alias.Mac.HMAC/SHA",	 					"HmacSHA");
		put("Alg.Alias.Mac.HMAC/SHA1",						"HmacSHA");
		put("Alg.Alias.Mac.1.3.6.1.5.5.8.1.2",									"HmacSHA");

		put("Mac.HmacSHA256",	 							"belnenia.crypto.provider.mac.HmacSHA256");
		put("Alg.Alias.Mac.HMAC/SHA256",					"HmacSHA256");

		put("Mac.HmacSHA384",	 							"belnenia.crypto.provider.mac.HmacSHA384");
		put("Alg.Alias.Mac.HMAC/SHA384",					"HmacSHA384");

		put("Mac.HmacSHA512",	 							"belnenia.crypto.provider.mac.HmacSHA512");
		put("Alg.Alias.Mac.HMAC/SHA512",					"HmacSHA512");

		put("Mac.HmacHAS160",	 							"belnenia.crypto.provider.mac.HmacHAS160");
		put("Alg.Alias.Mac.HMAC/HAS160",					"HmacHAS160");

		// X509 is the registered name and X.509 the alias; setupProviderCert asks for "X.509"
		// without a provider name, so whichever installed provider is preferred serves that
		// request.
		put("CertificateFactory.X509",					"belnenia.pki.x509.X509CertificateFactory");
		put("Alg.Alias.CertificateFactory.X.509",		"X509");
		// PKIX path validation is served by this provider's own validator class.
		put("CertPathValidator.PKIX",					"belnenia.crypto.cert.validator.PKIXCertPathValidator");
	}

	/**
	 * 툴킷 타입 문자열
	 */
	private static final String TOOLKIT_TYPE_SERVER = "server";
	/**
	 * loadType compares these strings against the build type without regard to case.
	 */
	private static final String TOOLKIT_TYPE_CLIENT = "client";
	private static final String TOOLKIT_TYPE_ANDROID = "android";

	/**
	 * Message of the IllegalStateException that checkAndroid throws.
	 */
	private static final String NOT_ANDROID_VERSION = "SCORE PKI For Android를 사용하시기 바랍니다";

	/* Properties Object for JeTS Configuration File */
	private static IniProperties prop = null;

	/**
	 * Set by installProvider and setPropFile; readTAInfo reloads server configuration from this
	 * path.
	 */
	private static String propFile = new String("");

	/**
	 * Every trust-anchor setting is read from and written to this one section. When the section
	 * has no ValidationType, setTAInfo assigns the string held in defaultTaProp as the value.
	 */
	private static final String trustAnchorProp = "KISA";
	private static final String defaultTaProp = "KISA";

	/**
	 * System property that the no-argument installProvider reads to find the configuration file.
	 */
	private static final String PropName = "pki.configpath";

	/* 클라이언트 기본 설정값 */
	private static final String initPolicy = "1.2.410.200004.5.1.1.7,1.2.410.200004.5.2.1.1,1.2.410.200004.5.3.1.2,1.2.410.200004.5.4.1.2,1.2.410.200005.1.1.5,1.2.410.200012.1.1.3";

	/**
	 * Defaults that setClientProperty writes into prop for non-server builds, which read no
	 * configuration file.
	 */
	private static final String validationType = "RFC3280";

	private static final String crlOverlapTime = "10";
	private static final String crlCacheDir = "./crlcache";
	private static final String ctlCacheDir = "./ctlcache";
	private static final boolean arlValidation = true;

	/* Trust Anchor */
	private static volatile Map TAnchor = null;
	/**
	 * One ExtendedTrustAnchor per self-issued root found in the CaPubs data.
	 */
	private static volatile Set TAnchorSet = null;

	/* 서버 : 키분배용 인증서와 개인키의 List */
	private static ArrayList kmPrikey = null;
	private static ArrayList kmCert = null;
	/* Not Base64 Encoded data */
	private static ArrayList signPrikey = null;
	private static ArrayList signCert = null;
	/* PEM 형식으로 된 키분배용 인증서 List */
	private static ArrayList pemKmCert = null;
	/* 서버 : 서명키의 비밀번호 List */
	private static ArrayList signKeyPwds = null;
	/* 서버 : 키분배용 개인키의 비밀번호 List */
	private static ArrayList kmKeyPwds = null;

	/* 클라이언트 : CaPubs */
	private static String client_capubs = CaPubs.real;

	/* LDAP Timeout */
	private static int ldapTimeOut = 10000;

	/* PBE용 Password */
	private static String PBEPassword = null;

	/* 자체무결성 검증 여부 */
	private static boolean verifiedSelfIntegrity = false;

	/**
	 * 환경변수 로드
	 */
	static {
		// The lists must exist before any add or load call, because getFiles rejects a null list
		// and the add methods append to these ones.
		varInit();
	}

	/**
	 * Enables the banner again for the next installProvider call.
	 */
	public static void setprintDetail(boolean flag) {
		_printDetail = flag;
	}

	public static boolean printDetail() {
		return _printDetail;
	}

	/**
	 * 	Set 형태로 모든 TrustAnchor 반환.
	 *
	 *	@return	by Set
	 */
	public static Set getTAnchorSet() {
		// Null until setTAInfo has completed once.
		return TAnchorSet;
	}

	/**
	 * 	Trust Anchor의 Subject DN 값으로 TrustAnchor를 가져오는 메소드
	 *
	 * 	@param subjectDN 가져오고자하는 TrustAnchor의 소유자 DN
	 *  @return by TrustAnchor
	 */
	public static TrustAnchor getTrustAnchor(String subjectDN) {
		// Only a root DN finds a map here; an intermediate CA's DN returns null. The root is then
		// taken from its own map, where putCertPathByRoot stored it under that same DN, and the
		// set is scanned for the anchor wrapping an equal certificate. TAnchor must already be
		// built, or this call cannot succeed.
		Map map = (Map)TAnchor.get(subjectDN);
		if (map == null) return null;
		Object root = map.get(subjectDN);
		Iterator it = TAnchorSet.iterator();
		while (it.hasNext()) {
			TrustAnchor ta = (TrustAnchor)it.next();
			if (root != null && root.equals(ta.getTrustedCert())) return ta;
		}
		return null;
	}

	/**
	 * Trust Anchor 별로 설정된 JeTS 프로퍼티 얻기
	 *
	 * @param trustAnchor TrustAnchor명
	 * @param prop 속성이름
	 */
	public String getProp(String trustAnchor, String prop)
	{
		// Both overloads read the shared static configuration through the instance; the single-key
		// form reads the "global" section.
		return this.prop.getProperty(trustAnchor, prop);
	}

	/**
	 * 전역설정 프로퍼티 얻기
	 *
	 * @param prop 속성이름
	 */

	public String getProp(String prop)
	{
		return this.prop.getProperty("global", prop);
	}

	/**
	 * 전자서명용 개인키 얻기
	 *	@return	byte[]  DER Code
	 */
	public static byte[] getServerSignPriKey() throws X509ExtensionException, CertificateException, IOException, ASN1Exception {

		// Index 0 is the credential listed first in the configuration.
		return getServerSignPriKey(0);
	}

	/**
	 * 전자서명용 개인키 얻기. 다수의 인증서를 등록한 경우 별도의 index를 지정하여 개인키를 얻어야 한다.
	 *
	 * @param index
	 *	@return	byte[]  DER Code
	 */
	public static byte[] getServerSignPriKey(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException {

		// 설정 파일에 인증서/개인키가 전혀 설정되어 있지 않을 경우는 get할 수 없다.
		if( signPrikey.size() == 0 )	throw new ArrayIndexOutOfBoundsException("서명용 개인키가 로딩되지 않았습니다.");
		// Entries are the raw file bytes read by getFiles, in the order the paths appear in
		// ServerSignKeyPath; for "a.key,b.key", index 1 returns the bytes of b.key.
		if(index > signPrikey.size()) throw new ArrayIndexOutOfBoundsException("서명용 개인키의 index가 범위를 벗어납니다.");

		return (byte[])signPrikey.get(index);
	}

	/**
	 * 전자서명용 인증서 얻기
	 *	@return	byte[]  DER Code
	 */
	public static byte[] getServerSignCert() throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
		// Index 0 is the first path listed in ServerSignCertPath.
		return getServerSignCert(0);
	}

	/**
	 * 전자서명용 인증서 얻기. 다수의 인증서를 등록한 경우 별도의 index를 지정하여 인증서를 얻어야 한다.
	 *
	 * @param index
	 *	@return	byte[]  DER Code
	 */
	public static byte[] getServerSignCert(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException {
		// The certificate at an index pairs with the signing key and password at the same index,
		// since loadCertsAndKeys rejects lists of unequal length.
		if( signCert.size() == 0) throw new ArrayIndexOutOfBoundsException("서명용 인증서가 로딩되지 않았습니다.");
		if(index > signCert.size()) throw new ArrayIndexOutOfBoundsException("서명용 인증서의 index가 범위를 벗어납니다.");
		return (byte[])signCert.get(index);
	}

	/**
	 * 전자서명용 키 Password 얻기
	 * @return	String password with plain text
	 */

	public static String getServerSignKeyPassword() throws X509ExtensionException, CertificateException, IOException, ASN1Exception
	{
		// Index 0 is the first password listed in ServerSignPassword.
		return getServerSignKeyPassword(0);
	}

	/**
	 * 전자서명용 키 Password 얻기. 다수의 인증서를 등록한 경우 별도의 index를 지정하여 passoword를 얻어야 한다.
	 *
	 *
	 * @param index
	 * @return	String password with plain text
	 */
	public static String getServerSignKeyPassword(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException {
		// After checkPassword, the entry holds the plain password that actually decrypted the key,
		// which can differ from the configured text when that text had to be SEED-decrypted first.
		if( signKeyPwds.size() == 0 ) throw new ArrayIndexOutOfBoundsException("서명키 암호가 로딩되지 않았습니다.");
		if(index > signKeyPwds.size()) throw new ArrayIndexOutOfBoundsException("서명키 암호의 index가 범위를 벗어납니다.");

		return (String)signKeyPwds.get(index);
	}

	/**
	 * 더 이상 사용하지 않는다. 항상 예외를 던진다.
	 */
	public static boolean isServer() {
		// Throws on every call.
		throw new RuntimeException("Deprecated : JeTS.getType 메소드를 사용하세요.");
	}

	/**
	 * TrustAnchor 정보를 읽어들인다.
	 *
	 */
	public static void readTAInfo() throws IOException, ASN1Exception, CertificateException, X509ExtensionException {
		// Server builds reload the configuration file into the current prop object; other builds
		// fill prop from the built-in defaults. Both then build the anchors from the same section.
		if (getType() == SERVER_TYPE) {
			File cf = new File(getPropFile());
			if ( cf.exists() ) {
				FileInputStream fin = null;
				try {
					fin = new FileInputStream(cf);
					prop.load(fin);
				}
				finally {
					IOUtil.closeQuietly(fin);
				}
			} else {
				// A missing configuration file fails here, before any trust anchor is touched.
				throw new FileNotFoundException("설정파일(" + getPropFile() + ") 을 찾을 수 가 없습니다.");
			}
		}
		else setClientProperty();
		setTAInfo(trustAnchorProp);
	}

	/**
	 * TrustAnchor 정보를 세팅한다. section 이름으로 복수개의 TA정보를 삼을 수 있음.
	 */
	private static void setTAInfo(String taName) throws IOException, ASN1Exception, CertificateException, X509ExtensionException {

		// The anchor collections are built locally and replace the static ones once loading
		// completes. If loading throws, the previous anchors stay in place.
		ASN1Info asn = null;
		// Maps and sets are built locally and published only at the end, so a failure partway
		// leaves the previous anchors in place.
		Map newTAnchor = Collections.synchronizedMap(new HashMap());
		Set newTAnchorSet = Collections.synchronizedSet(new HashSet());
		Map taMapAll = Collections.synchronizedMap(new HashMap());


		if (getType() == SERVER_TYPE) {
			FileInputStream fin = null;
			try {
				// Server builds read the CaPubs path from the TrustAnchor key of the section.
				String capubsPath = prop.getProperty(taName, "TrustAnchor");
				if (capubsPath == null)
					throw new IOException("CaPubs 파일 경로를 읽어 오는데 실패 하였습니다. 설정파일(belnenia3280.properties)의 TrustAnchor 경로가 제대로 설정되어 있는지 확인하세요. ");
				fin = new FileInputStream(capubsPath);
				asn = new ASN1Info(fin);
			}
			catch (FileNotFoundException e) {
				// The error is logged to stderr and then rethrown unchanged, so callers still see
				// FileNotFoundException.
				System.err.println("CaPubs를 읽어 오는데 실패 하였습니다. 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요." + e.toString());
				throw e;
			}
			finally {
				IOUtil.closeQuietly(fin);
			}
		}
		else asn = new ASN1Info(JetsUtil.base64ToBytes(client_capubs));

		ArrayList rootList = new ArrayList();
		// Each top-level component must be a certificate SEQUENCE; it is re-encoded and parsed. A
		// self-issued certificate (subject equal to issuer) counts as a root and must carry the CA
		// flag in basic constraints.
		for (int i = 0; i < asn.countComponents(); i++) {
			SEQUENCE s = (SEQUENCE)asn.getComponentAt(i);
			belnenia.pki.pkix.X509Certificate cert = new belnenia.pki.pkix.X509Certificate(new ASN1Info(s).toByteArray());

			String taName2 = cert.getIssuerDNStr();
			if (cert.getSubjectDNStr().equals(taName2)) {

				if ( !cert.getBasicConstraintsExt().getCaFlag() ) throw new CertificateException("bcs.getCaFlag() is false. CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다.");
				rootList.add(cert);
			}

			// Every certificate, root or not, is indexed by subject DN for the child search; for a
			// duplicate DN, the later certificate replaces the earlier one.
			taMapAll.put(cert.getSubjectDNStr(), cert);
		}

		// CaPubs data with no self-issued certificate is rejected rather than producing an empty
		// anchor set.
		if (rootList.size() == 0) {
			throw new CertificateException("rootCerts size is 0. CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다.");
		}

		Iterator it = rootList.iterator();
		while (it.hasNext()) {

			belnenia.pki.pkix.X509Certificate c = (belnenia.pki.pkix.X509Certificate)it.next();

			// The second constructor argument is passed as null.
			ExtendedTrustAnchor ta = new ExtendedTrustAnchor(c, null);

			// The root's self-signature and every included child signature are verified here; any
			// failure aborts the whole load.
			Map map = putCertPathByRoot(c, taMapAll);

			// Every root in one section receives the same validation type, policy set and ARL
			// flag.
			String validationType = prop.getProperty(taName, "ValidationType");
			if(validationType == null)
				validationType = new String(defaultTaProp);
			ta.setValidationType(validationType);
			Set initPolicy = new HashSet();
			String initialPolicy = prop.getProperty(taName, "initial_policy");
			if(initialPolicy != null) {
				// initial_policy is split on commas. An anyPolicy token (case-insensitive)
				// discards the policies collected so far and stops the scan, so "A,anyPolicy,B"
				// gives {anyPolicy}; a missing key gives an empty set.
				StringTokenizer st = new StringTokenizer(initialPolicy, ",");
				while(st.hasMoreTokens())
				{
					String intialPolicy = st.nextToken();
					if(intialPolicy.equalsIgnoreCase(ObjectID.anyPolicy.getName()))
					{
						initPolicy.clear();
						initPolicy.add(ObjectID.anyPolicy.getName());
						break;
					}
					else
					{
						initPolicy.add(intialPolicy);
					}
				}
			}
			ta.setInitialPolicy(initPolicy);
			// Only the text "true", in any case, enables the ARL check; a missing or other value
			// disables it.
			if ("true".equalsIgnoreCase(prop.getProperty(taName, "ARL_Validation")))
			{
				ta.setArlValidation(true);
			}
			else
			{
				ta.setArlValidation(false);
			}

			// The anchor map is keyed by the root's subject DN, the key that getTrustAnchor looks
			// up.
			newTAnchor.put(c.getSubjectDNStr(), map);
			newTAnchorSet.add(ta);
		}
		// Publication happens only after every root has been built and verified.
		TAnchor = newTAnchor;
		TAnchorSet = newTAnchorSet;

		Debug.debug("TrustAnchor[" + taName + "] 로딩 성공");
	}

	/**
	 * 신뢰저장소에 등록한 Trust Anchor 인증서와, 그 자식들까지 트리로하여 Map으로 리턴해준다.
	 * @param rootCert
	 * @param certMap
	 */
	private static Map putCertPathByRoot(belnenia.pki.pkix.X509Certificate rootCert, Map certMap) throws CertificateException {

		// The root must verify under its own public key; on failure the stack trace is printed and
		// a CertificateException carries the cause's text.
		PublicKey rootPubKey = rootCert.getPublicKey();
		Map map = Collections.synchronizedMap(new HashMap());

		try {
			rootCert.verify(rootPubKey);
			map.put(rootCert.getSubjectDNStr(), rootCert);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new CertificateException("CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다." + e.toString());
		}

		// Only two levels below the root are collected: for R → CA1 → CA2 → CA3, the map holds R,
		// CA1 and CA2 but not CA3.
		Map childMap = findDirectChilds(rootCert, certMap);
		map.putAll(childMap);

		Iterator it = childMap.values().iterator();

		while (it.hasNext()) {
			map.putAll(findDirectChilds((belnenia.pki.pkix.X509Certificate)it.next(), certMap));
		}

		return map;
	}

    /**
     * 해당 인증서로 서명한 인증서들을 Map으로 리턴해준다.
     * @param cert
     * @param certMap
     */

    private static Map findDirectChilds(belnenia.pki.pkix.X509Certificate cert, Map certMap) throws CertificateException {

        Map map = Collections.synchronizedMap(new HashMap());
        // The keys are copied into an array before the loop, so the walk does not iterate the
        // synchronized map's live key set.
        Object[] keys = certMap.keySet().toArray();

        for (int i = 0; i < keys.length; i++) {
            belnenia.pki.pkix.X509Certificate c = (belnenia.pki.pkix.X509Certificate)certMap.get((String)keys[i]);
            // Self-issued certificates are never treated as children. A candidate is kept only
            // when its issuer DN matches, and is then required to verify under the parent's key.
            if (isRootCert(c)) continue;

            if (!isIssuedBy(c, cert)) continue;

            try {
                c.verify(cert.getPublicKey());
                map.put(c.getSubjectDNStr(), c);
            }
            catch (Exception e) {
               e.printStackTrace();
               throw new CertificateException("CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다." + e.toString());
            }
        }

        return map;
    }

    /**
     * 인증서가 해당 인증서로 서명되었는지를 검사해준다.
     * @param targetCert
     * @param cert
     */
    private static boolean isIssuedBy(belnenia.pki.pkix.X509Certificate targetCert, belnenia.pki.pkix.X509Certificate cert) {
        boolean flag = false;
        // Plain, case-sensitive string equality of the DN texts.
        if (targetCert.getIssuerDNStr().equals(cert.getSubjectDNStr())) flag = true;
        return flag;
    }

    /**
     * 인증서가 자체서명인지를 검사해준다.
     * @param cert
     */
    private static boolean isRootCert(belnenia.pki.pkix.X509Certificate cert) {
        boolean flag = false;
        // Self-issued is decided by DN text alone; the signature is not checked here.
        if (cert.getSubjectDNStr().equals(cert.getIssuerDNStr())) flag = true;
        return flag;
    }

	/**
	 * Properties 객체를 초기화하는 함수
	 *
	 *	@throws	java.io.IOException
	 */

	private static void propInit() throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
		// Without a forced reload, this does nothing once prop is loaded, so the getters that call
		// it reuse the existing configuration.
		propInit(false);
	}

	/**
	 * Properties 객체를 초기화하는 함수
	 *
	 *	@throws	java.io.IOException
	 */
	private static void propInit(boolean re) throws IOException, ASN1Exception, X509ExtensionException, CertificateException {
		// Order matters: readTAInfo needs the fresh prop, and server key loading runs before the
		// license check, which needs LicenseFile from the same configuration.
		if(prop == null || re)
		{
			prop = new IniProperties();
			readTAInfo();

			if(getType() == SERVER_TYPE)
			{
				loadCertsAndKeys();
				checkLic();
			}
		}
	}

	/**
	 * 로딩된 정보를 비우고 프로바이더를 제거하여 사용할 수 없는 상태로 만드는 함수
	 */
	private static void unAvailable()
	{
		// Server lists and the anchor map are set to null, the provider is removed from Security
		// by name, and prop is cleared so the next propInit starts over.
		kmPrikey = null;
		kmCert = null;
		signPrikey = null;
		signCert = null;
		pemKmCert = null;
		signKeyPwds = null;
		kmKeyPwds = null;
		TAnchor = null;
		Security.removeProvider(js.getName());
		js = null;
		prop = null;
	}

	/**
	 * 라이센스 파일이 유효한지 체크하는 함수
	 *
	 *	@throws	java.io.IOException
	 */
	private static void checkLic() throws IOException, ASN1Exception
	{
		// LicenseFile is read through the single-key getProperty form.
		String licPath = prop.getProperty("LicenseFile");
		if(licPath == null)
			throw new RuntimeException("환경파일에 License File의 경로가 설정되지 않았습니다.");

		try
		{
			// The version is read from the file bytes first; the file is then reopened as a stream
			// for the matching verifier, and any version other than 1 or 2 is rejected.
			int version =  LicenseUtil.getVersion(FileUtil.getBytesFromFile(licPath));
			FileInputStream is = null;
			try {
				switch (version) {
				case 1:
					is = new FileInputStream(licPath);
					LicenseV1 container = new LicenseV1(is);
					container.verify();
					break;
				case 2:
					is = new FileInputStream(licPath);
					LicenseV2 containerV2 = new LicenseV2(is);
					containerV2.verify();
					break;
				default:
					throw new RuntimeException("라이센스 검증 오류 : 라이센스 버전은 1, 2 중에 하나여야 합니다.");
				}
			}
			finally {
				IOUtil.closeQuietly(is);
			}
		}
		catch (RuntimeException e)
		{
			unAvailable();
			throw e;
		}
		catch (Exception e)
		{
			unAvailable();
			throw new ASN1Exception(e.getMessage());
		}
    }


    /**
	 * 	프로바이더가 사용되는 모듈에 따라 툴킷 타입을 load 하는 함수
	 */
	private static void loadType()
	{
		// A type string matching none of the three leaves TOOLKIT_TYPE unchanged (0 at start), and
		// the SERVER_TYPE checks then treat the build as non-server.
		TOOLKIT_TYPE_STRING = VersionInfo.getType();
		if(TOOLKIT_TYPE_STRING.equalsIgnoreCase(TOOLKIT_TYPE_SERVER))
		{
			TOOLKIT_TYPE = SERVER_TYPE;
		}
		else if(TOOLKIT_TYPE_STRING.equalsIgnoreCase(TOOLKIT_TYPE_CLIENT))
		{
			TOOLKIT_TYPE = CLIENT_TYPE;
		} else if (TOOLKIT_TYPE_STRING.equalsIgnoreCase(TOOLKIT_TYPE_ANDROID)) {
			TOOLKIT_TYPE = ANDROID_TYPE;
		}
	}

    /**
     * 설정파일내의 CRLOverlapTime을 얻는다
     *  @return : CRLOverlapTime값
     */
    public static String getCRLOverlapTime() throws IOException, ASN1Exception, X509ExtensionException, CertificateException, PKCSException {
        // The configured value is kept only if Integer.parseInt accepts it: "15" returns "15",
        // while "abc" or a missing key (parseInt(null) throws) returns the default "10".
        propInit();
        String ret = crlOverlapTime;
        try
        {
            Integer.parseInt(prop.getProperty("CRLOverlapTime"));
            ret = prop.getProperty("CRLOverlapTime");
        }
        catch(Exception e)
        {
            // 숫자가 아니면 기본값을 사용한다.
        }
        return ret;
    }

    /**
     * 설정파일내의 CTLCacheDir을 얻는다
     *  @return : CTLCacheDir값
     */

    public static String getCTLCacheDir() throws IOException, ASN1Exception, X509ExtensionException, CertificateException, PKCSException {
        // CTLCacheDir is read through the single-key form, while getCRLCacheDir below reads the
        // "global" section explicitly.
        propInit();
        return prop.getProperty("CTLCacheDir");
    }

    /**
     * 설정파일내의 CRLCacheDir을 얻는다
     *  @return : CRLCacheDir값
     */

    public static String getCRLCacheDir() throws IOException, ASN1Exception, X509ExtensionException, CertificateException, PKCSException {
        propInit();
        return prop.getProperty("global", "CRLCacheDir");
    }

	/**
	 * 키분배용 개인키 얻기
	 *	@return	byte[]  DER Code
	 */
	public static byte[] getServerkmPriKey() throws X509ExtensionException, CertificateException, ASN1Exception, IOException {
		// Index 0 is the first path listed in ServerKmKeyPath.
		return getServerkmPriKey(0);
	}

	/**
	 * 키분배용 개인키 얻기. 다수의 인증서를 등록한 경우 별도의 index를 지정하여 개인키를 얻어야 한다.
	 *	@return	byte[]  DER Code
	 */
	public static byte[] getServerkmPriKey(int index) throws ASN1Exception, X509ExtensionException, CertificateException, IOException {
		// Entries are the raw bytes of the key-distribution key files, parallel by index with
		// kmCert and kmKeyPwds.
		if( kmPrikey.size() == 0) throw new ArrayIndexOutOfBoundsException("키분배용 개인키가 로딩되지 않았습니다. 설정 파일을 확인하세요.");
		if(index > kmPrikey.size()) throw new ArrayIndexOutOfBoundsException("키분배용 개인키의 index가 범위를 벗어납니다.");

		return (byte[])kmPrikey.get(index);
	}

	/**
	 * 키분배용 전자서명용 인증서 얻기
	 *
	 *	@return	byte[]  DER Code
	 */
	public static byte[] getServerkmCert() throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
		// Index 0 is the first path listed in ServerKmCertPath.
		return getServerkmCert(0);
	}

	/**
	 * 키분배용 전자서명용 인증서 얻기.  다수의 인증서를 등록한 경우 별도의 index를 지정하여 인증서를 얻어야 한다.
	 *
	 * @param index
	 *	@return	byte[]  DER Code
	 */
	public static byte[] getServerkmCert(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException {
		if( kmCert.size() == 0) throw new ArrayIndexOutOfBoundsException("키분배용 인증서가 로딩되지 않았습니다. 설정 파일을 확인하세요.");
		if(index > kmCert.size()) throw new ArrayIndexOutOfBoundsException("키분배용 인증서의 index가 범위를 벗어납니다.");

		return (byte[])kmCert.get(index);
	}

	/**
	 * PEM 형식의 키분배용 전자서명용 인증서 얻기
	 *
	 *	@return	java.lang.String  PEM Code
	 */
	public static String getPemKmCert() throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
		// PEM entries are derived from kmCert by setPemKmCertFromKmCert, so index i is the PEM
		// form of getServerkmCert(i).
		return getPemKmCert(0);
	}

	/**
	 * PEM 형식의 키분배용 전자서명용 인증서 얻기. 다수의 인증서를 등록한 경우 별도의 index를 지정하여 인증서를 얻어야 한다.
	 * @param index
	 * @throws IOException
	 * @throws ASN1Exception
	 * @throws X509ExtensionException
	 * @throws CertificateException
	 */
	public static String getPemKmCert(int index) throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
		if( pemKmCert.size() == 0) throw new ArrayIndexOutOfBoundsException("PEM형식의 키분배용 인증서가 로딩되지 않았습니다.");
		if(index > pemKmCert.size()) throw new ArrayIndexOutOfBoundsException("PEM형식의 키분배용 인증서의 index가 범위를 벗어납니다.");

		return (String)pemKmCert.get(index);
	}

	/**
	 * 키분배용 전자서명용 키의 PASSWORD 얻기(plain text)
	 *
	 *	@return	java.lang.String password with plain text
	 */
	public static String getServerKmKeyPassword() throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
		// Index 0 is the first password listed in ServerKmPassword.
		return getServerKmKeyPassword(0);
	}

	/**
	 * 키분배용 전자서명용 키의 PASSWORD 얻기. 다수의 인증서를 등록한 경우 별도의 index를 지정하여 키를 얻어야 한다.
	 *
	 * @param index
	 *	@return	java.lang.String password with plain text
	 */
	public static String getServerKmKeyPassword(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException {
		// After checkPassword, the entry holds the plain password that decrypted the matching
		// key-distribution key.
		if( kmKeyPwds.size() == 0) throw new ArrayIndexOutOfBoundsException("키분배용키 암호가 로딩되지 않았습니다.");
		if(index > kmKeyPwds.size()) throw new ArrayIndexOutOfBoundsException("키분배용키 암호의 index가 범위를 벗어납니다.");

		return (String)kmKeyPwds.get(index);
	}

	/**
	 * TrustAnchor 데이터에서 주어진 DN에 해당하는 인증서를 찾아서 byte[]타입으로 리턴
	 *
	 *	@param subjectDN
	 *	@return 	byte[] DER 인코딩된 인증서
	 */
	public static byte[] getCert(String subjectDN)
					throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
		// The break leaves only the inner loop, so every root's map is still scanned; when several
		// trees hold the DN, the last match found is returned, DER-encoded. An unknown DN gives
		// null.
		byte[] cert = null;
		propInit();
		belnenia.pki.pkix.X509Certificate x = null;
		Iterator it = TAnchor.keySet().iterator();

		while (it.hasNext()) {
			String taName = (String)it.next();
			Map map = (Map)TAnchor.get(taName);
			if (map != null) {
				Iterator it2 = map.keySet().iterator();

				while (it2.hasNext()) {
					String name = (String)it2.next();
					if (subjectDN.equals(name)) {
						x = (belnenia.pki.pkix.X509Certificate)map.get(subjectDN);
						break;
					}
				}
			}
		}

		if (x != null) cert = x.toByteArray();
		return cert;
	}

	/**
	 * TrustAnchor 데이터에서 주어진 DN에 해당하는 인증서를 찾아서 해당 체인을 Map으로 리턴
	 *
	 *	@param subjectDN
	 *	@return 	Map
	 */
	public static Map getCertMap(String subjectDN)
			throws X509ExtensionException, CertificateException, IOException, ASN1Exception {

		// Returns the map object held in TAnchor for the first tree containing the DN (root,
		// children and grandchildren), or null.
		propInit();

		Iterator it = TAnchor.keySet().iterator();
		while (it.hasNext()) {
			String taName = (String)it.next();
			Map map = (Map)TAnchor.get(taName);
			if (map == null) continue;
			Iterator it2 = map.keySet().iterator();
			while (it2.hasNext()) {
				String name = (String)it2.next();
				if (subjectDN.equals(name)) {
					return map;
				}
			}
		}

		return null;
	}

	/**
	 * JeTS provider 설치
	 */
	public static void installProvider()
				 throws X509ExtensionException, CertificateException, IOException,
						ASN1Exception {
		// For server builds an unset system property leaves propFile null, and installProvider
		// then throws an IOException.
		propFile = System.getProperty(PropName);
		installProvider(propFile);
	}

	private static void checkAndroid() {
		try {
			// Android is detected by whether the Activity class can be loaded; off Android, the
			// method returns without checking the type.
			Class.forName("android.app.Activity");
		}
		catch (Exception e) {
			return ;
		}

		if (JeTS.getType() != JeTS.ANDROID_TYPE)
			throw new IllegalStateException(NOT_ANDROID_VERSION);
	}

	/**
	 * 주어진 설정파일을 이용하여 JeTS provider 설치	
	 */
	public static void installProvider(String propertyFile)
				 throws X509ExtensionException, CertificateException, IOException,	ASN1Exception {
		// Both install paths lock on the same interned "JeTS" string constant, so an install and a
		// reinstall never run at the same time.
		synchronized (TELRENEX_PROVIDER_NAME) {
			installProvider(_printDetail, propertyFile, false);
		}
	}

	/**
	 * 이미 install된  JeTS provider를 재설치	
	 */
	public static void reInstallProvider(String propertyFile)
				 throws X509ExtensionException, CertificateException, IOException,	ASN1Exception, PKCSException {
		synchronized (TELRENEX_PROVIDER_NAME) {
			// Fresh lists are needed first because getFiles and getStrings append; without them, a
			// reload would double every entry and fail the count checks.
			varInit();
			installProvider(_printDetail, propertyFile, true);
		}
	}

	/**
	 * 주어진 설정파일을 이용하여 JeTS provider 설치	
	 */

	private static void installProvider(boolean detail, String propertyFile, boolean reInstall)
				 throws X509ExtensionException, CertificateException, IOException,
						ASN1Exception {
		//JCE PROVIDER 모듈이름 및 런타임 버전설정
		loadType();
		loadVersion();

		checkAndroid();

		// The provider object is created and added once; later installs reuse it and only reload
		// the configuration.
		if(js == null) {
			js = new JeTS();
			Security.addProvider(js);
		}
		// Server builds need an existing configuration file, whose path is stored for readTAInfo;
		// other builds ignore propertyFile.
		if (JeTS.getType() == JeTS.SERVER_TYPE && propertyFile == null) throw new IOException("설정파일의 경로가 제공되지 않았습니다.");
		//JeTS Configuration File 검사
		if (JeTS.getType() == JeTS.SERVER_TYPE) {
			File cf = new File(propertyFile);
			if ( !cf.exists() ) throw new IOException("\"" + propertyFile + "\" 설정파일을 찾을 수가 없습니다.");
			JeTS.setPropFile(new String(propertyFile));
		}
		// reInstall forces a fresh load; a plain install loads only when prop is still null.
		propInit(reInstall);

		if(detail)
		{
			System.out.println("===============================================");
			System.out.println("ScorePKI For " + getTypeAsString() + " "+getToolKitVersion()+"\nJCE 프로바이더 가 설치되었습니다.");
			System.out.println("===============================================\n");
			Properties p = System.getProperties();
			System.out.println("자바 버전: " + p.get("java.version"));
			System.out.println("자바 컴파일러: " + p.get("java.compiler"));
			System.out.println("자바 벤더: " + p.get("java.vendor"));
			System.out.println("자바 벤더 URL: " + p.get("java.vendor.url"));
			System.out.println("자바 설치 디렉토리: " + p.get("java.home"));
			System.out.println("자바 클래스 포맷 버전: " + p.get("java.class.version"));
			System.out.println("자바 클래스 경로: " + p.get("java.class.path"));
			System.out.println("OS 명칭: " + p.get("os.name"));
			System.out.println("OS 구조: " + p.get("os.arch"));
			System.out.println("OS 버전: " + p.get("os.version"));
			System.out.println("설치된 JCE 프로바이더:");
			Provider pv[] = java.security.Security.getProviders();
			for (int i = 0; i < pv.length; i++) {
				Provider p1 = pv[i];
				System.out.println("[" + (i + 1) + "] "
								   + p1.getName() + " 버전: "
								   + p1.getVersion());
			}
			// The banner prints once, because the flag is cleared after printing.
			_printDetail = false;
		}
	}

	private static String getTypeAsString() {
		return TOOLKIT_TYPE_STRING;
	}

	private static void loadVersion()
	{
		version = VersionInfo.getVersion();
	}

    /**
     * 설정파일 경로를 지정한다.
     */

    public static void setPropFile(String file) {
    	propFile = file;
    }

    /**
     * 설정파일 경로를 얻는다.
     */

    public static String getPropFile() {
    	return propFile;
    }


    /**
     * 서버용 서명개인키를 저장한다.
     */
    public static void setServerSignPriKey(int idx, byte[] signPriKeyString) {
        // Each set method replaces an existing slot, so the list must exist and idx must be below
        // its size, per ArrayList.set; the add methods create the list on first use.
        signPrikey.set(idx, signPriKeyString);
    }

    public static void addServerSignPriKey(byte[] signPriKeyString) {
    	if (signPrikey == null) signPrikey = new ArrayList();
        signPrikey.add(signPriKeyString);
    }

    /**
     * 서버용 서명인증서를 저장한다.
     */

    public static void setServerSignCert(int idx, byte[] signCertString) {
        signCert.set(idx, signCertString);
    }

    public static void addServerSignCert(byte[] signCertString) {
    	if (signCert == null) signCert = new ArrayList();
        signCert.add(signCertString);
    }

    /**
     * 서버용 서명키의 PASSWORD 를 저장한다.
     */

    public static void setServerSignKeyPassword(int idx, String signPwdString) {
        signKeyPwds.set(idx, signPwdString);
    }

    public static void addServerSignKeyPassword(String signPwdString) {
    	if (signKeyPwds == null) signKeyPwds = new ArrayList();
        signKeyPwds.add(signPwdString);
    }

    /**
     * 서버용 키분배 개인키를 저장한다.
     */

    public static void setServerkmPriKey(int idx, byte[] kmPriKeyString) {
    	kmPrikey.set(idx, kmPriKeyString);
    }

    public static void addServerkmPriKey(byte[] kmPriKeyString) {
    	if (kmPrikey == null) kmPrikey = new ArrayList();
    	kmPrikey.add(kmPriKeyString);
    }

    /**
     * 서버용 키분배용 인증서를 저장한다.
     */
    public static void setServerkmCert(int idx, byte[] kmCertString) {
        kmCert.set(idx, kmCertString);
    }

    public static void addServerkmCert(byte[] kmCertString) {
    	if (kmCert == null) kmCert = new ArrayList();
        kmCert.add(kmCertString);
    }

    /**
     * 서버용 키분배 용 PASSWORD를 저장한다.
     */
    public static void setServerkmKeyPassword(int idx, String kmPwdString) {
        kmKeyPwds.set(idx, kmPwdString);
    }

    public static void addServerkmKeyPassword(String kmPwdString) {
    	if (kmKeyPwds == null) kmKeyPwds = new ArrayList();
        kmKeyPwds.add(kmPwdString);
    }

    /**
     * 서버용 키분배 용 PEM 형식인증서를 저장한다.
     */
    public static void setPemKmCert(int idx, String pemCertString) {
        pemKmCert.set(idx, pemCertString);
    }

    public static void addPemKmCert(String pemCertString) {
    	if (pemKmCert == null) pemKmCert = new ArrayList();
        pemKmCert.add(pemCertString);
    }

    /**
     * 서버관련 설정이 담긴 환경파일의 특정 속성에 설정된 서버용 정보를 특정 File 배열로부터 읽어들인다.
     */

    private static void getFiles(String pathStr, ArrayList array) throws IOException {

    	// 전자서명용 개인키, 전자서명용 공개키, 키분배 개인키, 키분배 공개키 SLOT들이 초기화되었는지를 확인한다.
    	if(array == null) throw new NullPointerException("툴킷이 초기화되지 않았습니다. 라이센스 파일의 유효성 여부 및 설정 파일의 유효성 여부를 확인해 주세요. " + pathStr);
        StringTokenizer st = new StringTokenizer(pathStr, ",");

        while (st.hasMoreTokens()) {
            String path = (String) st.nextElement();
            File f = new File(path);
            byte[] item = FileUtil.getBytesFromFile(f);
            array.add(item);
        }
    }

    /**
     * 서버관련 설정이 담긴 환경파일의 특정 속성에 설정된 서버용 정보를 읽어들인다.
     */

    private static void getStrings(String valStr, ArrayList array) throws IOException {

        // StringTokenizer skips empty tokens, so "p1,,p2" yields two passwords, which can then
        // fail the count check against the keys.
        StringTokenizer st = new StringTokenizer(valStr, ",");

        while (st.hasMoreTokens()) {
            String val = (String) st.nextElement();
            array.add(val);
        }
    }

    /**
         * PBKDF2_F
         *
         * @param dklen int
         * @param salt String
         * @param count byte[]
         */
        private static void PBKDF2_F(int dklen, String salt, byte[] count)
            throws NoSuchAlgorithmException, NoSuchAlgorithmException {

            Mac mac = Mac.getInstance("SHA-1");

        }

    private static String GetGenKey(String key, int count, String pwd) {
    	String storedKey = key + " Acme Corp - AcmeSign ";
    	return key;
    }

    /**
     * The configured password is tried directly first. If that fails and a salt is set, a SEED key
     * and IV are derived from the salt, the password is Base64-decoded and SEED/CBC-decrypted, and
     * the result is tried again. The password that worked is returned.
     */
    private static String decryptPrivateKey(EncPrivateKeyInfo priKeyInfo, String pwd, String keyGenSalt) throws InvalidKeyException {
    	RSAPrivateKey prikey = null;
    	try {
            prikey = (RSAPrivateKey) priKeyInfo.decrypt(pwd.toCharArray());
     	}
    	catch (Exception e) {
    		if (PBEPassword == null || PBEPassword.length() == 0)
    			throw new InvalidKeyException("개인키를 해독할 수 없습니다. 개인키의 패스워드를 확인해 보십시요.");

    		// 설정된 비밀번호가 암호화된 값이면 SEED로 복호화한 뒤 다시 시도한다.
    		TelrenexPBKDF pbkdf = new TelrenexPBKDF();
    		try {
    			pbkdf.generateKey(keyGenSalt);
    			byte[] genkey = pbkdf.getKeyBytes();
    			byte[] geniv = pbkdf.getIvBytes();

    		    IvParameterSpec ivSpec = new IvParameterSpec(geniv);
    		    // Requested without a provider name, so any installed provider offering
    		    // SEED/CBC/PKCS5Padding, this one included, can serve it.
    		    Cipher cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding");
    		    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(genkey, "SEED"), ivSpec);

    		    byte[] decdata = cipher.doFinal(JetsUtil.decodeBase64(pwd.getBytes()));
    		    // The decrypted bytes become a String through the platform default charset.
    		    pwd = new String(decdata);
    		    prikey = (RSAPrivateKey) priKeyInfo.decrypt(pwd.toCharArray());
    		}
    		catch (Exception err) {
    			throw new InvalidKeyException("개인키를 해독할 수 없습니다. 개인키의 패스워드를 확인해 보십시요.");
    		}
    	}

    	return pwd;
    }

    /**
     * Builds "-----BEGIN CERTIFICATE-----" + Base64 + "-----END CERTIFICATE-----" with no line
     * breaks, one entry per kmCert entry and in the same order.
     */
    private static void setPemKmCertFromKmCert() {

    	Iterator it = kmCert.iterator();
    	while (it.hasNext()) {
    		byte[] b = (byte[])it.next();
        	String beginMark = new String("-----BEGIN CERTIFICATE-----");
        	String strbuf = beginMark + JetsUtil.toBase64String(b);
        	String endMark = "-----END CERTIFICATE-----";
        	strbuf = strbuf + endMark;
        	pemKmCert.add(strbuf);
    	}
    }

    private static void loadCertsAndKeys() throws IOException {

    	// A salt set earlier through setPBEPassword takes precedence; KeyGenSalt is read only when
    	// none is set.
    	if (PBEPassword == null || PBEPassword.length() == 0) {
    		String val = prop.getProperty("KeyGenSalt");
    		if (val != null) PBEPassword = new String(val);
    	}

        // Key-distribution material is loaded and checked before signing material; any missing key
        // or unreadable file throws an IOException.
        setCertsAndKeys("ServerKmKeyPath", kmPrikey);
        setCertsAndKeys("ServerKmCertPath", kmCert);

        setPemKmCertFromKmCert();

        String pwds = prop.getProperty("ServerKmPassword");
        if(pwds == null) {throw new IOException("ServerKmPassword가 설정되지 않았습니다.");}

        getStrings(pwds, kmKeyPwds);

        // 키분배용 인증서/개인키가 쌍을 이루는지 검사한다.

        if(kmPrikey.size() != kmCert.size()) throw new IOException("키분배용 인증서의 갯수와 키의 갯수가 일치 하지 않습니다.");
        if(kmPrikey.size() != kmKeyPwds.size()) throw new IOException("키분배용 인증서의 갯수와 암호의 갯수가 일치 하지 않습니다.");

        // This step proves each password opens its key and swaps the stored password for the plain
        // one that worked.
        checkPassword(kmPrikey, kmKeyPwds);

        setCertsAndKeys("ServerSignKeyPath", signPrikey);
        setCertsAndKeys("ServerSignCertPath", signCert);

        pwds = prop.getProperty("ServerSignPassword");
        if(pwds == null) {throw new IOException("ServerSignPassword가 설정되지 않았습니다.");}

        getStrings(pwds, signKeyPwds);

        // 중첩된 전자서명용 인증서/개인키가 쌍을 이루는지 검사한다.

        if(signPrikey.size() != signCert.size()) throw new IOException("서명용 인증서의 갯수와 키의 갯수가 일치 하지 않습니다.");
        if(signPrikey.size() != signKeyPwds.size()) throw new IOException("서명용 인증서의 갯수와 암호의 갯수가 일치 하지 않습니다.");

        checkPassword(signPrikey, signKeyPwds);
    }

    private static void setCertsAndKeys(String propname, ArrayList arr) throws IOException {

        // A missing property fails with an IOException naming it.
        String paths = prop.getProperty(propname);
        if(paths == null) {throw new IOException(propname + "가 설정되지 않았습니다.");}
        getFiles(paths, arr);
    }

    /**
     * 패스워드를올바르게입력하였는지 검사하고, 주어진 개인키, 인증서, PASSWORD 가 쌍을 이룬 경우
     * PASSWORD 가 제대로 설정된것을 확인한다. 복호화에 사용된 평문 PASSWORD로 목록을 갱신한다.
     *
     *	@param pri 암호화된 개인키 목록
     *	@param pwd PASSWORD 목록
     *	@throws IOException
     */

    private static void checkPassword(ArrayList pri, ArrayList pwd) throws IOException {

    	byte[] bval;
        // Each encrypted key is parsed and decrypted with the password at the same index; a parse
        // or decryption failure throws an IOException that names the index.
        for (int i =0; i< pri.size(); i++) {
        	bval = (byte[])pri.get(i);  // encrypted Private Key

            EncPrivateKeyInfo encPriKeyInfo;
            try
            {
            	encPriKeyInfo = new EncPrivateKeyInfo(bval);
            }
            catch(InvalidKeyException e)
            {
            	throw new IOException(i + "번째 개인 키를 파싱할 수 없습니다.." + e.getMessage());
            }
            String val;
            try
            {
                val = decryptPrivateKey(encPriKeyInfo, (String)pwd.get(i), PBEPassword);
            }
            catch (Exception e) {
            	throw new IOException(i + "번째 키분배용 개인키를 해독할 수 없습니다.." + e.getMessage());
            }
            pwd.set(i, val);
        }
    }

    /**
     * PBE용 Password 설정
     * @param s
     */
    public static void setPBEPassword(String s) {
    	// Must be called before installation for it to take precedence over KeyGenSalt.
    	PBEPassword = s;
    }

    /////////////////////////////////////////////////////////////////////////////////////
	private static void setClientProperty() {

		// -------------------------------------------------------------------

		if (crlOverlapTime == null) prop.setProperty("global", "CRLOverlapTime", "");
		else prop.setProperty("global", "CRLOverlapTime", crlOverlapTime);

		if (crlCacheDir == null) prop.setProperty("global", "CRLCacheDir", "");
		else prop.setProperty("global", "CRLCacheDir", crlCacheDir);

		if (ctlCacheDir == null) prop.setProperty("global", "CTLCacheDir", "");
		else prop.setProperty("global", "CTLCacheDir", ctlCacheDir);

		// -------------------------------------------------------------------

		prop.setProperty("KISA", "ValidationType", validationType);
		prop.setProperty("KISA", "initial_policy", initPolicy);
		prop.setProperty("KISA", "ARL_Validation", "TRUE");

	}

    /**
     * CRLOverlapTime 설정
     * @param s
     */

    public static void setCRLOverlapTime(String s) throws CertificateException, X509ExtensionException, IOException, ASN1Exception {
        // Every setter requires an earlier install and then rebuilds the trust anchors, which on
        // servers rereads the CaPubs file from its configured path.
        if(prop == null)
	    	throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");

        prop.setProperty("global", "CRLOverlapTime", s);
        setTAInfo(trustAnchorProp);
    }

    /**
     * CTLCacheDir 설정
     * @param s
     */

    public static void setCTLCacheDir(String s) throws CertificateException, X509ExtensionException, IOException, ASN1Exception {
        if(prop == null)
	    	throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");

        prop.setProperty("global", "CTLCacheDir", s);
        setTAInfo(trustAnchorProp);
    }

    /**
     * CRLCacheDir 설정
     * @param s
     */

    public static void setCRLCacheDir(String s) throws CertificateException, X509ExtensionException, IOException, ASN1Exception {
        if(prop == null)
	    	throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");

        prop.setProperty("global", "CRLCacheDir", s);
        setTAInfo(trustAnchorProp);
    }

    /**
     * ValidationType 설정
     * @param s
     */

    public static void setValidationType(String s) throws CertificateException, X509ExtensionException, IOException, ASN1Exception {
        if(prop == null)
	    	throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
        // The value goes into the anchor section and takes effect through the rebuild that
        // follows.
        prop.setProperty(trustAnchorProp, "ValidationType", s);
        setTAInfo(trustAnchorProp);
    }

    /**
     * Initial Policy 설정
     * @param s
     */

    public static void setInitialPolicy(String s) throws CertificateException, X509ExtensionException, IOException, ASN1Exception {
        if(prop == null)
	    	throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
        prop.setProperty(trustAnchorProp, "initial_policy", s);
        setTAInfo(trustAnchorProp);
    }

    /**
     * ARL Check 여부 설정
     * @param s
     */
    public static void setArlValidation(boolean s) throws CertificateException, X509ExtensionException, IOException, ASN1Exception {
        if(prop == null)
	    	throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
        // TRUE and FALSE are stored in upper case; setTAInfo compares them without regard to case.
        if (s)
        {
        	prop.setProperty(trustAnchorProp, "ARL_Validation", "TRUE");
        }
        else
        {
        	prop.setProperty(trustAnchorProp, "ARL_Validation", "FALSE");
        }
        setTAInfo(trustAnchorProp);
    }

    /**
     * ValidationType을 리턴해주는 메소드
     *
     *	@throws java.io.IOException
     *	@return	String validationType
     */
    public static String getValidationType() throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
        // propInit loads the configuration on first use when no install has happened yet.
        propInit();
        return prop.getProperty(trustAnchorProp, "ValidationType");

    }

    /**
     * Initial Policy Just Get
     */

    public static String getInitialPolicy() throws X509ExtensionException, CertificateException, IOException, ASN1Exception
    {
        propInit();
        return prop.getProperty(trustAnchorProp, "initial_policy");
    }

    /**
     * Arl Check 여부 조회
     */
    public static String getArlValidation() throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
        propInit();
        return prop.getProperty(trustAnchorProp, "ARL_Validation");
    }

    /**
     * capubs 설정 입력된 capubs는 클라이언트 용 CaPubs 가 저장된다.
     *
     *	@param capubs base64 인코딩된 CaPubs
     */
    public static void setCapubs(String capubs) throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
        // The rebuild happens only when configuration is already loaded; otherwise the value is
        // used at the next install. Server builds read CaPubs from the file path, not from this
        // string.
        JeTS.client_capubs = capubs;
				if (prop != null) setTAInfo(trustAnchorProp);
    }

    /**
     * CaPubs 파일을 읽어 설정
     *	@param capubsFile CaPubs 파일 경로
     */
    public static void setCapubsByFile(String capubsFile) throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
        // The file bytes are Base64-encoded so that setTAInfo can decode them back to the same
        // bytes.
        JeTS.client_capubs = JetsUtil.toBase64String(FileUtil.getBytesFromFile(capubsFile));
				if (prop != null) setTAInfo(trustAnchorProp);
    }

    /**
     * 클라이언트용 CaPubs 설정 CaPubs 는 base64 인코딩된 상태여야 하며, CaPubs 파일을 읽어들여서
     * base64 Encoding 하면 된다.
     *
     *	@param capubsStr base64 인코딩된 CaPubs
     */
    public static void setClientCapubs(String capubsStr) throws X509ExtensionException, CertificateException, IOException, ASN1Exception {
        setCapubs(capubsStr);
    }

    /**
     * 클라이언트 CaPubs 를 리턴하는 메소드
     */
    public static String getClientCapubs()
    {
		// Server builds read CaPubs from the configured file, so they are refused here.
		if (getType() == SERVER_TYPE) {
			throw new RuntimeException("클라이언트 혹은 안드로이드 버전에서만 사용할 수 있습니다.");
		}
        return client_capubs;
    }

    /**
     * LDAP Timeout 설정
     * @param s
     */
    public static void setLdapTimeOut(int s)
    {
        // Stored as given, with a default of 10000; this class does not use it further.
        ldapTimeOut = s;
    }

    /**
	 * LDAP Timeout 설정값을 가져온다.
	 */
	public static int getLdapTimeOut() {
		return ldapTimeOut;
	}

    /**
	 * 	프로바이더 타입 지정된 상수 값 리턴
	 *	@return	int    SERVER_TYPE, CLIENT_TYPE 또는 ANDROID_TYPE
	 */
	public static int getType()
	{
		// Returns 0 until loadType has matched a type string.
		return TOOLKIT_TYPE;
	}

	private static void varInit() {

		// Replaces every server list with a new empty one; earlier lists are dropped.
		kmPrikey = new ArrayList();
		kmCert = new ArrayList();
		signPrikey = new ArrayList();
		signCert = new ArrayList();
		pemKmCert = new ArrayList();
		signKeyPwds = new ArrayList();
		kmKeyPwds = new ArrayList();
	}

    /**
     * Inner class that holds the jar URL and lazily opens the JarFile, which is reused across
     * verify calls on the same verifier.
     */
    public class JarVerifier {

        URL jarURL = null;
        private JarFile jarFile = null;

        public JarVerifier(URL jar_url) {
            jarURL = jar_url;
        }

        private JarFile retrieveJarFileFromURL(URL url)
                throws PrivilegedActionException, MalformedURLException {

            // A plain location such as file:/x/a.jar becomes jar:file:/x/a.jar!/ so that
            // openConnection returns a JarURLConnection; a jar: URL is used as given.
            if (!url.getProtocol().equalsIgnoreCase("jar")) {
                // create a new URL, concatenating
                // "jar:" prefix the trailing "!/" sufix
                jarURL = new URL("jar:" + url.toString() + "!/");
            }
            else {
                jarURL = url;
            }

            // The jar is opened inside doPrivileged so the caller's own permissions do not limit
            // the file access.
            return (JarFile) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                public Object run() throws IOException {
                    JarURLConnection connection = (JarURLConnection) jarURL.openConnection();
                    JarFile jarFile = connection.getJarFile();
                    return jarFile;
                }
            });
        }

        /** JAR 파일에 대한 무결성 검사. 실패하면 SecurityException을 던진다.
         * @param signerCert ProviderCert
         */
        public void verify(X509Certificate signerCert) throws IOException {
            // A null signer certificate is rejected before the jar is opened.
            if(signerCert == null){
                throw new SecurityException("Provider certificate is invalid");
            }
            try {
                if(jarFile == null)
                    jarFile = retrieveJarFileFromURL(jarURL);
            }catch (Exception e){
                    // Any failure while opening the jar is rethrown as a SecurityException with
                    // the original exception as its cause.
                    SecurityException se = new SecurityException();
                    se.initCause(e);
                    throw se;
            }
            Vector entriesVec = new Vector();

            //Ensure the jar file is signed.
            Manifest man = jarFile.getManifest();
            if (man == null) {
                throw new SecurityException("The provider is not signed");
            }

            // Ensure all the entries' signatures verify correctly
            byte[] buffer = new byte[8192];
            Enumeration entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = (JarEntry) entries.nextElement();

                // Each entry has to be read fully so that its signature is checked.
                if(!entry.isDirectory()){
                    entriesVec.addElement(entry);
                    InputStream is = jarFile.getInputStream(entry);
                    while (is.read(buffer, 0, buffer.length) != -1) {
                        // we just read. this will throw a SecurityException if
                        // a signature/digest check fails.
                    }
                    is.close();
                }
            }

            Enumeration e = entriesVec.elements();
            while (e.hasMoreElements()) {
                JarEntry entry = (JarEntry) e.nextElement();

                // Every file must be signed - except files in META-INF
                Certificate[] certs = entry.getCertificates();
                if ((certs == null) || (certs.length == 0)) {
                    if (!entry.getName().startsWith("META-INF")) {
                        throw new SecurityException("The provider has unsigned class files.");
                    } else {
                        continue;
                    }
                }

                // Check whether the Provider was signed by certificate
                int start = 0;
                boolean valid = false;
                while(true){
                    X509Certificate[] chain = getAChain(certs, start);
                    if(chain == null){
                        break;
                    }

                    if(chain[0].equals(signerCert)) {
                        valid = true;
                        break;
                    }else{
                        start += chain.length;
                    }
                }
                if(!valid) {
                    throw new SecurityException("The provider is not signed by a trusted signer");
                }
            }
        }

        private X509Certificate [] getAChain(Certificate [] certs, int start)
        {
            // A start past the last certificate returns null, which ends the caller's loop.
            if(start > certs.length -1){
                return null;
            }
            int i;
            // Follow the issuer links to find where the chain starting at 'start' ends.
            for (i = start; i < certs.length - 1; i++) {
                if (!((X509Certificate) certs[i + 1]).getSubjectDN().equals(((X509Certificate) certs[i]).getIssuerDN())) {
                    break;
                }
            }
            int length = i - start + 1;
            X509Certificate [] chain = new X509Certificate[length];
            for(int k =0; k< length ; k++){
                chain[k] = (X509Certificate) certs[start + k];
            }
            return chain;
        }

        @Override
        protected void finalize() throws Throwable {
            // Closes the jar that retrieveJarFileFromURL opened when the verifier is finalized.
            jarFile.close();
        }


    }

	/////////////////////////////////////////////////////////////////////////////////////
}
