// Stand-in for the VPN SDK (see README): the network error.
package e.a.q.t;

public class j_2 extends r {
    public j_2(String message) {
        super(message);
    }
}
