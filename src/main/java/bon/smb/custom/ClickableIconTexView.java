package bon.smb.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Text with an icon at its right end; a touch released on the icon tells the listener.
 */
public class ClickableIconTexView extends SmbTextView {

	private IconTochListener mListener;

	public ClickableIconTexView(Context context) {
		super(context);
	}

	public ClickableIconTexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickableIconTexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setIcon(int drawableRes) {
		setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
	}

	public void registListener(IconTochListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable icon = getCompoundDrawables()[2];
		if (mListener != null && icon != null
				&& event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
			if (event.getAction() == MotionEvent.ACTION_UP)
				mListener.OnIconToched(this);
			return true;
		}
		return super.onTouchEvent(event);
	}

	public interface IconTochListener {
		/**
		 * v is this view; its tag holds what the caller put there (the row index).
		 */
		void OnIconToched(View v);
	}
}
