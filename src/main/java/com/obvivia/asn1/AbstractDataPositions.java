package com.obvivia.asn1;

import java.util.IdentityHashMap;

/**
 * Positions of the values decoded by <code>decodeWithPositions</code>, kept by identity of the
 * value object.
 */
public class AbstractDataPositions {
    private final IdentityHashMap mPositions = new IdentityHashMap();

    public AbstractDataPositions() {
    }

    public void put(Object data, Position pos) {
        mPositions.put(data, pos);
    }

    public void put(AbstractData data, AbstractData container, int id, Position pos) {
        mPositions.put(data, pos);
    }

    public Position get(Object data) {
        return (Position) mPositions.get(data);
    }
}
