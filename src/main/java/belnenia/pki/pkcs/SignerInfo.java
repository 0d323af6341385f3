package belnenia.pki.pkcs;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Notifier;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.util.JetsUtil;

/**
 * <code>SignerInfo</code> 클래스는 전자서명값과 서명자의 인증서 및 전자서명 속성을 담고 있다.
 * <p>
 * PKCS7의 서명자 정보(SignerInfo)는 다음과 같이 정의된다.<br>
 * <code>
 * <pre>
 * SignerInfo ::= SEQUENCE {
 *      version Version,
 *      issuserAndSerialNumber IssuerAndSerialNumber,
 *      digestAlgorithm DigestAlgorithmIdentifier,
 *      authenticatedAttributes [0] IMPLICIT Attributes OPTIONAL,
 *      digestEncryptionAlgorithm DigestEncryptionAlgorithmIdentifier,
 *      encryptedDigest EncryptedDigest
 *      unauthenticatedAttributes [1] IMPLICIT Attributes OPTIONAL }
 *
 * Version ::= INTEGER
 * EncryptedDigest ::= OCTETSTRING
 * DigestAlgorithmIdentifier  ::= AlgorithmIdentifier
 * DigestEncryptionAlgorithmIdentifier ::= AlgorithmIdentifier
 * Attributes ::= SET OF Attribute
 * </pre>
 * </code>
 * </p>
 * <p>
 * <code>digestAlgorithm</code>는 인증 속성 정보에서 다이제스트를 계산할 때 사용한 알고리즘을 의미함으로 인증 속성이
 * 설정되어 있다면, 서명시 사용한 다이제스트와 이 알고리즘은 반드시 일치해야 한다.<br>
 * <code>digestEncryptionAlgorithm</code>은 서명값 생성시 다이제스트를 인증서 소유자의 개인키로 암호화할 때 사용되는 알고리즘이다.
 * </p>
 *
 */
public
class SignerInfo implements ASN1Notifier, ASN1Structure {
	/**
	 * Cached Class for Attribute, loaded lazily on the first decode that meets an attribute set
	 * and shared by all instances.
	 */
	private static Class attributeClass;
	
	private int version = 1;
	private IssuerAndSerialNumber issuerAndSerialNumber;
	private AlgorithmID digestAlgorithm = AlgorithmID.sha;
	private AlgorithmID deai = AlgorithmID.rsaEncryption;
	private Attribute[] authAttrs;
	/**
	 * Holds the signature value. For signed-and-enveloped providers, callNotified id 2 encrypts
	 * the RSA output again with the content key before storing it here.
	 */
	byte[] ed; // encryptedPrivate & encryptedSkey
	private Attribute[] unauthAttrs;

	private PrivateKey privateKey;
	/**
	 * Filled by callNotified id 100 with the DER encoding of the authenticated attribute SET, or
	 * null when there are none.
	 */
	byte[] tbs;
	private boolean isMakeTBS = false;
	/**
	 * Read by the encoding callbacks. It must be set before toASN1 output is encoded whenever a
	 * messageDigest attribute has to be filled, or when signing without authenticated attributes.
	 */
	DigestProvider dprv;

	/**
	 * <code>SignerInfo</code> 객체의 구성자
	 */
	public SignerInfo() {
	
	}

	/**
	 * <code>SignerInfo</code> 객체의 구성자
	 * 
	 * @param isan 발행자와 일련번호
	 * @param pKey 개인키
	 */
	public SignerInfo(IssuerAndSerialNumber isan, PrivateKey pKey){
		this();
		this.issuerAndSerialNumber = isan;
		this.privateKey = pKey;
	}

	/**
	 * <code>SignerInfo</code> 객체의 구성자
	 * 
	 * @param isan 발행자와 일련번호
	 * @param digestAlg 다이제스트 알고리즘
	 * @param pKey 개인키
	 */
	public SignerInfo(IssuerAndSerialNumber isan, AlgorithmID digestAlg, PrivateKey pKey){
		this();
		this.issuerAndSerialNumber = isan;
		this.digestAlgorithm = digestAlg;
		this.privateKey = pKey;
	}

