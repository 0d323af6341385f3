/*
 * Gathers this host's IP address strings and verifies one license file with the license class that
 * matches the version stored in the file. The archive path is a static field, so every instance
 * reads and writes the same value through its getter and setter.
 */
package belnenia.crypto.runtime;

import com.telrenex.license.asn.LicenseUtil;
import com.telrenex.license.asn.LicenseV1;
import com.telrenex.license.asn.LicenseV2;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Vector;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.util.FileUtil;
import belnenia.util.IOUtil;

public class CryptoRunTime {
  private static String archivePath;

  /**
   * <pre>
   * 이 장비의 모든 IP주소를 얻어온다.
   * </pre>
   */
  public Vector getAllLocalIP()throws SocketException{
      Vector ret = new Vector();
      NetworkInterface iface = null;
      InetAddress ia = null;

      // Addresses are collected interface by interface, in the order the platform reports them,
      // with loopback and IPv6 addresses included, as getHostAddress strings; the Vector keeps
      // duplicates.
      Enumeration enumIface = NetworkInterface.getNetworkInterfaces();
      while(enumIface.hasMoreElements()) {
        iface = (NetworkInterface)enumIface.nextElement();

        Enumeration ips = iface.getInetAddresses();
        while(ips.hasMoreElements()){
          ia = (InetAddress)ips.nextElement();
          ret.add(ia.getHostAddress());
        }
      }

      return ret;
  }

  /**
   * 라이센스 파일 하나를 읽어 버전에 맞게 검증한다
   * @param filePath 파일의 절대경로, not null
   */
  public void parseFile(String filePath) throws IOException,ASN1Exception, PKCSException, SignatureException, CertificateException{
      // The file is read twice: once as a byte array so the version can be read, and then again as
      // a stream for that version's parser.
      byte[] license = FileUtil.getBytesFromFile(filePath);
      int version = LicenseUtil.getVersion(license);
      //LicenseV1 & LicenseV2 모두에 해당하는 로직
      FileInputStream fis = null;
      try{
          // Both versions follow the same steps: open the file, parse it, then call verify.
          // Failures only surface as the declared exceptions, because the method returns nothing.
          switch(version){
              case 1 :
                  fis = new FileInputStream(filePath);
                  LicenseV1 l1 = new LicenseV1(fis);
                  l1.verify();
                  break;
              case 2 :
                  fis = new FileInputStream(filePath);
                  LicenseV2 l = new LicenseV2(fis);
                  l.verify();
                  break;
              default :
                  // Any version other than 1 or 2 ends in an unchecked RuntimeException, which is
                  // thrown before any stream is opened.
                  throw new RuntimeException("라이센스 검증 오류 : 라이센스 버전은 1, 2 중에 하나여야 합니다.");
          }
      }finally{
          // Runs on every path, including the unsupported-version path, where fis is still null.
          IOUtil.closeQuietly(fis);
      }
  }

  public void setSerialNumber(OctetString SerialNumber){

  }
  public OctetString getSerialNumber(){
    return null;
  }

  public void setNotAfter(ChoiceOfTime notAfter){

  }
  public ChoiceOfTime getNotAfter(){
    return null;
  }

  public void setNotBefore(ChoiceOfTime notBefore){

  }
  public ChoiceOfTime getNotBefore(){
    return null;
  }

  public void setIdentityInfo(OctetString identityInfo){

  }
  public OctetString getIdentityInfo(){
    return null;
  }

  public void setCompanyName(String name){

  }
  public String getCompanyName(){
    return null;
  }

  public void setArchivePath(String archivePath){
    CryptoRunTime.archivePath = archivePath;
  }
  public String getArchivePath(){
    return CryptoRunTime.archivePath;
  }

}
