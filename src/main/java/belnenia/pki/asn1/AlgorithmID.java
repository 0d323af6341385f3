package belnenia.pki.asn1;

import com.telrenex.asn1comp.idnumber88.IDNumber88;
import com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkcs_12.PKCS_12;
import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.util.Hashtable;

import javax.crypto.Cipher;

import belnenia.pki.pkix.X509Certificate;

/**
 * Pairs an algorithm OID with optional ASN.1 parameters. The public static instances are shared by
 * every caller, so calling setParameter or setParameters on one of them changes what all
 * later users see.
 */
public class AlgorithmID implements ASN1Structure {

	// 관련 ASN.1  정의
	/*
	 * AlgorithmIdentifier ::= SEQUENCE {
	 * 		algorithm OBJECT IDENTIFIER,
	 * 		parameter [alg-OID] ASN.1 Structure OPTIONAL
	 * }
	 */

	// 알고리즘별 실제 구현 클래스 이름
	private static Hashtable implNames = new Hashtable();

	/** 알고리즘 매개변수가 없을 경우, NULL DER 인코딩 여부.
	 * @see AlgorithmID#setIncludeNull(boolean)
	 */
	private static boolean includeNull = true;

	/** RSA 알고리즘 */
	public static AlgorithmID rsaEncryption =
			new AlgorithmID("1.2.840.113549.1.1.1",
			"RSA Encryption", "RSA", new AlgorithmIdentifier(PKCS_1.rsaEncryption));


	/** MD5WithRSA 알고리즘 */
	public static AlgorithmID md5WithRSAEncryption =
			new AlgorithmID("1.2.840.113549.1.1.4",
			"MD5withRSA Encryption", "MD5withRSA", new AlgorithmIdentifier(PKCS_1.md5WithRSAEncryption));

	/** SHA1WithRSA 알고리즘 */
	public static AlgorithmID sha1WithRSAEncryption =
			new AlgorithmID("1.2.840.113549.1.1.5",
			"SHA1withRSA Encryption", "SHA1withRSA", new AlgorithmIdentifier(PKCS_1.sha1WithRSAEncryption));

	/** SHA256WithRSA 알고리즘 */
	public static AlgorithmID sha256WithRSAEncryption =
			new AlgorithmID("1.2.840.113549.1.1.11",
			"SHA256withRSA Encryption", "SHA256withRSA", new AlgorithmIdentifier(PKCS_1.sha256WithRSAEncryption));

	/** SHA384WithRSA 알고리즘 */
	public static AlgorithmID sha384WithRSAEncryption =
			new AlgorithmID("1.2.840.113549.1.1.12",
			"SHA384withRSA Encryption", "SHA384withRSA", new AlgorithmIdentifier(PKCS_1.sha384WithRSAEncryption));

	/** SHA512WithRSA 알고리즘 */
	public static AlgorithmID sha512WithRSAEncryption =
			new AlgorithmID("1.2.840.113549.1.1.13",
			"SHA512withRSA Encryption", "SHA512withRSA", new AlgorithmIdentifier(PKCS_1.sha512WithRSAEncryption));


	/** RSA 공개키 알고리즘 */
	public static AlgorithmID rsaEncryption_OAEP =
			new AlgorithmID("1.2.840.113549.1.1.7",
			"id-RSAES-OAEP", "RSA-OAEP", new AlgorithmIdentifier(PKCS_1.id_RSAES_OAEP));

	/** SHA1WithRSA 알고리즘 */
	public static AlgorithmID shaWithRSAEncryption =
			new AlgorithmID("1.3.14.3.2.29",
			"SHA1withRSA Encryption", "SHA1withRSA");

	/** PBEwithMD5andDES-CBC 알고리즘 */
	public static AlgorithmID pbeWithMD5AndDES_CBC =
			new AlgorithmID("1.2.840.113549.1.5.3", "PBEwithMD5andDES-CBC",
			"PBEWithMD5AndDES");

