/*
 * Base type for ASN.1 values that turns BER/DER bytes into an object tree and encodes objects back
 * to DER. The static decode methods read the identifier octet at pos[0]. They hand constructed
 * elements to ConstructedType, which calls decode again for each child, and the rest to
 * PrimitiveType. The int pair pos carries the element start in pos[0] and, once decoded, its end
 * offset in pos[1]. Encoding joins a tag octet from doTag, length octets from doLength and
 * contents from doContents, and caches the result in encoded until the tag number or class
 * changes. Each decode attempt reports a status through ZenveTia.setStatus; failures also store a
 * message and code and rethrow a fresh Asn1Exception.
 */
package zenvetia.core.crypto.asn1;

import java.io.IOException;

import zenvetia.core.provider.ZenveTia;

/**
 * ASN.1 클래스 상위 클래스
 */
public abstract class Asn1Object 
{
	// 전역변수
	protected static final byte TAG_PRIMITIVE			= (byte)0x00;			// Primitive 
	protected static final byte TAG_CONSTRUCTED			= (byte)0x20;			// Constructed  
	
	/**
	 * Class bits sit in the top two bits of the identifier octet and are isolated with MASK_CLASS,
	 * so 0xA0 masks to TAG_CLASS_CONTEXT.
	 */
	public static final byte TAG_CLASS_UNIVERSAL		= (byte)0x00;			// universal class 
	public static final byte TAG_CLASS_APPLICATION		= (byte)0x40;			// application class  
	public static final byte TAG_CLASS_CONTEXT			= (byte)0x80;			// context class 
	public static final byte TAG_CLASS_PRIVATE			= (byte)0xC0;			// private class
	
	public static final byte MASK_CLASS					= (byte)0xC0;			// MASK CLASS
	protected static final byte MASK_CONSTRUCTED		= (byte)0x20;			// MASK CONSTRUCTED
	protected static final byte MASK_NUMBER				= (byte)0x1F;			// MASK NUMBER
	
	// TAG NUMBER 저장
	protected static final byte TAG_BOOLEAN				= (byte)0x01;
	protected static final byte TAG_INTEGER				= (byte)0x02;
	protected static final byte TAG_BITSTRING			= (byte)0x03;
	protected static final byte TAG_OCTETSTRING			= (byte)0x04;
	protected static final byte TAG_NULL				= (byte)0x05;
	protected static final byte TAG_OID					= (byte)0x06;
	protected static final byte TAG_ENUMERATED			= (byte)0x0A;
	protected static final byte TAG_UTF8STRING			= (byte)0x0C;
	protected static final byte TAG_SEQUENCE			= (byte)0x10;
	protected static final byte TAG_SETOF				= (byte)0x11;
	protected static final byte TAG_BMPSTRING			= (byte)0x1E;
	
	protected static final byte TAG_PRINTABLESTRING		= (byte)0x13;
	protected static final byte TAG_T61STRING			= (byte)0x14;
	protected static final byte TAG_IA5STRING			= (byte)0x16;
	protected static final byte TAG_UTCTIME				= (byte)0x17;
	protected static final byte TAG_GENERALIZEDTIME		= (byte)0x18;
	protected static final byte TAG_VISIBLESTRING		= (byte)0x1A;
	protected static final byte TAG_GENERALSTRING		= (byte)0x1B;
	
	protected int tagNum;
	/**
	 * Indentation level used by spit; each info(depth) sets it to one more than the depth it was
	 * given before printing.
	 */
	protected int depth = 0;
	protected byte classType = TAG_CLASS_UNIVERSAL;
	/**
	 * Cached DER bytes returned as they are by encode. Decode fills it with the exact bytes
	 * parsed, and the tag setters clear it so the next encode rebuilds.
	 */
	protected byte[] encoded = null;
	
	/**
	 * Static, so the last failure message and code are shared by all objects and overwritten by
	 * every later failing decode.
	 */
	private static String errorMsg = "";
	private static String errorCode = "";
	
	// DER로 BER 디코딩
	public static Asn1Object decode(byte[] encoded)
		throws Asn1Exception
	{
		Asn1Object object = null;
		
		// The element starts at offset 0, and the nested decode writes its end offset into pos[1].
		int[] pos = new int[2];

		try
		{
			object = decode(encoded, pos);
			ZenveTia.setStatus("Status_0002");
		}
		catch (Asn1Exception e)
		{
			errorMsg	= "잘못된 ASN.1 포맷 형식으로 파싱 실패하였습니다.";
			errorCode	= "Error_0011";
            ZenveTia.setStatus("Status_0005");
			throw new Asn1Exception(); 
		}

		// Keeps only the first pos[1] bytes, so encode returns the parsed element itself and any
		// bytes after it are left out of the cache.
		object.encoded = new byte[pos[1]];
		System.arraycopy(encoded,0,object.encoded,0,object.encoded.length);
		
		return object;
	}
	
