// Stand-in for the VPN SDK (see README): the bypass rule for SessionConfig.
package e.a.m.ia.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<String> domains = new ArrayList<>();

    public static c_2 d() {
        return new c_2();
    }

    public c_2 f(List<String> domains) {
        this.domains.addAll(domains);
        return this;
    }
}
