/*
 * Static helpers for a certificate app: a password rule check that returns numeric codes, text
 * pulled from or built for certificate fields (subject names, issuer labels, dates, key usage and
 * extension blocks), recursive folder deletion, and export of a certificate folder's signing pair
 * as PKCS#12 bytes, plus its km pair when present. The methods share no state and can be called in
 * any order.
 */
package com.ellazo.android.util;

import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.SGKeySpecFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.api.pkcs12.SGPKCS12;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import zenvetia.core.crypto.util.Hex;

public class CommonUtil {
	
	/**
	 * Checks run in order and the first failure decides: null gives 3, a mismatch gives 1, fewer
	 * than 10 characters gives 3, and otherwise checkChar's exception message maps to 4 to 7.
	 * Typed twice, "abcdefghij" gives 6, "1234567890" gives 5 and "abc12345xy" gives 0.
	 */
	public static int checkPasswd(String passwd,String rePasswd) {
		int returnValue = 0; //0 Pass, 1 Password Missmatch, 2 Essential input, 3 Short Count, 4 Continuously series chars, 5 All Number, 6 All Alphabet ,7 not allow char
		
		if(passwd == null) {
			returnValue = 3;
		} else if(!passwd.equals(rePasswd)) {
			returnValue = 1;
		} else if(passwd.length() < 10) {
			returnValue = 3;
		} else {
			try{
				returnValue = checkChar(passwd);
			}catch(Exception e){
				System.out.println(e.getMessage());
   				String message = e.getMessage();
				if(message.equals("loopcount")) returnValue = 4;
				if(message.equals("allnumber")) returnValue = 5;
				if(message.equals("allcahrs")) returnValue = 6;
				if(message.equals("unknowchar")) returnValue = 7;
   			}
		}
		return returnValue;
	}
	  
	/**
	 * Characters are checked in order, so a disallowed one is reported before a later run of
	 * three; the digit-count tests follow only after the whole string passes. Accepted are ASCII
	 * digits, letters and the symbols in spChars, so a space, quote, backslash or non-ASCII
	 * character throws "unknowchar".
	 */
	public static int checkChar(String message) throws Exception{
		int returnValue = 0;
		String nums = "1234567890";
		String spChars = "`~!@#$%^&*()_+-=[]{}|;:,./<>?";
		String alphabet = "abcdefghijklmnopqrstuvwxyz";
	   	
	   	char[] num = nums.toCharArray();
		char[] chars = message.toCharArray();
		// Its initial zero chars never equal an accepted character.
		char[] befor = new char[3];		
		
		int numCount = 0;
		int loopCount = 0;
		
		String allchar = nums+spChars+alphabet.toLowerCase()+alphabet.toUpperCase();
		char[] checkChar = allchar.toCharArray();
	   	
	   	for(int i=0; i<chars.length; i++){
			
			boolean charType = false;
			
			for(int a=0; a<checkChar.length;a++){
				if(chars[i] == checkChar[a]) {
					charType = true;
					break;	
				}
			}
			
			if(!charType){
				throw new Exception("unknowchar");
			}
			
			for(int j=0; j<num.length; j++){
				if(num[j] == chars[i]){
					numCount++;
				}
			}
			
			// keep the last three characters; three identical ones in a row are rejected
			befor[i%befor.length] = chars[i];
			
			// loopCount resets on every mismatch, so it reaches 3 only when all three slots equal
			// the current character: "baaa" leaves [a,a,a] at i=3 and throws, while "aab" ends
			// with [a,a,b] and passes.
			for(int k=0; k<befor.length; k++){
				if(befor[k] == chars[i]){
					loopCount++;
				} else if(befor[k] != chars[i]) {
					loopCount = 0;
				}
				
				if(loopCount == 3){
					throw new Exception("loopcount");
				}
			}
			loopCount = 0;
		}
		
		// A count equal to the length means digits only, and zero means no digit, so a passing
		// password mixes digits with letters or symbols.
		if(numCount == chars.length) {
			throw new Exception("allnumber");
		}
		if(numCount == 0) {
			throw new Exception("allcahrs");
		}
		return returnValue;
	}
	
	public static String getIssueErrorMsg(String str){
		String msg 		= "";
		
		msg = str;
		// Drops everything up to and including the first comma: "E101,Not found" gives "Not
		// found". A string without a comma comes back unchanged.
		if(msg.indexOf(",")>-1){
			msg = msg.substring(msg.indexOf(",")+1);
		}
		return msg;
	}
	
