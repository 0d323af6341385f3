package belnenia.crypto.provider.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * RawCipher 클래스를 RC4 암호화 알고리듬으로 구현한다.<br/>
 * RC4(Rivest Cipher 4)는 키의 크기가 가변적인 스트림 암호 알고리즘이다.<br/>
 * •알고리즘 파라미터: 키, 평문<br/>
 * •출력: 암호문
 */
final class RawRC4 extends RawCipher {
	
	private int[] sbox;
	private int kij, kii;

	
	/** 기본 생성자. */
	public RawRC4() {
		super();
		sbox = new int[256];
	}
	
	@Override
	public void engineInit(
			int opmode,
			Key k,
			AlgorithmParameterSpec spec, 
			SecureRandom random) throws InvalidKeyException {
		
		if (!k.getFormat().equals("RAW")) {
			throw new InvalidKeyException("\ud0a4 \ud3ec\ub9f7\uc740 \"RAW\"\uac00 \ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
		}
		makeKey(k.getEncoded());
	}
	
	@Override
	public int getBlockSize() {
		return 1;
	}

	// 여기서는 특별히 IV(초기화 벡터)가 필요하지 않다.
	@Override
	public byte[] engineGetIV() {
		return null;
	}
	
	@Override
	public String getName() {
		return "RC4"; 
	}


	// 바이트마다 키 스트림을 생성하여 입력과 XOR 한다.
	@Override
	public void encrypt(byte[] in, int ip, int len, byte[] out, int op) {
		int[] s = sbox;
		for (int ss = len; ss-- > 0;) {
			kii = (kii + 1) & 0xFF;
			kij = (kij + s[kii]) & 0xFF;
			int t = s[kii]; s[kii] = s[kij]; s[kij] = t;
			out[op++] = (byte) ((in[ip++]&0xFF) ^ s[(s[kii]+s[kij])&0xFF]);
		}
	}

	@Override
	public void decrypt(byte[] in, int ip, int len, byte[] out, int op) {
		encrypt(in, ip, len, out, op);
	}

	
	// 키로 S-box를 초기화한다.
	private void makeKey(byte[] key) {
		int kij = this.kij = this.kii = 0, kiz = key.length;
		int[] s = sbox;
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		int y = 0;
		for (int x = 0; x < 256; x++) {
			int kii = key[y] & 0xFF;
			kij = (kij + kii + s[x]) & 0xFF;
			int t = s[x]; s[x] = s[kij]; s[kij] = t;
			y = (y + 1) % kiz;
		}
	}
}
