// Stand-in for the VPN SDK (see README): its entry point. State is process-wide; callbacks run at once.
package e.a.m;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.sdk.SessionConfig;

import e.a.i.d.d.a;
import e.a.i.d.f.f_2;
import e.a.i.d.i.e_2;
import e.a.i.d.i.g_2;
import e.a.q.d0.r2;
import e.a.q.q.b_2;
import e.a.q.q.c_2;
import e.a.q.q.h_2;
import e.a.q.q.k_2;
import e.a.q.t.r;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class m9 {
    private static final m9 INSTANCE = new m9();
    private static final long PLAN_BYTES = 1L << 30;
    // Countries and their servers (documentation addresses, never called).
    private static final Map<String, String> SERVERS = new LinkedHashMap<>();
    private static final List<h_2> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<k_2> trafficListeners = new CopyOnWriteArrayList<>();
    private static String host = "";
    private static String carrier = "";
    private static boolean loggedIn;
    private static f9 session;
    private static long usedBytes;

    static {
        SERVERS.put("US", "192.0.2.10");
        SERVERS.put("DE", "198.51.100.20");
        SERVERS.put("JP", "203.0.113.30");
    }

    private final Backend backend = new Backend();
    private final Vpn vpn = new Vpn();

    public static m9 g() {
        return INSTANCE;
    }

    public Backend d() {
        return backend;
    }

    public Vpn c() {
        return vpn;
    }

    public static void a(h_2 listener) {
        stateListeners.add(listener);
    }

    public static void s(h_2 listener) {
        stateListeners.remove(listener);
    }

    public static void c(k_2 listener) {
        trafficListeners.add(listener);
    }

    public static void q(k_2 listener) {
        trafficListeners.remove(listener);
    }

    public static void n(b_2<r2> callback) {
        callback.b(session == null ? r2.IDLE : r2.CONNECTED);
    }

    public static void l(b_2<f9> callback) {
        if (session == null) {
            callback.a(new r("Not connected"));
        } else {
            callback.b(session);
        }
    }

    private static void tell(r2 state) {
        for (h_2 listener : stateListeners) {
            listener.i(state);
        }
    }

    // Once a second while the session lives: the bytes since it started, counted against the plan.
    private static void countTraffic(f9 live, long startTx, long startRx, long usedBefore) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (session != live) {
                return;
            }
            // TrafficStats totals count every app on the device, so these numbers include traffic
            // that would not pass through a tunnel.
            long tx = TrafficStats.getTotalTxBytes() - startTx;
            long rx = TrafficStats.getTotalRxBytes() - startRx;
            usedBytes = usedBefore + tx + rx;
            for (k_2 listener : trafficListeners) {
                listener.b(tx, rx);
            }
            countTraffic(live, startTx, startRx, usedBefore);
        }, 1000);
    }

    public static class Backend {
        // Stand-in only: sets the partner host and carrier, and drops the login.
        public void configure(String hostUrl, String carrierId) {
            host = hostUrl;
            carrier = carrierId;
            loggedIn = false;
        }

        public void p(a authMethod, b_2<g_2> callback) {
            if (host.isEmpty() || carrier.isEmpty()) {
                callback.a(new r("Backend host and carrier are not configured"));
                return;
            }
            loggedIn = true;
            callback.b(new g_2());
        }

        public void l(b_2<Boolean> callback) {
            callback.b(loggedIn);
        }

        public void x(b_2<e_2> callback) {
            if (!loggedIn) {
                callback.a(new r("Not logged in"));
                return;
            }
            // The SDK gets the remaining traffic from the partner backend, but this stub works it
            // out locally as a fixed plan of 1L << 30 = 1073741824 bytes minus the bytes counted
            // so far.
            callback.b(new e_2(PLAN_BYTES - usedBytes));
        }

        // Stand-in only: the countries that sessions can start in.
        public void countries(b_2<List<f_2>> callback) {
            if (!loggedIn) {
                callback.a(new r("Not logged in"));
                return;
            }
            List<f_2> countries = new ArrayList<>();
            for (String code : SERVERS.keySet()) {
                countries.add(new f_2(code));
            }
            callback.b(countries);
        }
    }

    public static class Vpn {
        /**
         * Unlike the SDK, which starts a real VPN tunnel, this stub opens none: it only records
         * the session, then reports CONNECTED and completes synchronously.
         */
        public void b(SessionConfig config, c_2 callback) {
            if (!loggedIn) {
                callback.a(new r("Not logged in"));
                return;
            }
            String country = config.country.isEmpty() ? SERVERS.keySet().iterator().next() : config.country;
            String server = SERVERS.get(country);
            if (server == null) {
                callback.a(new r("Unknown country " + country));
                return;
            }
            session = new f9(new f9.Credentials(country, server));
            countTraffic(session, TrafficStats.getTotalTxBytes(), TrafficStats.getTotalRxBytes(), usedBytes);
            tell(r2.CONNECTED);
            callback.complete();
        }

        public void c(String reason, c_2 callback) {
            if (session == null) {
                callback.a(new r("Not connected"));
                return;
            }
            session = null;
            tell(r2.IDLE);
            callback.complete();
        }
    }
}
