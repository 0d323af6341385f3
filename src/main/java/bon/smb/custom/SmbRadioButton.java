package bon.smb.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import bon.smb.util.Utility;

/**
 * RadioButton using the font from its attributes, as the other Smb views do.
 */
public class SmbRadioButton extends RadioButton {

	public SmbRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTypeface(Utility.getFontStyle(context, attrs));
	}

	public SmbRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setTypeface(Utility.getFontStyle(context, attrs));
	}
}
