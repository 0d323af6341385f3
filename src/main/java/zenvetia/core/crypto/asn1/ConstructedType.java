/*
 * Models a constructed ASN.1 element as an ordered list of child objects. The static decode
 * chooses the class from the identifier octet. doDecode then walks the child elements in turn
 * through Asn1Object.decode, which comes back here for nested structures. Encoding concatenates
 * each child's encode output, and info prints the tree with one tab per level.
 */
package zenvetia.core.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import zenvetia.core.provider.ZenveTia;

/**
 * ASN.1 CONSTRUCTED DERED ENCODED TYPE
 */
public class ConstructedType extends Asn1Object 
{
	/**
	 * These belong to this class and are separate from the private fields of the same names in
	 * Asn1Object, so getErrorMsg and getErrorCode do not return what decode stores here.
	 */
	protected static String errorMsg = "";
	protected static String errorCode = "";
	
	protected String typeName = "";
	protected Vector components = new Vector();

	public static Asn1Object decode(byte[] encoded, int[] pos)
		throws Asn1Exception 
	{
		Asn1Object object = null;
		
		// 0x30 splits into class 0x00 and number 0x10 (Asn1Sequence), 0x31 into number 0x11
		// (Asn1SetOf), and 0xA0 into class 0x80, which goes to Asn1Explicit.
		byte tagClassNum = (byte)(encoded[pos[0]] & MASK_CLASS);
		byte tagNum = (byte)(encoded[pos[0]] & MASK_NUMBER);
		
		if (tagClassNum == TAG_CLASS_UNIVERSAL)
		{
			if (tagNum == TAG_SEQUENCE)
			{
				try
				{
					object = Asn1Sequence.decode(encoded, pos);
					ZenveTia.setStatus("Status_0002");
				}
				catch (Asn1Exception e)
				{
					errorMsg	= "잘못된 ASN.1 포맷 형식으로 파싱 실패하였습니다.";
					errorCode	= "Error_0011";
                    ZenveTia.setStatus("Status_0005");
					throw new Asn1Exception(); 
				}
			}
			else if (tagNum == TAG_SETOF)
			{
				try
				{
					object = Asn1SetOf.decode(encoded, pos);
					ZenveTia.setStatus("Status_0002");
				}
				catch (Asn1Exception e)
				{
					errorMsg	= "잘못된 ASN.1 포맷 형식으로 파싱 실패하였습니다.";
					errorCode	= "Error_0011";
                    ZenveTia.setStatus("Status_0005");
					throw new Asn1Exception(); 
				}
			}
			else
			{
				try
				{
					object = new ConstructedType();
					object.doDecode(encoded, pos);
					ZenveTia.setStatus("Status_0002");
				}
				catch (Asn1Exception e)
				{
					errorMsg	= "잘못된 ASN.1 포맷 형식으로 파싱 실패하였습니다.";
					errorCode	= "Error_0011";
                    ZenveTia.setStatus("Status_0005");
					throw new Asn1Exception(); 
				}
			}
		}
		else
		{
			try
			{
				object = Asn1Explicit.parse(encoded, pos);
				ZenveTia.setStatus("Status_0002");
			}
			catch (Asn1Exception e)
			{
				errorMsg	= "잘못된 ASN.1 포맷 형식으로 파싱 실패하였습니다.";
				errorCode	= "Error_0011";
                ZenveTia.setStatus("Status_0005");
				throw new Asn1Exception(); 
			}
		}
		
		return object;
	}
	
	// 개체 구하기
	public Vector getComponents()
	{
		return components;
	}
	
	// Tag 값 Setting
	protected void doTag(byte[] encoded)
 	{
		// SEQUENCE in the universal class gives 0x10 | 0x20 | 0x00 = 0x30; tag 0 in the context
		// class gives 0x20 | 0x80 = 0xA0.
		encoded[0] = (byte)(tagNum | TAG_CONSTRUCTED | classType);
	}

	// 개체 추가
	public void addComponent(Asn1Object object)
 	{
		components.addElement(object);
	}
	
	// DER로 포맷 형식 인코딩
	protected byte[] doContents() throws IOException
 	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		for (int i = 0; i < components.size(); i++)
		{
			Asn1Object component = (Asn1Object)components.elementAt(i);
			bos.write(component.encode());
		}
		
		return bos.toByteArray();
	}
	
	// DER로 디코딩
	protected void doDecode(byte[] encoded, int[] origin)
		throws Asn1Exception
 	{
		int[] pos = new int[2];
		// Sets origin[1] to this element's end and returns where its contents start, or -1 for
		// zero length, which skips the loop.
		pos[0] = decodeLengthOctets(encoded, origin);
		
		if (pos[0] >= 0)
		{
			for (;;)
			{
				components.addElement(Asn1Object.decode(encoded,pos));
				pos[0] = pos[1];
				if (pos[0] >= origin[1])
				{
					break;
				}
				
				// end-of-contents octets of an indefinite-length encoding
				if ((encoded[pos[0]] == (byte)0x00) & (encoded[pos[0]+1] == (byte)0x00))
				{
					// With indefinite length, origin[1] was the buffer end; this moves it just
					// past the 00 00 pair so the parent sees the real end. For 30 80 02 01 05 00
					// 00, the child ends at 5 and origin[1] becomes 7.
					origin[1] = pos[0]+2;
					break;
				}
			}
		}
	}
	
	// 정보조회
	public void info(int depth)
	{
		this.depth = depth + 1;
		
		spit();
		System.out.println(new StringBuffer().append(typeName).append(" {").toString());
		
		for (int i = 0; i<components.size(); i++)
		{
			Asn1Object component = (Asn1Object)components.elementAt(i);
			component.info(this.depth);
		}
		
		this.spit();
		System.out.println("}");
	}
}
