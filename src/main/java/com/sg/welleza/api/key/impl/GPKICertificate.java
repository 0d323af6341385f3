/*
 * Wraps one GPKI certificate as an SGCertificate by parsing the same DER bytes twice: once with
 * the GPKI API and once with the KICA provider's JCA X.509 factory. The subject, issuer, serial,
 * dates, key usage, public key, policy and VID checks read the GPKI object. The version, signature
 * algorithm and extensions read the JCA object. Both objects are built once in the constructor and
 * then only read. Failures from the GPKI API become IllegalStateException in the plain getters and
 * SGCertificateException in the validation and key-spec methods.
 */
package com.sg.welleza.api.key.impl;

import com.gpki.gpkiapi.cert.X509Certificate;
import com.gpki.gpkiapi.crypto.PublicKey;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.ellazo.security.KICAProvider;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import com.sg.welleza.api.pem.PemOutputStream;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateExtension;
import com.sg.welleza.common.util.Base64;
import com.sg.welleza.common.util.StringUtils;
import com.sg.welleza.common.util.TimeUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * GPKI 인증서
 */
public class GPKICertificate implements SGCertificate {
    
    /**
     * getPublicKeySpec compares the key's algorithm OID against this value to choose DSA-style
     * parameters over an RSA modulus and exponent.
     */
    public static final DERObjectIdentifier id_kcdsa  = new DERObjectIdentifier("1.2.410.200004.1.21");
    
    /** GPKI API */
    protected X509Certificate gpkiCert = null;
    
    /** X509Certicate */
    private java.security.cert.X509Certificate x509Cert = null;
    
    /**
     * Always holds DER after decoding, even when the constructor was given PEM; getEncoded returns
     * this same array, and toString re-encodes it as PEM.
     */
    private byte[] encodedBytes = null;
    
    /**
     * Built on the first getExtension call and reused after that.
     */
    private SGCertificateExtension sgCertExtension = null;
    
    protected boolean mpki = false;

    /**
     * @param encodedBytes DER 또는 PEM 형식의 인증서
     * @exception SGCertificateException 입력된 인증서의 해독에 실패했을 경우 발생
     */
    public GPKICertificate(byte[] encodedBytes) throws SGCertificateException {
        super();
        doDecode(encodedBytes);
    }


