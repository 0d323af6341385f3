package com.ellazo.security;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.JCERSAPrivateKey;
import org.bouncycastle.jce.provider.JDKPKCS12KeyStore;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * 	Bouncy Castle 의 서비스를 "KICA" 라는 이름으로 제공하는 JCA 프로바이더.
 * 	Android 는 "BC" 라는 이름으로 자체 Bouncy Castle 을 등록하므로 이 이름을 쓴다.
 * </p>
 */
public final class KICAProvider extends Provider {

	public static final String PROVIDER_NAME = "KICA";

	static {
		// Bouncy Castle 내부에서 프로바이더를 이름으로 찾을 때(인증서 검증, 경로 구성 등)도 이 프로바이더를 쓰게 한다.
		BouncyCastleProvider.PROVIDER_NAME = PROVIDER_NAME;
	}

	public KICAProvider() {
		super(PROVIDER_NAME, 1.46, "KICA Security Provider (Bouncy Castle 1.46)");
		for (Iterator it = new BouncyCastleProvider().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (!String.valueOf(e.getKey()).startsWith("Provider.")) {
				put(e.getKey(), e.getValue());
			}
		}
		put("KeyStore.PKCS12-3DES-40RC2", PKCS12KeyStore.class.getName());
	}

	/**
	 * SGPKCS12 의 PKCS#12 키 저장소. Bouncy Castle 은 꺼낸 개인키를 속성 없이 다시 인코딩하므로,
	 * 개인키의 getEncoded 가 PKCS#12 에 든 PrivateKeyInfo 를 속성 (id_randomNum 등) 째 돌려주게 한다.
	 */
	public static class PKCS12KeyStore extends JDKPKCS12KeyStore {
		public PKCS12KeyStore() {
			super(Security.getProvider(PROVIDER_NAME), pbeWithSHAAnd3_KeyTripleDES_CBC, pbewithSHAAnd40BitRC2_CBC);
		}

		protected PrivateKey unwrapKey(AlgorithmIdentifier algId, byte[] data, char[] password, boolean wrongPKCS12Zero) throws IOException {
			PrivateKey key = super.unwrapKey(algId, data, password, wrongPKCS12Zero);
			return key instanceof RSAPrivateCrtKey
					? new RSAKey((RSAPrivateCrtKey) key, cryptData(false, algId, password, wrongPKCS12Zero, data)) : key;
		}
	}

	static class RSAKey extends JCERSAPrivateKey implements RSAPrivateCrtKey {
		private final RSAPrivateCrtKey key;
		private final byte[] encoded;

		RSAKey(RSAPrivateCrtKey key, byte[] encoded) {
			this.key = key;
			this.encoded = encoded;
			this.modulus = key.getModulus();
			this.privateExponent = key.getPrivateExponent();
		}

		public byte[] getEncoded() { return encoded; }
		public BigInteger getPublicExponent() { return key.getPublicExponent(); }
		public BigInteger getPrimeP() { return key.getPrimeP(); }
		public BigInteger getPrimeQ() { return key.getPrimeQ(); }
		public BigInteger getPrimeExponentP() { return key.getPrimeExponentP(); }
		public BigInteger getPrimeExponentQ() { return key.getPrimeExponentQ(); }
		public BigInteger getCrtCoefficient() { return key.getCrtCoefficient(); }
	}

	/**
	 * 아직 등록되지 않았으면 프로바이더 목록 끝에 등록한다.
	 */
	public static synchronized void addProvider() {
		if (Security.getProvider(PROVIDER_NAME) == null) {
			Security.addProvider(new KICAProvider());
		}
	}
}
