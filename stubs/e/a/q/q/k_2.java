// Stand-in for the VPN SDK (see README): a traffic listener.
package e.a.q.q;

public interface k_2 {
    void b(long tx, long rx);
}
