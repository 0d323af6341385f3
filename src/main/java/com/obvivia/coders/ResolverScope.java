/*
 * Holds the field values and postponed open types of one Resolver scope. Scopes form a stack
 * through mPrevScope. Within a scope, openChildScope saves the current table and list in a
 * separate frame linked through mParentScope, and closeChildScope restores them. Field lookups
 * walk the frame chain but never the previous scopes.
 */
package com.obvivia.coders;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.FieldInfo;

import java.util.Hashtable;
import java.util.Vector;

public class ResolverScope
{
    protected Resolver mResolver = null;
    protected ResolverScope mPrevScope = null;
    protected ResolverScope mParentScope = null;
    protected Hashtable mRegisteredFields = null;
    protected Vector mPostponedTypes = null;

    ResolverScope(Resolver resolver, ResolverScope scope)
    {
        mResolver = resolver;
        mPrevScope = scope;
    }

    /**
     * Builds a saved frame only; its mResolver and mPrevScope stay null.
     */
    private ResolverScope(ResolverScope parent, 
            Hashtable regFlds, Vector pt)
    {
        mParentScope = parent;
        mRegisteredFields = regFlds;
        mPostponedTypes = pt;
    }

    ResolverScope getPrevScope()
    {
        return mPrevScope;
    }

    void registerField(AbstractData fieldContentData, FieldInfo fi)
    {
        if (mRegisteredFields == null) {
            mRegisteredFields = new Hashtable();
        }
        // A later registration of the same FieldInfo replaces the earlier value; Hashtable rejects
        // a null key or value.
        mRegisteredFields.put(fi, fieldContentData);
    }

    AbstractData getFieldValue(FieldInfo fldInfo)
    {
        AbstractData ad = null;

        if (mRegisteredFields == null) {
            ad = (mParentScope != null) ? mParentScope.getFieldValue(fldInfo) : null;
        }
        else {
            ad = (AbstractData)mRegisteredFields.get(fldInfo);
            if (ad == null && mParentScope != null) {
                ad = mParentScope.getFieldValue(fldInfo);
            }
        }
        return ad;
    }

    void registerPostponedOpenType(ResolverPostponedEntry rpe)
    {
        if (mPostponedTypes == null) {
            mPostponedTypes = new Vector();
        }
        mPostponedTypes.addElement(rpe);
    }

    void openChildScope()
    {
        mParentScope = new ResolverScope(mParentScope, 
                mRegisteredFields, mPostponedTypes);
        // The child starts empty, so postponed types registered in it are retried when it closes,
        // not together with the parent's.
        mRegisteredFields = null;
        mPostponedTypes = null;
    }

    void closeChildScope()
    {
        if (mParentScope != null) {
            mRegisteredFields = mParentScope.mRegisteredFields;
            mPostponedTypes = mParentScope.mPostponedTypes;
            mParentScope = mParentScope.mParentScope;
        }
    }

    boolean isChildScope() {
        return mParentScope != null;
    }

    Vector getPostponedTypes() {
        return mPostponedTypes;
    }
}
