package belnenia.pki.pkix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Date;

import belnenia.crypto.cert.OCSPException;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.crypto.provider.rsa.RSAPublicKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AccessDescription;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.ENUMERATED;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.GeneralizedTime;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.util.FileUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pki.x509.exts.AuthorityInfoAccess;
import belnenia.pki.x509.exts.ExtendedKeyUsage;
import belnenia.pki.x509.exts.ReasonCode;

public class OCSP {

    public final static int STATUS_GOOD		= 0;
    public final static int STATUS_REVOKED  = 1;
    public final static int STATUS_UNKNOWN	= 2;
    /**
     * OCSPResponse에 표시된 OCSP 응답의 상태
     * <li>OCSPResponseStatus ::= ENUMERATED {
     * <li>successful	(0),
     * <li>malformedRequest		(1),
     * <li>internalError		(2),
     * <li>tryLater			(3),
     * <li>sigRequired			(5),  -- Must sign the request
     * <li>unauthorized		(6) }  -- Request unauthorized
     */
    private int ocspResponseCode	= -1;	// OCSPResponse에 표시된 OCSP 응답의 상태
    private int certStatus	= STATUS_UNKNOWN;	// SingleResponse의 CertStatus 태그 값
    private int httpStatusCode = -1;		// OCSP 서버와의 HTTP POST 통신에서의 상태
    private String ocspUrl;					// OCSP 서버의 URL
    private String revokedDate;				// OCSP 응답이 Revoked일 경우 폐지된 날짜
    private ReasonCode revokedReason;		// OCSP 응답이 Revoked일 경우 폐지사유
    private X509Certificate signCert;		// OCSP 요청시 서명할 인증서
    private PrivateKey signPriKey;			// 서명할 개인키
    private ASN1Info ocspReq;
    private X509Certificate cert;
    private X509Certificate caCert;			// 대상 인증서를 발급한 기관의 인증서
    private SEQUENCE reqCertID;				// 요청에 넣은 대상 인증서의 CertID
    private SEQUENCE reqNonce;				// 요청에 넣은 Nonce 확장

    static final int SUCCESSFUL		= 0;
    static final int MALFORMEDREQUEST	= 1;
    static final int INTERNALERROR	= 2;
    static final int TRYLATER			= 3;
    static final int SIGREQUIRED		= 5;
    static final int UNAUTHRIZED		= 6;

	/**
	 * OCSP 생성자로 파라미터로 전달된 스트림으로부터 X509 Certificate를 생성한다.
	 * OCSP 서버에 접속하기 위해 URL 주소를 AIA 확장에 표시된 주소로 가져온다.
	 * @param stream X509 Certificate 정보가 있는 스트림
	 */
    public OCSP(InputStream stream)
    	throws IOException, CertificateException, X509ExtensionInitException, OCSPException {
    	initOCSP();
    	cert = new X509Certificate(stream);
        getAIA();
    }

	/**
	 * OCSP 생성자로 파라미터로 전달된 DER 배열로부터 X509 Certificate를 생성한다.
	 * OCSP 서버에 접속하기 위해 URL 주소를 AIA 확장에 표시된 주소로 가져온다.
	 * @param certBytes DER 인코딩된 X509 Certificate 정보
	 */
    public OCSP(byte[] certBytes)
    	throws CertificateException, X509ExtensionInitException, OCSPException {
    	initOCSP();
    	cert = new X509Certificate(certBytes);
        getAIA();
    }

    /**
     * OCSP 서버가 인증서 상태 확인 요청에 대해 응답한 상태값을 가져온다.
     * @return OCSP 서버 응답상태. SUCCESSFUL, MALFORMEDREQUEST, INTERNALERROR, TRYLATER, SIGREQUIRED, UNAUTHRIZED 값중 하나
     */
    public int getResponseStatus(){
        return ocspResponseCode;
    }

    /**
     * OCSP 서버가 응답한 인증서 상태값을 가져온다.
     * @return 인증서 상태 유효성 여부. STATUS_GOOD, STATUS_REVOKED, STATUS_UNKNOWN 값중 하나
     */
    public int getCertStatus(){
    	return certStatus;
    }

