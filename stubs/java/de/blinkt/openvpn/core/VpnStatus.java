// Stand-in for ics-openvpn's VpnStatus (de.blinkt.openvpn.core, not served): the process-wide VPN state, log and
// traffic counters and their listeners; it keeps the log lines (getlogbuffer). The original is fed by a native
// OpenVPN process; here OpenVpnApi feeds it.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public enum LogLevel { INFO, ERROR, WARNING, VERBOSE, DEBUG }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    /**
     * Grows without bound; ics-openvpn trims its buffer to a fixed number of entries.
     */
    private static final List<LogItem> logbuffer = new CopyOnWriteArrayList<>();
    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();

    private static String lastState = "NOPROCESS";
    private static String lastStateMessage = "";
    private static int lastStateResId;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String connectedVpn;

    public static synchronized void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastStateMessage, lastStateResId, lastLevel, null);
            if (connectedVpn != null) {
                listener.setConnectedVPN(connectedVpn);
            }
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addLogListener(LogListener listener) {
        if (!logListeners.contains(listener)) {
            logListeners.add(listener);
        }
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.contains(listener)) {
            byteCountListeners.add(listener);
        }
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    /**
     * Only LEVEL_CONNECTED counts as active here; ics-openvpn's check counts every level except
     * LEVEL_NOTCONNECTED and LEVEL_AUTH_FAILED.
     */
    public static boolean isVPNActive() {
        return lastLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    public static synchronized void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        lastState = state;
        lastStateMessage = message;
        lastStateResId = resId;
        lastLevel = level;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level, null);
        }
    }

    public static synchronized void setConnectedVPN(String uuid) {
        connectedVpn = uuid;
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    public static void logError(String message) {
        LogItem item = new LogItem(LogLevel.ERROR, message);
        logbuffer.add(item);
        for (LogListener listener : logListeners) {
            listener.newLog(item);
        }
    }

    public static LogItem[] getlogbuffer() {
        return logbuffer.toArray(new LogItem[0]);
    }

    public static void logException(String context, Exception e) {
        logError((context == null ? "" : context + ": ") + e);
    }

    /**
     * Passes the caller's diffs through; ics-openvpn takes only the totals and works out the diffs
     * from the previous call.
     */
    public static void updateByteCount(long in, long out, long diffIn, long diffOut) {
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }
}
