/*
 * Checks a certificate's revocation status over OCSP. validate builds a DER OCSPRequest for the
 * certificate, signed when the parameter holds a requestor key, and posts it to a responder URL
 * chosen by downloadResponse. It then parses the BasicOCSPResponse and runs the signature,
 * responder chain, responder authority, nonce and status checks in that order, stopping with
 * CertValidatorException at the first failure. init must run first, because validateParam supplies
 * the requestor certificate, key and optional URL. requestNonce, issuerNameHash and revokedInfos
 * are overwritten by each validate call, so one instance serves one validation at a time.
 */
package com.sg.welleza.api.crypto.impl;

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
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGRandom;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.crypto.ValidateParameter;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKICertificate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Validates certificates against an OCSP responder using HTTP POST.
 */
public class OCSPCertValidator2 implements CertValidatorSPI 
{
  //KICA
  public static final String KICA_SERVER_URL = "http://ocsp.zenvetia.com:9020/OCSPServer";
  /**
   * Responder URLs and issuer DNs read by downloadResponse. An issuer DN that matches one of the
   * non-test DNs exactly (String.equals, so case and spacing count) selects the URL declared
   * beside it; downloadResponse reads none of the _TEST constants.
   */
  public static final String KICA_SERVER_URL_TEST = "http://ocsp.zenvetia.com:9020/OCSPServer";
  public static final String KICA_ISSUER_DN = "cn=zenveTia CA2,ou=AccreditedCA,o=KICA,c=KR";
  public static final String KICA_ISSUER_DN_TEST = "cn=zenveTia CA,ou=licensedCA,o=KICA,c=KR";
  public static final String KICA_GATWAY_SERVER_URL = "http://ocsp.zenvetia.com:4505/OCSPServer";

  //KICA MOBILE
  public static final String KICA_SERVER_URL_Mobile = "http://ocsp3.zenvetia.com:9040/OCSPServer";
  public static final String KICA_ISSUER_DN_Mobile = "cn=zenveTia MobileCA,ou=AccreditedCA,o=KICA,c=KR";

  //NCASign
  public static final String NCASIGN_SERVER_URL = "http://ocsp.nca.or.kr:14203/OCSPServer";
  public static final String NCASIGN_SERVER_URL_TEST = "http://ocsp.nca.or.kr:14203/OCSPServer";
  public static final String NCASIGN_ISSUER_DN = "cn=NCASignCA,ou=AccreditedCA,o=NCASign,c=KR";
  public static final String NCASIGN_ISSUER_DN_TEST = "cn=OCSP TESTCA1,ou=licensedCA,o=NCASign,c=KR";

  //SignKorea
  public static final String SIGNKOREA_SERVER_URL = "http://ocsp.signkorea.com";
  public static final String SIGNKOREA_SERVER_URL_TEST = "http://203.0.113.1/cgi-bin/vacgi.cgi";
  public static final String SIGNKOREA_ISSUER_DN = "cn=SignKorea CA,ou=AccreditedCA,o=SignKorea,c=KR";
  public static final String SIGNKOREA_ISSUER_DN_TEST = "cn=SignKorea Test CA,ou=LicensedCA,o=SignKorea,c=KR";

  //yessign
  public static final String YESSIGN_SERVER_URL = "http://ocsp.yessign.org:4612";
  public static final String YESSIGN_SERVER_URL_TEST = "http://203.0.113.2:4612/";
  public static final String YESSIGN_ISSUER_DN = "cn=yessignCA,ou=AccreditedCA,o=yessign,c=kr";
  public static final String YESSIGN_ISSUER_DN_TEST = "cn=yessignCA-OCSP,ou=LicensedCA,o=yessign,c=kr";

  //CrossCert
  public static final String CROSSCERT_SERVER_URL = "http://ocsp1.crosscert.com:14203/OCSPServer";
  public static final String CROSSCERT_SERVER_URL_TEST = "http://ocsp1.crosscert.com:14203/OCSPServer";
  public static final String CROSSCERT_ISSUER_DN = "cn=CrossCert Certificate Authority,ou=AccreditedCA,o=CrossCert,c=KR";
  public static final String CROSSCERT_ISSUER_DN_TEST = "cn=OCSPServer,ou=licensedCA,o=CrossCert,c=KR";

  //Trade sign
  public static final String BELNENIA_SERVER_URL = "http://ocsp.belnenia.net:80/OCSPServer";
  public static final String BELNENIA_ISSUER_DN = "cn= BelneNiaCA,ou=AccreditedCA,o=BelneNia,c=KR";

    /**
     * Set by either init method; validate and downloadResponse dereference it, so it must be
     * non-null before validation.
     */
    private OCSPValidateParameter validateParam;

