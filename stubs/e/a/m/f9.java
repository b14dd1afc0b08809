// Stand-in for the VPN SDK (see README): a VPN session.
package e.a.m;

import e.a.i.d.i.d_2;

import java.util.Collections;
import java.util.List;

public class f9 {
    private final Credentials credentials;

    public f9(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials f() {
        return credentials;
    }

    public static class Credentials {
        public final String country;
        private final List<d_2> servers;

        public Credentials(String country, String server) {
            this.country = country;
            this.servers = Collections.singletonList(new d_2(server));
        }

        public List n() {
            return servers;
        }
    }
}
