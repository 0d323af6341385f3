/*
 * Implements RSA encryption and decryption as a CipherSpi, either as raw modular exponentiation
 * (NoPadding) or with PKCS#1 v1.5 style padding using block types 0, 1 and 2. engineInit installs
 * a public or private key wrapper and checks it against any block type already fixed by
 * engineSetMode. That check reads the current padding and block type, so setPadding and setMode
 * must come before init for it to run. engineDoFinal takes the whole input at once and sends it to
 * padAndEncrypt or decryptAndUnpad, which call cryptRaw for the exponentiation and getModulusSize
 * for the block length.
 */
package belnenia.crypto.provider.rsa;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import belnenia.pki.util.JetsUtil;
import belnenia.pki.util.SecretObject;

public class RSACipher extends CipherSpi
{
  /**
   * Padding selectors stored in paddingMode; PKCS1Padding stays in effect until engineSetPadding
   * changes it.
   */
  private static final int PKCS1Padding=1;
  private static final int NoPadding=2;
  private int paddingMode=PKCS1Padding;
  /**
   * -1 means no block type is fixed; encryption then uses 2 for a public key and 1 for a private
   * key, and decryption accepts the type the block declares, within the key-direction rules.
   */
  private int blockType=-1;
  /**
   * After engineInit at most one of publicKey and privateKey is set, and which one is non-null
   * decides every later direction check.
   */
  private RSAPublicKey publicKey;
  private RSAPrivateKey privateKey;
  /**
   * May be null; engineDoFinal creates one only when type 2 padding is about to be produced.
   */
  private SecureRandom secureRandom;
  private int opMode;

  /**
   * Parameters are ignored; only the key and the random source configure the cipher.
   */
  public void engineInit(int opmode, Key key,
                         AlgorithmParameterSpec parms, SecureRandom random) throws
                      InvalidKeyException
  {
        engineInit(opmode, key, random);
  }

  public void engineInit(int opmode, Key key,
                         SecureRandom random) throws
                      InvalidKeyException
  {
        // Both key fields are cleared first so a key from an earlier init never remains alongside
        // the new one.
        opMode=opmode;
        secureRandom=random;
        publicKey=null;
        privateKey=null;

        try
        {
          // The package's own key classes are used as they are, spec objects and standard
          // interface keys are converted, and any other PublicKey or PrivateKey is rebuilt from
          // its encoding, which is why those two generic checks come last.
          if(key instanceof RSAPublicKey)
          {
                  publicKey=(RSAPublicKey)key;
          }else if(key instanceof RSAPrivateKey)
          {
                privateKey=(RSAPrivateKey)key;
          }else if(key instanceof RSAPrivateKeySpec)
          {
                privateKey=new RSAPrivateKey((RSAPrivateKeySpec)key);
          }else if(key instanceof java.security.interfaces.RSAPrivateKey)
          {
                privateKey=new RSAPrivateKey((java.security.interfaces.RSAPrivateKey)key);
          }else if(key instanceof RSAPublicKeySpec)
          {
                publicKey=new RSAPublicKey((RSAPublicKeySpec)key);
          }else if(key instanceof java.security.interfaces.RSAPublicKey)
          {
                publicKey=new RSAPublicKey((java.security.interfaces.RSAPublicKey)key);
          }else if(key instanceof PrivateKey)
          {
                privateKey=new RSAPrivateKey(key.getEncoded());
          }else if(key instanceof PublicKey)
          {
                publicKey=new RSAPublicKey(key.getEncoded());
          }else
          {
            throw new InvalidKeyException("RSA 키가 아닙니다.");
          }
        }catch(InvalidKeyException e)
        {
          // InvalidKeyException passes through unchanged, and any other failure while building a
          // wrapper is reported as InvalidKeyException with the cause text.
          throw e;
        }catch(Exception e)
        {
            throw new InvalidKeyException("RSA 키를 초기화할 수 없습니다: "+e.toString());
        }

        // With a block type fixed, PKCS#1 ties the key to the direction: type 2 encrypts with a
        // public key and decrypts with a private key, while types 0 and 1 do the reverse, so a
        // mismatch fails here rather than at doFinal.
        if (paddingMode==PKCS1Padding && blockType!=-1)
        {
          if(opmode==Cipher.ENCRYPT_MODE)
          {
            if(blockType==0x02)
            {
              if(privateKey!=null)
              {
                throw new InvalidKeyException("블럭 타입 2의 암호화는 공개키를 사용해야 합니다.");
              }
            }else
            {
              if(publicKey!=null)
              {
                throw new InvalidKeyException("블럭 타입 0 또는 1의 암호화는 개인키를 사용해야 합니다.");
              }
            }
          }else
          {
            if(blockType==0x02)
            {
              if(publicKey!=null)
              {
                throw new InvalidKeyException("블럭 타입 2의 복호화는 개인키를 사용해야 합니다.");
              }
            }else
            {
              if(privateKey!=null)
              {
                throw new InvalidKeyException("블럭 타입 0 또는 1의 복호화는 공개키를 사용해야 합니다.");
              }
            }
          }
        }
        if(opmode==Cipher.ENCRYPT_MODE && blockType==0x02)
        {
        }
  }