	/**
	 * <code>SignerInfo</code> 객체의 구성자
	 * 
	 * @param isan 발행자와 일련번호
	 * @param digestAlg 다이제스트 알고리즘
	 */
	public SignerInfo(IssuerAndSerialNumber isan, AlgorithmID digestAlg){
		this();
		this.issuerAndSerialNumber = isan;
		this.digestAlgorithm = digestAlg;
	}
	
	/**
     * <code>SignerInfo</code> 객체 구성자
     * 
	 * @param isan 발행자와 일련번호
	 * @param digestAlg 다이제스트 알고리즘
     * @param digestEncAlg 다이제스트를 암호화한 알고리즘
	 * @param pKey 암호화에 사용할 개인키
     */
	public SignerInfo(IssuerAndSerialNumber isan, AlgorithmID digestAlg, AlgorithmID digestEncAlg, PrivateKey pKey){
		this();
		this.issuerAndSerialNumber = isan;
		this.digestAlgorithm = digestAlg;
		this.deai = digestEncAlg;
		this.privateKey = pKey;
	}

	/**
     * <code>SignerInfo</code> 객체 구성자
     * 
	 * @param asn ASN.1객체를 이용해서 객체 생성
	 * @throws ASN1Exception ASN.1 데이터를 파싱하다가 오류가 나면 <code>ASN1Exception</code>을 발생한다.
     */
	public SignerInfo(ASN1 asn) throws ASN1Exception{
		this();
		decode(asn);
	}

	/**
	 * ASN.1 데이터로부터 <code>SignerInfo</code> 객체로 파싱한다.
	 * 
     * @param asn ASN.1 데이터
	 * @throws ASN1Exception ASN.1 데이터를 파싱하다가 오류가 나면 <code>ASN1Exception</code>을 발생한다.
	 */
	@Override
	public void decode(ASN1 asn) throws ASN1Exception{
		try{
			// version
			this.version = ((BigInteger)asn.getComponentAt(0).getValue()).intValue();
			
			// issuerAndSerial
			this.issuerAndSerialNumber = new IssuerAndSerialNumber(asn.getComponentAt(1));

			// digestAlgorithm
			this.digestAlgorithm = new AlgorithmID(asn.getComponentAt(2));

			// authAttr
			int c = 0;
			// Component 3 is either the [0] authenticated attributes or already the
			// digestEncryptionAlgorithm. c shifts the later indices: with attributes, deai is at
			// 4, ed at 5 and unauth at 6; without them, 3, 4 and 5.
			ASN1 tmp = asn.getComponentAt(3);
			if(tmp.instanceOf(ASN1Type.ConSpec)){
				c++;
				((ConSpec)tmp).setImplicitTag(ASN1Type.Sequence);
				
				tmp = (ASN1)tmp.getValue();
				
				Class cls;
				if (attributeClass != null) {
					cls = attributeClass;
				} else {
					attributeClass = getCls("belnenia.pki.asn1.Attribute");
					cls = attributeClass;
				}
				
				
				this.authAttrs = (Attribute[])SEQUENCE.parse(tmp, cls);
			}

			// digestEncryptionAlgorithm
			this.deai = new AlgorithmID(asn.getComponentAt(3+c));

			// encryptedDigest
			this.ed = (byte[])asn.getComponentAt(4+c).getValue();

			// unauthAttr
			if(4+c+1 < asn.countComponents()){
	            ConSpec unauthAttr = (ConSpec)asn.getComponentAt(4+c+1);
	            unauthAttr.setImplicitTag(ASN1Type.Sequence);
	
				ASN1 unauthNode = (ASN1)unauthAttr.getValue();
				Class cls;
				if (attributeClass != null) {
					cls = attributeClass;
				} else {
					attributeClass = getCls("belnenia.pki.asn1.Attribute");
					cls = attributeClass;
				}
				this.unauthAttrs = (Attribute[])SEQUENCE.parse(unauthNode, cls);
			}
		}catch(Exception e){
			// Any failure, including a cast on an unexpected shape, surfaces as ASN1Exception
			// carrying only the message text.
			throw new ASN1Exception(e.toString());
		}
	}

