/*
 * Holds the Korean user-facing messages for invalid type arguments. In the code shown, only
 * TYPE_WRONG is used: CertificateLoaderHardDisk.getFileName throws it when a type code matches
 * none of the five CertType values.
 */
package belnenia.android;

public class AndroidErrorMessages {
	public static final String NOT_ANDROID_VERSION				= "SCORE PKI For Android를 사용하시기 바랍니다";
    public static final String PRIVATE_KEY_ONLY        			= "인자(type)에는 다음 중에 선택해야 합니다. \nJeTSPKIConstants.CertType.SIGN_CERT_PRIV \nJeTSPKIConstants.CertType.KM_CERT_PRIV";
    public static final String CERT_ONLY              			= "인자(type)에는 다음 중에 선택해야 합니다. \nJeTSPKIConstants.CertType.SIGN_CERT \nJeTSPKIConstants.CertType.KM_CERT \n";
    public static final String TYPE_WRONG               		= "인자(type)에는 다음 중에 선택해야 합니다. \nJeTSPKIConstants.CertType.CERT_DIR \nJeTSPKIConstants.CertType.SIGN_CERT \nJeTSPKIConstants.CertType.SIGN_CERT_PRIV \nJeTSPKIConstants.CertType.KM_CERT \nJeTSPKIConstants.CertType.KM_CERT_PRIV";

}
