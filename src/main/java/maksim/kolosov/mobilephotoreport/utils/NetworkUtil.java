/*
 * Reports connectivity from the active network given by the system ConnectivityManager: one check
 * accepts only a connected Wi-Fi network, the other accepts any connected network.
 */
package maksim.kolosov.mobilephotoreport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public class NetworkUtil {
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fails fast with NullPointerException if the service lookup returns null.
        Objects.requireNonNull(connectivityManager);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();

        // A null active network means none is available, so the checks on type and state run only
        // after the null check passes.
        return network != null && ConnectivityManager.TYPE_WIFI == network.getType() && network.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Objects.requireNonNull(connectivityManager);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();

        return network != null && network.isConnected();
    }
}
