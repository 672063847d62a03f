/*
 * Hands the first connected certificate provider to a waiting thread through a blocking queue. On
 * connection the binder becomes a provider interface and is put on the queue. When the service
 * lives in this process the local object is used; otherwise a proxy wraps the binder. The
 * connected flag stops later connections from queueing again, and a disconnect changes nothing.
 */
package keychain;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import certprovider.IExternalCertificateProvider;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ExternalCertificateConnection implements ServiceConnection {

    public final BlockingQueue queue;
    public volatile boolean connected;

    public ExternalCertificateConnection(LinkedBlockingQueue queue) {
        this.queue = queue;
        connected = false;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The flag is volatile and never reset, so a later reconnect after a disconnect queues
        // nothing.
        if (!connected) {
            connected = true;
            try {
                IExternalCertificateProvider provider;
                if (binder == null) {
                    provider = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("de.blinkt.openvpn.api.ExternalCertificateProvider");
                    provider = localInterface != null && localInterface instanceof IExternalCertificateProvider
                            ? (IExternalCertificateProvider) localInterface
                            : new IExternalCertificateProvider.ExternalCertificateStub.Proxy(binder);
                }
                queue.put(provider);
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
