/*
 * Base for primitive DER values. It stores the contents octets, writes an identifier octet with
 * the primitive flag, and reads tag and contents back from an encoded buffer. decode reads the
 * identifier octet at pos[0] to pick the concrete universal class, with an anonymous subclass for
 * other classes and unknown tags, and then doDecode fills it.
 */
package zenvetia.core.crypto.asn1;

import java.io.IOException;

/**
 * ASN.1 PRIMITIVE DER ENCODED TYPE: the tag, and the contents octets in contents.
 */
public abstract class PrimitiveType extends Asn1Object 
{
	protected byte[] contents;
	
	protected PrimitiveType()
	{
	}
	
	// obj의 contents를 tag(식별 옥텟)로 implicit tagging
	protected PrimitiveType(byte tag, Asn1Object obj)
	{
		// Only the class and number bits of tag are kept. The contents array is shared with obj
		// rather than copied, and it stays null when obj is constructed.
		classType = (byte)(tag & MASK_CLASS);
		tagNum = tag & MASK_NUMBER;
		
		if (obj instanceof PrimitiveType)
		{
			contents = ((PrimitiveType)obj).contents;
		}
	}
	
	// DER로 디코딩: universal tag에 맞는 타입으로
	public static Asn1Object decode(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		PrimitiveType object;
		
		if ((encoded[pos[0]] & MASK_CLASS) != TAG_CLASS_UNIVERSAL)
		{
			// Context, application and private tags keep their raw contents in an anonymous
			// subclass.
			object = new PrimitiveType() {};
		}
		else
		{
			switch (encoded[pos[0]] & MASK_NUMBER)
			{
				case TAG_BOOLEAN:			object = new BooleanType(); break;
				// ENUMERATED shares the INTEGER class, and its own tag survives because doDecode
				// reads the tag number back from the buffer.
				case TAG_INTEGER:
				case TAG_ENUMERATED:		object = new Asn1Integer(); break;
				case TAG_BITSTRING:			object = new BitString2(); break;
				case TAG_OCTETSTRING:		object = new Asn1OctetString(); break;
				case TAG_NULL:				object = new Asn1Null(); break;
				case TAG_OID:				object = new ObjectIdentifier2(); break;
				case TAG_UTF8STRING:		object = new Asn1Utf8String(); break;
				case TAG_PRINTABLESTRING:	object = new Asn1PrintableString(); break;
				case TAG_T61STRING:			object = new Asn1TeletexString(); break;
				case TAG_IA5STRING:			object = new Asn1Ia5String(); break;
				case TAG_BMPSTRING:			object = new Asn1BmpString(); break;
				// GeneralizedTime reuses UtcTime, and doDecode restores its real tag number.
				case TAG_UTCTIME:
				case TAG_GENERALIZEDTIME:	object = new UtcTime(); break;
				default:					object = new PrimitiveType() {};
			}
		}
		
		object.doDecode(encoded, pos);
		return object;
	}
	
	// contents 구하기
	public byte[] getBytes()
	{
		// Returns the stored array itself, so a caller's changes alter this value.
		return contents;
	}
	
	// Tag 값 Setting
	protected void doTag(byte[] encoded)
	{
		encoded[0] = (byte)(tagNum | TAG_PRIMITIVE | classType);
	}
	
	// DER로 포맷 형식 인코딩
	protected byte[] doContents() throws IOException
	{
		return contents;
	}
	
	// DER로 디코딩
	protected void doDecode(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		try
		{
			classType = (byte)(encoded[pos[0]] & MASK_CLASS);
			tagNum = encoded[pos[0]] & MASK_NUMBER;
			
			// After this call, pos[1] marks where the contents end, and a negative index is taken
			// as empty contents.
			int index = decodeLengthOctets(encoded, pos);
			
			if (index < 0)
			{
				contents = new byte[0];
			}
			else
			{
				// Rejects an end beyond the buffer or before the contents start, for example
				// contents running to offset 12 in a 6-byte buffer.
				if (pos[1] > encoded.length || pos[1] < index)
				{
					throw new Asn1Exception("truncated ASN.1 contents");
				}
				contents = new byte[pos[1] - index];
				System.arraycopy(encoded, index, contents, 0, contents.length);
			}
		}
		catch (RuntimeException e)
		{
			// Array index errors from a short buffer also become Asn1Exception. The truncation
			// Asn1Exception is checked, so it passes through unchanged.
			throw new Asn1Exception(e.toString());
		}
	}
	
	// 16진수 출력
	protected void printHex(byte[] b)
	{
		System.out.println(zenvetia.core.crypto.util.Hex.toHexString(b));
	}
	
	// 정보 출력
	public void info(int depth)
	{
		this.depth = depth + 1;
		spit();
		System.out.print(new StringBuffer("[").append(tagNum).append("] ").toString());
		// Null contents print as an empty hex string instead of failing.
		printHex(contents == null ? new byte[0] : contents);
	}
}
