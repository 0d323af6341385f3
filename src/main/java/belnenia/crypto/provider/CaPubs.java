package belnenia.crypto.provider;

/**
 * 클라이언트가 설치하는 신뢰 저장소(CaPubs): base64 로 부호화한 DER SEQUENCE OF Certificate 이며, 자체 서명된
 * 최상위 인증기관 인증서를 하나 이상 담는다(JeTS.setTAInfo 가 검증한다).
 * 실제 최상위 인증서들은 이 코드 기반에 없다. 여기 담긴 것은 대체 CA(stubs/smbstub, stubs/smbstub/ca/CaPubs)의
 * 최상위 인증서 하나이다.
 */
public class CaPubs {

	/** 실제 운영 CaPubs 자리: 대체 CA 의 최상위 인증서 */
	public static final String real =
		"MIIDOjCCAzYwggIeoAMCAQICCEqA0m0sp/TpMA0GCSqGSIb3DQEBCwUAMDkxCzAJBgNVBAYTAktSMRAwDgYDVQQKEwdzbWJz" +
		"dHViMRgwFgYDVQQDEw9zbWJzdHViIFJvb3QgQ0EwHhcNMjYxMjE2MDQyMTE2WhcNNDYxMjEyMDQyMTE2WjA5MQswCQYDVQQG" +
		"EwJLUjEQMA4GA1UEChMHc21ic3R1YjEYMBYGA1UEAxMPc21ic3R1YiBSb290IENBMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8A" +
		"MIIBCgKCAQEAu1YvE3Z6xnEp8QhgNcoWhX7zX+HO/2dwL4DZ+zgJFP9YYDSi80m62BTgQiXxvrjx6/6A8CGizARO9mQAunnc" +
		"HEt0HBQMYkJbtyu5pdE3WgaWA93Jdd0AU6A7ffcIxxBIaDv4Omr6858V6fZg98acReD9YOeM/x9kVJh3vDqLu90kfSLrppAq" +
		"raAw/KQf1/HxyMLO62jBKQtUTuwDCm9Ke8oEuQ2px//1vCkmVJQGUKeDM3sCkEeI8F23+H780p2Fikia2cQzDXkhaR5xh44Y" +
		"sSST2/jP03bct4Edab6MMZRsLzfOxkKdV0tTkonVTWFUvIAvqAPyKAbfqUiIMOsuxwIDAQABo0IwQDAPBgNVHRMBAf8EBTAD" +
		"AQH/MA4GA1UdDwEB/wQEAwIBBjAdBgNVHQ4EFgQUsrXzDHYBQbfHpxzcW7j+C0TFsDEwDQYJKoZIhvcNAQELBQADggEBAFSi" +
		"Io6ce7v/H0vMXX70tk3DCRMrZ1vgdExRUl/ohAINZW/hCKlcJK4DfOcCYFXDN/ugaPgii0disT4TZOQmYBRdoJWLJYJvRUcA" +
		"ypGIXAmRr3/rAAXPXVrsudzeV4RgUoPyNCS1RjmKyCgp22U3LF9Gs2fASjzyUXBLWMkP97V9EmAfjg4c6gU83OqL1VpUSql1" +
		"yuZ4svIFVhNScS5gRVsrFzNt2BJBbJYV/l1er6s/vFHW9Hah3DPjHWdkgEs97hltr+SF+aVihyk5dpR7xm1b2npKgMY/XuHC" +
		"e/pESXuFFnzW4OfuNsG6mf/nhOStZYXCu1OLZytc6Fs8i3rLkYg=";

	/** 클라이언트가 설정하는 전체 CaPubs: 여기서는 real 과 같다 */
	public static final String all = real;
}
