/*
 * Builds the main screen and routes its buttons to abstract hooks that a subclass fills with VPN
 * and backend calls. onCreate binds the views and wires three buttons: login opens LoginDialog,
 * the server button calls openServerChooser, and connect calls checkConnected and acts on its
 * answer. onResume and the connect and disconnect hooks all call updateUI. updateUI makes three
 * independent queries and sets each view from its own answer. The subclass pushes status back
 * through the protected show and update methods.
 */
package com.mirator.vpn.app.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mirator.vpn.app.Preference;
import com.mirator.vpn.app.R;
import com.mirator.vpn.app.dialog.LoginDialog;

import e.a.i.d.i.e_2;
import e.a.q.q.b_2;
import e.a.q.t.r;

/**
 * The main screen; MainActivity joins it to the VPN SDK.
 */
public abstract class UIActivity extends AppCompatActivity {
    public static final String TAG = "VPN";
    /**
     * Set in onCreate, so a subclass can use it only after super.onCreate has run.
     */
    protected Preference preference;
    private Button loginButton;
    private Button serverButton;
    private Button connectButton;
    private ProgressBar connectProgress;
    private TextView ipAddressText;
    private TextView trafficStatsText;
    private TextView remainingTrafficText;

    public abstract void loginToVpn();

    public abstract void fetchAccount();

    public abstract void openServerChooser();

    public abstract void startVpnSession();

    public abstract void restartVpn();

    public abstract void requestCurrentCountry(b_2<String> callback);

    public abstract void checkConnected(b_2<Boolean> callback);

    public abstract void checkLoggedIn(b_2<Boolean> callback);

    public abstract void checkForUpdate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preference = new Preference(this);
        loginButton = findViewById(R.id.login_button);
        serverButton = findViewById(R.id.server_button);
        connectButton = findViewById(R.id.connect_button);
        connectProgress = findViewById(R.id.connect_progress);
        ipAddressText = findViewById(R.id.ip_address);
        trafficStatsText = findViewById(R.id.traffic_stats);
        remainingTrafficText = findViewById(R.id.remaining_traffic);
        // The dialog is shown under the tag "login" and casts its host activity to
        // LoginDialog.LoginListener on click, so a subclass must implement that interface.
        loginButton.setOnClickListener(view -> new LoginDialog().show(getSupportFragmentManager(), "login"));
        serverButton.setOnClickListener(view -> openServerChooser());
        connectButton.setOnClickListener(view -> checkConnected(new Answer<Boolean>() {
            @Override
            public void b(@NonNull Boolean connected) {
                // When connected the button calls restartVpn; when idle it calls checkForUpdate,
                // not startVpnSession.
                if (connected) {
                    restartVpn();
                } else {
                    checkForUpdate();
                }
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    protected void updateUI() {
        checkConnected(new Answer<Boolean>() {
            @Override
            public void b(@NonNull Boolean connected) {
                connectButton.setText(connected ? "Disconnect" : "Connect");
            }
        });
        checkLoggedIn(new Answer<Boolean>() {
            @Override
            public void b(@NonNull Boolean loggedIn) {
                loginButton.setText(loggedIn ? "Logged in" : "Log in");
                // Account details are fetched only for a logged-in user.
                if (loggedIn) {
                    fetchAccount();
                }
            }
        });
        requestCurrentCountry(new Answer<String>() {
            @Override
            public void b(@NonNull String country) {
                serverButton.setText(country);
            }
        });
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showConnectProgress() {
        connectProgress.setVisibility(View.VISIBLE);
    }

    protected void hideConnectProgress() {
        connectProgress.setVisibility(View.GONE);
    }

    protected void onVpnConnected() {
        updateUI();
    }

    protected void onVpnDisconnected() {
        updateUI();
    }

    protected void updateTrafficStats(long tx, long rx) {
        // On current Android versions formatFileSize uses units of 1000, so a tx of 200,000,000
        // reads "Sent 200 MB".
        trafficStatsText.setText("Sent " + Formatter.formatFileSize(this, tx) + ", received " + Formatter.formatFileSize(this, rx));
    }

    protected void updateRemainingTraffic(e_2 remainingTraffic) {
        remainingTrafficText.setText("Remaining " + Formatter.formatFileSize(this, remainingTraffic.a()));
    }

    public void showIpAddress(String ipAddress) {
        ipAddressText.setText("IP " + ipAddress);
    }

    /** A UI callback that ignores errors. */
    private abstract static class Answer<T> implements b_2<T> {
        /**
         * With this empty body a failed query does nothing, so the button or text it would have
         * set keeps its old value.
         */
        @Override
        public void a(@NonNull r error) {
        }
    }
}
