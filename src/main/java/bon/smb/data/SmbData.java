package bon.smb.data;

import android.content.Context;

import java.util.HashMap;

/**
 * String map of one server record or request. It travels in Intent extras and is read back as a
 * HashMap, so it keeps no Context; the constructor argument only matches the callers.
 */
public class SmbData extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public SmbData(Context context) {
		super();
	}
}
