/*
 * Checks the update notice that the ticket list shows once its version request is answered.
 * notice() starts the app, waits for the log line that marks the version response, and then looks
 * for a dialog holding the notice button. Tests edit the version entry ("v", "s", "l") and call
 * writeData before notice(), so the request made at start sees the change. The tests cover the
 * texts shown, where the button and the terms text lead, the close button, and the cases with no
 * notice.
 */
package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NoticeTest extends AppHarness {

    TicketsActivity tickets;

    /** The ticket list's update notice, once the version request has been answered; null when none shows. */
    Dialog notice() throws Exception {
        // Clears the log first, so a response line left by an earlier start in the same test can't
        // end waitForLog early; noNoticeForTheSameVersionOrAnotherSwitch calls notice twice.
        ShadowLog.clear();
        tickets = startApp();
        waitForLog("CheckForUpdates onResponse");
        // dialogWith skips dialogs that aren't showing, so a missing or dismissed notice comes
        // back as null.
        return dialogWith(R.id.notice_dialog_button);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newVersionShowsTheNoticeWhoseButtonOpensTheStoreLink() throws Exception {
        Dialog dialog = notice();

        assertEquals("New version", text(dialog, R.id.notice_dialog_title_text_view));
        assertEquals("Version 2.0 brings more leagues.", text(dialog, R.id.notice_dialog_description_test_view));
        assertEquals("UPDATE", text(dialog, R.id.notice_dialog_button));
        dialog.findViewById(R.id.notice_dialog_button).performClick();
        Intent intent = shadowOf(tickets).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppConfig.storeLink, intent.getDataString());
        // The button must both open the link and dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonOpensTheGivenLinkAndTheNoticeTextTheTerms() throws Exception {
        // Setting "l" changes the button's target; without it, the button opens
        // AppConfig.storeLink, as the first test shows.
        app().getJSONObject("version").put("l", "https://tips-app.example/download");
        writeData();
        Dialog dialog = notice();

        dialog.findViewById(R.id.noticeInfoTextView).performClick();
        assertEquals("https://tips-app.example/terms-of-service/", shadowOf(tickets).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.notice_dialog_button).performClick();
        assertEquals("https://tips-app.example/download", shadowOf(tickets).getNextStartedActivity().getDataString());
    }

    @Test
    public void closeButtonHidesTheNotice() throws Exception {
        Dialog dialog = notice();

        dialog.findViewById(R.id.close_dialogue_image_button).performClick();

        assertFalse(dialog.isShowing());
        // null here means closing the notice started no activity.
        assertNull(shadowOf(tickets).getNextStartedActivity());
    }

    @Test
    public void noNoticeForTheSameVersionOrAnotherSwitch() throws Exception {
        // A version equal to the running "1.0" shows no notice. The second case sets a newer "2.0"
        // but also "s" to "2", which must suppress the notice too.
        app().getJSONObject("version").put("v", "1.0");
        writeData();
        assertNull(notice());

        app().getJSONObject("version").put("v", "2.0").put("s", "2");
        writeData();
        assertNull(notice());
    }
}
