package com.obvivia.metadata;

import com.obvivia.asn1.PDUInfo;

/**
 * Information about a compiled ASN.1 project: its PDU decoder and its control data.
 */
public class ProjectInfo {

	protected PDUDecoder	mPDUDecoder;
	protected byte[]		mControlTable;
	protected PDUInfo		mPDUInfo;

	public ProjectInfo(PDUDecoder pduDecoder, byte[] controlTable, PDUInfo pduInfo) {
		mPDUDecoder = pduDecoder;
		mControlTable = controlTable;
		mPDUInfo = pduInfo;
	}

	public PDUDecoder getPDUDecoder() {
		return mPDUDecoder;
	}

	public byte[] controlTable() {
		return mControlTable;
	}

	public PDUInfo pduInfo() {
		return mPDUInfo;
	}
}
