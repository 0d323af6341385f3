/*
 * ARIA engine: BlockCipher over RawAria, without the approved-mode check AES has.
 */
package belnenia.crypto.provider.cipher;

public class Aria extends BlockCipher
{
  public Aria ()
  {
    super (new RawAria ());
  }
}
