/*
 * Adapts a single-block RawCipher primitive to the JCE CipherSpi contract: it buffers bytes that
 * do not yet fill a block, adds or strips optional PKCS5 padding, and gets a chaining mode either
 * from the primitive itself or by wrapping it in a CBC, CFB, OFB or PCBC object. Update and final
 * calls both go through updateInternal, which asks outBufferSize how many bytes to emit, ciphers
 * them through cryptInternal and keeps the rest in buffer. engineSetMode may replace rawCipher, so
 * engineInit has to come after it to initialise the object actually used.
 */
package belnenia.crypto.provider.cipher;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import belnenia.pki.util.BlockUtil;

public abstract class BlockCipher extends CipherSpi
{
  /**
   * Replaced by a mode wrapper in engineSetMode when the primitive cannot set that mode itself;
   * every later call goes to the current object.
   */
  private RawCipher rawCipher;
  /**
   * Read once from the primitive; the CBC wrapper reports the same size as its inner cipher.
   */
  private int blockSize;

  /**
   * Bytes waiting in buffer, from 0 up to blockSize; a full block is held only when decryption
   * with padding keeps the last block back.
   */
  int buffered;
  int opMode;
  byte[] buffer;
  /**
   * Null means NoPadding, which is also the state until engineSetPadding chooses PKCS5.
   */
  Padding padding;
  
  protected BlockCipher (RawCipher rawCipher)
  {
    this.rawCipher = rawCipher;
    this.blockSize = this.rawCipher.getBlockSize ();
    this.buffer = new byte[blockSize];
  }
  
  /*
   * @see
   * javax.crypto.CipherSpi#engineInit(int, java.security.Key,
   * java.security.spec.AlgorithmParameterSpec, java.security.SecureRandom)
   */
  public void engineInit (int opmode, Key key, AlgorithmParameterSpec params,
      SecureRandom random) throws InvalidKeyException,
      InvalidAlgorithmParameterException
  {
    this.opMode = opmode;
    // Drops any partial block left from an earlier operation so it is not mixed into the new one.
    this.buffered = 0;
    this.rawCipher.engineInit (opmode, key, params, random);
  }

  /*
   * @see javax.crypto.CipherSpi#engineInit(int, java.security.Key, java.security.SecureRandom)
   */
  public void engineInit (int opmode, Key key, SecureRandom random)
      throws InvalidKeyException
  {
    this.opMode = opmode;
    this.buffered = 0;
    
    try
    {
      this.rawCipher.engineInit (opmode, key, null, random);
    }
    catch (InvalidAlgorithmParameterException ex)
    {
      // This overload may only throw InvalidKeyException, so a parameter failure from the
      // primitive is rewrapped with its message and cause.
      throw new InvalidKeyException (ex.getMessage (), ex);
    }
  }

  public void engineInit (int opmode, Key key, AlgorithmParameters params,
      SecureRandom random) throws InvalidKeyException,
      InvalidAlgorithmParameterException
  {
  }

  public AlgorithmParameters engineGetParameters ()
  {
    return null;
  }

  public void engineSetPadding (String padding)
      throws NoSuchPaddingException
  {
    // Names match ignoring case; the padder is sized to this cipher's block.
    if (padding.equalsIgnoreCase ("PKCS5Padding") == true)
    {
      this.padding = new PKCS5Padding (blockSize);
    }
    else if (padding.equalsIgnoreCase ("NoPadding") == true)
    {
      this.padding = null;
    }
    else
      throw new NoSuchPaddingException ("패딩 " + padding
          + "이 구현되지 않았습니다.");
  }

