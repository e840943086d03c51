/*
 * Tests the VIP ticket's reward-video lock from the tickets list. A locked ticket shows a dialog
 * with a video button. The default rewarded ad reports no fill asynchronously and still opens the
 * tips without storing an unlock. PayingVideo instead runs the full reward sequence synchronously,
 * and the unlock time is then kept in lastAdTime and in the shared preferences. The last two tests
 * store an unlock 22 and 24 hours old before a restart, which brackets the window inside which the
 * ticket stays open.
 */
package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.config.AppConfig;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.reward.a_2;
import com.google.android.gms.ads.reward.b;
import com.google.android.gms.ads.reward.c;

import org.junit.Test;

public class VipTest extends AppHarness {

    /**
     * One hour in milliseconds; the long literal keeps the product from being computed in int.
     */
    static final long HOUR = 60 * 60 * 1000L;

    /** A rewarded video that loads, plays to its end, pays its reward and closes, as the SDK reports them. */
    static class PayingVideo implements b {
        c listener;

        public void a(c listener) {
            this.listener = listener;
        }

        public void a(String adUnitId, c_2 request) {
            // Reports loaded at once, on the caller's thread, so a show can follow without
            // waiting.
            listener.a();
        }

        /**
         * Plays the callbacks in the order opened, started, completed, rewarded, closed, so the
         * reward is granted before the close opens the tips.
         */
        public void a() {
            listener.b();
            listener.c();
            listener.f();
            listener.a(new a_2() {
            });
            listener.d();
        }
    }

    static View vipButton(TicketsActivity tickets) {
        // Row index 2 is the VIP ticket, whose id is "103".
        return rows(tickets).get(2).findViewById(R.id.show_tips_button);
    }

    @Test
    public void lockedVipTicketShowsTheUnlockDialogAndAFailedVideoOpensTheTips() throws Exception {
        TicketsActivity tickets = startApp();

        vipButton(tickets).performClick();
        Dialog dialog = dialogWith(R.id.show_reward_video_button);
        assertNull(shadowOf(tickets).getNextStartedActivity());
        dialog.findViewById(R.id.show_reward_video_button).performClick();
        assertFalse(dialog.isShowing());
        // The no-fill failure is posted to the main looper, so the activity starts only after the
        // queue runs.
        waitUntil(() -> shadowOf(tickets).peekNextStartedActivity() != null);

        Intent intent = shadowOf(tickets).getNextStartedActivity();
        assertEquals("103", intent.getStringExtra("id"));
        // A failed video stores no unlock, so lastAdTime stays 0.
        assertEquals(0, AppConfig.lastAdTime);
    }

    @Test
    public void rewardStoresTheUnlockTimeAndTheCloseOpensTheTips() throws Exception {
        TicketsActivity tickets = startApp();
        SplashScreenActivity.rewardedAd = new PayingVideo();
        long before = System.currentTimeMillis();

        // The row itself is clicked here rather than its button, and the dialog's image also plays
        // the video.
        rows(tickets).get(2).performClick();
        dialogWith(R.id.dialogue_image_view).findViewById(R.id.dialogue_image_view).performClick();

        // PayingVideo is synchronous, so the tips are already open without any waiting.
        assertEquals("103", shadowOf(tickets).getNextStartedActivity().getStringExtra("id"));
        assertTrue(AppConfig.lastAdTime >= before);
        assertEquals(String.valueOf(AppConfig.lastAdTime),
                SplashScreenActivity.prefs.getString("reward_video_unlock_time", null));
    }

    @Test
    public void closeButtonOnlyHidesTheDialog() throws Exception {
        TicketsActivity tickets = startApp();

        vipButton(tickets).performClick();
        Dialog dialog = dialogWith(R.id.show_reward_video_button);
        dialog.findViewById(R.id.close_dialogue_image_button).performClick();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(tickets).getNextStartedActivity());
    }

    @Test
    public void storedUnlockWithin23HoursOpensAtOnceAfterARestart() throws Exception {
        startApp();
        GeneralFunctions.rewardUnlockTime(SplashScreenActivity.prefs, SplashScreenActivity.prefsEditor,
                System.currentTimeMillis() - 22 * HOUR);
        // Clearing the in-memory time means the restart must read the unlock back from the
        // preferences.
        AppConfig.lastAdTime = 0;

        TicketsActivity tickets = startApp();
        assertEquals("VIP TIPS", text(rows(tickets).get(2), R.id.show_tips_button));
        vipButton(tickets).performClick();

        // No dialog shows; the ticket opens straight away.
        assertNull(dialogWith(R.id.show_reward_video_button));
        assertEquals("103", shadowOf(tickets).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void unlockOlderThan23HoursIsLockedAgain() throws Exception {
        startApp();
        GeneralFunctions.rewardUnlockTime(SplashScreenActivity.prefs, SplashScreenActivity.prefsEditor,
                System.currentTimeMillis() - 24 * HOUR);

        TicketsActivity tickets = startApp();

        assertEquals("VIP LOCKED", text(rows(tickets).get(2), R.id.show_tips_button));
        vipButton(tickets).performClick();
        assertTrue(dialogWith(R.id.show_reward_video_button).isShowing());
    }
}
