/*
 * Builds, verifies and unpacks PFX bundles holding a signing certificate and key and an optional
 * key-management certificate and key. makepfx reads certificate and key files and returns the
 * encoded PFX bytes. extractpfx loads and verifies a PFX, keeps it in the static fields together
 * with its password and the new key password, and returns a prompt when a signing certificate with
 * the same subject DN is already stored under the NPKI folder. copypfx then writes the
 * certificates and re-encrypted keys to a folder named after the subject DN, and clears that
 * state. Because the state is static and unsynchronized, extractpfx must run before copypfx for
 * the same import.
 */
package com.telrenex.certrelay.android.global;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

import junit.framework.Assert;

import belnenia.certificate.CertificateConstants.CertType;
import belnenia.certificate.harddisk.CertificateLoaderHardDisk;
import belnenia.crypto.provider.CaPubs;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.oss.exception.PFXException;
import belnenia.pki.oss.pkcs.PFX;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.exception.PKCS8KeyDecryptException;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.CertPasswordUtil;
import belnenia.pki.util.FileUtil;

public class PKIUtil {
    /**
     * Formats the validity dates in extractpfx's prompt as second-precision text on a 24-hour
     * clock.
     */
    static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Password that opens the staged PFX and its keys. extractpfx sets it, copypfx reads it, and
     * it is nulled on failure or after copying.
     */
    static char[] code = null;
    /**
     * Password for the keys that copypfx writes. extractpfx checks its format with
     * CertPasswordUtil before storing it.
     */
    static String certPwd = null;
    /**
     * The PFX that extractpfx loaded and verified. It is non-null only between a successful
     * extractpfx and the next copypfx.
     */
    static PFX pfx = null;

