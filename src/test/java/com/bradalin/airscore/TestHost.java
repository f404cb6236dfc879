package com.bradalin.airscore;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalin.airscore.Utils.Constant;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import scoreservice.ScoreService;

// The app's host in the tests: stubs/scoreservice serving the sample data (started once per class loader),
// Picasso's provider, and waits for the server's answers as a user would.
public class TestHost {

    /**
     * Static, so one server serves every test in this class loader. serve() starts its own and
     * leaves this one in place.
     */
    private static ScoreService service;
    private static HttpServer failing;

    public static String start() {
        // Picasso takes its context from this provider, so it is set up before any screen loads a
        // logo.
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (service == null) {
            try {
                service = ScoreService.start("stubs/scoreservice/sample.json");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // Set on every call because serverFails() and serve() point BASE_URL elsewhere.
        Constant.BASE_URL = service.baseUrl();
        // The id is appended to the query: team 11 gives ".../getteamlogo.php?team_id=11".
        Constant.TEAM_IMAGE_URL = service.baseUrl() + "getteamlogo.php?team_id=";
        Constant.COUNTRY_IMAGE_URL = service.baseUrl() + "getcountrylogo.php?country_name=";
        return service.baseUrl();
    }

    // Points Constant.BASE_URL at a server on this machine that answers every request with an error status
    // (500, no body), as the app's server does when it fails; TestHost.start() points it back.
    public static void serverFails() {
        if (failing == null) {
            try {
                // Port 0 lets the system pick a free port, on the loopback address only.
                failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            failing.createContext("/", ex -> {
                // A length of -1 sends the headers with no body.
                ex.sendResponseHeaders(500, -1);
                ex.close();
            });
            failing.start();
        }
        // Ends in "/", as Retrofit wants of a base URL it joins relative paths to.
        Constant.BASE_URL = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + failing.getAddress().getPort() + "/";
    }

    // Stops the timers the screens leave running.
    public static void stopTimers() {
        if (Constant.timer != null) {
            Constant.timer.cancel();
            // Cleared so a later test does not cancel the same timer again.
            Constant.timer = null;
        }
    }

    // All the text a view shows, its children's included.
    public static String texts(View view) {
        // Hidden and gone views, and all their children, add nothing, so assertions see only what
        // is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Every text ends in a newline: a team row reads "Northbridge FC\nEngland\n".
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    // Runs the main looper (and Robolectric's clock) until the condition holds, as the app waits for its server.
    public static void waitUntil(BooleanSupplier condition) {
        // A 15 s real-time limit. The server answers on its own threads, so each round moves the
        // looper 100 ms and sleeps 10 ms for them.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // Serves a copy of the sample data as edit changes it (a record without a field, ...) and points Constant.BASE_URL at it.
    public static void serve(Consumer<JsonObject> edit) {
        try {
            // Read fresh on each call, so an edit never touches the shared sample or another
            // test's copy.
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/scoreservice/sample.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            edit.accept(data);
            Path file = Files.createTempFile("sample", ".json");
            Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
            // Every call starts a new server on its own copy.
            Constant.BASE_URL = ScoreService.start(file.toString()).baseUrl();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
