/*
 * Checks one certificate's revocation status over OCSP. It builds a request with a CertID and a
 * random nonce, signs it when a signing key and certificate are set, and POSTs it over HTTP. The
 * reply is then decoded and checked. Connection and login settings come from CryptoConfig in the
 * constructor, and init can override them. validate runs getOCSPRequest, downloadResponse/doPost,
 * verifySignature, chain validation, isCorrectResponder, verifyNonce and verifyCertStatus in that
 * order, and throws CertValidatorException at the first failure. requestNonce, issuerNameHash and
 * revokedInfos are written and read within one validate call, so each call replaces the previous
 * call's values.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.crypto.config.OcspValidation;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.ocsp.CertID;
import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.ocsp.OCSPRequest;
import org.bouncycastle.asn1.ocsp.OCSPResponse;
import org.bouncycastle.asn1.ocsp.Request;
import org.bouncycastle.asn1.ocsp.RevokedInfo;
import org.bouncycastle.asn1.ocsp.Signature;
import org.bouncycastle.asn1.ocsp.SingleResponse;
import org.bouncycastle.asn1.ocsp.TBSRequest;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.asn1.x509.X509Name;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.CertValidatorSPI;
import com.sg.welleza.api.crypto.OCSPValidateParameter;
import com.sg.welleza.api.crypto.SGBase64;
import com.sg.welleza.api.crypto.SGCertValidator;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGRandom;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.crypto.ValidateParameter;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.common.util.SSLUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;

public class OCSPCertValidator implements CertValidatorSPI {

	// GMT+9 시간
	public static final int ADDHOUR = 9;

	/**
	 * Largest age in minutes of thisUpdate that timeCheck accepts when a response has no
	 * nextUpdate.
	 */
	public static final int INTERVAL_MINUTE = 10;
	
	/**
	 * Byte length of the random nonce generated for each request; verifyNonce requires the
	 * response to echo exactly these bytes.
	 */
	static final int NONCE_LENGTH = 16;

	/**
	 * Set only by init; while it is null, downloadResponse has no per-issuer URL to fall back on.
	 */
	private OCSPValidateParameter validateParam;

	/**
	 * Milliseconds used for both the connect and the read timeout; 4000 remains only when
	 * CryptoConfig has no OCSP section, because the constructor otherwise overwrites it.
	 */
	private int timeout = 4000;
	
	/**
	 * Validates the certificate chain that verifySignature extracts from the response.
	 */
	private SGCertValidator certValidator = new SGCertValidator((short) 0);

	/**
	 * Explicit responder URL; when null, downloadResponse tries the certificate's
	 * authority-info-access value and then validateParam's per-issuer URL.
	 */
	private String connectionUrl = null;

	// login type - sign
	private SGCertificate signingCert = null;
	/**
	 * getOCSPRequest signs only when both this key and signingCert are non-null, and doPost sends
	 * password credentials only when both are null.
	 */
	private SGPrivateKey signingKey = null;

	// login type - password
	private String loginId = null;
	/**
	 * Sent as an HTTP Basic Authorization header, but only when both are non-null and no signing
	 * pair is set.
	 */
	private String loginPass = null;

	/**
	 * SHA1 of the issuer's encoded name from the latest getRequest call; it is also placed into
	 * that request's CertID.
	 */
	private byte[] issuerNameHash = null;

	/**
	 * Nonce of the most recent request; verifyNonce compares the response against it, so the
	 * request and its check must come from the same validate call.
	 */
	private byte[] requestNonce = null;
	
	/**
	 * Filled by verifyCertStatus with RevokedCertInfo entries; validate reports the text of entry
	 * 0 when the status check fails.
	 */
	private Vector revokedInfos = new Vector();

	public OCSPCertValidator() {
		// Without an OCSP section in CryptoConfig, the defaults stay as they are: a 4000 ms
		// timeout, no URL and no authentication, until init supplies values.
		if(CryptoConfig.getInstance() == null || CryptoConfig.getInstance().getOcspValidation() == null)
			return;

		OcspValidation ocspConfig = CryptoConfig.getInstance().getOcspValidation();

		timeout = ocspConfig.getConnectionTimeout();
		connectionUrl = ocspConfig.getConnectionUrl();
		
		// The "sign" type loads both the certificate and the private key under the same configured
		// id; any type other than "sign" or "password" leaves authentication unset.
		if(ocspConfig.getAuthenticationType().equals("sign")) {
			try {
				signingCert = SGCertificateFactory.getInstance().generateCertificate(ocspConfig.getSignCertificateId(), 
						0);
				signingKey  = SGKeyFactory.getInstance().generatePrivate(ocspConfig.getSignCertificateId(), 
						0);
			} catch(SGCryptoException e) {
				// The constructor cannot throw the checked SGCryptoException, so the exception is
				// rethrown as an unchecked one with the original kept as its cause.
				IllegalStateException ise = new IllegalStateException(e.toString());
				ise.initCause(e);
				
				throw ise;
			}			
		} else if(ocspConfig.getAuthenticationType().equals("password")) {
			loginId = ocspConfig.getId();
			loginPass = ocspConfig.getPassword();
		}
	}

	/**
	 * OCSP인증 클래스를 초기화한다.
	 * 
	 * @param param 초기화에 필요한 파라미터
	 */
	public void init(ValidateParameter param) throws CertValidatorException {
		// Any other ValidateParameter subtype is rejected before the cast.
		if (!(param instanceof OCSPValidateParameter))
			throw new CertValidatorException("Illegal ValidateParameter because it is not OCSPValidateParameter.");

		// Values in the parameter take precedence over the constructor's configuration; a null URL
		// or a non-positive timeout keeps the earlier value.
		validateParam = (OCSPValidateParameter) param;

		// settings for connecting info
		if(validateParam.getURL() != null)
			connectionUrl = validateParam.getURL();
		if(validateParam.getTimeout() > 0)
			timeout = validateParam.getTimeout();

		// settings for sign
		if(validateParam.getLoginType() == 1) {
			// Login type 1 switches to request signing and clears the password credentials so that
			// doPost adds no Basic header; type 2 does the reverse; any other value keeps what the
			// constructor loaded.
			signingCert = validateParam.getOcspCertificate();
			signingKey  = validateParam.getOscpPrivateKey();			
			loginId = null;
			loginPass = null;
		}
		// settings for password
		else if (validateParam.getLoginType() == 2) {
			signingCert = null;
			signingKey  = null;

			loginId = validateParam.getId();
			loginPass = validateParam.getPassword();
		}
	}

	/**
	 * 인증서 리스트 중 첫 번째 인증서의 유효성을 검증한다.
	 * 
	 * @param list 유효성을 확인할 인증서 리스트
	 */
	public void validate(List list) throws CertValidatorException {
		// Only the first element is checked; the rest of the list is ignored.
		if (list != null)
			validate((SGCertificate) list.get(0));
	}

	/**
	 * Maps the OCSPResponse responseStatus to text for error messages; value 4 and any other
	 * unlisted value fall through to the default message.
	 */
	private static String getResponceStatusMessage(int responseStatus) {
        String statusMessage;

        switch(responseStatus) {
	        case 0 :
	            statusMessage = "Response has valid confirmations"; 
	            break;
	        case 1 : 
	            statusMessage = "Illegal confirmation request";
	            break;
	        case 2 :
	            statusMessage = "Internal error in issuer";
	            break;
	        case 3 : 
	            statusMessage = "Try again later";
	            break;
	        case 5 :
	            statusMessage = "Must sign the request";
	            break;
	        case 6 : 
	            statusMessage = "Request unauthorized";
	            break;
	        default :
	            statusMessage = "The unknown status code has been responsed!";
        }

        return statusMessage;
    }

	/**
	 * 입력한 인증서에 대한 유효성검증을 한다.
	 * 
	 * @param cert 유효성을 확인할 인증서
	 */
	@SuppressWarnings("unused")
	@Override
	public void validate(SGCertificate cert) throws CertValidatorException {

		OCSPRequest req = null;
		try {
			// The request covers a one-element array, so verifyCertStatus matches responses
			// against this certificate only; building the request also stores a fresh nonce in
			// requestNonce.
			req = getOCSPRequest(new SGCertificate[]{cert});
		} catch(Exception e) {
			throw new CertValidatorException(e);
		}

		byte[] reqEnc = null;
		try {
			// The DER encoding becomes the HTTP POST body.
			reqEnc = req.getEncoded();
		} catch(IOException e) {
			throw new CertValidatorException(e);
		}

		byte[] responseData = null;
		try {
			// A CertValidatorException passes through unchanged, so messages such as the
			// missing-URL one are not wrapped a second time.
			responseData = downloadResponse(cert, reqEnc);
		} catch (CertValidatorException e) {
			throw e;
		} catch(Exception e) {
			throw new CertValidatorException(e);
		}

		// get Response
		OCSPResponse res = null;
		BasicOCSPResponse basicResponse = null;
		try	{
			// Only responseStatus 0 continues; any other value is reported through
			// getResponceStatusMessage, so for example 3 yields "Try again later".
			res = OCSPResponse.getInstance(ASN1Object.fromByteArray(responseData));

			// 데이터의 정상유무 체크
			if(res.getResponseStatus().getValue().intValue() != 0)
				throw new CertValidatorException("Failed in certificate verification. [Response Message: " 
						+ getResponceStatusMessage(res.getResponseStatus().getValue().intValue()) + "]");

			// response type을 검사한다.
			if(!res.getResponseBytes().getResponseType().equals(OCSPObjectIdentifiers.id_pkix_ocsp_basic))
				throw new CertValidatorException("Failed in certificate verification because the unknown response type has been responsed. [type: " 
						+ res.getResponseBytes().getResponseType().getId() + "]");
			
			// The responseBytes octet string itself contains DER, so it is decoded a second time
			// into the BasicOCSPResponse.
			basicResponse = BasicOCSPResponse.getInstance(ASN1Object.fromByteArray(res.getResponseBytes().getResponse().getOctets()));
		} catch(IOException e) {
			throw new CertValidatorException("Failed in decode the response data.", e);
		}

		// verify Response(인증서로 서명검증)
		try {
			// responseCerts[0] is the certificate that verifySignature checked the signature with;
			// the whole array is then path-validated, and that first certificate must carry the
			// OCSP-signing purpose.
			SGCertificate[] responseCerts = verifySignature(basicResponse);

			if(responseCerts == null)
				throw new CertValidatorException("A digital signature of response message is wrong.");
			
			// 서명인증서 경로 인증검증
			try {
				certValidator.validate(responseCerts);
			} catch(CertValidatorException e) {
				throw new CertValidatorException("Failed in certificate verification of OCSP server.", e);
			}

			// The nonce and certificate status are examined only after the responder's signature,
			// chain and purpose have passed.
			if(!isCorrectResponder(responseCerts[0]))
				throw new CertValidatorException("generated message from respondents without authority.");

			// definite nonce check  
			if(!verifyNonce(basicResponse))
				throw new CertValidatorException("Random number of request and response does not agreement.");

			// certStatus check 
			if(!verifyCertStatus(req, basicResponse))
				throw new CertValidatorException(((RevokedCertInfo)revokedInfos.get(0)).toString());
		} catch(CertValidatorException e) {
			// Exceptions raised by the checks above are rethrown as they are; anything else, such
			// as a failure while decoding response fields, is wrapped.
			throw e;
		} catch(Exception e) {
			throw new CertValidatorException(e);
		}
	}

	/**
	 * Builds the CertID from a SHA1 hash of the issuer's encoded name, the certificate's authority
	 * key identifier as the issuer key hash, and the serial number; the cast requires an
	 * NPKICertificate.
	 */
	private Request getRequest(SGCertificate cert) throws SGCryptoException {
		NPKICertificate npkiCert = (NPKICertificate)cert;

		SGMessageDigest dig = new SGMessageDigest("SHA1");
		dig.update(cert.getX509Certificate().getIssuerX500Principal().getEncoded());
		// Stored in a field as a side effect, then wrapped into the CertID below.
		issuerNameHash = dig.digest();

		AlgorithmIdentifier hashAlgorithm = new AlgorithmIdentifier("1.3.14.3.2.26");
		DEROctetString issuerNameHash = new DEROctetString(this.issuerNameHash);
		DEROctetString issuerKeyHash = new DEROctetString(npkiCert.getExtension().getAuthorityKeyIdentifier());
		DERInteger serialNumber = new DERInteger(new java.math.BigInteger(cert.getSerialNumber()));

		// The single request carries no extensions; the nonce is attached at the TBSRequest level
		// instead.
		return new Request(new CertID(hashAlgorithm, issuerNameHash, issuerKeyHash, serialNumber), null);
	}

	private TBSRequest getTBSRequest(SGCertificate[] certs, SGCertificate signingCert) throws SGCryptoException {
		// The requestor name is the signing certificate's subject DN when one is set and absent
		// otherwise; the true flag tells X509Name to reverse the order of the parsed components.
		GeneralName name = (signingCert != null)? new GeneralName(new X509Name(true, signingCert.getSubjectDN())) : null;

		ASN1EncodableVector requestVector = new ASN1EncodableVector();
		// One Request per certificate, in input order; verifyCertStatus later walks this list in
		// the same order.
		for(int ii = 0; ii < certs.length; ii++)
			requestVector.add(getRequest(certs[ii]));
		DERSequence requestList = new DERSequence(requestVector);

		Vector requestExtensionTypes = new Vector();
		Vector requestExtensionValues = new Vector();
		requestExtensionTypes.addElement(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
        // A new nonce on every call replaces the previous one, which ties verification to the
        // latest request built.
        requestNonce = SGRandom.generateRandom(NONCE_LENGTH);
		// The nonce is wrapped twice: the inner octet string is the nonce value and the outer one
		// is the extension value, and verifyNonce unwraps them in reverse. The extension is marked
		// non-critical.
		requestExtensionValues.addElement(new X509Extension(false, new DEROctetString(new DEROctetString(requestNonce))));
		X509Extensions requestExtensions = new X509Extensions(requestExtensionTypes, requestExtensionValues);

		return new TBSRequest(name, requestList, requestExtensions);
	}

	private OCSPRequest getOCSPRequest(SGCertificate[] certs) throws SGCryptoException, IOException {
		// tbsRequest
		TBSRequest tbsRequest = getTBSRequest(certs, signingCert);

		OCSPRequest req = null;
		// With an incomplete signing pair, the request is sent unsigned.
		if(signingKey != null && signingCert != null)
        {
            SGSigner signer;
            AlgorithmIdentifier signatureAlgorithm;

            // The algorithm is chosen from the signature algorithm of the certificate being
            // checked, not from the signing key; SHA256withRSA gets its matching identifier, and
            // anything else uses the default SGSigner with the other identifier.
            if(certs[0].getSigAlgName().equalsIgnoreCase("SHA256withRSA"))
            {
                signatureAlgorithm = new AlgorithmIdentifier("1.2.840.113549.1.1.11");
                signer = new SGSigner("SHA256withRSA");
            } else {
                signatureAlgorithm = new AlgorithmIdentifier("1.2.840.113549.1.1.5");
                signer = new SGSigner();
            }

            signer.init(signingKey, signingCert);
            // The signature covers exactly the DER of the tbsRequest that is embedded below.
            signer.update(tbsRequest.getEncoded());

            byte[] buffer = signer.sign();

            DERBitString bitSigningValue = new DERBitString(buffer);

            ASN1EncodableVector vec = new ASN1EncodableVector();
            // The signing certificate is re-parsed from its encoding and becomes the only entry in
            // the signature's certificate list.
            vec.add(ASN1Object.fromByteArray(signingCert.getEncoded()));
            DERSequence certs2 = new DERSequence(vec);

            req = new OCSPRequest(tbsRequest, new Signature(signatureAlgorithm, bitSigningValue, certs2));
        } else {
            req = new OCSPRequest(tbsRequest, null);
        }

		return req;
	}

	private byte[] downloadResponse(SGCertificate cert, byte[] req) throws IOException, CertValidatorException {
		// URL precedence is connectionUrl, then the certificate's authority-info-access value,
		// then validateParam.getURL for the issuer DN.
		String connectURL = null;
		byte[] res = null;
		// specified connection url
		connectURL = connectionUrl;

		// default connection url
		if(connectURL == null)
			connectURL = (cert.getExtension().getAuthorityInfoAccess() != null) ? 
					cert.getExtension().getAuthorityInfoAccess() : (validateParam != null ? validateParam.getURL(cert.getIssuerDN()) : null);

		if(connectURL == null)
			throw new CertValidatorException("The URL for OCSP isn't found!");

		String httpPrefix = "http://";
		if(connectURL.indexOf("://") == -1) 
			connectURL = httpPrefix + connectURL;

    	res = doPost(connectURL, req);

		return res;
	}

	/**
	 * Alternative transport: the request is Base64-encoded, URL-encoded and appended after "?",
	 * then the whole body is read with GET.
	 */
	private byte[] doGet(String connectURL, byte[] req) throws CertValidatorException {
		HttpURLConnection conn = null;

		try {
			String requestURL = new StringBuilder().append(connectURL).append("?").
				append(URLEncoder.encode(SGBase64.encode(req))).toString();

			conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);

            // This exception is itself caught by the generic catch below and wrapped in the "error
            // occurred" message.
            if(conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            	throw new CertValidatorException("POST Error : " + conn.getResponseMessage());
            }

			InputStream inStream = conn.getInputStream();
			ByteArrayOutputStream responseData = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];

			// Reads 1024-byte chunks until read returns -1, so the result holds the full body
			// whatever its length.
			for(;;) {
				int numRead = inStream.read(buffer);

				if(numRead == -1)
					break;
				
				responseData.write(buffer, 0, numRead);
			}

			return responseData.toByteArray();
		} catch (ConnectException e) {
			throw new CertValidatorException(connectURL + " connection timeout.", e);
		} catch (Exception e) {
			throw new CertValidatorException("While got Response, an error occurred.", e);
		} finally {
			// disconnect runs on success and on failure; any error it raises is ignored.
			try {
				if(conn != null)
					conn.disconnect();
			} catch(Exception ignored) {
			}
		}
	}

    /**
     * Sends the DER request as application/ocsp-request and returns the raw body, after checking
     * for HTTP 200 and the exact OCSP response content type.
     */
    byte[] doPost(String connectURL, byte[] req) throws CertValidatorException {
		HttpURLConnection conn = null;
		BufferedOutputStream outStream = null;
		BufferedInputStream inStream = null;

		try {
			conn = (HttpURLConnection)(new URL(connectURL).openConnection());
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			// For HTTPS, SSLUtils installs the trust manager on the connection before it connects.
			if(conn instanceof HttpsURLConnection)
				SSLUtils.setTrustManager((HttpsURLConnection)conn);

			// These request settings must be made before connect, since HttpURLConnection refuses
			// most of them once connected.
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
	        conn.setRequestProperty("content-type", "application/ocsp-request");
	        // Basic authentication is used only when no signing pair exists; the id and password
	        // are joined as id:password and Base64-encoded.
	        if(signingCert == null && signingKey == null) {
		        if(loginId != null && loginPass != null)
		        	conn.setRequestProperty("Authorization", 
		        			"Basic " + SGBase64.encode(new StringBuilder().append(loginId).append(":").append(loginPass).toString()));	        	
		    }

	        conn.connect();
			conn.setInstanceFollowRedirects(true);

	        outStream = new BufferedOutputStream(conn.getOutputStream(), 1024);
	        outStream.write(req);
	        outStream.flush();

	        // Reading the response code completes the exchange; a non-200 code throws, and the
	        // generic catch below wraps that exception.
	        if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new CertValidatorException("Illegal response has returned. [code: " 
						+ conn.getResponseCode() + ", msg:" + conn.getResponseMessage() + "]");

			// The header must equal "application/ocsp-response" exactly, so a value carrying extra
			// parameters is rejected.
			String contentType = conn.getHeaderField("Content-Type");
			if(contentType == null || !contentType.equals("application/ocsp-response"))
				throw new CertValidatorException("Illegal content-type of the response. [content-type: " 
						+ contentType + "]");

	        // Same chunked read as doGet, collecting the whole body in memory.
	        inStream = new BufferedInputStream(conn.getInputStream(), 1024);
	        ByteArrayOutputStream responseData = new ByteArrayOutputStream();
	        byte[] buffer = new byte[1024];
	        for(;;) {
	            int numRead = inStream.read(buffer);
	            if(numRead == -1)
	                break;
	            
	            responseData.write(buffer, 0, numRead);
	        }

	        return responseData.toByteArray();
		} catch (ConnectException e) {
			throw new CertValidatorException(connectURL + " connection timeout.", e);
		} catch (SocketException e) {
			throw new CertValidatorException("While got OCSP Response, an network error occurred.", e);
		} catch (Exception e) {
			throw new CertValidatorException("While got OCSP Response, an error occurred.", e);
		} finally {
			// Each stream is closed separately, so a failure closing one does not stop the other
			// from closing.
			if(outStream != null)
				try {
					outStream.close();
				} catch(IOException ignored) {
				}
			if(inStream != null)
				try {
					inStream.close();
				} catch(IOException ignored) {
				}
		}
    }

	/**
	 * Returns true when the response echoes the request nonce byte for byte, and also when neither
	 * side carries a nonce. A missing nonce after one was sent returns false, and any exception
	 * during lookup or decoding also returns false.
	 */
	private boolean verifyNonce(BasicOCSPResponse basicResponse) {
		try {
			boolean result = true;

			X509Extension nonceExt = basicResponse.getTbsResponseData().getResponseExtensions().
				getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);

			if(nonceExt == null) {
				if(requestNonce != null) {
					result = false;
				}
			} else {
				// The extension value holds the DER of the inner octet string, mirroring the
				// double wrap in getTBSRequest.
				byte[] respNonce = DEROctetString.getInstance(ASN1Object.fromByteArray(nonceExt.getValue().getOctets())).getOctets();

				if(!equals(requestNonce, respNonce)) {
					result = false;
				}
			}

			return result;
		} catch(Exception e) {
			return false;
		}
	}
    /** 
     * 요청한 인증서들의 상태를 응답에서 확인하고, 문제가 있으면 폐지 정보에 추가한다. 
     *  
     * @exception 응답에 잘못된 certStatus 코드가 있는 경우 예외를 뿌린다. 
     *  
     * @param req OCSP 요청
     * @param basicRes OCSP 응답
     * @return 인증서 유효여부(true = 유효함, false = 유효하지 않음)
     */
    protected boolean verifyCertStatus(OCSPRequest req, BasicOCSPResponse basicRes) throws CertValidatorException {
        // Cleared first so that the list reflects only this response.
        revokedInfos.clear();
        // Each requested CertID is compared by ASN.1 equality with every SingleResponse; a request
        // with no matching response throws.
        Enumeration e1 = req.getTbsRequest().getRequestList().getObjects();

        while(e1.hasMoreElements()) {
            CertID reqCert = ((Request)e1.nextElement()).getReqCert();
            Enumeration e2 = basicRes.getTbsResponseData().getResponses().getObjects();
            boolean found = false;

            while(e2.hasMoreElements()) {
                SingleResponse sr = SingleResponse.getInstance(e2.nextElement());

                if(sr.getCertID().equals(reqCert)) {
                    found = true;
                    // A stale response is recorded and scanning continues; a good status (tag 0)
                    // breaks out, but entries already added for earlier matches stay, so the
                    // method still returns false.
                    if(isTimeCorrect(sr) == false) {
                    	revokedInfos.add(new RevokedCertInfo("" + reqCert.getSerialNumber().getValue(), 
                    			"Response Time Check Failure", sr.getThisUpdate().getTime()));
                        continue;
                    }

                    // decide revocation by certfication status
                    if(sr.getCertStatus().getTagNo() == 0) {
                        // success
                    	break;
                    }
                    // revocated
                    else if(sr.getCertStatus().getTagNo() == 1) {
                        // Tag 1 is revoked: the revocation reason and time are recorded for the
                        // message.
                        RevokedInfo info = RevokedInfo.getInstance(sr.getCertStatus().getStatus());

                        revokedInfos.add(new RevokedCertInfo("" + reqCert.getSerialNumber().getValue(), 
                        		info.getRevocationReason().toString(), info.getRevocationTime().getTime()));
                    	continue;
                    }
                    // UNKNOWN
                    else if(sr.getCertStatus().getTagNo() == 2) {
                        // Tag 2 is unknown: recorded with an empty time, so
                        // RevokedCertInfo.toString omits the time.
                        revokedInfos.add(new RevokedCertInfo("" + reqCert.getSerialNumber().getValue(), 
                        		"UNKNOWN Reason", ""));
                    	continue;
                    }
                    else {
                    	// Any other tag value aborts the whole check instead of being recorded.
                    	throw new CertValidatorException("It's illegal certstatus code in the OCSP response. "
                    			+ "Code: " + sr.getCertStatus().getTagNo());
                    }
                }
            }

            if(!found)
                throw new CertValidatorException("No status for the requested certificate in the OCSP response.");
        }

        // Example: one certificate whose response is timely with tag 0 breaks out with found set
        // and nothing recorded, so the method returns true.
        return (revokedInfos.size() == 0)? true : false;
    }

    /** 
     * 두 개의 byte배열이 서로 같은지 검사한다. 
     *  
     * @param 입력 byte배열 
     * @param 비교대상 byte배열 
     * @return 서로 같으면 true/ 아니면 false 
     */
    protected static boolean equals(byte[] array1, byte[] array2) {
    	// Arrays of different lengths are unequal without a byte scan; a null argument throws
    	// NullPointerException, which verifyNonce turns into false.
    	if(array1.length == array2.length) {
    		for(int ii = 0; ii < array1.length; ii++) {
    			if(array1[ii] != array2[ii])
    				return false;
    		}

    		return true;
    	}

    	return false;
    }

    /** 
     * OCSP 응답의 서명을 응답에 포함된 첫 번째 인증서로 검증한다. 
     *  
     * @exception 서명 검증에 실패한 경우 예외를 뿌린다. 
     *  
     * @param basicRes OCSP 응답 
     * @return 응답에 포함된 인증서 목록 
     */
    protected SGCertificate[] verifySignature(BasicOCSPResponse basicRes) throws Exception {
        // The signature is checked over the DER of tbsResponseData; all embedded certificates are
        // decoded in order, and certs[0] is used as the signer.
        byte[] tbsData = basicRes.getTbsResponseData().getEncoded();

        ASN1Sequence certSeq = basicRes.getCerts();
        certSeq.getObjects();
        SGCertificate[] certs = new SGCertificate[certSeq.size()];

        for(int ii = 0; ii < certSeq.size(); ii++)
            certs[ii] = SGCertificateFactory.getInstance().generateCertificate(certSeq.getObjectAt(ii).getDERObject().getEncoded());

        byte[] signData = basicRes.getSignature().getBytes();
        // The algorithm name is resolved from the response's signature algorithm OID through
        // OID.getAlgName.
        SGSignVerifier signVer = new SGSignVerifier(OID.getAlgName(basicRes.getSignatureAlgorithm().getObjectId().getId()));
        signVer.init(certs[0]);
        signVer.update(tbsData);

        // A failed verification throws instead of returning, so the caller receives certificates
        // only after a valid signature.
        if(signVer.verify(signData) == false)
            throw new CertValidatorException("Signature verification was failed!");

        return certs;
    }

    /**
     * OCSP서명을 수행할 서버 인증서가 적절한 용도를 갖고 있는지 확인한다.
     * 
     * @param 인증서 
     */
    protected boolean isCorrectResponder(SGCertificate cert) throws CertValidatorException {
        // The extended key usage string must exactly equal the OCSP-signing purpose identifier;
        // failing to read the extension throws rather than returning false.
        String keyUsage = null;

        try {
            keyUsage = cert.getExtension().getExtKeyUsage();
        } catch(Exception e){
        	throw new CertValidatorException("no extKeyUsage field in the certificate", e);
        }

        return (keyUsage.equals(KeyPurposeId.id_kp_OCSPSigning.getId()));
    }

    /**
     * nextUpdate 필드 유무에 따른 분기처리
     * 
     * @param singleResponse
     * @return 시간확인 결과
     */
    protected boolean isTimeCorrect(SingleResponse singleResponse) {
        // Picks the check by field: with nextUpdate present, the response must not be expired;
        // without it, thisUpdate must fall within INTERVAL_MINUTE of now.
        boolean result = false;

        String thisUpdate = singleResponse.getThisUpdate().getTime();
        String nextUpdate = null;

        if(singleResponse.getNextUpdate() != null)
            nextUpdate = singleResponse.getNextUpdate().getTime();

        if(nextUpdate == null) {
            if(timeCheck(thisUpdate, INTERVAL_MINUTE))  result = true;
        } else {
            if(timeCheck(thisUpdate, nextUpdate))   result = true;
        }

        return result;
    }

    /**
     * nextUpdate 필드가 없을 때 사용하는 시간 확인 함수
     * 
     * @param thisUpdate
     * @param interval_minute
     * @return 시간확인 결과
     */
    protected boolean timeCheck(String thisUpdate, int interval_minute) {
        // The time zone marker is removed so that only digits remain for substring parsing.
        thisUpdate = thisUpdate.replaceAll("Z", "");
        thisUpdate = thisUpdate.replaceAll("z", "");

        Calendar cal1 = Calendar.getInstance();
		// Fourteen characters are read as year, month, day, hour, minute and second; any other
		// length is parsed without seconds, which are set to 0.
		if(thisUpdate.length() == 14) {
	        cal1.set(Integer.parseInt(thisUpdate.substring(0, 0+4)), 
	                 Integer.parseInt(thisUpdate.substring(4, 4+2))-1, 
	                 Integer.parseInt(thisUpdate.substring(6, 6+2)),                      
	                 Integer.parseInt(thisUpdate.substring(8, 8+2)), 
	                 Integer.parseInt(thisUpdate.substring(10, 10+2)), 
	                 Integer.parseInt(thisUpdate.substring(12, 12+2)));
		} else {
	        cal1.set(Integer.parseInt(thisUpdate.substring(0, 0+4)), 
	                 Integer.parseInt(thisUpdate.substring(4, 4+2))-1, 
	                 Integer.parseInt(thisUpdate.substring(6, 6+2)),                      
	                 Integer.parseInt(thisUpdate.substring(8, 8+2)), 
	                 Integer.parseInt(thisUpdate.substring(10, 10+2)), 0);
		}
		
        // Adds ADDHOUR hours to the GMT response time before it is compared with the local clock.
        cal1.add(Calendar.HOUR, ADDHOUR);

        Calendar cal2 = Calendar.getInstance();
        // Example: a shifted thisUpdate of 12:00 with now at 12:15 gives a threshold of 12:05,
        // which is after it, so the check fails; with now at 12:08 the threshold is 11:58 and the
        // check passes.
        cal2.add(Calendar.MINUTE, -interval_minute);    

        if(cal2.after(cal1))
            return false;
        
        return true;
    }

    /**
     * GeneralizedTime 문자열을 Calendar로 변환하는 유틸 
     * 
     * @param generalizedTime
     * @return 변환된 Calendar
     */
    private Calendar convertCalendar(String generalizedTime) {
        // Unlike timeCheck, this always parses seconds, so the input must have at least 14 digits
        // once the zone marker is removed.
        generalizedTime = generalizedTime.replaceAll("Z", "");
        generalizedTime = generalizedTime.replaceAll("z", "");

        int year = Integer.parseInt(generalizedTime.substring(0, 0+4));
        int month = Integer.parseInt(generalizedTime.substring(4, 4+2))-1;
        int day = Integer.parseInt(generalizedTime.substring(6, 6+2));
        int hour = Integer.parseInt(generalizedTime.substring(8, 8+2));
        int minute = Integer.parseInt(generalizedTime.substring(10, 10+2));
        int second = Integer.parseInt(generalizedTime.substring(12, 12+2));

        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day, hour, minute, second);

        return cal;
    }

    /**
     * nextUpdate 필드가 있을 때 사용하는 시간 확인 함수
     * 
     * @param thisUpdate
     * @param nextUpdate
     * @return 시간확인 결과
     */
    private boolean timeCheck(String thisUpdate, String nextUpdate) {
        // Only ordering and expiry matter here; the age of thisUpdate is not limited as it is in
        // the interval version.
        thisUpdate = thisUpdate.replaceAll("Z", "");
        thisUpdate = thisUpdate.replaceAll("z", "");
        nextUpdate = nextUpdate.replaceAll("Z", "");
        nextUpdate = nextUpdate.replaceAll("z", "");

        Calendar cal1 = convertCalendar(thisUpdate);
        Calendar cal2 = convertCalendar(nextUpdate);
        // Both values get the same ADDHOUR shift, so their relative order is unchanged and only
        // the comparison with curTime is affected.
        cal1.add(Calendar.HOUR, ADDHOUR);
        cal2.add(Calendar.HOUR, ADDHOUR);

        Calendar curTime = Calendar.getInstance();

        if(cal1.after(cal2)) {
        	// thisUpdate is invalid
        	return false;
        }

        // Example: with a shifted nextUpdate of 18:00, a current time of 18:01 fails and 17:59
        // passes.
        if(curTime.after(cal2)) {
        	// next update time is passed by
        	return false;
        }

        return true;
    }

	/**
	 * One failed status, used for the exception message; time-check failures and unknown statuses
	 * are stored here as well as revocations.
	 */
	class RevokedCertInfo {
		String serialNumber;
		String revokedReason;
		String revokedTime;

		RevokedCertInfo(String serialNumber, String revokedReason, String revokedTime) {
			this.serialNumber = serialNumber;
			this.revokedReason = revokedReason;
			this.revokedTime = revokedTime;
		}

		public String getSerialNumber() {
			return serialNumber;
		}
		public String getRevokedReason() {
			return revokedReason;
		}
		public String getRevokedTime() {
			return revokedTime;
		}

		/**
		 * A non-empty time is included in the message; entries with an empty or null time omit it.
		 */
		public String toString() {
			if(revokedTime != null && revokedTime.length() > 0)
				return "Certificate(SN=" + serialNumber + ") is revoked at " + revokedTime + ". " + revokedReason;
			else
				return "Certificate(SN=" + serialNumber + ") is revoked. " + revokedReason;
		}
	}
	
	/**
	 * 별도 쓰레드에서 연결을 수행하고 연결될 때까지 대기한다.
	 * (현재 미사용)
	 *
	 */
	public static class TimedConnection {
		/**
		 * 생성자
		 *
		 * @param conn  연결 객체
		 * @param timeout   타임아웃 값(사용하지 않음)
		 * @throws java.net.ConnectException
		 */
		public TimedConnection(java.net.HttpURLConnection conn, int timeout) throws java.net.ConnectException {
			// Runs connect on a separate thread and polls every 100 ms, returning once it has
			// connected and throwing once the thread has ended without connecting.
			boolean isConnectedSuccess = false;

			ConnectionThread thread = new ConnectionThread(conn);
			thread.start();

			while(!isConnectedSuccess) {
				if (thread.isConnected()) {
					isConnectedSuccess = true;
					break;
				} else if (!thread.isAlive() && !thread.isConnected()) {
					throw new java.net.ConnectException("Connection failed.");
				} else {
					try {
						// An interrupt is swallowed and polling continues.
						Thread.sleep(100);
					} catch (InterruptedException exception) {
					}
				}
			}
		}

		/**
		 * 연결 전용 쓰레드 클래스
		 *
		 */
		class ConnectionThread extends Thread {
			private java.net.HttpURLConnection _conn = null;
			/**
			 * volatile, so the polling thread sees the flag set by this thread.
			 */
			private volatile boolean _is_connected = false;

			public ConnectionThread(java.net.HttpURLConnection socket) {
				super();

				_conn = socket;
			}

			public void run() {
				try {
					// An IOException leaves the flag false; the poller detects the failure when
					// the thread is no longer alive.
					_conn.connect();
					_is_connected = true;
				} catch (java.io.IOException exception) {
				}
			}

			public boolean isConnected() {
				return _is_connected;
			}
		}
	}

}