	/**
	 * ASN.1 데이터의 OCTET STRING 생성시 전자서명까지 생성하지 않고 중간만 생성한다.
	 */	
	public void makeTBS(){
		isMakeTBS = true;
	}
	
	/**
	 * <code>SignerInfo</code> 객체로부터 ASN.1 데이터를 생성한다.  
	 * @return ASN1 생성된 ASN.1 데이터
	 * @throws ASN1Exception <code>OctetString</code>에서 오류 발생시 
	 */
	@Override
	public ASN1 toASN1() throws ASN1Exception{
		// The messageDigest value and encryptedDigest are not computed here. They are filled
		// through callNotified with ids 1, 2 or 100 when the structure is encoded.
		SEQUENCE seq = new SEQUENCE();
		try{
			seq.addComponent(new INTEGER(this.version));
	
			seq.addComponent(this.issuerAndSerialNumber.toASN1());
	
			seq.addComponent(digestAlgorithm.toASN1());
	
			// An empty array omits [0] entirely.
			if(authAttrs != null && authAttrs.length > 0){
				boolean hasMessageDigest = false;
				OctetString digest = new OctetString();
				for(int i = 0, size = authAttrs.length; i < size; i++)
					if(authAttrs[i].getType().equals(ObjectID.messageDigest)){
					    // 다이제스트 속성일때
						hasMessageDigest = true;
						break;
					}
	
				// With no messageDigest attribute, one is appended and its value is supplied by
				// notifier id 1. authAttrs is replaced, so a later toASN1 finds it and does not
				// append it twice.
				if(!hasMessageDigest){
					digest.addNotifier(this, 1);
					
                    // 인증 속성에 다이제스트 설정
					Attribute[]tmp = new Attribute[authAttrs.length+1];
					System.arraycopy(authAttrs, 0, tmp, 0, authAttrs.length);
					authAttrs = tmp;
	
					ASN1[] value = new ASN1[1];
					value[0] = digest;
					authAttrs[authAttrs.length-1] = new Attribute(ObjectID.messageDigest,value);
				}
	
                // 인증 속성을 ASN.1 데이터로 변환
				SET attrSet = new SET(authAttrs);
	
				// 0번으로 tag 변경
				seq.addComponent(new ConSpec(0, attrSet, true));
			}
	
			seq.addComponent(deai.toASN1());
	
			OctetString encryptedDigest = new OctetString();
            // makeTBS switches only this one encoding to id 100, because id 100 clears isMakeTBS
            // again.
            if(!isMakeTBS)
                encryptedDigest.addNotifier(this, 2);
            else
                encryptedDigest.addNotifier(this, 100);
	
			seq.addComponent(encryptedDigest);
	
			// Unlike authAttrs, an empty array still emits an empty [1].
			if(unauthAttrs != null){
				SET attrSet = new SET(unauthAttrs);
				
				seq.addComponent(new ConSpec(1, attrSet, true));
	        }
		}catch(Exception e){
			throw new ASN1Exception(e.toString());
		}

		return seq;
	}

