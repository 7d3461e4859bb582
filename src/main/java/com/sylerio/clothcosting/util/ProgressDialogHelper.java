package com.sylerio.clothcosting.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Keeps one shared progress dialog; each showDialog call closes the one before it, so
 * dismissDialog always reaches the dialog on screen.
 */
public class ProgressDialogHelper {

	/**
	 * NetworkChecker overwrites this with "M" or "W".
	 */
	public static String networkType = "Mobile";

	static ProgressDialog dialog;

	public ProgressDialogHelper() {

	}

	public static void dismissDialog() {
		// The guard lets this be called when no dialog has been shown yet, or after it has already
		// closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static void showDialog(Context context, String message) {
		dismissDialog();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(false);

		// A failed show is swallowed, so the caller gets no sign that the dialog did not appear.
		try {
			dialog.show();
		} catch (Exception e) {

		}

	}

}
