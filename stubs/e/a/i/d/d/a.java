// Stand-in for the VPN SDK (see README): an auth method.
package e.a.i.d.d;

public class a {
    /** The anonymous auth method. */
    public static a a() {
        return new a();
    }
}
