package belnenia.pki.pkix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509CRLEntry;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import belnenia.crypto.cert.CRLDateInvalidException;
import belnenia.crypto.cert.CRLSignatureException;
import belnenia.crypto.cert.CertificateRevokedException;
import belnenia.crypto.cert.InvalidKeyUsageException;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.util.Debug;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.RevokedCertificate;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pki.x509.X509Extensions;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.ReasonCode;
import belnenia.pki.x509.exts.SubjectKeyID;
import belnenia.pkix.util.Ldap;
import belnenia.util.IOUtil;

/**
 * This class provides an object oriented access to the X.509
 * Certificate Revocation List (CRL).
 * <P>
 * <PRE>
 *     CertificateList  ::=  SEQUENCE  {
 *          tbsCertList          TBSCertList,
 *          signatureAlgorithm   AlgorithmIdentifier,
 *          signatureValue       BIT STRING  }
 * </PRE>
 */

public class X509CRL extends java.security.cert.X509CRL implements ASN1Structure
{
	private String ldapurl;

	private String distinguishedName;
	
	/**
	 * Holds the full CertificateList encoding. getEncoded, verify, getSignature and getTBSCertList
	 * read from it, and only a constructor, decode or sign replaces it.
	 */
	private ASN1Info encodedCrl;
    private Name issuer;
    private ChoiceOfTime thisUpdate;
    /**
     * Stays null when the encoded list has no nextUpdate.
     */
    private ChoiceOfTime nextUpdate;
    private Signature signature;
    private AlgorithmID signatureAlgorithm;
    /**
     * The entry found by the last isRevoked or containsCertificate call; the getRevoked methods
     * report on it.
     */
    private RevokedCertificate revokedCertificate;
    private ASN1Info tbsCertList;
    private X509Extensions extensions;
    /**
     * The 1-based X.509 version, one more than the encoded INTEGER.
     */
    private int version = 1; // default is 1
	/**
	 * Chooses "CRL" or "ARL" in messages and is passed to the LDAP fetch.
	 */
	private boolean isCrl = true;

    // HashTable of all revoked ceritficates 
    private Hashtable revokedCertificates = new Hashtable();

    /**
     * Leaves an empty encoding; the content comes from decode, or from the setters followed by
     * sign.
     */
    public X509CRL()
    {
        encodedCrl = new ASN1Info();
    }

    /**
     * InputStream을 이용하여 X509CRL을 생성합니다.  
     *
     * @exception IOException
     * @exception CRLException
     */
	public X509CRL(InputStream inStream)
        throws IOException, CRLException
    {
        try
        {
            encodedCrl = new ASN1Info(inStream);
        }
        catch (ASN1Exception e)
        {
            throw new CRLException(e.toString());
        }
        if (encodedCrl != null)
            parseComponents();
    }
    
	/**
	 * Guards the CRL cache folder across all instances.
	 */
	private static Object lock = new Object();
    /**
     * LDAP URL로부터 CRL(또는 ARL)을 얻어 X509CRL을 생성합니다.
     * CRL 캐시 폴더가 설정되어 있으면 캐시 파일을 먼저 사용하며, 캐시 파일이 없거나
     * 갱신 시간이 되었으면 LDAP에서 다시 얻어와 캐시 파일에 저장합니다.
     *
     * @param ldapurl CRL을 얻어올 LDAP URL
     * @param isCrl CRL이면 true, ARL이면 false
     * @exception ASN1Exception
     * @exception IOException
     * @exception PKCSException 캐시 폴더 설정을 읽을 수 없을 경우 발생합니다.
     * @exception CRLException
     */
	public X509CRL(String ldapurl, boolean isCrl)
	throws 	ASN1Exception, 
			IOException, 
			PKCSException,
			InvalidKeyException,
			CRLException,
			CertificateExpiredException
	{
		this.isCrl = isCrl;
		this.ldapurl = ldapurl;
		// encodedCrl stays null until it is loaded from the cache or from LDAP. writeCRLCache
		// throws if neither produced one.
		encodedCrl = null;
		// The DN taken from the URL names the cache file, so URLs with the same DN share one file.
		distinguishedName = Ldap.getDN(ldapurl);

		String cDir;
        try {
	        cDir = JeTS.getCRLCacheDir();
        } 
       	catch (Exception e) {
            throw new PKCSException(e.getMessage());
        }
		// With no cache folder configured, the list is always fetched from LDAP and nothing is
		// written to disk.
		if (cDir == null || cDir.equals("")) {
        	encodedCrl = Ldap.getCRL(ldapurl, isCrl);
			parseComponents();
			return;
        }
        
		// The lock is static, so all instances in this JVM take turns reading and writing cache
		// files. Other processes using the same folder are not covered by it.
		synchronized (lock) {
			File f = new File(cDir);
       		if (!f.exists()) {
        		f.mkdirs();
       		}
        	// The cache file is <cache folder>/<DN>.crl.
        	File certFile = new File(cDir + "/" + distinguishedName + ".crl");
        	if (!certFile.exists()) {
				getCRL(ldapurl, isCrl, cDir);	
        	}		
        	else {
            	FileInputStream fis = null;
        		try {
        			fis = new FileInputStream(certFile);
            		encodedCrl = new ASN1Info(fis);
        		}
        		finally {
        			IOUtil.closeQuietly(fis);
        		}
             
				// An empty cache file falls back to fetching from LDAP.
				if (encodedCrl == null  || encodedCrl.countComponents() <= 0)
					getCRL(ldapurl, isCrl, cDir);
				else {
					// The cached list must be parsed first, because isUpdateTime reads thisUpdate
					// and nextUpdate from it.
					parseComponents();
					try {
						// A cached list whose thisUpdate lies in the future fails here rather than
						// being refreshed.
						if (isUpdateTime())
							getCRL(ldapurl, isCrl, cDir);
					}
                     catch (CRLDateInvalidException e) {
                         throw new CRLException(e.getMessage());
                     }
				}
			}
		}
       
		// Parses whatever encoding encodedCrl now holds, which is the freshly fetched one if the
		// cache was refreshed.
		parseComponents();
	}

