// Stand-in for the VPN SDK (see README): the remaining traffic.
package e.a.i.d.i;

public class e_2 {
    private final long bytes;

    public e_2(long bytes) {
        this.bytes = bytes;
    }

    // Stand-in only: the bytes left of the plan.
    public long a() {
        return bytes;
    }
}