  /* Mode numbers passed to RawCipher.setMode: 1 ECB, 2 CBC, 3 OFB, 4 CFB, 5 PCBC */
  public void engineSetMode (String mode) throws NoSuchAlgorithmException
  {
    // A trailing number is the feedback size in bits. For "CFB8" the digits start at index 3, so s
    // becomes "CFB" and 8 passes the check (a multiple of 8, at most blockSize*8), giving 1 byte.
    // Text after the first digit that Integer.decode rejects, such as "8X", throws
    // NumberFormatException.
    String s = mode.toUpperCase ();
    int iLen = s.length ();
    int feedbackSize = -1;
    int i = 0;

    for (i = 0; i < iLen; i++)
    {
      char ch = s.charAt (i);
      if (ch >= '0' && ch <= '9')
        break;
    }

    if (i < iLen)
    {
      feedbackSize = Integer.decode (s.substring (i, iLen)).intValue ();

      s = s.substring (0, i);

      if (feedbackSize > (blockSize << 3)
          || (feedbackSize & 0x07) != 0)
          throw new NoSuchAlgorithmException ("피드백 값이 유효하지 않습니다. 8의 배수이거나 블럭 크기 이하가 되어야 합니다.");
      feedbackSize = feedbackSize / 8;
    }

    // CBC and PCBC accept no number, since they always feed back a whole block.
    if (s.equals ("CBC") == true)
    {
      if (feedbackSize != -1)
      {
        throw new NoSuchAlgorithmException
            ("CBC 모드는 블럭 크기의 피드백 암호기에만 사용될 수 있습니다.");
      }
      // A false return means the primitive cannot do this mode, so it is wrapped and the mode is
      // set on the wrapper; the CBC wrapper takes mode 2 itself and drops its inner cipher to ECB.
      if (rawCipher.setMode (2, feedbackSize) == false)
      {
        rawCipher = new CBC (rawCipher);
        rawCipher.setMode (2, feedbackSize);
      }
    }
    else if (s.equals ("CFB") == true)
    {
      // Without a number the feedback is one full block, in bytes.
      if (feedbackSize == -1)
        feedbackSize = this.blockSize;
      if (this.rawCipher.setMode (4, feedbackSize) == false)
      {
        rawCipher = new CFB (this.rawCipher);
        this.rawCipher.setMode (4, feedbackSize);
      }
    }
    else if (s.equals ("OFB") == true)
    {
      if (feedbackSize == -1)
        feedbackSize = this.blockSize;
      if (this.rawCipher.setMode (3, feedbackSize) == false)
      {
        rawCipher = new OFB (this.rawCipher);
        this.rawCipher.setMode (3, feedbackSize);
      }
    }
    else if (s.equals ("PCBC") == true)
    {
      if (feedbackSize != -1)
      {
        throw new NoSuchAlgorithmException
            ("PCBC 모드는 블럭 크기의 피드백 암호 알고리즘에만 사용될 수 있습니다.");
      }
      if (this.rawCipher.setMode (5, feedbackSize) == false)
      {
        rawCipher = new PCBC (this.rawCipher);
        this.rawCipher.setMode (5, feedbackSize);
      }
    }
    else if (s.equals ("ECB") == true)
    {
      this.rawCipher.setMode (1, 0);
    }
    else
    {
      throw new NoSuchAlgorithmException ("암호기 모드 " + s + "가 구현되지 않았습니다.");
    }
  }

  /**
   * Returns how many bytes a call may emit. With blockSize 16, buffered 3 and inputLen 20, free is
   * 7: a final padded encryption writes 16 + 16 = 32, any other final call throws for the 7
   * leftover bytes, and a non-final call writes 16. A non-final padded decryption ending on a
   * block edge keeps the last block for unpadding: buffered 0 and inputLen 32 give 16.
   */
  protected final int outBufferSize (int inputLen, boolean finalBlock) 
  throws IllegalBlockSizeException
  {
    int free = (buffered + inputLen) % blockSize;
    int dataLenToWrite;
    
    if (finalBlock == true)
    {
      if (padding != null && opMode == Cipher.ENCRYPT_MODE)
      {
        dataLenToWrite = buffered + inputLen - free;
        dataLenToWrite += blockSize;
      }
      else if (free > 0)
      {
        throw new IllegalBlockSizeException 
            ("입력 데이터의 길이가 블럭 크기의 배수가 아닙니다.");
      }
      else
      {
        dataLenToWrite = buffered + inputLen - free;
      }
    }
    else
    {
      dataLenToWrite = buffered + inputLen - free;

      if (opMode == Cipher.DECRYPT_MODE && free == 0 && 
          dataLenToWrite >= blockSize && padding != null)
      {
        dataLenToWrite -= blockSize;
      }
    }
    return dataLenToWrite;
  }
  
