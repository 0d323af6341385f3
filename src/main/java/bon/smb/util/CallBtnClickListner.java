package bon.smb.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the phone number kept in the clicked view's tag.
 */
public class CallBtnClickListner implements View.OnClickListener {

	private Activity mActivity;

	public CallBtnClickListner(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		String number = (String) v.getTag();
		mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
