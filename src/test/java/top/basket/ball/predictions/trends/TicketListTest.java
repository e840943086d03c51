package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

public class TicketListTest extends AppHarness {

    @Test
    public void rowsShowTitleDateSportDescriptionAndButton() throws Exception {
        List<View> rows = rows(startApp());

        // "d" 1765940400 is 2025-12-17 03:00 UTC, still the 16th in GMT-4.
        assertEquals("16, Dec", text(rows.get(0), R.id.date_text_view));
        assertEquals("Basketball", text(rows.get(0), R.id.sport_type_text_view));
        assertEquals("Two safe picks for tonight", text(rows.get(0), R.id.description_text_view));
        assertEquals("SHOW TIPS", text(rows.get(0), R.id.show_tips_button));
        // The second row's description view is hidden rather than empty, so text() returns the
        // marker.
        assertEquals("(hidden)", text(rows.get(1), R.id.description_text_view));
        assertEquals("VIP LOCKED", text(rows.get(2), R.id.show_tips_button));
    }

    @Test
    public void emptyListShowsNoTicketsMessage() throws Exception {
        app().put("tickets", new JSONArray());
        writeData();

        TicketsActivity tickets = startApp();

        assertEquals(0, rows(tickets).size());
        // The message is compared letter for letter, spelling included, so it must match the app's
        // string exactly.
        assertEquals("No tickes at this hour!", snackbarText(tickets));
    }

    @Test
    public void failedRequestShowsConnectionErrorAndRetryReloads() throws Exception {
        // Read before the failed start, so the retry can be checked against the sample's row
        // count.
        JSONArray sample = app().getJSONArray("tickets");
        // A base URL under a missing path makes the ticket request fail, which must show
        // "Connection Error!" with a retry action.
        pointAppAt(backend.baseUrl() + "missing/");
        TicketsActivity tickets = startApp();
        assertEquals("Connection Error!", snackbarText(tickets));

        pointAppAt(backend.baseUrl());
        tickets.findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitUntil(() -> rows(tickets).size() == sample.length());
    }

    @Test
    public void pullToRefreshReloadsWithoutDoublingRows() throws Exception {
        TicketsActivity tickets = startApp();
        // With the first ticket removed, a correct reload shows 2 rows starting with Late Single,
        // whereas adding rows without clearing the old ones would give 3 + 2 = 5.
        app().getJSONArray("tickets").remove(0);
        writeData();

        pullToRefresh(tickets);

        List<View> rows = rows(tickets);
        assertEquals(2, rows.size());
        assertEquals("Late Single", text(rows.get(0), R.id.title_text_view));
    }

    @Test
    public void freeTicketOpensItsTips() throws Exception {
        TicketsActivity tickets = startApp();

        // A tap on the first row must open TipsActivity at once, with the ticket's title and id as
        // extras.
        rows(tickets).get(0).performClick();

        Intent intent = shadowOf(tickets).getNextStartedActivity();
        assertEquals(TipsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Evening Double", intent.getStringExtra("title"));
        assertEquals("101", intent.getStringExtra("id"));
    }

    /** An interstitial that is loaded, shows when asked and tells the listener set last of its close. */
    static class LoadedInterstitial extends h {
        a_2 listener;
        boolean shown;

        LoadedInterstitial() {
            // The base is built with null; the overrides below answer the calls this test depends
            // on.
            super(null);
        }

        @Override
        public void a(a_2 listener) {
            this.listener = listener;
        }

        /**
         * Always true, so the list's check before showing always passes.
         */
        @Override
        public boolean a() {
            return true;
        }

        @Override
        public void b() {
            shown = true;
        }
    }

    @Test
    public void everyThirdOpenShowsTheInterstitialAndOpensTheTipsWhenItCloses() throws Exception {
        TicketsActivity tickets = startApp();
        LoadedInterstitial interstitial = new LoadedInterstitial();
        // Set after startApp has loaded the list and before the clicks that read it.
        SplashScreenActivity.admobInterstitial = interstitial;

        View button = rows(tickets).get(1).findViewById(R.id.show_tips_button);
        button.performClick();
        button.performClick();
        assertFalse(interstitial.shown);
        // Drops the tips that the first two clicks opened directly, so the null check below sees
        // only the third click.
        shadowOf(tickets).clearNextStartedActivities();
        button.performClick();

        assertTrue(interstitial.shown);
        assertNull(shadowOf(tickets).getNextStartedActivity());
        // Calling c on the recorded listener must open the tips held back for row two, whose id is
        // 102.
        interstitial.listener.c();
        assertEquals("102", shadowOf(tickets).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void facebookBannerErrorBringsTheAdmobBanner() throws Exception {
        TicketsActivity tickets = startApp();

        LinearLayout facebook = tickets.findViewById(R.id.facebookBannerAdContainerLinearLayout);
        LinearLayout admob = tickets.findViewById(R.id.admobBannerAdContainerLinearLayout);
        // After the Facebook banner's error, its container must be empty, and the AdMob
        // container's first child must be an e_2.
        assertEquals(0, facebook.getChildCount());
        assertTrue(admob.getChildAt(0) instanceof e_2);
    }
}
