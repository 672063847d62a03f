// Stand-in for ics-openvpn's LogItem (de.blinkt.openvpn.core, not served):
// one line of the VPN log with its level and time.
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    private final VpnStatus.LogLevel level;
    private final String message;
    private final long logtime = System.currentTimeMillis();

    public LogItem(VpnStatus.LogLevel level, String message) {
        this.level = level;
        this.message = message;
    }

    /**
     * Ignores context; ics-openvpn's LogItem uses the context to format messages built from string
     * resources.
     */
    public String getString(Context context) {
        return message;
    }

    public VpnStatus.LogLevel getLogLevel() {
        return level;
    }

    public long getLogtime() {
        return logtime;
    }
}
