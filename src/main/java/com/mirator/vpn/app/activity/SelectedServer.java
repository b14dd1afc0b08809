/*
 * Holds a chosen country and an ignored flag; Gson turns its field names into the JSON keys that
 * are read back.
 */
package com.mirator.vpn.app.activity;

import e.a.i.d.f.f_2;

/**
 * A server chosen in ChooseServerActivity; MainActivity ignores it when isIgnored() is true.
 */
public class SelectedServer {
    private final f_2 country;
    private final boolean ignored;

    public SelectedServer(f_2 country, boolean ignored) {
        this.country = country;
        this.ignored = ignored;
    }

    public f_2 getCountry() {
        return country;
    }

    public boolean isIgnored() {
        return ignored;
    }
}
