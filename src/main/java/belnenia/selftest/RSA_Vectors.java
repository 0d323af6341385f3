/*
 * Holds fixed RSA PKCS#1 v1.5 test values for RSATest, arranged as parallel arrays in which index
 * i across the arrays of one group forms one case. The signing group has one case; the encryption
 * group has two, and every case uses the same modulus and private exponent.
 */
package belnenia.selftest;

import belnenia.pki.util.JetsUtil;

/**
 * RSA PKCS#1 v1.5 KATs for RSATest on one 1024-bit key (e = 65537): a SHA1withRSA signature of "abc" and
 * two type-2 encryptions whose padding bytes are the seeds. The expected values were computed by an
 * independent implementation.
 */
public class RSA_Vectors {
	private static final byte[] n = JetsUtil.toByteArray("8568b413e4d821e454d789e66fab9aa67f24d1d77d509870ef2904637c4c3595c07bac5c2f819b78e8b8d36d0c03498b4f5449071139310af26d5dc6e4157c78824521904c67197d319369791be855c2ef681ef0a68d2c1f6dafac8de8c0f5bce0ee67b50215f9630077bf4f2d4a0ba3daaff78138ca74fe442c29f1c0faa38d");
	private static final byte[] d = JetsUtil.toByteArray("5661c470393665439657f5b79ac90f9b0d2a872133c832dcb54ee6c390213c7519ac3a9f7a373eb71c6148ad0c2138c6967829cd04aef67d7319b3a5ebdba9bae183df19fbe6d7aded030f0c36d96181358d9dd5f9e8e7d94c14adc99f892084cb46938adba5453c90da76fd5a996652ab2d8103452767b4242ff5b4a23c0f21");
	/**
	 * Big-endian bytes of the public exponent 65537.
	 */
	static byte[] pkcs1v15_e = {0x01, 0x00, 0x01};
	static byte[][] pkcs1v15_n = {n};
	static byte[][] pkcs1v15_d = {d};
	static byte[][] pkcs1v15_m = {"abc".getBytes()};
	static byte[][] pkcs1v15_sig = {JetsUtil.toByteArray("0a37b7e05d4f40ba0063e49725a1ae32f79859b20946bd7db80b8f6b82d9b32e91906c073824dbe0c1016c75eaff1ed6bf85dfdc496f0d1bfc03f5ed3deaad82a721a12d5727b41970797e8c7ac533a6398db31d617352e96607dadd6d2b373f75986fc79b8017fc72c6a7707d24447e892484d817446d51cac450b6a6c94546")};
	/**
	 * Same array object as pkcs1v15_e, not a copy.
	 */
	static byte[] pkcs1v15_Enc_e = pkcs1v15_e;
	static byte[][] pkcs1v15_Enc_n = {n};
	static byte[][] pkcs1v15_Enc_d = {d};
	/**
	 * One padding seed per encryption case, stored as hex strings. With a 128-byte modulus, type-2
	 * padding is 128 - 3 - mLen bytes long: the 3-byte first message gets 122 bytes (244 hex
	 * characters), and the 56-byte second message gets 69 bytes (138 hex characters).
	 */
	static String[] pkcs1v15_Enc_seed = {
		"bc22935d705ce7a6e1507c856604290ae73f4c23a5ef83737cc9fbaff5fbdd5bb2c39debfddd16cd9fe273cf018c1352b7214c517fa0348aafc19503147520b0d0816715787f25b56571e15eb1ad3cdc415ff12e647de2c28dbb6751c1da9296a771f06297b0adba3d370bc41bb3fa9af05991ca32a5be5f5c50",
		"d07c621d945ec1ee700c3aafe1999a25a6a189fca94c03432f37bd4d0eaf1b7bae82b0f8892f9ea6e47f58f43d217a3103e934c145b377321f55a2f21b13f0e6709f278283"};
	static byte[][] pkcs1v15_Enc_m = {JetsUtil.toByteArray("616263"),
		JetsUtil.toByteArray("6162636462636465636465666465666765666768666768696768696a68696a6b696a6b6c6a6b6c6d6b6c6d6e6c6d6e6f6d6e6f706e6f7071")};
	/**
	 * Expected ciphertexts in the same order as the messages and seeds; each is 128 bytes, the
	 * length of the modulus.
	 */
	static byte[][] pkcs1v15_Enc_encrypt = {JetsUtil.toByteArray("7834b8bed77e562a2457cc3f0253a53643bb20361d057917c2400ef8d80c62b2de8abe70e2f6dcc3c71a9b78ca616f8ee9661b8b69d98583831377f432eaedefb3440e44904eec00b35c1602ee2132648b07d79861d3d7701d25bfac073ca8981da00ab6c1d9293f703e87e23cc574ef5972cc845b68f309372076fac3fed9c2"),
		JetsUtil.toByteArray("285e0c238888b67f835068d4712d07db34bab805b76997864c2ad5d4217d9b4ccc039c3017345c5daf05ca4df13e7bc0c8ac88f73de40f676d7612a22187a33de2d7765d8c048e30c07c3f7b03ed95a1c9d9d88dbccad48eed381b841773cfb690d8cd68b19a67c8192be5f7a94805a8c9505fd3584df27e1bb61e7d13b90c9b")};
}
