/*
 * Sends form-encoded POST requests to relay server URLs through one reused HttpsURLConnection and
 * one shared parameter list held by a lazily created instance. Each public request runs in a fixed
 * order. init checks the URL and opens and configures the connection, then clears the parameters.
 * setData adds fields. connect writes the encoded body. receive reads the reply. disconnect runs
 * in finally. Because con and data are instance fields with no locking, requests made at the same
 * time through getInstance would overwrite each other's connection and parameters.
 */
package com.ellazo.android.util.certcopy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.message.BasicNameValuePair;

public class HTTPSRequest {

	private HttpsURLConnection con = null;

	private List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
	
	private static HTTPSRequest instance = null;	
	/**
	 * Creates the instance on the first call and returns that same object afterward. There is no
	 * locking around the null check.
	 */
	public static HTTPSRequest getInstance() {
		if (instance == null) {
			instance = new HTTPSRequest();
		}
		return instance;
	}

	
	/**
	 * Sends the relay ID, content and error code, but throws away the body that receive reads.
	 * Only failures reach the caller.
	 */
	public void connect(String url, String relayID, String cont, String errorCode) throws ResponseException {

		this.init(url);
		
		this.setData("relayID", relayID);
		this.setData("data", cont);
		this.setData("errorCode", errorCode);
		
		try {
			
			this.connect(data);
			this.receive();
			
		} catch(ResponseException he) {
			throw he;
		} finally {
			this.disconnect();
		}
	}
	
	// 인증번호 요청 Request
	public String reqRelayAuthCode(String url) throws ResponseException {
		String response = null; 
		
		this.init(url);

		try {
			// A null list skips the body entirely, so the POST goes out with no form fields.
			this.connect(null);
			response = this.receive();
		} catch(ResponseException he) {
			throw he;
		} finally {
			this.disconnect();
		}
		return response;
	}
	
	// 인증서 다운로드 Request
	public String reqRelayCert(String url, String authCode) throws ResponseException {
		String response = null; 
		
		this.init(url);
		this.setData("authcode", authCode);

		try {
			this.connect(data);
			response = this.receive();
		} catch(ResponseException he) {
			throw he;
		} finally {
			this.disconnect();
		}
		return response;
	}

	public String sendRelayCertOk(String url, String hash) throws ResponseException {
		String response = null; 
		
		this.init(url);
		this.setData("hash", hash);

		try {
			this.connect(data);
			response = this.receive();
		} catch(ResponseException he) {
			throw he;
		} finally {
			this.disconnect();
		}
		return response;
	}
	
	
	// 인증서 업로드 Request
	public String sendRelayCert(String url, String authCode, String sign, String cert, String pkcs12) throws ResponseException {
		String response = null; 
		
		this.init(url);
		this.setData("authcode", authCode);
		this.setData("signature", sign);
		this.setData("certificate", cert);
		this.setData("pkcs12", pkcs12);

		try {
			this.connect(data);
			response = this.receive();
		} catch(ResponseException he) {
			throw he;
		} finally {
			this.disconnect();
		}
		return response;
	}
	
	private void setData(String dataKey, String dataVal) {
		this.data.add(new BasicNameValuePair(dataKey, dataVal));
	}
	
	private void init(String url) throws ResponseException {
		
		if ( !url.startsWith("https://") ) {
			throw new ResponseException("Not https URL : " + url);
		}
		
		URL targetURL = null;
		try {
			targetURL = new URL(url);
		} catch (MalformedURLException me) {
			throw new ResponseException(me.getMessage());
		}
		
		try {
			this.con = (HttpsURLConnection) targetURL.openConnection();	
		} catch (IOException ioe) {
			throw new ResponseException(ioe.getMessage());
		}
		
		try {
		    
		    this.con.setRequestMethod("POST");
		    this.con.setDoOutput(true);
		    this.con.setDoInput(true);
		    this.con.setUseCaches(false);
		    this.con.setDefaultUseCaches(false);
		    this.con.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded");
		    this.con.setRequestProperty("charset", "UTF-8");
		    // Both the connect and read timeouts are 1000 ms. A slower relay server makes connect
		    // or receive throw, and the error is wrapped in ResponseException.
		    this.con.setConnectTimeout(1000);
		    this.con.setReadTimeout(1000);
		    
		} catch (ProtocolException pe) {
			throw new ResponseException(pe.getMessage());
		}
		
		this.data.clear();
	}
	
	/**
	 * Writing the body opens the connection, so the later con.connect() does nothing in that case.
	 * A null value makes URLEncoder.encode throw NullPointerException, which surfaces here as
	 * "connect fail [...]".
	 */
	private void connect(List<BasicNameValuePair> data) throws ResponseException {

		try {
			
			if (data != null) {
				OutputStream os = this.con.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write( getURLQuery(data));
				writer.flush();
				writer.close();
				os.close();
			}
			
			this.con.connect();
			
		} catch(Exception e) {
			throw new ResponseException("connect fail [" + e.getMessage() + "]");
		}
	}

	private String receive() throws ResponseException {
		
		if (this.con == null) {
			throw new ResponseException("connection is null");
		}

		String respondString = null;

        try {
            StringBuilder sb = new StringBuilder();
            // getResponseCode sends the request if it has not been sent yet. Only 200 reads a
            // body, so 201 or 204 return null just like an error status.
            if (this.con.getResponseCode() == HttpsURLConnection.HTTP_OK) { //연결된 상태
            	
                // The request declares UTF-8, but the reply is decoded with the platform default
                // charset.
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()) );
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line + '\n');
                }
                br.close();
            } else {
                // any other response code yields no content
                return null;
            }
            respondString = sb.toString();
        } catch (UnsupportedEncodingException uee) {
			throw new ResponseException(uee.getMessage());
        } catch (IOException ioe) {
			throw new ResponseException(ioe.getMessage());
        }
        
        return respondString;
	}

	private void disconnect() throws ResponseException {
		if (this.con != null) {
			this.con.disconnect();
		}
	}
	
	/**
	 * Joins pairs in insertion order with "&", encoding names and values as UTF-8 form data. For
	 * ("authcode","a b") and ("hash","x&y") the result is "authcode=a+b&hash=x%26y". An empty list
	 * gives "".
	 */
	private String getURLQuery(List<BasicNameValuePair> postData) {
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for (BasicNameValuePair pair : postData) {
			if (first) first = false;
			else sb.append("&");

			try {
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8"));
				sb.append("=");
				sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Returns null if reading fails. The capacity of 10240 is only an initial size, and the buffer
	 * grows for longer bodies.
	 */
	private static String getResponse(InputStream in) {
		BufferedReader bin = null;
		try {
			StringBuffer buffer = new StringBuffer(10240);
			bin = new BufferedReader(new InputStreamReader(in)); 

			String line = null;
			while (true) {
				line = bin.readLine();
				if (line == null)
					break;
				buffer.append(line + "\n");
			}

			if (bin != null)
				bin.close();

			return buffer.toString();

		} catch (Exception e) {
			// read failures yield null
		} finally {

			try {
				if (bin != null)
					bin.close();
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		return null;
	}

}