    /**
     *  This creates an instance of X509CRL object from
     *  a byte array. This byte array is capsulated inside a
     *  X509CRL, for example, copied to and then passed to
     *  this constructor.
     *
     * @param encoding       the encoding in bytes.
     * @exception CRLException
     */
    public X509CRL(byte[] encoding)
        throws CRLException
    {
        try
        {
            encodedCrl = new ASN1Info(encoding);
        }
        catch (ASN1Exception e)
        {
            throw new CRLException(e.toString());
        }
        if (encodedCrl != null)
            parseComponents();
	}

	private void getCRL(String ldapUrl, boolean isCrl, String cacheDir) throws IOException, CRLException, ASN1Exception {
		encodedCrl = Ldap.getCRL(ldapUrl, isCrl);
		writeCRLCache(cacheDir);
	}	
	
   /**
    * 현재 CRL을 주어진 캐시 폴더에 저장합니다.
    * @param cacheDir 캐시 폴더 경로. null이거나 빈 문자열이면 저장하지 않습니다.
    * @exception IOException
    * @exception CRLException CRL이 없을 경우 발생합니다.
    */
   private synchronized void writeCRLCache(String cacheDir) throws IOException, CRLException {
		// This check comes before the empty-folder check, so a missing CRL is reported even when
		// caching is off.
		if (encodedCrl == null) {
			throw new CRLException("ldap(" + ldapurl + ") 혹은 cache폴더(" +
				cacheDir + ")에서 crl을 찾을 수 없습니다 : ");
		}

		if (cacheDir == null || cacheDir.equals("")) return;

		File certFile = new File(cacheDir + "/" + distinguishedName + ".crl");
		FileOutputStream fos = null;
		try {
			// Overwrites any existing file of the same name.
			fos = new FileOutputStream(certFile);
       		fos.write(encodedCrl.toByteArray()); 
        	// Closing explicitly lets write errors surface as IOException; closeQuietly then
        	// covers the failure paths.
        	fos.close();
        }
        finally {
			IOUtil.closeQuietly(fos);
        }
   }
	
    /**
     * 지정한 사용자의 X.509 인증서가 현재 유효한 인증서인지 검증한다.
     *
     * @param  userCert        사용자의 X.509 인증서
     * @param  issuerCert      발급자의 X.509 인증서
     * @exception CRLException 
     * @exception InvalidKeyException
     * @exception NoSuchAlgorithmException
     * @exception NoSuchProviderException
     * @exception SignatureException
     * @exception CertificateRevokedException
     * @exception InvalidKeyUsageException
     * @exception CRLSignatureException
     * @exception CRLDateInvalidException
     */
    public void verifyCRL(X509Certificate userCert, X509Certificate issuerCert)
	throws 	CRLException,
			ASN1Exception,
			InvalidKeyException,
			NoSuchAlgorithmException, 
			NoSuchProviderException, 
			SignatureException,
			CertificateRevokedException,
			InvalidKeyUsageException,
			CRLSignatureException,
			CRLDateInvalidException
	{
		// Time and issuer-name checks run first. The signature is checked before the revocation
		// lookup, so revocation is judged only from a list whose signature holds.
		checkTimeValidity();
		
		// 사용자 인증서의 발급자와 CRL의 발급자가 같은가?
		Principal certIssuerName = userCert.getIssuerDN();
		Principal crlIssuerName = this.getIssuerDN();
		if (!certIssuerName.equals(crlIssuerName))
			throw new CRLSignatureException("CRL 의 발급자[" + this.getIssuerDN() + 
				"]가 인증서의 발급자[" + userCert.getIssuerDNStr() + "]가 아닙니다");

		KeyUsage ku;
		if (issuerCert == null)
			throw new NullPointerException("발급자의 인증서가 null 입니다.");
		
		if (userCert == null)
			throw new NullPointerException("CRL을 검증할 사용자의 인증서가 null입니다.");
		
		// A null KeyUsage means the issuer certificate has no such extension, and the cRLSign
		// check is then skipped.
		ku = issuerCert.getKeyUsageExt();
		// 0x40: cRLSign
		if (ku != null && (ku.getUsage() & 0x40) == 0)
			throw new InvalidKeyUsageException("CRL을 발급한 인증서의 KeyUsage에 CRLSign Bit가 설정되지 않았습니다.");
		
		// Uses the "JeTS" provider through verify(PublicKey).
		this.verify(issuerCert.getPublicKey());

		// 인증서의 유효성을 검사한다.
		if (isRevoked(userCert.getSerialNumber())) {
			// getRevokedDate, getRevokedReasonCode and getRevokedReason read the entry that
			// isRevoked just stored, so no other lookup may come between them.
			// getRevokedReasonCode throws ASN1Exception if that entry has no reason code
			// extension.
			throw new CertificateRevokedException("폐지된 인증서입니다. DN[" + userCert.getSubjectDNStr() + 
				"], 폐지일:[" + this.getRevokedDate() + "], 폐지사유:" + this.getRevokedReason(), 
				this.getRevokedDate(), this.getRevokedReasonCode(), this.getRevokedReason());
		}
		
		// 공개키 사용의 유효성을 검사한다.
        AuthorityKeyID aki; // 발급자의 SKI = CRL의 AKI
        try
        {
			aki = (AuthorityKeyID)extensions.getExtension(AuthorityKeyID.oid);
		}
		catch (X509ExtensionInitException e) {
			throw new CRLException("CRL안에 AuthorityKey ID 확장 필드가 없습니다.");
		}
		SubjectKeyID ski = issuerCert.getSubjectKeyID(); // 발급자의 SKI = CRL의 AKI
		
		if (aki == null)
			throw new CRLException("CRL에 AKI 필드가 없습니다. DN[" + distinguishedName + "]");
		if (ski == null)
			throw new CRLException("인증서에 SKI 필드가 없습니다. DN[" + issuerCert.getSubjectDNStr() + "]");
		
		byte[] akiByte = aki.getKeyID();
		byte[] skiByte = ski.getKeyID();
		if (akiByte == null)
			throw new CRLException("CRL의 AKI 필드에 AuthorityKeyID가 없습니다. DN[" + issuerCert.getSubjectDNStr() + "]");
		if (skiByte == null)
			throw new CRLException("CRL의 SKI 필드에 SubjectKeyID가 없습니다. DN[" + issuerCert.getSubjectDNStr() + "]");
		
		// Comparing the Base64 forms of both key identifiers amounts to a byte-for-byte
		// comparison.
		String strAki = JetsUtil.toBase64String(akiByte);
		String strSki = JetsUtil.toBase64String(skiByte);
			
		if (!strAki.equals(strSki)) {
			Debug.debug("aki:" + strAki);
			Debug.debug("ski:" + strSki);
			throw new CRLException("Authority KeyID와  Subject KeyID가 다릅니다. DN[" + 
				issuerCert.getSubjectDNStr() + "]");
		}
		
		// Issuer값이 발급자의 Subject값과 일치하는가 확인한다.
		GeneralNames gns = aki.getIssuer();
		if (gns == null)
			throw new CRLException("AKI 필드에 CA-Issuer 필드가 없습니다. DN[" + distinguishedName + "]");
		
        // If no directoryName entry is found, the text of the whole GeneralNames is compared
        // instead.
        String caIssDN = aki.getIssuer().toString();
        Enumeration names = gns.getNames();

        while (names.hasMoreElements()) {
            GeneralName gn = (GeneralName)names.nextElement();
            // 4: directoryName
            if (gn.getType() == 4) {
				caIssDN = ((Name)gn.getName()).getName();
				break;
            }
        }

		X509Certificate certCaIss;
        try {
        	// The AKI issuer names the issuer of the issuer certificate. The certificate found
        	// under issuerCert's issuer DN therefore supplies the subject to compare against, and
        	// any lookup failure becomes a CRLException.
        	certCaIss = new X509Certificate(JeTS.getCert(issuerCert.getIssuerDNStr()));
        }
        catch (Exception e) {
            throw new CRLException(e.getMessage());
        }
					
		String certSubjDN = certCaIss.getSubjectDNStr();
		
		if (!caIssDN.equals(certSubjDN)) {
			throw new CRLException("AKI확장의 CA-Issuer 값이 발급자의 주체와 다릅니다. CaIssuer[" + caIssDN + "] 발급자DN[" + certSubjDN + "]");
		}
		
		// SerialNumber값이 발급자의 Serial과 일치하는가 확인한다.
		BigInteger serial = aki.getSerialNumber();
		// The AKI serial number identifies the CRL issuer's own certificate, so it is compared
		// with issuerCert's serial.
		if (!serial.equals(issuerCert.getSerialNumber())) {
			throw new CRLException("AKI확장의 SerialNumber값이 발급자의 Serial과 다릅니다. Certificate SerialNumber["
				 + serial + "] 발급자Serial[" + issuerCert.getSerialNumber() + "]");
		}
	}

