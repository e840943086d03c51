package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;
import backend.Backend;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as its launcher does, on the backend stand-in: each test starts from a copy of
 * stubs/sample-data.json that it may change, and the app's four URLs point at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    static final String PACKAGE = "top.basket.ball.predictions.trends";

    Path dataFile;
    JSONObject data;
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        dataFile = Files.createTempFile("backend", ".json");
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), StandardCharsets.UTF_8));
        writeData();
        backend = new Backend(dataFile);
        pointAppAt(backend.baseUrl());
        // The app keeps its state in statics, which live on from one test to the next.
        AppConfig.agreementStatus = "not agreed";
        AppConfig.lastAdTime = 0;
        AppConfig.showBannerAd = AppConfig.showInterstitialAd = AppConfig.showFacebookInterstitialAd = true;
        AppConfig.showNativeAd = AppConfig.admobEnabled = AppConfig.bannerEnabled = true;
        AppConfig.adsEnabled = AppConfig.admobMediumAdEnabled = true;
        SplashScreenActivity.requestCount = 0;
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        Files.deleteIfExists(dataFile);
    }

    static void pointAppAt(String baseUrl) {
        AppConfig.preferencesUrl = baseUrl + "preferences/index.php?q=";
        AppConfig.versionUrl = baseUrl + "version/";
        AppConfig.ticketsUrl = baseUrl + "tickets/";
        AppConfig.tipsUrl = baseUrl + "tips/";
    }

    void writeData() throws Exception {
        Files.write(dataFile, data.toString().getBytes(StandardCharsets.UTF_8));
    }

    JSONObject app() throws Exception {
        return data.getJSONObject(PACKAGE);
    }

    /** Runs the main looper until the condition holds, while Volley's threads answer. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The splash: it fetches the preferences, and 3 s later the activity that it started. */
    static SplashScreenActivity splash() throws InterruptedException {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> splash.splashDone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Starts the app at its launcher and follows the splash to the ticket list, once it has loaded. */
    static TicketsActivity startApp() throws InterruptedException {
        Intent next = shadowOf(splash()).getNextStartedActivity();
        TicketsActivity tickets = (TicketsActivity) start(next);
        waitUntilLoaded(tickets);
        return tickets;
    }

    /** Waits for the list's request, which runs while the refresh spinner shows. */
    static void waitUntilLoaded(Activity activity) throws InterruptedException {
        SwipeRefreshLayout layout = activity.findViewById(R.id.recycler_swipe_refresh_layout);
        waitUntil(() -> !layout.isRefreshing());
    }

    /** A pull to refresh: the listener that the screen registered, then its request. */
    static void pullToRefresh(Activity activity) throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(R.id.recycler_swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        waitUntilLoaded(activity);
    }

    /** Waits until the app has logged a line holding the given text. */
    static void waitForLog(String text) throws InterruptedException {
        waitUntil(() -> ShadowLog.getLogsForTag(AppConfig.defaultMessage).stream().anyMatch(log -> log.msg.contains(text)));
    }

    /** The dialog on screen that holds the view with the given id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The text of the snackbar on screen, or null. */
    static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Starts the activity that an intent names, as the system would. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows that a list shows, with the activity's window laid out on a phone-sized screen. */
    static List<View> rows(Activity activity) {
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }
}
