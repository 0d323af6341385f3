/*
 * Checks that CertinfoList, after a load, a clear and a second load of the same directory, holds
 * the same single entry each time. The temporary root gets a USER/cn=tester folder holding a
 * self-signed signCert.der and a one-byte signPri.key. The certificate's CertificatePolicies
 * extension carries the OID that is then passed to setAllowOid.
 */
package com.ellazo.android.util;

import static org.junit.Assert.assertEquals;

import com.ellazo.security.TestCerts;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CertinfoListTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A list cleared after a load finds the same certificate again on the next load. */
	@Test
	public void loadsAgainAfterClear() throws Exception {
		String oid = "1.2.410.200004.5.2.1.2";
		KeyPair kp = TestCerts.rsa();
		File dir = tmp.newFolder("USER", "cn=tester");
		// The certificate is encoded to DER bytes and written under the name the folder's loader
		// reads; the policy OID here matches the allowed OID set on the list.
		Files.write(new File(dir, "signCert.der").toPath(), TestCerts.cert("CN=tester", "CN=tester", 1, kp, kp.getPrivate(),
				new Object[] { X509Extensions.CertificatePolicies, new DERSequence(new PolicyInformation(new DERObjectIdentifier(oid))) }).getEncoded());
		Files.write(new File(dir, "signPri.key").toPath(), new byte[] { 0 });

		CertinfoList list = new CertinfoList();
		list.setAllowOid(oid);
		list.loadAppCert(tmp.getRoot().getPath());
		assertEquals(1, list.getCertSetList().size());
		// A second count of 1, rather than 0 or 2, shows that clear empties the list without
		// keeping the reload from finding the certificate again.
		list.clear();
		list.loadAppCert(tmp.getRoot().getPath());
		assertEquals(1, list.getCertSetList().size());
	}
}
