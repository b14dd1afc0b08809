// Stand-in for the VPN SDK (see README): a completion callback.
package e.a.q.q;

import e.a.q.t.r;

public interface c_2 {
    void a(r error);

    void complete();
}
