package bon.smb.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import bon.smb.util.Utility;

/**
 * Radio button that stays live once checked. Later clicks flip its activated state and re-notify
 * the listener.
 */
public class SmbListOrderButton extends SmbRadioButton {
    
    private OnCheckedChangeListener mListener;
    
    public SmbListOrderButton (Context context) {
        super(context, null);
        init(context, null);
    }
    
    public SmbListOrderButton (Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SmbListOrderButton (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
        this.setTypeface(Utility.getFontStyle(context, attrs));
    }
    
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Kept because toggle() calls the listener directly when the checked state does not
        // change.
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Unchecked to checked goes through setChecked, which fires the listener the normal way. A
     * listener must be set before a checked button is clicked again.
     */
    @Override
    public void toggle() {
        //This will be called per button click
        if(isChecked())
        {
            //When the button is already checked, just toggle the current status
            setActivated(!isActivated());
            //trigger the listener to execute the code per click
            mListener.onCheckedChanged(this, true);
        }else
        {
            //The button is toggled from unchecked -> checked
            setChecked(true);
        }
    }
    
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
    }

}
