/*
 * Checks that SGAPI.init registers a security provider under the name ZenveTia_advance, and that
 * this provider serves a SHA256 message digest.
 */
package com.sg.welleza.api;

import static org.junit.Assert.assertNotNull;

import java.security.Security;

import org.junit.Test;

import zenvetia.core.javax.crypto.MessageDigest;

public class SGAPITest {
	@Test
	public void initRegistersTheZenveTiaProvider() throws Exception {
		SGAPI.init();
		assertNotNull(Security.getProvider("ZenveTia_advance"));
		// the digest names NPKI certificates ask for
		assertNotNull(MessageDigest.getInstance("SHA256", "ZenveTia_advance"));
	}
}
