/*
 * Client for a length-framed TCP exchange with a server; connect opens the socket. doOperation
 * creates a fresh 8-byte DES session key, fetches the server's RSA public key, sends the session
 * key RSA-encrypted along with the DES-encrypted message, and decrypts the reply with the same
 * session key. Each frame is a 4-byte length that counts the type byte, then one type byte, then
 * the payload; replies carry hex text that str2bin turns into bytes. sendAndReceive reuses the key
 * material from an earlier doOperation on the same connection.
 */
package com.sg.welleza.api.cmp.cgi;

import com.sg.welleza.api.crypto.SGRandom;
import com.sg.welleza.api.exception.SGCryptoException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.NoSuchPaddingException;
import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.spec.DESKeySpec;
import zenvetia.core.provider.rsa.RSAPublicKey;

@SuppressWarnings("deprecation")
public class SGCgiConnection {

	private String address = null;
	private int port = 0;
	private Cipher rsacipher;
	private Cipher encrypter;
	private Cipher decrypter;
	private SecretKey sessionKey;
	/**
	 * The raw 8 bytes behind sessionKey; writeEncryptRequest RSA-encrypts them so the server can
	 * rebuild the same DES key.
	 */
	private byte[] random;
	private String responseData;
	private byte[] pubKeyBytes;
	private static String symmEncAlgo = "DES/OFB/PKCS5Padding";
	private static String AsymmEncAlgo = "RSA";
	public static final byte CGIMSG_BINDREQ = 0x20;
	public static final byte CGIMSG_MSG = 0x22;

	private DataInputStream fromServerStream;
	private DataOutputStream toServerStream;
	//
	// Constructor
	//

	public SGCgiConnection(String address, int port) {
		this.address = address;
		this.port = port;
	}


	/**
	 * Must be called before doOperation or sendAndReceive, both of which write to and read from
	 * these streams.
	 */
	public void connect() throws IOException {
		Socket cgiConnection = new Socket(address, port); // Socket open
		fromServerStream = new DataInputStream( cgiConnection.getInputStream());
		toServerStream = new DataOutputStream(cgiConnection.getOutputStream());
	}

	public String doOperation(String messageBody) throws SGCryptoException {
		initCipher();// 대칭키 생성 & 알고리즘 설정
		try {
			this.pubKeyBytes = getPublicKey();// 공개키 요청
		} catch (IOException e1) {
			throw new SGCryptoException("통신 장애가 발생하였습니다.",e1);
		}

		writeEncryptRequest(CGIMSG_MSG , messageBody );// 암호화된 요청메시지 작성, 전송

		String serverResponse = readResponse();
		if (serverResponse == null ){
			throw new SGCryptoException("CA서버로부터 데이터 수신에 실패했습니다.");
		}
		System.out.println("serverResponse: "+ serverResponse);
		// Success requires the reply to start with "ok" and be at least 3 characters long;
		// otherwise the text after the first 4 characters becomes the error message, e.g.
		// "err:bad" yields "bad".
		int index = serverResponse.indexOf("ok");
		if (index != 0) {
			throw new SGCryptoException(serverResponse.length() < 4 ? "response is too short!" : serverResponse.substring(4,	serverResponse.length()));
		}else if(serverResponse.length() < 3) {
			throw new SGCryptoException("response is too short!");
		}
	
		return serverResponse;
	}

	/**
	 * Relies on the session key, ciphers and public key left by a previous doOperation; called
	 * before one, the null fields make it fail with SGCryptoException.
	 */
	public String sendAndReceive(byte type, String messageBody) throws SGCryptoException {
		writeEncryptRequest(type, messageBody);// 암호화된 요청메시지 작성, 전송
		String serverResponse = readResponse();
		return serverResponse;
	}

	public String getData() {
		return responseData;
	}

	//
	// Initialize
	//

	private void initCipher() throws SGCryptoException {

		try {
			byte[] keystring = null;
			SGRandom rgen = new SGRandom();
			// A new random key is drawn on each doOperation, so each operation uses its own
			// session key.
			keystring = rgen.generate(8);
			random = keystring;

			DESKeySpec deskeyspec = new DESKeySpec(keystring);
			SecretKeyFactory keyfactory = SecretKeyFactory .getInstance("DES", "ZenveTia_advance");
			sessionKey = keyfactory.generateSecret(deskeyspec); // 암호화키 생성
			
			//암호화키 생성에  사용되는 알고리즘 설정
			encrypter = Cipher.getInstance(symmEncAlgo, "ZenveTia_advance");
			decrypter = Cipher.getInstance(symmEncAlgo, "ZenveTia_advance");
			
			//대칭키 교환에  사용되는 알고리즘 설정
			rsacipher = Cipher.getInstance(AsymmEncAlgo, "ZenveTia_advance");
		} catch (NoSuchAlgorithmException ex) {
			throw new SGCryptoException(ex);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException(e);
		} catch (NoSuchPaddingException ex) {
			throw new SGCryptoException(ex);
		} catch (Exception e) {
			throw new SGCryptoException("CA서버와 접속에 실패했습니다.",e);
		}
	}
	
