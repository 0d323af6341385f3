package com.sg.welleza.common.util;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Sets on an HTTPS connection a trust manager that checks the server's certificate against the platform's trusted CAs;
 * the caller checks the signature of what the server answers.
 */
public class SSLUtils {

	public static void setTrustManager(HttpsURLConnection conn) {
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
			ctx.init(null, new TrustManager[] { new X509TrustManager() {
				public void checkClientTrusted(X509Certificate[] chain, String authType) {
				}

				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					defaultTm.checkServerTrusted(chain, authType);
				}

				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			} }, null);
			conn.setSSLSocketFactory(ctx.getSocketFactory());
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