  public byte[] engineUpdate(byte[] input, int inputOffset, int inputLen)
  {
    try
    {
      // Output is sized exactly by outBufferSize; a non-final call cannot raise the block-size
      // error, so checked exceptions become a RuntimeException.
      byte[] output = new byte[outBufferSize (inputLen, false)];
      updateInternal (input, inputOffset, inputLen, output, 0, false);
      return output;
    }
    catch (IllegalBlockSizeException | BadPaddingException ex)
    {
      throw new RuntimeException ("내부 오류 발생!");
    }
  }

  public int engineUpdate(byte[] input, int inputOffset, int inputLen,
      byte[] output, int outputOffset) throws ShortBufferException
  {
    int outputLen = 0;

    try
    {
      outputLen = updateInternal (input, inputOffset, inputLen, output, 
                                  outputOffset, false);
    }
    catch (IllegalBlockSizeException | BadPaddingException ex)
    {
      /* shouldn't happen */
    }
    return outputLen;
  }

  protected int updateInternal (byte[] input, int inputOffset, int inputLen,
      byte[] output, int outputOffset, boolean doFinal)
  throws IllegalBlockSizeException, BadPaddingException
  {
    /* Length of data to write to output buffer */
    int dataLenToWrite = outBufferSize (inputLen, doFinal);

    /* Length of the input left over for the internal buffer */
    int free = buffered + inputLen - dataLenToWrite;

    // The direct path serves non-final calls and final calls without padding; a final padded call
    // always takes the buffered path so padding can be added or removed. Decrypting with padding,
    // buffered 0 and 32 input bytes cipher the first 16 and keep the last 16 in buffer.
    if (buffered == 0 && (doFinal == false || padding == null))
    {
      /* Nothing buffered: cipher the input directly */
      cryptInternal (input, inputOffset, dataLenToWrite, output, outputOffset);

      /* Copy remaining data to the internal buffer */
      if (free > 0)
      {
        System.arraycopy (input, inputOffset + inputLen - free, buffer, 0, 
                          free);
        buffered = free;
      }
    }
    else
    {
      // On a final call every input byte goes into internalBuffer; for padded encryption free was
      // negative here, because the output count includes the added pad block.
      if (doFinal == true && this.buffer != null)
        free = 0;
      
      if (dataLenToWrite > 0)
      {
        // Example with blockSize 16, buffered 10 and inputLen 10, non-final: free is 4, so 10
        // buffered plus 6 new bytes form one block and the last 4 input bytes go to buffer. A
        // final padded encryption with buffered 5 and inputLen 20 gets a 32-byte array and pad
        // receives the data length 25.
        byte[] internalBuffer = new byte[dataLenToWrite];

        /* Copy buffered data */
        if (buffered > 0)
          System.arraycopy (buffer, 0, internalBuffer, 0, buffered);

        /* Concatenate buffered data and new data */
        if (inputLen - free > 0)
        {
          System.arraycopy (input, inputOffset, internalBuffer, buffered, 
                            inputLen - free);
        }

        /* Padding for the final block */
        if (doFinal == true && opMode == Cipher.ENCRYPT_MODE && padding != null)
          padding.pad (internalBuffer, 0, buffered + inputLen);

        /* Cipher the internal buffer data */
        cryptInternal (internalBuffer, 0, dataLenToWrite, output,
            outputOffset);
        
        // Unpad output block
        if (doFinal == true && opMode == Cipher.DECRYPT_MODE 
            && padding != null)
        {
          // unpad returns the shortened length, which becomes the count this call reports.
          dataLenToWrite = padding.unpad (output, outputOffset, 
              dataLenToWrite);
        }
        
        /* Store the remaining data of initial input data */
        if (free > 0)
        {
          System.arraycopy (input, inputOffset + inputLen - free, buffer, 0, 
                            free);
        }
        
        // On final calls free is 0 here, so buffered is back to 0 after every final call.
        buffered = free;
      }
      else
      {
        /* Simple concatenation */
        if (inputLen > 0)
        {
          // Too little for a whole block: the input is appended, so buffered 3 plus 5 bytes gives
          // buffered 8.
          System.arraycopy (input, inputOffset, buffer, buffered, inputLen);
          buffered += inputLen;
        }
      }
    }
    return dataLenToWrite;
  }

