package bon.smb.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.widget.TextView;

import bon.smb.util.Utility;

public class SmbTextView extends TextView {

	public SmbTextView(Context context) {
		this(context, null);
	}
    
	public SmbTextView(Context context, AttributeSet attrs) {
		// Does not chain to the three-argument constructor. It passes the theme's text view style
		// as defStyle, and both paths share init.
		super(context, attrs, android.R.attr.textViewStyle);
        init(context, attrs);
	}
	
	public SmbTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(context, attrs);
	}
	
	protected void init(Context context, AttributeSet attrs) throws InflateException {
        // Overflowing text ends with an ellipsis. The typeface comes from the layout attributes,
        // as in the other Smb views.
        setEllipsize(TextUtils.TruncateAt.END);
		
		this.setTypeface(Utility.getFontStyle(context, attrs));
		
	}

}
