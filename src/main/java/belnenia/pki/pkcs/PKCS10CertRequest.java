package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509PublicKeyInfo;

/**
 * CertificationRequest Java 객체
 * 
 * CertificationRequest :: = SEQUENCE {
 *     certificationRequestInfo CertificationRequestInfo,
 *     signatureAlgorithm    AlgorithmIdentifier{SIGNATURE-ALGORITHM,
 *                {PKCS10SignatureAlgorithms}},
 *     signature             BIT_STING }
 * 
 * CertificationRequestInfo ::= SEQUENCE {
 *     version                     INTEGER,
 *     subject                     Name,
 *     subjectPKInfo               SubjectPublicKeyInfo{ {PKInfoAlgorithms} },
 *     attributes          [0]     IMPLICIT Attributes{{CRIAttributes}} }
 * 
 * Attributes {ATTRIBUTE:IOSet}       ::=              SET OF
 *                                                       Attribute{{IOSet}}
 * Attribute {ATTRIBUTE:IOSet} ::= SEQUENCE {
 *                                        type                   ATTRIBUTE.
 *                                &id({IOSet})
 *                                        values               SET SIZE(1..MAX)
 *                                OF ATTRIBUTE.
 *                                                               &Type({IOSet}
 *                                                               {@type}) }
 * 
 */

