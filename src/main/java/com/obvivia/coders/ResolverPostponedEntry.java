/*
 * Holds an open type whose type could not yet be found, together with the partial information
 * object query and the component relations still to check; Resolver narrows both on retries and
 * sets the TypeInfo once a single object matches.
 */
package com.obvivia.coders;

import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.TypeInfo;

import java.util.Enumeration;

public class ResolverPostponedEntry
{
    /**
     * May be null when no related field had a value at the time the entry was created.
     */
    protected Enumeration mQuery = null;
    protected AbstractOpenType mOpenType = null;
    protected ComponentRelationConstraint mCRC = null;
    protected TypeInfo mInfo = null;

    ResolverPostponedEntry(Enumeration query, AbstractOpenType ot,
            ComponentRelationConstraint crc)
    {
        mQuery = query;
        mOpenType = ot;
        mCRC = crc;
    }

    Enumeration getQuery()
    {
        return mQuery;
    }

    void setQuery(Enumeration eq)
    {
        mQuery = eq;
    }

    AbstractOpenType getOpenType() 
    {
        return mOpenType;
    }

    ComponentRelationConstraint getCRC()
    {
        return mCRC;
    }

    void setCRC(ComponentRelationConstraint crc)
    {
        mCRC = crc;
    }

    void setTypeInfo(TypeInfo ti)
    {
        mInfo = ti;
    }

    TypeInfo getTypeInfo()
    {
        return mInfo;
    }
}
