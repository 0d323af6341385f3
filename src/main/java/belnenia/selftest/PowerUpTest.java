/*
 * Tracks the power-up self-test in one static status field that moves from NotDone to InProcess
 * and then to Passed. doTest runs the digest, symmetric and RSA self-tests only when status is
 * NotDone, and init sets status back so that the tests can run again. If a test throws, the
 * exception propagates and status stays InProcess, so later doTest calls do nothing until init is
 * called. integrityCheck computes an HMAC-SHA1 of fixed bytes with a fixed key and compares it to
 * a stored result.
 */
package belnenia.selftest;

import java.util.Arrays;

import javax.crypto.Mac;

import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.util.JetsUtil;

public class PowerUpTest {
	public static final int NotDone=1;
    public static final int InProcess=2;
    public static final int Passed=3;
    
    /**
     * getBytes takes the text's characters as bytes in the platform default charset, while
     * macResult is converted by JetsUtil.toByteArray.
     */
    private static byte[] macPlain="54583D937E8843CACC8043D741A17D70".getBytes();
    private static byte[] keyValue="f0d7babb93db3cb07f74f142b8".getBytes();
    private static byte[] macResult=JetsUtil.toByteArray("B9847C8CA16893235FDB5A9B8D895B40762404BE");
    
    private static int status=NotDone;

    public static int getStauts(){
    	return status;
    }
    

    public static void checkModuleStatus ()
    {
    	  switch (getStauts())
    	    {
    	    case NotDone:
    	      System.out.println("전원인가 시험이 실행되지 않았습니다.");
    	      break;
    	    case InProcess:
    	      System.out.println("전원인가 시험이 실행중입니다.");
    	      break;
    	    case Passed:
    	      System.out.println("전원인가 시험이 성공했습니다.");
    	      break;
    	    }
    }

    public static void init()
    {
    	status=NotDone;
    }
    
    public static void doTest()
    {
      switch (getStauts())
      {
      case NotDone:
        // Set before the tests start, so a re-entrant or concurrent doTest call falls through the
        // switch and does not start a second run.
        status=InProcess;
        System.out.println("전원인가 자가시험 시작!");
        MDTest.perform();
        SymmTest.perform();
        RSATest.perform();
        // Only reached if all three perform calls return without throwing.
        status =  Passed;
        System.out.println("*********************");
        System.out.println("전원인가 자가시험 성공!");
        System.out.println("*********************\n");
        break;
      }
    }

    private static void integrityCheck() throws Exception{
    	Mac mac = Mac.getInstance("HmacSHA1");
    	mac.init(new RawSecretKey (keyValue, "RAW"));
    	byte[] out=mac.doFinal(macPlain);

    	if(!Arrays.equals(macResult, out))
    	{
    		throw new RuntimeException("무결성 테스트 실패");
    	}
    }    
}
