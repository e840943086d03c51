/*
 * Drives the tips screen through the app as a user would, against a local HTTP backend that serves
 * a JSON data file. Each test starts at the tickets list, opens the first ticket's tips and checks
 * what the screen shows. It covers the rows and title, the ad containers, the share text, a failed
 * load with its retry, pull-to-refresh, recreation and leaving. Edits to the data made through
 * app() and writeData() take effect on the next request, because the backend reads its file again
 * each time.
 */
package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.config.AppConfig;

import com.google.android.gms.ads.e_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TipsTest extends AppHarness {

    /** Opens the tips of the first ticket, as its row click does, once they have loaded. */
    TipsActivity openFirstTicket() throws Exception {
        TicketsActivity tickets = startApp();
        rows(tickets).get(0).performClick();
        // The row click only queues the intent, so the test starts the activity itself from it.
        TipsActivity tips = (TipsActivity) start(shadowOf(tickets).getNextStartedActivity());
        waitUntilLoaded(tips);
        return tips;
    }

    @Test
    public void tipsShowTeamsPredictionAndLeagueWithTheAdmobMediumAd() throws Exception {
        TipsActivity tips = openFirstTicket();

        List<View> rows = rows(tips);
        assertEquals(2, rows.size());
        // Rows show team names in upper case, while the share text keeps their stored case.
        assertEquals("LAKERS", text(rows.get(0), R.id.team_a_text_view));
        assertEquals("CELTICS", text(rows.get(0), R.id.team_b_text_view));
        assertEquals("Pred: 1", text(rows.get(0), R.id.prediction_text_view));
        assertEquals("(NBA)", text(rows.get(0), R.id.league_text_view));
        assertEquals("Evening Double", tips.getSupportActionBar().getTitle());
        LinearLayout admob = tips.findViewById(R.id.admobBannerAdContainerLinearLayout);
        // The AdMob view is checked by type only, since its stubbed load never fills and it
        // measures to zero size.
        assertTrue(admob.getChildAt(0) instanceof e_2);
    }

    @Test
    public void failedRequestShowsConnectionErrorAndRetryReloads() throws Exception {
        TicketsActivity tickets = startApp();
        rows(tickets).get(0).performClick();
        Intent intent = shadowOf(tickets).getNextStartedActivity();
        // The intent already holds the old id, so renaming the ticket makes the tips lookup match
        // nothing; the backend then answers 404, which the screen reports as a connection error.
        app().getJSONArray("tickets").getJSONObject(0).put("id", "gone");
        writeData();

        TipsActivity tips = (TipsActivity) start(intent);
        waitUntilLoaded(tips);
        assertEquals("Connection Error!", snackbarText(tips));

        // Restoring the id lets the snackbar's retry action load the same intent's tips
        // successfully.
        app().getJSONArray("tickets").getJSONObject(0).put("id", "101");
        writeData();
        tips.findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitUntilLoaded(tips);
        assertEquals(2, rows(tips).size());
    }

    @Test
    public void pullToRefreshReloadsWithoutDoublingRows() throws Exception {
        TipsActivity tips = openFirstTicket();
        JSONArray tipList = app().getJSONArray("tickets").getJSONObject(0).getJSONArray("tips");
        // Tips use the keys ta and tb for the teams, p for the prediction and l for the league.
        tipList.put(new JSONObject().put("ta", "Heat").put("tb", "Nets").put("p", "X").put("l", "NBA"));
        writeData();

        pullToRefresh(tips);

        // After the refresh there are three rows, not five, so a reload replaces the old rows
        // instead of appending to them.
        assertEquals(3, rows(tips).size());
        shadowOf(tips).clickMenuItem(R.id.action_share_ticket);
        // Share text is the title line, then one "A v B(league)" and "pred: P" pair per tip, then
        // a blank line and the store link.
        assertEquals("Ticket: Evening Double\nLakers v Celtics(NBA)\npred: 1\nReal Madrid v Barcelona(ACB)\npred: Over 160.5\n"
                + "Heat v Nets(NBA)\npred: X\n\nGet more Free Tickets -> " + AppConfig.storeLink,
                shadowOf(tips).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recreatedTipsScreenShowsThePreloadedFacebookAdAgain() throws Exception {
        TicketsActivity tickets = startApp();
        // The Facebook stub always reports no fill, so the test marks the medium rectangle as
        // loaded directly.
        SplashScreenActivity.mediumRectangleLoaded = true; // as the ad's onAdLoaded sets it
        rows(tickets).get(0).performClick();
        ActivityController<TipsActivity> tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(tickets).getNextStartedActivity()).setup();

        tips.recreate();

        LinearLayout container = tips.get().findViewById(R.id.facebook_medium_ad_container_linear_layout);
        // The same preloaded view instance must be attached again after recreation.
        assertSame(SplashScreenActivity.mediumRectangleAd, container.getChildAt(0));
    }

    @Test
    public void shareSendsTheTicketSummaryAndStoreLink() throws Exception {
        TipsActivity tips = openFirstTicket();

        shadowOf(tips).clickMenuItem(R.id.action_share_ticket);

        Intent share = shadowOf(tips).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Ticket: Evening Double\nLakers v Celtics(NBA)\npred: 1\nReal Madrid v Barcelona(ACB)\npred: Over 160.5\n"
                + "\nGet more Free Tickets -> " + AppConfig.storeLink, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upAndBackLeaveTheTips() throws Exception {
        TipsActivity tips = openFirstTicket();
        // android.R.id.home is the action bar's Up item.
        shadowOf(tips).clickMenuItem(android.R.id.home);
        assertTrue(tips.isFinishing());

        tips = openFirstTicket();
        tips.onBackPressed();
        assertTrue(tips.isFinishing());
    }
}
