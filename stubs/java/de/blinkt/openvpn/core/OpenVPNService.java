// Stand-in for ics-openvpn's OpenVPNService (de.blinkt.openvpn.core, not served). The original runs the native
// OpenVPN process; here binding it gives an IOpenVPNServiceInternal whose stopVPN ends the connection state.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenVPNService extends Service {

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            // Only reports NOPROCESS and returns true every time; nothing is torn down.
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
