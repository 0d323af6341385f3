/*
 * Keeps a process-wide static list of signing certificates found on disk and serves their files by
 * index. loadCerts clears the lists and walks basePath, each directory DirFilterWithName accepts,
 * its USER child matched ignoring case, then each subdirectory DirFilter accepts. A subdirectory
 * is kept when its signCert.der parses, passes the policy filter and has a subject DN equal to the
 * folder name. Each kept certificate adds its CertificateInfo and directory path at the same
 * position, so one index addresses both; lookups and changePassword then resolve fixed file names
 * in that directory.
 */
package belnenia.certificate.harddisk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import belnenia.android.AndroidErrorMessages;
import belnenia.certificate.CertificateConstants;
import belnenia.certificate.CertificateInfo;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.exception.CertPasswordFormatException;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.SecurityUtil;
import belnenia.util.DirFilter;
import belnenia.util.DirFilterWithName;
import belnenia.util.FileOnlyFilter;

/**
 * 인증서로더 클래스
 */
public class CertificateLoaderHardDisk {

	/**
	 * getFile returns the directory itself for CERT_DIR and never builds a path from this name.
	 */
	private static String CERT_DIR_NAME = "";

	/**
	 * 사용자 인증서들이 있는 디렉토리.
	 */
	private static ArrayList SIGN_CERTS_DIR;

	/**
	 * 사용자 인증서들의 정보
	 */
	private static ArrayList<CertificateInfo> SIGN_CERTS_INFO;

	/**
	 * 정책설정 리스트 항목에 들어있지 않은 정책을 가진 인증서는 읽어들이지 않는다. 기본은 모든 정책에 대해 로드하나 정책조건이 하나라도 있을
	 * 경우 해당 정책에 대해서만 인증서를 읽어들인다.
	 */
	private static List<String> policyConditions = new ArrayList<String>();

	public CertificateLoaderHardDisk() {
	}

	/**
	 * 정책 사용자 조건 추가10 읽어를 인증서의 유형을 추가적으로 설정할 수 있다.
	 * 
	 * @param policy
	 */
	public static void addPolicyConditions(String policy) {
		// After setPolicyConditions(null) the add is skipped, and loading then applies no policy
		// filter.
		if (policyConditions != null)
			policyConditions.add(policy);
	}

	/**
	 * 정책 사용자 조건 설정 읽어를 인증서의 유형을 추가적으로 설정할 수 있다.
	 * 
	 * @param conditions
	 */
	public static void setPolicyConditions(List<String> conditions) {
		// The caller's list is kept by reference, so later adds go into it. A null or empty list
		// means every certificate is loaded.
		policyConditions = conditions;
	}

	/**
	 * 메모리 해지
	 */
	public static void unloadCerts() {
		// Until loadCerts runs again, getCertsCount returns 0 and the index lookups find nothing.
		SIGN_CERTS_INFO = null;
		SIGN_CERTS_DIR = null;
	}

	public static int getCertsCount() {
		// Both lists are created together in loadCerts and cleared together in unloadCerts, so
		// testing one is enough.
		if (SIGN_CERTS_DIR == null)
			return 0;
		else
			return SIGN_CERTS_INFO.size();
	}

	/**
	 * 사용자의 인증서 정보를 얻는다.
	 * 
	 * @param index
	 * @return
	 */
	public static CertificateInfo getCertInfo(int index) {

		// index is not range-checked; an out-of-range value makes ArrayList.get throw
		// IndexOutOfBoundsException.
		if (SIGN_CERTS_INFO == null || SIGN_CERTS_INFO.size() == 0)
			return null;
		else
			return SIGN_CERTS_INFO.get(index);
	}

	public static X509Certificate getCert(int index, int type) throws IOException,
			CertificateException {

		X509Certificate cert = null;
		// null comes back when nothing is loaded, when type is neither SIGN_CERT nor KM_CERT, or
		// when the file is missing.
		if (SIGN_CERTS_DIR != null && SIGN_CERTS_DIR.size() != 0) {

			if (type == CertificateConstants.CertType.SIGN_CERT) {
				File der = getFile(getLoadedSignCertDir(index),
						CertificateConstants.CertType.SIGN_CERT);
				if (der.exists()) {
					cert = new belnenia.pki.pkix.X509Certificate(FileUtil.getBytesFromFile(der));
				}
			}
			else if (type == CertificateConstants.CertType.KM_CERT) {
				File der = getFile(getLoadedSignCertDir(index),
						CertificateConstants.CertType.KM_CERT);
				if (der.exists()) {
					cert = new belnenia.pki.pkix.X509Certificate(FileUtil.getBytesFromFile(der));
				}
			}
		}
		return cert;
	}

