package belnenia.pki.oss.pkcs;

import com.telrenex.asn1comp.cms.CMS;
import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.ContentInfo;
import com.telrenex.asn1comp.cms.ContentType;
import com.telrenex.asn1comp.cms.EncryptedContent;
import com.telrenex.asn1comp.cms.EncryptedContentInfo;
import com.telrenex.asn1comp.cms.EncryptedData;
import com.telrenex.asn1comp.pkcs5v2_0.PBEParameter;
import com.telrenex.asn1comp.pkcs_12.AuthenticatedSafe;
import com.telrenex.asn1comp.pkcs_12.CertBag;
import com.telrenex.asn1comp.pkcs_12.Digest;
import com.telrenex.asn1comp.pkcs_12.DigestAlgorithmIdentifier;
import com.telrenex.asn1comp.pkcs_12.DigestInfo;
import com.telrenex.asn1comp.pkcs_12.MacData;
import com.telrenex.asn1comp.pkcs_12.PKCS12Attribute;
import com.telrenex.asn1comp.pkcs_12.PKCS_12;
import com.telrenex.asn1comp.pkcs_12.SafeBag;
import com.telrenex.asn1comp.pkcs_12.SafeContents;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.PBEParameterSpec;

import belnenia.crypto.provider.key.PBEKeyBMP;
import belnenia.crypto.spec.PKCS12ParameterSpec;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.oss.exception.PFXException;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.exception.PKCS8KeyDecryptException;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;
import belnenia.selftest.ConditionalTest;

/**
 * <pre>
 * Title   : 개인키 정보 및 인증서 추출/가공을 목적으로 정의되었습니다.
 * </pre>
 * 
 */
public class PFX extends ASNMessageRoot {
	/** 
	 * 
	 * PBE KeyDerivation에 필요한 salt의 길이를 나타낸다. 
	 */
	private static final int PBE_SALT_LENGTH = 8;

	/** 
	 * 
	 * PBE KeyDerivation에 필요한 iteration의 횟수를 나타낸다. 
	 */
	private static final int PBE_ITERATION_COUNT = 2 * 1000;

	/** 
	 * 
	 * PKCS8의 EncryptedPrivateKeyInfo를 생성하기에 필요한 iteration의 횟수를 나타낸다. 
	 */
	private static final int PKCS8_ITERATION_COUNT = 2 * 1000;

	/** 
	 * 
	 * PFX를 생성하는데 필요한 salt의 길이를 나타낸다. 
	 */
	private static final int MAC_SALT_LENGTH = 20;

	/** 
	 * 
	 * PFX를 생성하는데 필요한 iteration의 횟수를 나타낸다. 
	 */
	private static final int MAC_ITERATION_COUNT = 2 * 1000;

	/**
	 * 
	 * 서명용 키 용도 값.
	 */
	public static final String KEYUSAGE_SIGNATURE = JetsUtil.toString(new byte[] {1});

	/**
	 * 
	 * 암호용 키 용도 값.
	 */
	public static final String KEYUSAGE_ENCRYPTION = JetsUtil.toString(new byte[] {2});

	/**
	 * 
	 * localKeyID를 키로 하는 암호화된 개인키 목록입니다. load 혹은 add 시에 설정됩니다.
	 */
	private HashMap sbPrivs;

	/**
	 * 
	 * localKeyID를 키로 하는 인증서 목록입니다. load 혹은 add 시에 설정됩니다.
	 */
	private HashMap sbCerts;

	/**
	 * 
	 * PFX의 Version을 나타냅니다.
	 */
	private int pfxVersion = 3;

	/**
	 * Description : 빈 PFX 을 초기화합니다.
	 */
	public PFX() {
		super("com.telrenex.asn1comp.pkcs_12.PFX");
		asn1_data = new com.telrenex.asn1comp.pkcs_12.PFX();
		((com.telrenex.asn1comp.pkcs_12.PFX) asn1_data).setVersion(new com.telrenex.asn1comp.pkcs_12.PFX.Version(pfxVersion));
	}

