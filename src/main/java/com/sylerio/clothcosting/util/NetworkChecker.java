/*
 * Reports whether any network is connected by walking the networks that ConnectivityManager lists
 * and stopping at the first one in the CONNECTED state; along the way it records that network's
 * kind in the shared ProgressDialogHelper.networkType.
 */
package com.sylerio.clothcosting.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	private Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public boolean isNetworkConnected() {

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						// Any connected type other than mobile data or Wi-Fi leaves the stored
						// network type unchanged.
						if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
							ProgressDialogHelper.networkType = "M";
						}
						if (info[i].getType() == ConnectivityManager.TYPE_WIFI) {
							ProgressDialogHelper.networkType = "W";
						}
						return true;
					}
				}
			}
		}
		// Reached when the service or its network list is null or no entry is connected;
		// networkType then keeps its earlier value.
		return false;
	}
}
