/*
 * Runs certificate management (CMP) operations over one CMPConnection. Each operation connects,
 * fetches the issuer certificate with a General command, builds a revocation, key recovery, key
 * update or initialization command with it, runs it and closes the connection in a finally block.
 * Recovery, update and initialization pass their result to a listener that writes the new keys and
 * certificates under baseDir through saveCertificate. Two static helpers open a password-protected
 * key file to sign bytes or to read the key's random value, returning null if that fails.
 */
package com.ellazo.android.util;

import com.ellazo.android.vo.CertPath;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.cmp.CMPEventListener;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.cmp.cmd.General;
import com.sg.welleza.api.cmp.cmd.Initialization;
import com.sg.welleza.api.cmp.cmd.KeyRecovery;
import com.sg.welleza.api.cmp.cmd.KeyUpdate;
import com.sg.welleza.api.cmp.cmd.Revocation;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.SGPrivateKeyGenerator;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.key.impl.RAWPrivateKey;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.util.Map;

public class CMPUtil {
	/**
	 * Each do* method calls connect() on this at the start and close() in finally, so it is left
	 * closed after every operation, including a failed one.
	 */
	private CMPConnection conn = null;
	/**
	 * Defaults to CertPath.certpath; only the two-argument constructor replaces it.
	 * saveCertificate appends the organisation folder directly, so the value needs a trailing
	 * separator.
	 */
	private String baseDir = CertPath.certpath;

	static {
		// Runs once, when the class is first loaded, before any constructor or static helper uses
		// the library.
		SGAPI.init(); 
	}

	//---------------------------------------------------------------------------------------------
	public CMPUtil(CMPConnection conn) {
		super();
		this.conn = conn;	
		baseDir = baseDir;
	}
	
	//---------------------------------------------------------------------------------------------
	public CMPUtil(CMPConnection conn, String baseDir) {
		super();
		this.conn = conn;
		this.baseDir = baseDir;
	}
	
	
	
	//---------------------------------------------------------------------------------------------
	public SGCertificate getIssuerCert(UserInfo userInfo) throws CMPException, IOException {
		// Does not connect by itself; the do* methods call it after connect(), so the General
		// command runs over the already open connection.
		General cmd = new General(userInfo);
		cmd.setConnection(conn);
		cmd.execute();

		return cmd.getIssuerCert();
	}
	