public class PKCS10CertRequest implements Serializable,
    CertificateRequest {

	/**
	 * The serialized form of this class is fixed by this version number.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set to 0 for requests built from a key and subject. For parsed requests it is read from the
	 * first INTEGER of the request info.
	 */
	private int version;
    private Name subject;
    private AlgorithmID sigAlgorithm;
    private PublicKey publicKey;
    private Attribute[] attributes;

    //*************************************************************************
    // ASN1로 변환된 인증서 요청 전체를 가진다. 
    //*************************************************************************

    private ASN1Info encodedRequest;

    // 인증서 요청 서명에 사용되는 객체.
    private transient Signature signature;

    /**
     * Holds the Attribute class after the first parse that has attributes, so later parses on this
     * instance skip the lookup.
     */
    private Class attributeClass;
    
    //*************************************************************************
    // CertificateReqest 생성자 - 1
    //*************************************************************************

    /**
     * PKCS#10 인증서 요청 객체를 생성한다.
     */
    public PKCS10CertRequest(InputStream is)
            throws IOException, PKCSException
    {
        try {
            // encodedRequest must be assigned before parseFields, which reads every field from it.
            encodedRequest = new ASN1Info(is);
    
            // parsing 및 필드 설정
            parseFields();
        }
        catch (ASN1Exception e) {
            // Only the exception text is kept, with no chained cause.
            throw new PKCSException(e.toString());
        }
    }

    //*************************************************************************
    // CertificateReqest 생성자 - 2
    //*************************************************************************

    /**
     * ASN1.DER 형태로 인코딩된 PKCS #10 Certification Request를 이용하여 객체를
     * 생성한다.
     * 
     * @throws PKCSException
     *             encodedRequest가 ASN.1 포맷이 아닌 경우 예외가 발생한다.
     */

    public PKCS10CertRequest(byte[] inEncodedCert) throws PKCSException {
        try {
            encodedRequest = new ASN1Info(inEncodedCert);
            // parsing하여 필드를 설정한다.
            parseFields();
        }
        catch (ASN1Exception ex) {
            throw new PKCSException(ex.toString());
        }
    }

    
    /**
     * 새로운 PKCS#10 인증서 요청 객체를 생성한다.
     * 
     * @param publicKey
     *            대상자의 공개키
     * @param subject
     *            인증서 요청 대상자
     */
    public PKCS10CertRequest(PublicKey publicKey, Name subject)
            throws InvalidKeyException
    {
        // 인증서 요청 버전을 설정한다.
        version = 0;

        // 공개키를 설정한다.
        this.publicKey = publicKey;

        // 인증서 요청 대상자를 설정한다.
        this.subject = subject;
    }

    //*************************************************************************
    // CertificationRequestInfo parsing 함수
    //*************************************************************************

    private void parseFields() throws PKCSException {
        // Declared outside the first try because the second block reads it again. The first catch
        // always throws, so requestInfo is set whenever the second block runs.
        ASN1 requestInfo;
        try {
            // 인증서 요청 정보를 획득한다.
            requestInfo = encodedRequest.getComponentAt(0);

            // 인증서 요청 버전을 설정한다.
            BigInteger bigVersion = (BigInteger) requestInfo
                    .getComponentAt(0)
                    .getValue();
            // intValue keeps only the low 32 bits of the parsed INTEGER.
            version = bigVersion.intValue();

            // 소유자 DN을 설정한다.
            subject = new Name(requestInfo.getComponentAt(1));
        }
        catch (ASN1Exception e) {
            throw new PKCSException(e.toString());
        }

        // Key and attribute parsing share this block, so ASN.1 errors from either get the same
        // public-key message prefix.
        try {
            // 공개키를 설정한다.
            publicKey = X509PublicKeyInfo.getPublicKey(requestInfo
                    .getComponentAt(2));

            // attributes (optinal)를 설정한다.
            if (requestInfo.countComponents() > 3) {
                // The optional [0] attributes are present only when the request info has a fourth
                // component. Without it, attributes stays null. The implicit tag is re-read as a
                // Sequence so its content parses as a list, and any tag other than 0 is rejected.
                ASN1 attrInfo = requestInfo.getComponentAt(3);

                // attributes 정보 다음에는 context specific tag로
                // implicit tagging 되어 있다.
                ((ConSpec) attrInfo).setImplicitTag(ASN1Type.Sequence);

                // 태그가 0이 아닌 경우 예외가 발생한다.
                if (attrInfo.getAsn1Type().getTagNumber() != 0) {
                    throw new PKCSException(attrInfo.getAsn1Type().getTagNumber()
                            + "는 알 수 없는 ConSpec 태그입니다.");
                }

                // This is the inner list of Attribute structures.
                ASN1 multiAttribute = (ASN1) attrInfo.getValue();
                Class mline;
				if (attributeClass != null) {
					mline = attributeClass;
				} else {
					mline = getCls("belnenia.pki.asn1.Attribute");
					attributeClass = mline;
				}
				// Builds one Attribute per element, with mline as the element type.
				attributes = (Attribute[]) SEQUENCE.parse(multiAttribute,
                       mline);
            }
        }
        catch (ASN1Exception e) {
            throw new PKCSException("PublicKey를 생성할 수 없습니다: "
                    + e.toString());
        }
        catch (InvalidKeyException e) {
            throw new PKCSException(e.toString());
        }
    }

    /**
     * Components are added in CertificationRequestInfo order: version, subject, public key, then
     * attributes. The signature covers this exact encoding. subject and publicKey must be
     * non-null, and the key's encoded form must decode as ASN.1.
     */
    private ASN1 buildRequestInfo() throws ASN1Exception {
        SEQUENCE requestInfo = new SEQUENCE();

        // version을 설정한다.
        requestInfo.addComponent(new INTEGER(version));

        // 소유자 DN을 설정한다.
        Name subjectName = subject;
        requestInfo.addComponent(subjectName.toASN1());

        // publicKey를 설정한다.
        requestInfo.addComponent(DERCoder.decode(publicKey.getEncoded()));

        // attributes가 있으면 이를 설정한다.
        if (attributes != null) {
            // A zero-length array still produces an empty [0] field. Only null leaves the field
            // out.
            SET attrSet = new SET(attributes);
            requestInfo.addComponent(new ConSpec(0, attrSet, true));
        }

        return requestInfo;
    }

    /**
     * 인증서 요청에 Attribute 정보를 추가한다.
     * 
     * @param attr
     *            추가될 attribute의 java 객체 형태
     */
    public void addAttribute(Attribute attr) {
        // Each call copies into an array one longer, so the existing attributes keep their order.
        // A null attr is stored as given.
        if (attributes == null) {
            attributes = new Attribute[1];

            attributes[0] = attr;
        }
        else {
            Attribute[] cache;
            cache = new Attribute[attributes.length + 1];

            System.arraycopy(attributes, 0, cache, 0, attributes.length);
            cache[attributes.length] = attr;
            attributes = cache;
        }
    }

    /**
     * 인증서 요청의 attribute를 설정한다.
     * 
     * @param attrs
     *            설정할 attribute 정보
     */
    public void setAttributes(Attribute[] attrs) {
        // The caller's array is stored without copying, so later changes to it appear in the next
        // sign. Null drops the attributes.
        attributes = attrs;
    }

    //*************************************************************************
    // 인증서 요청 서명 함수.
    //*************************************************************************

    /**
     * 인증서 요청 정보를 서명한다.
     * 
     * @param signAlgID
     *            서명 알고리즘 객체
     * @param key
     *            서명에 사용될 개인키
     */
    public void sign(AlgorithmID signAlgID, PrivateKey key)
            throws SignatureException, InvalidKeyException,
            NoSuchAlgorithmException {
        // 서명 알고리즘을 획득한다.
        sigAlgorithm = signAlgID;

        // 서명에 사용할 Signature 객체를 생성한다.
        signature = (Signature) sigAlgorithm.getInstance();

        // sigAlgorithm and signature are already replaced at this point. If encoding fails,
        // encodedRequest keeps its previous value.
        try {
            // 인증서 요청 정보를 구성한다.
            ASN1 requestInfo = buildRequestInfo();

            // 데이터 서명을 수행한다.
            signature.initSign(key);
            // The signature covers the DER of requestInfo. The same object is then placed first in
            // the outer SEQUENCE, so the signed bytes and the emitted bytes match.
            signature.update(new ASN1Info(requestInfo).toByteArray());
            byte[] sigBits = signature.sign();

            // BIT_STRING 객체로 변환한다.
            BitString signBits = new BitString(sigBits);

            SEQUENCE request = new SEQUENCE();

            // 인증서 요청 정보를 설정한다.
            request.addComponent(requestInfo);

            // 서명 알고리즘 정보를 설정한다.
            request.addComponent(sigAlgorithm.toASN1());

            // 서명값을 설정한다.
            request.addComponent(signBits);

            // ASN1Info 객체로 만든다.
            encodedRequest = new ASN1Info(request);
        }
        catch (ASN1Exception e) {
            // The ASN.1 error text is not carried into this exception.
            throw new SignatureException("PKCS#10 인증서 요청을 서명할 수 없습니다.");
        }
    }

    //*************************************************************************
    // 인증서 요청 검증 함수.
    //*************************************************************************

    /**
     * 인증서 요청을 검증한다.
     * 
     * @return 인증서 요청 서명값 검증 결과
     */
    @Override
    public boolean verify() throws SignatureException {
        try {
            // The algorithm is read from the encoded request and overwrites sigAlgorithm.
            // Verification uses the publicKey field, which for parsed requests is the key carried
            // in the request itself.
            sigAlgorithm = new AlgorithmID(encodedRequest.getComponentAt(1));
            // 사용할 서명 객체 획득
            signature = (Signature) sigAlgorithm.getInstance();

            // 서명값을 획득한다.
            BitString sig = (BitString) encodedRequest.getComponentAt(2);
            // The signature bits are used exactly as held by the BitString.
            byte[] sigBits = (byte[]) sig.getValue();

            // 검증을 위한 데이터를 획득한다.
            byte[] data = encodedRequest.getFirstSequence();

            // 서명 검증을 수행한다.
            signature.initVerify(publicKey);
            signature.update(data);
            // A mismatch returns false. Only decoding, algorithm and key errors become
            // SignatureException.
            return signature.verify(sigBits);
        }
        catch (ASN1Exception e) {
            throw new SignatureException(e.getMessage());
        }
        catch (NoSuchAlgorithmException nsae) {
            throw new SignatureException(nsae.getMessage());
        }
        catch (InvalidKeyException ike) {
            throw new SignatureException(ike.getMessage());
        }
    }

    //*************************************************************************
    // 인증서 요청을 반환한다.
    //*************************************************************************

    /**
     * 인증서 요청을 ASN1.DER 형태로 반환한다.
     * 
     * @return ASN1.DER 형태로 변환된 인증서 요청
     */
    public byte[] toByteArray() {
        // encodedRequest stays null for a request built from a key and subject until sign runs.
        return encodedRequest.toByteArray();
    }

    public void writeTo(OutputStream out) throws IOException {
        encodedRequest.writeTo(out);
    }

    //*************************************************************************
    // 인증서 요청 정보 반환 함수.
    //*************************************************************************

    /**
     * 인증서 요청의 버전을 반환한다.
     * 
     * @return 인증서 요청의 버전
     */
    public int getVersion() {
        return version;
    }

    /**
     * 서명 알고리즘을 반환한다.
     * 
     * @return AlgorithmID 객체
     */
    public AlgorithmID getSigAlgorithmID() {
        return sigAlgorithm;
    }

    /**
     * 인증서 요청의 소유자 DN을 반환한다.
     * 
     * @return Name 객체
     */
    public Name getSubject() {
        return subject;
    }

    /**
     * 인증서 소유자의 공개키를 반환한다.
     * 
     * @return PublicKey 객체
     */
    @Override
    public PublicKey getPublicKey() {
        return publicKey;
    }

    /**
     * 인증서 요청의 Attribute 정보를 반환한다.
     * 
     * @return Attribute 배열
     */
    public Attribute[] getAttributes() {
        return attributes;
    }

    /**
     * 인증서 요청의 fingerprint를 반환한다.
     * 
     * @return fingerprint
     */
    public byte[] getFingerprint() {
        // Like toByteArray, this needs encodedRequest, so a new request must be signed first.
        return encodedRequest.getFingerprint();
    }

    //*************************************************************************
    // 인증서 요청 문자열 반환 메소드.
    //*************************************************************************

    /**
     * 인증서 요청을 표시하는 문자열을 반환한다.
     * 
     * @return 인증서 요청을 표시하는 문자열
     */
    @Override
    public String toString() {
        StringBuffer outputString = new StringBuffer();

        outputString.append("\uBC84\uC804:" + version + "\n");

        if (subject != null) {
            outputString.append("소유자 DN: " + subject + "\n");
        }

        if (sigAlgorithm != null) {
            outputString.append("서명 알고리즘: " + sigAlgorithm.toString() + "\n");
        }

        if (publicKey != null) {
            outputString.append("[공개키]\n" + publicKey);
        }

        if (attributes != null) {
            outputString.append("[기타 정보]\n");
            for (int idx = 0; idx < attributes.length; idx++) {
                outputString.append(attributes[idx].toString());
            }
        }

        // The fingerprint is shown only once encodedRequest is set.
        if (encodedRequest != null) {
            outputString.append("Fingerprint: " + JetsUtil.toString(getFingerprint()) + "\n");
        }

        return outputString.toString();
    }
    
    /**
     * A ClassNotFoundException becomes NoClassDefFoundError, an Error that catch blocks for
     * Exception do not intercept.
     */
    private static Class getCls(String clName){

        Class cls = null;

        try {

        	cls = Class.forName(clName);

        } catch (ClassNotFoundException ex) {

                throw new NoClassDefFoundError(ex.getMessage());

        }

        return cls;

	  }

}
