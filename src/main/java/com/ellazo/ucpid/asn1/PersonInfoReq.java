/*
 * Holds a user agreement value and an eight-flag agreement string as a two-element DER SEQUENCE: a
 * UTF8String followed by a one-byte BIT STRING. Instances come either from the two strings or from
 * DER bytes, and both routes end in construct(), which appends the elements to this sequence, so
 * the object is its own encoding. Decoding failures surface as UcpidException codes that carry
 * this class's name.
 */
package com.ellazo.ucpid.asn1;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.util.ASN1Dump;
import com.ellazo.ucpid.exception.UcpidException;
import com.ellazo.ucpid.bits.BitStringCodec;

import java.io.ByteArrayInputStream;

public class PersonInfoReq
	extends DERSequence
{
	private String	userAgreement = null;	// 사용자 동의
	private String	userAgreeInfo = null;	// 사용자 동의정보 (8자리 비트 문자열)

	private String	className = this.getClass().getName();

	public PersonInfoReq(String userAgreement, String userAgreeInfo)
	{
		this.userAgreement	= userAgreement;
		this.userAgreeInfo	= userAgreeInfo;

		construct();
	}

	public PersonInfoReq(byte[] aRevSMSENC)
		throws UcpidException
	{
		doDecode(aRevSMSENC);
	}

	public void doDecode(byte[] aRevSMSENC)
		throws UcpidException
	{
		ASN1InputStream ais = null;

		try {
			ais = new ASN1InputStream(new ByteArrayInputStream(aRevSMSENC));

			// Only the first object is read, so trailing bytes are ignored; input that is not a
			// sequence fails the cast and is reported as code 1002.
			ASN1Sequence sequence = (ASN1Sequence) ais.readObject();
			// readObject returns null for empty input.
			if (sequence == null)
			{
				throw new UcpidException(1001, new Object[] { className });
			}

			if (sequence.size() != 2)
			{
				throw new UcpidException(1004, new Object[] { className, 2 });
			}

			this.userAgreement	= ((DERUTF8String) sequence.getObjectAt(0)).getString();
			// Only the first data byte is used, so 0xA0 gives "10100000"; an empty bit string
			// makes index 0 throw, which is reported as code 1002.
			this.userAgreeInfo	= BitStringCodec.toBitString(((DERBitString) sequence.getObjectAt(1)).getBytes()[0]);

			construct();

		} catch (UcpidException e) {
			// Rethrown unchanged so that codes 1001 and 1004 are not rewrapped as 1002.
			throw e;
		} catch (Exception e) {
			throw new UcpidException(1002, new Object[] { className }, e);
		} finally {
			if (ais != null) try { ais.close(); } catch (Exception ex) {}
		}
	}

	private void construct()
	{
		addObject(new DERUTF8String(userAgreement));

		// 8자리가 될 때까지 뒤에 "0"을 채운다
		for (int i = userAgreeInfo.length(); i < 8; i++)
		{
			userAgreeInfo += "0";
		}

		// Only the first eight characters are read, so "101" padded to "10100000" becomes 0xA0;
		// the padded form stays in the field and is what getUserAgreeInfo returns.
		byte[] optUseGuideline = {BitStringCodec.fromBitString(userAgreeInfo)};
		addObject(new DERBitString(optUseGuideline));
	}

	public String getUserAgreement()
	{
		return userAgreement;
	}

	public String getUserAgreeInfo()
	{
		return userAgreeInfo;
	}

	@Override
	public String toString()
	{
		StringBuilder printBuf = new StringBuilder();
		String ret = null;

		printBuf.append(String.format("\n----- %s \n %s", className, ASN1Dump.dumpAsString(this)));
        printBuf.append(String.format(" Structure\n" +
				"	1.userAgreement: %s\n" +
				"	2.isAgree: %s\n",
				 userAgreement, userAgreeInfo));

		ret = printBuf.toString();
		printBuf.setLength(0);

		return ret;
	}
}
