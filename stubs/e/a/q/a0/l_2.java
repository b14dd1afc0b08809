// Stand-in for the VPN SDK (see README): a transport error of the tunnel.
package e.a.q.a0;

import e.a.q.t.v;

public class l_2 extends v {
    public l_2(String message, int code) {
        super(message, code);
    }
}
