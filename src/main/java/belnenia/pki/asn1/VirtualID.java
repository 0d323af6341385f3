/*
 * Pairs a hash algorithm identifier with virtual ID bytes, encoded as a SEQUENCE of the
 * AlgorithmID followed by a context tag 0 that wraps an OCTET STRING. decode expects exactly this
 * shape and reads it back into the two fields.
 */
package belnenia.pki.asn1;

import belnenia.pki.util.JetsUtil;

public class VirtualID implements ASN1Structure {

	public VirtualID()
	{
	}

	public VirtualID(ASN1 asn1) throws ASN1Exception
	{
		decode(asn1);
	}

	public VirtualID(AlgorithmID hashAlg, byte[] virtualID)
	{
		this.hashAlg = hashAlg;
		this.virtualID = virtualID;
	}

	public void decode(ASN1 asn1) throws ASN1Exception
	{
		try{
			this.hashAlg = new AlgorithmID(asn1.getComponentAt(0));
			// Expects the second component to be a ConSpec whose first child is an OctetString.
			this.virtualID = ((OctetString)((ConSpec)asn1.getComponentAt(1)).getComponentAt(0)).toByteArray();
		}catch(Exception e ){
			// Any failure, such as a missing index or a wrong cast, becomes an ASN1Exception that
			// carries only the original message text.
			throw new ASN1Exception(e.toString());
		}
	}

	public ASN1 toASN1()
	{
		SEQUENCE virtualID = new SEQUENCE();

		virtualID.addComponent(hashAlg.toASN1());
		virtualID.addComponent(new ConSpec(0, new OctetString(this.virtualID), false));

		return virtualID;
	}

	public AlgorithmID getHashAlg()
	{
		return hashAlg;
	}

	public byte[] getVirtualID()
	{
		return virtualID;
	}

	public String	toString()
	{
		// Renders only the ID bytes and leaves out the hash algorithm.
		return JetsUtil.toString(virtualID);
	}

	private AlgorithmID hashAlg;
	private byte[] virtualID;
}
