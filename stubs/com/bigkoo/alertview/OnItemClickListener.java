package com.bigkoo.alertview;

/**
 * Stand-in for com.bigkoo:alertview's OnItemClickListener (the library is not served).
 * position counts the destructive then the other buttons from 0; cancel is -1.
 */
public interface OnItemClickListener {
	void onItemClick(Object o, int position);
}
