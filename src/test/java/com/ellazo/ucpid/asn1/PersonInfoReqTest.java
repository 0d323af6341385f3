/*
 * Checks that PersonInfoReq refuses malformed DER input. Each refusal must come as a
 * UcpidException that carries a numeric error code and a message naming the class.
 */
package com.ellazo.ucpid.asn1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ellazo.ucpid.exception.UcpidException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.junit.Test;

public class PersonInfoReqTest {
	@Test
	public void aRecordThatFailsToDecodeIsToldInTheBundlesWords() throws Exception {
		// the agreement bits come as an empty BIT STRING: there is no byte to unpack
		byte[] der = new DERSequence(new ASN1Encodable[] { new DERUTF8String("Y"), new DERBitString(new byte[0]) }).getEncoded();
		try {
			new PersonInfoReq(der);
			fail("decoded a record without agreement bits");
		} catch (UcpidException e) {
			// A record that cannot be decoded (here an agreement BIT STRING with no bytes) gives
			// code 1002 and the general decode message.
			assertEquals(1002, e.getErrorCode());
			assertEquals("Failed to decode com.ellazo.ucpid.asn1.PersonInfoReq", e.getMessage());
		}
	}

	@Test
	public void aRecordWithTooManyElementsIsToldSo() throws Exception {
		// This record has three elements where two are expected, so the code is 1004 and the
		// expected count appears in the message.
		byte[] der = new DERSequence(new ASN1Encodable[] { new DERUTF8String("Y"),
				new DERBitString(new byte[] { (byte) 0xA0 }), new DERUTF8String("extra") }).getEncoded();
		try {
			new PersonInfoReq(der);
			fail("decoded a record of three elements");
		} catch (UcpidException e) {
			assertEquals(1004, e.getErrorCode());
			assertEquals("Wrong number of elements in com.ellazo.ucpid.asn1.PersonInfoReq (expected 2)", e.getMessage());
		}
	}
}