  protected String    statusInfo   = null;
  protected String    certCrlDirName   = "ZenveTia"+File.separator;
  protected boolean   isOcspserver     = false;
  protected String    Ocspserver_url		= "";

  boolean istest = false;
  String TEST_KICA_GATWAY_SERVER_URL = "http://ftca.zenvetia.com:4505";  // test OCSP server

  /**
   * Milliseconds used as both the connect and the read timeout in doGet and doPost.
   */
  private int timeout = 4000;
  private byte[] issuerNameHash = null;
  /**
   * Written by getTBSRequest on every request build and read back by isValidNonce, so the nonce
   * check only holds for the request built in the same validate call.
   */
  private byte[] requestNonce   = null;
  /**
   * Filled by verifyCertStatus with one entry per time or status failure; validate reports only
   * the first entry.
   */
  private Vector	revokedInfos = new Vector();
  protected Set SingleResponses = null;

	/**
	 * Number of random bytes in the nonce placed in each request's nonce extension.
	 */
	static final int   NONCE_LENGTH = 16;
	/**
	 * Hours added to every parsed update time before it is compared with the local clock in both
	 * timeCheck methods.
	 */
	public static final int 	 ADDHOUR = 9;
	/**
	 * Window in minutes that timeCheck(String,int) allows when a response has no nextUpdate.
	 */
	public static final int    INTERVAL_MINUTE = 10;

	public OCSPCertValidator2() {
  }
  
  public void init(OCSPValidateParameter param) throws CertValidatorException
  {
    validateParam = param;
  }

	/**
	 * A null parameter is rejected here as well, since instanceof is false for null.
	 */
	public void init(ValidateParameter param) throws CertValidatorException {
		if(!(param instanceof OCSPValidateParameter)) {
			throw new CertValidatorException("Illegal ValidateParameter because it is not OCSPValidateParameter.");
		}		
		this.validateParam = (OCSPValidateParameter)param;
	}

	/**
   * Sets the timeout value.
   * @param timeout timeout value
   */
  public void setTimeout(int timeout){
    this.timeout = timeout;
  }

  /**
   * Selects the test OCSP server.
   * @param flag : true - test ocsp, false- released ocsp
   * @param testurl test server url
   */
  public void setTestOcsp(boolean flag, String testurl){
    // When true, downloadResponse sends any certificate that has no user-defined URL and no
    // authority info access to testurl, whatever its issuer.
    this.istest = flag;
    TEST_KICA_GATWAY_SERVER_URL = testurl;
  }

  /**
   * Sets the gateway OCSP server flag and clears the gateway server URL.
   * @param flag gateway OCSP server flag
   */
  public void setKicaGatewayOcspServer(boolean flag){
    this.isOcspserver = flag;
    this.Ocspserver_url = "";
  }

  /**
   * Builds the single-certificate CertID from a SHA1 digest of the issuer's encoded X.500 name,
   * the certificate's authority key identifier as the key hash, and its serial number. The cast
   * means any SGCertificate that is not an NPKICertificate fails with ClassCastException.
   */
  Request getRequest(SGCertificate cert) throws SGCryptoException
  {
    NPKICertificate kEcert = (NPKICertificate) cert;
    SGMessageDigest sha1 = new SGMessageDigest("SHA1");

    sha1.update(cert.getX509Certificate().getIssuerX500Principal().getEncoded());
    // Stored in the field as well as used below; the local of the same name on the next lines
    // shadows it, hence the this. prefix.
    issuerNameHash = sha1.digest();


    AlgorithmIdentifier al =  new AlgorithmIdentifier("1.3.14.3.2.26");
    DEROctetString issuerNameHash = new DEROctetString(this.issuerNameHash);
    DEROctetString issuerKeyHash = new DEROctetString(kEcert.getExtension().getAuthorityKeyIdentifier());

    DERInteger serialNumber = new DERInteger(new java.math.BigInteger(cert.getSerialNumber()));
    CertID certid = new CertID(al,issuerNameHash,issuerKeyHash,serialNumber);
    return new Request(certid,null);
  }

