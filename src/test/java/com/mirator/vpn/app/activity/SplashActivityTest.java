/*
 * Launches SplashActivity as the launcher would, with its config URL pointed at a throwaway local
 * HTTP server, and checks what the app does with the answer. A 200 answer is trimmed and saved as
 * utm_source, and the start button then opens a logged-in MainActivity. An error status sends the
 * user straight to MainActivity, with nothing saved.
 */
package com.mirator.vpn.app.activity;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mirator.vpn.app.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private String request;

    /** Starts the app as the launcher does, with the config URL pointed at a server on this machine. */
    private SplashActivity launch(int status, String answer) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps the posted body so the test can check what the app sent.
            request = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // The length passed is the char count, which equals the byte count only for ASCII
            // answers.
            exchange.sendResponseHeaders(status, answer.length());
            exchange.getResponseBody().write(answer.getBytes(UTF_8));
            exchange.close();
        });
        server.start();
        // commit() makes the URL readable before the activity starts and fetches it.
        app.getSharedPreferences("ALLVPN_PREFS", 0).edit()
            .putString("config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The answer arrives asynchronously, so this polls up to 200 times at 50 ms, about 10
        // seconds. Each pass idles the looper to run what was posted, and polling stops once the
        // start button shows or the splash is finishing.
        for (int i = 0; i < 200 && splash.startButton.getVisibility() != View.VISIBLE && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        server.stop(0);
        return splash;
    }

    @Test
    public void configAnswerIsSavedAndStartOpensMain() throws Exception {
        SplashActivity splash = launch(200, " some.store.id \n");
        // The request body must start with the key parameter set to the app's package name.
        assertTrue(request, request.startsWith("key=com.mirator.vpn.app"));
        // The spaces and newline around the answer must be trimmed before it is saved.
        assertEquals("some.store.id", app.getSharedPreferences("ALLVPN_PREFS", 0).getString("utm_source", null));
        assertEquals("Start VPN", splash.startButton.getText().toString());
        splash.startButton.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Logged in", ((TextView) main.findViewById(R.id.login_button)).getText().toString());
    }

    @Test
    public void configErrorOpensMainAndSavesNothing() throws Exception {
        SplashActivity splash = launch(500, "refused");
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("ALLVPN_PREFS", 0).contains("utm_source"));
    }
}
