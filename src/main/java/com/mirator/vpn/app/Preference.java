/*
 * Writes string values into the app's private "ALLVPN_PREFS" file, which the tests also read.
 */
package com.mirator.vpn.app;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    private final SharedPreferences preferences;

    public Preference(Context context) {
        this.preferences = context.getSharedPreferences("ALLVPN_PREFS", Context.MODE_PRIVATE);
    }

    public void setStringPreference(String key, String value) {
        // apply() updates memory at once and saves in the background, so later reads already see
        // it.
        preferences.edit().putString(key, value).apply();
    }
}