	/**
	 * 
	 * CA서버로 공개키를 요청.
	 * return 공개키 byte
	 * @throws IOException 
	 */
	private byte[] getPublicKey() throws IOException {
		byte[] retbuf = null;
		// Bind request frame: length 2 (the type byte plus one zero byte), then type
		// CGIMSG_BINDREQ, then the zero byte.
		byte[] request = new byte[1]; // 요청할때 적당한 값을 셋팅한다.
		toServerStream.writeInt(2);
		toServerStream.write(CGIMSG_BINDREQ);
		toServerStream.write(request);
		toServerStream.flush();
		
		int iggr = fromServerStream.readInt();
		byte gubn = fromServerStream.readByte();
		// The reply length includes its type byte, so length-1 payload bytes follow; that payload
		// is hex text, decoded by str2bin.
		retbuf = new byte[iggr-1];
		fromServerStream.readFully(retbuf);		
		
		return str2bin(new String(retbuf));
	}
	
	private void writeEncryptRequest(byte type, String messageBody) throws SGCryptoException {
		byte[] keybuf=null,tempbuf=null,bodybuf=null,conbuf=null;
		
		try {
			RSAPublicKey key = new RSAPublicKey(pubKeyBytes);// 공개키 객체 생성
			rsacipher.init(Cipher.ENCRYPT_MODE, key); // 알고리즘, 공개키 설정
			tempbuf = rsacipher.doFinal(random);// 암호화

			if (tempbuf.length > 0) {// 암호화확인
				keybuf = tempbuf;
			} else {
				throw new SGCryptoException("세션정보 암호화에 실패하였습니다. \n");
			}

			encrypter.init(Cipher.ENCRYPT_MODE, sessionKey );
			bodybuf = encrypter.doFinal(convertStr2Bin(messageBody));
			
			// Body layout: 2-byte key length, RSA-encrypted key, 2-byte body length, DES-encrypted
			// body; e.g. a 128-byte key block and a 24-byte body give 2+128+2+24 = 156 bytes.
			byte[] temp= htons(keybuf.length);
			conbuf= new byte[temp.length+keybuf.length+htons(bodybuf.length).length+bodybuf.length];			
			System.arraycopy(temp,0,conbuf,0,temp.length);
			System.arraycopy(keybuf,0,conbuf,temp.length,keybuf.length);
			temp = htons(bodybuf.length);
			System.arraycopy(temp,0,conbuf,temp.length+ keybuf.length,temp.length);
			System.arraycopy(bodybuf,0,conbuf,temp.length*2+keybuf.length,bodybuf.length);
			
		} catch (Exception e) {
			throw new SGCryptoException("CA서버로 데이터 전송에 실패했습니다.\n", e);
		}
		
		writeRequest( type, conbuf); //암호화된 내용 전송
	}
	
	/**
	 * 서버로 String을 바로 보내는 경우
	 * @param bodyStr
	 * @return EUC-KR 인코딩된 byte 배열
	 */
	public final static byte[] convertStr2Bin(String bodyStr) {
		byte buf[] = null;
		try {
			buf = bodyStr.getBytes("EUC-KR");
		} catch (UnsupportedEncodingException un) {
			buf = bodyStr.getBytes();
		}
		return buf;
	}
	
	/**
	 * 요청 message data를 전송
	 * @param type CGIMSG_BINDREQ or CGIMSG_MSG
	 * @param body
	 * @throws SGCryptoException
	 */
	private void writeRequest(byte type, byte[] body) throws SGCryptoException {
		try {
			// The length field counts the type byte as well, so a 156-byte body is announced as
			// 157.
			toServerStream.writeInt(body.length + 1); // message length 전송
			toServerStream.write(type); // message type 전송
			toServerStream.write(body);
			toServerStream.flush();
		} catch (IOException e) {
			throw new SGCryptoException("CA서버로 데이터 전송에 실패했습니다.\n",e);
		}
	}
	
	/**
	 * 
	 * @return decrypter에서 복호화된 결과값 
	 * @throws SGCryptoException
	 */