    /**
     * Installs the JeTS provider and sets its CRL and CTL cache folders under the SD card's
     * ScoreToolkit folder, the CA list, the initial policy and an LDAP timeout of 10000. Any
     * exception is printed and swallowed, so callers cannot tell whether setup succeeded.
     */
    public static void initpki() {
        try {
            JeTS.installProvider();
            JeTS.setCRLCacheDir(CommUtil.getSDCardPath() + "/ScoreToolkit/crlcache");
            JeTS.setCTLCacheDir(CommUtil.getSDCardPath() + "/ScoreToolkit/ctlcache");
            JeTS.setClientCapubs(CaPubs.all);
            JeTS.setInitialPolicy("AnyPolicy");
            JeTS.setLdapTimeOut(10000);
            JeTS.setClientCapubs(CaPubs.all);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adds the signing pair and, when both km paths are non-null, the key-management pair to one
     * PFX, passing keypwd and pfxpwd to PFX.add for each pair. signCrt and signKey must be
     * non-null, since new File throws on null. A pair whose certificate or key file is missing is
     * skipped without error, so the result may hold neither pair.
     */
    public static byte[] makepfx(String signCrt, String signKey, String kmCrt, String kmKey, String keypwd, String pfxpwd)
            throws IOException, EncodeFailedException, EncodeNotSupportedException,
            NoSuchAlgorithmException, NoSuchProviderException, GeneralSecurityException,
            PKCS8KeyDecryptException, DecodeFailedException, IllegalStateException,
            PFXException, DecodeNotSupportedException {
        PFX pfx = new PFX();
        char[] passwd = pfxpwd.toCharArray();
        char[] CodeWord = keypwd.toCharArray();

        File signKeyFile = new File(signKey);
        File signCertFile = new File(signCrt);

        byte[] bs_encpri, bs_cert, p_pfx;

        // Both files must exist. If either is missing, the signing pair is left out silently.
        if (signKeyFile.exists() && signCertFile.exists()) {

            bs_encpri = FileUtil.getBytesFromFile(signKeyFile);
            bs_cert = FileUtil.getBytesFromFile(signCertFile);

            pfx.add(PFX.KEYUSAGE_SIGNATURE, bs_cert, bs_encpri, CodeWord, passwd);
        }

        // The key-management pair is optional: null paths or missing files simply skip it.
        if (kmKey != null && kmCrt != null) {

            File kmKeyFile = new File(kmKey);
            File kmCertFile = new File(kmCrt);

            if (kmKeyFile.exists() && kmCertFile.exists()) {

                bs_encpri = FileUtil.getBytesFromFile(kmKeyFile);
                bs_cert = FileUtil.getBytesFromFile(kmCertFile);

                pfx.add(PFX.KEYUSAGE_ENCRYPTION, bs_cert, bs_encpri, CodeWord, passwd);
            }
        }
        // Finalizes the PFX with the pbewithSHAAnd40BitRC2_CBC identifier and the PFX password. It
        // runs after both add steps, so it covers whichever pairs were added, and before encode.
        pfx.make(AlgorithmIdentifier.pbewithSHAAnd40BitRC2_CBC, passwd);

        /* Returns the encoded PFX structure */
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pfx.encode(out);
        p_pfx = out.toByteArray();
        out.close();

        return p_pfx;
    }


    /**
     * Loads p_pfx with password, checks its MAC and key pairs, and stages it for copypfx, which
     * will protect the written keys with pwd. pwd is format-checked first, so a bad pwd throws
     * before any earlier staged state is cleared. Returns null when there is no conflict, or a
     * prompt when a stored signing certificate has the same subject DN, compared ignoring case.
     */
    public static String extractpfx(byte[] p_pfx,String pwd,String password) throws Exception {
        String message = null;

        CertPasswordUtil.checkFormat(pwd);

        // Clears the previous staging before loading, so a failure below never leaves an older PFX
        // paired with the new passwords.
        pfx = null;
        code = null;
        certPwd = null;

        try {
            code = password.toCharArray();
            certPwd = pwd;

            pfx = new PFX(p_pfx);
            // load, verifyMac and verifyKeyPair all use the same password. If any of them throws,
            // control goes to the outer catch, which clears the staging and rethrows.
            pfx.load(code);
            pfx.verifyMac(code);
            pfx.verifyKeyPair(code);

            //저장 위치에 같은 DN의 인증서가 있는지 확인
            if (pfx.getCertSize() >0) {

                // Only the signing certificate is compared. The key-management certificate plays
                // no part in the duplicate check.
                byte[] srcSignCert        = pfx.getCert(PFX.KEYUSAGE_SIGNATURE);

                X509Certificate mSrcSignCert    = new X509Certificate(srcSignCert);

                String sSrcSignCertDN 	= mSrcSignCert.getSubjectDN().toString();


                X509Certificate destSignCert = null;
                try{
                    // Rescans the NPKI folder on the SD card on every call and walks the loaded
                    // certificates in order, taking the first whose subject DN matches.
                    CertificateLoaderHardDisk.loadCerts(CommUtil.getSDCardPath()+ File.separator + "NPKI");
                    int certCount = CertificateLoaderHardDisk.getCertsCount();

                    for (int i = 0; i < certCount; i++) {

                        X509Certificate tempCert = (X509Certificate) CertificateLoaderHardDisk.getCert(i, CertType.SIGN_CERT);
                        String sDestSignDN = tempCert.getSubjectDN().toString();
                        if (sSrcSignCertDN.equalsIgnoreCase(sDestSignDN)) {
                            destSignCert = tempCert;
                            break;
                        }
                    }
                } catch (InvalidKeyException e) {
                    // Read failures of these three types are printed and treated as no match, so
                    // no prompt is returned. Any other exception reaches the outer catch and
                    // clears the staging.
                    e.printStackTrace();
                } catch (CertificateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Builds the prompt from both certificates' notBefore and notAfter dates. The last
                // assignment puts a fixed question in front of the two validity-period blocks
                // built just above it.
                if (destSignCert != null) {
                    Date srcSignFromDate = mSrcSignCert.getNotBefore();
                    Date srcSignToDate = mSrcSignCert.getNotAfter();
                    Date destSignFromDate = destSignCert.getNotBefore();
                    Date destSignToDate = destSignCert.getNotAfter();

                    String stringSrcSignFromDate = formatter.format(srcSignFromDate);
                    String stringSrcSignToDate = formatter.format(srcSignToDate);
                    String stringDestSignFromDate = formatter.format(destSignFromDate);
                    String stringDestSignToDate = formatter.format(destSignToDate);

                    message = "\n\n\uc120\ud0dd\ud55c \uc778\uc99d\uc11c \uc720\ud6a8\uae30\uac04 : \n"
                            + stringSrcSignFromDate + " - " + stringSrcSignToDate + "\n\n";
                    message +=  "\uc800\uc7a5\ud560 \uc704\uce58\uc758 \uc778\uc99d\uc11c \uc720\ud6a8\uae30\uac04 : \n"
                            + stringDestSignFromDate + " - " + stringDestSignToDate + "\n\n";
                    message = "\ubcf5\uc0ac\ud558\uace0\uc790 \ud558\ub294 \uc778\uc99d\uc11c\uac00 \uc120\ud0dd\ud55c \uc800\uc7a5\ub9e4\uccb4\uc5d0 \uc874\uc7ac\ud569\ub2c8\ub2e4.\n\uadf8\ub798\ub3c4 \uc9c4\ud589\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?" + message;
                }
            }

        } catch (Exception e) {
            // Undoes the staging so that a later copypfx does nothing, then rethrows the original
            // exception.
            pfx = null;
            code = null;
            certPwd = null;
            throw e;
        }
        return message;
    }


    /**
     * Writes the staged PFX to NPKI/<O value>/USER/<subject DN>/ on the SD card as signCert.der
     * and signPri.key, plus kmCert.der and kmPri.key when present. Each key is decrypted with code
     * and re-encrypted with certPwd using pbes2WithSHAAndSEED_CBC and a fresh SecureRandom. If
     * nothing is staged, it writes nothing.
     */
    public static void copypfx() throws Exception{
        String basic_path = null;
        String[] certName = { "signCert.der", "kmCert.der" };
        String[] priKeyName = { "signPri.key", "kmPri.key" };

        try {
            if (pfx != null) {

                byte[] signCert = pfx.getCert(PFX.KEYUSAGE_SIGNATURE);
                byte[] signPriKey = pfx.getEncPrivateKey(PFX.KEYUSAGE_SIGNATURE);

                byte[] kmCert = null;
                byte[] kmPriKey = null;

                // A second certificate is read as the key-management pair. With only one
                // certificate, kmCert and kmPriKey stay null and are skipped.
                if (pfx.getCertSize() > 1) {
                    kmCert = pfx.getCert(PFX.KEYUSAGE_ENCRYPTION);
                    kmPriKey = pfx.getEncPrivateKey(PFX.KEYUSAGE_ENCRYPTION);
                }

                byte[] encoded = null;



                if (signCert != null) {
                    X509Certificate mX509Certificate = new X509Certificate(signCert);
                    Assert.assertEquals(true, mX509Certificate != null);

                    encoded = mX509Certificate.getEncoded();
                    String subjectDN = mX509Certificate.getSubjectDN().toString();
                    // The folder name is the last O= value in the DN. If the DN has none, userCN
                    // is null and concatenation names the folder "null".
                    String userCN = getOName(subjectDN, "O");

                    String npkiPath = CommUtil.getSDCardPath() + "/NPKI/";
                    String userPath = npkiPath + userCN + "/USER/";
                    // Both checks run before any folder is created or deleted. They reject an O
                    // value or DN whose canonical path leaves the NPKI or USER folder, for example
                    // one containing ../ segments.
                    checkInside(new File(npkiPath), new File(npkiPath + userCN));
                    checkInside(new File(userPath), new File(userPath + subjectDN));

                    // makeDir first empties an existing folder for the same DN, so a re-import
                    // replaces the earlier files instead of mixing with them.
                    basic_path = makeDir(userPath
                            + subjectDN
                    );

                    FileUtil.write(basic_path, certName[0], encoded);
                }

                // The key-management certificate goes into the same folder as the signing files.
                if (kmCert != null) {

                    X509Certificate mX509Certificate = new X509Certificate(kmCert);

                    Assert.assertEquals(true, mX509Certificate != null);

                    encoded = mX509Certificate.getEncoded();

                    FileUtil.write(basic_path, certName[1], encoded);

                }

                if (signPriKey != null) {

                    // code is the PFX password held since extractpfx. Decrypting and re-encrypting
                    // changes only the key's protection, not the key itself.
                    PrivateKey priKey = (new EncPrivateKeyInfo(signPriKey)).decrypt(code);

                    Assert.assertEquals(true, priKey != null);

                    EncPrivateKeyInfo reEncPriKey = new EncPrivateKeyInfo(priKey);
                    reEncPriKey.encrypt(certPwd.toCharArray(), AlgorithmID.pbes2WithSHAAndSEED_CBC, new SecureRandom());

                    encoded = reEncPriKey.getEncoded();

                    FileUtil.write(basic_path, priKeyName[0], encoded);
                }

                if (kmPriKey != null) {

                    PrivateKey priKey = (new EncPrivateKeyInfo(kmPriKey)).decrypt(code);
                    Assert.assertEquals(true, priKey != null);

                    EncPrivateKeyInfo reEncPriKey = new EncPrivateKeyInfo(priKey);
                    // Same re-encryption as for the signing key, with its own SecureRandom.
                    reEncPriKey.encrypt(certPwd.toCharArray(), AlgorithmID.pbes2WithSHAAndSEED_CBC, new SecureRandom());

                    encoded = reEncPriKey.getEncoded();

                    FileUtil.write(basic_path, priKeyName[1], encoded);
                }

            }
        } catch (Exception e) {
            throw e;
        } finally {

            // Runs on success, on failure and when nothing was staged. A second call without a new
            // extractpfx therefore does nothing.
            pfx = null;
            code = null;
            certPwd = null;

        }
    }

    /**
     * Compares canonical paths, which resolve .. segments, and requires the target to lie strictly
     * below base. base itself fails because of the trailing separator, and so does a sibling: for
     * base /a/NPKI, /a/NPKIx is rejected.
     */
    private static void checkInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Path outside of " + basePath + ": " + targetPath);
        }
    }

    /**
     * Creates the folder and any missing parents. If the folder already exists, it deletes it with
     * all its contents and recreates it empty. Returns the absolute path in both cases.
     */
    private static String makeDir(String pathStr) {
        File path = new File(pathStr);

        if (!path.exists()) {
            path.mkdirs();
        } else {
            deleteFolder(path);
            path.mkdir();
        }

        return path.getAbsolutePath();
    }

    /**
     * 하위의 폴더, 파일을 포함하여 지정된 파일을 삭제한다
     */

    private static boolean deleteFolder(File file) {
        // Works depth-first: it deletes files directly and recurses into subfolders, then removes
        // the folder itself. Returns true when the folder no longer exists. file must be a
        // directory, because listFiles returns null for anything else.
        boolean hasDeleted = false;
        File[] files = file.listFiles();
        int listDepth = files.length;

        if (listDepth > 0) {
            for (int i = 0; i < listDepth; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                } else {
                    deleteFolder(files[i]);
                }
            }
        }
        file.delete();
        hasDeleted = file.exists() == false;

        return (hasDeleted);
    }