	/**
	 * Returns true once now is within the configured overlap before nextUpdate, so the cache is
	 * refreshed before the list runs out. For example, nextUpdate 12:00 with an overlap of 30
	 * returns true from 11:30 on. A thisUpdate in the future throws instead.
	 */
	public boolean isUpdateTime() throws CRLDateInvalidException, IOException {
		
		Date now = new Date();
		
		// 현재 시간이 crl cache 업데이트가 가능한지 확인.
		// nextUpdate - overlaptime  < now
		if (now.before(getThisUpdate())) {
			throw new CRLDateInvalidException((isCrl? "CRL" : "ARL") + "의 시작 시간(" + getThisUpdate() + 
				")이 현재 시간(" + now + ")보다 나중입니다.");
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(getNextUpdate());
        
        int minute;
        try {
        	// The overlap is a whole number of minutes, and a setting that cannot be parsed is
        	// reported as IOException.
        	minute = Integer.parseInt(JeTS.getCRLOverlapTime());
        }
        catch (Exception e) {
        	throw new IOException("CRLOverlapTime 읽기 실패 : " + e.toString());
        }
		// Subtracting moves the refresh threshold earlier; a negative setting moves it past
		// nextUpdate.
		cal.add(Calendar.MINUTE, 0 - minute);

		if (now.after(cal.getTime()))
			return true;
		else
			return false;
	}

    /**
     *  Checks the validity of this CRL. It checks that the thisUpdate
     *  is not in the future and that the nextUpdate is not out of date.
     */
	public void checkTimeValidity() throws CRLException, CRLDateInvalidException {
		
		// A future thisUpdate raises CRLDateInvalidException, while an expired nextUpdate raises
		// plain CRLException, so callers can tell the two apart.
		Date now = new Date();
		if (now.before(getThisUpdate())) {
			throw new CRLDateInvalidException((isCrl? "CRL" : "ARL") + "의 시작 시간(" + getThisUpdate() + 
				")이 현재 시간(" + now + ")보다 나중입니다.");
		}
		if (now.after(getNextUpdate())) {
			throw new CRLException((isCrl? "CRL" : "ARL") + "의 유효기간(" + getNextUpdate() + 
				")이 만료되었습니다. 현재 시간(" + now + ")");
		}
	}

    /**
     *  This decodes an ASN1Info object into a CRL.
     *  A null value will cause a NullPointerException.
     *
     * @param asn1       the ASN1Info object contains the CRL
     * @exception ASN1Exception
     */
    @Override
    public void decode(ASN1 asn1)
        throws ASN1Exception
    {
        // Parse failures are rethrown as ASN1Exception, the only checked exception decode
        // declares.
        encodedCrl = new ASN1Info(asn1);
        try
        {
            if (encodedCrl != null)
                parseComponents();
        }
        catch (CRLException e)
        {
            throw new ASN1Exception(e.getMessage()); 
        }
    }

    /*
              CertificateList  ::=  SEQUENCE  {
                   tbsCertList  TBSCertList,
                   signatureAlgorithm  AlgorithmIdentifier,
                   signatureValue  BIT STRING  }

              TBSCertList  ::=  SEQUENCE  {
                   version  Version OPTIONAL,
                       -- if present, must be v2
                   signature  AlgorithmIdentifier,
                   issuer  Name,
                   thisUpdate  ChoiceOfTime,
                   nextUpdate  ChoiceOfTime OPTIONAL,
                   revokedCertificates  SEQUENCE OF SEQUENCE  {
                        userCert  CertificateSerialNumber,
                        revocationDate  ChoiceOfTime,
                        crlEntryExtensions  Extensions OPTIONAL
                             -- if present, must be v2
                        }  OPTIONAL,
                   crlExtensions  [0]  EXPLICIT  Extensions OPTIONAL
                             -- if present, must be v2
                   }
    */
 
    /**
     * Parses the components of a Certificate Revocation List from its
     * underlying ASN1Info object and initializes this object with the result.
     * Thrown CRLException if any problem occurs in this parse operation.
     */
    private void parseComponents()
        throws CRLException
    {
        try
        {
            int offset = 0, nComp;
            ASN1 acp;
            tbsCertList = new ASN1Info(encodedCrl.getComponentAt(0));

            // The version INTEGER is optional, and when present it shifts every later index by
            // one. Without it the list is v1 and version keeps its default of 1.
            if (tbsCertList.getComponentAt(0).instanceOf(ASN1Type.Integer)) {
				version = ((BigInteger)tbsCertList.getComponentAt(0).
                          	getValue()).intValue();
                // The encoded version counts from zero, so an encoded 1 is stored here as version
                // 2. buildTbsCertList subtracts one again when writing.
                version = version + 1; // version[0~] -> Version[1~]
                offset++;
            }

            nComp = offset + 0; 
            signatureAlgorithm = new AlgorithmID(
                                 tbsCertList.getComponentAt(nComp));

            nComp++;
            issuer = new Name(tbsCertList.getComponentAt(nComp));

            nComp++;
            thisUpdate = new ChoiceOfTime(
                         tbsCertList.getComponentAt(nComp));

			// After thisUpdate the optional fields are told apart by their ASN.1 type rather than
			// by position, because nextUpdate, the revoked list and the extensions may each be
			// absent.
			for (int i = nComp + 1; i < tbsCertList.countComponents(); i++)
			{
				acp = tbsCertList.getComponentAt(i);
				if (acp.instanceOf(ASN1Type.Sequence))
				{
					loadRevokedCertificates(acp);
				}
				else if (acp.instanceOf(ASN1Type.ConSpec)) {
					// Only context tag [0] carries crlExtensions; any other tag is rejected as an
					// unknown format.
					int tag = acp.getAsn1Type().getTagNumber();
					if (tag != 0)
						throw new CRLException("알 수 없는 CRL 포맷입니다.");

					extensions = new X509Extensions(
						(ASN1)tbsCertList.getComponentAt(i).getValue());
				}
				else if (acp.instanceOf(ASN1Type.UTCTime) ||
					acp.instanceOf(ASN1Type.GeneralizedTime))
				{
            		// A time value found here can only be nextUpdate, because thisUpdate was
            		// already read at nComp.
            		nextUpdate = new ChoiceOfTime(
                         tbsCertList.getComponentAt(i));
				}
				else
					throw new CRLException("알 수 없는 CRL 포맷입니다.");
			}
	    }
        catch (ASN1Exception e)
        {
            throw new CRLException(e.getMessage());
        }
        catch (X509ExtensionException e)
        {
            throw new CRLException(e.getMessage());
        }
    }

    /*
              CertificateList  ::=  SEQUENCE  {
                   tbsCertList  TBSCertList,
                   signatureAlgorithm  AlgorithmIdentifier,
                   signatureValue  BIT STRING  }

              TBSCertList  ::=  SEQUENCE  {
                   version  Version OPTIONAL,
                       -- if present, must be v2
                   signature  AlgorithmIdentifier,
                   issuer  Name,
                   thisUpdate  ChoiceOfTime,
                   nextUpdate  ChoiceOfTime OPTIONAL,
                   revokedCertificates  SEQUENCE OF SEQUENCE  {
                        userCert  CertificateSerialNumber,
                        revocationDate  ChoiceOfTime,
                        crlEntryExtensions  Extensions OPTIONAL
                             -- if present, must be v2
                        }  OPTIONAL,
                   crlExtensions  [0]  EXPLICIT  Extensions OPTIONAL
                             -- if present, must be v2
                   }
    */
 
    private void loadRevokedCertificates(ASN1 revokedCerts)
        throws CRLException, ASN1Exception
    {
        RevokedCertificate rc;
        for (int i = 0; i < revokedCerts.countComponents(); i++)
        {
			rc = new RevokedCertificate(revokedCerts.getComponentAt(i));
            // Entries are keyed by serial number, so a serial that appears twice keeps the entry
            // read last.
            revokedCertificates.put(rc.getSerialNumber(), rc);
        }
    }

    private ASN1 revokedCertificatesSequence()
        throws CRLException
    {
        SEQUENCE revoked = new SEQUENCE();
        // Hashtable enumeration order is unspecified, so entries are encoded in no particular
        // order.
        Enumeration elmts = revokedCertificates.elements();
        while (elmts.hasMoreElements())
            revoked.addComponent(((RevokedCertificate)
                elmts.nextElement()).toASN1());
        return (ASN1)revoked;
    }

    private void buildTbsCertList()
        throws CRLException
    {
        if (signatureAlgorithm == null)
            throw new CRLException("서명 알고리즘이 설정되지 않았습니다.");
        if (issuer == null)
            throw new CRLException("발급자가 설정되지 않았습니다.");
        if (thisUpdate == null)
            throw new CRLException("현재 갱신시각이 설정되지 않았습니다.");
        if (nextUpdate == null)
            throw new CRLException("다음 갱신시각이 설정되지 않았습니다.");
        // Extensions exist only from v2 on, so their presence forces version 2.
        if (extensions != null)
            version = 2;
        try
        {
            SEQUENCE tbs = new SEQUENCE();
            // Version is written only for v2 and above, as the zero-based INTEGER; for example,
            // version 2 is encoded as 1. A v1 list omits the field, which matches how
            // parseComponents reads it.
            if (version > 1)
                tbs.addComponent(new INTEGER(version - 1));
            tbs.addComponent(signatureAlgorithm.toASN1());
            tbs.addComponent(issuer.toASN1());
            tbs.addComponent(thisUpdate.toASN1());
            if (nextUpdate != null)
                tbs.addComponent(nextUpdate.toASN1());
            // An empty revoked list is left out entirely, because the field is OPTIONAL and
            // parseComponents accepts its absence.
            if (revokedCertificates.size() > 0)
                tbs.addComponent(revokedCertificatesSequence());
            if (extensions != null)
                tbs.addComponent(new ConSpec(0, extensions.toASN1()));
            tbsCertList = new ASN1Info(tbs);
        }
        catch (ASN1Exception e)
        {
            throw new CRLException(e.getMessage());
        }
        catch (X509ExtensionException e)
        {
            throw new CRLException(e.getMessage());
        }
    }

    /**
     * Signs the Certificate Revocation List with the given private
     * key.
     *
     * @param     privateKey  private 키
     * @exception CRLException  
     * @exception InvalidKeyException 
     */
    public void sign(PrivateKey privateKey)
        throws CRLException, InvalidKeyException
    {
    	// Signing is available only in the server type of the toolkit.
    	if (JeTS.getType() != JeTS.SERVER_TYPE) {
    		throw new CRLException("클라이언트 혹은 안드로이드 툴킷은 해당 메소드를 사용할 수 없습니다.");
    	}
        // The TBS structure is rebuilt from the current fields before every signature, so setter
        // changes made since the last sign are included.
        buildTbsCertList();
        // The signature field is created by setSignatureAlgorithm, so that method must be called
        // before sign.
        signature.initSign(privateKey);
        BitString signed;
        try
        {
            // The signature covers exactly the DER bytes of tbsCertList, and the outer
            // signatureAlgorithm repeats the inner one.
            signature.update(tbsCertList.toByteArray());
            signed = new BitString(signature.sign());
        } catch (SignatureException e)
        {
            throw new CRLException(e.getMessage());
        }
        try
        {
            SEQUENCE seq = new SEQUENCE();
            seq.addComponent(tbsCertList.toASN1());
            seq.addComponent(signatureAlgorithm.toASN1());
            seq.addComponent(signed);
            encodedCrl = new ASN1Info(seq);
        } catch (ASN1Exception e)
        {
            throw new CRLException(e.getMessage());
        }
    }

    /**
     * Verifies that this Certificate Revocation List was signed using the
     * private key that corresponds to the given public key.
     * Throws a SignatureException if the verification fails.
     * <P>
     * If the provider is null, the "JeTS" provider is used.
     *
     * @param key        the PublicKey used to carry out the verification.
     * @param provider   the name of the signature provider.
     * @exception CRLException
     */
    @Override
    public void verify(PublicKey key, String provider)
        throws CRLException, NoSuchAlgorithmException,
               InvalidKeyException, SignatureException, NoSuchProviderException
    {
        // A new Signature instance, built from the OID read from the list itself, replaces any
        // instance set by setSignatureAlgorithm.
        if (provider == null) {
			signature =
            	Signature.getInstance(signatureAlgorithm.getOID(), "JeTS");
		}
		else {
            signature =
            	Signature.getInstance(signatureAlgorithm.getOID(), provider);
        }
        
        byte[] crlSignByte;
        byte[] tbs; 
        
        try {
        	// Component 2 of the CertificateList is signatureValue, and its BIT STRING value is
        	// used as the raw signature bytes.
        	crlSignByte = (byte[])((BitString)
                 encodedCrl.getComponentAt(2)).getValue();
            // The data checked is the TBSCertList exactly as stored, not a re-encoding of the
            // parsed fields.
            tbs = encodedCrl.getFirstSequence();
		}
        catch (ASN1Exception e) {
            throw new SignatureException(e.getMessage());
		}

        signature.initVerify(key);
        
        signature.update(tbs);
        
        if (!signature.verify(crlSignByte))
            throw new SignatureException("서명 검증 오류 발생!");
    }

    /**
     * Verifies that this Certificate Revocation List was signed using the
     * private key that corresponds to the given public key, using the
     * "JeTS" provider.
     *
     * @param key        the PublicKey used to carry out the verification.
     * @exception java.security.cert.CRLException
     * @exception java.security.NoSuchAlgorithmException
     * @exception java.security.InvalidKeyException
     * @exception java.security.NoSuchProviderException
     * @exception java.security.SignatureException
     */
    @Override
    public void verify(PublicKey key)
        throws CRLException, NoSuchAlgorithmException,
               InvalidKeyException, NoSuchProviderException, SignatureException
    {
        verify(key, "JeTS");
    }

    /**
     * Returns true, if the given certificate serial number
     * is in this revoked list, false otherwise.
     *  
     * @param serialNumber The serial number of the certificate candidate
     */
    public boolean isRevoked(BigInteger serialNumber)
    {
		// Stores the match so getRevokedDate, getRevokedReason and getRevokedReasonCode can report
		// on it.
		revokedCertificate = containsCertificate(serialNumber);
        return (revokedCertificate != null);
    }

    /**
     *  Returns the revocation date of a particular certificate within
     *  this CRL.
     *
     *  @return  the revocation date of this particular certificate.
     */
    public Date getRevokedDate()
    {
        if (revokedCertificate != null)
            return revokedCertificate.getRevocationDate();
        else
            return null;
    }

    /**
     *  Returns the revocation reason of a particular certificate within
     *  this CRL.
     *
     *  @return  the revocation reason for this particular certificate.
     *  @exception ASN1Exception
     */
    public String getRevokedReason() throws ASN1Exception
    {
        String result = null;
        // Returns null when no entry is current or the entry has no reason code extension.
        if (revokedCertificate != null)
        {
			ASN1Info rcode;
			byte[] _rcode;
        	_rcode = revokedCertificate.
				getExtensionValue(ObjectID.x509CrlReasonCode.getID());
			if (_rcode != null)
			{
				// getExtensionValue gives the reason code wrapped in an OCTET STRING.
				rcode = new ASN1Info((byte[]) new ASN1Info(_rcode).toASN1().getValue());
        		ReasonCode reasoncode = new ReasonCode();
				reasoncode.init(rcode.toASN1());
            	result = reasoncode.toString();
			}
        }
        return result;
    }

    /**
     *  Returns the revocation reason code of a particular certificate within
     *  this CRL.
     *
     *  @return  the revocation reason code of this particular certificate.
     * 	@exception ASN1Exception
     */
    public int getRevokedReasonCode() throws ASN1Exception
    {
        int result;
        // Unlike getRevokedReason, this throws when no entry is current or the entry has no reason
        // code.
        if (revokedCertificate == null)
			throw new ASN1Exception();
        byte[] _rcode =  revokedCertificate.
								getExtensionValue(ObjectID.x509CrlReasonCode.getID());
		if (_rcode == null)
			throw new ASN1Exception();

		// getExtensionValue gives the reason code wrapped in an OCTET STRING.
		ASN1Info rcode = new ASN1Info((byte[]) new ASN1Info(_rcode).toASN1().getValue());
        ReasonCode reasoncode = new ReasonCode();
		reasoncode.init(rcode.toASN1());
        result = reasoncode.getCode();
        return result;
    }

    /**
     * Checks whether a certificate is in the revocation list.
     *
     * @param certificate  the certificate to check for.
     * @return the entry for the certificate indicated, or null if the
     *          certificate is not in the CRL.
     */
    public RevokedCertificate containsCertificate(X509Certificate certificate) {
  		revokedCertificate = containsCertificate(certificate.getSerialNumber());
		return revokedCertificate;
    }

    @Override
    public boolean isRevoked(Certificate cert) {
    	// cert must be this package's X509Certificate; any other type fails the cast.
    	revokedCertificate = containsCertificate((X509Certificate)cert);
        return (revokedCertificate != null);
    }


    /**
     * Checks whether a certificate is in the revocation list.
     *
     * @param serialNumber  the serial number of the certificate to check
     *                      for.
     * @return the entry for the certificate indicated, or null if the
     *          certificate is not in the CRL.
     */
    public RevokedCertificate containsCertificate(BigInteger serialNumber)
    {
        RevokedCertificate result = null;
        // Every entry is compared by BigInteger equality with the given serial.
        for (Enumeration e = revokedCertificates.elements();
			e.hasMoreElements();)
        {
            revokedCertificate = (RevokedCertificate)e.nextElement();
            if (serialNumber.equals(revokedCertificate.getSerialNumber()))
            {
                result = revokedCertificate;
                break;
            }
        }
        return result;
    }

    /** Returns the ASN1Info object corresponds to this Certificate
     *  Revocation List.
     * 
     * @return the ASN1Info object corresponds to this CRL.
     *
     */
    @Override
    public ASN1 toASN1()
    {
        return encodedCrl.toASN1();
    }

    /** Returns an array of bytes that represents the encoded form of
     *  the ASN1Info which capsulates this Certificate Revocation List.
     * 
     * @return the encoded form of the ASN1Info of this CRL in bytes.
     *
     */
    public byte[] toByteArray()
    {
        return encodedCrl.toByteArray();
    }

    /** Write the encoding of this Certificate Revocation List
     *  to an ouput stream.
     *
     * @param output the output stream to which the encoding is written.
     * @exception IOException
     *
     */
    public void writeTo(OutputStream output)
        throws java.io.IOException
    {
        encodedCrl.writeTo(output);
    }

    /**
     * Adds one more certificate to this revocation list. 
     *  
     * @param revocationDate   The revocation date of the certificate.
     * @param userCert    The certificate to revoke.
     */
    public void addCertificate(X509Certificate userCert, Date revocationDate)
    {
        revokedCertificates.put(userCert.getSerialNumber(),
            new RevokedCertificate(userCert, revocationDate));
    }

    /**
     * Adds an entry of the revoked certificate to this revocation list. 
     *  
     * @param userCert    The entry of the certificate to add.
     */
    public void addCertificate(RevokedCertificate userCert)
    {
        revokedCertificates.put(userCert.getSerialNumber(), userCert);
    }

    /**
     * Returns the listing of all revoked certificates in this
     * revocation list.
     *  
     * @return   An enumeration listing all revoked certificates.
     * 			 Each enumerated object is a RevokedCertificate.
     */
    public Enumeration listCertificates()
    {
        return revokedCertificates.elements();
    }

    /**
     * Removes a certificate from this revocation list. If such certificate
     * is not in the revocation list, calling this method has no effect.
     *  
     * @param serialNumber The serial number of the certificate to remove.
     */
    public boolean removeCertificate(BigInteger serialNumber)
    {
        // Returns true only if an entry for that serial was present.
        return (revokedCertificates.remove(serialNumber) != null);
    }

    /**
     *  Removes all  certificates from this revocation list.
     */
    public void removeAllCertificates()
    {
        revokedCertificates.clear();
    }

	/**
	 * Sets the signature algorithm OID for this revocation list
     *  
	 * @param algId  AlgorithmID to set up
	 * @exception NoSuchAlgorithmException
	 */
	public void setSignatureAlgorithm(AlgorithmID algId)
		throws NoSuchAlgorithmException
    {
        signatureAlgorithm = algId;
		try
		{
        	// A ClassCastException means the OID maps to something other than a Signature.
        	signature =
				(Signature)signatureAlgorithm.getInstance();
		}
		catch (ClassCastException e)
		{
			throw new NoSuchAlgorithmException(signatureAlgorithm.toString() +
				"이 구현되지 않았습니다.");
		}
    }

    /**
     * Sets the signature algorithm OID for this revocation list
     *  
     * @param oid    The signature algorithm OID.
     * @exception NoSuchAlgorithmException
     */
    public void setSignatureAlgorithm(ObjectID oid)
        throws NoSuchAlgorithmException
    {
        // The algorithm is created without parameters.
        signatureAlgorithm = new AlgorithmID(oid, null);
		try
		{
            signature =
                (Signature)signatureAlgorithm.getInstance();
		}
		catch (ClassCastException e)
		{
			throw new NoSuchAlgorithmException(signatureAlgorithm.toString() +
				"이 구현되지 않았습니다.");
		}
    }

    /**
     * Sets the issuer DN for this revocation list
     *  
     * @param issuerName  The issuer's name as a Principal type object.
     * @exception IllegalArgumentException
     */
    public void setIssuerDN(Principal issuerName)
		throws IllegalArgumentException
    {
		try
		{
        	// A Principal that is not a Name is rejected. A null passes and leaves issuer unset,
        	// which buildTbsCertList then rejects.
        	issuer = (Name)issuerName;
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("발급자가 Name의 인스턴스가 아닙니다.");
		}
    }

    /**  Sets the current update time.
     *
     * @param date  the date for the current update time
     */
    public void setThisUpdate(Date date)
    {
        thisUpdate = new ChoiceOfTime(date);
    }

    /**
     *  Sets the next update time.
     *
     * @param date  the date when this revocation is expected to have a newer update.
     */
     
    public void setNextUpdate(Date date)
    {
        nextUpdate = new ChoiceOfTime(date);
    }

    /**
     * Returns this revocation list in it's encoded form.
     *
     */
    @Override
    public byte[] getEncoded()
        throws CRLException
    {
        return toByteArray();
    }

    /**
     * Returns the version of this revocation list
     *  
     * @return The version of this CRL.
     */
    @Override
    public int getVersion()
    {
    	return version;
    } 

    /**
     * Returns the signature algorithm for this revocation list
     *  
     * @return The signature algorithm OID.
     */
    public AlgorithmID getSignatureAlgorithm()
    {
    	return signatureAlgorithm;
    }

    /**
     * Returns the issuer DN for this revocation list
     *  
     * @return The issuer's name as a Principal type object.
     */
    @Override
	public Principal getIssuerDN()
    {
    	return issuer;
    }

    /**
     * Returns the current update time as a Date type object.
     *  
     * @return The date when this revocation list was issued.
     */
    @Override
	public Date getThisUpdate()
    {
    	return thisUpdate.getDate();
    }

    /**
     * Returns the next update time as an Date type object.
     *  
     * @return The date when this revocation is expected to have a newer
     * update.
     */
    @Override
	public Date getNextUpdate()
    {
    	return nextUpdate.getDate();
    }

    /**
     * Gets the <code>CRLEntry</code> for the indicated
     * certificate from this CRL.
     *
     * @param serialNumber serial number of the certificate of interest.
     * return null if no such entry exists in the CRL.
     *
     */
    @Override
    public X509CRLEntry getRevokedCertificate(BigInteger serialNumber)
    {
    	return containsCertificate(serialNumber);
    }

    /**
     * Returns the listing of all revoked certificates in this
     * revocation list.
     *  
     * @return   A Set object contains all of revoked certificates as
     *  		RevokedCertificate objects.
     */
    @Override
	public Set getRevokedCertificates()
    {
        // Returns a new set, so adding to or removing from it does not change this list.
        HashSet certSet = new HashSet();
        Enumeration certs = listCertificates();

        while (certs.hasMoreElements()) certSet.add((RevokedCertificate)certs.nextElement());

        return certSet;
    }

    /**
     *  Returns the data encoding starting at
     *  the TBSCertList SEQUENCE of the X509CRL, not including the
     *  signatureAlgorithm and signature.
     *  @exception java.security.cert.CRLException
     */
    @Override
    public byte[] getTBSCertList()
        throws CRLException
    {
        try
        {
            return encodedCrl.getFirstSequence();
		} catch (ASN1Exception e)
        {
            throw new CRLException(e.toString());
        }
    }

    /**
     *  Returns the signature value of this X509CRL.
     *
     */
    @Override
    public byte[] getSignature()
    {
        try
        {
            // getSignature cannot declare checked exceptions, so a parse failure is rethrown
            // unchecked.
            return (byte[])(((BitString)encodedCrl.
                    getComponentAt(2)).getValue());
        } catch (ASN1Exception e)
        {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Returns the signature algorithm name for this certificate.
     *  
     * @return A readable string of the signature algorithm.
     */
    @Override
    public String getSigAlgName()
    {
        return signatureAlgorithm.getName();
    }

    /**
     * Returns the signature algorithm OID for this certificiate.
     *  
     * @return A readable string of the signature algorithm OID.
     */
    @Override
    public String getSigAlgOID()
    {
        return signatureAlgorithm.getOID();
    }

    /**
     * Returns the signature algorithm parameters for this revocation list.
     *  
     * @return A byte array containing the ASN1 data encoding of the
     * 	transformation parameters.
     */
    @Override
    public byte[] getSigAlgParams()
    {
		// Returns null when the algorithm carries no parameters.
		ASN1 params = signatureAlgorithm.getParameter();
		if (params == null)
			return null;
		try
		{
			return ((new ASN1Info(params)).toByteArray());
		}
		catch (ASN1Exception e)
		{
			throw new RuntimeException(e.toString());
		}
    }

    /**
     * Retrieves the set of <b>critical extension OIDs</b> for this CRL.
     *  
     * @return A Set object of extension OIDs that are specified as having
     * a high degree of significance.  null is returned if no such
     * extensions exists.  
     */
    @Override
    public Set getCriticalExtensionOIDs()
    {
        return (extensions == null) ? null : extensions.getCriticalExtensionOIDs();
    }

    /**
     * Retrieves the set of <b>non-critical extension OIDs</b>
     * for this CRL.
     *  
     * @return A Set object of extension OIDs that are specified as
     * significance of low degree. null is returned if no such extensions
     * exist.
     */
    @Override
    public Set getNonCriticalExtensionOIDs()
    {
        return (extensions == null) ? null : extensions.getNonCriticalExtensionOIDs();
    }

    /**
     * Returns the encoded value of a specific extension in this CRL.
     * 
     * @param oid   The extension's OID.
     * @return A byte array of the encoded extension value.
     * null is returned if no such extension can be found.
     */
    @Override
    public byte[] getExtensionValue(String oid)
    {
        return (extensions == null) ? null : extensions.getExtensionValue(oid);
    }

    /**
     * Adds a certificate extension to this X509CRL.
     *  
     * @param ext    An extension to add.
     * @exception X509ExtensionException
     */
    public void addExtension(X509BasicExtension ext)
	throws X509ExtensionException
    {
    	// Created only when the first extension is added, so a list without extensions stays v1
    	// when built.
    	if (extensions == null)
    		extensions = new X509Extensions();
    	extensions.addExtension(ext);
    }

    /**
     * Removes an extension from the CRL.
     *  
     * @param oid the OID of the extension to remove.
     * @return true if the specified extension is successfully removed
     * 	in this method, and returns false if the extension doesn't exist
     * 	or fails to remove for some reason.
     */
    public boolean removeExtension(ObjectID oid)
    {
    	return (extensions == null) ? false : extensions.removeExtension(oid);
    }

    /**
     * Removes all extensions from this CRL.
     */
    public void removeAllExtensions()
    {
    	if (extensions != null)
    		extensions.removeAllExtensions();
    }

    /**
     * Retrieves an enumeration object referencing all
     * extensions including the non-critical extensions
     * in this CRL.
     * 
     * @return An enumeration referencing all extensions
     * including both the critical and non-critical extensions
     * if this CRL has. null is returned if no such extensions
     * exist.
     */
    public Enumeration listExtensions()
    {
        return (extensions == null) ? null : extensions.listExtensions();
    }

    /**
     * Retrieves true if this CRL has any extensions. Retrieves
     * false if it has no extensions at all.
     * 
     * @return true if this crl has any extensions. false if
     * it has no extension.
     * 
     */
    public boolean hasExtensions()
    {
    	return (extensions == null) ? false : extensions.hasExtensions();
    }

    @Override
    public boolean hasUnsupportedCriticalExtension()
    {
    	return (extensions == null) ? false : extensions.hasUnsupportedCriticalExtension();
    }
    /**
     * Counts all extensions that this CRL posesses including
     * critical and non-critical extensions.
     * 
     * @return count of all extensions.
     */
    public int countExtensions()
    {
    	return (extensions == null) ? 0 : extensions.countExtensions();
    }
    
    /**
     * 지정한 OID와 관련된 확장 필드를 리턴합니다.
     * @param oid 인증서 확장필드의 OID
     * @return 해당 OID와 관련된 X509BasicExtension
     * @exception X509ExtensionInitException
     */
    public X509BasicExtension getExtension(ObjectID oid)
    	throws X509ExtensionInitException
    {
    	return (extensions == null) ? null : extensions.getExtension(oid);
    }

    /**
     * Returns the fingerprint of the encoded form of this CRL.
     *
     * @return   The fingerprint of the encoded form of this CRL.
     */
        
    public byte[] getFingerprint() {
        return encodedCrl.getFingerprint();
    }

    /**
     * Retrieves a readable string of this CRL.
     *
     * @return A readable string of this CRL.
     */
    @Override
    public String toString()
    {
        return toString(false);
    }

    /**
     * Retrieves a readable string of this CRL.
     *
     * @return A readable string of this CRL.
     */
    public String toString(boolean details)
    {
    	StringBuffer result = new StringBuffer();
    	result.append("버전: X.509 v" + version + " CRL\n");
    	result.append("서명 알고리즘: " + signatureAlgorithm.toString() + "\n");
    	result.append("발급자: " + issuer.toString() + "\n");
    	result.append("현재 갱신시각: " + thisUpdate.toString() + "\n");
    	if (nextUpdate != null)
    		result.append ("다음 갱신시각: " + nextUpdate.toString() + "\n");
    	if (extensions != null)
    	{
    		if (details)
    			result.append(extensions);
    		else
	    		result.append("확장필드: " + extensions.countExtensions());
    	}
    	if (details)
    	{
    		Enumeration en = revokedCertificates.elements();
    		for (int idx = 1; en.hasMoreElements(); idx++)
			{
				result.append(idx + ": " + ((RevokedCertificate)
					en.nextElement()).toString(details));
				
			}
    	}
    	else
	    	result.append("현재 CRL은 " + revokedCertificates.size() +
    		" 개의 폐지된 인증서를 포함하고 있습니다.");
    	return result.toString(); 
    }
    
    public X509Certificate[] getCert(String getCertKind) throws 
	ASN1Exception, IOException, CRLException, CertificateException {
    	// Only the host and port of the stored URL are kept. ldapurl is set only by the LDAP
    	// constructor.
    	return new X509Certificate().getCertFromLDAP("ldap://" +
			Ldap.getHost(ldapurl) + ":" + Ldap.getPort(ldapurl), getCertKind);
	}
}