    /**
     * 대상 인증서의 인증기관 정보 액세스(AIA) 확장의 OCSP 위치를 가져와 OCSP 서버의 URL로 설정한다.
     * @throws X509ExtensionInitException
     * @throws OCSPException
     */
    private void getAIA() throws X509ExtensionInitException, OCSPException {
    	/** 인증서의 AIA 필드 */
         AuthorityInfoAccess aia = (AuthorityInfoAccess)cert.getExtension(AuthorityInfoAccess.oid);
         if (aia == null)
        	 throw new OCSPException("인증서에 AIA 필드가 없습니다");

         /** AIA 필드의 접근 정보들 */
         AccessDescription[] ad = aia.getDescriptions();
         if (ad == null || ad.length == 0)
             throw new OCSPException("AIA 필드에 접근 정보가 없습니다");

         int i=0;
         for(; i<ad.length; i++)
         {
             if (ad[i].getAccessMethod().getName().equals("OCSP"))
                 break;
         }
         if (i == ad.length)
             throw new OCSPException("AIA 에 OCSP URI 가 없습니다");

         GeneralName gn = ad[i].getAccessLocation();
         ocspUrl = new String(gn.getName().toString());
    }

    /**
     * OCSP 객체를 초기화한다.
     */
    private void initOCSP(){
    	signCert = null;
    	signPriKey = null;
    	revokedReason = new ReasonCode();
    }

