/*
 * Maps web-socket connection states to the integers the manager reports.
 */
package com.eldero.android.chat.ui.workbench

enum class ConnectState(val value: Int) {
    UNCONNECTED(0), CONNECTING(1), CONNECTED(2);
}
