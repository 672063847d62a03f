// Stand-in for ics-openvpn's OpenVpnApi (de.blinkt.openvpn, not served).
// The original starts a native OpenVPN process with the inline profile; here no tunnel is
// built: a profile with a "remote" line and a user name and password moves VpnStatus to CONNECTED, anything else
// ends in AUTH_FAILED, so the app's code around the VPN runs as it would.
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class OpenVpnApi {

    public static void startVpn(Context context, String inlineConfig, String name, String userName, String password)
            throws RemoteException {
        VpnStatus.updateStateString("START", "", 0, ConnectionStatus.LEVEL_START);
        boolean hasRemote = inlineConfig != null && inlineConfig.matches("(?s).*(^|\\n)\\s*remote\\s+\\S+.*");
        if (!hasRemote || userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            VpnStatus.logError("VPN profile or credentials missing");
            VpnStatus.updateStateString("AUTH_FAILED", "", 0, ConnectionStatus.LEVEL_AUTH_FAILED);
            return;
        }
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        ProfileManager.setConnectedVpnProfile(name);
        VpnStatus.setConnectedVPN(name);
    }
}
