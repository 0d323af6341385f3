package com.sg.welleza.api.key.spec;

/**
 * NPKI 용 KeySpec
 *
 */
public final class NpkiKeySpec extends KeyMaterialSpec {
	
	private String vid = null;

	private String keyPath = null;
	
	/**
	 * constructor
	 * @param uesType	사용 용도
	 * @param keyBytes	개인키
	 * @param vid		VID
	 */
	public NpkiKeySpec(int uesType, byte[] keyBytes, String vid) {
		// Key bytes and use type are kept by the superclass; only the VID is stored here.
		super("NPKI", keyBytes, uesType);
		this.vid = vid;
	}
	
	/**
	 * constructor for a key file
	 * @param uesType	사용 용도
	 * @param keyPath	개인키 파일 경로
	 * @param vid		VID
	 */
	public NpkiKeySpec(int uesType, String keyPath, String vid) {
		super("NPKI", null, uesType);
		this.keyPath = keyPath;
		this.vid = vid;
	}

	/**
	 * 개인키 파일 경로
	 */
	public final String getKeyPath() {
		return keyPath;
	}

	/**
	 * VID
	 */
	public final String getVid() {
		return vid;
	}
}