	/**
	 * Description : 스트림의 공인인증서 데이터를 파싱합니다. 이것은 Decode가 아니며, 파싱만 합니다.
	 * 
	 * @throws IOException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 */
	public PFX(InputStream bytes) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkcs_12.PFX");
		asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkcs_12.PFX.class.getName(), bytes);
	}

	/**
	 * Description : byte[]의 공인인증서 데이터를 파싱합니다. 이것은 Decode가 아니며, 파싱만 합니다.
	 * 
	 * @throws IOException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 */
	public PFX(byte[] bytes) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkcs_12.PFX");
		asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkcs_12.PFX.class.getName(), bytes);
	}

	/**
	 * Description : 공인인증서 데이터 중 개인키 만 회신 합니다. load(char[]) 혹은 add 메소드를 통해서
	 * 인증서와 개인키를 설정한 후 사용합니다.
	 * 
	 * @param localKeyID : 개인키에 부여된 ID.
	 * @return byte[] 개인키 데이터 값.
	 */
	public byte[] getEncPrivateKey(String localKeyID) {
		byte[] retVal = null;

		if (sbPrivs == null)
			throw new NullPointerException(
					"개인키를 읽을 수 없습니다. set 혹은 load 메소드를 호출하세요.");

		retVal = (byte[]) sbPrivs.get(localKeyID);

		if (retVal == null)
			throw new NullPointerException(
					"개인키 로딩 실패! localKeyID = " + localKeyID);

		return retVal;
	}

	/**
	 * Description : 설정된 개인키의 갯수를 반환합니다.
	 * 
	 * @return 개인키의 갯수 반환.
	 */
	public int getEncPrivateKeySize() {
		if (sbPrivs == null)
			throw new NullPointerException(
					"인증서가 설정되어 있지 않습니다. load 메소드를 호출하세요.");

		return sbPrivs.size();
	}

	/**
	 * Description : 설정된 개인키들의 Map 객체를 반환합니다.
	 * 
	 * @return 개인키들의 Map 객체.
	 */
	public HashMap getEncPrivateKeyList() {
		if (sbPrivs == null)
			return null;

		return sbPrivs;
	}

	/**
	 * Description : 공인인증서 데이터 중 인증서 만 회신 합니다. 회신 파라미터와 값은 다음과 같습니다.
	 * 
	 * @param localKeyID : 인증서에 부여된 ID.
	 * @return byte[] 인증서 데이터 값.
	 */
	public byte[] getCert(String localKeyID) {
		byte[] retVal = null;

		if (sbCerts == null)
			throw new NullPointerException(
					"인증서를 읽을 수 없습니다. set 혹은 load 메소드를 호출하세요.");

		retVal = (byte[]) sbCerts.get(localKeyID);

		if (retVal == null)
			throw new NullPointerException(
					"인증서 로딩 실패! localKeyID = " + localKeyID);

		return retVal;
	}

	/**
	 * Description : 설정된 인증서의 갯수를 반환합니다.
	 * 
	 * @return 인증서의 갯수 반환.
	 */
	public int getCertSize() {
		if (sbCerts == null)
			throw new NullPointerException(
					"인증서가 설정되어 있지 않습니다. load 메소드를 호출하세요.");

		return sbCerts.size();
	}

	/**
	 * Description : 설정된 인증서들의 Map 객체를 반환합니다.
	 * 
	 * @return 인증서들의 Map 객체.
	 */
	public HashMap getCertList() {
		if (sbCerts == null)
			return null;

		return sbCerts;
	}

	/**
	 * Description : PFX 데이터를 내부로 로드합니다. 회신 파라미터와 값은 다음과 같습니다.
	 * 
	 * @param password :
	 *            보안매체에 사전 등록된 패스워드.
	 * @throws GeneralSecurityException
	 * @throws NoSuchProviderException
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 * @throws EncodeNotSupportedException
	 * @throws EncodeFailedException
	 */
	public void load(char[] password) throws PFXException,
			DecodeFailedException, DecodeNotSupportedException, IOException,
			EncodeFailedException, EncodeNotSupportedException,
			NoSuchAlgorithmException, NoSuchProviderException,
			GeneralSecurityException {
		sbPrivs = new HashMap<String, Object>();
		sbCerts = new HashMap<String, Object>();

		AuthenticatedSafe authSafe = getAuthSafe();

		for (int i = 0, count = authSafe.getSize(); i < count; i++) {
			ContentInfo ci = authSafe.get(i);

			if (CMS.id_data.equals(ci.getContentType())) {
				parseData(ci);
			} else if (CMS.id_encryptedData.equals(ci.getContentType())) {
				parseEncData(ci, password);
			} else {
				throw new PFXException("authSafe는 Data, EncryptedData 중에 하나여야 합니다. \n"
						+ " authSafe = " + ci.getContentType());
			}
		}
	}

	/**
	 * Description : 검증값을 확인 합니다. load(char[]) 메소드를 호출하기 전에 반드시 호출하여
	 * 검증하는 절차가 필요 합니다.
	 * 
	 * @param password :
	 *            Mac 키 생성에 사용되는 비밀번호.
	 * @throws IOException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws EncodeNotSupportedException
	 * @throws EncodeFailedException
	 * @throws InvalidKeyException
	 */
	public void verifyMac(char[] password) throws PFXException,
			DecodeFailedException, DecodeNotSupportedException, IOException,
			InvalidKeyException, EncodeFailedException, NoSuchProviderException,
			NoSuchAlgorithmException, InvalidAlgorithmParameterException,
			EncodeNotSupportedException {
		MacData macData = ((com.telrenex.asn1comp.pkcs_12.PFX) asn1_data).getMacData();

		if (macData == null)
			throw new PFXException("");

		byte[] contents = ASN1Util
				.getOctetStringValue(((com.telrenex.asn1comp.pkcs_12.PFX) asn1_data)
						.getAuthSafe().getContent().getEncodedValue());

		if (!BlockUtil.equals(macData.getMac().getDigest().byteArrayValue(),
				mac(macData, password, contents)))
			throw new PFXException("MAC 값이 일치 하지 않습니다.");
	}

	/**
	 * Description : KeyPair를 확인 한다. 로드된 개인키와 공개키가 일치 하는지 확인 가능 합니다. load(char[])
	 * 메소드를 호출 한 후에만 사용 가능 합니다.
	 * 
	 * @param password :
	 *            보안매체에 사전 등록된 패스워드.
	 * @throws CertificateException
	 * @throws InvalidKeyException
	 * @throws PKCS8KeyDecryptException
	 * @see PFX#load(char[]) load 메소드 참조.
	 */
	public void verifyKeyPair(char[] password)
			throws PKCS8KeyDecryptException, InvalidKeyException,
			CertificateException, PFXException {
		if (sbPrivs == null)
			throw new PFXException("");

		for (String key : (Set<String>) sbPrivs.keySet()) {
			KeyPair kp = null;
			PrivateKey prvKey = null;
			X509Certificate cert = null;
			byte[] certBytes = getCert(key);
			cert = new X509Certificate(certBytes);
			EncPrivateKeyInfo epki = new EncPrivateKeyInfo(
					getEncPrivateKey(key));
			try {
				prvKey = epki.decrypt(password);
			} catch (GeneralSecurityException e) {
				throw new PKCS8KeyDecryptException("개인키 복호화 실패! 비밀번호를 확인하세요."
						+ e.toString());
			}
			kp = new KeyPair(cert.getPublicKey(), prvKey);
			ConditionalTest.RSASSAPairWise(kp);
			ConditionalTest.RSAESPairWise(kp);
		}
	}

	/**
	 * Description : PBE기반의 데이터를 복호화 한다.
	 * 
	 * @param password :
	 *            보안매체에 사전 등록된 패스워드. .
	 * @param algid :
	 *            데이터가 암호화된 Algorithm. PBE 계열만 가능
	 * @param encKeyBag :
	 *            암호화된 데이터.
	 * @throws IOException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 * @throws IllegalStateException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidParameterSpecException
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 */
	private static byte[] decrypt(byte[] encKeyBag, char[] password,
			AlgorithmIdentifier algid) throws NoSuchPaddingException,
			NoSuchProviderException, NoSuchAlgorithmException,
			DecodeFailedException, DecodeNotSupportedException, IOException,
			InvalidKeyException, InvalidAlgorithmParameterException,
			InvalidParameterSpecException, BadPaddingException,
			IllegalBlockSizeException, IllegalStateException {
		byte[] encKey = null;
		PBEParameterSpec pbeSpec = null;
		AlgorithmParameters param = null;

		PBEKeyBMP pbeKey = new PBEKeyBMP(password);
		Cipher cipher = Cipher.getInstance(
				AlgorithmIdentifier.getAlgorithmName(algid), "JeTS");
		param = AlgorithmParameters.getInstance("PBES1", "JeTS");
		PBEParameter keyParameter = (PBEParameter) ASN1Util.decode(
				PBEParameter.class.getName(), algid.getParameters());

		int cnt = (int) keyParameter.getIterationCount();
		byte[] salt = keyParameter.getSalt().byteArrayValue();
		pbeSpec = new PBEParameterSpec(salt, cnt);

		param.init(pbeSpec);
		cipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeSpec);
		encKey = cipher.doFinal(encKeyBag);

		return encKey;
	}

	/**
	 * Description : SafeBag에 담긴 인증서 혹은 암호화된 개인키를 localKeyID별로 저장한다.
	 * 
	 * @param bag :
	 *            하나의 SafeBag
	 */
	private void save(SafeBag bag) throws DecodeFailedException,
			DecodeNotSupportedException, IOException, PFXException {
		if (bag.getBagId().equalTo(PKCS_12.pkcs8ShroudedKeyBag.getId())) {
			String key = JetsUtil.toString(getLocalKeyIDFromPFX(bag));
			sbPrivs.put(key, bag.getBagValue().getEncodedValue());
		} else if (bag.getBagId().equalTo(PKCS_12.certBag.getId())) {
			CertBag certbag = (CertBag) ASN1Util.decode(CertBag.class.getName(), bag.getBagValue().getEncodedValue());

			byte[] index = getLocalKeyIDFromPFX(bag);
			if (index != null) {
				String key = JetsUtil.toString(index);
				sbCerts.put(key, ASN1Util.getOctetStringValue(certbag.getCertValue().getEncodedValue()));
			}
		} else {
			throw new PFXException("");
		}
	}

	/**
	 * Description : SafeBag(Data)를 load 한다.
	 * 
	 * @param ci :
	 *            Data 구조의 ContentInfo 객체.
	 * @throws IOException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 * @see PFX#save(SafeBag) 메소드 참조
	 */
	private void parseData(ContentInfo ci) throws DecodeFailedException,
			DecodeNotSupportedException, IOException, PFXException {
		byte[] bag = ASN1Util.getOctetStringValue(ci.getContent().getEncodedValue());
		SafeContents safebag = (SafeContents) ASN1Util.decode(SafeContents.class.getName(), bag);
		for (int i = 0; i < safebag.getSize(); i++) {
			save(safebag.get(i));
		}
	}

	/**
	 * Description : 개별 Bag에 대한 private key identifier 데이터를 반환한다.
	 * 
	 * @param bag :
	 *            하나의 SafeBag
	 * @see PFX#parseData(ContentInfo) 메소드 참조
	 */
	private byte[] getLocalKeyIDFromPFX(SafeBag bag) throws PFXException,
			DecodeFailedException, DecodeNotSupportedException, IOException {
		byte[] localKeyID = null;
		/*
		 * 하나의 SafeBag에 localKeyId 속성이 여러 개 있을 경우 첫번째 값만 사용.
		 */
		SafeBag.BagAttributes bagAttrs = bag.getBagAttributes();

		if (bagAttrs == null) {
			return null;
		} else {
			for (int i = 0; i < bagAttrs.getSize(); i++) {
				PKCS12Attribute attrs = bagAttrs.get(i);
				if (attrs.getAttrId().equalTo(PKCS_12.localKeyId.getId())) {
					localKeyID = ((OctetString) ASN1Util.decode("com.obvivia.asn1.OctetString", attrs.getAttrValues().get(0).getEncodedValue())).byteArrayValue();
					return localKeyID;
				}
			}
		}
		return localKeyID;
	}

	/**
	 * Description : EncSafeBag(Data)를 load 한다.
	 * 
	 * @param ci :
	 *            EncSafeBag 구조의 ContentInfo 객체.
	 * @param password :
	 *            보안매체에 사전 등록된 패스워드. .
	 * @see PFX#load(char[]) 메소드 참조
	 */
	private void parseEncData(ContentInfo ci, char[] password)
			throws DecodeFailedException, DecodeNotSupportedException,
			IOException, EncodeFailedException, EncodeNotSupportedException,
			PFXException, InvalidKeyException, NoSuchPaddingException,
			NoSuchProviderException, NoSuchAlgorithmException,
			InvalidAlgorithmParameterException, InvalidParameterSpecException,
			BadPaddingException, IllegalBlockSizeException,
			IllegalStateException {
		SafeContents encSafeBag = null;

		/*
		 * SafeBag를 공용(Data), 개인용(EncryptedData)로 분리, 개인용의 경우 복호화 과정을 선행.
		 */
		EncryptedData encryptedData = (EncryptedData) ASN1Util
				.decode(EncryptedData.class.getName(), ci.getContent().getEncodedValue());
		EncryptedContentInfo encryptedContentInfo = encryptedData
				.getEncryptedContentInfo();

		byte[] keyBytes = encryptedContentInfo.getEncryptedContent()
				.byteArrayValue();

		byte[] safeContentBytes = decrypt(keyBytes, password,
				ASN1Util.toOssAlgorithmIdentifier(encryptedContentInfo
						.getContentEncryptionAlgorithm()));
		try {
			encSafeBag = (SafeContents) ASN1Util.decode(SafeContents.class.getName(), safeContentBytes);
		} catch (Exception e) {
			throw new PFXException(
					"복호화된 SafeContents를 파싱 할 수 없습니다. PFX 비밀번호를 확인하세요.");
		}
		for (int i = 0; i < encSafeBag.getSize(); i++)
			save(encSafeBag.get(i));
	}

	/**
	 * Description : AuthSafe 데이터를 반환한다.
	 * 
	 * @throws IOException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 */
	private AuthenticatedSafe getAuthSafe() throws DecodeFailedException,
			DecodeNotSupportedException, IOException {
		byte[] contents = ASN1Util.getOctetStringValue(((com.telrenex.asn1comp.pkcs_12.PFX) asn1_data).getAuthSafe().getContent().getEncodedValue());

		AuthenticatedSafe authSafe = (AuthenticatedSafe) ASN1Util.decode(
				AuthenticatedSafe.class.getName(), contents);

		return authSafe;
	}

	/**
	 * Description : 새로운 인증서를 추가한다.
	 */
	public void add(String key, byte[] cert, byte[] encPrivateKey, char[] pass, char[] newPass)
			throws NoSuchAlgorithmException, NoSuchProviderException,
			GeneralSecurityException, IOException, PKCS8KeyDecryptException {
		if (sbCerts == null)
			sbCerts = new HashMap<String, Object>();
		if (sbPrivs == null)
			sbPrivs = new HashMap<String, Object>();

		sbCerts.put(key, cert);

		EncPrivateKeyInfo epki = new EncPrivateKeyInfo(encPrivateKey);
		PrivateKey pk = null;
		try {
			pk = epki.decrypt(pass);
		} catch (Exception e) {
			throw new PKCS8KeyDecryptException("개인키 비밀번호가 틀렸습니다");
		}

		byte[] encKey = null;
			
		/*
		 * 기존 사용자가 입력한 비밀번호와 새로이 지정한 비밀번호가 같고, 현재 키가 pbeShaAnd3DES인 경우는 재암호화가 불필요 합니다.
		 * 그러나, 위의 2경우중 하나라도 만족하지 않으면, 기존키를 'pass'를 사용 하여 복호화 한 후, 'newPass'를 사용 하여 재암호화 합니다.
		 */
		boolean isPbeShaAnd3DES = epki.getEncryptionAlgorithm().getAlgorithm().equals(AlgorithmID.pbeWithSHAAnd3_KeyTripleDES_CBC.getAlgorithm());
		if(Arrays.equals(pass, newPass) && isPbeShaAnd3DES) {
			encKey = encPrivateKey;
		} else {
			encKey = makeEncPrivateKeyInfo(pk, newPass);
		}
		sbPrivs.put(key, encKey);
	}

	/**
	 * Description : 설정된 인증서와 개인키로 PFX 데이터를 생성한다.
	 * 
	 * @param algId :
	 *            인증서 SafeContents 암호화에 사용할 PBE AlgorithmIdentifier.
	 * @param password :
	 *            암호화 및 Mac 생성에 사용할 비밀번호.
	 * @throws IllegalStateException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidParameterSpecException
	 * @throws InvalidKeyException
	 * @throws NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchProviderException
	 * @throws NoSuchAlgorithmException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 * @throws IOException
	 * @throws EncodeNotSupportedException
	 * @throws EncodeFailedException
	 */
	public void make(AlgorithmIdentifier algId, char[] password)
			throws PFXException, EncodeFailedException,
			EncodeNotSupportedException, InvalidKeyException,
			DecodeFailedException, NoSuchProviderException,
			NoSuchAlgorithmException, InvalidAlgorithmParameterException,
			DecodeNotSupportedException, IOException, NoSuchPaddingException,
			InvalidParameterSpecException, BadPaddingException,
			IllegalBlockSizeException, IllegalStateException {
		/** Local Var. **/
		MacData macData = null;
		DigestInfo digestInfo = null;
		ContentInfo contentInfo = null;
		AuthenticatedSafe authSafe = new AuthenticatedSafe();
		EncryptedData encPrivateKey = null;
		SecureRandom random = null;
		byte[] salt = null;
		byte[] authSafeBytes = null;
		/** Local Var. **/

		if (sbCerts.size() <= 0 || sbCerts == null)
			throw new NullPointerException("");
		if (sbPrivs.size() <= 0 || sbPrivs == null)
			throw new NullPointerException("");

		/*
		 * [1] Data SafeContents 생성.
		 */
		SafeContents dataSafeContents = new SafeContents();

		for (String key : (Set<String>) sbPrivs.keySet()) {
			SafeBag privSafeBag = makeSafeBag(PKCS_12.pkcs8ShroudedKeyBag.getId(), (byte[]) sbPrivs.get(key), JetsUtil.toByteArray(key));
			dataSafeContents.add(privSafeBag);
		}

		contentInfo = new ContentInfo(new ContentType(CMS.id_data.byteArrayValue()), 
				new OpenType(new OctetString(ASN1Util.encode(dataSafeContents))));
		
		authSafe.add(contentInfo);

		/*
		 * [2] EncryptedData SafeContents 생성.
		 */
		SafeContents encSafeContents = new SafeContents();

		for (String key : (Set<String>) sbCerts.keySet()) {
			CertBag cb = new CertBag(PKCS_12.x509Certificate.getId(), new OpenType(new OctetString((byte[]) sbCerts.get(key))));
			SafeBag certSafeBag = makeSafeBag(PKCS_12.certBag.getId(), ASN1Util.encode(cb), JetsUtil.toByteArray(key));
			encSafeContents.add(certSafeBag);
		}

		/*
		 * [3] EncryptedData Data 생성.
		 */
		encPrivateKey = makeEncryptedData(algId, password, ASN1Util
				.encode(encSafeContents));

		authSafe.add(new ContentInfo(new ContentType(CMS.id_encryptedData.byteArrayValue()), new OpenType(encPrivateKey)));

		/*
		 * [4] Mac 생성.
		 */
		authSafeBytes = ASN1Util.encode(authSafe);

		contentInfo = new ContentInfo(new ContentType(CMS.id_data.byteArrayValue())
				, new OpenType(new OctetString(authSafeBytes)));
		
		((com.telrenex.asn1comp.pkcs_12.PFX) asn1_data).setAuthSafe(contentInfo);

		macData = new MacData();
		random = new SecureRandom();
		salt = new byte[MAC_SALT_LENGTH];
		random.nextBytes(salt);
		macData.setMacSalt(new OctetString(salt));
		macData.setIterations(MAC_ITERATION_COUNT);

		digestInfo = new DigestInfo();
		digestInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(
				AlgorithmIdentifier.id_sha1.getAlgorithm()));
		byte[] digest = mac(macData, password, authSafeBytes);

		digestInfo.setDigest(new Digest(digest));
		macData.setMac(digestInfo);

		((com.telrenex.asn1comp.pkcs_12.PFX) asn1_data).setMacData(macData);
	}

	/**
	 * Description : 개인키를 암호화하여 EncryptedPrivateKeyInfo 데이터를 생성한다.
	 * 
	 * @param prvKey :
	 *            PrivateKey 클래스로부터 상속된 객체.
	 * @param password :
	 *            개인키 암호에 사용된 비밀번호.
	 * @throws IOException
	 * @throws NoSuchProviderException
	 * @throws NoSuchAlgorithmException
	 * @throws GeneralSecurityException
	 * @see PFX#add(String, byte[], byte[], char[], char[]) 메소드 참조
	 */
	private byte[] makeEncPrivateKeyInfo(PrivateKey prvKey, char[] password)
			throws NoSuchAlgorithmException, NoSuchProviderException,
			GeneralSecurityException, IOException {
		byte[] bytes;
		ByteArrayOutputStream fos = new ByteArrayOutputStream();
		EncPrivateKeyInfo epki = new EncPrivateKeyInfo(prvKey);
		epki.encrypt(password, PKCS8_ITERATION_COUNT, AlgorithmID.pbeWithSHAAnd3_KeyTripleDES_CBC, new SecureRandom());
		epki.writeTo(fos);
		bytes = fos.toByteArray();
		return bytes;
	}

	/**
	 * Description : PBE 알고리즘으로 데이터를 암호화 한다.
	 * 
	 * @param algId :
	 *            PBE 알고리즘에 사전 정의된 AlgorithmIdentifier 객체
	 * @param keyParameter :
	 *            PBEParameter 객체. plain 데이터를 암호화하기 위한 salt와 iteration 횟수를 의미한다.
	 * @param password :
	 *            PBE 키로드를 위한 비밀번호
	 * @param plain :
	 *            평문 데이터
	 * @throws IllegalStateException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws InvalidParameterSpecException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws NoSuchPaddingException
	 * @see PFX#makeEncryptedData(AlgorithmIdentifier, char[], byte[]) 메소드 참조
	 */
	private static byte[] encrypt(AlgorithmIdentifier algId,PBEParameter keyParameter, char[] password, byte[] plain)
			throws NoSuchPaddingException, NoSuchProviderException,
			NoSuchAlgorithmException, InvalidParameterSpecException,
			InvalidKeyException, InvalidAlgorithmParameterException,
			BadPaddingException, IllegalBlockSizeException,
			IllegalStateException {
		PBEParameterSpec pbeSpec = null;
		AlgorithmParameters param = null;
		PBEKeyBMP pbeKey = new PBEKeyBMP(password);
		Cipher cipher = Cipher.getInstance(
				AlgorithmIdentifier.getAlgorithmName(algId), "JeTS");
		param = AlgorithmParameters.getInstance("PBES1", "JeTS");
		int cnt = (int) keyParameter.getIterationCount();
		byte[] salt = keyParameter.getSalt().byteArrayValue();
		pbeSpec = new PBEParameterSpec(salt, cnt);
		param.init(pbeSpec);
		cipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeSpec);
		
		return cipher.doFinal(plain);
	}

	/**
	 * Description : EncryptedData를 생성한다.
	 * 
	 * @param password
	 *            보안매체에 사전 등록된 패스워드.
	 * @param algId
	 *            보안매체에 사전 정의된 AlgorithmIdentifier.
	 * @param plain
	 *            암호화 하고자 하는 평문 데이터.
	 * @throws IllegalStateException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidParameterSpecException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws EncodeNotSupportedException
	 * @throws EncodeFailedException
	 * @see PFX#make(AlgorithmIdentifier, char[]) 메소드 참조.
	 */
	private EncryptedData makeEncryptedData(AlgorithmIdentifier algId, char[] password, byte[] plain)
			throws EncodeFailedException, EncodeNotSupportedException,
			InvalidKeyException, NoSuchPaddingException,
			NoSuchProviderException, NoSuchAlgorithmException,
			InvalidParameterSpecException, InvalidAlgorithmParameterException,
			BadPaddingException, IllegalBlockSizeException,
			IllegalStateException {
		EncryptedData encData = new EncryptedData();
		EncryptedContentInfo encContentInfo = new EncryptedContentInfo();
		byte[] contentType = CMS.id_data.byteArrayValue();
		encContentInfo.setContentType(new ContentType(contentType));
		SecureRandom random = new SecureRandom();
		byte[] salt = new byte[PBE_SALT_LENGTH];
		random.nextBytes(salt);
		PBEParameter keyParameter = new PBEParameter(new OctetString(salt),PBE_ITERATION_COUNT);
		encContentInfo.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(algId.getAlgorithm(), new OpenType(ASN1Util.encode(keyParameter))));
		byte[] encryptedContent = encrypt(algId, keyParameter, password, plain);
		
		encContentInfo.setEncryptedContent(new EncryptedContent(encryptedContent));
		encData.setEncryptedContentInfo(encContentInfo);

		if(encData.getUnprotectedAttrs() == null)
			encData.setVersion(new CMSVersion(0));
		else
			encData.setVersion(new CMSVersion(2));
		return encData;
	}

	/**
	 * Description : 무결성 서비스를 생성한다.
	 * 
	 * @param macData :
	 *            무결성 데이터를 생성하기 위한 전처리 데이터
	 * @param password :
	 *            무결성 데이터의 Mac 혹은 HMAC 알고리즘의 secret key
	 * @param authSafeBytes :
	 *            무결성 서비스를 받을 대상 데이터
	 * @return digest 무결성 서비스의 결과 데이터.
	 * @throws EncodeNotSupportedException
	 * @throws EncodeFailedException
	 * @throws IOException
	 * @throws DecodeNotSupportedException
	 * @throws DecodeFailedException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @see PFX#make(AlgorithmIdentifier, char[]) 메소드 참조.
	 */
	private byte[] mac(MacData macData, char[] password, byte[] authSafeBytes)
			throws NoSuchProviderException, NoSuchAlgorithmException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			DecodeFailedException, DecodeNotSupportedException,
			IOException, EncodeFailedException, EncodeNotSupportedException {
		SecretKey secKey = null;
		byte[] salt = null;
		byte[] digest = null;
		int cnt = -1;
		AlgorithmParameterSpec spec = null;
		KeyGenerator kg = null;
		Mac mac = Mac.getInstance("HMAC/SHA1", "JeTS");

		int MacLength = -1;
		String algValue = null;

		MacLength = mac.getMacLength();
		// Mac 알고리즘 이름으로부터 키 유도에 사용할 해시 알고리즘을 결정한다.
		if (mac.getAlgorithm().matches(".*SHA1.*")) {
			algValue = "SHA1";
		} else if (mac.getAlgorithm().matches(".*SHA256.*")) {
			algValue = "SHA256";
		} else if (mac.getAlgorithm().matches(".*SHA512.*")) {
			algValue = "SHA512";
		}

		salt = macData.getMacSalt().byteArrayValue();
		cnt = (int) macData.getIterations();

		kg = KeyGenerator.getInstance("PKCS#12", "JeTS");
		spec = new PKCS12ParameterSpec(PKCS12ParameterSpec.MAC_MATERIAL, password, salt, cnt, MacLength, algValue,"HmacSHA1");
		kg.init(spec);

		secKey = kg.generateKey();
		mac.init(secKey);

		digest = mac.doFinal(authSafeBytes);

		return digest;
	}

	/**
	 * Description : SafeBag을 생성한다.
	 * 
	 * @param type :
	 *            SafeBag에 부여되는 Bag 종류의 ObjectIdentifier.
	 * @param bagValue :
	 *            SafeBag의 구성 데이터.
	 * @param localKeyID :
	 *            SafeBag의 localKeyId 속성 값.
	 */
	private static SafeBag makeSafeBag(ObjectIdentifier type, byte[] bagValue,
			byte[] localKeyID) {
		SafeBag safeBag = new SafeBag(type, new OpenType(bagValue));

		if (localKeyID != null) {
			PKCS12Attribute.AttrValues attrvalues = new PKCS12Attribute.AttrValues();
			OctetString oct = new OctetString(localKeyID);
			attrvalues.add(new OpenType(oct));

			PKCS12Attribute pkcs12Attr = new PKCS12Attribute(PKCS_12.localKeyId.getId(), attrvalues);
			SafeBag.BagAttributes battrs = new SafeBag.BagAttributes();
			battrs.add(pkcs12Attr);
			safeBag.setBagAttributes(battrs);
		}

		return safeBag;
	}
}
