package e.e.a.a.g;

import e.a.i.d.f.f_2;

/**
 * A server chosen in ChooseServerActivity; MainActivity ignores it when b() is true.
 */
public class a {
    private final f_2 country;
    private final boolean ignored;

    public a(f_2 country, boolean ignored) {
        this.country = country;
        this.ignored = ignored;
    }

    public f_2 a() {
        return country;
    }

    public boolean b() {
        return ignored;
    }
}
