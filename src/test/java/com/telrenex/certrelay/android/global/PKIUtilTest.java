package com.telrenex.certrelay.android.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.security.Security;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belnenia.crypto.provider.CaPubs;
import belnenia.crypto.provider.JeTS;

/**
 * initpki on the Android host: JeTS is installed with CaPubs as its trust store and the cache
 * directories and policy the app sets. initpki swallows failures, so each setting is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PKIUtilTest {
	@Test
	public void initpkiInstallsJeTSWithCaPubs() throws Exception {
		PKIUtil.initpki();
		assertNotNull(Security.getProvider("JeTS"));
		assertEquals(CommUtil.getSDCardPath() + "/ScoreToolkit/crlcache", JeTS.getCRLCacheDir());
		assertEquals("AnyPolicy", JeTS.getInitialPolicy());
		assertEquals(CaPubs.all, JeTS.getClientCapubs());
		assertEquals(1, JeTS.getTAnchorSet().size());
	}

	/** The JCA provider list is shared with tests outside the sandbox, whose keys are of other classes. */
	@AfterClass
	public static void removeSandboxProvider() {
		Security.removeProvider("JeTS");
	}
}
