package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.IllegalBlockSizeException;

import belnenia.pki.util.BlockUtil;

/**
 * <p>
 * CBC 모드 암호기를 지원한다.
 * </p>
 */
class CBC extends RawCipher
{
  /**
   * Wraps a raw cipher run in ECB and does the chaining here. prevBlock holds the last ciphertext
   * block (the IV at first) and carries over between calls.
   */
  private RawCipher rawCipher;
  
  private byte[] iv;

  private byte[] prevBlock;
  private byte[] tempBlock;

  private int blockSize;
  
  /**
   * <p>
   * 새로운 CBC 모드 암호기를 생성한다.
   * </p>
   * @param rawCipher 기반 암호기
   */
  public CBC (RawCipher rawCipher)
  {
    this.rawCipher = rawCipher;
    this.blockSize = this.rawCipher.getBlockSize ();

    this.prevBlock = new byte[this.blockSize];
    this.tempBlock = new byte[this.blockSize];
  }

  /*
   * @see RawCipher#setMode(int, int)
   * Mode 2 is CBC, mode 1 is ECB.
   */
  public boolean setMode (int mode, int feedbackSize)
  {
    boolean isCBCSupported = true;

    // Modes 1 and 2 are handled here, with the inner cipher set to ECB. Any other mode leaves this
    // wrapper inactive (mode 0) and returns the inner cipher's answer.
    if (mode == 2 || mode == 1)
    {
      this.mode = mode;
      this.rawCipher.setMode (1, 0);
    }
    else
    {
      this.mode = 0;
      isCBCSupported = this.rawCipher.setMode (mode, feedbackSize);
    }
    return isCBCSupported;
  }

  /*
   * @see RawCipher#engineInit(int, java.security.Key,
   * java.security.spec.AlgorithmParameterSpec, java.security.SecureRandom)
   */
  public void engineInit (int opmode, Key key, AlgorithmParameterSpec params,
      SecureRandom sr) 
  throws InvalidAlgorithmParameterException, InvalidKeyException
  {
    this.rawCipher.engineInit (opmode, key, params, sr);

    if (this.mode == 2)
    {
      this.iv = getIV (opmode, params, sr, blockSize);
      BlockUtil.copy (this.iv, 0, this.prevBlock, 0, blockSize);
    }
    else
      this.iv = null;
  }

  /*
   * @see RawCipher#getBlockSize()
   */
  public int getBlockSize ()
  {
    return blockSize;
  }

  /*
   * @see RawCipher#engineGetIV()
   */
  public byte[] engineGetIV ()
  {
    return (this.mode == 2) ? this.iv : this.rawCipher
        .engineGetIV ();
  }

  /*
   * @see RawCipher#getName()
   */
  public String getName ()
  {
    String retName = this.rawCipher.getName ();
    return (this.mode == 2) ? retName + " CBC 모드" : retName;
  }

  /*
   * @see
   * belnenia.crypto.provider.cipher.RawCipher#encrypt(byte[], int, int,
   * byte[], int)
   */
  public void encrypt (byte[] input, int inputOffset, int len, byte[] output,
      int outputOffset) throws IllegalBlockSizeException
  {
    if (this.mode == 2)
    {
      /* XOR */
      BlockUtil.xor (input, inputOffset, prevBlock, 0, tempBlock, 0, len);

      /* Encrypt */
      rawCipher.encrypt (tempBlock, 0, len, output, outputOffset);

      /* Keep the ciphered block as the previous block for the next one */
      BlockUtil.copy (output, outputOffset, this.prevBlock, 0, len);
    }
    else
    {
      rawCipher.encrypt (input, inputOffset, len, output, outputOffset);
    }
  }

  /*
   * @see
   * belnenia.crypto.provider.cipher.RawCipher#decrypt(byte[], int, int,
   * byte[], int)
   */
  public void decrypt (byte[] input, int inputOffset, int len, byte[] output,
      int outputOffset) throws IllegalBlockSizeException
  {
    if (this.mode == 2)
    {
      // P_i = D(C_i) XOR C_{i-1}.
      rawCipher.decrypt (input, inputOffset, len, tempBlock, 0);

      /* XOR with the previous ciphertext block */
      BlockUtil.xor (tempBlock, 0, prevBlock, 0, tempBlock, 0, len);

      // prevBlock is saved from input before output is written, so decryption still works when
      // input and output are the same array.
      BlockUtil.copy (input, inputOffset, prevBlock, 0, len);

      /* Copy to output array */
      BlockUtil.copy (tempBlock, 0, output, outputOffset, len);
    }
    else
    {
      rawCipher.decrypt (input, inputOffset, len, output, outputOffset);
    }
  }
}
