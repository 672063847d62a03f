/*
 * Delivers one pending result, stored with its request code, to the registry's callback for that
 * code, or keeps it in the registry when no callback is attached yet.
 */
package androidx.activity;

public final class e_2 implements Runnable {

    public final ComponentActivity$b c;
    public final int a;
    public final contract.ResultContract.PendingResult b;

    public e_2(ComponentActivity$b registry, int requestCode, contract.ResultContract.PendingResult pendingResult) {
        this.c = registry;
        this.a = requestCode;
        this.b = pendingResult;
    }

    @Override
    public final void run() {
        Object result = this.b.value;
        androidx.activity.result.g_2 registry = this.c;
        // A request code with no key mapped in b drops the result without a trace.
        String key = (String) registry.b.get(this.a);
        if (key != null) {
            androidx.activity.result.g_2.a_2 entry = (androidx.activity.result.g_2.a_2) registry.f.get(key);
            if (entry != null) {
                androidx.activity.result.b_2 callback = entry.a;
                if (callback != null) {
                    // Delivery happens only if the key is still in e and is removed now, so a
                    // second run for the same key gets no callback; in that case the result is
                    // discarded.
                    if (registry.e.remove(key)) {
                        callback.b(result);
                    }
                    return;
                }
            }

            // No callback registered yet: keep the result until one is.
            registry.h.remove(key);
            registry.g.put(key, result);
        }
    }
}
