package com.obvivia.asn1;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A skeletal implementation of the {@link Index}
 * interface. Uses a hashtable for a look-up table.
 */
public abstract class DefaultIndex
implements Index
{
    /**
     * Initialize an index with the indicated number of buckets.
     * 
     * @param initialNumberOfBuckets The number of buckets to initialize the index with.
     */
    public DefaultIndex(int initialNumberOfBuckets)
    {
	/* Pick the lowest power of 2 that is at least as big as
	   initialNumberOfBuckets.  */
	int capacity = 1;
	// Rounds up to a power of two, so 20 gives 32 and 0 or a negative value gives 1.
	while (capacity < initialNumberOfBuckets) {
	    capacity = capacity << 1;
	}
    
	// Resize at three quarters full: a capacity of 32 gives a threshold of 24.
	mThreshold = capacity * 3 >> 2;
	mTable = new IndexEntry[capacity];
	// Because capacity is a power of two, hash & mMask is always a valid bucket, negative hashes
	// included. For 32 the mask is 31.
	mMask = capacity - 1;
    }

    /**
     * Initialize an index with a default number of buckets.
     */
    public DefaultIndex()
    {
	this(32);
    }

    /**
     * Look up the supplied <code>key</code>.
     * @param key The AbstractData to look up.
     * @return An {@link Enumeration} of zero or one {@link InfoObject}s.
     */
    public Enumeration lookup(AbstractData key)
    {
		// mapKey must give equal hashes for keys that are equal under equals, or lookups will
		// miss.
		int hash = mapKey(key);
		int bucket = hash & mMask;

		IndexEntry look = mTable[bucket];
		// The stored hash is compared first as a cheap filter before calling equals.
		while (look != null 
		       && ((look.mHash != hash) 
			   || !look.mKey.equals(key)))
		{
			look = look.mNext;
		}

		// Yields at most one element. A missing key gives an empty enumeration, as does a null
		// datum.
		return new SingularEnumeration(look != null ? look.mValue : null);
    }


    /**
     * Expand the index.
     */
    protected void reindex()
    {
		// Doubling keeps the capacity a power of two, so each entry moves to its old bucket or to
		// old bucket plus old capacity.
		int newCapacity = mTable.length << 1;
		int newMask = newCapacity - 1;
		IndexEntry[] newTable = new IndexEntry[newCapacity];
	
		for (int i=0; i<mTable.length; i += 1) {
			IndexEntry current = mTable[i];
			while (current != null) {
				IndexEntry next = current.mNext;
		
				// Uses the stored hash, so mapKey is not called again. The order within each chain
				// is reversed.
				int bucket = current.mHash & newMask;
		
				current.mNext = newTable[bucket];
				newTable[bucket] = current;
				current = next;
			}
		}
	
		mMask = newMask;
		mTable = newTable;
		// Doubling the threshold keeps it at three quarters of the new capacity.
		mThreshold <<= 1;
    }

    /**
     * Add an entry to the index.
     * @param key The key under which to add the association.
     * @param datum The value to associate with the supplied <code>key</code>.
     * @return The receiver, or <code>null</code>
     * if the key was already in the index.
     */
    public Index add(AbstractData key, InfoObject datum)
    {
		int hash = mapKey(key);
		int bucket = hash & mMask;

		IndexEntry look = mTable[bucket];
		while (look != null) {
			// A duplicate key is rejected, and the existing datum is left unchanged.
			if ((look.mHash == hash) && look.mKey.equals(key))
			{
				return null;
			}
	
			look = look.mNext;
			}

		// New entries go at the head of the chain.
		IndexEntry entry = new IndexEntry(key, datum, hash, mTable[bucket]);
		mTable[bucket] = entry;
		mCount += 1;

		// The resize happens after the insert, once the count reaches the threshold.
		if (mCount >= mThreshold) {
			reindex();
		}
	
		return this;	// it mutated
    }

    /**
     * Remove an entry from the index
     * @param key The key to remove the association for.
     * @param datum The {@link InfoObject} associated with the <code>key</code>.
     * @return The receiver, or <code>null</code> if the key was not in the index.
     */
    public Index remove(AbstractData key, InfoObject datum)
    {
		int hash = mapKey(key);
		int bucket = hash & mMask;

		IndexEntry look = mTable[bucket];
		IndexEntry previous = null;
		while (look != null) {
			// Matches by key only, and the datum argument is not compared.
			if ((look.mHash == hash) && look.mKey.equals(key))
			{
				if (null == previous) {
					mTable[bucket] = look.mNext;
				}
				else {
					previous.mNext = look.mNext;
				}
		
				mCount -= 1;
				return this;
			}
	
			previous = look;
			look = look.mNext;
		}

		return null;
    }

    /**
     * Remove all entries from the index.
     * @return The receiver.
     */
    public Index reset()
    {
		// Capacity and threshold stay as they are, so the table does not shrink.
		for (int i=0; i<mTable.length; i += 1) {
			mTable[i] = null;
		}

		mCount = 0;
	
		return this;
    }

    /**
     * Return the number of non-empty buckets in this {@link Index}.
     * @return The number of non-empty buckets.
     */
    public int numberOfBuckets()
    {
		int count = 0;
		for (int i = 0; i < mTable.length; i++) {
			if (mTable[i] != null) count++;
		}
	
		return count;
    }

    
  /**
     * Return the number of entries in the non-empty bucket with the smallest
     * number of entries. 
     * @return The number of entries in the bucket with the smallest number 
     * of entries.
     */
    public int minBucket()
    {
		// mCount is an upper bound for any bucket. An empty index returns 0.
		int mincount = mCount;
		for (int i = 0 ; i < mTable.length ; i++)
		   if (mTable[i] != null) {
		      int count = 0;
	
		      IndexEntry iter = mTable[i];
			    while (null != iter) {
				    count++;
				    iter = iter.mNext;
		      }
		      if (count < mincount) {
			      mincount = count;
			    }
		   }
	
		return mincount;
    }
    
    
    
    /**
     * Return the number of entries in the bucket with the most number of entries.
     * @return The number of entries in the bucket with the most number of entries.
     */
    public int maxBucket()
    {
		int maxcount = 0;
		for (int i = 0 ; i < mTable.length ; i++)
		{
			if (mTable[i] != null) {
				int count = 0;
		
				IndexEntry iter = mTable[i];
				while (null != iter) {
					count++;
					iter = iter.mNext;
				}
				if (count > maxcount) {
					maxcount = count;
				}
			}
		}
	
		return maxcount;
    }
    

    /**
     * Return the number of entries in the {@link DefaultIndex}.
     * @return The number of entries.
     */
    public int size()
    {
	return mCount;
    }

    /**
     * Map a key to a hash code.
     * @param key The {@link AbstractData} to find the hash code for.
     * @return The hash code for the supplied <code>key</code>.
     */
    public abstract int mapKey(AbstractData key);

    //- fields

    private static class IndexEntry
    {
		IndexEntry(AbstractData key, InfoObject value, int hash, IndexEntry next)
		{
			mKey = key;
			mValue = value;
			mHash = hash;
			mNext = next;
		}
	
		AbstractData mKey = null;
		InfoObject mValue = null;
		int mHash = -1;
		IndexEntry mNext = null;
    }    

    /**
     * Can be used once only, and a null value makes it empty from the start.
     */
    public static class SingularEnumeration
    implements Enumeration
    {

		public SingularEnumeration(Object value)
		{
			mRow = value;
		}
	
		public Object nextElement()
		{
			if (mRow == null) {
				throw new NoSuchElementException();
			}
			
			Object r = mRow;
			mRow = null;
			
			return r;
		}
	
		public boolean hasMoreElements()
		{
			return mRow != null;
		}
	
		private Object mRow = null;
    }
 

    /**
     * Transient fields are left out of default serialization.
     */
    protected transient IndexEntry[] mTable = null;
    protected transient int mCount = 0;
    protected transient int mThreshold = 0;
    protected transient int mMask = 0;
}
