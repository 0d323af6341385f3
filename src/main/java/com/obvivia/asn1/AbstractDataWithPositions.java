package com.obvivia.asn1;

/**
 * Result of <code>decodeWithPositions</code>: the decoded value, the positions of its parts and
 * the size in bits of the whole PDU.
 */
public class AbstractDataWithPositions {
    private final AbstractData mData;
    private final AbstractDataPositions mPositions;
    private final int mPDUSize;

    public AbstractDataWithPositions(AbstractData data, AbstractDataPositions positions, int pduSize) {
        mData = data;
        mPositions = positions;
        mPDUSize = pduSize;
    }

    public AbstractData getDecodedData() {
        return mData;
    }

    public AbstractDataPositions getPositions() {
        return mPositions;
    }

    public int getPDUSize() {
        return mPDUSize;
    }
}
