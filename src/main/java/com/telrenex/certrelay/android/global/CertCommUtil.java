package com.telrenex.certrelay.android.global;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * Client of the certificate relay. Requests are GETs to the URL set by setURL with the group id
 * and code in the query (the PFX upload POSTs them as a form); replies are the root/code/msg XML that StringParsXML reads, except the certificate
 * download, whose body is the PFX itself. Results reach the request handler with oper 1
 * (GetCertCode), 2 (Net_SendPFX) or 3 (Net_RcvPFX); a reply that can't be read is an onError
 * with CommState.RSP_FAIL. Network failures are thrown as IOException.
 */
public class CertCommUtil {

	public static final String PATH_CERT_CODE = "/relay/certCode";
	public static final String PATH_SEND_PFX = "/relay/sendPFX";
	public static final String PATH_CERT_STATUS = "/relay/certStatus";
	public static final String PATH_RCV_PFX = "/relay/rcvPFX";

	/**
	 * True while Net_RcvPFX polls; setting it false stops the polling without a callback.
	 */
	public static volatile boolean isActive = false;

	private static String mURL;
	private static String mGroupID;
	private static CertCommEventHandler mHandler;
	private static int mPollingTime = 3000;
	private static int mTimeOut = 180000;

	public static void setURL(String url) {
		mURL = url;
	}

	public static void setGroupID(String groupID) {
		mGroupID = groupID;
	}

	public static void setRequestHandler(CertCommEventHandler handler) {
		mHandler = handler;
	}

	public static void setPollingTime(int ms) {
		mPollingTime = ms;
	}

	public static void setTimeOut(int ms) {
		mTimeOut = ms;
	}

	/**
	 * Asks the relay for a certificate code; it comes back in CertInfoList[0].CERT_CODE, with the
	 * polling interval in seconds in ClientPropertyList[0].polling_time.
	 */
	public static void GetCertCode() throws IOException {
		report(1, request(PATH_CERT_CODE, form(null, null), null));
	}

	/**
	 * Uploads a PFX under the code the PC shows, for the certificate with the given subject DN.
	 */
	public static void Net_SendPFX(byte[] pfx, String certCode, String subjectDN)
			throws IOException {
		String body = form(certCode, "subject_dn=" + enc(subjectDN) + "&pfx="
				+ enc(Base64.encodeToString(pfx, Base64.NO_WRAP)));
		report(2, request(PATH_SEND_PFX, null, body));
	}

	/**
	 * Polls the code's status every polling time until the PC has uploaded the certificate
	 * (UPLOAD_DATE set), then downloads it and hands the PFX bytes to onResponse. Ends with
	 * onError when the relay refuses the code or the time out passes.
	 */
	public static void Net_RcvPFX(String certCode) throws IOException {
		isActive = true;
		long end = System.currentTimeMillis() + mTimeOut;
		try {
			while (isActive) {
				ResponseItem item = request(PATH_CERT_STATUS, form(certCode, null), null);
				if (item == null || !CommState.RSP_SUCCESS.equals(item.code)) {
					mHandler.onError(3, item == null ? CommState.RSP_FAIL : item.code,
							item == null ? null : item.msg);
					return;
				}
				if (!item.CertInfoList.isEmpty() && item.CertInfoList.get(0).UPLOAD_DATE != null
						&& item.CertInfoList.get(0).UPLOAD_DATE.length() > 0) {
					byte[] pfx = readAll(connect(PATH_RCV_PFX, form(certCode, null), null));
					mHandler.onResponse(3, CommState.RSP_SUCCESS, item.msg, pfx);
					return;
				}
				if (System.currentTimeMillis() + mPollingTime > end) {
					mHandler.onError(3, CommState.RSP_FAIL, null);
					return;
				}
				Thread.sleep(mPollingTime);
			}
		} catch (InterruptedException e) {
			// stopped like a cancel
		} finally {
			isActive = false;
		}
	}

	private static void report(int oper, ResponseItem item) {
		if (item == null)
			mHandler.onError(oper, CommState.RSP_FAIL, null);
		else
			mHandler.onResponse(oper, item.code, item.msg, item);
	}

	private static String form(String certCode, String more) throws IOException {
		String form = "group_id=" + enc(mGroupID);
		if (certCode != null)
			form += "&cert_code=" + enc(certCode);
		return more == null ? form : form + "&" + more;
	}

	private static String enc(String value) throws IOException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	private static ResponseItem request(String path, String query, String body)
			throws IOException {
		InputStream in = connect(path, query, body);
		try {
			return new StringParsXML().getResult(in);
		} finally {
			in.close();
		}
	}

	/**
	 * GETs the relay path with the query, or POSTs the body as a form when there is one, and
	 * returns the reply body of an HTTP 200.
	 */
	private static InputStream connect(String path, String query, String body)
			throws IOException {
		HttpURLConnection conn = new HtmlDownload(mURL + path
				+ (query == null ? "" : "?" + query)).getResponseGet();
		conn.setReadTimeout(HtmlDownload.TIMEOUT);
		if (body != null) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		int rc = conn.getResponseCode();
		if (rc != HttpURLConnection.HTTP_OK)
			throw new IOException("relay HTTP " + rc);
		return conn.getInputStream();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			while ((n = in.read(buf)) > 0)
				bos.write(buf, 0, n);
		} finally {
			in.close();
		}
		return bos.toByteArray();
	}
}
