/*
 * Wraps AlertDialog.Builder for the stored context, building a dialog around a given view with or
 * without a title; the dialog is returned unshown.
 */
package com.priverel.byn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class DiaglogView {
	Context mContext;

	public DiaglogView(Context context) {
		mContext = context;
	}

	public Dialog CreateDialog(String title, View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title);
		builder.setView(view);
		return builder.create();
	}

	/**
	 * Same as the titled version, but no title is set.
	 */
	public Dialog CreateDialog(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setView(view);
		return builder.create();
	}
}