  public void engineInit(int opmode, Key key,
                         AlgorithmParameters parms, SecureRandom random) throws
                      InvalidKeyException
  {
        engineInit(opmode, key, random);
  }

  public AlgorithmParameters engineGetParameters()
  {
    return null;
  }

  public void engineSetPadding(String paddingScheme) throws
      NoSuchPaddingException
  {
    // Matching ignores case, so "pkcs1padding" also selects PKCS#1.
    if (paddingScheme.equalsIgnoreCase("PKCS1Padding"))
    {
      paddingMode=PKCS1Padding;
    }else if(paddingScheme.equalsIgnoreCase("NoPadding"))
    {
      paddingMode=NoPadding;
    }else
    {
      throw new NoSuchPaddingException(paddingScheme+
        "은 알 수 없는 패딩입니다.");
    }
  }

  /**
   * The mode name doubles as the PKCS#1 block type: "ECB" or "NONE" leaves it unset, while "0",
   * "1" or "2" fixes it, so RSA/2/PKCS1Padding forces type 2.
   */
  public void engineSetMode(String modeName) throws NoSuchAlgorithmException
  {
    if (modeName.equalsIgnoreCase("ECB") || modeName.equalsIgnoreCase("NONE"))
    {
      blockType=-1;
    }else
    {
      int type;
      try
      {
        type=Integer.parseInt(modeName);
      }catch (NumberFormatException e)
      {
        throw new NoSuchAlgorithmException(
          "PKCS1Padding에 맞지 않는 블럭 타입입니다.");
      }
      if (type!=0 && type!=1 && type!=2)
      {
        throw new NoSuchAlgorithmException(
          "블럭 타입은 0, 1, 2 중 하나가 되어야 합니다.");
      }
      blockType=type;
    }
  }

  /**
   * All input has to go through engineDoFinal in one call, and both update forms throw.
   */
  public byte[] engineUpdate(byte[] input, int inputOffset, int inputLen)
  {
    throw new RuntimeException("지원되지 않는 메소드입니다.");
  }

  public int engineUpdate(byte[] input, int inputOffset,
                   int inputLen, byte[] output,
                   int outputOffset)
  {
    throw new RuntimeException("지원되지 않는 메소드입니다.");
  }

  public int engineGetBlockSize()
  {
    return 0;
  }

  protected int engineGetKeySize(Key key) throws InvalidKeyException
  {
    return 1;
  }

  public int engineGetOutputSize(int inputLen)
  {
    return 0;
  }

  public byte[] engineGetIV()
  {
    throw new RuntimeException("지원되지 않는 메소드입니다.");
  }

  public AlgorithmParameters getParameters()
  {
    throw new RuntimeException("지원되지 않는 메소드입니다.");
  }

