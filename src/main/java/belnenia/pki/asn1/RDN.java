/*
 * Represents one relative distinguished name as a set of attribute-value pairs (AVAs), keyed by
 * their object identifier so each type appears at most once. Decoding walks the components of an
 * ASN.1 SET and stores each as an AVA. Encoding builds a SET back from the stored AVAs. Equality,
 * hashing and text output are all derived from the same table.
 */
package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.Hashtable;

public class RDN implements ASN1Structure
{
	/**
	 * Keyed by AVA type, so adding a second AVA of the same type replaces the first rather than
	 * holding both.
	 */
	protected Hashtable avas = new Hashtable();

	public RDN()
	{
	}

	public RDN(ObjectID type, Object value)
	{
		this();

	    avas.put(type, new AVA(type, value));
	}

	public RDN(ASN1 asn1) throws ASN1Exception
	{
		this();
	
		decode(asn1);
	}

	public void decode(ASN1 rdn) throws ASN1Exception
	{
		for(int i = 0 ; i < rdn.countComponents() ; i++)
		{
			AVA ava = new AVA(rdn.getComponentAt(i));
	
			// A later component with the same type overwrites an earlier one, so the decoded count
			// can be smaller than rdn.countComponents().
			avas.put(ava.getType(), ava);
		}
	}

	public ASN1	toASN1()
	{
		SET		rdn = new SET();
		// Components come out in Hashtable enumeration order, not in insertion or decode order.
		Enumeration	en = avas.elements();

		while(en.hasMoreElements())
			rdn.addComponent(((AVA)en.nextElement()).toASN1());

		return rdn;
	}

	public void addAVA(ObjectID type, Object value)
	{
		avas.put(type, new AVA(type, value));
	}

	public void addAVA(AVA ava)
	{
		avas.put(ava.getType(), ava);
	}

	public AVA getAVA(ObjectID type)
	{
		return (AVA)avas.get(type);
	}

	/* returns the first AVA of this RDN */
	public AVA getAVA()
	{
		// On an empty RDN nextElement throws NoSuchElementException, and "first" means first in
		// Hashtable order.
		Enumeration en = avas.elements();

		return (AVA)en.nextElement();
	}

	public Enumeration	elements()
	{
		return avas.elements();
	}

	public int hashCode()
	{
		// The hash is taken from the non-verbose text, so it follows whatever AVA.toString
		// produces.
		return toString().hashCode();
	}

	public boolean equals(Object obj)
	{
		if((obj instanceof RDN) == false)
			return false;

		RDN rdn = (RDN)obj;

		if(avas.size() != rdn.avas.size())
			return false;

		Enumeration en = avas.keys();

		while(en.hasMoreElements())
		{
			ObjectID	type = (ObjectID)en.nextElement();

			if(rdn.avas.containsKey(type) == false)
				return false;

			// Per-type comparison relies on AVA.equals.
			if(avas.get(type).equals(rdn.avas.get(type)) == false)
				return false;
		}

		return true;
	}

	public String	toString()
	{
		return toString(false);
	}

	public String	toString(boolean verbose)
	{
		StringBuffer	buf = new StringBuffer();
		Enumeration	en = avas.elements();

		while(en.hasMoreElements())
		{
			if(verbose)
				buf.append(((AVA)en.nextElement()).toString(verbose) + "\n");
			else
				buf.append(((AVA)en.nextElement()).toString(verbose));
		}

		return buf.toString();
	}
}
