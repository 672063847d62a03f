// Stand-in for ics-openvpn's AIDL interface IOpenVPNServiceInternal (de.blinkt.openvpn.core, not served):
// what a bound OpenVPNService offers. In-process only, no IPC.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {

    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {

        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            if (binder instanceof IOpenVPNServiceInternal) {
                return (IOpenVPNServiceInternal) binder;
            }
            // A binder from another process gives null; an AIDL-generated asInterface wraps it in
            // a proxy.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
