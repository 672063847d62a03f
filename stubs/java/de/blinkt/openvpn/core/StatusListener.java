// Stand-in for ics-openvpn's StatusListener (de.blinkt.openvpn.core, not served; the app inlines
// its init). Keeps the members the app's start sets: the cache dir,
// the connection to OpenVPNStatusService and the context; logs the exit reasons it is handed.
package de.blinkt.openvpn.core;

import android.app.ApplicationExitInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.io.File;

public class StatusListener {
    public File mCacheDir;
    public Context mContext;
    public boolean connected;

    public final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Only sets a flag; ics-openvpn's listener registers a status callback here and pulls
            // state and log lines.
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            connected = false;
        }
    };

    public static void logExitNotification(ApplicationExitInfo info, String message) {
        if (info != null) {
            Log.i("StatusListener", message + info.getDescription() + " (" + info.getReason() + ")");
        }
    }
}
