/*
 * Static entry point that installs the JeTS security provider; the empty constructor is there only
 * so an instance can be made, since init needs none.
 */
package belnenia.android;

import java.io.IOException;
import java.security.cert.CertificateException;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.x509.X509ExtensionException;

public class AndroidInit {
	
	public AndroidInit() {
		
	}
	
	/**
	 * 초기화작업 수행
	 * @throws CertificateException
	 */
	public static void init() throws X509ExtensionException, CertificateException,  IOException, ASN1Exception {
		JeTS.installProvider();
	}
	
}