  /**
   * Wraps one Request per target certificate, an optional requestor name and a fresh nonce
   * extension. A null cert leaves the requestor name empty, but getOCSPRequest still needs cert
   * whenever it signs.
   */
  TBSRequest getTBSRequest(SGCertificate[] keEcerts, SGCertificate cert) throws SGCryptoException {
   GeneralName reqName = null;
   if(cert!=null)
     reqName = new GeneralName(new X509Name(true,cert.getSubjectDN()));

   ASN1EncodableVector request_asn1Encodables = new ASN1EncodableVector();

   for(int i = 0; i < keEcerts.length; i++) {
     request_asn1Encodables.add(getRequest(keEcerts[i]));
   }
   
   DERSequence requestList = new DERSequence(request_asn1Encodables);

   Vector extOIDs = new Vector();
   Vector extValues = new Vector();

   extOIDs.addElement(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
   // A new nonce is drawn on every call and kept in the field, so isValidNonce compares against
   // the latest request only.
   requestNonce = SGRandom.generateRandom(NONCE_LENGTH);
   DEROctetString derOctetString = new DEROctetString(requestNonce);

   // The nonce is wrapped twice: the extension value is an octet string whose content is the DER
   // of an inner octet string. isValidNonce peels exactly one layer back off.
   extValues.addElement(new X509Extension(false,new DEROctetString(derOctetString)));

   X509Extensions reqExtension = new X509Extensions(extOIDs, extValues);
   TBSRequest tbsReq = new TBSRequest(reqName,requestList,reqExtension);

   return tbsReq;
   }

  /**
   * Signs the DER of the TBSRequest when pvtKey is given and attaches cert as the single
   * certificate in the signature. Without a key the request carries no signature, and cert may
   * then be null.
   */
  OCSPRequest getOCSPRequest(SGCertificate[] keEcerts, SGCertificate cert, SGPrivateKey pvtKey) throws SGCryptoException, IOException {
    TBSRequest tbsRequest = getTBSRequest(keEcerts, cert);
    OCSPRequest request = null;
    if(pvtKey != null) {
      AlgorithmIdentifier aid = null;
      SGSigner signer = null;

      // The algorithm follows the first target certificate's signature algorithm name. Only the
      // exact text SHA2withRSA (ignoring case) takes the first branch; every other name gets the
      // default signer and the second identifier.
      if(keEcerts[0].getSigAlgName().equalsIgnoreCase("SHA2withRSA")) {
    		  aid = new AlgorithmIdentifier("1.2.840.113549.1.1.11");
    		  signer = new SGSigner("SHA2withRSA");
    	  }
        else {
    		  aid = new AlgorithmIdentifier("1.2.840.113549.1.1.5");
    		  signer = new SGSigner();
    	  }

      signer.init(pvtKey,cert);
      signer.update(tbsRequest.getEncoded());

      DERBitString sign = new DERBitString(signer.sign());
      ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector();
      asn1EncodableVector.add(ASN1Object.fromByteArray(cert.getEncoded()));

      DERSequence certs = new DERSequence(asn1EncodableVector);
      Signature signature = new Signature(aid,sign,certs);
      request = new OCSPRequest(tbsRequest, signature);
    }
    else {
      request = new OCSPRequest(tbsRequest, null);
    }

    return request;
  }

  /**
   * A null list returns without any check; otherwise only the first element is validated, and an
   * empty list throws from get(0).
   */
  public void validate(List signerCerts) throws CertValidatorException {
  	if(signerCerts == null) return;
  	validate((SGCertificate)signerCerts.get(0));
  }
  
	public void validate(SGCertificate cert) throws CertValidatorException {
    //=========================Send Request ===================================//
    OCSPRequest request = null;
    try {
      // Exceptions here, including a NullPointerException when init was never called, are wrapped
      // into CertValidatorException.
      request = getOCSPRequest(new SGCertificate[]{cert}, validateParam.getOcspCertificate(), validateParam.getOscpPrivateKey());
    }
    catch(Exception e) {
      throw new CertValidatorException(e);
    } 
    
    byte[] reqData = null;
    try {
      reqData = request.getEncoded();
    }
    catch(IOException e) {
      throw new CertValidatorException(e);
    } 
    
    byte[] respData = null;
    try {
      respData = downloadResponse(cert, reqData);
    }
    catch(CertValidatorException ve) {
      throw ve;
    }
    catch(Exception e) {
      throw new CertValidatorException(e);
    } 

    //=========================Receive Response ===================================//
    BasicOCSPResponse basicResp = null;
    try {
      try {
        SGFile.writeBytes(respData, "test/ocsp_resp.der");
      } catch (Exception e) {
        e.printStackTrace();
      }
      System.out.println("respData.length="+respData.length);
      // A response whose status is not successful has no responseBytes, so the calls below throw
      // NullPointerException. That exception, and the type exception thrown in the else branch,
      // are both caught below and rewrapped as "Invalid OCSP Response Data."
      OCSPResponse resp = OCSPResponse.getInstance(ASN1Object.fromByteArray(respData));

      if(resp.getResponseBytes().getResponseType().equals(OCSPObjectIdentifiers.id_pkix_ocsp_basic)) {
        basicResp = BasicOCSPResponse.getInstance(ASN1Object.fromByteArray(resp.getResponseBytes().getResponse().getOctets()));
      }
      else {
        throw new CertValidatorException("Invalid OCSP Response, ResponseType: " + resp.getResponseBytes().getResponseType().getId());
      }
    }
    catch(Exception e) {
      throw new CertValidatorException("Invalid OCSP Response Data.", e);
    } 

    //=========================Validate Response ===================================//
    try 
    {
      // Order matters. verifySignature supplies the certificate array that the chain and responder
      // checks use, and isCorrectResponder reads respCerts[1] on its second path, so an array with
      // one certificate fails there through the generic catch.
      SGCertificate[] resp_certs = verifySignature(basicResp);
      if(resp_certs == null)
        throw new CertValidatorException("A digital signature of response message is wrong.");

      if(!(new CertChainValidator()).validator(resp_certs))
        throw new CertValidatorException("Failed in certificate verification of OCSP server.");

      if(!isCorrectResponder(cert, resp_certs))
        throw new CertValidatorException("generated message from respondents without authority.");

      if(!isValidNonce(basicResp))
        throw new CertValidatorException("Random number of request and response does not agreement.");

      // verifyCertStatus returns false only when it has added to revokedInfos, so get(0) always
      // has an entry here.
      if(!verifyCertStatus(request, basicResp))
        throw new CertValidatorException(((RevokedCertInfo)revokedInfos.get(0)).toString());
    }
    catch(CertValidatorException ve) {
      throw ve;
    }
    catch(Exception e) {
      throw new CertValidatorException(e);
    }
  }
  
  

  /**
   * Resolves the OCSP server URL and posts the request to it.
   * The URL is taken from the validate parameter, then from the authority
   * info access extension of the certificate, then from the known issuer DNs.
	 * @param signerCert certificate to check
	 * @param reqData DER encoded OCSP request
	 * @return DER encoded OCSP response
	 * @throws IOException
	 * @throws CertValidatorException
	 */
	protected byte[] downloadResponse(SGCertificate signerCert, byte[] reqData) throws IOException, CertValidatorException {
		// Every branch below either reassigns connectURL or throws, so this starting value is
		// replaced before the request is sent.
		String connectURL = (Ocspserver_url.equals("")) ? KICA_GATWAY_SERVER_URL : Ocspserver_url;
		String usrDefinedURL = validateParam.getURL();
		
		if(usrDefinedURL != null) {
			connectURL = usrDefinedURL;
		}
		else {
			// Used only when no URL came from the parameter; a null result falls through to the
			// test URL or the issuer DN table.
			connectURL = signerCert.getExtension().getAuthorityInfoAccess();

			if(connectURL == null) {
				String signerCA = signerCert.getIssuerDN();
				if (this.istest)
					connectURL = TEST_KICA_GATWAY_SERVER_URL;
				else{
					if(signerCA.equals(KICA_ISSUER_DN)) {
						connectURL = KICA_SERVER_URL;
					} else if(signerCA.equals(KICA_ISSUER_DN_Mobile)) {
						connectURL = KICA_SERVER_URL_Mobile;
					} else if(signerCA.equals(SIGNKOREA_ISSUER_DN)) {
						connectURL = SIGNKOREA_SERVER_URL;
					} else if(signerCA.equals(YESSIGN_ISSUER_DN)) {
						connectURL = YESSIGN_SERVER_URL;
					} else if(signerCA.equals(NCASIGN_ISSUER_DN)) {
						connectURL = NCASIGN_SERVER_URL;
					} else if(signerCA.equals(CROSSCERT_ISSUER_DN)) {
						connectURL = CROSSCERT_SERVER_URL;
					} else if(signerCA.equals(BELNENIA_ISSUER_DN)) {
						connectURL = BELNENIA_SERVER_URL;
					}
					else
						throw new CertValidatorException("OCSP Server info not found");
				}
			}
		}
		
		if(connectURL.indexOf("http://") == -1) {
			connectURL = "http://" + connectURL;
		}

		System.out.println("connnect: " + connectURL);
    try {
      SGFile.writeBytes(reqData, "test/ocsp_req.der");
    } catch (Exception e) {
      e.printStackTrace();
    }

    //always HTTP POST
		return doPost(connectURL, reqData);
	}

	/**
	* Sends the OCSP request with HTTP GET.
	* @param serverURL server url (HTTP only)
	* @param data DER encoded request
	* @return DER encoded response
	* @throws CertValidatorException
	*/
	byte[] doGet(String serverURL, byte[] data) throws CertValidatorException {
		HttpURLConnection http = null;
		byte[] response = null;
		try {
			// The request is Base64-encoded and then URL-encoded so that it can travel as the
			// query string after "?".
			String request = URLEncoder.encode(SGBase64.encode(data));
			URL url = new URL(serverURL + "?" + request);
			
			http = (HttpURLConnection) url.openConnection();
			http.setConnectTimeout(timeout);
			http.setReadTimeout(timeout);
			http.setRequestMethod("GET");
			http.setDoInput(true);

			// Reads the body one byte at a time until end of stream. Any status other than 200
			// throws, and the catch below rewraps that exception too.
			if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream statusIn = http.getInputStream();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				int i = 0;
				while ((i = statusIn.read()) != -1) {
					bout.write(i);
				}
				response = bout.toByteArray();
			} else {
				throw new CertValidatorException("POST Error : " + http.getResponseMessage());
			}
		}
		catch(ConnectException ce) {
			throw new CertValidatorException(serverURL+" connection timeout.", ce);
		} catch (Exception ex) {
			throw new CertValidatorException("While got Response, an error occurred.", ex);
		} finally {
			if (http != null) {
				try {
					http.disconnect();
				} catch (Exception ignore) {
				}
			}
		}
		return response;
	}
      