	/**
     * ASN.1 데이터에 값을 채워 넣는다.
	 * 
     * @param asn ASN.1 데이터
     * @param id 구분자
     */
	@Override
	public void callNotified(ASN1 asn, int id) throws ASN1Exception{
		// Ids other than 1, 2 and 100 are ignored.
		switch(id){
			case 1:
			    // 디이제스트 값 생성시
				try{
					asn.setValue(dprv.getMessageDigest(this.digestAlgorithm));
				}catch(Exception e){
					throw new ASN1Exception("다이제스트를 암호화할 수 없습니다: " + e.getMessage());
				}
				break;
			case 2:
			    // 암호화된 다이제스트 갑을 생성해서 입력한다.
				try{
					byte[] digest = null;

					// The signature is computed only once. A value already present from decode,
					// setEncryptedDigest or an earlier encoding is written out unchanged.
					if(this.ed == null){
                        // 암호화된 다이제스트가 없을때
						if(authAttrs == null || authAttrs.length == 0)
                            // 인증 속성이 없을때는 원본 데이터를 이용해서 다이제스트 생성
							digest = dprv.getMessageDigest(digestAlgorithm); 
						else{
							// With attributes, the DER SET that is hashed includes the
							// messageDigest attribute, so that value must already be filled when
							// this runs.
							SET attrSet = new SET(authAttrs);
							digest = MessageDigest.getInstance(
									digestAlgorithm.getName(), "JeTS").digest(DERCoder.encode(attrSet));
						}
                        // 다이제스트 정보 생성 
						DigestInfo digestInfo = new DigestInfo(digestAlgorithm, digest);

						// encryptedDigest
						Cipher cipher = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
						cipher.init(Cipher.ENCRYPT_MODE, privateKey);
						this.ed = cipher.doFinal(digestInfo.toByteArray());
						digest = null;
						digestInfo = null;

						// For signed-and-enveloped content, the RSA result is encrypted again with
						// the content-encryption key. The IV is taken from that algorithm's
						// parameter, which must hold an octet string value.
						if(dprv instanceof SignedAndEnvelopedData ||
								dprv instanceof SignedAndEnvelopedDataStream){
							AlgorithmID encAlgorithm = null;
							IvParameterSpec iv = null;
							Key skey = null;

							if(dprv instanceof SignedAndEnvelopedData){
								SignedAndEnvelopedData seData = (SignedAndEnvelopedData)dprv;
								encAlgorithm = seData.eci.getEncAlgorithm();
							    iv = new IvParameterSpec((byte[])encAlgorithm.getParameter().getValue());
							    skey = seData.skey;
							}else{
								SignedAndEnvelopedDataStream seData = (SignedAndEnvelopedDataStream)dprv;
								encAlgorithm = seData.eci.getEncAlgorithm();
							    iv = new IvParameterSpec((byte[])encAlgorithm.getParameter().getValue());
							    skey = seData.skey;
							}

							cipher = Cipher.getInstance(encAlgorithm.getImplName(), "JeTS");
							cipher.init(Cipher.ENCRYPT_MODE, skey, iv ,null);
							ed = cipher.doFinal(ed);
						}
					}
					asn.setValue(this.ed);
				}catch(Exception e){
					throw new ASN1Exception("다이제스트를 암호화할 수 없습니다: " + e.getMessage());
				}
				break;
			// Produces the bytes to be signed instead of a signature; the private key is not used.
			case 100:
			    // 서명값은 생성하지 않고 toBeSign 만 생성
				try {
					if(this.authAttrs == null || this.authAttrs.length == 0)
						this.tbs = null;
					else{
						SET attrSet = new SET(authAttrs);
						byte[] temp = DERCoder.encode(attrSet);
						this.tbs = temp;
						
					}
					// Cleared so the next encoding signs normally.
					this.isMakeTBS = false;
					// The octet string needs a value to encode, so fixed placeholder bytes are
					// written. The output then carries no signature.
					asn.setValue("this is a not ED".getBytes()); // 임시로 설정 생성시 반드시 필요한 값이므로 임시로 넣는다.
				} catch (Exception e) {
					throw new ASN1Exception("다이제스트를 암호화할 수 없습니다: " + e.getMessage());
				}
				break;
		}
	}

	/**
	 * 인증 속성 설정
	 * 
	 * @param attributes 인증 속성
	 */
	public void setAuthAttrs(Attribute[]attributes){
		this.authAttrs = attributes;
	}

	/**
	 * 전자서명값에 포함된 다이제스트 추출
	 * 
     * @param puKey 다이제스트 해독용 공개키
	 * @return 추출한 다이제스트
	 * @throws InvalidKeyException 
	 * @throws SignatureException 
	 */
	public byte[] getDigest(PublicKey puKey) throws SignatureException, InvalidKeyException{
		byte[] digest = null;

		try{
			// Expects ed to be the bare RSA output. The symmetric layer added for
			// signed-and-enveloped content is not removed here.
			Cipher cipher = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
			cipher.init(Cipher.DECRYPT_MODE, puKey);
            DigestInfo digestInfo =
                    new DigestInfo(DERCoder.decode(cipher.doFinal(this.ed)));
			digest = digestInfo.getDigest();
		}catch(NoSuchAlgorithmException e){
			throw new SignatureException(e.toString());
		}catch(NoSuchProviderException e){
			throw new SignatureException(e.toString());
		}catch (GeneralSecurityException e){
			throw new SignatureException(e.toString());
		}catch(ASN1Exception e){
			throw new SignatureException(e.toString());
		}

		return digest;
	}

