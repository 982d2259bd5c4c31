/*
 * Base for tests. Before each test it resets AppConfig and other static state, then makes sure one
 * MockWebServer is running and points the JVM's http proxy at it, so the app's plain-http requests
 * to its server host land there unchanged. A test sets answer to reply and reads requests to check
 * what was sent; path, param and countRequests parse those records. waitFor drives the main looper
 * until async replies are handled, and launch and startFullActivity walk through the start
 * screens.
 */
package com.valravo.poke_suspension;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.valravo.poke_suspension.Activity.FullActivity;
import com.valravo.poke_suspension.FloatWindow.FloatWindowManager;
import com.valravo.poke_suspension.FloatWindow.FloatWindowService;
import com.valravo.poke_suspension.map.MapFragment;
import com.valravo.poke_suspension.util.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's server as MockWebServer on 127.0.0.1, reached through the JVM's proxy settings, and
 * the steps that start the app as a user does. Tests extend it for a clean state around each test.
 */
public class AppTestSupport {
    @Before
    public void startFromCleanState() throws Exception {
        resetState();
        startServer();
    }

    @After
    public void cleanUp() {
        // Runs after each test as well, so static state does not carry over into test classes that
        // don't extend this one.
        resetState();
    }

    public static final String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Static and started once, then reused by every later test in the same JVM; only requests and
     * answer are reset per test.
     */
    private static MockWebServer server;
    /**
     * Filled from MockWebServer's dispatcher thread and read from the test thread, so every access
     * locks on the list.
     */
    public static final ArrayList<RecordedRequest> requests = new ArrayList<>();
    /** The answer to a request, or null for a 404. */
    public interface Answer {
        MockResponse answer(RecordedRequest request) throws Exception;
    }
    /**
     * volatile because the dispatcher thread reads it while the test thread sets it.
     */
    public static volatile Answer answer;

    public static void startServer() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    synchronized (requests) {
                        requests.add(request);
                    }
                    try {
                        // With no answer set, or an answer that returns null, the reply is 404, so
                        // a test that sets none sees every request rejected.
                        MockResponse response = answer == null ? null : answer.answer(request);
                        return response != null ? response : new MockResponse().setResponseCode(404);
                    } catch (Exception e) {
                        // An answer that throws becomes a 500 reply instead of breaking the
                        // dispatcher.
                        return new MockResponse().setResponseCode(500);
                    }
                }
            });
            // Port 0 lets the system pick a free port; the real one comes from getPort.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        }
        // Set on every call, since these properties are process-wide; OkHttp's default
        // ProxySelector reads them, so every plain-http call goes to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        synchronized (requests) {
            // Records left by the previous test are dropped.
            requests.clear();
        }
        answer = null;
    }

    /** Requests come through the proxy in absolute form: "http://pushserver.example/nearby?...". */
    private static okhttp3.HttpUrl url(RecordedRequest request) {
        // The request line is "METHOD target HTTP/x", so its second field is the full URL when the
        // request came through a proxy.
        return okhttp3.HttpUrl.get(request.getRequestLine().split(" ")[1]);
    }

    public static String path(RecordedRequest request) {
        return url(request).encodedPath();
    }

    public static String param(RecordedRequest request, String name) {
        // Returns null when the parameter is absent.
        return url(request).queryParameter(name);
    }

    public static int countRequests(String path) {
        int count = 0;
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                // Exact match on the encoded path: "/nearby" counts neither "/locate" nor
                // "/version".
                if (path(request).equals(path)) count++;
            }
        }
        return count;
    }

    /** Runs the main looper and waits, up to five seconds, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // For example, a condition that turns true after 300 ms passes after about 15 rounds of 20
        // ms; a round that fails after the deadline throws.
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling first lets posted callbacks, such as download results, run before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }

    /** Puts back the process-wide state that one test run leaves behind. */
    public static void resetState() {
        // The loaded lists are replaced with new empty ones, while the item lists are cleared in
        // place.
        AppConfig.pokeNames = new ArrayList<>();
        AppConfig.pokeIcons = new ArrayList<>();
        AppConfig.appStrings = new ArrayList<>();
        AppConfig.pokeLevels = new ArrayList<>();
        AppConfig.pokemonItems.clear();
        AppConfig.cachedItems.clear();
        AppConfig.cachedKey = "";
        AppConfig.notifiedItems = "";
        AppConfig.myLocation = new Location("");
        AppConfig.language = 4;
        AppConfig.autoNotify = AppConfig.notifyAudio = AppConfig.autoNotifyFlower = true;
        AppConfig.notifyDistance = 2;
        AppConfig.iconSize = 1;
        AppConfig.resumeCount = 0;
        MapFragment.autoPosLocated = false;
        FloatWindowService.isForeground = true;
        // Removes any floating icon a test left on screen, using this test's Application.
        FloatWindowManager.hide(RuntimeEnvironment.getApplication());
        // Each test has its own Application: start with no WindowManager cached, as a new process.
        ReflectionHelpers.setStaticField(FloatWindowManager.class, "windowManager", null);
        // Dexter keeps a static instance; clearing it lets the next launch make a fresh permission
        // request.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
    }

    /** Launches MainActivity and answers Dexter's request; granted or not. */
    public static ActivityController<MainActivity> launch(boolean grant) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so DexterActivity's check finds both permissions already held.
        if (grant) shadowOf(app).grantPermissions(LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's setup started DexterActivity to ask for permission; its intent is taken
        // here to build that activity.
        Intent dexterIntent = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        // Lets the permission result reach the app's listener before going on.
        shadowOf(Looper.getMainLooper()).idle();
        if (!grant) {
            // Both permissions are answered with PERMISSION_DENIED, which is -1.
            dexter.onRequestPermissionsResult(42, LOCATION, new int[]{-1, -1});
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /** Goes from the launcher through the agreement to FullActivity, as a first-time user. */
    public static ActivityController<FullActivity> startFullActivity() throws Exception {
        MainActivity main = launch(true).get();
        // The agreement check box is clicked before start, as a user would.
        main.findViewById(R.id.main_check).performClick();
        main.findViewById(R.id.main_start).performClick();
        // The activity the start click asked for, built here as FullActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FullActivity> full = Robolectric.buildActivity(FullActivity.class, next).setup();
        // Runs the work FullActivity posted during setup before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return full;
    }
}
