/*
 * Holds the fixed key, input and expected outputs that HmacTest checks the JeTS HMAC results
 * against. Key and input are strings turned into bytes by JetsUtil.toByteArray before use. There
 * is one expected-output array per digest, and each is compared byte for byte with Arrays.equals,
 * so one differing byte or a wrong length fails the test.
 */
package belnenia.selftest;

public class Hmac_Vectors {

		    /**
		     * All four algorithms share this key and input, and only the expected output differs,
		     * so a failing algorithm points to its own array. These are package-private static
		     * fields that HmacTest reads directly.
		     */
		    static String hmac_sha_test_input="cdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcdcd";
	        static String hmac_sha_test_key="0102030405060708090a0b0c0d0e0f10111213141516171819";
	        /**
	         * 20 bytes, the length otherMethods requires for HMAC/SHA1.
	         */
	        static byte[] hmac_sha1_test_output={(byte)0x4C, (byte)0x90, (byte)0x07, (byte)0xF4, (byte)0x02,
					             (byte)0x62, (byte)0x50, (byte)0xC6, (byte)0xBC, (byte)0x84,
					             (byte)0x14, (byte)0xF9, (byte)0xBF, (byte)0x50, (byte)0xC8,
					             (byte)0x6C, (byte)0x2D, (byte)0x72, (byte)0x35, (byte)0xDA};

	        /**
	         * 32 bytes, matching the SHA256 length check in otherMethods.
	         */
	        static byte[] hmac_sha256_test_output={(byte)0x82, (byte)0x55, (byte)0x8A, (byte)0x38, (byte)0x9A,
				               (byte)0x44, (byte)0x3C, (byte)0x0E, (byte)0xA4, (byte)0xCC,
				               (byte)0x81, (byte)0x98, (byte)0x99, (byte)0xF2, (byte)0x08,
				               (byte)0x3A, (byte)0x85, (byte)0xF0, (byte)0xFA, (byte)0xA3,
				               (byte)0xE5, (byte)0x78, (byte)0xF8, (byte)0x07, (byte)0x7A,
				               (byte)0x2E, (byte)0x3F, (byte)0xF4, (byte)0x67, (byte)0x29,
				               (byte)0x66, (byte)0x5B};
	        /**
	         * 48 bytes, matching the SHA384 length check in otherMethods.
	         */
	        static byte[] hmac_sha384_test_output={(byte)0x3E, (byte)0x8A, (byte)0x69, (byte)0xB7, (byte)0x78,
				               (byte)0x3C, (byte)0x25, (byte)0x85, (byte)0x19, (byte)0x33,
				               (byte)0xAB, (byte)0x62, (byte)0x90, (byte)0xAF, (byte)0x6C,
				               (byte)0xA7, (byte)0x7A, (byte)0x99, (byte)0x81, (byte)0x48,
				               (byte)0x08, (byte)0x50, (byte)0x00, (byte)0x9C, (byte)0xC5,
				               (byte)0x57, (byte)0x7C, (byte)0x6E, (byte)0x1F, (byte)0x57,
				               (byte)0x3B, (byte)0x4E, (byte)0x68, (byte)0x01, (byte)0xDD,
				               (byte)0x23, (byte)0xC4, (byte)0xA7, (byte)0xD6, (byte)0x79,
				               (byte)0xCC, (byte)0xF8, (byte)0xA3, (byte)0x86, (byte)0xC6,
				               (byte)0x74, (byte)0xCF, (byte)0xFB};
	        /**
	         * 64 bytes, matching the SHA512 length check in otherMethods. Upper- or lower-case
	         * letters in the hex literals don't change the byte values.
	         */
	        static byte[] hmac_sha512_test_output={(byte)0xB0, (byte)0xBA, (byte)0x46, (byte)0x56, (byte)0x37,
				               (byte)0x45, (byte)0x8C, (byte)0x69, (byte)0x90, (byte)0xE5,
				               (byte)0xA8, (byte)0xC5, (byte)0xF6, (byte)0x1D, (byte)0x4A,
				               (byte)0xF7, (byte)0xE5, (byte)0x76, (byte)0xD9, (byte)0x7F,
				               (byte)0xF9, (byte)0x4B, (byte)0x87, (byte)0x2D, (byte)0xE7,
				               (byte)0x6F, (byte)0x80, (byte)0x50, (byte)0x36, (byte)0x1E,
				               (byte)0xE3, (byte)0xDB, (byte)0xA9, (byte)0x1C, (byte)0xA5,
				               (byte)0xC1, (byte)0x1A, (byte)0xA2, (byte)0x5E, (byte)0xB4,
				               (byte)0xD6, (byte)0x79, (byte)0x27, (byte)0x5C, (byte)0xC5,
				               (byte)0x78, (byte)0x80, (byte)0x63, (byte)0xA5, (byte)0xF1,
				               (byte)0x97, (byte)0x41, (byte)0x12, (byte)0x0C, (byte)0x4f,
				               (byte)0x2d, (byte)0xe2, (byte)0xad, (byte)0xeb, (byte)0xeb,
				               (byte)0x10, (byte)0xa2, (byte)0x98, (byte)0xDD};
}
