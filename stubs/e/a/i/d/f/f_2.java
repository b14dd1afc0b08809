// Stand-in for the VPN SDK (see README): a country.
package e.a.i.d.f;

public class f_2 {
    private final String code;

    public f_2(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