	/**
	 * OCSP의 요청에 포함될 인증서 정보를 설정한다.
	 *
	 * @param certPath 인증서 경로
	 * @param keyPath 개인키 경로
	 * @param password 개인키 비밀번호
	 *
	 * @throws FileNotFoundException, IOException
	 * @throws InvalidKeyException : 개인키의 인코딩이 올바르지 않음
	 * @throws NoSuchAlgorithmException : 개인키가 사용하는 알고리즘이 없음
	 * @throws GeneralSecurityException : 개인키 복호화 실패
	 * @throws NoSuchProviderException : JeTS라는 프로바이더가 없음
	 */
    public void setSignCert(String certPath, String keyPath, String password)
    throws IOException, InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
        signCert = new X509Certificate(FileUtil.getBytesFromFile(certPath));
        signPriKey =  ((RSAPrivateKey) new EncPrivateKeyInfo(FileUtil.getBytesFromFile(keyPath)).decrypt(password.toCharArray()));
    }
	/**
	 * OCSP의 요청에 포함될 인증서 정보를 설정한다.
	 *
	 * @param cert 인증서 바이트
	 * @param priKey 개인키 바이트
	 * @param password 개인키의 비밀번호
	 *
	 * @throws InvalidKeyException : 개인키의 인코딩이 올바르지 않음
	 * @throws NoSuchAlgorithmException : 개인키가 사용하는 알고리즘이 없음
	 * @throws GeneralSecurityException : 개인키 복호화 실패
	 * @throws NoSuchProviderException : JeTS라는 프로바이더가 없음
	 */
	public void setSignCert(byte[] cert, byte[] priKey, String password)
	throws InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		signCert = new X509Certificate(cert);
		signPriKey = (RSAPrivateKey)new EncPrivateKeyInfo(priKey).decrypt(password.toCharArray());
	}

    /**
     * OCSP 서버에 접속할 URL을 가져온다.
     * @return OCSP 서버의 URL 주소
     */
    public String getOCSPURL() {
    	return ocspUrl;
    }

    /**
     *  OCSP 응답이 revoke 일 경우 인증서 폐지 날짜를 가져온다.
     * @return 인증서 폐지 날짜. GeneralizedTime 형식
     */
    public String getRevokedDate() {
    	return revokedDate;
    }

    /**
     *  OCSP 응답이 revoke 일 경우 인증서 폐지 사유 정보를 가져온다.
     * @return 인증서 폐지 사유 정보
     */
    public ReasonCode getRevokedReason() {
    	return revokedReason;
    }

    /**
     * 응답 서명 인증서가 발급기관 인증서이거나 발급기관이 발급한 OCSP 서명용 인증서인지 확인한다.
     */
    private boolean isAuthorizedResponder(X509Certificate responder) {
        if (responder.equals(caCert))
            return true;
        try {
            responder.verify(caCert.getPublicKey());
            java.util.List eku = responder.getExtendedKeyUsage();
            return eku != null && eku.contains(ExtendedKeyUsage.ocspSigning);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /**
     * OCSP 응답을 해석한다.
     * @param res 응답 바이트
     * @return OCSP 상태
     *
     * @throws ASN1Exception
     * @throws OCSPException : 응답에 필요한 정보가 없거나 응답 서명 검증에 실패함
     * @throws IOException
     * @throws NullPointerException
     * @throws CertificateException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException : JeTS라는 프로바이더가 없음
     * @throws SignatureException
     */
	private int parseRes(byte[] res)
    throws ASN1Exception, OCSPException, IOException, NullPointerException, CertificateException,
    InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException
    {
        ASN1Info aStr = new ASN1Info(res);			// 전체 OCSPResponse 구조의 ASN1 구조 클래스
        int certNum = aStr.countComponents();

        ENUMERATED oCode = (ENUMERATED)aStr.getComponentAt(0);
        ocspResponseCode = ((Integer)oCode.getValue()).intValue();

        // 서버에서 응답이 왔으면 체크한다.
        // 서버의 응답 데이터에 유효한 정보는 status 이 successful 일 때만 존재한다.
        // 0: successful, 1: MalformedRequest, 2: InternalError, 3: try Later,
        // 5: sigRequired, 6: Unauthorized
        if (certNum > 1) { 		// 나머지 정보가 있음

        	/**	ResponseBytes (RFC 2560)
        	 * 		ResponseBytes ::=       SEQUENCE {
        	 *      	responseType    OBJECT IDENTIFIER,
        	 *      	response        OCTET STRING }
        	 * ResponseBytes 구조의 2번째 요소 response 값에 실제 요청한 인증서에 대한 응답 정보가 있다
         	 */
            ASN1Info aStrRB = new ASN1Info(aStr.getComponentAt(1));
            if(aStrRB == null)
                throw new OCSPException("서버의 응답에 서명값이 없습니다");

            OctetString response = (OctetString) new ASN1Info(aStrRB.getComponentAt(0)).getComponentAt(1);
            if (response == null)		// OCSP 응답에 SingleResponse값이 없으므로 검증하지 않음
            	// ocspResponseCode 내의 상태 정보로만 OCSP응답을 검증함
            	return ocspResponseCode;

            ASN1Info brc = new ASN1Info((byte[]) response.getValue());
            SEQUENCE tbsResponseData = (SEQUENCE) brc.getComponentAt(0);
            AlgorithmID id = new AlgorithmID(brc.getComponentAt(1));
            BitString signature = (BitString) brc.getComponentAt(2);
            int signCertNum = brc.countComponents() > 3 ? brc.getComponentAt(3).countComponents() : 0;

            if(signature != null) {	// 서명 정보가 존재함
            	if (signCertNum == 0)// 서명에 포함된 인증서가 없음!
            		throw new OCSPException("OCSP 서버의 인증서가 없습니다");

            	Signature sig = Signature.getInstance(id.getOID(), "JeTS");
                byte[] sign = null;
                byte[] signData = null;

                /**
                 * OCSPResponseBytes (RFC 2560)
                 * ResponseBytes 의 2번째 요소 response 를 파싱하면 그 구조체가 basicOCSPResponse 구조가 된다.
                 * 이중 첫번째 요소인  tbsResponseData 가 서명값 검증에 사용할 데이터이다. (서명하는 데이터 tbs: To be signed)
                 *
                 * BasicOCSPResponse ::= SEQUENCE {
                 * tbsResponseData      ResponseData,
                 * signatureAlgorithm   AlgorithmIdentifier,
                 * signature            BIT STRING,
                 * certs                [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL }
                 */
                try {
                    sign = (byte[]) signature.getValue();	// 서명값을 추출한다
                    signData = brc.getFirstSequence();		// 서명 대상값을 추출한다
                } catch (ASN1Exception e) {
                	throw new CertificateException(e.toString());
                }

                // 서버 인증서로 서명을 검증한다
                // OCSP 응답의 certs 필드에 포함된 인증서 중 발급기관 또는 발급기관이 위임한 OCSP 서명 인증서로 검증을 수행한다.
                // 일반적으로 OCSP 응답은 유일한 1개의 서버 인증서가 포함되어 있다.
                if(signCertNum > 0){
                    SEQUENCE chain = (SEQUENCE) brc.getComponentAt(3).getComponentAt(0);
                    int certCount = chain.countComponents();
                    if(certCount > 0) {
                        boolean result = false;
                        X509Certificate[] x509Cert = new X509Certificate[certCount];
                        for (int i = 0; i < certCount; i++) {
                        	// 지정인증서리스트로부터 〈인증서〉를 가져온다.
                            ASN1Info certInfo = new ASN1Info(chain.getComponentAt(i));
                            x509Cert[i] = new X509Certificate(certInfo.toByteArray());
                            if (!isAuthorizedResponder(x509Cert[i]))
                                continue;
                            sig.initVerify(x509Cert[i].getPublicKey());
                            sig.update(signData);
                            if (sig.verify(sign)) {
                                result = true;
                                break;
                            }
                        }
                        if(!result)
                        	throw new OCSPException("OCSP서버의 응답 서명 검증 오류 발생!");
                    }
                }
            }

            // TBSResponseData (RFC 2560)
            // TBSResponseData ::= SEQUENCE {
            //        version             [0] EXPLICIT Version DEFAULT v1,
            //        responderID         ResponderID,
            //        producedAt          GeneralizedTime,
            //        responses           SEQUENCE OF SingleResponse,
            //        responseExtensions  [1] EXPLICIT Extensions OPTIONAL }

            // ResponderID tagging 처리 : 2 (RFC 2560)
            // ResponderID ::= CHOICE {
            //        byName   [1] Name,
            //        byKey    [2] KeyHash }
            if (tbsResponseData.getComponentAt(0).getAsn1Type().getTagNumber() == 1)
            	new ASN1Info(tbsResponseData.getComponentAt(0));		// taggedName
            else if(tbsResponseData.getComponentAt(0).getAsn1Type().getTagNumber() == 2)
            	new ASN1Info(tbsResponseData.getComponentAt(0));		// keyHash

            //		SingleResponse 구조에서 요청때 전송한 인증서에 대한 응답	//////

            GeneralizedTime producedAt = (GeneralizedTime) tbsResponseData.getComponentAt(1);
            ASN1 singleResponse = tbsResponseData.getComponentAt(2).getComponentAt(0);
            if (singleResponse == null)
            	throw new OCSPException("서버의 응답에 SingleResponse 필드가 없습니다.");

            // SingleResponse (RFC 2560)
            // SingleResponse ::= SEQUENCE {
            //        certID                   CertID,
            //        certStatus               CertStatus,
            //        thisUpdate               GeneralizedTime,
            //        nextUpdate         [0]   EXPLICIT GeneralizedTime OPTIONAL,
            //        singleExtensions   [1]   EXPLICIT Extensions OPTIONAL }
            ASN1Info singleResponseInfo = new ASN1Info(singleResponse);
            ASN1Info certID = new ASN1Info(singleResponseInfo.getComponentAt(0));		// certID

            // 응답이 요청한 인증서에 대한 것인지 CertID의 발급자 해쉬값들과 시리얼번호로 확인한다
            for (int i = 1; i < 4; i++) {
                if (!Arrays.equals(new ASN1Info(certID.getComponentAt(i)).toByteArray(),
                        new ASN1Info(reqCertID.getComponentAt(i)).toByteArray()))
                    throw new OCSPException("OCSP 응답의 certID가 요청한 인증서와 다릅니다");
            }
            // nextUpdate [0] 가 이미 지난 응답은 더 새로운 상태 정보가 있으므로 받지 않는다
            if (singleResponseInfo.countComponents() > 3
                    && singleResponseInfo.getComponentAt(3).getAsn1Type().getTagNumber() == 0
                    && new ChoiceOfTime(singleResponseInfo.getComponentAt(3).getComponentAt(0)).getDate().before(new Date()))
                throw new OCSPException("OCSP 응답의 nextUpdate가 지났습니다");
            // responseExtensions [1] 에 Nonce가 있으면 요청에 넣은 Nonce와 같아야 한다 (재전송된 응답 방어)
            if (tbsResponseData.countComponents() > 3
                    && tbsResponseData.getComponentAt(3).getAsn1Type().getTagNumber() == 1) {
                ASN1 exts = tbsResponseData.getComponentAt(3).getComponentAt(0);
                for (int i = 0; i < exts.countComponents(); i++) {
                    ASN1 ext = exts.getComponentAt(i);
                    if (ext.getComponentAt(0).equals(reqNonce.getComponentAt(0))
                            && !Arrays.equals(new ASN1Info(ext.getComponentAt(ext.countComponents() - 1)).toByteArray(),
                                    new ASN1Info(reqNonce.getComponentAt(1)).toByteArray()))
                        throw new OCSPException("OCSP 응답의 Nonce가 요청과 다릅니다");
                }
            }

            // CertStatus tagging 처리 (RFC 2560)
            // CertStatus ::= CHOICE {
            //             good        [0]     IMPLICIT NULL,
            //             revoked     [1]     IMPLICIT RevokedInfo,
            //             unknown     [2]     IMPLICIT UnknownInfo }
            certStatus = singleResponseInfo.getComponentAt(1).getAsn1Type().getTagNumber();
            if (certStatus == STATUS_REVOKED) {

            	ASN1Info revokedInfo = new ASN1Info(singleResponseInfo.getComponentAt(1));

                /**	RevokedInfo	(RFC 2560)
                 * 		RevokedInfo ::= SEQUENCE {
                 *     		revocationTime              GeneralizedTime,
                 *         	revocationReason    [0]     EXPLICIT CRLReason OPTIONAL }
                 */
                revokedDate = new String((String)revokedInfo.getComponentAt(0).getValue());

                /** CRLReason 인코딩 (RFC 2560)
                 *		CRLReason ::= ENUMERATED {
                 *		unspecified             (0),
                 *		keyCompromise           (1),
                 *		cACompromise            (2),
                 *		affiliationChanged      (3),
                 *		superseded              (4),
                 *		cessationOfOperation    (5),
                 *		certificateHold         (6),
                 *		removeFromCRL           (8) }
                 */
                // revokedInfo의 CRLReason 정보를 디코딩하여 revokedReason 필드에 저장한다
                if (revokedInfo.countComponents() > 1) {
                    ENUMERATED revokedReasonStr = (ENUMERATED) revokedInfo.getComponentAt(1).getValue();
                    ReasonCode rc = new ReasonCode(((Integer)revokedReasonStr.getValue()).intValue());
                    revokedReason = rc;
                }
            }
        }
        return ocspResponseCode;
    }

    // make ocspReq				//////
    /**
     * 대상 인증서의 상태를 요청할 때 전송할 데이터를 생성한다. 실제로 전송하지는 않으며
     * 대신 전송할 데이터 정보를 ASN.1 구조 형식으로 저장한다.
     *
     * @param isSign  OCSP 요청을 전자서명할 것인가를 나타냄.
     * @param signerCertPath 	대상 인증서를 발급한 기관의 인증서 경로.
     * 						CertID의 해시값 계산과 서명된 요청의 certs 필드에 사용됨
     *
     * @throws X509ExtensionException :
     * @throws CertificateException :
     * @throws IOException :
     * @throws ASN1Exception :
     * @throws OCSPException : 서명용 인증서가 없음, 서명용 개인키가 없음
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidKeyException : 서명용 개인키가 올바르지 않음
     */
    private void makeReq(boolean isSign, String signerCertPath) throws X509ExtensionException, CertificateException, IOException, ASN1Exception,
            OCSPException, NoSuchProviderException, NoSuchAlgorithmException, InvalidKeyException {

    	SEQUENCE tbsRequest 			= new SEQUENCE();	// TBSRequest			: RFC 2560
    	SEQUENCE requestList 			= new SEQUENCE();	// requestList			: RFC 2560
    	SEQUENCE reqCert 				= new SEQUENCE();	// reqCert (CertID)		: RFC 2560
    	new SEQUENCE();
    	SEQUENCE request 				= new SEQUENCE();	// Request				: RFC 2560
    	SEQUENCE requestExtensions 		= new SEQUENCE();	// requestExtensions	: RFC 2560
    	SEQUENCE extension 				= new SEQUENCE();	// extension			: RFC 5280

    	AlgorithmID algID = cert.getSignatureAlgorithm();
    	/**
    	 * 	OCSP 인증서 상태조회를 위해서는 반드시 확인대상의 인증서를 발급한 기관의 인증서가 필요하다.
    	 */
    	Name issuerDN = (Name) cert.getIssuerDN();
    	caCert = new X509Certificate(FileUtil.getBytesFromFile(signerCertPath));
    	RSAPublicKey rsaPublicKey = (RSAPublicKey)caCert.getPublicKey();
    	byte[] caPublicKey = rsaPublicKey.encode();

    	java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA1", "JeTS");
    	// 발급자 이름의 해쉬값: 인증서에 인코딩된 그대로 (Name은 문자열 유형을 바꿔 다시 인코딩한다)
    	OctetString hash = new OctetString(md.digest(caCert.getSubjectX500Principal().getEncoded()));
    	md.reset();
    	// 발급자의 공개키 비트열의 해쉬값
    	OctetString hash2 = new OctetString(md.digest(caPublicKey));

    	reqCert.addComponent(AlgorithmID.sha1.toASN1());
    	reqCert.addComponent(hash);
    	reqCert.addComponent(hash2);
    	reqCert.addComponent(new INTEGER(cert.getSerialNumber()));	// 인증서의 시리얼번호
    	reqCertID = reqCert;

    	request.addComponent(reqCert);
    	requestList.addComponent(request);

    	// requestorName [1] EXPLICIT GeneralName: 대상 인증서의 주체 DN을 directoryName(4)으로 설정한다.
    	Name subjectDN = (Name) cert.getSubjectDN();
    	ConSpec name = new ConSpec(4, subjectDN.toASN1());
    	ConSpec requestorName = new ConSpec(1, name);

    	// 서비스 거부 공격(DOS: Denial Of Service)을 방어하기 위해 요청메시지마다 생성되는
    	// Nonce값을 요청정보에 포함한다.
    	// Nonce에 대한 OCSP 확장 객체값 설정하기
    	SecureRandom random = new SecureRandom();
    	OctetString nonce = new OctetString(random.generateSeed(10));	// 10 bytes

    	ObjectID nonceOID = new ObjectID("1.3.6.1.5.5.7.48.1.2");
    	ObjectID démandÉtypeOID = new ObjectID("1.3.6.1.5.5.7.48.1.4");
    	ObjectID basicResponseOID = new ObjectID("1.3.6.1.5.5.7.48.1.1");

    	// requestExtensions
    	// nonce 확장 요소 추가
    	extension.addComponent(nonceOID);
    	extension.addComponent(nonce);
    	requestExtensions.addComponent(extension);
    	reqNonce = extension;
    	extension = new SEQUENCE();

    	// demandedType 확장 추가 <-> 클라이언트의 Accept type 설정
    	SEQUENCE oidSTR = new SEQUENCE();
    	oidSTR.addComponent(basicResponseOID);
    	ASN1Info strInfo = new ASN1Info(oidSTR);
    	OctetString demandOct  = new OctetString(strInfo.toByteArray());
    	extension.addComponent(démandÉtypeOID);
    	extension.addComponent(demandOct);
    	requestExtensions.addComponent(extension);

    	ConSpec c = new ConSpec(2, requestExtensions);

    	tbsRequest.addComponent(requestorName);
    	tbsRequest.addComponent(requestList);
    	tbsRequest.addComponent(c);
    	////////////////////////////////////////////////////

    	/**
    	 *  요청메시지를 서명한 형식 또는 서명하지 않은 형식으로 생성한다.
    	 */
    	if (isSign)
    	{
            ASN1Info ocspSignReq = new ASN1Info(tbsRequest);

    	    if(signCert == null){
    	    	throw new OCSPException("서명용 인증서가 없습니다.");
    	    }
    	    if(signPriKey == null){
    	    	throw new OCSPException("서명용 개인키가 없습니다.");
    	    }

            Signature verifyingAlg = (Signature) cert.getSignatureAlgorithm().getInstance();
            verifyingAlg.initSign(signPriKey);
            try {
                verifyingAlg.update(ocspSignReq.toByteArray());
                BitString signVal = new BitString(verifyingAlg.sign());
                SEQUENCE signReq = new SEQUENCE();
                SEQUENCE tbsSignature = new SEQUENCE();
                SEQUENCE tbsCertificate = new SEQUENCE();
                tbsCertificate.addComponent(signCert.toASN1());
                tbsCertificate.addComponent(caCert.toASN1());	// 대상 인증서를 발급한 기관의 인증서
                ConSpec certs = new ConSpec(0, tbsCertificate);
                tbsSignature.addComponent(algID.toASN1());
                tbsSignature.addComponent(signVal);

                /**
                 * optional 요소: certs
                 */
                tbsSignature.addComponent(certs);
                ConSpec tSign = new ConSpec(0, tbsSignature);								// [0] EXPLICIT Signature OPTIONAL
                signReq.addComponent(new ASN1Info(tbsRequest).toASN1());			// tbsRequest 구조와 optionalSignature 구조를 최상단에 포함한다.
                signReq.addComponent(tSign);

                ocspReq = new ASN1Info(signReq);
           } catch (ASN1Exception e) {
                throw new CertificateException(e.getMessage());
           } catch (SignatureException e) {
                throw new CertificateException(e.getMessage());
           }
    	}
    	else
    	{
            SEQUENCE OCSPRequestNS = new SEQUENCE();
            OCSPRequestNS.addComponent(tbsRequest);
            ocspReq = new ASN1Info(OCSPRequestNS);
    	}
    }

    /**
     * 대상 인증서의 상태 확인 요청을 생성하여(makeReq) OCSP 서버의 URL로 HTTP POST 전송하고, HTTP 상태 코드를
     * 기록한 뒤 응답을 해석한다(parseRes). 결과는 getResponseStatus, getCertStatus, getRevokedDate,
     * getRevokedReason으로 가져온다.
     *
     * @param isSign  OCSP 요청을 전자서명할 것인가를 나타냄. 서명할 경우 setSignCert로 서명용 인증서와 개인키를 먼저 설정한다.
     * @param signerCertPath 	대상 인증서를 발급한 기관의 인증서 경로
     * @return OCSP 서버 응답상태. SUCCESSFUL, MALFORMEDREQUEST, INTERNALERROR, TRYLATER, SIGREQUIRED, UNAUTHRIZED 값중 하나
     *
     * @throws OCSPException : HTTP 상태 코드가 200이 아님, 서명용 인증서나 개인키가 없음, 응답에 필요한 정보가 없거나 응답 서명 검증에 실패함
     * @throws GeneralSecurityException
     * @throws ASN1Exception
     * @throws IOException : OCSP 서버와의 통신 오류
     */
    public int sendReq(boolean isSign, String signerCertPath) throws GeneralSecurityException, ASN1Exception, IOException {
        makeReq(isSign, signerCertPath);

        HttpURLConnection conn = (HttpURLConnection) new URL(ocspUrl).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/ocsp-request");
            OutputStream out = conn.getOutputStream();
            writeTo(out);
            out.close();

            httpStatusCode = conn.getResponseCode();
            if (httpStatusCode != HttpURLConnection.HTTP_OK)
                throw new OCSPException("OCSP 서버의 HTTP 응답 오류: " + httpStatusCode);

            InputStream in = conn.getInputStream();
            ByteArrayOutputStream res = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; )
                res.write(buffer, 0, n);
            in.close();
            return parseRes(res.toByteArray());
        } finally {
            conn.disconnect();
        }
    }

    // setter/getter /////
    public void setHttpStatusCode(int status) {
    	httpStatusCode = status;
    }

    /**
     * OCSP 통신시 HTTP 상태 코드값을 구한다.
     * @return HTTP 상태 코드
     */
    public int getHttpStatusCode() {
    	return httpStatusCode;
    }

    /**
     * ASN.1 구조형식으로 작성된 OCSP 요청 데이터를 OutputStream에 기록한다.
     * @param out OCSP 요청 데이터를 저장할 OutputStream
     * @throws IOException
     */
    public void writeTo(OutputStream out) throws IOException {
    	ocspReq.writeTo(out);
    }
}
