package bon.smb.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import bon.smb.R;
import bon.smb.data.SmbData;

import java.util.ArrayList;

/**
 * OneItemCheckArrayAdapter whose check is the TextView R.id.check of the row, shown selected on
 * the checked row.
 */
public class OneItemTextCheckArrayAdapter extends OneItemCheckArrayAdapter {

	public OneItemTextCheckArrayAdapter(Context context, int resId, ArrayList<SmbData> items) {
		super(context, resId, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = (convertView == null) ? mInflater.inflate(mResId, parent, false) : convertView;
		View check = view.findViewById(R.id.check);
		if (check != null)
			check.setSelected(position == mCheckedPosition);
		return view;
	}
}
