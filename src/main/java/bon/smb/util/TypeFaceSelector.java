package bon.smb.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * Picks the typeface of the app's text views. The app bundles no font files, so it is the
 * system font in the style the layout asks for (android:textStyle).
 */
public class TypeFaceSelector {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private static TypeFaceSelector mInstance;

	public static TypeFaceSelector getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new TypeFaceSelector();
		}
		return mInstance;
	}

	public Typeface getBaseFont(Context context) {
		return Typeface.DEFAULT;
	}

	public Typeface getFont(Context context, AttributeSet attrs) {
		return Typeface.defaultFromStyle(attrs.getAttributeIntValue(ANDROID_NS, "textStyle",
				Typeface.NORMAL));
	}
}