	/**
	 * 비인증 속성 설정
	 * 
	 * @param attributes 비인증 속성
	 */
	public void setUnauthAttrs(Attribute[]attributes){
		this.unauthAttrs = attributes;
	}

	/**
	 * 패키지를 생성한 정보의 버전을 RFC2315 기준으로 반환한다.
	 * 
	 * @return RFC2315 기준의 버전
	 */
	public int getVersion(){
		return this.version;
	}

	/**
	 * 서명자 정보를 반환한다.
     *
	 * @return 서명자 정보
	 */
	public IssuerAndSerialNumber getIssuerAndSerialNumber(){
		return this.issuerAndSerialNumber;
	}

	/**
	 * 다이제스트에서 사용한 알고리즘(OID)을 반환한다. 
	 * @return 다이제스트 알고리즘
	 */
	public AlgorithmID getDigestAlgorithm(){
		return this.digestAlgorithm;
	}

	/**
	 * 인증 속성 값을 반환한다. 
	 * @return 인증 속성 값
	 */
	public Attribute[]getAuthAttrs(){
		return this.authAttrs;
	}

	/**
	 * 디지털서명 알고리즘(OID)을 반환한다.
	 * @return 디지털서명 알고리즘
	 */
	public AlgorithmID getDigestEncAlgorithm(){
		return deai;
	}

	/**
	 * 디지털 서명생성시 TBS값 
	 * @param tbs 서명생성시 TBS
	 */
	public void setTBS(byte[]tbs){
		this.tbs = tbs;
	}

	/**
	 * 디지털 서명생성시 TBS값 
	 * @return TBS
	 */
	public byte[]getTBS(){
		return this.tbs;
	}
	
	/**
	 * 암호화된 다이제스트 값 (서명값)
	 * @param bs
	 */
	public void setEncryptedDigest(byte[]bs){
		this.ed = bs;
	}

	/**
	 * 암호화된 다이제스트 값 (서명값)
	 * @return 서명값  
	 */
	public byte[] getEncryptedDigest(){
		return this.ed;
	}
	
	/**
	 * 비인증 속성값
	 * @return 비인증 속성값
	 */
	public Attribute[] getUnauthAttrs()
	{
		return this.unauthAttrs;
	}

	/**
	 * 서명자의 인증서 정보를 문자열로  표현한다.
     * toString(false)를 호출한다.
	 * 문자값 정보를 반환한다.
	 */
	@Override
	public String toString(){
		return toString(false);
	}

	/**
	 * 서명자의 인증서 정보를 문자열로 표현한다.
	 * @param isCert 인증서 정보화면 인가
	 */
	public String toString(boolean isCert){
		StringBuffer buffer = new StringBuffer();

		buffer.append("버전: " + this.version + "\n");
		buffer.append(this.issuerAndSerialNumber);

		buffer.append("다이제스트 알고리즘: " + this.digestAlgorithm + "\n");

		buffer.append("다이제스트 암호화 알고리즘: " + this.deai + "\n");

		if(this.ed != null){
			buffer.append("암호화된 다이제스트: " + this.ed.length +
					" 바이트 [" + JetsUtil.toString(this.ed, 0, 5) + "...]\n");
		}else{
			buffer.append("암호화된 다이제스트가 아직 설정되지 않았습니다.\n");
		}

		if(this.authAttrs != null){
			buffer.append("인증 속성:\n");
			for(int i = 0; i < this.authAttrs.length; i++)
				buffer.append(this.authAttrs[i].toString());
		}
		
		if(this.unauthAttrs != null){
			buffer.append("비인증 속성:\n");
			
			for(int i = 0; i < this.unauthAttrs.length; i++)
				buffer.append(this.unauthAttrs[i].toString());
		}
		return buffer.toString();
	}

    /**
     * A missing class is turned into the unchecked NoClassDefFoundError.
     */
    private static Class getCls(String s)
    {
        try
        {
                return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