	//---------------------------------------------------------------------------------------------
	// certificate hold 처리 for npki
	public void doCertificateHold(UserInfo userInfo) throws CMPException, IOException {
		// Passes reason flag 2 to the overload below, which opens and closes the connection
		// itself.
		doRevocation(userInfo, 2);
	}
	
	
	//---------------------------------------------------------------------------------------------
	public void doRevocation(UserInfo userInfo) throws CMPException, IOException {
		// Connects before the try, so close() runs only once connect() has succeeded; the issuer
		// lookup and the command share this connection.
		conn.connect(); 

		try {
			Revocation cmd = new Revocation(userInfo);
			cmd.setIssuerCert(getIssuerCert(userInfo));
			cmd.setConnection(conn);

			cmd.setListener(new CMPEventListener() {
				@Override
				public void onSuccess(Object result) throws CMPException {
					Map<String,Object> resultMap = (Map<String,Object>) result;
				}
			});

			// Runs with no reason set, unlike the overload that takes reasonFlag; any exception
			// propagates after finally closes the connection.
			cmd.execute();
		} finally {
			conn.close();
		}
	}
	
	
	//---------------------------------------------------------------------------------------------
	// Revocation for npki
	public void doRevocation(UserInfo userInfo, int reasonFlag) throws CMPException, IOException {
		conn.connect(); 

		try {
			Revocation cmd = new Revocation(userInfo);
			cmd.setIssuerCert(getIssuerCert(userInfo));
			cmd.setConnection(conn);
			cmd.setReason(reasonFlag);

			cmd.setListener(new CMPEventListener() {
				@Override
				public void onSuccess(Object result) throws CMPException {
					Map<String,Object> resultMap = (Map<String,Object>) result;
				}
			});

			cmd.execute();
		} finally {
			conn.close();
		}
	}

	
	//---------------------------------------------------------------------------------------------
	public void doRecovery(UserInfo userInfo) throws CMPException, IOException {
		conn.connect(); 

		try {
			KeyRecovery cmd = new KeyRecovery(userInfo);
			cmd.setIssuerCert(getIssuerCert(userInfo));
			cmd.setKeyBackup(false);
			cmd.setConnection(conn);

			// A final copy, so the anonymous listener can capture the caller's UserInfo, whose key
			// pairs and password saveCertificate needs.
			final UserInfo ui = userInfo;
			cmd.setListener(new CMPEventListener() {
				@Override
				public void onSuccess(Object result) throws CMPException {
					Map<String,Object> resultMap = (Map<String,Object>)result;

					try {
						// Values are read by key and cast, caPubs to byte[] and both certificates
						// to SGCertificate; a value of another type throws ClassCastException.
						saveCertificate(baseDir, ui, (byte[]) resultMap.get("caPubs"), (SGCertificate) resultMap.get("signCert"), (SGCertificate) resultMap.get("kmCert"));
					}catch(IOException e) {
						// onSuccess may throw only CMPException, so file-write failures are
						// wrapped in it.
						throw new CMPException(e);
					}
				}
			});

			cmd.execute();
		} finally {
			conn.close();
		}
	}
	
	
	//---------------------------------------------------------------------------------------------
	public void doUpdate(UserInfo userInfo) throws CMPException, IOException {
		conn.connect(); 

		try {
			KeyUpdate cmd = new KeyUpdate(userInfo);
			cmd.setIssuerCert(getIssuerCert(userInfo));
			cmd.setKeyBackup(false);
			cmd.setConnection(conn);

			final UserInfo ui = userInfo;
			cmd.setListener(new CMPEventListener() {
				@Override
				public void onSuccess(Object result) throws CMPException {					
					Map<String,Object> resultMap = (Map<String,Object>) result;

					try {
						saveCertificate(baseDir, ui, (byte[]) resultMap.get("caPubs"),	(SGCertificate) resultMap.get("signCert"), (SGCertificate) resultMap.get("kmCert"));
					}catch(IOException e) {
						throw new CMPException(e);
					}
				}
			});

			cmd.execute();
		} finally {
			conn.close();
		}
	}
	
	
	//---------------------------------------------------------------------------------------------
	public void doInitialize(UserInfo userInfo) throws CMPException, IOException {
		conn.connect();

		try {
			Initialization ic = new Initialization(userInfo);
			ic.setIssuerCert(this.getIssuerCert(userInfo));
			ic.setKeyBackup(false);
			ic.setConnection(conn);

			final UserInfo ui = userInfo;
			ic.setListener(new CMPEventListener() {
				@Override
				public void onSuccess(Object result) throws CMPException {
					Map<String,Object> resultMap = (Map<String,Object>)result;
						
					try {
						saveCertificate(baseDir, ui, (byte[]) resultMap.get("caPubs"), (SGCertificate) resultMap.get("signCert"), (SGCertificate) resultMap.get("kmCert"));
					}catch(IOException e) {
						throw new CMPException(e);
					}
				}
			});

			ic.execute();
		} finally {
			conn.close();
		}

	}
	
