/*
 * A SocketListener that also keeps a collection of SocketListeners, with add, remove, an emptiness
 * check and clear.
 */
package com.eldero.android.websocket.dispatcher;

import com.eldero.android.websocket.SocketListener;

public interface ResponseDelivery extends SocketListener {

    void addListener(SocketListener socketListener);

    void removeListener(SocketListener socketListener);

    boolean isEmpty();

    void clear();
}
