/*
 * Checks that the RAW key factory returns a key spec whose bytes equal the key's own encoding,
 * with no password involved.
 */
package com.sg.welleza.api.key.impl;

import static org.junit.Assert.assertArrayEquals;

import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.spec.AllKeySpec;

import org.junit.Test;

import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;

public class RAWKeyFactoryTest {

	/** A RAW key holds no password, and its key spec is had without one. */
	@Test
	public void keySpecOfARawKey() throws Exception {
		// This local subclass adds getAlgorithm and getFormat so that it satisfies Key and can be
		// passed to getKeySpec. Its constructor passes index 0, the key and null.
		class RawKey extends RAWPrivateKey implements Key {
			RawKey(PrivateKey key) {
				super(0, key, null);
			}
			public String getAlgorithm() {
				return "RSA";
			}
			public String getFormat() {
				return "PKCS#8";
			}
		}
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		RawKey key = new RawKey(gen.generateKeyPair().getPrivate());
		AllKeySpec spec = (AllKeySpec) SGKeyFactory.getInstance("RAW").getKeySpec(key, AllKeySpec.class);
		assertArrayEquals(key.getEncoded(), spec.getKeyBytes());
	}
}
