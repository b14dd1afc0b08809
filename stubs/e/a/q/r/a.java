// Stand-in for the VPN SDK (see README): session helpers.
package e.a.q.r;

import e.a.m.f9;

public class a {
    /** The country of the session with these credentials. */
    public static String b(f9.Credentials credentials) {
        return credentials.country;
    }
}
