// Stand-in for the VPN SDK (see README): the transport error.
package e.a.q.t;

public class v extends r {
    private final int code;

    public v(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
