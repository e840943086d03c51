package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.config.AppConfig;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppHarness {

    @Test
    public void startOpensTicketListWithTheBackendsRows() throws Exception {
        TicketsActivity tickets = startApp();

        // storeLink is the store's details address followed by PACKAGE, as the third assert spells
        // out.
        assertEquals(PACKAGE, AppConfig.packageName);
        assertEquals("1.0", AppConfig.versionName);
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, AppConfig.storeLink);
        List<View> rows = rows(tickets);
        assertEquals(3, rows.size());
        assertEquals("Evening Double", text(rows.get(0), R.id.title_text_view));
    }

    @Test
    public void splashFinishesWhenComeBackToAfterOpeningTheTickets() throws Exception {
        // Built by hand rather than with splash(), because this test needs the controller to pause
        // and resume the activity.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitUntil(() -> splash.get().splashDone);
        // Returning to the splash after it has started the next activity must finish it, which
        // isFinishing checks.
        splash.pause().resume();

        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void preferencesSwitchFormatsOffAndReplaceIds() throws Exception {
        // Saved and restored in finally because AppHarness resets only the switches, not these
        // ids, so a changed id would leak into later tests.
        String placementTwo = AppConfig.facebookPlacementIdTwo;
        String unitPrimary = AppConfig.adUnitIdPrimary;
        JSONObject preferences = app().getJSONObject("preferences");
        // The two "0" values turn off exactly the two switches asserted false below, and the _va
        // keys carry the replacement ids; showNativeAd and bannerEnabled must stay true.
        preferences.put("fb_ad_in", "0").put("fb_ad_mr_va", "fb-medium").put("ad_ad_ba_va", "admob-banner").put("ad_ad_mr", "0");
        writeData();
        try {
            splash();

            assertFalse(AppConfig.showFacebookInterstitialAd);
            assertTrue(AppConfig.showNativeAd);
            assertEquals("fb-medium", AppConfig.facebookPlacementIdTwo);
            assertEquals("admob-banner", AppConfig.adUnitIdPrimary);
            assertFalse(AppConfig.admobMediumAdEnabled);
            assertTrue(AppConfig.bannerEnabled);
        } finally {
            AppConfig.facebookPlacementIdTwo = placementTwo;
            AppConfig.adUnitIdPrimary = unitPrimary;
        }
    }

    @Test
    public void missingKeyStopsTheParseAndTheSplashStillMovesOn() throws Exception {
        // With only fb_ad set to "0", the first two switches end false, while admobEnabled and
        // adsEnabled keep the true that AppHarness set, since the keys for them are missing.
        app().put("preferences", new JSONObject().put("fb_ad", "0"));
        writeData();

        Intent next = shadowOf(splash()).getNextStartedActivity();

        assertFalse(AppConfig.showBannerAd);
        assertFalse(AppConfig.showNativeAd);
        assertTrue(AppConfig.admobEnabled);
        assertTrue(AppConfig.adsEnabled);
        assertEquals(TicketsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void networkErrorStillOpensTheTickets() throws Exception {
        backend.stop();

        Intent next = shadowOf(splash()).getNextStartedActivity();

        assertEquals(TicketsActivity.class.getName(), next.getComponent().getClassName());
    }
}
