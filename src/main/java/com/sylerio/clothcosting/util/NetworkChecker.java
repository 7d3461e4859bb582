package com.sylerio.clothcosting.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	private Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	/**
	 * Returns true on the first connected network found, and records its type in
	 * ProgressDialogHelper.networkType.
	 */
	public boolean isNetworkConnected() {

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						// Type 0 is mobile data and type 1 is Wi-Fi; any other connected type
						// leaves the stored network type unchanged.
						if (info[i].getType() == 0) {
							ProgressDialogHelper.networkType = "M";
						}
						if (info[i].getType() == 1) {
							ProgressDialogHelper.networkType = "W";
						}
						return true;
					}
				}
			}
		}
		return false;
	}
}