	//---------------------------------------------------------------------------------------------
	public void saveCertificate(String baseDir, UserInfo userInfo, byte[] caPubs, SGCertificate signCert, SGCertificate kmCert) throws IOException {
		// Nothing is rolled back: if a write fails midway, the files already written stay in
		// place.
		try { 			
			PrivateKey kmPriKey = null;
			// The sign key type must equal RAW, ignoring case. Any other type throws
			// IllegalStateException before a directory or file is created.
			if(!userInfo.getSignKeyPair().getPrivate().getKeyType().toUpperCase().equals("RAW")) throw new IllegalStateException("sign private key is not raw");
			PrivateKey signPriKey = ((RAWPrivateKey) userInfo.getSignKeyPair().getPrivate()).getPrivateKey();
			SGPrivateKeyGenerator pkcs8 = new SGPrivateKeyGenerator(signPriKey);
			SGPrivateKey sgSignPriKey = null;			
			// The sign key is encrypted with the password and the random value, and the km key
			// below with the password only.
			sgSignPriKey = pkcs8.generate(userInfo.getPassword(), userInfo.getRandom());
			
			// 인증서 DN을 얻는다.			
		    String dn_name = signCert.getSubjectDN(); // 인증서 DN명
		    String cert_org = CommonUtil.getOrgName(dn_name);
		    // Example: baseDir "/certs/", organisation "ORG" and DN "cn=user,o=ORG" give
		    // "/certs/ORG/USER/cn=user,o=ORG/". The DN is used as it stands as a folder name.
		    String certPath = baseDir + cert_org + "/" + "USER" + "/" + dn_name + "/";
			
		    
			File certdir = new File(certPath);
			if(!certdir.exists()) certdir.mkdirs();
			
			if(userInfo.getKmKeyPair()!=null) { 
				// This check comes after the directory is created but before the first file is
				// written, so a non-RAW km key writes no key files.
				if(!userInfo.getKmKeyPair().getPrivate().getKeyType().toUpperCase().equals("RAW")) throw new IllegalStateException("km private key is not raw");
				kmPriKey = ((RAWPrivateKey) userInfo.getKmKeyPair().getPrivate()).getPrivateKey();
			}
	        
		    String fName = "";
			fName = certPath + "signPri.key"; SGFile.writeBytes(sgSignPriKey.getEncoded(), fName);
			fName = certPath + "signCert.der"; SGFile.writeBytes(signCert.getEncoded(), fName);
			
			// The km files are written only when the user has a km key pair, and kmCert is read
			// only in this branch.
			if(kmPriKey!=null) {
				SGPrivateKeyGenerator pkcs81 = new SGPrivateKeyGenerator(kmPriKey);
				fName = certPath + "kmPri.key"; SGFile.writeBytes(pkcs81.generate(userInfo.getPassword()).getEncoded(), fName);
				fName = certPath + "kmCert.der"; SGFile.writeBytes(kmCert.getEncoded(), fName);
			}
			fName = certPath + "CaPubs"; SGFile.writeBytes(caPubs, fName);			
	    	
		} catch(Throwable t) { 
			throw t;
		} finally{
		}
	}

	//---------------------------------------------------------------------------------------------
	public static byte[] signData(String authCode, String signCertFilePath, String signKeyFilePath, String user_passwd, byte [] p12Bytes){
		// Stays null if reading, opening or signing throws, so callers get null instead of an
		// exception.
		byte [] signBytes = null;		
		
		try {
			NPKIPrivateKey priKey = new NPKIPrivateKey(SGFile.readBytes(signKeyFilePath), 0, user_passwd);
			NPKICertificate cert = new NPKICertificate(SGFile.readBytes(signCertFilePath));

			SGSigner signer = new SGSigner("SHA256withRSA");
			signer.init(priKey, cert);
			// Signs p12Bytes as given with SHA256withRSA, using the key and certificate read
			// above.
			signer.update(p12Bytes);

			signBytes = signer.sign();
		}catch(Exception e) {
			e.printStackTrace();
		}
		return signBytes;
	}
	
	//---------------------------------------------------------------------------------------------
	public static byte[] getRbytes(String signKeyFilePath, String user_passwd) {
		byte[] bs = null;
		
		try {
			NPKIPrivateKey priKey = new NPKIPrivateKey(SGFile.readBytes(signKeyFilePath), 0, user_passwd);
			 // Null is returned if the file can't be read or opened, since the exception is
			 // discarded.
			 bs = priKey.getRandom();
		}catch(Exception e) {			
		}
		
		return bs;
	}
}
