package bon.smb.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import bon.smb.R;
import bon.smb.data.SmbData;

import java.util.ArrayList;

/**
 * List adapter where one row at a time can be checked. A row's check image is the ImageView
 * R.id.check of the row layout; the checked row shows it selected.
 */
public class OneItemCheckArrayAdapter extends ArrayAdapter<SmbData> {

	protected ArrayList<SmbData> mItems;
	protected int mResId;
	protected Context mContext;
	protected LayoutInflater mInflater;

	protected int mCheckedPosition = -1;
	private int mHeaderViewCount = 0;

	/**
	 * Set it on the ListView: a tap checks the tapped row (header rows are not counted).
	 */
	public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int p = position - mHeaderViewCount;
			if (p >= 0 && p < mItems.size()) {
				mCheckedPosition = p;
				notifyDataSetChanged();
			}
		}
	};

	public OneItemCheckArrayAdapter(Context context, int resId, ArrayList<SmbData> items) {
		super(context, resId, items);
		mContext = context;
		mResId = resId;
		mItems = items;
		mInflater = LayoutInflater.from(context);
	}

	public void setHeaderViewCount(int count) {
		mHeaderViewCount = count;
	}

	/**
	 * The checked row, or null when none is (or the list no longer has it).
	 */
	public SmbData getCheckedItem() {
		return (mCheckedPosition >= 0 && mCheckedPosition < mItems.size()) ? mItems
				.get(mCheckedPosition) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = (convertView == null) ? mInflater.inflate(mResId, parent, false) : convertView;
		View check = view.findViewById(R.id.check);
		if (check instanceof ImageView) {
			setCheckImage((ImageView) check).setSelected(position == mCheckedPosition);
		}
		return view;
	}

	/**
	 * Lets subclasses choose the check image; the default keeps the layout's.
	 */
	public ImageView setCheckImage(ImageView check) {
		return check;
	}
}
