// Stand-in for the VPN SDK (see README): the permission revoked error.
package e.a.q.t;

public class u extends r {
    public u(String message) {
        super(message);
    }
}
