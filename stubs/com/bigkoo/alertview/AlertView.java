package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for com.bigkoo:alertview's AlertView (the library is not served): the action sheet is
 * a plain AlertDialog list of the destructive then the other buttons, with cancel as its
 * negative button.
 */
public class AlertView {

	public enum Style {
		ActionSheet, Alert
	}

	private final AlertDialog.Builder mBuilder;

	public AlertView(String title, String msg, String cancel, String[] destructive,
			String[] others, Context context, Style style, final OnItemClickListener listener) {
		int d = destructive == null ? 0 : destructive.length;
		int o = others == null ? 0 : others.length;
		String[] items = new String[d + o];
		for (int i = 0; i < d; i++)
			items[i] = destructive[i];
		for (int i = 0; i < o; i++)
			items[d + i] = others[i];
		mBuilder = new AlertDialog.Builder(context)
				.setTitle(title == null || title.length() == 0 ? msg : title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onItemClick(AlertView.this, which);
					}
				})
				.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onItemClick(AlertView.this, -1);
					}
				});
	}

	public void show() {
		mBuilder.show();
	}
}