	/**
	 * 해당 index의 사용자정보에 해당하는 EncPrivateKeyInfo 를 얻는다.
	 * 
	 * @param index
	 * @param type
	 * @return
	 * @throws IOException
	 * @throws CertificateException
	 */
	public static EncPrivateKeyInfo getEncPrivateKey(int index, int type)
			throws InvalidKeyException, FileNotFoundException, IOException,
			CertificateException {

		// Requires an index of a loaded certificate, because getLoadedSignCertDir returns null
		// when none are loaded.
		String priPath = getPath(index, type);
		if (priPath != null)
			return new EncPrivateKeyInfo(FileUtil.getBytesFromFile(new File(
					priPath)));
		else
			return null;
	}

	/**
	 * Gives the absolute path of the file for type, or of the folder for CERT_DIR, and null when
	 * it does not exist.
	 */
	public static String getPath(int index, int type) {

		File f = getFile(getLoadedSignCertDir(index), type);
		if (f.exists())
			return f.getAbsolutePath();
		else
			return null;
	}

	public static void changePassword(int index, String oldPwd, String newPwd)
			throws IOException, GeneralSecurityException,
			CertPasswordFormatException {
        // The new password is checked before any file is touched. The signing key is rewritten
        // first, so if the key-management key then fails, only the signing key has the new
        // password.
        SecurityUtil.checkPwd(newPwd);
		String signPri = getPath(index, CertificateConstants.CertType.SIGN_CERT_PRIV);
		if (signPri != null) {
			changePassword(signPri, oldPwd, newPwd);
		} else {
			throw new IOException(index + "번째 인증서 개인키가 존재하지 않습니다");
		}
		String kmPri = getPath(index, CertificateConstants.CertType.KM_CERT_PRIV);
		if (kmPri != null) {
			changePassword(kmPri, oldPwd, newPwd);
		}
	}

	/**
	 * Unlike the String overload, this one does not run SecurityUtil.checkPwd on newPwd. As there,
	 * a missing signing key throws IOException and a missing key-management key is skipped.
	 */
	public static void changePassword(int index, byte[] oldPwd, byte[] newPwd)
			throws IOException, GeneralSecurityException,
			CertPasswordFormatException {
		String signPri = getPath(index, CertificateConstants.CertType.SIGN_CERT_PRIV);
		if (signPri != null) {
			changePassword(signPri, oldPwd, newPwd);
		} else {
			throw new IOException(index + "번째 인증서 개인키가 존재하지 않습니다");
		}

		String kmPri = getPath(index, CertificateConstants.CertType.KM_CERT_PRIV);
		if (kmPri != null) {
			changePassword(kmPri, oldPwd, newPwd);
		}
	}

	/**
	 * Decrypts with the old password, rebuilds the key info from the plain RSA key, and
	 * re-encrypts it with the algorithm read from the old file and a new SecureRandom. A key of
	 * another type fails the RSAPrivateKey cast.
	 */
	private static void changePassword(String filePath, byte[] oldPwd,
			byte[] newPwd) throws IOException, GeneralSecurityException {
		EncPrivateKeyInfo encPri = null;
		encPri = new EncPrivateKeyInfo(FileUtil.getBytesFromFile(filePath));
		AlgorithmID algID = encPri.getEncryptionAlgorithm();
		RSAPrivateKey rsaKey = (RSAPrivateKey) encPri.decrypt(oldPwd);
		encPri = new EncPrivateKeyInfo(rsaKey);

		encPri.encrypt(newPwd, 100, algID, new SecureRandom());
		// Opening the stream truncates the file, so it is opened only after decrypt and encrypt
		// have succeeded.
		FileOutputStream out = new FileOutputStream(filePath);
		try {
			encPri.writeTo(out);
		} finally {
			out.close();
		}
	}

