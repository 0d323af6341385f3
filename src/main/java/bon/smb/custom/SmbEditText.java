/*
 * An EditText that applies the app font from its attributes and tells a hosting SmbActivity
 * whenever a touch on it begins.
 */
package bon.smb.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import bon.smb.util.Utility;

public class SmbEditText extends EditText {
	
	SmbActivity 	mActivity;
	
	public SmbEditText(Context context) {
		super(context);
		init(context, null);
	}

	public SmbEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SmbEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	protected void init(Context context, AttributeSet attrs) {
		// In any other context, mActivity stays null and no touch notification is sent.
		if(context instanceof SmbActivity)
			mActivity =(SmbActivity) context;
		this.setTypeface(Utility.getFontStyle(context, attrs));
	}
	
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN notifies, so each gesture gives one call. The event is still passed on,
		// so editing behaves normally.
		if( event.getAction() == MotionEvent.ACTION_DOWN && mActivity != null)
			mActivity.onEditTextTouched();
		return super.dispatchTouchEvent(event);
	}

}
