/*
 * Routes a state result to a string listener. On r2.CONNECTED it hands a ServerListCallback
 * wrapping itself to m9.l; in any other state it reports the activity's stored country code, and
 * errors pass straight to the listener's a.
 */
package com.mirator.vpn.app.activity;

import androidx.annotation.NonNull;

import e.a.m.m9;
import e.a.q.d0.r2;
import e.a.q.q.b_2;
import e.a.q.t.r;

public class ConnectionStateCallback implements b_2<r2> {
    public final MainActivity activity;
    public final b_2<String> listener;

    public ConnectionStateCallback(MainActivity mainActivity, b_2<String> listener) {
        this.activity = mainActivity;
        this.listener = listener;
    }

    @Override // e.a.q.q.b_2
    public void a(@NonNull r error) {
        this.listener.a(error);
    }

    @Override // e.a.q.q.b_2
    public void b(@NonNull r2 state) {
        if (state == r2.CONNECTED) {
            m9.l(new ServerListCallback(this));
        } else {
            this.listener.b(MainActivity.getCountryCode(this.activity));
        }
    }
}
