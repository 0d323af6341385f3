package com.sg.welleza.common.util;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Sets on an HTTPS connection the platform's trust managers, which check the server's certificate against the platform's trusted CAs;
 * the caller checks the signature of what the server answers.
 */
public class SSLUtils {

	public static void setTrustManager(HttpsURLConnection conn) {
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			ctx.init(null, tmf.getTrustManagers(), null);
			conn.setSSLSocketFactory(ctx.getSocketFactory());
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