	private static void changePassword(String filePath, String oldPwd,
			String newPwd) throws IOException, GeneralSecurityException {
		EncPrivateKeyInfo encPri = null;
		encPri = new EncPrivateKeyInfo(FileUtil.getBytesFromFile(filePath));
		AlgorithmID algID = encPri.getEncryptionAlgorithm();
		RSAPrivateKey rsaKey = (RSAPrivateKey) encPri.decrypt(oldPwd
				.toCharArray());
		encPri = new EncPrivateKeyInfo(rsaKey);

		encPri.encrypt(newPwd.toCharArray(), 100, algID, new SecureRandom());
		FileOutputStream out = new FileOutputStream(filePath);
		try {
			encPri.writeTo(out);
		} finally {
			out.close();
		}
	}

	/**
	 * index is not range-checked; it must lie below getCertsCount.
	 */
	private static String getLoadedSignCertDir(int index) {
		if (SIGN_CERTS_DIR == null || SIGN_CERTS_DIR.size() == 0)
			return null;
		else {
			return (String) SIGN_CERTS_DIR.get(index);
		}
	}

	/**
	 * Tries the exact file name first, then a case-insensitive scan of the folder. If both fail,
	 * it returns the missing exact-name File, so callers must test exists(). Example: SignCert.der
	 * is still found for SIGN_CERT on a case-sensitive file system.
	 */
	private static File getFile(String pathStr, int type) {
		File f = new File(pathStr);

		if (type != CertificateConstants.CertType.CERT_DIR) {

			String fileName = getFileName(type);

			f = new File(pathStr + File.separator + fileName);
			if (!f.exists()) {
				File found = getFileIgnoreCase(pathStr, fileName);
				if (found != null)
					f = found;
			}
		}

		return f;
	}

	private static File getFileIgnoreCase(String pathStr, String fileName) {
		// listFiles returns null for a missing or unreadable folder, and that case falls through
		// to null.
		File[] files = new File(pathStr).listFiles(new FileOnlyFilter());
		if (files != null) {
			for (File file : files) {
				if (file.getName().equalsIgnoreCase(fileName))
					return file;
			}
		}
		return null;
	}

	private static String getFileName(int type) {

		String fileName = "";

		switch (type) {
		case CertificateConstants.CertType.SIGN_CERT:
			fileName = CertificateConstants.SIGN_CERT_NAME;
			break;
		case CertificateConstants.CertType.SIGN_CERT_PRIV:
			fileName = CertificateConstants.SIGN_CERT_PRIV_NAME;
			break;
		case CertificateConstants.CertType.KM_CERT:
			fileName = CertificateConstants.KM_CERT_NAME;
			break;
		case CertificateConstants.CertType.KM_CERT_PRIV:
			fileName = CertificateConstants.KM_CERT_PRIV_NAME;
			break;
		case CertificateConstants.CertType.CERT_DIR:
			fileName = CERT_DIR_NAME;
			break;
		default:
			// Any code outside the five CertType values throws InvalidParameterException with the
			// TYPE_WRONG message.
			throw new InvalidParameterException(
					AndroidErrorMessages.TYPE_WRONG);
		}

		return fileName;
	}

	/**
	 * 인증서를 읽어들입니다
	 * 
	 * @param basePath
	 *            사용자 인증서가 있는 경로
	 * @throws InvalidKeyException
	 * @throws CertificateException
	 * @throws IOException
	 */
	public static void loadCerts(String basePath) throws CertificateException,
			IOException, InvalidKeyException {

		// Fresh lists drop all earlier results, while the policy conditions stay as set.
		SIGN_CERTS_DIR = new ArrayList();
		SIGN_CERTS_INFO = new ArrayList();

		loadCerts(basePath, CertificateConstants.USER_DIR_NAME);
	}

