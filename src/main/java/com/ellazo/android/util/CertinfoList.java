/*
 * Finds signing certificates on disk and collects CertSet entries for them. A load call walks each
 * base directory recursively through doDir, or doDirAppCert for loadAppCert, which passes
 * candidate files to doFile or doFileAppCert. A file named signcert.der in any letter case is
 * parsed, and its first policy OID is tested against the allow list and then the pattern list. An
 * entry is appended only if the matching private key file is in the same folder. Entries
 * accumulate across loads until clear, and getSearchCert records a selection that getCert returns.
 */
package com.ellazo.android.util;

import com.ellazo.android.vo.CertPath;
import com.sg.welleza.api.asn1.x509.SimpleCertificate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class CertinfoList{
	final String signCertname 		= "signcert.der";
	final String signKeyname 			= "signpri.key";
	final String kmCertname 			= "kmcert.der";
	final String kmKeyname 			= "kmpri.key";
	final String signCertnameAppCert 	= "signCert.der";
	final String signKeynameAppCert 	= "signPri.key";
	
	/**
	 * getCertSetList returns this list itself, while clear replaces it with a new one.
	 */
	ArrayList<CertSet> certsetlist 	= null;
	CertSet selectCertSet 	= null;
	/**
	 * Both lists start empty, and with neither filled no certificate is accepted; a pattern of "*"
	 * or blank admits any certificate that has a policy OID.
	 */
	ArrayList<String> allowOids		= null;
	ArrayList<String> oidPatterns 	= null;
	
	public CertinfoList(){
		certsetlist 	= new ArrayList<CertSet>();
		allowOids 	= new ArrayList<String>();
		oidPatterns 	= new ArrayList<String>();
	}
	
	public void load(){
		load(CertPath.certpath);
	}
	
	public void load(String basepath){
		String basepathlist[] = {basepath};
		load(basepathlist);
	}
	
	public void load(String[] basepathlist){
		// Nothing is removed first, so scanning the same folder twice lists its certificates
		// twice.
		for(int i=0;i<basepathlist.length;i++){
			File f = new File(basepathlist[i]);
			doDir(f,signCertname,-1);
		}
	}
	
	public void loadAppCert(String fullPath){
		File f = new File(fullPath);
		// doFileAppCert lowercases the file name, so signCert.der matches this name too; the key
		// it then requires is signPri.key.
		doDirAppCert(f,signCertname,-1);
	}
	
	public void setAllowOid(String oids){
		allowOids.add(oids);
	}
	
	public void setAllowOid(String oids[]){
		allowOids.addAll(Arrays.asList(oids));
	}
	
	public void setAllowOidPattern(String oidpattern){
		oidPatterns.add(oidpattern);
	}
	
	public void setAllowOidPattern(String oidpattern[]){
		oidPatterns.addAll(Arrays.asList(oidpattern));
	}
	
	public CertSet getSearchCert(int index){
		// An index outside 0..size-1 throws IndexOutOfBoundsException before the selection
		// changes.
		selectCertSet = certsetlist.get(index);
		return selectCertSet;
	}
	
	public CertSet getCert(){
		return selectCertSet;
	}
	
	public ArrayList<CertSet> getCertSetList(){
		return certsetlist;
	}
	
	/**
	 * After this getCertSetList returns a new empty list, which a later load fills again.
	 */
	public void clear(){
		certsetlist 	= new ArrayList<CertSet>();
		selectCertSet 	= null;
	}
	
	private boolean isFile(File f){
		return f.isFile();
	}
	
	private void doDir(File f,String name,int filecount){
		File[] objects;
		int count = 0;
		if(isFile(f)){
			return;
		} else {
			objects = f.listFiles();
		}
		// listFiles gives null for a path it cannot list, which ends the walk there.
		if(objects == null){
			return;
		} else {
			for(int i=0;i<objects.length;i++){
				// The "der"/"key" test looks at the whole path string, so it only roughly narrows
				// the candidates; doFile makes the exact name check.
				if(objects[i].toString().indexOf("der")>-1){
					doFile(objects[i],name,count);
				} else if(objects[i].toString().indexOf("key")>-1){
					doFile(objects[i],name,count);
				}
				// Every entry is recursed into; for files doDir returns at once, so folders of any
				// depth are scanned.
				doDir(objects[i],name,count);
				count++;
			}
		}
	}
	
	private void doFile(File f,String name,int filecount){
		CertSet certset;
		if(f.getName().toLowerCase().equals(name)){
			SimpleCertificate signcertutil = null;
			try {
				signcertutil = new SimpleCertificate(f.getPath());
			} catch (IOException e) {
				
			}
			// A file that fails to parse leaves signcertutil null and is skipped.
			if(signcertutil == null){
				return;
			}
			String poliyoidlist[] = signcertutil.getPolicyIdentifiers();
			if(allowOids == null || oidPatterns == null){
				String certpath = f.getPath().substring(0,f.getPath().lastIndexOf(File.separator));
				String tempsignprikey = certpath+File.separator+signKeyname;
				File tempfile = new File(tempsignprikey);
				if(tempfile.exists()){
					certset = new CertSet();
					certset.setCertPath(certpath+File.separator);
					certset.setSubjectDN(signcertutil.getSubjectDN());
					certset.setNotAfter(signcertutil.getEndDateString());
					if(poliyoidlist != null){
						certset.setPolicyOid(poliyoidlist[0]);
					}
					certsetlist.add(certset);
				}
				return;
			} else {
				// On this path a certificate without policy identifiers is never added, and only
				// poliyoidlist[0] is compared.
				if(poliyoidlist != null){
					// "/certs/user1/signCert.der" gives certpath "/certs/user1", which is stored
					// with the separator added back as "/certs/user1/".
					String certpath = f.getPath().substring(0,f.getPath().lastIndexOf(File.separator));
					Iterator<String> iter = allowOids.iterator();
					while(iter.hasNext()){
						// An exact hit ends the method even when signpri.key is missing, and in
						// that case the certificate is left out.
						if(poliyoidlist[0].equals(iter.next())){
							String tempsignprikey = certpath+File.separator+signKeyname;
							File tempfile = new File(tempsignprikey);
							if(tempfile.exists()){
								certset = new CertSet();
								certset.setCertPath(certpath+File.separator);
								certset.setSubjectDN(signcertutil.getSubjectDN());
								certset.setNotAfter(signcertutil.getEndDateString());
								certset.setPolicyOid(poliyoidlist[0]);
								certsetlist.add(certset);
							}
							return;
						}
					}
					// This pass runs only when no exact OID matched.
					iter = oidPatterns.iterator();
					while(iter.hasNext()){
						String currntoid = iter.next();
						if(currntoid.indexOf(poliyoidlist[0])>-1 || currntoid.trim().equals("*") || currntoid.trim().equals("")){
							String tempsignprikey = certpath+File.separator+signKeyname;
							File tempfile = new File(tempsignprikey);
							if(tempfile.exists()){
								certset = new CertSet();
								certset.setCertPath(certpath+File.separator);
								certset.setSubjectDN(signcertutil.getSubjectDN());
								certset.setNotAfter(signcertutil.getEndDateString());
								certset.setPolicyOid(poliyoidlist[0]);
								certsetlist.add(certset);
							}
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same walk as doDir, routed to doFileAppCert, which pairs certificates with signPri.key.
	 */
	private void doDirAppCert(File f,String name,int filecount){
		File[] objects;
		int count = 0;
		if(isFile(f)){
			return;
		} else {
			objects = f.listFiles();
		}
		if(objects == null){
			return;
		} else {
			for(int i=0;i<objects.length;i++){
				if(objects[i].toString().indexOf("der")>-1){
					doFileAppCert(objects[i],name,count);
				} else if(objects[i].toString().indexOf("key")>-1){
					doFileAppCert(objects[i],name,count);
				}
				doDirAppCert(objects[i],name,count);
				count++;
			}
		}
	}
	
	private void doFileAppCert(File f,String name,int filecount){
		CertSet certset;
		if(f.getName().toLowerCase().equals(name)){
			SimpleCertificate signcertutil = null;
			try {
				signcertutil = new SimpleCertificate(f.getPath());
			} catch (IOException e) {
				
			}
			if(signcertutil == null){
				return;
			}
			String poliyoidlist[] = signcertutil.getPolicyIdentifiers();
			if(allowOids == null || oidPatterns == null){
				String certpath = f.getPath().substring(0,f.getPath().lastIndexOf(File.separator));
				String tempsignprikey = certpath+File.separator+signKeynameAppCert;
				File tempfile = new File(tempsignprikey);
				if(tempfile.exists()){
					certset = new CertSet();
					certset.setCertPath(certpath+File.separator);
					certset.setSubjectDN(signcertutil.getSubjectDN());
					certset.setNotAfter(signcertutil.getEndDateString());
					if(poliyoidlist != null){
						certset.setPolicyOid(poliyoidlist[0]);
					}
					certsetlist.add(certset);
				}
				return;
			} else {
				if(poliyoidlist != null){
					String certpath = f.getPath().substring(0,f.getPath().lastIndexOf(File.separator));
					Iterator<String> iter = allowOids.iterator();
					while(iter.hasNext()){
						if(poliyoidlist[0].equals(iter.next())){
							String tempsignprikey = certpath+File.separator+signKeynameAppCert;
							File tempfile = new File(tempsignprikey);
							if(tempfile.exists()){
								certset = new CertSet();
								certset.setCertPath(certpath+File.separator);
								certset.setSubjectDN(signcertutil.getSubjectDN());
								certset.setNotAfter(signcertutil.getEndDateString());
								certset.setPolicyOid(poliyoidlist[0]);
								certsetlist.add(certset);
							}
							return;
						}
					}
					// Same exact-then-pattern order as doFile, with signPri.key as the key file.
					iter = oidPatterns.iterator();
					while(iter.hasNext()){
						String currntoid = iter.next();
						if(currntoid.indexOf(poliyoidlist[0])>-1 || currntoid.trim().equals("*") || currntoid.trim().equals("")){
							String tempsignprikey = certpath+File.separator+signKeynameAppCert;
							File tempfile = new File(tempsignprikey);
							if(tempfile.exists()){
								certset = new CertSet();
								certset.setCertPath(certpath+File.separator);
								certset.setSubjectDN(signcertutil.getSubjectDN());
								certset.setNotAfter(signcertutil.getEndDateString());
								certset.setPolicyOid(poliyoidlist[0]);
								certsetlist.add(certset);
							}
							break;
						}
					}
				}
			}
		}
	}
}