	/** PBEwithHAS160-SEED 알고리즘 */
	public static AlgorithmID pbeWithHAS160AndSEED_CBC =
			new AlgorithmID("1.2.410.200004.13.1.5", "PBEwithHAS160andSEED-CBC",
			"PBEWithHAS160AndSEED");

	/** PBEwithSHA1-SEED 알고리즘 */
	public static AlgorithmID pbeWithSHA1AndSEED_CBC =
			new AlgorithmID("1.2.410.200004.1.15", "PBEwithSHA1andSEED-CBC",
			"PBEWithSHA1AndSEED", new AlgorithmIdentifier(PKCS5v2_0.pbeWithSHA1AndSEED_CBC));

	/** PBES2WithSHA-SEED 알고리즘 */
	public static AlgorithmID pbes2WithSHAAndSEED_CBC =
			new AlgorithmID("1.2.840.113549.1.5.13", "PBES2WithSHAAndSEED-CBC",
			"PBES2WithSHAAndSEED_CBC");

	/** SEED 알고리즘 */
	public static AlgorithmID seed_CBC =
			new AlgorithmID("1.2.410.200004.1.4", "SEED-CBC",
			"SEED/CBC/PKCS5Padding");

	/** SEED-CBC with password hash */
	public static AlgorithmID seed_CBC_zenveTia =
			new AlgorithmID("1.2.410.200004.1.4.x", "PBEwithSHAAndSEED_CBC4ZenveTia",
			"PBEWithSHAAndSEED4ZenveTia");


	/** ARIA Key 암호화 알고리즘 */
	public static AlgorithmID aria128_ECB_gpki =
			new AlgorithmID("1.2.410.100001.1.19", "ARIA128-ECB-GPKI",
			"ARIA/ECB/PKCS5Padding");

	public static AlgorithmID aria128_CBC_gpki =
			new AlgorithmID("1.2.410.100001.1.20", "ARIA128-CBC-GPKI",
			"ARIA/CBC/PKCS5Padding");

	public static AlgorithmID aria128_OFB_gpki =
			new AlgorithmID("1.2.410.100001.1.21", "ARIA128-OFB-GPKI",
			"ARIA/OFB/PKCS5Padding");

	public static AlgorithmID aria128_CFB_gpki =
			new AlgorithmID("1.2.410.100001.1.22", "ARIA128-CFB-GPKI",
			"ARIA/CFB/PKCS5Padding");

	public static AlgorithmID aria128_CBC =
			new AlgorithmID("1.2.410.200046.1.1.2", "ARIA128-CBC",
			"ARIA/CBC/PKCS5Padding");

	public static AlgorithmID aria128_CFB =
			new AlgorithmID("1.2.410.200046.1.1.3", "ARIA128-CFB",
			"ARIA/CFB/PKCS5Padding");

	public static AlgorithmID aria128_OFB =
			new AlgorithmID("1.2.410.200046.1.1.4", "ARIA128-OFB",
			"ARIA/OFB/PKCS5Padding");

	public static AlgorithmID aria128_CTR =
			new AlgorithmID("1.2.410.200046.1.1.5", "ARIA128-CTR",
			"ARIA/CTR/PKCS5Padding");


	public static AlgorithmID aria192_ECB =
			new AlgorithmID("1.2.410.200046.1.1.6", "ARIA192-ECB",
			"ARIA/ECB/PKCS5Padding");

	public static AlgorithmID aria192_CBC =
			new AlgorithmID("1.2.410.200046.1.1.7", "ARIA192-CBC",
			"ARIA/CBC/PKCS5Padding");

	public static AlgorithmID aria192_CFB =
			new AlgorithmID("1.2.410.200046.1.1.8", "ARIA192-CFB",
			"ARIA/CFB/PKCS5Padding");