	private String readResponse() throws SGCryptoException {
		int iggr = 0;
		int gubn = 0;
		byte[] retbuf = null;

		try {
			iggr = fromServerStream.readInt();
			gubn = fromServerStream.readByte();
			retbuf = new byte[iggr-1];
			fromServerStream.readFully(retbuf);		
			
			// The hex payload is decoded and then DES-decrypted with the session key from
			// initCipher, so the server must answer under the same key.
			byte[] respMsg = str2bin(new String(retbuf));
			decrypter.init(Cipher.DECRYPT_MODE, sessionKey);
			retbuf = decrypter.doFinal(respMsg);
		} catch (Exception e) {
			throw new SGCryptoException("CA서버로부터  데이터 수신에 실패했습니다.\n",e);
		}
		
		String respMsg;
		try {
			respMsg = new String(retbuf, "EUC_KR");
		} catch (UnsupportedEncodingException e) {
			respMsg = new String(retbuf);
		}
		return respMsg;
	}
	
	public static byte[] str2bin(String inHex)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		for(int i=0; i < inHex.length(); i++)
		{
			// Each pass consumes two hex characters, with the extra i++ skipping the second; every
			// pair yields exactly one byte since inChar is at most 0xFF, e.g. "0AFF" gives {0x0A,
			// 0xFF}. An odd-length string makes the final substring throw
			// StringIndexOutOfBoundsException, and a non-hex pair throws NumberFormatException.
			String str = inHex.substring(i, i + 2);
			int inChar =  Integer.parseInt(str ,16);
			i++;
			String hexVal = Integer.toHexString(inChar);
			int length = (hexVal.length() + 1) / 2;
			byte[] data = new byte[length];
			int j=0;
			
			
			for (j=0; j<length-1; j++)
			{
				data[j] = (byte)((inChar) >>> ((length-1-j)*8));
			}
			
			data[j] = (byte)((inChar));
			
			try {
				out.write(data);
			} catch (IOException e) {
			}
		}
		
		return out.toByteArray();
	}
	/**
	 * Builds length uppercase hex digits from the low end of value, prepending each; e.g. (0x1A,
	 * 2) gives "1A" and (5, 6) gives "000005".
	 */
	private static String getHexString(long value, int length)
	{
		int nVal = 0;
		String retStr = "";
		for(int i=0; i<length; i++)
		{
			nVal = (int)((value & 0xFF) % 16);

			if( nVal < 10 )
				retStr = (char)(nVal+'0') + retStr;
			else
				retStr = (char)((nVal+'A')-10) + retStr;
		
			value /= 16;
		}

		return retStr;
	}

	private static String getHexString(byte bVal)
	{
		return getHexString((long)(bVal&0xFF), 2);
	}
	/**
	 * Prints a hex dump of end bytes starting at start (end is a count, not an index), 16 per
	 * line; each line begins with a 6-digit offset and ends with the bytes as ASCII,
	 * non-printables shown as dots.
	 */
	private static void dumpByteArray(byte baData[], long start, long end)
	{
		String szHex = "";
		String szStr = "";
		for( long iIndex = start; iIndex < start + end; iIndex++ )
		{
			if( (iIndex - start) % 16 == 0 )
				szHex += getHexString(iIndex, 6) + "-";

			szHex += getHexString(baData[(int)iIndex]) + " ";

			if( (baData[(int)iIndex]&0xFF) < ' ' || (baData[(int)iIndex]&0xFF) >= 127 )
				szStr += ".";
			else
				szStr += (char)(baData[(int)iIndex]&0xFF);

			if( (iIndex - start) % 16 == 15 )
			{
				System.out.println(szHex + " | " + szStr);
				szHex = "";
				szStr = "";
			}
		}

		if( szHex != "" )
			System.out.println(szHex + " | " + szStr);
	}
	private static void dumpByteArray(byte baData[])
	{
		dumpByteArray(baData, 0, baData.length);
	}
	/**
	 * Writes the low 16 bits of sign big-endian; e.g. 300 gives {0x01, 0x2C}, and values above
	 * 65535 lose their high bits.
	 */
	private static byte[] htons(int sign)
 	{
  		byte[] buffer = new byte[2];
  		for (int i =0 ; i < 2 ; i++){
   			buffer[i] = (byte)(sign >> ((2 - 1 -i) << 3));
  		}
  		return buffer;
 	}
	/**
	 * Keeps printable ASCII 0x20 to 0x7E and replaces every other byte, including every negative
	 * byte, with '.'.
	 */
	private static String bin2asc(byte bBasData[])
	{
		StringBuffer szASC = new StringBuffer(100);
		for( int a = 0; a < bBasData.length; a++ )
		{
			if( bBasData[a] >= 0x20 && bBasData[a] <= 0x7E )
				szASC.append((char)bBasData[a]);
			else
				szASC.append('.');
		}
		return szASC.toString();
	}

}