	public static String getName(String dn_name){
		String name = "";
		try{
			// Takes the text between "CN=" and the comma after it: "CN=user01,O=x" gives "user01". A
			// DN without a comma yields "".
			if(dn_name.startsWith("CN=")){
				name = dn_name.substring(dn_name.indexOf("CN=")+3,dn_name.indexOf(","));
			} else {
				// Finds "cn=" in any letter case anywhere in the DN and reads up to the next
				// comma: "C=x,cn=user01,O=y" gives "user01". With no comma after it, substring
				// throws and the catch leaves "".
				int start = dn_name.toLowerCase().indexOf("cn=")+3;
				name = dn_name.substring(start,dn_name.indexOf(",",start));
			}	
		}catch(Exception e){}
		return name;
	}
	
	public static String getCertOrg(String dn_name){
		String cert_org = "";
		// The O= values are tested case-insensitively as substrings, and the first match in the
		// listed order wins; a DN matching none gives "".
		if(dn_name.toLowerCase().indexOf("o=kica")>-1){
			cert_org = "한국정보인증";
		} else if(dn_name.toLowerCase().indexOf("o=crosscert")>-1){
			cert_org = "한국전자인증";
		} else if(dn_name.toLowerCase().indexOf("o=ncasign")>-1){
			cert_org = "한국전산원";
		} else if(dn_name.toLowerCase().indexOf("o=signkorea")>-1){
			cert_org = "코스콤";
		} else if(dn_name.toLowerCase().indexOf("o=belnenia")>-1){
			cert_org = "TELRENEX";
		} else if(dn_name.toLowerCase().indexOf("o=yessign")>-1){
			cert_org = "금융결제원";
		} else if(dn_name.toLowerCase().indexOf("o=inipass")>-1){
			cert_org = "이니텍";
		}
		return cert_org;
	}
	
	public static boolean isKICACert(String oid){
		boolean iskica = false;
		// This is a substring test, so any OID containing the prefix, such as
		// "1.2.410.200004.5.2.1.2", counts.
		if(oid.toLowerCase().indexOf("1.2.410.200004.5.2")>-1){
			iskica = true;
		}
		return iskica;
	}
	
	public static String getLastDate(String strlastdate){
		String lastdate = "";
		try{
			// Expects at least eight leading characters laid out as yyyyMMdd; shorter input makes
			// substring throw and yields "".
			lastdate = strlastdate.substring(0,4)+"년"+strlastdate.substring(4,6)+"월"+strlastdate.substring(6,8)+"일 까지 유효함";	
		}catch(Exception e){}
		return lastdate;
	}
	
	public static String getDateString(String str){
		String lastdate = "";
		try{
			// Keeps the first ten characters, e.g. the yyyy-MM-dd part of getDate's output;
			// shorter input yields "".
			lastdate = str.substring(0,10);
		}catch(Exception e){}
		return lastdate;
	}
	
	public static String getOrgName(String dn_name){
		String cert_org = "";
		if(dn_name.toLowerCase().indexOf("o=kica")>-1){
			cert_org = "KICA";
		} else if(dn_name.toLowerCase().indexOf("o=crosscert")>-1){
			cert_org = "CrossCert";
		} else if(dn_name.toLowerCase().indexOf("o=ncasign")>-1){
			cert_org = "NCASign";
		} else if(dn_name.toLowerCase().indexOf("o=signkorea")>-1){
			cert_org = "SignKorea";
		} else if(dn_name.toLowerCase().indexOf("o=belnenia")>-1){
			cert_org = "BelneNia";
		} else if(dn_name.toLowerCase().indexOf("o=yessign")>-1){
			cert_org = "yessign";
		} else if(dn_name.toLowerCase().indexOf("o=inipass")>-1){
			cert_org = "INIPASS";
		} else {
			cert_org = "test";
		}
		return cert_org;
	}
	
	public static String getDate(String date){
		Date newDate = null;
		try {
			SimpleDateFormat   sdf   = new   SimpleDateFormat("yyyyMMddHHmmss"); 
			newDate = sdf.parse(date);
		} catch (ParseException e) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(newDate);
	}
	/* Simple Certificate */
	
	public static String getKeyUsage(boolean[] keyUsage){
		String result = "";
        String keyUsageStr[] = {"DigitalSignature","NonRepudiation","KeyEncipherment","DataEncipherment","KeyAgreement","KeyCertSign","CRLSign","EncipherOnly","DecipherOnly"};
        // Index i of keyUsage names keyUsageStr[i]. {true,true,false} gives
        // "DigitalSignature,NonRepudiation" once the trailing comma is cut, and no true entry
        // gives "".
        for(int i=0;i<keyUsage.length;i++){
                if(keyUsage[i]) result += keyUsageStr[i]+",";
        }
        if(result.endsWith(",")) result = result.substring(0, result.length()-1);
        return result;
	}
	
	public static String getPolicyString(String oid){
        return "[1]Certificate Policy:\r\n     Policy Identifier="+oid;
	}
	