	public static AlgorithmID aria192_OFB =
			new AlgorithmID("1.2.410.200046.1.1.9", "ARIA192-OFB",
			"ARIA/OFB/PKCS5Padding");

	public static AlgorithmID aria192_CTR =
			new AlgorithmID("1.2.410.200046.1.1.10", "ARIA192-CTR",
			"ARIA/CTR/PKCS5Padding");


	public static AlgorithmID aria256_ECB =
			new AlgorithmID("1.2.410.200046.1.1.11", "ARIA256-ECB",
			"ARIA/ECB/PKCS5Padding");

	public static AlgorithmID aria256_CBC =
			new AlgorithmID("1.2.410.200046.1.1.12", "ARIA256-CBC",
			"ARIA/CBC/PKCS5Padding");

	public static AlgorithmID aria256_CFB =
			new AlgorithmID("1.2.410.200046.1.1.13", "ARIA256-CFB",
			"ARIA/CFB/PKCS5Padding");

	public static AlgorithmID aria256_OFB =
			new AlgorithmID("1.2.410.200046.1.1.14", "ARIA256-OFB",
			"ARIA/OFB/PKCS5Padding");

	public static AlgorithmID aria256_CTR =
			new AlgorithmID("1.2.410.200046.1.1.15", "ARIA256-CTR",
			"ARIA/CTR/PKCS5Padding");
	
	/**
	 * Uses the same OID as pbes2WithSHAAndSEED_CBC. Static fields initialise in declaration order,
	 * so if the two keys compare equal, this "PBES2WithSHAAndSEED" entry replaces the earlier
	 * implementation name.
	 */
	public static AlgorithmID id_PBES2 =
			new AlgorithmID("1.2.840.113549.1.5.13", "PBES2",
			"PBES2WithSHAAndSEED", new AlgorithmIdentifier(PKCS5v2_0.id_PBES2));

	/** PBEwithSHAAnd3KeyTripleDES-CBC 알고리즘 */
	public static AlgorithmID pbeWithSHAAnd3_KeyTripleDES_CBC =
			new AlgorithmID("1.2.840.113549.1.12.1.3",
			"PBEwithSHAand3KeyTripleDES-CBC", "PBEWithSHAAnd3DES",
			new AlgorithmIdentifier(PKCS_12.pbeWithSHAAnd3_KeyTripleDES_CBC));

	/** RSA 공개키 알고리즘 */
	public static AlgorithmID rsa = new AlgorithmID("2.5.8.1.1", "RSA", "RSA");

	/** RC4 알고리즘 */
	public static AlgorithmID rc4 = new AlgorithmID("1.2.840.113549.3.4", "RC4", "RC4/ECB/PKCS5Padding");
	/** 3중 DES 알고리즘 */
	public static AlgorithmID des_EDE3_CBC =
			new AlgorithmID("1.2.840.113549.3.7", "DES-EDE3-CBC",
			"DESede/CBC/PKCS5Padding", new AlgorithmIdentifier(PKCS5v2_0.des_EDE3_CBC));

	/** DES 알고리즘 */
	public static AlgorithmID des_CBC =
			new AlgorithmID("1.3.14.3.2.7", "DES-CBC",
			"DES/CBC/PKCS5Padding", new AlgorithmIdentifier(PKCS5v2_0.desCBC));

	/** HAS160 해쉬 알고리즘*/
	public static AlgorithmID has160 =
			new AlgorithmID("1.2.410.200004.1.2", "HAS160", "HAS160",
			new AlgorithmIdentifier(IDNumber88.id_HAS160));

	/** MD5 해쉬 알고리즘 */
	public static AlgorithmID md5 =
			new AlgorithmID("1.2.840.113549.2.5", "MD5", "MD5",
			new AlgorithmIdentifier(PKCS_1.id_md5));