	// DER로 BER 디코딩
	public static Asn1Object decode(byte[] encoded, int[] pos)
		throws Asn1Exception
	{
		Asn1Object object = null;
		
		// Bit 0x20 of the identifier octet marks a constructed element: 0x30 (SEQUENCE) goes to
		// ConstructedType, 0x02 (INTEGER) to PrimitiveType.
		if ((encoded[pos[0]] & TAG_CONSTRUCTED) == TAG_CONSTRUCTED)
		{
			try
			{
				object = ConstructedType.decode(encoded, pos);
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
				object = PrimitiveType.decode(encoded, pos);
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
	
	// DER로 인코딩
	public byte[] encode()
	{
		// A cached encoding, whether from decode or an earlier call, is used instead of rebuilding
		// from the contents.
		if (encoded != null)
		{
			return encoded;
		}
		
		try
		{
			byte[] contents = doContents();
			byte[] length;
			
			// Null contents yield two octets: the tag, then a zero length.
			if (contents == null)
			{
				length = new byte[1];
				length[0] = 0;
				encoded = new byte[2];
			}
			else
			{
				length = doLength(contents.length);
				// Layout is one identifier octet, then the length octets, then the contents; doTag
				// fills index 0 after both copies.
				encoded = new byte[length.length + 1 + contents.length];
				System.arraycopy(contents, 0, encoded, length.length + 1, contents.length); 
			}
			
			System.arraycopy(length, 0, encoded, 1, length.length);
			doTag(encoded);
			return encoded;
		}
		catch (Exception e)
		{
			// Any failure from doContents or a child's encode is printed and becomes a null result
			// instead of an exception.
			e.printStackTrace();
			return null;
		}
	}
	
	// Tag num 설정
	public void setTagNumber(int tagNum)
	{
		this.tagNum = tagNum;
		encoded = null;
	}
	
	// Tag num 구하기
	public int getTagNumber()
	{
		return tagNum;
	}
	
	// Tag Class 설정
	public void setTagClass(byte tagClassType)
	{
		classType = tagClassType;
		encoded = null;
	}
	
	// Tag Class값 구하기
	public byte getTagClass()
	{
		return classType;
	}
	
	// 디코딩 실행
	protected void doDecode(byte[] encoded)
		throws Asn1Exception
	{
		doDecode(encoded, new int[2]);
	}
	
	// DER로 인코딩 실행
	protected abstract byte[] doContents()
		throws IOException;        
	
	// 디코딩 실행
	protected abstract void doDecode(byte[] encoded, int[] pos)
		throws Asn1Exception;
	
	// Tag 값 Setting
	protected abstract void doTag(byte[] encoded);
	
	// 정보 출력
	public void info()
	{
		info(0);
	}
	
	// 정보 출력
	public abstract void info(int depth);
	
	// DER로 포맷 형식 인코딩
	private static final byte[] doLength(int length)
	{
		byte[] res;
		
		// DER short form covers lengths 0 to 127. Longer lengths use the long form: 0x80 plus the
		// count of length octets, then the length big-endian. 200 gives 81 C8, and 300 gives 82 01
		// 2C.
		if (length < 128)
		{
			res = new byte[1];
			res[0] = (byte)length;
		}
		else
		{
			byte[] bLen = intToBytes(length);		//암호화에서 길이를 Octet형태로 바꾸요. 
			res = new byte[bLen.length + 1];
			System.arraycopy(bLen, 0, res, 1, bLen.length);
			res[0] = (byte)(0x80 | bLen.length);
		}
		
		return res;
	}
	
	// integer 조각
	private static final byte[] intToBytes (int i)
	{
		// The octet count is the hex digit count rounded up to whole octets: 200 is "c8", two
		// digits, one octet; 300 is "12c", three digits, two octets.
		int h = (Integer.toHexString(i).length()+1) / 2;
		byte[] b = new byte[h];
		for (int j = 0; j < h; j++)
		{
			// Most significant octet first, taken by shifting right (h-1-j)*8 bits.
			b[j] = (byte)(i >>> ((h - 1) - j) * 8);
		}
		return b;
	}
	
	// DER로 디코딩
	protected static int decodeLengthOctets(byte[] encoded, int[] pos)
	{
		int index = 0;
		
		// The length octet is read at pos[0]+1, so the identifier must be a single octet. Returns
		// where the contents start and sets pos[1] to the element end.
		byte flag = encoded[pos[0] + 1];
		
		// Indefinite form: the end is unknown, so pos[1] becomes the buffer end, and
		// ConstructedType.doDecode narrows it when it reaches the end-of-contents octets.
		if (flag == (byte)0x80)
		{
			pos[1] = encoded.length;
			index = pos[0] + 2;
		}
		else
		{
			if ((flag & 0x80) == 0x00)
			{
				// Zero length returns -1 as the contents start, which ConstructedType.doDecode
				// reads as having no children.
				if (flag == (byte)0x00)
				{
					index = -1;
					pos[1] = pos[0] + 2;
				}
				else
				{
					index = pos[0] + 2;
					
					pos[1] = flag + index;
				}
			}
			else
			{
				// Long form, e.g. 30 82 01 2C at offset 0: num is 2, the contents start at 4, and
				// the end is 300 + 4 = 304.
				int num = flag & 0x7F;
				
				index = pos[0] + 2 + num;
				
				pos[1] = bytesToInt(encoded, pos[0] + 2, num) + index;
			}
		}
		return index;
	}
	
	// int형 변환
	protected static final int bytesToInt(byte[] b, int start, int len)
	{
		int result = 0;
		
		for (int i = 0; i < len; i++)
		{
			// Big-endian unsigned accumulation; with len above 4, the earliest octets shift out of
			// the int.
			result = (result << 8) | (b[i + start] & 0xFF);
		}
		
		return result;
	}
	
	// padding
	protected final void spit()
	{
		for (int i = 0; i < depth; i++)
		{
			System.out.print("\t");
		}
	}
	
	public String getErrorMsg()
	{
		return errorMsg;
	}
	
	public String getErrorCode()
	{
		return errorCode;
	}
}
