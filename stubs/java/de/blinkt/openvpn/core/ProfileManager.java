// Stand-in for ics-openvpn's ProfileManager (de.blinkt.openvpn.core, not served):
// forgets the profile that was last connected.
package de.blinkt.openvpn.core;

import android.content.Context;

public class ProfileManager {

    private static String lastConnectedProfile;

    public static void setConnectedVpnProfile(String profile) {
        lastConnectedProfile = profile;
    }

    /**
     * Ignores context; ics-openvpn also clears the saved preference.
     */
    public static void setConntectedVpnProfileDisconnected(Context context) {
        lastConnectedProfile = null;
    }
}