  /**
   * Returns the modulus length in whole bytes, ceil(bitLength / 8), so 2048 bits give 256 and 1025
   * bits give 129. The public key is used when set, which means engineInit must already have
   * installed a key.
   */
  private int getModulusSize()
  {
      BigInteger modulus = (publicKey!=null)?
                          publicKey.getModulus():privateKey.getModulus();
      int modulusSize=modulus.bitLength();
    if(modulusSize%8!=0) {modulusSize=(modulusSize/8)+1;}
      else {modulusSize=modulusSize/8;}
      return modulusSize;
  }

public int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
  throws ShortBufferException,BadPaddingException
{
  byte[] result=engineDoFinal(input, inputOffset, inputLen);
  try
  {
    // An output buffer too small for the result makes arraycopy throw, and that surfaces as
    // ShortBufferException.
    System.arraycopy(result,0,output,outputOffset,result.length);
    // The intermediate copy is wiped once it is in the caller's buffer, and only its length is
    // used afterwards.
    SecretObject.clear(result);
  }catch (Exception e)
  {
    throw new ShortBufferException("결과를 갖기에 버퍼가 너무 작습니다.");
  }

  return result.length;
}

  public byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) throws BadPaddingException
  {
        // Works on a separate copy of the requested slice, so padding and clearing never touch the
        // caller's array.
        byte[] temp=new byte[inputLen];
        System.arraycopy(input,inputOffset,temp,0,inputLen);

        byte[] result;

        if(paddingMode==NoPadding)
        {
          // Raw mode applies the installed key directly. The result is left-padded with zero bytes
          // to the modulus length because cryptRaw drops leading zeros: a 255-byte result for a
          // 256-byte modulus gets one zero prefix.
          result=cryptRaw(temp);
          int modulusSize=getModulusSize();
          if (result.length < modulusSize)
          {
            byte[] ext=new byte[modulusSize];
            System.arraycopy(result, 0, ext, modulusSize-result.length, result.length);
            SecretObject.clear(result);
            result=ext;
          }
        }else
        {
          if(opMode==Cipher.ENCRYPT_MODE)
          {
              // 블럭 타입이 명시되지 않고 공개키로 암호화하면 블럭 타입 2가 사용된다.
              if((blockType==0x02 || (blockType==-1 && publicKey!=null)) && secureRandom==null)
              {
                // This condition matches the default that padAndEncrypt picks, so type 2 padding
                // has a random source whenever it needs one.
                secureRandom=new SecureRandom();
              }

              result=padAndEncrypt(temp);
          }else
          {
              // Decryption needs no randomness, and the block type is read from the decrypted
              // block.
              result=decryptAndUnpad(temp);
          }
        }

    return result;
  }

  /**
   * Reports the operation mode given to the last engineInit.
   */
  public int engineGetState()
  {
    return opMode;
  }

  /**
   * Applies the key's crypt to the message read as a non-negative big-endian integer. toByteArray
   * can prepend a zero sign byte, and that byte is removed here. The value's own leading zeros are
   * already absent, so the output can be shorter than the modulus.
   */
  private byte[] cryptRaw(byte[] message)
  {
      BigInteger msg = new BigInteger( 1,message );
      byte[] result  = (publicKey!=null)? publicKey.crypt( msg ).toByteArray()
                                        : privateKey.crypt( msg ).toByteArray();

        if(result[0] == 0x00)
        {
          byte[] temp=new byte[result.length-1];
          System.arraycopy(result,1,temp,0,result.length-1);
          result=temp;
        }
      return result;
  }

  private byte[] padAndEncrypt(byte[] message) throws BadPaddingException
  {
        int messageLength=message.length;
        int modulusSize=getModulusSize();

      // Eleven bytes are reserved per block: the leading zero, the block type, the zero separator
      // and at least eight padding bytes. A 128-byte modulus therefore takes at most 117 message
      // bytes.
      if (messageLength>modulusSize-11)
      {
        throw new BadPaddingException("메세지 길이가 너무 큽니다.");
      }
      // 41 bytes is 328 bits, the smallest modulus accepted.
      if (modulusSize<41)
      {
        // 키 크기는 적어도 328비트 이상이어야 한다.
        throw new BadPaddingException("모듈러스(modulus)는 적어도 328 비트 이상이어야 합니다.");
      }
      int limit       = modulusSize - 11;
      // Ceiling of messageLength / limit, with at least one part; for a 128-byte modulus and a
      // 100-byte message, (116 + 100) / 117 gives 1.
      int parts       = Math.max(1, (limit - 1 + messageLength) / limit);
      byte[] result   = new byte[ modulusSize * parts ];
      int tempBlockType = blockType;

      // Without an explicit block type the key decides: public key encryption pads with type 2,
      // private key encryption with type 1.
      if (tempBlockType==-1)
      {
        tempBlockType=(publicKey!=null)?2:1;
      }

      for (int i=0;i<parts;i++)
      {
        byte[] temp;
          // The last part takes the tail of the message, and earlier parts take consecutive slices
          // of limit bytes.
          if (i+1 == parts)
          {
               temp = new byte[messageLength - (limit * i)];
                System.arraycopy( message,messageLength - temp.length,temp,0,temp.length );
            }else
            {
               temp = new byte[limit];
                System.arraycopy( message,limit * i,temp,0,temp.length );
            }

        int tempLength = temp.length;
      // The block layout is 00, block type, paddingLength padding bytes, 00, then data. With a
      // 128-byte modulus and 100 data bytes, padding fills indexes 2 to 26, the separator sits at
      // 27 and data starts at 28.
      int paddingLength = modulusSize - 3 - tempLength;
        byte[] block  = new byte[ modulusSize ];
            block[0]=0x00;
            block[1]=(byte)tempBlockType;
            if (tempBlockType==2)
            {
                for (int j = 0; j < paddingLength; j++)
                {
                    byte bool;
                    // Zero bytes are redrawn so the separator is the first zero after the type
                    // byte, which decryptAndUnpad relies on to find the data.
                    do
                    {
                        bool = (byte)secureRandom.nextInt();
                    } while (bool == 0x00);
                    block[ j + 2 ] = bool;
                }
            }else
            {
              byte retr;
              if (tempBlockType==0)
              {
                // Type 0 pads with zeros that cannot be told apart from leading zeros of the data,
                // so the message has to start with a nonzero byte.
                if (message[0]==0)
                {
                  throw new BadPaddingException("블럭 타입이 0이면 데이터는 0이 아닌 값으로 시작되어야 합니다.");
                }
                retr=0x00;
              }else
              {
                retr=(byte)0xFF;
              }
                for (int j = 0; j < paddingLength; j++)
                {
                    block[ j + 2 ] = retr;
                }
            }
            block[ paddingLength + 2 ] = 0x00;
            System.arraycopy( temp,0,block,paddingLength + 3,tempLength );

          // The padded block holds the plaintext, so it is wiped right after exponentiation.
          byte[] encrypted = cryptRaw( block );
            SecretObject.clear(block);
              // 만일 결과가 사이즈가 모듈러스 사이즈보다 작을 경우... 필요시 보충한다.
            if (encrypted.length < modulusSize)
            {
              // A shorter ciphertext is right-aligned in a zeroed buffer of modulus size, so each
              // output part is exactly modulusSize bytes.
              byte[] ext=new byte[modulusSize];
              System.arraycopy(encrypted, 0, ext,
                modulusSize-encrypted.length,
                encrypted.length);
              SecretObject.clear(encrypted);
                System.arraycopy( ext,0,result,modulusSize * i,modulusSize );
              }else
              {
                System.arraycopy( encrypted,0,result,modulusSize * i,modulusSize );
              }
      }
      return result;
  }

  private byte[] decryptAndUnpad(byte[] message) throws BadPaddingException
  {
      int messageLength = message.length;
        int modulusSize=getModulusSize();

      // 메세지 혹은 결과물의 길이는 모듈러스의 길이보다 작을 수 없다.
        if (message.length != modulusSize)
        {
          // Ciphertext must be exactly one modulus long, for example 256 bytes for a 2048-bit key.
          throw new BadPaddingException("암호화된 메시지는 모듈러스와 같은 크기여야 합니다.");
        }
        if (messageLength % modulusSize != 0)
        {
            throw new BadPaddingException("암호화된 메시지가 적절한 길이의 옥테트를 갖지 않습니다.");
        }

      int parts       = messageLength / modulusSize;
      byte[] result   = null;

        for (int i = 0; i < parts; i++)
        {
          byte[] temp = new byte[ modulusSize ];
            System.arraycopy( message,modulusSize * i,temp,0,modulusSize );
          // A valid block starts 00 BT, and cryptRaw loses that leading zero, so a well-formed
          // result is at most modulusSize - 1 bytes long.
          temp = cryptRaw( temp );
          messageLength = temp.length;
          // 결과는 모듈러스보다 작아야 한다
            if (messageLength >= modulusSize)
            {
                throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
            }
            // A result shorter than modulusSize - 1 means the type byte was zero too: this is
            // block type 0, whose zero padding vanished with the leading zeros, so the remaining
            // bytes are taken whole as data. That type is produced with a private key, so only a
            // public key may open it here.
            if (messageLength < modulusSize - 1)
            { // 블럭 타입이 0 이어야 한다.
              if (privateKey!=null)
              {
                throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
              }
              if ((blockType!=-1) && (blockType!=0))
              {
                throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
              }
                if (result != null)
                {
                    // Appends this block's bytes after those already gathered.
                    result = JetsUtil.resizeArray(result,result.length+temp.length);
                    System.arraycopy(temp,
                                     0,
                                     result,
                                     result.length-temp.length,
                                     temp.length);
                }else
                {
                  result=new byte[temp.length];
                        System.arraycopy(temp,0,result,0,temp.length);
                }
            }else
            {
              // Otherwise the first remaining byte is the block type. Type 1 must be opened with
              // the public key and type 2 with the private key, and any explicit blockType must
              // agree.
              int type=temp[0];
              if (type==1)
              {
                if (privateKey!=null)
                {
                  throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
                }
              }else if (type==2)
              {
                if (publicKey!=null)
                {
                  throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
                }
              }else
              {
                throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
              }
                if ((blockType!=-1) && (blockType!=type))
                {
                  throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
                }
                // counter+1 은 구분자 0 바이트를 찾는 위치이다.
                int counter;
                // Scans the padding from temp[1]; counter ends as the number of padding bytes, and
                // counter+1 as the separator's index. Running out of bytes before a zero, or
                // finding a non-0xFF byte in type 1 padding, rejects the block.
                for(counter = 0;;counter++)
                {
                  int temp2=temp[counter+1]&0x00FF;
                  if(temp2==0)
                  {
                    break;
                  }else
                  {
                    if (counter+2>=temp.length)
                    {
                      throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
                    }
                      if (type==1)
                      {
                        if (temp2!=0xFF)
                        {
                          throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
                        }
                      }
                }
                }
                // Fewer than eight padding bytes is rejected, matching the minimum that
                // padAndEncrypt writes.
                if (counter<8)
                {
                  throw new BadPaddingException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
                }
                  // Data follows the separator: for a 127-byte block with 25 padding bytes,
                  // counter is 25 and 127 - 25 - 2 = 100 bytes are copied from index 27.
                  byte[] temp2=new byte[temp.length-counter-2];
                    System.arraycopy(temp,counter+2,temp2,0,temp.length-counter-2);
                  // The decrypted block is cleared once its data has been copied out.
                  SecretObject.clear(temp);
                    if (result != null)
                    {
                        result = JetsUtil.resizeArray(result,result.length+temp2.length);
                        System.arraycopy(temp2,
                                         0,
                                         result,
                                         result.length-temp2.length,
                                         temp2.length);
                    }else
                    {
                      result=new byte[temp2.length];
                        System.arraycopy(temp2,0,result,0,temp2.length);
                    }
            }
        }
        return result;
  }
}
