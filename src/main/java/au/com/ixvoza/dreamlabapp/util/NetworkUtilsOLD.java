package au.com.ixvoza.dreamlabapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Class to help with network
 */
@Deprecated
public class NetworkUtilsOLD {

    /**
     * check if there is connectivity
     * @param context The application context
     * @return true if there is an available connection
     */
    public static boolean isNetworkAvailable(Context context) {
        return haveConnectivity(context);
    }

    /**
     * Check if the network is available
     * @param context The application context
     * @return true if there is an available connection
     */
    public static boolean haveConnectivity(Context context) {
        NetworkInfo netInfo = getCurrentActiveNetwork(context);
        // Null active network means no connection; a connecting network also counts as available
        // here.
        return (netInfo != null) && (netInfo.isAvailable()) && netInfo.isConnectedOrConnecting();
    }

    /**
     * Check if WiFi is connected
     * @param context The application context
     * @return true if active network uses WiFi
     */
    public static boolean isWifiNetworkActive(Context context){
        NetworkInfo netInfo = getCurrentActiveNetwork(context);
        // Only the active network is checked, so WiFi that is connected but not active returns
        // false.
        return (netInfo != null) && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkInfo getCurrentActiveNetwork(Context context){
        // Uses the application context so the lookup does not hold on to an activity context.
        ConnectivityManager conMgr = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // May return null when no network is active; both callers guard against that.
        return conMgr.getActiveNetworkInfo();
    }
}
