/*
 * Models an ASN.1 SEQUENCE node: a constructed type whose children are added in order. The
 * constructors fill it from ASN1Structure objects by encoding each one. The static parse goes the
 * other way, turning each child of a decoded node into a new instance of a given structure class.
 */
package belnenia.pki.asn1;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

import belnenia.pki.util.JetsErrorException;

public class SEQUENCE extends Constructed
{
	public SEQUENCE()
	{
		TYPE = ASN1Type.Sequence;
		isCon = true;
	}

	public SEQUENCE(boolean isIndef)
	{
		this();

		// Sets the indefinite-length flag inherited from the base class.
		this.isInd = isIndef;
	}

	public SEQUENCE(ASN1Structure[] structs) throws ASN1Exception
	{
		this();
		/* an empty or missing array yields an empty SEQUENCE */
		if(structs == null || structs.length == 0)
			return ;

		for(int x = 0 ; x < structs.length ; x++)
			super.addComponent(structs[x].toASN1());
	}

	public SEQUENCE(Vector vec) throws ASN1Exception
	{
		this();

		// Every Vector element must implement ASN1Structure, or the cast throws
		// ClassCastException.
		ASN1Structure[] structs = new ASN1Structure[vec.size()];
		Enumeration en = vec.elements();
		int n = 0;
		while(en.hasMoreElements())
			structs[n++] = (ASN1Structure)en.nextElement();

		/* an empty vector yields an empty SEQUENCE */
		if(structs == null || structs.length == 0)
			return ;

		for(int x = 0 ; x < structs.length ; x++)
			super.addComponent(structs[x].toASN1());
	}

	public static ASN1Structure[] parse(ASN1 asn1, Class struct)
		throws ASN1Exception
	{
		int count = asn1.countComponents(); 
		// The array's runtime type is struct[], so callers can cast the result to that concrete
		// array type.
		ASN1Structure array[] = (ASN1Structure[])Array.newInstance(struct, count);

		try{
			for(int x = 0 ; x < count ; x++)
			{
				// struct must be a concrete class with an accessible no-argument constructor;
				// otherwise the reflection exceptions are rethrown as JetsErrorException.
				array[x] = (ASN1Structure)struct.newInstance();

				array[x].decode(asn1.getComponentAt(x)); 
			}
		}
		catch(InstantiationException e){
			throw new JetsErrorException(e);
		}
		catch(IllegalAccessException e){
			throw new JetsErrorException(e);
		}

		return array;
	}

	public String	toString()
	{
		// Appends the component count and a label to the base description.
		return super.toString() + count + " 개의 구성요소";
	}
}
