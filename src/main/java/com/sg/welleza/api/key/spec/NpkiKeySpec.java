package com.sg.welleza.api.key.spec;

/**
 * NPKI 용 KeySpec
 *
 */
public final class NpkiKeySpec extends KeyMaterialSpec {
	
	private String vid = null;
	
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
	 * VID
	 */
	public final String getVid() {
		return vid;
	}
}
