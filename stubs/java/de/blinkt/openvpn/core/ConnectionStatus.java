// Stand-in for ics-openvpn's ConnectionStatus (de.blinkt.openvpn.core, not served):
// the levels a VPN connection passes through.
package de.blinkt.openvpn.core;

/**
 * Not Parcelable here, unlike ics-openvpn's enum.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_VPNPAUSED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_START,
    LEVEL_AUTH_FAILED,
    LEVEL_WAITING_FOR_USER_INPUT,
    UNKNOWN_LEVEL
}
