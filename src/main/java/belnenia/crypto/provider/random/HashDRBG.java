/*
 * Serves as a SecureRandomSpi by forwarding seeding, byte generation and seed generation to one
 * platform SecureRandom, which is created on first use under the instance lock so concurrent
 * callers share it.
 */
package belnenia.crypto.provider.random;

import java.security.SecureRandom;
import java.security.SecureRandomSpi;

// 시드 설정과 난수 생성은 플랫폼의 SecureRandom에 위임한다.
public class HashDRBG extends SecureRandomSpi
{
  private SecureRandom source;

  private synchronized SecureRandom source()
  {
    if (source == null)
    {
      source = new SecureRandom();
    }
    return source;
  }

  protected void engineSetSeed(byte
                                      [] seed)
  {
    source().setSeed(seed);
  }

  protected void engineNextBytes(byte
                                 [] bytes)
  {
    source().nextBytes(bytes);
  }

  protected byte[] engineGenerateSeed(int i)
  {
    return source().generateSeed(i);
  }
}
