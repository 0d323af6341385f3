/*
 * Models an ASN.1 SET node, a constructed type filled from ASN1Structure objects. Each object is
 * encoded through toASN1 and added as a child in the given order, with no sorting.
 */
package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.Vector;

public class SET extends Constructed
{
	public SET()
	{
		TYPE = ASN1Type.Set;
		isCon = true;
	}

	public SET(ASN1Structure[] structs) throws ASN1Exception
	{
		this();

		// A null array yields an empty SET.
		if(structs == null)
			return ;

		for(int x = 0 ; x < structs.length ; x++)
			super.addComponent(structs[x].toASN1());
	}

	public SET(Vector vec) throws ASN1Exception
	{
		this();

		// The Vector is copied into an array first, so each element must implement ASN1Structure.
		ASN1Structure[] structs = new ASN1Structure[vec.size()];
		Enumeration en = vec.elements();
		int n = 0;
		while(en.hasMoreElements())
			structs[n++] = (ASN1Structure)en.nextElement();

		if(structs == null)
			return ;

		for(int x = 0 ; x < structs.length ; x++)
			super.addComponent(structs[x].toASN1());
	}

	public	String	toString()
	{
		return super.toString() + count + " 개의 구성요소";
	}
}
