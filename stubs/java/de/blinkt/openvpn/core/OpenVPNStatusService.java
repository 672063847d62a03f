// Stand-in for ics-openvpn's OpenVPNStatusService (de.blinkt.openvpn.core, not served). The original runs the
// VPN status broker of a native OpenVPN process; here it is a plain bound Service with nothing to report.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class OpenVPNStatusService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