    /**
     * PEM input is reduced to DER by removing CR/LF and Base64-decoding the text between the
     * markers, before either parser sees it.
     */
    private void doDecode(byte[] encodedBytes) throws SGCertificateException {
    	if (isDER(encodedBytes)) {
			this.encodedBytes = encodedBytes;
		} else {
			String str = new String(encodedBytes);
			str = StringUtils.delCRLF(str);
			this.encodedBytes = Base64.decode(StringUtils.substring(str, "-----BEGIN CERTIFICATE-----", "-----END CERTIFICATE-----"));
		}

		try {
			gpkiCert = new X509Certificate(this.encodedBytes);
			// The JCA object comes from the KICA provider by name, so a missing provider ends
			// construction with an SGCertificateException.
			x509Cert = (java.security.cert.X509Certificate)CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME).generateCertificate(new ByteArrayInputStream(this.encodedBytes));
		} catch (GpkiApiException e) {
            throw new SGCertificateException("sg.certificate.failCertificateDecoding", e);
        } catch (CertificateException e) {
        	throw new SGCertificateException(e);
		} catch (NoSuchProviderException e) {
			throw new SGCertificateException(e);
		}
    	
    }
    
    /**
     * Treats anything whose first 27 bytes differ from the BEGIN marker as DER; input shorter than
     * 27 bytes makes arraycopy throw an IndexOutOfBoundsException.
     */
    private boolean isDER(byte[] encodedBytes) {
        byte[] start = new byte[27];
        System.arraycopy(encodedBytes, 0, start, 0, start.length);
        return !StringUtils.equalsBinData(start, "-----BEGIN CERTIFICATE-----".getBytes());
    }
    
    @Override
    public String getType() {
        return "GPKI";
    }

    /**
     * 인증서의 version
     *
     * @return version
     */
    @Override
    public int getVersion() {
        return x509Cert.getVersion();
    }

    /**
     * 인증서의 Subject name
     *
     * @return subject name
     */
    @Override
    public String getSubjectDN() {
        try {
			return gpkiCert.getSubjectDN();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
    }
    
    /**
     * 인증서의 Issuer name (발급자 이름)
     *
     * @return issuer name
     */
    @Override
    public String getIssuerDN() {
        try {
			return gpkiCert.getIssuerDN();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
    }

    /**
     * 인증서의 일련번호
     *
     * @return serial number
     */
    @Override
    public String getSerialNumber() {
        try {
			return gpkiCert.getSerialNumber().toString();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
    }

    
    @Override
    public String getStartDate() {
		try {
			return TimeUtil.getTime(gpkiCert.getNotBefore());
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	@Override
	public String getEndDate() {
    	try {
			return TimeUtil.getTime(gpkiCert.getNotAfter());
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
     * 인증서의 KEY 사용 용도
     * <pre>[설명]
     * 각각의 요소들(digitalSignature,
     *         nonRepudiation,
     *         keyEncipherment,
     *         dataEncipherment,
     *         keyAgreement,
     *         keyCertSign,
     *         cRLSign,
     *         encipherOnly,
     *         decipherOnly)에 대해서 설정이 가능함.
     * </pre>
     *
     * @return key usage
     */
    @Override
    public boolean[] getKeyUsage() {
        
    	String usage = null;
		try {
			usage = gpkiCert.getKeyUsage();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
    	
    	// The nine slots follow the order in the method comment. For example, "digitalSignature,
    	// keyCertSign" sets slots 0 and 5. Tokens are trimmed, matched case-sensitively, and
    	// ignored when unknown.
    	boolean[] boolArray = new boolean[9];
    	StringTokenizer st = new StringTokenizer(usage, ",");
    	while (st.hasMoreTokens()) {
    		String token = st.nextToken().trim();
    		if (token.equals("digitalSignature")) {
    			boolArray[0] = true;
    		} else if (token.equals("nonRepudiation")) {
    			boolArray[1] = true;
    		} else if (token.equals("keyEncipherment")) {
    			boolArray[2] = true;
    		} else if (token.equals("dataEncipherment")) {
    			boolArray[3] = true;
    		} else if (token.equals("keyAgreement")) {
    			boolArray[4] = true;
    		} else if (token.equals("keyCertSign")) {
    			boolArray[5] = true;
    		} else if (token.equals("cRLSign")) {
    			boolArray[6] = true;
    		} else if (token.equals("encipherOnly")) {
    			boolArray[7] = true;
    		} else if (token.equals("decipherOnly")) {
    			boolArray[8] = true;
    		}
    	}    	
    	
    	return boolArray;
    }

    /**
     * 인증서의 DER(Distinguished Encoding Rule)에 따라 인코드된 값을 반환한다.
     *
     * @return DER encoded content
     * @see SGCertificate#getEncoded()
     */
    @Override
    public byte[] getEncoded() {
        return encodedBytes;
    }

    /**
     * Certificate를 Signing 한 알고리즘의 이름을 반환한다.
     *
     * @return signature algorithm name
     */
    @Override
    public String getSigAlgName() {
        return x509Cert.getSigAlgName();
    }
    
    /**
     * x509Cert를 반환한다.
     * 
     * @return x509Cert
     */
    @Override
    public java.security.cert.X509Certificate getX509Certificate() {
    	return x509Cert;
    }


    /**
     * 인증서의 extension 값을 반환한다.
     *
     * @return certificate's extension value
     */
    @Override
    public SGCertificateExtension getExtension() {
    	// The extension is built from the JCA certificate, not from the GPKI object.
    	if (sgCertExtension == null) {
    		sgCertExtension = new GPKICertificateExtension(x509Cert);
    	}
        return sgCertExtension;
    }

    /**
     * 인증서의 값을 PEM 형식으로 반환한다.
     * @return PEM format certificate
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return getPEMString(encodedBytes);
    }

	/**
	 * 인증서의 key 알고리즘을 반환한다.
	 * @return key algorithm
	 */
	@Override
	public String getKeyAlgorithm() {
		// Each call fetches the public key again from the GPKI object.
		return getPublicKey().getKeyAlg();
	}

	/**
	 * 사용자 인증서의 유효와 관련한 기간 검증
	 * @return 유효기간이 만료되지 않았으면 true, 아니면 false
	 */
	@Override
	public boolean checkValidity() {
		boolean validity = false;
		
		Date now = new Date();
		Date notAfter;
		Date notBefore;
		try {
			notAfter = this.gpkiCert.getNotAfter();
			notBefore = this.gpkiCert.getNotBefore();
			
			// Both bounds are inclusive, since after and before are strict: a time exactly equal
			// to notAfter or notBefore still counts as valid.
			if (now.after(notAfter) || now.before(notBefore)) {
				validity = false;
			} else {
				validity = true;
			}
			
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
		
		return validity;
	}

	
	/** Public Key 정보 */
	public com.gpki.gpkiapi.crypto.PublicKey getPublicKey() {
		try {
			return this.gpkiCert.getSubjectPublicKeyInfo();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
	
	
	
	/*
	 * 공개키의 KeySpec (KCDSA 는 DSAPublicKeySpec, 그 외는 RSAPublicKeySpec)
	 */
	public KeySpec getPublicKeySpec() throws SGCertificateException {
		
		try {
			ASN1Sequence seq;
			KeySpec pubKeySpec = null;
			

			// The GPKI public key bytes are parsed as a full SubjectPublicKeyInfo, so the
			// algorithm OID and its parameters can be read.
			SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(getPublicKey().getKey()));
			
			
			if (info.getAlgorithmId().getObjectId().equals(id_kcdsa)) {
				
				// p, q, g
				seq = ASN1Sequence.getInstance(info.getAlgorithmId().getParameters());
				// For this algorithm the parameters are a SEQUENCE of p, q and g, in that order.
				DERInteger p = DERInteger.getInstance(seq.getObjectAt(0));
				DERInteger q = DERInteger.getInstance(seq.getObjectAt(1));
				DERInteger g = DERInteger.getInstance(seq.getObjectAt(2));
				
				// y
				DERInteger y = DERInteger.getInstance(info.getPublicKey());
				
				// The DSAPublicKeySpec constructor takes y first, then p, q and g.
				pubKeySpec = new DSAPublicKeySpec(y.getValue(), p.getValue(), q.getValue(), g.getValue());
				
				
			} else {
				// Any algorithm other than id_kcdsa is read as an RSA key: a SEQUENCE of modulus
				// and then public exponent.
				seq = ASN1Sequence.getInstance(info.getPublicKey());
				
				DERInteger mod = DERInteger.getInstance(seq.getObjectAt(0));
				DERInteger exp = DERInteger.getInstance(seq.getObjectAt(1));
				
				pubKeySpec = new RSAPublicKeySpec(mod.getValue(), exp.getValue());
			}
			
			return pubKeySpec;
			
		} catch (IOException e) {
			throw new SGCertificateException(e);
		}
		
	}
	
	public X509Certificate getCertificateObject() {
		return gpkiCert;
	}
    
    
    /**
     * 입력받은 byte[]를 PEM 형식으로 변환하여 반환한다. (
     * -----BEGIN CERTIFICATE----- ... -----END CERTIFICATE-----
     * )
     * @param encoded
     * @return PEM format by String
     */
    public String getPEMString(byte[] encoded) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	// Output is framed with the same markers that isDER and doDecode look for, so it can be
    	// passed back to the constructor.
    	PemOutputStream pos = new PemOutputStream(baos, "-----BEGIN CERTIFICATE-----", "-----END CERTIFICATE-----");
    	try {
			pos.write(encoded);
			// Flushing before reading the buffer ensures the final encoded bytes and the END
			// marker are in baos.
			pos.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}
		return baos.toString();
    }

	@Override
	public void validateUser(String VID, String random) throws SGCertificateException {
    	byte[] decodeRand = null;
    	try {
    		// Any decoding error becomes a fixed message, and the cause is not attached.
    		decodeRand = Base64.decode(random);
    	} catch (Exception e) {
    		throw new SGCertificateException("Error_0031 : random값 Base64 디코딩에 실패했습니다.");
    	}

		// Passes null for reserved; the three-argument form ignores that argument.
		validateUser(VID, decodeRand, null);
	}
    
	@Override
	public void validateUser(String VID, byte[] random, String reserved) throws SGCertificateException {
		try {
			// Verification is done entirely by the GPKI API, and a mismatch is reported as an
			// SGCertificateException.
			this.gpkiCert.verifyVID(VID, random);
		} catch (GpkiApiException e) {
	   		 throw new SGCertificateException(e);
		}
	}
    
    @Override
    public boolean validatePolicy(String policy) throws SGCertificateException {
    	try {
			// Exact, case-sensitive comparison against the single policy the GPKI API returns.
			return this.gpkiCert.getCertPolicy().equals(policy);
		} catch (GpkiApiException e) {
			throw new SGCertificateException(e);
		}
    }
    
    @Override
    public boolean validatePolicy(String[] policy) throws SGCertificateException {
    	boolean b = false;
    	
    	String cur_policy = null;
    	try {
    		cur_policy = this.gpkiCert.getCertPolicy();
		} catch (GpkiApiException e) {
			throw new SGCertificateException(e);
		}
		// Stops at the first match; an empty array returns false.
		for (int i = 0; i < policy.length; i++) {
			if (cur_policy.equals(policy[i])) {
				b = true;
				break;
			}
		}
		
		return b;
    }
    
	/**
	 * GPKI 인증서에서는 지원되지 않으며 null 을 반환한다.
	 */
	@Override
	@Deprecated
	public byte[] getCertVID() throws SGCertificateException, IOException {
		// Always returns null, whatever the certificate.
		return null;
	}
}
