package com.obvivia.coders.per;

import com.obvivia.coders.BitField;

import java.util.Vector;

/**
 * A bit field that starts open-ended (size -1), can have intervals cut out of it, and is finally
 * mapped onto the fragments of a padding field.
 */
public class PerBitField extends BitField
{

	/**
	    * If the amount of padding in the encoding of this field
	    * is determined by a length determinant, then this variable
	    * is true.
	    */
	protected boolean mIncludeLengthDeterminants;

	public PerBitField(int offset, boolean includeLengthDeterminants)
	{
		super(offset);
		mIncludeLengthDeterminants = includeLengthDeterminants;
	}

	/**
	 * Removes the bits from boundsOffset up to, but not including, lastOffset. Only fields of size
	 * -1 accept this; any other size throws IllegalStateException. Returns false when the interval
	 * is empty or leaves the field unchanged.
	 */
	public boolean exclude(int boundsOffset, int lastOffset)
	{
		if (mSize != -1)
		{
			throw new IllegalStateException();
		}
		boolean result = true;
		if (boundsOffset >= lastOffset)
		{
			result = false;
		}
		else if (mSegments == null)
		{
			// Nothing has been excluded from this field yet.
			if (boundsOffset > mOffset)
			{
				// The interval starts inside the field, so the field splits in two. For example,
				// offset 0 and exclude(8, 16) give segments (0, 8) and (16, -1), and the last one
				// stays open-ended.
				mSegments = new Vector<Segment>();
				mSegments.add(new Segment(mOffset, boundsOffset - mOffset));
				mSegments.add(new Segment(lastOffset, -1));
			}
			else if (lastOffset > mOffset)
			{
				// The interval covers the start of the field, so only the start moves and no
				// segment list is needed.
				mOffset = lastOffset;
			}
			else
			{
				// The interval lies wholly before the field.
				result = false;
			}
		}
		else
		{
			// This field already has excluded parts. The new exclusion interval
			// does not necessarily intersect the last fragment; in that case the
			// list of fragments is extended and the excluded interval becomes
			// a gap between the non-excluded parts.

			Segment lastSegment = (Segment)mSegments.lastElement();
			int lastFragmentOffset = lastSegment.getOffset();

			// Only the last fragment is open. A later interval closes it at boundsOffset and opens
			// a new one at lastOffset.
			if (boundsOffset > lastFragmentOffset)
			{
				// There is a gap here, extend the list of fragments
				lastSegment.rtrim(boundsOffset);
				mSegments.add(new Segment(lastOffset, -1));
			}
			else
			{
				// This is an overlap

				// Check the previous non-excluded segment
				int numberOfFragments = getNumberOfFragments();
				if(numberOfFragments > 1)
				{
					Segment prevSegment = (Segment)(mSegments.get(numberOfFragments - 2));
					int prevStart = prevSegment.getOffset();
					// Intervals have to come in ascending order. An overlap must not reach back
					// into an earlier closed fragment.
					if(prevSegment.getSize() + prevStart > boundsOffset)
					{
						// The previous included fragment reaches into the excluded interval
						throw new IllegalArgumentException("start");
					}
				}

				// The start of the open last fragment moves forward only if lastOffset lies past
				// it.
				if (lastOffset > lastFragmentOffset)
				{
					lastSegment.ltrim(lastOffset);
				}
				else
				{
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * This applies only when the interval begins exactly at an unfragmented field's start.
	 * Otherwise it returns false and changes nothing.
	 */
	public boolean chopPadding(int boundsOffset, int lastOffset)
	{
		return ((boundsOffset == mOffset) && (mSegments == null)) ? exclude(boundsOffset, lastOffset) : false;
	}

	/**
	 * Returns null if the receiver has already been resolved as excluded.
	 *@param padding The field whose fragments the receiver is mapped onto.
	 */
	public PerBitField resolve(BitField padding)
	{
		// The receiver's offsets are relative to the padding's content, and they become absolute
		// stream positions here.
		PerBitField result = this;

		if (mSize == -1)
		{

			// The receiver has already been resolved as excluded.
			result = null;

		}
		else if (padding.isFragmented())
		{

			// The supplied padding field consists of several parts. All of them
			// are checked and used to generate, if necessary, the list of
			// fragments for the receiver.

			int numberOfBranchFragments = getNumberOfFragments();
			int currentBranchFragmentOffset;
			int currentBranchFragmentLength;
			Segment currentBranchFragment = null;

			if (numberOfBranchFragments == 1)
			{
				currentBranchFragmentOffset = mOffset;
				currentBranchFragmentLength = mSize;

			}
			else
			{
				currentBranchFragment = (Segment)mSegments.firstElement();
				currentBranchFragmentOffset = currentBranchFragment.getOffset();
				currentBranchFragmentLength = currentBranchFragment.getSize();
			}

			/* Padding fragment holding the start of the current branch fragment */
			int firstNonDiscardableSegment = -1;
			int firstNonDiscardableOffset = 0;

			/* Padding fragment holding the end of the current branch fragment */
			int lastNonDiscardableSegment = -1;
			int lastNonDiscardableLength = 0;

			int numberOfPaddingFragments = padding.getNumberOfFragments();

			int currentPaddingOffset = 0;
			int currentBranchIndex = 0;
			for (int currentPaddingIndex = 0; currentPaddingIndex < numberOfPaddingFragments; currentPaddingIndex++)
			{
				int length = padding.getSize(currentPaddingIndex);
				// A negative size marks an open-ended last padding fragment, so its end is treated
				// as unbounded.
				int endOffset = length < 0 ? Integer.MAX_VALUE : currentPaddingOffset + length;
				while (currentBranchIndex < numberOfBranchFragments)
				{
					// The branch fragment starts inside the padding fragment that covers relative
					// offsets [currentPaddingOffset, endOffset).
					boolean found =
						(currentBranchFragmentOffset >= currentPaddingOffset)
							&& (endOffset > currentBranchFragmentOffset);
					boolean wholeBranch = found && (currentBranchFragmentLength == 0);
					if (found)
					{
						firstNonDiscardableOffset = currentBranchFragmentOffset - currentPaddingOffset;
						if (wholeBranch)
						{
							lastNonDiscardableSegment = currentPaddingIndex;
							firstNonDiscardableSegment = currentPaddingIndex;
						}
						else
						{
							firstNonDiscardableSegment = currentPaddingIndex;
						}
					}
					else
					{
						if (currentBranchFragmentOffset >= endOffset)
						{
							break;
						}
					}
					if (!wholeBranch)
					{
						// Look for the padding fragment holding the end of the branch fragment
						int currentBranchFragmentEnd = currentBranchFragmentOffset + currentBranchFragmentLength;
						if ((currentBranchFragmentEnd > currentPaddingOffset)
							&& (endOffset >= currentBranchFragmentEnd))
						{
							wholeBranch = true;
							// This stores the index of the last bit, and 1 is added back when the
							// segment is built. For example, a fragment at relative 16 with a
							// branch end of 20 stores 3, giving a 4-bit closing segment.
							lastNonDiscardableLength = currentBranchFragmentEnd - currentPaddingOffset - 1;
							lastNonDiscardableSegment = currentPaddingIndex;
						}
						else
						{
							// The branch fragment runs past this padding fragment, so the search
							// for its end continues in the next one.
							if ((currentBranchFragmentEnd - 1) >= endOffset)
							{
								break;
							}
						}
					}
					if (wholeBranch)
					{
						// Move the current branch segment

						int newOffset = padding.getOffset(firstNonDiscardableSegment) + firstNonDiscardableOffset;
						if (firstNonDiscardableSegment == lastNonDiscardableSegment)
						{
							// Just shift in this case - this silently handles
							// the case of fields having zero size
							if (currentBranchFragment == null)
							{
								mOffset = newOffset;
							}
							else
							{
								currentBranchFragment.move(newOffset);
							}

						}
						else
						{
							// The branch fragment spans several padding fragments, so it is split.
							// Its pieces are the tail of the first fragment, each whole middle
							// fragment, and the head of the last. The index and the count both
							// skip past the inserted pieces.
							int fragmentSize = padding.getSize(firstNonDiscardableSegment) - firstNonDiscardableOffset;
							if (currentBranchFragment == null)
							{
								currentBranchFragment = new Segment(newOffset, fragmentSize);
								mSegments = new Vector<Segment>();
								mSegments.add(currentBranchFragment);
							}
							else
							{
								currentBranchFragment.move(newOffset, fragmentSize);
							}
							for (int i = firstNonDiscardableSegment + 1; i < lastNonDiscardableSegment; i++)
							{
								mSegments.add(
									++currentBranchIndex,
									new Segment(
										padding.getOffset(i),
										padding.getSize(i)));
							}
							mSegments.add(
								++currentBranchIndex,
								new Segment(
									padding.getOffset(lastNonDiscardableSegment),
									lastNonDiscardableLength + 1));
							numberOfBranchFragments += (lastNonDiscardableSegment - firstNonDiscardableSegment);
						}
					}
					currentBranchIndex++;
					if (currentBranchIndex < numberOfBranchFragments)
					{
						currentBranchFragment = (Segment)mSegments.get(currentBranchIndex);
						currentBranchFragmentOffset = currentBranchFragment.getOffset();
						currentBranchFragmentLength = currentBranchFragment.getSize();
					}
				}
				if (currentBranchIndex >= numberOfBranchFragments)
				{
					break;
				}
				currentPaddingOffset = endOffset;
			}
			// Sanity check
			if (currentBranchIndex < numberOfBranchFragments)
			{
				// Some branch fragments start beyond all the padding fragments.
				throw new IllegalArgumentException();
			}

			if (mSegments != null)
			{
				// mOffset must always equal the start of the first segment.
				mOffset = ((Segment)mSegments.firstElement()).getOffset();
			}

		}
		else if (mSegments == null)
		{
			// With one padding fragment, a plain shift by its start is enough.
			mOffset += padding.getOffset();
		}
		else
		{
			// Shift every fragment of the receiver
			int numberOfReceiverFragments = getNumberOfFragments();
			for (int i = 0; i < numberOfReceiverFragments; i++)
			{
				Segment segment = (Segment)mSegments.get(i);
				segment.shift(padding.getOffset());
			}
			// mOffset must always equal the start of the first segment.
			mOffset = ((Segment)mSegments.firstElement()).getOffset();
		}
		return result;
	}



}
