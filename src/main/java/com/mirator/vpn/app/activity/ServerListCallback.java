/*
 * Completes the country lookup that ConnectionStateCallback starts. On success it stores the first
 * entry of session.f().n() as the activity's IP address, shows it, and reports a.b(session.f()) to
 * the listener. On an error it reports the stored country code instead.
 */
package com.mirator.vpn.app.activity;

import androidx.annotation.NonNull;

import e.a.i.d.i.d_2;
import e.a.m.f9;
import e.a.q.q.b_2;
import e.a.q.r.a;
import e.a.q.t.r;

public class ServerListCallback implements b_2<f9> {
    public final ConnectionStateCallback connectionCallback;

    public ServerListCallback(ConnectionStateCallback connectionStateCallback) {
        this.connectionCallback = connectionStateCallback;
    }

    @Override // e.a.q.q.b_2
    public void a(@NonNull r error) {
        this.connectionCallback.listener.b(MainActivity.getCountryCode(this.connectionCallback.activity));
    }

    @Override // e.a.q.q.b_2
    public void b(@NonNull f9 session) {
        MainActivity.setIpAddress(this.connectionCallback.activity, ((d_2) session.f().n().get(0)).a());
        this.connectionCallback.activity.showIpAddress(MainActivity.getIpAddress(this.connectionCallback.activity));
        this.connectionCallback.listener.b(a.b(session.f()));
    }
}
