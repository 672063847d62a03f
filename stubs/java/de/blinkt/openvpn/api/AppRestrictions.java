// Stand-in for ics-openvpn's AppRestrictions (de.blinkt.openvpn.api, not served; the app inlines
// getInstance/checkRestrictions). Reads the managed-configuration restrictions of
// the app; no VPN profile is imported from them here.
package de.blinkt.openvpn.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;

public class AppRestrictions {
    public static AppRestrictions mInstance;
    public static boolean alreadyChecked;
    public Bundle lastRestrictions;

    public static void applyRestrictions(Context c) {
        RestrictionsManager restrictionsMgr = (RestrictionsManager) c.getSystemService(Context.RESTRICTIONS_SERVICE);
        // Does nothing while mInstance is null, and nothing in this class sets it; ics-openvpn's
        // getInstance creates it.
        if (restrictionsMgr == null || mInstance == null) {
            return;
        }
        mInstance.lastRestrictions = restrictionsMgr.getApplicationRestrictions();
    }

    /** Re-reads the restrictions when the system says they changed. */
    public static class RestrictionsReceiver extends BroadcastReceiver {
        private final AppRestrictions restrictions;

        public RestrictionsReceiver(AppRestrictions restrictions) {
            this.restrictions = restrictions;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            applyRestrictions(context);
        }
    }
}
