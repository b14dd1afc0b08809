// Stand-in for the VPN SDK (see README): a VPN state listener.
package e.a.q.q;

import e.a.q.d0.r2;
import e.a.q.t.r;

public interface h_2 {
    void i(r2 state);

    void j(r error);
}
