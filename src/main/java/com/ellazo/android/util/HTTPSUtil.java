/*
 * Posts a fixed pipe-delimited string to an HTTPS endpoint and returns the response body as text,
 * and separately fetches a page and splits it on "|" into a two-element result. main passes a
 * hard-coded URL to httpstest, which opens the connection, writes the body, and hands the response
 * stream to getResponse to collect the lines. getAuthAndRef is an instance method and shares no
 * state with the static methods. The nested trust manager and the method that installs it as the
 * default socket factory for HttpsURLConnection are separate from the request path.
 */
package com.ellazo.android.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.cert.CertificateException;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;

public class HTTPSUtil {
	public static void main(String[] p_strvec) throws IOException {
		String url = "https://203.0.113.10:8080/applettest/";
		String result = httpstest(url);
		System.out.println(result);

	}

	/**
	 * Returns null only when the URL is malformed or the connection cannot be opened. Any
	 * IOException raised while writing the body or opening the response stream is thrown to the
	 * caller. The result can still be null if getResponse fails.
	 */
	public static String httpstest(String url) throws IOException {
		String respondString = null;
		URL targetURL = null;
		try {
			targetURL = new URL(url.trim());
		} catch (java.net.MalformedURLException urlException) {
			System.out.println(urlException.toString());
			return respondString;
		} // try

		HttpsURLConnection connection = null;
		try {
			connection = (HttpsURLConnection) targetURL.openConnection();
		} catch (IOException e) {
			System.out.println(e.toString());
			return respondString;
		}

		// These settings must be made before getOutputStream is called, because that call opens
		// the connection and locks the request setup.
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setDefaultUseCaches(false);

		DataOutputStream dataout = new DataOutputStream(connection
				.getOutputStream());
		String p_strpost = "발급비밀번호|주민(사업자)번호|성명";

		// getBytes() uses the platform default charset, so the bytes sent for the non-ASCII text
		// depend on the device encoding.
		byte[] parameter_byte = p_strpost.getBytes();

		dataout.write(parameter_byte);
		dataout.flush();
		dataout.close();

		// For HTTP status codes of 400 and above, HttpURLConnection throws an IOException here
		// rather than returning a stream.
		InputStream in = connection.getInputStream();

		respondString = getResponse(in);
		System.out.println(respondString);
		return respondString;
	}

	/**
	 * Decodes with the platform default charset and ends every line with "\n", whatever terminator
	 * it had: "a\r\nb" becomes "a\nb\n". Any exception is printed and produces null.
	 */
	private static String getResponse(InputStream in) throws IOException {
		BufferedReader bin = null;
		try {
			StringBuffer buffer = null;
			try {
				buffer = new StringBuffer(4096);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			bin = new BufferedReader(new InputStreamReader(in));

			String line = null;
			while (true) {
				line = bin.readLine();
				if (line == null)
					break;
				buffer.append(line + "\n");
			}

			// The finally block closes the reader again. A second close on a BufferedReader has no
			// effect.
			if (bin != null) bin.close();

			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {

			try {
				if (bin != null)
					bin.close();
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
	}

	private static void trustAllHttpsCertificates() throws Exception {
		// Create a trust manager that does not validate certificate chains:
		javax.net.ssl.TrustManager[] trustAllCerts = new javax.net.ssl.TrustManager[1];
		javax.net.ssl.TrustManager tm = new SGITrustManager();
		trustAllCerts[0] = tm;
		javax.net.ssl.SSLContext sc = javax.net.ssl.SSLContext
				.getInstance("SSL");
		sc.init(null, trustAllCerts, null);
		javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sc
				.getSocketFactory());
	}

	public static class SGITrustManager implements javax.net.ssl.TrustManager,
			javax.net.ssl.X509TrustManager {
		public java.security.cert.X509Certificate[] getAcceptedIssuers() {
			return null;
		} // getAcceptedIssuers

		public boolean isServerTrusted(
				java.security.cert.X509Certificate[] certs) {
			return true;
		} // isServerTrusted

		public boolean isClientTrusted(
				java.security.cert.X509Certificate[] certs) {
			return true;
		} // isClientTrusted

		@Override
		public void checkServerTrusted(
				java.security.cert.X509Certificate[] certs, String authType)
				throws CertificateException {

		} // checkServerTrusted

		@Override
		public void checkClientTrusted(
				java.security.cert.X509Certificate[] certs, String authType)
				throws CertificateException {

		} // checkClientTrusted
	} // class SGITrustManager
	
	/**
	 * Reads the whole page one char at a time, decoded as EUC-KR, and returns null on any failure.
	 * With "ok | R1 | x" the result is {"ok","R1"}, and only the first two tokens are kept. With
	 * "error" the result is {"false","error"}.
	 */
	public String[] getAuthAndRef(String url){
		URL addrUrl = null;
		InputStreamReader in = null;
		StringBuffer strHtml = null;
		
		try{
			addrUrl = new URL(url);
			in = new InputStreamReader(addrUrl.openStream(), "EUC-KR"); //웹페이지 문서 받기 위한 inputStream선언과 open
			int nByte;                                   
			strHtml = new StringBuffer();
			while((nByte = in.read()) != -1){  //웹페이지 문서 읽어옴(InputStream으로 open된 데이터)
				strHtml.append((char)nByte);                 
			}
			in.close();
		}catch(Exception e){
			//예외처리 구간 (해당 url이 유효하지 않는 경우등)
			e.printStackTrace();
			if(in != null){
				try{ in.close(); }catch(IOException ce){ ce.printStackTrace(); }
			}
			if(strHtml != null){
				strHtml.setLength(0);
			}
			System.out.println("XML Pasing Excpetion = " + e);
			return null;
		}
		
		String str = strHtml.toString();
		System.out.println("str : ========================  "+str);
		
		StringTokenizer token = new StringTokenizer(str, "|");
		
		String[] authAndRef = new String[2];
		
		// StringTokenizer skips empty tokens, so "abc|" and "|abc" give one token and take the
		// else branch. The result is {"false", whole trimmed text}.
		if(str.indexOf("|") > -1 && token.countTokens() > 1){
			authAndRef[0] = ((String)token.nextElement()).trim();
			authAndRef[1] = ((String)token.nextElement()).trim();
		}else{
			authAndRef[0] = "false";
			authAndRef[1] = str.trim();
		}
		
		return authAndRef;
	}

}
