// Stand-in for ics-openvpn's LogWindow (de.blinkt.openvpn.activities, not served): the VPN log screen that the Weex
// debug menu's "VPN 日志" opens. It lists the log lines VpnStatus keeps, each with its time and level.
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ScrollView;
import android.widget.TextView;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * Shows the log buffer once; ics-openvpn's log screen also follows lines logged while it is open.
 */
public class LogWindow extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView lines = new TextView(this);
        lines.setPadding(32, 32, 32, 32);
        lines.setHint("暂无日志");
        for (LogItem item : VpnStatus.getlogbuffer()) {
            lines.append(DateFormat.format("HH:mm:ss", item.getLogtime()) + " " + item.getLogLevel() + " " + item.getString(this) + "\n");
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(lines);
        setContentView(scroll);
    }
}