	public static String getSubjectAltNameString(Hashtable ht){
        Set set = ht.keySet();
        Iterator it=set.iterator();
        String str = "";
        int i=1;
        while(it.hasNext()){
                Object obj=it.next();
                // Each entry becomes one key=value line in Hashtable iteration order; the "VID"
                // value is cast to a byte array and printed as hex, and other values use their
                // string form.
                if(obj.equals("VID")){
                        str += obj+"="+Hex.toHexString((byte[])ht.get(obj))+"\n";
                }else{
                        str += obj+"="+ht.get(obj)+"\n";
                }
                i++;
        }
        return str;
	}
	
	public static String getAuthorityInfoAccessString (String url){
        return "[1]Authority Info Access\r\n     Access Method=온라인 인증서 상태 프로토콜 (1.3.6.1.5.5.7.48.1)\r\n     Alternative Name:\r\n          URL="+url;
	}
	
	public static String getCrlDPString (String url){
        return "[1]CRL Distribution Point\r\n     Distribution Point Name:\r\n          Full Name:\r\n               URL="+url;
	}
	
	/* Simple Certificate */
	
	public static boolean deleteFolder(File targetFolder){
		// Depth first: files are deleted and subfolders recursed into, then the target itself is
		// deleted. A plain file has listFiles null and goes straight to deletion. The result
		// reports only whether the target is gone, not whether each child was removed.
		File[] childFile = targetFolder.listFiles();
		int size = 0;
		if(childFile != null){
			size = childFile.length;
		}
		
		if(size > 0){
			for(int i = 0; i < size; i++){
				if(childFile[i].isFile()){
					// 파일인경우
					childFile[i].delete();
				} else {
					// 폴더인경우
					deleteFolder(childFile[i]);
				}
			}
		}
		targetFolder.delete();
		return !(targetFolder.exists());
	}
	
	public static byte[] getP12Bytes(String cert_home,String user_passwd){
		
		byte[] p12Bytes=null;
		
		try {
			// Both paths are joined with "/", and the key is decrypted with user_passwd.
			String signCertFilePath = cert_home+"/signCert.der";
			String signKeyFilePath 	= cert_home+"/signPri.key";

			String publickeyAlgorithm = new NPKICertificate(SGFile.readBytes(signCertFilePath)).getX509Certificate().getPublicKey().getAlgorithm();  
	
			byte[] signCertBytes = SGFile.readBytes(signCertFilePath); 
			
			String kmCertFilePath   = cert_home+"/kmCert.der";
			String kmKeyFilePath     = cert_home+"/kmPri.key";
	
			SGPKCS12 p12Util = new SGPKCS12();
			
			SGCertificate sgCertificate = null;
			SGPrivateKey sgPrivateKey = null;
			// The signing certificate's public key algorithm picks the factories: "RSA" uses NPKI
			// and anything else GPKI. The km pair reuses that choice.
			if(publickeyAlgorithm.equals("RSA")){
				sgCertificate = SGCertificateFactory.getInstance("NPKI").generateCertificate(signCertBytes);
				sgPrivateKey = SGKeyFactory.getInstance("NPKI").generatePrivate(
						SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(0,
								signKeyFilePath,
								user_passwd ) );
			}else {
				sgCertificate = SGCertificateFactory.getInstance("GPKI").generateCertificate(signCertBytes);
						sgPrivateKey = SGKeyFactory.getInstance("GPKI").generatePrivate(
						SGKeySpecFactory.getInstance().getGPKIPrivateKeySpec(0,
								signKeyFilePath,
								user_passwd ) );
			}
			p12Util.setCertificate(0,sgCertificate,sgPrivateKey);
			
			// Slot 0 holds the signing pair, and slot 1 is filled only when kmCert.der exists.
			if(new File(kmCertFilePath).exists()) {
	
				byte[] kmCertBytes = SGFile.readBytes(kmCertFilePath);
				
				if(publickeyAlgorithm.equals("RSA")){
					sgCertificate = SGCertificateFactory.getInstance("NPKI").generateCertificate(kmCertBytes);
					sgPrivateKey = SGKeyFactory.getInstance("NPKI").generatePrivate(
							SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(1,
									kmKeyFilePath,
									user_passwd ) );
				}else {
					sgCertificate = SGCertificateFactory.getInstance("GPKI").generateCertificate(kmCertBytes);
					sgPrivateKey = SGKeyFactory.getInstance("GPKI").generatePrivate(
							SGKeySpecFactory.getInstance().getGPKIPrivateKeySpec(1,
									kmKeyFilePath,
									user_passwd ) );
				}
				p12Util.setCertificate(1,sgCertificate,sgPrivateKey);
			}
		
			p12Bytes = p12Util.encode(user_passwd);	
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return p12Bytes;

	}
}
