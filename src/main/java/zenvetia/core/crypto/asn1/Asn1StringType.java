/*
 * Shared base for the character string types. Each subclass fixes a tag, a Java charset name and a
 * display name, and the text is converted to and from contents through that charset.
 */
package zenvetia.core.crypto.asn1;

import java.io.UnsupportedEncodingException;

/**
 * The ASN.1 character string types: contents are the string in the type's character set.
 */
abstract class Asn1StringType extends PrimitiveType 
{
	private final String charset;
	private final String typeName;
	
	Asn1StringType(int tagNum, String charset, String typeName)
	{
		this.tagNum = tagNum;
		this.charset = charset;
		this.typeName = typeName;
	}
	
	Asn1StringType(int tagNum, String charset, String typeName, String value)
	{
		this(tagNum, charset, typeName);
		try
		{
			// String.getBytes replaces characters the charset cannot map, so the stored text can
			// differ from value.
			contents = value.getBytes(charset);
		}
		catch (UnsupportedEncodingException e)
		{
			// The checked exception is rewrapped as unchecked, so these constructors need no
			// throws clause.
			throw new IllegalArgumentException(e.toString());
		}
	}
	
	// 문자열 구하기
	public String getString()
	{
		try
		{
			return new String(contents, charset);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}
	
	// 정보 출력
	public void info(int depth)
	{
		this.depth = depth + 1;
		spit();
		System.out.println(new StringBuffer(typeName).append(" ").append(getString()).toString());
	}
}
