// Stand-in for the VPN SDK (see README): the SDK error.
package e.a.q.t;

public class r extends Exception {
    public r(String message) {
        super(message);
    }
}
