// Stand-in for the VPN SDK (see README): the bypass rule for SessionConfig, unused without a tunnel.
package e.a.m.ia.a;

import java.util.List;

public class c_2 {
    public static c_2 d() {
        return new c_2();
    }

    public c_2 f(List<String> domains) {
        return this;
    }
}
