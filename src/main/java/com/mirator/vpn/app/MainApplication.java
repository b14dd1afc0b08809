/*
 * Hands a backend host URL and carrier id to m9.g().d().configure, unchanged.
 */
package com.mirator.vpn.app;

import android.app.Application;

import e.a.m.m9;

public class MainApplication extends Application {
    public void configureBackend(String hostUrl, String carrierId) {
        m9.g().d().configure(hostUrl, carrierId);
    }
}
