/*
 * Holds PBE salt and iteration count in two forms that are filled together: a PBEParameterSpec and
 * an ASN.1 sequence of an octet string followed by an integer. Each init path sets both fields,
 * either from a spec or by decoding bytes. The encoders read the ASN.1 form and the spec getter
 * returns the stored spec. Both fields start null, so an init must come before any getter.
 */
package zenvetia.core.provider.pbe;

import java.io.IOException;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Integer;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;

public class PBEParameters extends AlgorithmParametersSpi
{
	private PBEParams	params;
	private PBEParameterSpec	paramsSpec;

	/**
	 * Salt is added first and iteration count second, and decoding reads the components back in
	 * that order.
	 */
	protected class PBEParams extends Asn1Sequence
	{
		private byte[] salt;
		private int iterationCount;

		protected PBEParams(byte[] salt, int iterationCount)
		{
			this.salt = salt;
			addComponent(new Asn1OctetString(salt));
			this.iterationCount = iterationCount;
			addComponent(new Asn1Integer(iterationCount));
		}

		protected PBEParams(byte[] encoded) throws Asn1Exception
		{
			doDecode(encoded);
			// Components are read by position; other types at index 0 or 1 fail with
			// ClassCastException, which the byte-array init reports as IOException.
			this.salt = ((Asn1OctetString)components.elementAt(0)).getBytes();
			this.iterationCount = ((Asn1Integer)components.elementAt(1)).getValue().intValue();
		}
	}

	protected void
	engineInit(AlgorithmParameterSpec paramSpec)
		throws InvalidParameterSpecException
	{
		if (!(paramSpec instanceof PBEParameterSpec))
		{
			throw new InvalidParameterSpecException("Not a PBE param spec");
		}

		this.paramsSpec = (PBEParameterSpec)paramSpec;
		// Both forms come from the same salt and count, so the encoded bytes and the returned spec
		// agree.
		this.params = new PBEParams(this.paramsSpec.getSalt(), this.paramsSpec.getIterationCount());
	}

	protected void
	engineInit(byte[] params)
	throws IOException
	{
		try
		{
			this.params = new PBEParams(params);
			this.paramsSpec = new PBEParameterSpec(this.params.salt, this.params.iterationCount);
		}
		catch (Exception e)
		{
			// Any failure, decoding or cast, is rethrown as IOException carrying only the original
			// exception's text.
			throw new IOException(e.toString());
		}
	}

	protected void
	engineInit(
		byte[]	params,
		String	format)
	throws IOException
	{
		// The format name is ignored; the same ASN.1 decoding always applies.
		engineInit(params);
	}

	protected AlgorithmParameterSpec
	engineGetParameterSpec(
		Class	paramSpec)
	throws InvalidParameterSpecException
	{
		// The requested class is not checked; the stored spec comes back, or null before init.
		return this.paramsSpec;
	}

	protected byte[]
	engineGetEncoded()
	throws IOException
	{
		// Needs a prior init, since params is null until then.
		return this.params.encode();
	}

	protected byte[]
	engineGetEncoded(
		String	format)
	throws IOException
	{
		return engineGetEncoded();
	}

	protected String
	engineToString()
	{
		return "PBE Parameters";
	}
}
