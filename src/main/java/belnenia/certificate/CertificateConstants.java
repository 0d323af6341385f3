/*
 * Shared type codes and on-disk names for the certificate layout. CertificateLoaderHardDisk maps
 * each CertType code to one of the four file names, and treats CERT_DIR as the certificate
 * directory itself.
 */
package belnenia.certificate;

public interface CertificateConstants {
    
    public final static class CertType {
        public final static int SIGN_CERT     = 2001; //전자서명용 인증서
        public final static int SIGN_CERT_PRIV     = 2002; //전자서명용 인증서 개인키
        public final static int KM_CERT     = 2003; //키분배용 인증서
        public final static int KM_CERT_PRIV  = 2004; //키분배용 인증서 개인키
        public final static int CERT_DIR = 2005; //인증서 디렉토리

    } 
    
    /**
     * Matched ignoring case as the child folder the loader looks in under each top-level
     * directory.
     */
    public static final String USER_DIR_NAME = "USER";
    public static final String GPKI_DIR_NAME = "GPKI";
    public static final String NPKI_DIR_NAME = "NPKI";
    public static final String CA_PUBS_NAME = "CaPubs";
    public static final String SIGN_CERT_NAME = "signCert.der";
    public static final String SIGN_CERT_PRIV_NAME = "signPri.key";
    public static final String KM_CERT_NAME = "kmCert.der";
    public static final String KM_CERT_PRIV_NAME = "kmPri.key";
}
