/*
 * Integer tags of the PKIBody choice; a command passes one to MessageGenerator.create to choose
 * which request is built.
 */
package com.sg.welleza.api.cmp;

/**
 * PKIBody choice tags (RFC 4210).
 */
public interface PKIMessageType {
	int IR = 0;
	int IP = 1;
	int CR = 2;
	int CP = 3;
	int P10CR = 4;
	int POPDECC = 5;
	int POPDECR = 6;
	int KUR = 7;
	int KUP = 8;
	int KRR = 9;
	int KRP = 10;
	int RR = 11;
	int RP = 12;
	int CCR = 13;
	int CCP = 14;
	int CKUANN = 15;
	int CANN = 16;
	int RANN = 17;
	int CRLANN = 18;
	int PKICONF = 19;
	int NESTED = 20;
	int GENM = 21;
	int GENP = 22;
	int ERROR = 23;
	int CERTCONF = 24;
	int POLLREQ = 25;
	int POLLREP = 26;
}
