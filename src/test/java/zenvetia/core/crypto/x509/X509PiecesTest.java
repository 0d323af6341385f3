package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Encodable;
import org.junit.Test;

import zenvetia.core.crypto.x509.ext.KeyUsage;

public class X509PiecesTest {
	@Test
	public void distinguishedNameEncodesAsThePlatformReadsIt() throws Exception {
		String dn = "CN=Hong Gildong,OU=Tax,O=Bon Smb,C=KR";
		byte[] der = new X500Name(dn).encode();
		assertEquals(dn, new X500Principal(der).getName(X500Principal.RFC2253));
		assertEquals(dn, new X500Name(der).getName());
	}

	@Test
	public void extensionsAreSortedByCriticality() throws Exception {
		byte[] keyUsage = {3, 2, 6, (byte)0xC0};
		byte[] der = new DERSequence(new ASN1Encodable[] {
			new DERSequence(new ASN1Encodable[] {new DERObjectIdentifier("2.5.29.15"), new DERBoolean(true),
				new DEROctetString(keyUsage)}),
			new DERSequence(new ASN1Encodable[] {new DERObjectIdentifier("2.5.29.14"), new DEROctetString(new byte[] {4, 1, 9})}),
		}).getEncoded();
		Extensions e = new Extensions(der);
		assertEquals(Collections.singleton("2.5.29.15"), e.getCriticalOIDs());
		assertEquals(Collections.singleton("2.5.29.14"), e.getNonCriticalOIDs());
		assertArrayEquals(new DEROctetString(keyUsage).getEncoded(), e.getValue("2.5.29.15"));
		assertTrue(e.getComponents().elementAt(0) instanceof KeyUsage);
	}
}