  /**
   * Sends the OCSP request with HTTP POST.
   * @param serverURL server url (HTTP only)
   * @param data DER encoded request
   * @return DER encoded response
   * @throws CertValidatorException
   */
  byte[] doPost(String serverURL, byte[] data) throws CertValidatorException {
    // Posts the raw DER with content type application/ocsp-request and returns the whole body on
    // HTTP 200. A CertValidatorException thrown for another status code is caught by the generic
    // catch and wrapped again.
    HttpURLConnection http = null;
    byte[] response = null;
    try {
      URL url = new URL(serverURL);
      http = (HttpURLConnection)url.openConnection();
      http.setConnectTimeout(timeout);
      http.setReadTimeout(timeout);
      
      http.setDoOutput(true);
      http.setDoInput(true);
			http.setRequestMethod("POST");
			http.setRequestProperty("content-type", "application/ocsp-request");
      
      OutputStream out = http.getOutputStream();
      out.write(data);
      out.flush();
      
      if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {
        InputStream statusIn = http.getInputStream();
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        int i = 0;
        while ((i = statusIn.read()) != -1) {
          bout.write(i);
        }
        response = bout.toByteArray();
      } else {
        throw new CertValidatorException("POST Error : " + http.getResponseMessage());
      }
    }
    catch(java.net.ConnectException ce) {
      // Only a ConnectException gets the timeout message; a read timeout is a different exception
      // type and takes the generic message.
      throw new CertValidatorException(serverURL+" connection timeout.", ce);
    } catch (Exception ex) {
      throw new CertValidatorException("While got OCSP Response, an error occurred.", ex);
	} finally {
        if (http != null) {
        	try {
        		http.disconnect();
        	} catch (Exception ignore) {
        		;
        	}
        }            
    }
    return response;
  }

