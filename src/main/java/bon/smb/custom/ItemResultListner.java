package bon.smb.custom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bon.smb.Def;
import bon.smb.R;
import bon.smb.data.SmbData;
import bon.smb.util.Utility;

/**
 * Bottom "select" button of a single-choice list: hands the checked row back with result 301
 * as "selectedItem", or asks for a row when none is checked.
 */
public class ItemResultListner implements View.OnClickListener {

	protected Activity mActivity;
	protected OneItemCheckArrayAdapter mAdapter;

	public ItemResultListner(Activity activity, OneItemCheckArrayAdapter adapter) {
		mActivity = activity;
		mAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		SmbData item = mAdapter.getCheckedItem();
		if (item == null) {
			Utility.showToast(mActivity, mActivity.getString(R.string.dialog_message_no_item));
		} else {
			Intent intent = new Intent();
			intent.putExtra("selectedItem", item);
			putExtras(intent);
			mActivity.setResult(Def.RESULT_CODE_OK, intent);
			mActivity.finish();
		}
	}

	protected void putExtras(Intent intent) {
	}
}
