/*
 * Resolves the type carried by an ASN.1 open type from its effective constraint. The type comes
 * either directly from a type constraint, or from a lookup in an information object set that uses
 * the values of related fields. Field values are registered with a stack of ResolverScope objects
 * linked through their previous scope. A lookup that needs a field not yet registered is stored as
 * a ResolverPostponedEntry in the current scope and retried when that scope or child scope is
 * closed. Entries resolved on close collect in mResolved until getResults hands them over, so
 * callers open a scope, register fields and resolve open types, close it, then collect the
 * results.
 */
package com.obvivia.coders;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.InfoObject;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TypeConstraint;
import com.obvivia.metadata.TypeInfo;

import java.util.Enumeration;
import java.util.Vector;

public class Resolver
{
    /**
     * Innermost open scope; null before the first openScope and after the outermost scope is
     * closed or reset.
     */
    protected ResolverScope mScope = null;

    /**
     * Set by each resolve call: true when that call ended with some related field still
     * unregistered, so the open type was, or stays, postponed rather than failing.
     */
    protected boolean mPostponed = false;
    /**
     * Entries resolved while closing scopes, each with its TypeInfo set, waiting for getResults;
     * created lazily.
     */
    protected Vector mResolved = null;

    /**
     * Public constructor.
     */
    public Resolver()
    {
    }

    /**
     * Reinitialized object state. 
     */
    public void reset()
    {
        // Drops all scopes and any pending results without retrying their postponed entries.
        mScope = null;
        mResolved = null;
    }

    /**
     * Opens a new resolve scope nested in the current one.
     */
    public void openScope()
    {
        // The new scope keeps the current one as its previous scope, so closeScope returns to it.
        mScope = new ResolverScope(this, mScope);
    }

    /**
     * Closes a previously opened scope. Postponed open types that are still
     * unresolved are registered with the enclosing scope if one is available.
     * 
     * @throws DecoderException if resolving of a current scope failed.
     */
    public void closeScope() throws DecoderException
    {
        // Any failure, including metadata and class loading errors, reaches the caller as a
        // DecoderException; one that already is a DecoderException is rethrown unchanged.
        try {
            close(false); 
        }
        catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }

    /**
     * Open an internal resolver scope.
     */
    public void openChildScope()
    {
        // Requires an open scope; the child frame shares the scope object but starts with no
        // registered fields or postponed types, while lookups still see fields of the enclosing
        // frames.
        mScope.openChildScope();
    }

    /**
     * Closes an previously opened internal scope. 
     * 
     * @throws DecoderException if resolving of a current scope failed.
     */
    public void closeChildScope() throws DecoderException
    {
        try {
            close(true); 
        }
        catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }

    /**
     * Common functionality to close both types of scope. 
     */
    public void close(boolean internal) throws MetadataException, ClassNotFoundException
    {
        // Entries that still lack field values after this retry; they move outward instead of
        // being dropped.
        Vector stillLeft = null;
        Vector pt = mScope.getPostponedTypes();

        if (pt != null) {
            TypeInfo ti;
            int i, ncount = pt.size();

            for (i = 0; i < ncount; ++i) {
                ResolverPostponedEntry rpe = (ResolverPostponedEntry)
                        pt.elementAt(i);

                // Retries with the fields registered so far; resolve also resets mPostponed, which
                // the else branch reads to tell a missing field from a lookup that matched nothing
                // or several objects, whose entries are dropped.
                ti = resolve(rpe);

                if (ti != null) {
                    rpe.setTypeInfo(ti);
                    if (mResolved == null) mResolved = new Vector();
                    mResolved.addElement(rpe);
                }
                else {
                    // Keep entries that are still waiting for field values
                    if (mPostponed) {
                        if (stillLeft == null) stillLeft = new Vector();
                        stillLeft.addElement(rpe);
                    }
                }
            }
        }

        // For an internal close the scope object stays current and the enclosing frame's fields
        // and postponed list are restored; otherwise the whole scope is popped.
        if (internal) {
            mScope.closeChildScope();
        }
        else {
            if (mScope == null || mScope.isChildScope()) {
            }
            mScope = mScope.getPrevScope();
        }

        // Postpone the remaining entries once again at the current scope
        // if one is available.
        if (stillLeft != null && mScope != null) {
            for (int i = 0, ncount = stillLeft.size(); i < ncount; ++i) {
                ResolverPostponedEntry rpe = (ResolverPostponedEntry)
                        stillLeft.elementAt(i);
                // For a child close this appends to the restored frame's list, so the entries are
                // retried when that frame closes; if the outermost scope was just popped, mScope
                // is null and the leftovers are discarded.
                mScope.registerPostponedOpenType(rpe);
            }
        }
    }

    public void registerField(AbstractData fieldContentData, FieldInfo fi)
    {
        // Needs an open scope; values registered here are found by later resolve calls and by the
        // retries at close, in this frame and its child frames.
        mScope.registerField(fieldContentData, fi);
    }

