/*
 * Stand-in helper, not part of any real library: what the stand-in services in stubs/ share. They
 * serve only while the device has a network, and they answer later on the main looper, as the
 * real ones do; without a network a load fails after NETWORK_TIMEOUT_MS.
 */
package standin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class Device {
    public static final long NETWORK_TIMEOUT_MS = 1000;

    private Device() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void later(Runnable answer) {
        later(answer, 0);
    }

    public static void later(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** A network request: loaded runs later when the device is online, failed after a time-out. */
    public static void load(Context context, Runnable loaded, Runnable failed) {
        if (isOnline(context)) {
            later(loaded);
        } else {
            later(failed, NETWORK_TIMEOUT_MS);
        }
    }
}
