/*
 * Drives MainActivity under Robolectric against m9 and checks login, connecting, traffic display,
 * the update prompt, error messages and server choice. m9 keeps its state in statics that outlive
 * a test. Each test therefore starts a fresh activity only after ending any session and clearing
 * the backend login. The helpers click a view and then idle the main looper, so posted callbacks
 * and dialog changes land before the asserts. logIn goes through the real dialog.
 */
package com.mirator.vpn.app.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.mirator.vpn.app.MainApplication;
import com.mirator.vpn.app.R;

import e.a.m.m9;
import e.a.q.a0.l_2;
import e.a.q.d0.r2;
import e.a.q.q.c_2;
import e.a.q.q.h_2;
import e.a.q.t.j_2;
import e.a.q.t.r;
import e.a.q.t.s;
import e.a.q.t.u;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startApp() {
        // Ends a session that an earlier test may have left behind; with none, m9 calls the error
        // callback, which is why it is empty.
        m9.g().c().c("test", new c_2() {
            @Override
            public void a(r error) {
            }

            @Override
            public void complete() {
            }
        });
        // setup() runs create, start and resume, so updateUI has already queried the backend once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((MainApplication) main.getApplication()).configureBackend("", "");
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Runs whatever the click posted to the main thread before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private void logIn() {
        click(R.id.login_button);
        // The dialog is looked up by the tag UIActivity shows it under; its view exists only after
        // the click's idle.
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("login")).requireView();
        ((TextView) dialog.findViewById(R.id.host_url)).setText("https://backend.example");
        ((TextView) dialog.findViewById(R.id.carrier_id)).setText("carrier");
        // Both fields must be non-empty, since m9 refuses login when the host or carrier is empty.
        dialog.findViewById(R.id.login).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void logsInThroughTheDialog() {
        assertEquals("Log in", text(R.id.login_button));
        logIn();
        assertEquals("Logged in", text(R.id.login_button));
        assertTrue(text(R.id.remaining_traffic).startsWith("Remaining "));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("login"));
    }

    @Test
    public void connectsShowingStatusAndDisconnects() {
        logIn();
        boolean[] progressWhileStarting = new boolean[1];
        m9.a(new h_2() {
            @Override
            public void i(r2 state) {
                // OR-ing keeps the flag true once progress was visible at any state change; the
                // one-element array lets the anonymous listener write to it.
                progressWhileStarting[0] |= main.findViewById(R.id.connect_progress).getVisibility() == View.VISIBLE;
            }

            @Override
            public void j(r error) {
            }
        });
        click(R.id.connect_button);
        assertTrue(progressWhileStarting[0]);
        assertEquals(View.GONE, main.findViewById(R.id.connect_progress).getVisibility());
        assertEquals("Disconnect", text(R.id.connect_button));
        assertEquals("US", text(R.id.server_button));
        assertEquals("IP 192.0.2.10", text(R.id.ip_address));

        String remaining = text(R.id.remaining_traffic);
        // Raising the sent total and advancing one second lets the per-second traffic loop fire
        // once, so about 200,000,000 bytes show as "Sent 200"; those bytes also count against the
        // plan, and the remaining-traffic text is expected to change.
        ShadowTrafficStats.setTotalTxBytes(200_000_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(R.id.traffic_stats), text(R.id.traffic_stats).startsWith("Sent 200"));
        assertNotEquals(remaining, text(R.id.remaining_traffic));

        // A second click on a connected session goes through restartVpn and must leave the button
        // at Connect.
        click(R.id.connect_button);
        assertEquals("Connect", text(R.id.connect_button));
    }

    @Test
    public void connectDoesNothingWhenNotLoggedIn() {
        // startApp cleared the login, so the click must neither connect nor leave progress
        // showing.
        click(R.id.connect_button);
        assertEquals("Connect", text(R.id.connect_button));
        assertEquals(View.GONE, main.findViewById(R.id.connect_progress).getVisibility());
    }

    @Test
    public void storeInstallWithUtmSourcePromptsUpdate() {
        // commit() writes synchronously, so the utm_source value and the installer name are in
        // place before the update check reads them.
        main.getSharedPreferences("ALLVPN_PREFS", 0).edit().putString("utm_source", "some.store.id").commit();
        main.getPackageManager().setInstallerPackageName(main.getPackageName(), "com.android.vending");
        logIn();
        click(R.id.connect_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connect", text(R.id.connect_button));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        // The neutral button must open a market URI whose id is the saved utm_source value.
        assertEquals("market://details?id=some.store.id", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void showErrorNamesEachError() {
        String[] messages = {"Check internet connection", "User revoked vpn permissions",
            "User canceled to grant vpn permissions", "Connection with vpn server was lost", "Client traffic exceeded",
            "Error in VPN transport"};
        // The last three share one transport class and differ only in code. Two codes get their
        // own messages; any other code gets the generic transport message.
        r[] errors = {new j_2("offline"), new u("revoked"), new s("denied"),
            new l_2("lost", 181), new l_2("exceeded", 191), new l_2("other", 1)};
        for (int i = 0; i < errors.length; i++) {
            main.j(errors[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // A plain SDK error must show no toast, so the count still equals the six errors above.
        main.j(new r("service"));
        assertEquals(errors.length, ShadowToast.shownToastCount());
        String[][] partner = {{"TRAFFIC_EXCEED", "Server unavailable"}, {"NOT_AUTHORIZED", "User unauthorized"},
            {"OTHER", "Other error. Check PartnerApiException constants"}};
        // Partner errors are told apart by their content string; an unknown one gets the fallback
        // text.
        for (String[] c : partner) {
            main.showError(new PartnerApiException(c[0]));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void choosesServerAndReconnects() {
        click(R.id.server_button);
        assertEquals("Login please", ShadowToast.getTextOfLatestToast());
        logIn();
        click(R.id.connect_button);
        click(R.id.server_button);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3000, started.requestCode);
        Intent request = started.intent;
        // The chooser is built from the exact intent MainActivity started, so it receives the same
        // extras.
        ChooseServerActivity chooser = Robolectric.buildActivity(ChooseServerActivity.class, request).setup().get();
        RecyclerView regions = chooser.findViewById(R.id.regions_recycler_view);
        // Idling lets the countries callback fill the adapter before the list is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, regions.getAdapter().getItemCount());
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result intent is handed back to MainActivity as the system would deliver
        // it.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals("DE", main.getSharedPreferences("ALLVPN_PREFS", 0).getString("selected_country", null));
        assertEquals("Reconnecting to VPN with DE", ShadowToast.getTextOfLatestToast());
        assertEquals("DE", text(R.id.server_button));
        assertEquals("IP 198.51.100.20", text(R.id.ip_address));

        ChooseServerActivity_ViewBinding binding = new ChooseServerActivity_ViewBinding(chooser);
        binding.unbind();
        // A second unbind of the same binding must throw, which is why the activity unbinds only
        // once, in onDestroy.
        assertThrows(IllegalStateException.class, binding::unbind);
    }
}
