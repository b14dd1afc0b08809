/*
 * Shows a splash screen, posts the package name to a config URL and then, depending on the
 * outcome, either saves the response and reveals a start button or goes straight to MainActivity.
 * The URL comes from the "config_url" preference, with a built-in default. Saving the response
 * also calls loadConfig, which configures the backend and logs in, retrying after a failure.
 */
package com.mirator.vpn.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirator.vpn.app.MainApplication;
import com.mirator.vpn.app.R;

import e.a.i.d.d.a;
import e.a.i.d.i.g_2;
import e.a.m.m9;
import e.a.q.t.r;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    public Button startButton;
    /**
     * Never reset. Trace: the first and second failures bring it to 1 and 2, and each starts
     * another try; the third failure makes it 3, and the retries stop.
     */
    private int loginAttempts;

    /**
     * A login failure runs loadConfig again, up to three attempts in all.
     */
    private void loadConfig() {
        ((MainApplication) getApplication()).configureBackend("https://backend.northghost.com", "YOUR_CARRIER_ID");
        m9.g().d().p(a.a(), new e.a.q.q.b_2<g_2>() {
            // Login failed: configure and log in again, while attempts remain
            @Override // e.a.q.q.b_2
            public void a(r error) {
                if (++loginAttempts < 3) {
                    loadConfig();
                }
            }

            // Success does nothing here; MainActivity checks the login state again itself.
            @Override // e.a.q.q.b_2
            public void b(g_2 user) {
            }
        });
    }

    private void openMainActivity(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    private void saveUtmSource(String response) {
        // Login starts only after the config request succeeds; the error path opens MainActivity
        // without calling loadConfig.
        loadConfig();
        // Trimming keeps surrounding whitespace or a trailing newline in the body out of the
        // stored utm_source.
        String utmSource = response.trim();
        SharedPreferences.Editor edit = getSharedPreferences("ALLVPN_PREFS", MODE_PRIVATE).edit();
        edit.putString("utm_source", utmSource);
        edit.apply();
        this.startButton.setText("Start VPN");
        // The button appears only once the config response arrives.
        this.startButton.setVisibility(View.VISIBLE);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SplashActivity.this.openMainActivity(view);
            }
        });
    }

    /**
     * On a request failure the button is skipped and utm_source is not written, so any value
     * stored earlier stays in place.
     */
    private void openMainOnError(VolleyError error) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.startButton = findViewById(R.id.buttonstart);
        // INVISIBLE keeps the button's layout space while the request runs.
        this.startButton.setVisibility(View.INVISIBLE);
        // Volley delivers both callbacks on the main thread, so they can touch the button
        // directly. For a POST, getParams is sent as a form body carrying the package name under
        // "key".
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, getSharedPreferences("ALLVPN_PREFS", MODE_PRIVATE).getString("config_url", "https://api.config.example/"), response -> saveUtmSource(response), error -> openMainOnError(error)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("key", SplashActivity.this.getApplication().getPackageName());
                return params;
            }
        });
    }
}
