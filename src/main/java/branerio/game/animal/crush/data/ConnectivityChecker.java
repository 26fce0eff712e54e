/*
 * Reports whether the device's active network is both available and connected, using one shared
 * instance. getInstance keeps its context in a static field, but isConnected uses only the context
 * it is passed. The connected field holds the last result, and that value is returned when a
 * lookup throws.
 */
package branerio.game.animal.crush.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {

    ConnectivityManager connectivityManager;
    boolean connected = false;
    static Context con;

	private static ConnectivityChecker instance = new ConnectivityChecker();
	public static ConnectivityChecker getInstance(final Context context)
	{
		con = context;
		return instance;
	}

	public boolean isConnected(Context context) {
		try {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so the result is false without
            // any further calls.
            connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
            return connected;

        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
	}
}