    /**
     * Returns the resolved TypeInfo or null. With a ComponentRelationConstraint, each related
     * field that has a value narrows the query to objects whose field at that relation's index
     * matches the value. The type is found only when every field has a value and exactly one
     * object remains; it is that object's component at the table's lookup field index. Other
     * constraint kinds give null with isPostponed false.
     */
    public TypeInfo resolve(AbstractOpenType aot, OpenTypeInfo oti)
            throws MetadataException, ClassNotFoundException
    {
        Constraints cnstr = oti.getEffectiveTypeConstraint();
        TypeInfo ti = null;

        // Cleared first so isPostponed reflects this call only.
        mPostponed = false;

        if (cnstr instanceof TypeConstraint) {
            ti = ((TypeConstraint)cnstr).getTypeInfo();
        }
        else if (cnstr instanceof ComponentRelationConstraint) {
            ComponentRelationConstraint crc = (ComponentRelationConstraint)cnstr;
            ComponentRelations crel = crc.getComponentRelations();
            TableConstraint tblc = crc.getTableConstraint();
            InfoObjectSet ios = tblc.getInfoObjectSet();
            int restIdx = tblc.getLookupFieldIndex();

            int i, ncount = crel.count();
            Enumeration query = null;
            Vector reg = null;

            for (i = 0; i < ncount; ++i) {
                ComponentRelation cr = crel.getComponentRelations(i);
                FieldInfo fi = cr.getFieldInfo();
                AbstractData ad = mScope.getFieldValue(fi);

                if (ad == null) {
                    if (reg == null) reg = new Vector();
                    reg.addElement(cr);
                }
                else {
                    query = ios.lookup(query, cr.getInfoFieldIndex(), ad);

                    // An empty match ends the lookup at once, even if other fields are still
                    // missing, so nothing is postponed.
                    if (query == null || !query.hasMoreElements()) {
                        return null;
                    }
                }
            }

            if (reg == null) {
                ASN1Type at;
                InfoObject io, objFound = null;            

                // Counts the remaining objects and keeps the last one; for example two matches
                // leave i at 2, so ti stays null.
                for (i = 0; query.hasMoreElements(); ++i) {
                    io = (InfoObject)query.nextElement();
                    objFound = io;
                }
                if (i == 1) {
                    at = (ASN1Type)objFound.getComponent(restIdx);
                    ti = at.getTypeInfo();
                }
            }
            else {
                // The entry stores the query narrowed so far, null if no field had a value yet,
                // and a constraint reduced to the missing relations, so a retry checks only those.
                ComponentRelation[] crArray = new ComponentRelation[reg.size()];
                reg.copyInto(crArray);
                mPostponed = true;
                ResolverPostponedEntry rpe = new ResolverPostponedEntry(query, 
                        aot, new ComponentRelationConstraint(tblc, 
                                new ComponentRelations(crArray)));
                mScope.registerPostponedOpenType(rpe);
            }
        }
        return ti;
    }
    
    /**
     * Retries a postponed entry against the fields now visible in the current scope, starting from
     * its stored query, with the same outcomes as the other resolve.
     */
    TypeInfo resolve(ResolverPostponedEntry rpe)
            throws MetadataException, ClassNotFoundException
    {
        TypeInfo ti = null;
        Enumeration query = rpe.getQuery();
        ComponentRelationConstraint crc = rpe.getCRC(); 
        ComponentRelations crel = crc.getComponentRelations();
        TableConstraint tblc = crc.getTableConstraint();
        InfoObjectSet ios = tblc.getInfoObjectSet(); 
        int restIdx = tblc.getLookupFieldIndex();
        
        mPostponed = false;

        int i, ncount = crel.count();
        // Counts relations matched in this retry; the entry is rewritten only when at least one of
        // them narrowed the query.
        int qualified = 0;
        Vector reg = null;

        for (i = 0; i < ncount; ++i) {
            ComponentRelation cr = crel.getComponentRelations(i);
            FieldInfo fi = cr.getFieldInfo();
            AbstractData ad = mScope.getFieldValue(fi);

            if (ad == null) {
                if (reg == null) reg = new Vector();
                reg.addElement(cr);
            }
            else {
                query = ios.lookup(query, cr.getInfoFieldIndex(), ad);

                if (query == null || !query.hasMoreElements()) {
                    return null;
                }
                qualified++;
            }
        }

        if (reg == null) {
            ASN1Type at;
            InfoObject io, objFound = null;            

            for (i = 0; query.hasMoreElements(); ++i) {
                io = (InfoObject)query.nextElement();
                objFound = io;
            }
            if (i == 1) {
                at = (ASN1Type)objFound.getComponent(restIdx);
                ti = at.getTypeInfo();
            }
        }
        else {
            // Set even when nothing new matched, so close keeps the entry unchanged.
            mPostponed = true;

            if (qualified != 0) {
                ComponentRelation[] crArray = new ComponentRelation[reg.size()];
                reg.copyInto(crArray);
                // Narrow the entry to the relations that are still unresolved
                rpe.setQuery(query);
                rpe.setCRC(new ComponentRelationConstraint(tblc, 
                        new ComponentRelations(crArray)));
            }
        }

        return ti;
    }

    /**
     * Meaningful right after a resolve call; closing a scope runs further resolves that overwrite
     * it.
     */
    public boolean isPostponed()
    {
        return mPostponed;
    }

    /**
     * Hands over the entries resolved so far and starts a new list; null when nothing was resolved
     * since the last call.
     */
    public Results getResults()
    {
        Results r = null;

        if (mResolved != null) {
            r = new Results(mResolved);
            mResolved = null;
        }

        return r;
    }

    /**
     * Iterates resolved entries in the order they were resolved; nextOpenType must be called
     * before nextType, which reports the type of the entry last returned.
     */
    public static class Results
    {
        protected Enumeration mList = null;
        protected ResolverPostponedEntry mCurrent = null;

        Results(Vector v)
        {
            mList = v.elements();
        }

        public boolean hasMoreResults()
        {
            return mList.hasMoreElements();
        }

        public AbstractOpenType nextOpenType()
        {
            mCurrent = (ResolverPostponedEntry)mList.nextElement();
            return mCurrent.getOpenType();
        }

        public TypeInfo nextType()
        {
            return mCurrent.getTypeInfo();
        }
    }
}
