/*
 * AES engine over RawAES; its constructor throws RuntimeException whenever JeTS reports approved
 * mode, so AES cannot be created then.
 */
package belnenia.crypto.provider.cipher;

import belnenia.crypto.provider.JeTS;

public class AES extends BlockCipher
{
  public AES ()
  {
    super (new RawAES ());
    
    if (JeTS.isApprovedMode () == true)
      throw new java.lang.RuntimeException ("검증대상 동작모드입니다. " + getName () + 
                                            " 알고리즘은 사용하실 수 없습니다." );
  }
  
  public String getName ()
  {
    return "AES";
  }
}
