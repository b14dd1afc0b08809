// Stand-in for the VPN SDK (see README): the permission denied error.
package e.a.q.t;

public class s extends r {
    public s(String message) {
        super(message);
    }
}
