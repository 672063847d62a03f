// Stand-in for ics-openvpn's GraphWindow (de.blinkt.openvpn.activities, not served): the VPN traffic screen that the
// Weex debug menu's "VPN 数据" opens. A plain screen: the bytes received and sent, as VpnStatus reports them.
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import de.blinkt.openvpn.core.VpnStatus;

public class GraphWindow extends Activity implements VpnStatus.ByteCountListener {
    private TextView traffic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traffic = new TextView(this);
        traffic.setPadding(32, 32, 32, 32);
        setContentView(traffic);
        updateByteCount(0, 0, 0, 0);
        VpnStatus.addByteCountListener(this);
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        runOnUiThread(() -> traffic.setText("下载 " + in + " B\n上传 " + out + " B"));
    }

    @Override
    protected void onDestroy() {
        VpnStatus.removeByteCountListener(this);
        super.onDestroy();
    }
}
