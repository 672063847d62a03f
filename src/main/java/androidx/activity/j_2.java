/*
 * Abstract base with an enabled flag, a copy-on-write list of a_2 entries, a Boolean consumer and
 * abstract action a.
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class j_2 {
    public final CopyOnWriteArrayList<a_2> b = new CopyOnWriteArrayList();
    public functions.Consumer<Boolean> c;
    public boolean a;

    public j_2(boolean enabled) {
        super();
        this.a = enabled;
    }

    public abstract void a();
}