	private static void loadCerts(String basePath, String userDirName)
			throws IOException, CertificateException, InvalidKeyException {
		File baseDir = new File(basePath);
		if (baseDir.exists()) {

			File[] firstDirs = baseDir.listFiles(new DirFilterWithName());

			if (firstDirs != null) {
				int i;
				DirFilter filter = new DirFilter();
				for (i = 0; i < firstDirs.length; i++) {
					// The USER folder is matched ignoring case; a top-level directory without one
					// is skipped.
					File file = getDirIgnoreCase(firstDirs[i].getAbsolutePath(), userDirName);
					if (file != null) {
						File[] dirs = file.listFiles(filter);
						if (dirs != null)
							loadSignCert(dirs);
					}
				}
			}
		}
	}

	private static void loadSignCert(File[] dirs) {

		if (dirs != null) {
			int i;
			File file;
			for (i = 0; i < dirs.length; i++) {
				// A subdirectory without a signCert.der in any case is skipped.
				file = getSignCert(dirs[i]);

				if (file != null) {
					if (file.exists())
						saveCertAndDir(dirs[i], file);
				}
			}
		}
	}

	private static File getSignCert(File dir) {
		return getFileIgnoreCase(dir.getPath(), CertificateConstants.SIGN_CERT_NAME);
	}

	private static void saveCertAndDir(File dir, File sign) {
		belnenia.pki.pkix.X509Certificate cert;
		String str;

		try {
			// Any failure to read or parse the certificate skips this folder silently.
			cert = new belnenia.pki.pkix.X509Certificate(FileUtil.getBytesFromFile(sign));
			str = cert.getSubjectDNStr();
		} catch (Exception e) {
			// 읽을 수 없는 인증서는 건너뛴다.
			return;
		}

		//모든 필요한 정보는 cert로 부터 얻었다. 여기서는 policy oid를 필터링 한다.
		if (policyConditions != null && policyConditions.size() != 0) {

			// Only the first policy entry is compared, by exact string equality with each
			// condition.
			String policyID = cert.getCertPolicy().getPolicyInfo()[0]
					.getPolicyIdentifier().getID();
			// Each compared policy ID is printed to standard output.
			System.out.println(policyID);
			boolean policyMatched = false;
			for (String condition : policyConditions) {
				if (condition.equals(policyID)) {
					policyMatched = true;
					break;
				}
			}
			if (policyMatched == false)
				return;
		}

		// The subject DN string must equal the folder name ignoring case, so the folder must be
		// named after the DN.
		if (str.equalsIgnoreCase(dir.getName())) {
			try {
				//인증서 정보를 저장한다.					
				saveCertInfo(cert);
				//인증서 디렉토리를 인증서 디렉토리 리스트에 추가한다.
				SIGN_CERTS_DIR.add(dir.getAbsolutePath());
			} catch (Exception ce) {
				// A failure here is printed and the folder is not added.
				ce.printStackTrace();
			}
		}
	}

	/**
	 * The info is added before the folder path, keeping index i of both lists on the same
	 * certificate. The casts hold because saveCertAndDir always passes the library's own
	 * certificate class.
	 */
	private static void saveCertInfo(X509Certificate cert) {

		CertificateInfo certInfo = new CertificateInfo();
		certInfo.setIssuerDNStr(((belnenia.pki.pkix.X509Certificate) cert).getIssuerDNStr());
		certInfo.setSubjectDNStr(((belnenia.pki.pkix.X509Certificate) cert).getSubjectDNStr());
		certInfo.setNotAfter(((belnenia.pki.pkix.X509Certificate) cert).getNotAfter());
		certInfo.setNotBefore(((belnenia.pki.pkix.X509Certificate) cert).getNotBefore());			
		certInfo.setOids(((belnenia.pki.pkix.X509Certificate) cert).getOids());
		
		SIGN_CERTS_INFO.add(certInfo);	
	}

	/**
	 * Returns the first non-file entry whose name equals the trimmed dirName ignoring case,
	 * otherwise null. Entry names are not trimmed.
	 */
	private static File getDirIgnoreCase(String pathStr, String dirName) {
		File f = new File(pathStr);

		if (f == null) {
			return null;
		} else {
			File[] files = f.listFiles();
			if (files != null) {
				int i;
				for (i = 0; i < files.length; i++) {
					if (!files[i].isFile()) {
						if (dirName.trim().equalsIgnoreCase(
								files[i].getName()))
							return files[i];
					}
				}
			} else {
				return null;
			}
			return null;
		}
	}
}