    /**
     * Splits dn on commas and each part on '=', then returns the value of the last part whose name
     * equals delimiter ignoring case, or null if none match. For example, "CN=user,O=alpha,O=beta"
     * with "O" gives "beta". Spaces are kept, so " O=x" has the name " O" and does not match.
     */
    public static String getOName(String dn, String delimiter) {
        StringTokenizer stringTokenizer1 = new StringTokenizer(dn, ",");
        String result = null;
        while (stringTokenizer1.hasMoreTokens()) {
            StringTokenizer stringTokenizer2 = new StringTokenizer(
                    stringTokenizer1.nextToken(), "=");
            String name = stringTokenizer2.nextToken();
            String value = "";
            if (stringTokenizer2.hasMoreTokens()) {
                value = stringTokenizer2.nextToken();
            }
            if (name.equalsIgnoreCase(delimiter)) {
                result = value;
            }
        }
        return result;
    }


    /**
     * Appends len digits from java.util.Random, each 0 to 9, so leading zeros are kept: len 4 can
     * give "0372". Returns null when len is zero or negative.
     */
    public static String getRandom(int len) {
        StringBuilder sb = new StringBuilder();
        Random random  = new Random();
        for (int j = 0; j < len; j++) {
            sb.append(random.nextInt(10));
        }

        return (sb.length() == 0) ? null : sb.toString();
    }
}
