// Stand-in for the VPN SDK (see README): the logged-in user.
package e.a.i.d.i;

public class g_2 {
}
