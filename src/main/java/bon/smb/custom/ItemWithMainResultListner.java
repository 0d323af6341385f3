package bon.smb.custom;

import android.app.Activity;
import android.content.Intent;

import bon.smb.data.SmbData;

/**
 * ItemResultListner that also hands back the list's header record (the company) as
 * "byrCompany".
 */
public class ItemWithMainResultListner extends ItemResultListner {

	private SmbData mMainData;

	public ItemWithMainResultListner(Activity activity, OneItemCheckArrayAdapter adapter,
			SmbData mainData) {
		super(activity, adapter);
		mMainData = mainData;
	}

	@Override
	protected void putExtras(Intent intent) {
		intent.putExtra("byrCompany", mMainData);
	}
}
