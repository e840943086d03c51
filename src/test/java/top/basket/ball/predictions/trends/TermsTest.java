/*
 * Checks the terms dialog shown on each test's first start, after AppHarness has set
 * agreementStatus to "not agreed". Dismissing the dialog, by its button or by cancel, stores
 * "agreed" both in the splash's preferences and in AppConfig, and a later start then shows no
 * dialog. The dialog's two texts open the two policy addresses.
 */
package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import app.config.AppConfig;

import org.junit.Test;

public class TermsTest extends AppHarness {

    @Test
    public void okStoresAgreedAndTheTermsDoNotComeBack() throws Exception {
        startApp();
        Dialog terms = dialogWith(R.id.terms_of_use_dismiss_button);

        terms.findViewById(R.id.terms_of_use_dismiss_button).performClick();

        assertEquals("agreed", SplashScreenActivity.prefs.getString("app_terms_of_use", null));
        assertEquals("agreed", AppConfig.agreementStatus);
        // A second start in the same test, with the agreement stored, must not show the dialog
        // again.
        startApp();
        assertNull(dialogWith(R.id.terms_of_use_dismiss_button));
    }

    @Test
    public void anyDismissalStoresAgreed() throws Exception {
        startApp();

        dialogWith(R.id.terms_of_use_dismiss_button).cancel();
        // A Dialog passes cancel on through a Handler, so the main looper is idled before the
        // stored value is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("agreed", SplashScreenActivity.prefs.getString("app_terms_of_use", null));
        assertEquals("agreed", AppConfig.agreementStatus);
    }

    @Test
    public void linksOpenThePolicyAddresses() throws Exception {
        TicketsActivity tickets = startApp();
        Dialog terms = dialogWith(R.id.terms_of_use_dismiss_button);

        // Each check reads the next started intent, so the order of clicks pairs each text with
        // its address.
        terms.findViewById(R.id.terms_of_use_text_view).performClick();
        assertEquals(AppConfig.privacyPolicyUrlBackup, shadowOf(tickets).getNextStartedActivity().getDataString());
        terms.findViewById(R.id.private_policy_text_view).performClick();
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf(tickets).getNextStartedActivity().getDataString());
    }
}
