/*
 * Static helper that adds an IP-prefix route to a VPN service builder.
 */
package androidx.activity;

import android.net.IpPrefix;
import android.net.VpnService;

public final class g_2 {
    public static void b(VpnService.Builder builder, IpPrefix prefix) {
        builder.addRoute(prefix);
    }
}
