/*
 * Fixed build metadata: static getters return the deployment type and version, while
 * getVersionInfo formats version, repository version and build time.
 */
package belnenia.crypto.provider;

public final class VersionInfo {

	private static final String TYPE = "android";
	private static final String VERSION = "3.5.58";
	private static final String REPOSITORY_VERSION = "";
	private static final String BUILD_DATE = "20180628-0851";

	public VersionInfo() {
	}

	public String getVersionInfo() {
		StringBuffer vInfo = new StringBuffer();
		// Yields three lines: the version after a "v", the repository version, then the build
		// date; the first break is \n, the second \r\n.
		vInfo.append("v");
		vInfo.append(VERSION);
		vInfo.append("\n");
		vInfo.append("RepositoryVersion : ");
		vInfo.append(REPOSITORY_VERSION);
		vInfo.append("\r\n");
		vInfo.append("Build Date : ");
		vInfo.append(BUILD_DATE);

		return vInfo.toString();
	}

	/**
	 * Type 정보
	 *
	 * @return 디플로이 대상 구분
	 */
	public static String getType() {
		return TYPE;
	}

	/**
	 * Version 정보
	 *
	 * @return 버전정보
	 */
	public static String getVersion() {
		return VERSION;
	}

}
