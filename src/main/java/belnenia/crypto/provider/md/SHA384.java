package belnenia.crypto.provider.md;

/** SHA-384 (FIPS 180-4): 다른 초기값으로 SHA-512 를 계산하고 앞 48 바이트를 쓴다. */
public class SHA384 extends SHA512 {
	public SHA384() {
		super("SHA-384", 48);
	}

	void init() {
		hl = new long[] {0xcbbb9d5dc1059ed8L, 0x629a292a367cd507L, 0x9159015a3070dd17L, 0x152fecd8f70e5939L,
				0x67332667ffc00b31L, 0x8eb44a8768581511L, 0xdb0c2e0d64f98fa7L, 0x47b5481dbefa4fa4L};
	}
}
