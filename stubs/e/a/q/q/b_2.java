// Stand-in for the VPN SDK (see README): a result callback.
package e.a.q.q;

import e.a.q.t.r;

public interface b_2<T> {
    void a(r error);

    void b(T result);
}
