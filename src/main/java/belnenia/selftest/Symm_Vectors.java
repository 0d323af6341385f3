/*
 * Holds fixed SEED and ARIA test values for SymmTest: keys, IVs, two-block plaintexts and the
 * expected ciphertexts for ECB, CBC, CFB and OFB, plus one extra case per cipher. The ARIA extra
 * case reuses the SEED key, IV and plaintext.
 */
package belnenia.selftest;

import belnenia.pki.util.JetsUtil;

/**
 * SEED and ARIA KATs for SymmTest. The first ECB block of each key is the RFC 4269 (SEED) or RFC 5794
 * (ARIA) example; the other blocks and the CBC/CFB/OFB values were computed by an independent implementation.
 */
public class Symm_Vectors {
	static byte[] seed_kat_key = JetsUtil.toByteArray("000102030405060708090a0b0c0d0e0f");
	/**
	 * The SEED IVs are stored as hex strings, while the ARIA IV is stored as bytes.
	 */
	static String seed_kat_iv = "00112233445566778899aabbccddeeff";
	/**
	 * Two 16-byte blocks, the first of them all zero.
	 */
	static byte[] seed_kat_plain = JetsUtil.toByteArray("00000000000000000000000000000000000102030405060708090a0b0c0d0e0f");
	static byte[] seed_kat_cipher_ECB = JetsUtil.toByteArray("c11f22f20140505084483597e4370f43a6e8d7325bbe0998cf235c1b57e64360");
	/**
	 * Because the first plaintext block is zero, the first block in CBC, CFB and OFB is the
	 * encrypted IV in every case, which is why all three start with the same 16 bytes.
	 */
	static byte[] seed_kat_cipher_CBC = JetsUtil.toByteArray("af527210eb79c7a023abf348e70c90459e7e15398bc66683097f5eb17643a206");
	static byte[] seed_kat_cipher_CFB = JetsUtil.toByteArray("af527210eb79c7a023abf348e70c9045d4fc98d78566aa5bcc1e0cfbd68d5ef2");
	/**
	 * Matches CFB in full: with a zero first block, CFB's first ciphertext block equals OFB's
	 * first keystream block, so both modes then encrypt the same value and XOR it with the same
	 * second block.
	 */
	static byte[] seed_kat_cipher_OFB = JetsUtil.toByteArray("af527210eb79c7a023abf348e70c9045d4fc98d78566aa5bcc1e0cfbd68d5ef2");
	static byte[] seed_kat_KCMV_key = JetsUtil.toByteArray("28dbc3bc49ffd87dcfa509b11d422be7");
	static String seed_kat_KCMV_iv = "0f1e2d3c4b5a69788796a5b4c3d2e1f0";
	static byte[] seed_kat_KCMV_plain = JetsUtil.toByteArray("b41e6be2eba84a148e2eed84593c5ec7000102030405060708090a0b0c0d0e0f");
	static byte[] seed_kat_KCMV_cipher = JetsUtil.toByteArray("053eb159a0ff6b47b960410bbd9b6db8bbd27c9afd2864daf5313677defeb260");
	static byte[] aria_test_key_128 = JetsUtil.toByteArray("000102030405060708090a0b0c0d0e0f");
	static byte[] aria_test_key_192 = JetsUtil.toByteArray("000102030405060708090a0b0c0d0e0f1011121314151617");
	static byte[] aria_test_key_256 = JetsUtil.toByteArray("000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f");
	static byte[] aria_test_iv = JetsUtil.toByteArray("0f0e0d0c0b0a09080706050403020100");
	/**
	 * Here the first block is not zero, so CFB and OFB share only their first block (the encrypted
	 * IV XOR the first plaintext block) and differ after it, while CBC differs from both from the
	 * start.
	 */
	static byte[] aria_test_plain = JetsUtil.toByteArray("00112233445566778899aabbccddeeff000102030405060708090a0b0c0d0e0f");
	static byte[] aria128_test_cipher_ECB = JetsUtil.toByteArray("d718fbd6ab644c739da95f3be64517783695a47e0769b8bc008f08a86cc4fff8");
	static byte[] aria128_test_cipher_CBC = JetsUtil.toByteArray("37c7a1f5259e100637798850fdc1fc48e1ac331dc6f67208f24b8c1cadb7879c");
	static byte[] aria128_test_cipher_CFB = JetsUtil.toByteArray("07d345735200cc74673375e3c30820da5467f726cc074803b3713fee3540a291");
	static byte[] aria128_test_cipher_OFB = JetsUtil.toByteArray("07d345735200cc74673375e3c30820da104f03138c54d9b185bea4620de1ac44");
	static byte[] aria192_test_cipher_ECB = JetsUtil.toByteArray("26449c1805dbe7aa25a468ce263a9e79f8ea29ad7147aea21bae5e6fbc072043");
	static byte[] aria192_test_cipher_CBC = JetsUtil.toByteArray("b74acefa7cf905a529a77c435a1b5265a302d6d6c6afe0b66ceaf56f638107ca");
	static byte[] aria192_test_cipher_CFB = JetsUtil.toByteArray("7fa74f2b21765ac840da0c1e099c18958e82bed43c8d7521ce3e2be28073efe5");
	static byte[] aria192_test_cipher_OFB = JetsUtil.toByteArray("7fa74f2b21765ac840da0c1e099c18951f1ec009de565a6a0ab9c16c9ec30342");
	static byte[] aria256_test_cipher_ECB = JetsUtil.toByteArray("f92bd7c79fb72e2f2b8f80c1972d24fc7a859561ff6f42df04a242bfea4fe9dc");
	static byte[] aria256_test_cipher_CBC = JetsUtil.toByteArray("08186e7986b43c2c7b93c7c95373c4d835a6c6614af5360c69eaa177adac77af");
	static byte[] aria256_test_cipher_CFB = JetsUtil.toByteArray("e1e11f30f7cb789369621ee6efaef2d0c2aee4c0dc2dae9a2df8de340e404a02");
	static byte[] aria256_test_cipher_OFB = JetsUtil.toByteArray("e1e11f30f7cb789369621ee6efaef2d015d9b625ee8fb15a3d90be108c20dfc9");
	static byte[] aria_test_KCMV_key = seed_kat_KCMV_key;
	/**
	 * Converted from the SEED hex string, so both ciphers use the same IV bytes.
	 */
	static byte[] aria_test_KCMV_iv = JetsUtil.toByteArray(seed_kat_KCMV_iv);
	static byte[] aria_test_KCMV_plain = seed_kat_KCMV_plain;
	static byte[] aria_test_KCMV_cipher = JetsUtil.toByteArray("06ba4d989782c722ccd6e8bf820af571499702887ffecf9d3980fd2b914f4f47");
}
