/*
 * Key material tagged "ALL" whose usage code and key bytes go to the base class, plus a VID.
 */
package com.sg.welleza.api.key.spec;

/**
 * GPKI, NPKI 상관없이 사용되는 KeySpec
 * 
 */
public final class AllKeySpec extends KeyMaterialSpec {
	
	private String vid = null;
	
	public AllKeySpec(int uesType, byte[] keyBytes, String vid) {
		super("ALL", keyBytes, uesType);
		this.vid = vid;
	}
	
	public final String getVid() {
		return vid;
	}
	
}