	/** SHA-1 해쉬 알고리즘 */
	public static AlgorithmID sha =
			new AlgorithmID("1.3.14.3.2.26", "SHA1", "SHA1",
			new AlgorithmIdentifier(PKCS_1.id_sha1));

	/**
	 * This is the same object as sha, not a copy. It must stay below sha, because a static field
	 * read before its initialiser has run is still null.
	 */
	public static AlgorithmID sha1 = sha;

	/** SHA-256 해쉬 알고리즘 */
	public static AlgorithmID sha256 =
			new AlgorithmID("2.16.840.1.101.3.4.2.1", "SHA256", "SHA256",
			new AlgorithmIdentifier(PKCS_1.id_sha256));

	/** SHA-384 해쉬 알고리즘 */
	public static AlgorithmID sha384 =
			new AlgorithmID("2.16.840.1.101.3.4.2.2", "SHA384", "SHA384",
			new AlgorithmIdentifier(PKCS_1.id_sha384));

	/** SHA-512 해쉬 알고리즘 */
	public static AlgorithmID sha512 =
			new AlgorithmID("2.16.840.1.101.3.4.2.3", "SHA512", "SHA512",
			new AlgorithmIdentifier(PKCS_1.id_sha512));

	private ASN1 parameter = null;
	private ObjectID algorithm = null;
	private AlgorithmIdentifier ossAid;

	/**
	 * 기본 생성자.
	 */
	public AlgorithmID() {
	}

	/**
	 * The implementation name goes into the class-wide table. Any later construction with an equal
	 * OID replaces it for all instances, and a null implName leaves an existing entry untouched.
	 */
	public AlgorithmID(String oid, String name, String implName) {
		algorithm = new ObjectID(oid, name);
		if (implName != null) implNames.put(algorithm, implName);
		parameter = null;
		ossAid = null;
	}

	/**
	 * Same registration rule as the three-argument constructor. ossAid is kept as given and may be
	 * null.
	 */
	public AlgorithmID(String oid, String name, String implName, AlgorithmIdentifier ossAid) {
		algorithm = new ObjectID(oid, name);
		if (implName != null) implNames.put(algorithm, implName);
		parameter = null;
		this.ossAid = ossAid;
	}

	/**
	 * 알고리즘 ID 와 매개변수 지정하여 생성.
	 */
	public AlgorithmID(ObjectID algorithm, ASN1 parameter) {
		// Registers no implementation name, and ossAid stays null. getImplName succeeds only if
		// another instance already registered this OID.
		this.algorithm = algorithm;
		this.parameter = parameter;
	}

	/**
	 * ASN.1 으로부터 복호화 방식으로 생성.
	 */
	public AlgorithmID(ASN1 asn) throws ASN1Exception {
		decode(asn);
	}

	/**
	 * DER 인코딩된 바이트로부터 생성.
	 */
	public AlgorithmID(DERInputStream din) throws IOException {
		DERInputStream in = din.readSequence();

		algorithm = in.readOid();

		// No further element inside the SEQUENCE means the parameters are absent, as the OPTIONAL
		// field allows.
		if (in.nextTag() == -1)
			parameter = null;
		else {
			try {
				// An ASN1Exception is rethrown as IOException, so this constructor only signals
				// IOException.
				parameter = DERCoder.decode(in);
			} catch (ASN1Exception e) {
				throw new IOException("알고리즘 매개변수 복호화 오류!");
			}
		}
	}

	// ASN1Structure 인터페이스 구현
	public void decode(ASN1 asn) throws ASN1Exception {
		try {
			// Also used on existing objects. With a single component the parameter is cleared,
			// and a third or later component is ignored.
			algorithm = (ObjectID) asn.getComponentAt(0);

			// 매개변수 존재시
			if (asn.countComponents() == 2)
				parameter = asn.getComponentAt(1);
			else
				parameter = null;
		} catch (Exception e) {
			// Any failure, including a first component that is not an ObjectID, is reported with
			// this one message.
			throw new ASN1Exception("ASN.1 AlgorithmID 타입이 없습니다.");
		}
	}

