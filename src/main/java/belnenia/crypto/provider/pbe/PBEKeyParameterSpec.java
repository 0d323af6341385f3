package belnenia.crypto.provider.pbe;

import javax.crypto.spec.PBEParameterSpec;

/**
 * 비밀번호 기반 키 유도(PBKDF2 등)의 매개변수: 비밀번호, 첨가문, 반복횟수, 유도 키 길이(바이트),
 * 유도된 키의 알고리즘 이름(null 이면 "RAW").
 */
public class PBEKeyParameterSpec extends PBEParameterSpec {

	private byte[] password;
	private int keyLength;
	private String algorithm;

	public PBEKeyParameterSpec(byte[] password, byte[] salt, int iterationCount, int keyLength, String algorithm) {
		super(salt, iterationCount);
		this.password = password;
		this.keyLength = keyLength;
		this.algorithm = algorithm;
	}

	public byte[] getPassword() {
		return password;
	}

	public int getKeyLength() {
		return keyLength;
	}

	public String getAlgorithm() {
		return algorithm;
	}
}
