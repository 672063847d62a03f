// Stand-in for an ics-openvpn class that the app names only by its R8 name keychain.l_2 and touches only for its
// class initialisation (ChatApplication reads l_2.a). Not served; it holds that one field.
package keychain;

public final class l_2 {
    public static final Object a = new Object();

    private l_2() {
    }
}
