// Stand-in for the VPN SDK (see README): a VPN server.
package e.a.i.d.i;

public class d_2 {
    private final String address;

    public d_2(String address) {
        this.address = address;
    }

    public String a() {
        return address;
    }
}