	/**
	 * ASN.1 데이터를 DER 인코딩하여 반환.
	 * @return DER 인코딩 바이트.
	 */
	public byte[] getEncoded() {
		return DERCoder.encode(toASN1());
	}

	// ASN1Structure 인터페이스 구현
	public ASN1 toASN1() {
		SEQUENCE aid = new SEQUENCE();
		aid.addComponent(algorithm);

		// With includeNull set, a missing parameter is encoded as NULL. The field itself is not
		// changed.
		ASN1 param = parameter;
		if (param == null && includeNull)
			param = new NULL();
		
		if (param != null) {
			aid.addComponent(param);
		}

		return aid;
	}

	/**
	 * 알고리즘 구현 이름 반환.
	 * @return 현재 알고리즘에 등록된 구현 이름.
	 * @throws NoSuchAlgorithmException 구현 이름이 등록되어 있지 않을 경우.
	 */
	public String getImplName() throws NoSuchAlgorithmException {
		// Looked up by algorithm in the static table, so a decoded OID finds a name only if it
		// equals a registered key.
		String implName = (String) implNames.get(algorithm);

		if (implName == null) {
			throw new NoSuchAlgorithmException(getName() + "이 구현되어 있지 않습니다.");
		}
		else return implName;
	}


	/**
	 * 현재 알고리즘 ID 의 알고리즘 이름으로 Cipher, MessageDigest, Signature 생성 시도.
	 * @return 알고리즘을 구현한 클래스 객체.
	 * @throws NoSuchAlgorithmException 해당 알고리즘이 구현되어 있지 않을 경우.
	 */
	public Object getInstance() throws NoSuchAlgorithmException {
		Object result = null;
		// Tried in this order with provider "JeTS": Cipher by name, MessageDigest by OID,
		// Signature by OID, Signature by name. The first success wins, and every failure,
		// including a missing provider, ends as NoSuchAlgorithmException.
		try {
			result = Cipher.getInstance(algorithm.getName(), "JeTS");
		} catch (Exception e) {
			try {
				result = MessageDigest.getInstance(algorithm.getID(), "JeTS");
			} catch (Exception ee) {
				try {
					result = Signature.getInstance(algorithm.getID(), "JeTS");
				} catch (Exception eee) {
					try {
						result = Signature.getInstance(algorithm.getName(), "JeTS");
					} catch (Exception eeee) {
		 				throw new NoSuchAlgorithmException(algorithm.getName() + "이 구현되어 있지 않습니다.");
	 				}
	 			}
 			}
		}

		return result;
	}

	/**
	 * 동일한 알고리즘ID 객체를 생성하여 반환.
	 * @return 현재 객체와 동일한 param 과 algorithm 을 가지는 새로운 객체.
	 */
	public Object clone() {
		// Shallow copy: parameter and algorithm objects are shared, and ossAid is not copied.
		AlgorithmID newObj = new AlgorithmID();
		newObj.parameter = this.parameter;
		newObj.algorithm = this.algorithm;
		return newObj;
	}

	/**
	 * 알고리즘 객체 반환.
	 * @return 현재 객체가 나타내는 알고리즘 객체.
	 */
	public ObjectID getAlgorithm() {
		return algorithm;
	}

	/**
	 * 알고리즘 OID string 반환.
	 * @return OID string.
	 */
	public String getOID() {
		return algorithm.getID();
	}

	/**
	 * 알고리즘 매개변수 ASN.1 구조 반환.
	 * @return 매개변수 ASN.1 구조.
	 */
	public ASN1 getParameter() {
		return parameter;
	}
	
	/**
	 * AlgorithmIdentifier 구조체 혹은 null 반환.
	 */
	public AlgorithmIdentifier getOssAid() {
		return ossAid;
	}

