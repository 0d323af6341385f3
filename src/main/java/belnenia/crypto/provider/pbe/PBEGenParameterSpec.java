package belnenia.crypto.provider.pbe;

import java.security.spec.AlgorithmParameterSpec;

/**
 * PBES1/PBES2 매개변수 생성기에 주는 명세: 첨가문 길이(바이트), 반복횟수, 유도 키 길이(바이트).
 * 첨가문(및 PBES2 의 IV)은 생성기가 난수로 만든다.
 */
public class PBEGenParameterSpec implements AlgorithmParameterSpec {

	private int saltLength;
	private int iterationCount;
	private int keyLength;

	public PBEGenParameterSpec(int saltLength, int iterationCount, int keyLength) {
		this.saltLength = saltLength;
		this.iterationCount = iterationCount;
		this.keyLength = keyLength;
	}

	public int getSaltLength() {
		return saltLength;
	}

	public int getIterationCount() {
		return iterationCount;
	}

	public int getKeyLength() {
		return keyLength;
	}
}
