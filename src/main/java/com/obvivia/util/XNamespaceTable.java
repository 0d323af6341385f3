package com.obvivia.util;

import com.obvivia.metadata.XNamespace;

import java.util.Vector;

/**
 * A class to keep a sorted list of <I>xmlns</I> namespace declarations.
 * Use add to add namespaces and size to get how many have been added.
 *
 */
public class XNamespaceTable {
    Vector mTable = null;

    public XNamespaceTable() {
        mTable = new Vector();
    }

    /** Add xmlns information to this table */
    public void add(XNamespace ns) {
        // Keeps the table in ascending compareTo order. An entry comparing equal to one already
        // present is dropped, so the first one added stays. Insertion is a linear scan.
        int i = 0;
        int size = mTable.size();
        for (; i < size; i++) {
            int result = ns.compareTo(mTable.elementAt(i));
            if (result == 0) {
                return;
            } else if (result < 0) { // smaller
                mTable.insertElementAt(ns, i);
                return;
            }
        }
        // ns is bigger than all elements 
        mTable.addElement(ns);
    }

    /** Number of elements in this table */
    public int size() {
        return mTable.size();
    }

    /** Copies the elements in this table into an array. */
    public XNamespace[] toArray(XNamespace[] ary) {
        // ary must hold at least size() elements, or copyInto throws IndexOutOfBoundsException.
        // The same array is returned.
        mTable.copyInto(ary);
        return ary;
    }
}
