package com.obvivia.asn1;

import java.util.IdentityHashMap;

/**
 * Positions of the values decoded by <code>decodeWithPositions</code>, kept by identity of the
 * value object. For a component, the container and the field id (or element index) are kept too.
 */
public class AbstractDataPositions {
    private final IdentityHashMap mPositions = new IdentityHashMap();
    private final IdentityHashMap mContainers = new IdentityHashMap();

    public AbstractDataPositions() {
    }

    public void put(Object data, Position pos) {
        mPositions.put(data, pos);
    }

    public void put(AbstractData data, AbstractData container, int id, Position pos) {
        mPositions.put(data, pos);
        if (container != null) {
            mContainers.put(data, new Object[] {container, new Integer(id)});
        }
    }

    public Position get(Object data) {
        return (Position) mPositions.get(data);
    }

    /**
     * Returns the value that holds <code>data</code> as a component, or null.
     */
    public AbstractData getContainer(Object data) {
        Object[] c = (Object[]) mContainers.get(data);
        return (c == null) ? null : (AbstractData) c[0];
    }
}
