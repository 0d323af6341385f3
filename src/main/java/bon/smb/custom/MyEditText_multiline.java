/*
 * Multi-line text field capped in bytes: setLimitByte installs MyEditText's ByteLengthFilter,
 * which trims typed or pasted text to what still fits.
 */
package bon.smb.custom;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * Multi-line SmbEditText with the same byte limit as MyEditText.
 */
public class MyEditText_multiline extends SmbEditText {

	public MyEditText_multiline(Context context) {
		super(context);
	}

	public MyEditText_multiline(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText_multiline(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLimitByte(int limitByte) {
		// setFilters replaces every filter set before, so earlier input limits stop applying.
		setFilters(new InputFilter[] { new MyEditText.ByteLengthFilter(limitByte) });
	}
}