  /**
   * <p>
   * Ciphers the contents of the buffer.
   * </p>
   * @param input Data to cipher
   * @param inputOffset Beginning offset of the input block array
   * @param len Length of the input block
   * @param output Output array to evaluate
   * @param outputOffset Offset of the output array
   */
  protected void cryptInternal (byte[] input, int inputOffset, int len,
      byte[] output, int outputOffset) throws IllegalBlockSizeException
  {
    // A block size of 1 lets the primitive take the whole range in one call; otherwise it is
    // called once per block, stepping offsets by blockSize.
    if (blockSize == 1)
    {
      if (opMode == Cipher.ENCRYPT_MODE)
      {
        rawCipher.encrypt (input, inputOffset, len, output, outputOffset);
      }
      else
      {
        rawCipher.decrypt (input, inputOffset, len, output, outputOffset);
      }
    }
    else
    {
      /* Throw an Exception if len is not a multiple of Block Size ? */
      int i = 0;

      if (opMode == Cipher.ENCRYPT_MODE)
      {
        for (i = 0; i < len; i += blockSize)
        {
          rawCipher.encrypt (input, inputOffset + i, blockSize, output,
              outputOffset + i);
        }
      }
      else
      {
        for (i = 0; i < len; i += blockSize)
        {
          rawCipher.decrypt (input, inputOffset + i, blockSize, output,
              outputOffset + i);
        }
      }
    }
  }
  
  /**
   * Rounds up to a whole block, or adds a full block when encrypting with padding and the data is
   * already a whole number of blocks. Example: buffered 5 and inputLen 20 give 25 bytes, rounded up to
   * 32.
   */
  public int engineGetOutputSize (int inputLen)
  {
    int free = (buffered + inputLen) % blockSize;
    int outputLen = buffered + inputLen - free;

    if (free > 0 || (padding != null && opMode == Cipher.ENCRYPT_MODE))
      outputLen += blockSize;
    return outputLen;
  }

  public byte[] engineGetIV ()
  {
    return this.rawCipher.engineGetIV ();
  }

  public int engineGetBlockSize ()
  {
    return blockSize;
  }

  protected int engineGetKeySize (Key key) throws InvalidKeyException
  {
    return 1;
  }

  public int engineDoFinal (byte[] input, int inputOffset, int inputLen,
      byte[] output, int outputOffset) throws ShortBufferException,
      IllegalBlockSizeException, BadPaddingException
  {
    return this.updateInternal (input, inputOffset, inputLen, output, 
                                outputOffset, true);
  }

  public byte[] engineDoFinal (byte[] input, int inputOffset, int inputLen)
      throws IllegalBlockSizeException, BadPaddingException
  {
    // Sized before unpadding, so a padded decryption can return fewer bytes and the array is
    // trimmed to outLen.
    byte[] out = new byte[this.outBufferSize (inputLen, true)];
    int outLen = this.updateInternal (input, inputOffset, inputLen, out, 0, true);

    return (outLen < out.length) ? BlockUtil.resize (out, outLen) : out;
  }

  public String toString ()
  {
    StringBuffer sb = new StringBuffer ();
    // Names the current, possibly mode-wrapped, primitive, plus the padding name when padding is
    // set.
    sb.append (this.rawCipher.getName ());
    if (padding != null)
      sb.append (" [" + padding.getName () + "]");
    return sb.toString ();
  }
}
