package com.obvivia.asn1;

import com.obvivia.metadata.ProjectInfo;

/**
The <code>ASN1Project</code> class, directly or
indirectly by subclassing, is a root for variables and objects shared in the scope
of an ASN.1 project.
The class also enables the application developer to encode
and decode data in several encoding rules. 
*/
public abstract class ASN1Project {

    // State values:
    // 0 - invalid control table
    // 1 - valid control table
    // 2 - control table valid until the time stored in it

private transient Object mGlobalContext = null;

private transient int mState = 0;

/**
<code>Constructor.</code>
Constructor is intended only for the internal use. 
*/
protected ASN1Project() {
	// This runs inside the constructor, before subclass field initializers, so getProjectInfo must
	// not depend on subclass instance fields.
	loadProject();
}

/**
Not used.
*/
public static void initialize() throws ControlTableNotFoundException, InitializationException {
}

/**
Not used.
*/
public static void deinitialize() {
}

/**
Returns the project context object. For an invalid project the class of the
    context, or null if there is no context, is returned.
@param collectedValues Value returned when the project is valid but has no context.
@return Project context object.
*/
public final Object attach(Object collectedValues) {
    // A valid state with a context returns the context. State 0 returns the context's class, or
    // null. A nonzero state with no context, such as state 2 after expiry, returns the argument
    // unchanged.
    if (mGlobalContext != null && mState != 0) {
        collectedValues = mGlobalContext;
    } else if (mState == 0) {
        collectedValues = mGlobalContext != null ? mGlobalContext.getClass() : null;
    }
    return collectedValues;
}

/**
Creates new BER encode/decode coder.
@param project Current project.
@return New <code>BERCoder</code> instance.
*/
protected static BERCoder createBERCoder(ASN1Project project) {
	return new BERCoder(project);
}

/**
Creates new CER encode/decode coder.
@param project Current project.
@return New <code>CERCoder</code> instance.
*/
protected static CERCoder createCERCoder(ASN1Project project) {
	return new CERCoder(project);
}

/**
Creates new DER encode/decode coder.
@param project Current project.
@return New <code>DERCoder</code> instance.
*/
protected static DERCoder createDERCoder(ASN1Project project) {
	return new DERCoder(project);
}

/**
Creates new aligned PER encode/decode coder.
@param project Current project.
@return New <code>PERAlignedCoder</code> instance.
*/
protected static PERAlignedCoder createPERAlignedCoder(ASN1Project project) {
	return new PERAlignedCoder(project);
}

/**
Creates new unaligned PER encode/decode coder.
@param project Current project.
@return New <code>PERUnalignedCoder</code> instance.
*/
protected static PERUnalignedCoder createPERUnalignedCoder(ASN1Project project) {
	return new PERUnalignedCoder(project);
}

/**
Creates new XER encode/decode coder.
@param project Current project.
@return New <code>XERCoder</code> instance.
*/
protected static XERCoder createXERCoder(ASN1Project project) {
	return new XERCoder(project);
}

/**
Creates new CXER encode/decode coder.
@param project Current project.
@return New <code>CXERCoder</code> instance.
*/
protected static CXERCoder createCXERCoder(ASN1Project project) {
	return new CXERCoder(project);
}

/**
Creates new EXER encode/decode coder.
@param project Current project.
@return New <code>EXERCoder</code> instance.
*/
protected static EXERCoder createEXERCoder(ASN1Project project) {
	return new EXERCoder(project);
}

/**
Returns the <code>EncodingRules</code> object associated with the PDU 
	whose object identifier is <code>oid</code>. Always returns null.
@param oid The <code>ObjectIdentifier</code> of a PDU.
@return null.
@see ObjectIdentifier
@see EncodingRules
*/
public EncodingRules getEncodingRules(ObjectIdentifier oid) {
	return null;
}

/**
 *    Returns the project information instance.
 *    @return Project information instance.
 */
public abstract ProjectInfo getProjectInfo();

private void loadProject() {

	ProjectInfo p = getProjectInfo();
	if (p != null) {
		byte[] c = p.controlTable();
		if (c != null) {
			PDUInfo pduInfo = p.pduInfo();
			if (pduInfo != null) {
				pduInfo.attach(this);
			} else if (c[0] == (byte)0x0B) {
				int lc = c.length;
				if (lc >= 8) {
					// the last 8 bytes are XOR checksums of the preceding bytes
					for (int i = 0; i < 8; i++) {
						int k = 0;
						// For each i from 0 to 7, the bytes at i, i+8, i+16 and so on before the
						// trailer are XORed. With lc = 16 the byte at 8 must equal the byte at 0.
						for (int j = i; j < lc - 8 + i; j += 8) {
							k = k ^ c[j];
						}
						// A single mismatching trailer byte returns at once and leaves the state
						// at 0.
						if (((c[lc - 8 + i] ^ k) & 0xff) != 0) return;
					}
					initProject(c, lc);
				}
			}						
		}
	}
}

private void initProject(byte[] c, int lc) {

	// The fixed offsets below need at least 0x23 (35) bytes; a shorter table returns without
	// touching the state.
	if (lc < 0x23) return;
	
	// CLSID packs its arguments little-endian: CLSID(1, 2, 3, 4) gives 0x04030201.
	int classID = CLSID(c[1] ^ c[5], c[2] ^ c[6], c[3] ^ c[7], c[4] ^ c[8]);
	int designClassID = CLSID(c[lc - 15] ^ c[19], c[lc - 13] ^ c[17], c[lc - 11] ^ c[15], c[lc - 9] ^ c[13]);
	int check = CLSID(0xA5, c[lc - 10] ^ c[14], c[lc - 12] ^ c[16], c[lc - 14] ^ c[18]);
	int classObjectID = CLSID(getClass().getName());
	// Both values must equal the hash of the runtime class name, so a subclass under another name
	// leaves the state at 0.
	if (classObjectID == classID && classObjectID == designClassID) {
		initProject(c, lc, check);
	} else {
		mState = 0;		
	}		
}

private void initProject(byte[] c, int lc, int code) {

	if (code == 0x5A5A5AA5) {
		mState = 1;
		mGlobalContext = this;
	} else if (code == 0xA5A5A5A5) {
		initProject(c, lc, System.currentTimeMillis());		
	} else {
		// Any other code clears the state.
		mState = 0;
	}
}

private void initProject(byte[] c, int lc, long cct) {		

	if (lc <= 0x23) return;
	// The length byte gives 0 to 255 bytes, and the table must be longer than 35 plus that count.
	int lsize = (c[lc - 16] ^ c[20]) & 0xff; 
	if (lc <= 0x23 + lsize) return;
	
	// expiration time in seconds
	long ltime = 0;
	for (int i = 0; i < lsize; i++) {
		// The first pair is the most significant byte. With two pairs giving 0x01 and 0x02 the
		// result is 258. Beyond eight bytes the earliest ones shift out.
		ltime = (ltime << 8) | (c[lc - 17 - i] ^ c[21 + i]) & 0xff;
	}
	mState = 2;
	// ltime is in seconds and cct in milliseconds, hence the factor 1000. Past that time the state
	// is still 2, but the context keeps its earlier value, which is null on a new object.
	mGlobalContext = (cct <= ltime*1000) ? this : mGlobalContext;
}

private int CLSID(String name) {
	long cid = 0;
	for (int i = 0; i < name.length(); i++) {
		char c = name.charAt(i);
		// Only printable ASCII from 0x20 to 0x7e contributes; other characters are skipped.
		if (c <= 0x1f || c >= 0x7f) continue;
		cid += (long)c;
		// This rotates 32 bits left by 4 after each addition, dropping any carry above bit 31. For
		// "A", 0x41 becomes 0x410.
		cid = ((cid << 4) & 0xfffffff0L) | ((cid >> 28) & 0x0f);
	}
	return (int)(cid & 0xffffffff);
}

private int CLSID(int i1, int i2, int i3, int i4) {
		
	return (i4 & 0xff) << 24 | (i3 & 0xff) << 16 | (i2 & 0xff) << 8 | i1 & 0xff;	
}

}
