// Stand-in for the VPN SDK (see README): the VPN state.
package e.a.q.d0;

public enum r2 {
    IDLE, CONNECTED
}
