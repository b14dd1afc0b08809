/*
 * The main screen drives a VPN session through m9: it checks login, starts a session with the
 * country held in countryCode, and turns errors into short messages. A server picked in
 * ChooseServerActivity comes back as JSON in onActivityResult. handleSelectedServer saves that
 * country and, only if the state is CONNECTED, makes the "m_ui" call and then runs checkForUpdate.
 * checkForUpdate either shows a store dialog or calls startVpnSession. onStart passes this
 * activity to m9.a and m9.c, and onStop passes it to m9.s and m9.q.
 */
package com.mirator.vpn.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.google.gson.Gson;
import com.mirator.vpn.app.MainApplication;
import com.mirator.vpn.app.dialog.LoginDialog;

import e.a.i.d.d.a;
import e.a.i.d.f.f_2;
import e.a.i.d.i.e_2;
import e.a.i.d.i.g_2;
import e.a.m.m9;
import e.a.q.a0.l_2;
import e.a.q.d0.r2;
import e.a.q.q.b_2;
import e.a.q.q.c_2;
import e.a.q.q.h_2;
import e.a.q.q.k_2;
import e.a.q.t.j_2;
import e.a.q.t.r;
import e.a.q.t.s;
import e.a.q.t.u;
import e.a.q.t.v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends UIActivity implements h_2, k_2, LoginDialog.LoginListener {
    /**
     * Sent to the session builder in startVpnSession, and reported by ConnectionStateCallback when
     * the state is not CONNECTED; handleSelectedServer can overwrite it, or clear it to "".
     */
    private String countryCode = "US";
    private String ipAddress = "00.000.000.00";
    /**
     * Set in checkForUpdate from the "utm_source" preference; openStorePage uses it as the store
     * details id.
     */
    private String utmSource;

    /**
     * These static accessors let ConnectionStateCallback and ServerListCallback reach the private
     * fields; each setter returns the value it stores.
     */
    public static String getCountryCode(MainActivity activity) {
        return activity.countryCode;
    }

    public static String setCountryCode(MainActivity activity, String countryCode) {
        activity.countryCode = countryCode;
        return countryCode;
    }

    public static String getIpAddress(MainActivity activity) {
        return activity.ipAddress;
    }

    public static String setIpAddress(MainActivity activity, String ipAddress) {
        activity.ipAddress = ipAddress;
        return ipAddress;
    }

    /**
     * Runs only from the update dialog's button, and that dialog is shown only after
     * checkForUpdate has found utmSource non-empty.
     */
    private void openStorePage(DialogInterface dialogInterface, int i) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.utmSource)));
    }

    @Override
    public void loginToVpn() {
        Log.e(UIActivity.TAG, "loginToVpn: 1111");
        // Both outcomes refresh the UI; only a failure also shows a message.
        m9.g().d().p(a.a(), new b_2<g_2>() {
            @Override // e.a.q.q.b_2
            public void a(@NonNull r error) {
                MainActivity.this.updateUI();
                MainActivity.this.showError(error);
            }

            @Override // e.a.q.q.b_2
            public void b(@NonNull g_2 user) {
                MainActivity.this.updateUI();
            }
        });
    }

    /**
     * Checks types in order: j_2 first, then the r subtypes u, s and l_2, then
     * PartnerApiException. A plain r only logs, and any other Throwable shows nothing.
     */
    public void showError(Throwable error) {
        if (error instanceof j_2) {
            showMessage("Check internet connection");
            return;
        }
        if (error instanceof r) {
            if (error instanceof u) {
                showMessage("User revoked vpn permissions");
            } else if (error instanceof s) {
                showMessage("User canceled to grant vpn permissions");
            } else if (error instanceof l_2) {
                // l_2 is read through its v type for getCode; any code other than 181 or 191 gets
                // the generic transport message.
                v transportError = (l_2) error;
                if (transportError.getCode() == 181) {
                    showMessage("Connection with vpn server was lost");
                } else if (transportError.getCode() == 191) {
                    showMessage("Client traffic exceeded");
                } else {
                    showMessage("Error in VPN transport");
                }
            } else {
                Log.e(UIActivity.TAG, "Error in VPN Service ");
            }
        } else if (error instanceof PartnerApiException) {
            // Content strings other than the two matched ones get the generic message.
            String content = ((PartnerApiException) error).getContent();
            if (content.equals("TRAFFIC_EXCEED")) {
                showMessage("Server unavailable");
            } else if (content.equals("NOT_AUTHORIZED")) {
                showMessage("User unauthorized");
            } else {
                showMessage("Other error. Check PartnerApiException constants");
            }
        }
    }

    /**
     * A non-ignored pick is saved to memory and to "selected_country" before the state query, so
     * the new country survives even if no reconnect follows.
     */
    public void handleSelectedServer(SelectedServer selection) {
        f_2 country = selection.getCountry();
        // When isIgnored() is true nothing happens, and the country is not even saved.
        if (!selection.isIgnored()) {
            this.countryCode = country.a();
            preference.setStringPreference("selected_country", this.countryCode);
            Toast.makeText(this, "Click to Connect VPN", Toast.LENGTH_SHORT).show();
            updateUI();
            // An error from the state query is dropped: the country stays saved, but there is no
            // reconnect and no message.
            m9.n(new b_2<r2>() {
                @Override // e.a.q.q.b_2
                public void a(@NonNull r error) {
                }

                @Override // e.a.q.q.b_2
                public void b(@NonNull r2 state) {
                    if (state == r2.CONNECTED) {
                        MainActivity.this.showMessage("Reconnecting to VPN with " + MainActivity.this.countryCode);
                        // The same call restartVpn makes. Both outcomes go on to checkForUpdate,
                        // which can start a session with the new country. On failure the country
                        // is first cleared to "" in memory and in preferences, so that session
                        // gets an empty country.
                        m9.g().c().c("m_ui", new c_2() {
                            @Override // e.a.q.q.c_2
                            public void a(@NonNull r error) {
                                MainActivity.this.countryCode = "";
                                MainActivity.this.preference.setStringPreference("selected_country", MainActivity.this.countryCode);
                                MainActivity.this.checkForUpdate();
                            }

                            @Override // e.a.q.q.c_2
                            public void complete() {
                                MainActivity.this.checkForUpdate();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the installer is one of the two listed packages;
     * getInstallerPackageName gives null for an unknown installer, and that yields false.
     */
    public boolean isInstalledFromStore(Context context) {
        String packageName = context.getPackageName();
        List<String> storePackages = Arrays.asList("com.android.vending", "com.google.android.feedback");
        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
        return installerPackageName != null && storePackages.contains(installerPackageName);
    }

    @Override
    public void onLoginRequested() {
        loginToVpn();
    }

    @Override
    public void b(long tx, long rx) {
        updateUI();
        updateTrafficStats(tx, rx);
    }

    /**
     * The cast needs the application object to be a MainApplication.
     */
    @Override
    public void setBackendConfig(String hostUrl, String carrierId) {
        ((MainApplication) getApplication()).configureBackend(hostUrl, carrierId);
    }

    /**
     * A state change only refreshes the UI; the error handler j also shows the error.
     */
    @Override
    public void i(@NonNull r2 state) {
        updateUI();
    }

    @Override
    public void j(@NonNull r error) {
        updateUI();
        showError(error);
    }

    @Override
    public void fetchAccount() {
        // Success hands the e_2 result to updateRemainingTraffic without calling updateUI; failure
        // refreshes the UI and shows the error.
        m9.g().d().x(new b_2<e_2>() {
            @Override // e.a.q.q.b_2
            public void a(@NonNull r error) {
                MainActivity.this.updateUI();
                MainActivity.this.showError(error);
            }

            @Override // e.a.q.q.b_2
            public void b(@NonNull e_2 remainingTraffic) {
                MainActivity.this.updateRemainingTraffic(remainingTraffic);
            }
        });
    }

    @Override
    public void openServerChooser() {
        // ChooseServerActivity opens with request code 3000 only when the check yields true, and
        // onActivityResult matches that code. An error from the check is ignored, so nothing opens
        // and no message appears.
        checkLoggedIn(new b_2<Boolean>() {
            @Override // e.a.q.q.b_2
            public void a(@NonNull r error) {
            }

            @Override // e.a.q.q.b_2
            public void b(@NonNull Boolean loggedIn) {
                if (loggedIn) {
                    MainActivity.this.startActivityForResult(new Intent(MainActivity.this, ChooseServerActivity.class), 3000);
                    return;
                }
                MainActivity.this.showMessage("Login please");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled chooser leaves the country unchanged. The intent must
        // carry a "Bundle" extra with JSON under "Country_data".
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            // Gson maps the JSON onto SelectedServer, whose getCountry and isIgnored then drive
            // handleSelectedServer.
            handleSelectedServer(new Gson().fromJson(intent.getBundleExtra("Bundle").getString("Country_data"), SelectedServer.class));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        m9.a(this);
        m9.c(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        m9.s(this);
        m9.q(this);
    }

    @Override
    public void startVpnSession() {
        // Nothing starts and no message appears when the login check fails with an error, or when
        // it yields false.
        checkLoggedIn(new b_2<Boolean>() {
            @Override // e.a.q.q.b_2
            public void a(@NonNull r error) {
            }

            @Override // e.a.q.q.b_2
            public void b(@NonNull Boolean loggedIn) {
                if (loggedIn) {
                    List<String> transports = new ArrayList<>();
                    transports.add("hydra");
                    transports.add("openvpn_tcp");
                    transports.add("openvpn_udp");
                    MainActivity.this.showConnectProgress();
                    List<String> domains = new LinkedList<>();
                    domains.add("*facebook.com");
                    domains.add("*wtfismyip.com");
                    m9.g().c().b(new SessionConfig.b_2().E("m_ui").H(transports).I(MainActivity.this.countryCode).G("hydra").p(e.a.m.ia.a.c_2.d().f(domains)).s(), new c_2() {
                        @Override // e.a.q.q.c_2
                        public void a(@NonNull r error) {
                            MainActivity.this.hideConnectProgress();
                            MainActivity.this.updateUI();
                            MainActivity.this.showError(error);
                        }

                        @Override // e.a.q.q.c_2
                        public void complete() {
                            MainActivity.this.hideConnectProgress();
                            MainActivity.this.onVpnConnected();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void restartVpn() {
        // On complete this calls onVpnDisconnected and does not start a new session;
        // startVpnSession has to be called separately.
        showConnectProgress();
        m9.g().c().c("m_ui", new c_2() {
            @Override // e.a.q.q.c_2
            public void a(@NonNull r error) {
                MainActivity.this.hideConnectProgress();
                MainActivity.this.updateUI();
                MainActivity.this.showError(error);
            }

            @Override // e.a.q.q.c_2
            public void complete() {
                MainActivity.this.hideConnectProgress();
                MainActivity.this.onVpnDisconnected();
            }
        });
    }

    @Override
    public void requestCurrentCountry(b_2<String> callback) {
        // The callback receives the stored countryCode, or, when CONNECTED, whatever
        // ServerListCallback derives from the session.
        m9.n(new ConnectionStateCallback(this, callback));
    }

    @Override
    public void checkConnected(final b_2<Boolean> callback) {
        // Any error is reported as false, so a caller cannot tell a failed query from a state
        // other than CONNECTED.
        m9.n(new b_2<r2>() {
            @Override // e.a.q.q.b_2
            public void a(@NonNull r error) {
                callback.b(false);
            }

            @Override // e.a.q.q.b_2
            public void b(@NonNull r2 state) {
                callback.b(state == r2.CONNECTED);
            }
        });
    }

    @Override
    public void checkLoggedIn(b_2<Boolean> callback) {
        // openServerChooser and startVpnSession act only on a Boolean delivered to this callback's
        // b.
        m9.g().d().l(callback);
    }

    @Override
    public void checkForUpdate() {
        // SplashActivity stores this value from its config response. A non-empty value plus a
        // store install shows the dialog in place of connecting, and that path starts no session
        // by itself.
        this.utmSource = getSharedPreferences("ALLVPN_PREFS", MODE_PRIVATE).getString("utm_source", "");
        if (this.utmSource != null && !this.utmSource.isEmpty() && isInstalledFromStore(this)) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("Update");
            dialog.setMessage("Download free and unlimited Free VPN!");
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Download Now!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MainActivity.this.openStorePage(dialogInterface, i);
                }
            });
            dialog.show();
        } else {
            startVpnSession();
        }
    }
}
