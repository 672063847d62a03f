/*
 * Asks an external provider service to sign data for a key alias and blocks the caller until the
 * result comes back. It binds with an ExternalCertificateConnection and waits on a one-slot queue
 * for the provider. It then calls the provider and unbinds whether the call succeeds or fails.
 * Remote failures are rethrown as KeyChainException.
 */
package keychain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.security.KeyChainException;

import certprovider.IExternalCertificateProvider;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.concurrent.LinkedBlockingQueue;

public final class ExternalCertificateFetcher {

    public static byte[] signData(OpenVPNService openVPNService, String alias, byte[] data, Bundle bundle) throws KeyChainException, InterruptedException {
        try {
            Context applicationContext = openVPNService.getApplicationContext();
            Looper looper = Looper.myLooper();
            // Service connection callbacks arrive on the main thread, so blocking there in
            // queue.take would never receive the provider.
            if (looper != null && looper == applicationContext.getMainLooper()) {
                throw new IllegalStateException("calling this from your main thread can lead to deadlock");
            }
            LinkedBlockingQueue queue = new LinkedBlockingQueue(1);
            ExternalCertificateConnection connection = new ExternalCertificateConnection(queue);
            Intent intent = new Intent("de.blinkt.openvpn.api.ExternalCertificateProvider");
            intent.setPackage(null);
            // 1 is Context.BIND_AUTO_CREATE
            if (!applicationContext.bindService(intent, connection, 1)) {
                throw new KeyChainException("could not bind to external authticator app: " + null);
            }
            // Waits with no timeout until onServiceConnected puts the provider on the queue.
            IExternalCertificateProvider provider = (IExternalCertificateProvider) queue.take();
            byte[] signature;
            try {
                signature = provider.getSignedDataWithExtras(bundle, alias, data);
                if (signature == null) {
                    // The variant with extras is tried first; a null result falls back to the
                    // plain call without the bundle.
                    signature = provider.getSignedData(alias, data);
                }
            } catch (Throwable e) {
                try {
                    applicationContext.unbindService(connection);
                } catch (Throwable suppressed) {
                    // A failing unbind is attached to the original error instead of replacing it.
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            applicationContext.unbindService(connection);
            return signature;
        } catch (RemoteException e) {
            throw new KeyChainException(e);
        }
    }
}
