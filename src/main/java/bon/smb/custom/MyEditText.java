package bon.smb.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import bon.smb.util.Utility;

/**
 * SmbEditText whose text may not exceed a number of bytes, counted as
 * Utility.getByteLengthForCharactor does (a Korean character takes two).
 */
public class MyEditText extends SmbEditText {

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLimitByte(int limitByte) {
		setFilters(new InputFilter[] { new ByteLengthFilter(limitByte) });
	}

	/**
	 * Keeps as much of the typed text as still fits into the byte limit.
	 */
	public static class ByteLengthFilter implements InputFilter {
		private final int mMax;

		public ByteLengthFilter(int max) {
			mMax = max;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
				int dstart, int dend) {
			int left = mMax - byteLength(dest, 0, dstart) - byteLength(dest, dend, dest.length());
			int keep = start;
			while (keep < end && (left -= byteLength(source, keep, keep + 1)) >= 0)
				keep++;
			return keep == end ? null : source.subSequence(start, keep);
		}

		private static int byteLength(CharSequence s, int from, int to) {
			int length = 0;
			for (int i = from; i < to; i++)
				length += Utility.getByteLengthForCharactor(String.valueOf(s.charAt(i)));
			return length;
		}
	}
}