	/**
	 * 알고리즘 매개변수 객체 반환.
	 * @param alg 매개변수 객체의 알고리즘.
	 * @return 매개변수 객체.
	 * @throws NoSuchAlgorithmException 해당 알고리즘이 구현되어 있지 않거나,
	 * 매개변수가 존재하지 않는 경우.
	 */
	public AlgorithmParameters getParameters(String alg) throws NoSuchAlgorithmException {
		try {
			// Thrown inside the try block but not caught there, so the caller receives
			// NoSuchAlgorithmException rather than RuntimeException.
			if (parameter == null) throw new NoSuchAlgorithmException("알고리즘 매개변수가 없습니다.");
			// A missing provider or an undecodable encoding is turned into an unchecked
			// RuntimeException.
			AlgorithmParameters ap = AlgorithmParameters.getInstance(alg, "JeTS");
			ap.init(DERCoder.encode(parameter));
			return ap;
		} catch (NoSuchProviderException e) {
			throw new RuntimeException(e.toString());
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}
	
	/**
	 * AlgorithmIdentifier 구조체 혹은 null 설정
	 */
	public void setOssAid(AlgorithmIdentifier aid) {
		ossAid = aid;
	}

	/**
	 * 알고리즘 매개변수가 없을 경우 NULL 포함 여부 설정.
	 */
	public static void setIncludeNull(boolean include) {
		includeNull = include;
	}

	public static boolean getIncludeNull() {
		return includeNull;
	}

	/**
	 * 알고리즘 매개변수 객체 설정.
	 * @param params 설정할 매개변수 객체.
	 */
	public void setParameters(AlgorithmParameters params) {
		try {
			// The provider's encoding is parsed back into an ASN1 tree, so a later toASN1 writes
			// exactly those bytes.
			parameter = new ASN1Info(params.getEncoded()).toASN1();
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		} catch (ASN1Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * 알고리즘 매개변수 ASN.1 구조 설정. 매개변수 구조의 타입이 일치할 필요는 없음.
	 * @param parameter ASN.1 구조 매개변수 객체
	 */
	public void setParameter(ASN1 parameter) {
		this.parameter = parameter;
	}

	/**
	 * 알고리즘 이름 반환.
	 * @return 알고리즘 이름.
	 */
	public String getName() {
		return algorithm.getName();
	}

	/**
	 * 현재 AlgorithmID 객체와 알고리즘이 같으면 true, 아니면 false.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof AlgorithmID))
			return false;

		// Only the OID is compared; parameters and ossAid are ignored.
		return algorithm.equals(((AlgorithmID) obj).algorithm);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(algorithm.getName());
		// A NULL placeholder parameter is not reported as a parameter.
		if (parameter != null && (!parameter.instanceOf(ASN1Type.Null)))
			sb.append("(매개변수 포함)");

		return sb.toString();
	}
	
	 /**
	  * 해싱 알고리즘 얻기.
	  */
	public static AlgorithmID getHashAlgorithmByCert(X509Certificate cert) {
		AlgorithmID hashAlg = null;
		AlgorithmID certAlg = cert.getSignatureAlgorithm();
		
		// Maps a certificate signature algorithm to its digest; both SHA-1 RSA OIDs give sha1. Any
		// other algorithm returns null, and the returned object is a shared static instance.
		if (certAlg.equals(shaWithRSAEncryption))
			hashAlg = sha1;
		else if (certAlg.equals(sha1WithRSAEncryption))
			hashAlg = sha1;
		else if (certAlg.equals(sha256WithRSAEncryption))
			hashAlg = sha256;
			else if (certAlg.equals(sha384WithRSAEncryption))
				hashAlg = sha384;
			else if (certAlg.equals(sha512WithRSAEncryption))
				hashAlg = sha512;
		else if (certAlg.equals(md5WithRSAEncryption))
			hashAlg = md5;
		
		return hashAlg;
	}
}
