/*
 * Drives the ticket list's navigation drawer. pick opens the drawer at once, runs a menu item
 * through the NavigationView's menu, lets the close finish with settle, and then reads the intent
 * that the activity started. Each drawer item is checked for its action and data against AppConfig
 * values. A second test checks that back first closes an open drawer, and that only a second back
 * finishes the activity.
 */
package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import app.config.AppConfig;

import java.time.Duration;

import org.junit.Test;

public class DrawerTest extends AppHarness {

    /** Picks a drawer item from the open drawer; the intent that it sends, once the drawer has closed. */
    static Intent pick(TicketsActivity tickets, int item) {
        DrawerLayout drawer = tickets.findViewById(R.id.drawer_layout);
        // false skips the opening animation, so the drawer is open before the item is picked.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = tickets.findViewById(R.id.nav_view);
        // This runs the item as a tap would, and the assert that follows requires the resulting
        // handling to close the drawer as well as send the intent.
        navigation.getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(tickets).getNextStartedActivity();
    }

    /** Lets the drawer's slide run to its end: nothing draws here, so its scroll is computed by hand. */
    static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        // Runs whatever the finished slide left on the main looper before the caller reads
        // isDrawerOpen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerItemsSendTheirIntentsAndCloseTheDrawer() throws Exception {
        TicketsActivity tickets = startApp();

        Intent telegram = pick(tickets, R.id.telegram_channel_drawer_menu_item);
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals(AppConfig.telegramUrl, telegram.getDataString());

        Intent share = pick(tickets, R.id.share_app_drawer_menu_item);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the ending is checked; the share text before ": " is not compared.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(": " + AppConfig.storeLink));

        Intent contact = pick(tickets, R.id.contact_us_drawer_menu);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto:" + AppConfig.supportEmail, contact.getDataString());

        Intent privacy = pick(tickets, R.id.private_policy_drawer_menu);
        assertEquals(AppConfig.privacyPolicyUrl, privacy.getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() throws Exception {
        TicketsActivity tickets = startApp();
        DrawerLayout drawer = tickets.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);

        // With the drawer open, back must only close it, so the activity is still running after
        // the slide settles.
        tickets.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(tickets.isFinishing());

        // The drawer is now closed, so this back finishes the activity.
        tickets.onBackPressed();
        assertTrue(tickets.isFinishing());
    }
}
