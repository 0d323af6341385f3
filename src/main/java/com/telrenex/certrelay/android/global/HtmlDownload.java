/*
 * Wraps one URL and opens an HttpURLConnection to it with a connect timeout; the caller then
 * performs the request and reads the response.
 */
package com.telrenex.certrelay.android.global;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HtmlDownload
{
	String mURL;
	/**
	 * The value is in milliseconds: 100 * 1000 is 100 seconds, used for setConnectTimeout.
	 */
	public static final int TIMEOUT = 100 * 1000;
	public HtmlDownload(String url)
	{
		mURL = url;
	}

	public HttpURLConnection getResponseGet() throws UnknownHostException, IOException
	{
		URL url = new URL(mURL);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		
		conn.setConnectTimeout(TIMEOUT);

		// No request method is set, so the HttpURLConnection default, GET, applies. openConnection
		// does not connect, so network errors surface when the caller connects or reads.
		return conn;
	}

	
	private static final String HTTP_USER_AGENT = "Mozilla/5.0 (Linux; U; Android 2.2.1; en-us; device Build/FRG83) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Safari/533.1";		
}