	/**
	 * Three outcomes are possible. No nonce on either side counts as valid, and a request nonce
	 * with none in the response counts as invalid. When the response has one, its octets must
	 * equal the request nonce byte for byte; any parse error, or a null request nonce reaching
	 * equals, yields false.
	 */
	protected boolean isValidNonce(BasicOCSPResponse basicResp) {
		try {
			boolean isValid = true;

			// A response without an extensions block throws here and ends in the catch, so it
			// counts as invalid even if no nonce was sent.
			X509Extension nonceExt =  basicResp.getTbsResponseData().getResponseExtensions().getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);

			if(nonceExt == null) {
				if(requestNonce != null) {
					isValid = false;
				}
			}
			else {
				DEROctetString respNonce = (DEROctetString) DEROctetString.getInstance(ASN1Object.fromByteArray(nonceExt.getValue().getOctets()));
				if(!equals(requestNonce, respNonce.getOctets())) {
					isValid = false;
				}
			}

			return isValid;
		}
		catch(Exception e) {
			return false;
		}
	}

  /**
   * For each CertID in the request it scans every SingleResponse whose CertID is equal. A good
   * status stops the scan for that request. A failed time check, a revoked status or an unknown
   * status each add a RevokedCertInfo and let the scan go on. A request with no matching response
   * throws. The result is true only when nothing was recorded.
   */
  protected boolean verifyCertStatus(OCSPRequest request, BasicOCSPResponse basicResp) throws CertValidatorException {
    revokedInfos.clear();
    // requests in the OCSP request
    Enumeration reqList = request.getTbsRequest().getRequestList().getObjects();

    while(reqList.hasMoreElements()) {
    	CertID requestCertID = ((Request)reqList.nextElement()).getReqCert();
    	boolean found = false;

    	// responses in the OCSP response
    	Enumeration respList = basicResp.getTbsResponseData().getResponses().getObjects();
    	while(respList.hasMoreElements()) {
    		SingleResponse singleResp = SingleResponse.getInstance(respList.nextElement());
    		// CertID equality compares the encoded structures, so the hash algorithm, both hashes
    		// and the serial must all match those in the request.
    		if(singleResp.getCertID().equals(requestCertID)) {			    			
    			found = true;
    			// check the update times of the matching response
    			if(!this.isTimeCorrect(singleResp)) {
            revokedInfos.add(new RevokedCertInfo(""+requestCertID.getSerialNumber().getValue(), " Response Time Check Failure", singleResp.getThisUpdate().getTime()));
            // Skips the status of this response, so a stale response counts as a failure even if
            // it says good.
            continue;
          }

	  			// status: 0 good, 1 revoked, 2 unknown
    			if(singleResp.getCertStatus().getTagNo() == 0) {
    				break;
    			}
    			else if(singleResp.getCertStatus().getTagNo() == 1) {
    				RevokedInfo revokeInfo = RevokedInfo.getInstance(singleResp.getCertStatus().getStatus());
            revokedInfos.add(new RevokedCertInfo(""+requestCertID.getSerialNumber().getValue(), revokeInfo.getRevocationReason().toString(), revokeInfo.getRevocationTime().getTime()));

    			}
    			else if(singleResp.getCertStatus().getTagNo() == 2) {
            // The empty time makes RevokedCertInfo.toString use the form without "at".
            revokedInfos.add(new RevokedCertInfo(""+requestCertID.getSerialNumber().getValue(), "UNKNOWN Reason", ""));
    			}
    			else {
    				throw new CertValidatorException("Illegal CertStatus Code in the OCSP Response. Code="+singleResp.getCertStatus().getTagNo());
    			}
    		}
    	}
    	if(!found)
    	  throw new CertValidatorException("No response for the requested certificate in the OCSP Response.");
    }

    return (revokedInfos.size() == 0);
  }

  /**
   * Compares the two arrays by length and then byte by byte. Arrays of different length are
   * unequal, two empty arrays are equal, and a null argument throws NullPointerException.
   */
  protected static boolean equals(byte[] b1, byte[] b2) {
    boolean isEqual = false;

    if(b1.length == b2.length) {
      for(int i = 0; i < b1.length; i++) {
        if(b1[i] != b2[i])
          return false;
      }
      isEqual = true;
    }

    return isEqual;
  }

  /**
   * Decodes every certificate in the response and verifies the signature over the DER of
   * tbsResponseData with the first certificate's key, using the algorithm named by the response's
   * OID. It returns the whole array on success and null on failure. A response with no
   * certificates throws, either when getCerts gives null or when certs[0] is read.
   */
  protected SGCertificate[] verifySignature(BasicOCSPResponse basicResp) throws Exception {
    byte[] signature = basicResp.getSignature().getBytes();
    byte[] toBeVerified = basicResp.getTbsResponseData().getEncoded();

    ASN1Sequence iso_certs = basicResp.getCerts();

    iso_certs.getObjects();
    SGCertificate[] certs = new SGCertificate[iso_certs.size()];
    for(int i = 0; i < iso_certs.size(); i++) {
      certs[i] = SGCertificateFactory.getInstance().generateCertificate(iso_certs.getObjectAt(i).getDERObject().getEncoded());
    }

    // verify the response signature with the first certificate, by the response's signature algorithm
    SGSignVerifier sv = new SGSignVerifier(OID.getAlgName(basicResp.getSignatureAlgorithm().getObjectId().getId()));
    sv.init(certs[0]);
    sv.update(toBeVerified);

    return sv.verify(signature) ? certs : null;
  }

  /**
   * The responder (respCerts[0]) must be the issuer of cert, or be issued by that issuer
   * (respCerts[1], its signer in the checked chain) for OCSP signing.
   */
  protected boolean isCorrectResponder(SGCertificate cert, SGCertificate[] respCerts) throws CertValidatorException {
    boolean isOCSPServer  = false;
    String keyUsage = null;

    // A certificate whose signature verifies with respCerts[0]'s public key was issued by the
    // responder, so the CA is answering for its own certificate.
    if(isIssuedBy(cert, respCerts[0]))
      return true;

    try {
      keyUsage = respCerts[0].getExtension().getExtKeyUsage();
    } catch (Exception ex) {
      throw new CertValidatorException("no extKeyUsage field in the certificate", ex);
  }

    try {
			SGFile.writeBytes(cert.getEncoded(), "test/ocsp_cert.der");
		} catch (Exception e) {
			e.printStackTrace();
		}
    
    // getExtKeyUsage must return exactly the OCSP-signing purpose OID text; a list holding several
    // purposes will not match. cert must then verify against respCerts[1]'s key, and a one-element
    // array throws ArrayIndexOutOfBoundsException here.
    isOCSPServer = KeyPurposeId.id_kp_OCSPSigning.getId().equals(keyUsage) && isIssuedBy(cert, respCerts[1]);

    return isOCSPServer;
  }

  /**
   * True when cert's signature verifies under issuer's public key; any failure, including a wrong
   * key type, counts as not issued.
   */
  private static boolean isIssuedBy(SGCertificate cert, SGCertificate issuer) {
    try {
      cert.getX509Certificate().verify(issuer.getX509Certificate().getPublicKey());
      return true;
    } catch (Exception e) {
      return false;
    }
  }

	/**
	 * producedAt holds thisUpdate. Without nextUpdate the response must fall within the
	 * INTERVAL_MINUTE window; otherwise the two-time check decides.
	 */
	protected boolean isTimeCorrect(SingleResponse singleResp) {
    boolean    isCorrect = false;
    String     producedAt = singleResp.getThisUpdate().getTime();
    String     nextUpdate = (singleResp.getNextUpdate()==null) ? null : singleResp.getNextUpdate().getTime();

		if(nextUpdate == null) {
			if(timeCheck(producedAt, INTERVAL_MINUTE)) {
        isCorrect = true;
			}
			else {
        isCorrect = false;
			}
		}
		else {
      if(timeCheck(producedAt, nextUpdate)) {
        isCorrect = true;
      }
      else {
        isCorrect = false;
      }
		}
    return isCorrect;
  }

  /**
   * Compares thisUpdate shifted by ADDHOUR hours against now minus interval minutes. With interval
   * 10, a shifted time 5 minutes in the past passes (now-10 is earlier), 20 minutes in the past
   * fails, and any future time passes.
   */
  protected boolean timeCheck(String producedAt, int interval) {
    producedAt = producedAt.replaceAll("Z","").replaceAll("z","");

    Calendar cal = Calendar.getInstance();
    Calendar now = Calendar.getInstance();

		// After the Z is stripped, only 14 characters (seconds included) give seconds. Any other
		// length, such as 18 characters with fractional seconds, is read from its first 12
		// characters with seconds set to 0.
		if(producedAt.length() == 14)
    cal.set(Integer.parseInt(producedAt.substring(0, 4)),
            Integer.parseInt(producedAt.substring(4, 6))-1,
            Integer.parseInt(producedAt.substring(6, 8)),
            Integer.parseInt(producedAt.substring(8, 10)),
            Integer.parseInt(producedAt.substring(10, 12)),
					Integer.parseInt(producedAt.substring(12, 14)));
		else
	    cal.set(Integer.parseInt(producedAt.substring(0, 4)),
  	          Integer.parseInt(producedAt.substring(4, 6))-1,
    	        Integer.parseInt(producedAt.substring(6, 8)),
      	      Integer.parseInt(producedAt.substring(8, 10)),
        	    Integer.parseInt(producedAt.substring(10, 12)),0);


		// The fields were set in the default time zone, so this fixed shift is all that relates
		// the UTC text to the local clock.
		cal.add(Calendar.HOUR, ADDHOUR);
    now.add(Calendar.MINUTE, -interval);
    boolean result=false;
    if(!now.after(cal)) result=true;

    return result;
  }

  /**
   * Returns false when the shifted thisUpdate is later than the shifted nextUpdate or when now is
   * past nextUpdate; otherwise true. thisUpdate is never compared with now.
   */
  protected boolean timeCheck(String thisUpdate, String nextUpdate) {
    thisUpdate = thisUpdate.replaceAll("Z","").replaceAll("z","");
    nextUpdate = nextUpdate.replaceAll("Z","").replaceAll("z","");

    Calendar calThis = Calendar.getInstance();
    Calendar calNext = Calendar.getInstance();

		if(thisUpdate.length() == 14)
    calThis.set(Integer.parseInt(thisUpdate.substring(0, 4)),
                Integer.parseInt(thisUpdate.substring(4, 6))-1,
                Integer.parseInt(thisUpdate.substring(6, 8)),
								Integer.parseInt(thisUpdate.substring(8, 10)),
		            Integer.parseInt(thisUpdate.substring(10, 12)),
								Integer.parseInt(thisUpdate.substring(12, 14)));
		else
	    calThis.set(Integer.parseInt(thisUpdate.substring(0, 4)),
			            Integer.parseInt(thisUpdate.substring(4, 6))-1,
  		              Integer.parseInt(thisUpdate.substring(6, 8)),
	 	                Integer.parseInt(thisUpdate.substring(8, 10)),
	       	          Integer.parseInt(thisUpdate.substring(10, 12)),0);

		if(nextUpdate.length() == 14)
    calNext.set(Integer.parseInt(nextUpdate.substring(0, 4)),
                Integer.parseInt(nextUpdate.substring(4, 6))-1,
                Integer.parseInt(nextUpdate.substring(6, 8)),
								Integer.parseInt(nextUpdate.substring(8, 10)),
		            Integer.parseInt(nextUpdate.substring(10, 12)),
								Integer.parseInt(nextUpdate.substring(12, 14)));
		else
	    calNext.set(Integer.parseInt(nextUpdate.substring(0, 4)),
			            Integer.parseInt(nextUpdate.substring(4, 6))-1,
											Integer.parseInt(nextUpdate.substring(6, 8)),
											Integer.parseInt(nextUpdate.substring(8, 10)),
											Integer.parseInt(nextUpdate.substring(10, 12)),0);

		calThis.add(Calendar.HOUR, ADDHOUR);
		calNext.add(Calendar.HOUR, ADDHOUR);
    Calendar now = Calendar.getInstance();
    boolean result=true;

    if(calThis.after(calNext))
      result = false;
    else if(!(now.after(calNext)))
      result = true;
    else
      result=false;
    return result;
  }

  /**
   * Holds one failure recorded by verifyCertStatus; validate uses toString as the exception
   * message.
   */
  class RevokedCertInfo {
  	RevokedCertInfo(String serialNumber, String revokedReason, String revokedTime) {
  		this.serialNumber = serialNumber;
  		this.revokedReason = revokedReason;
  		this.revokedTime = revokedTime;
  	}

  	String serialNumber;
    String revokedReason;
    String revokedTime;

    public String getSerialNumber() { return serialNumber; }
    public String getRevokedReason() { return revokedReason; }
    public String getRevokedTime() { return revokedTime; }

		public String toString() {
  		// Unknown and time-check failures take this form only when the time is empty; time-check
  		// entries carry thisUpdate and so use the "at" form.
  		if(revokedTime == null || revokedTime.length() <= 0) {
        return "Certificate(SN="+serialNumber+") is revoked. "+revokedReason;
  		}
    	return "Certificate(SN="+serialNumber+") is revoked at "+revokedTime+". "+revokedReason;
    }
  }
  
  /**
   * Connects in a separate thread and waits for the connection up to a given time.
   */
	public static class TimedConnection{
			
		/**
		 * Polls the connection every 0.1 second.
		 * @param  conn connection to open
		 * @param  timeout maximum wait time in milliseconds
		 * @throws ConnectException if the wait time is exceeded
		 */
		public TimedConnection( HttpURLConnection conn, int timeout) throws ConnectException{
			// Starts the connect on a background thread and polls its flag every 100 ms, adding
			// 100 to the counter on each pass. The timeout is exceeded only when the counter goes
			// past it: with 4000, the throw comes on the 41st pass, at 4100. The connecting thread
			// is not stopped when this throws.
			ConnectionThread connThread;
			boolean connected;
			int connectionTime;
			
			connected = false;
			connectionTime = 0;
			connThread = new ConnectionThread(conn);
			connThread.start();
			do{
				if (connected){
					break;
				}
				if (connThread.isConnected()){
					connected = true;
				}
				else {
					try {
						// An interrupt is swallowed, and the pass still counts as 100 ms toward
						// the timeout.
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
				connectionTime += 100;
				if (connectionTime > timeout){
					throw new ConnectException("Connection timed out");
				}
			} while (true);
		}
		
		/**
		 * Thread that opens the connection.
		 */
		class ConnectionThread extends Thread{
			private HttpURLConnection _conn = null;
			/**
			 * Volatile so that the polling thread sees the write made by run.
			 */
			private volatile boolean _is_connected = false;
			
			public ConnectionThread(HttpURLConnection conn){
				_conn = conn;
			}
			
			public void run(){
				try {
					// If connect throws, the flag stays false and the caller can only end by
					// timing out.
					_conn.connect();
					_is_connected = true;
				} catch (IOException e) {
				}
			}
			
			public boolean isConnected(){
				return _is_connected;
			}
		}
	}
}
