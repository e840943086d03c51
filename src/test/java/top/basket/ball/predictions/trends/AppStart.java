package top.basket.ball.predictions.trends;

import android.view.View;

import org.junit.Test;

/**
 * The app's start under Robolectric, its host here (README): the splash on the backend stand-in's
 * sample, then the ticket list that it opens, printed a line a row. Not part of the plain test run.
 */
public class AppStart extends AppHarness {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + backend.baseUrl() + ", serving stubs/sample-data.json");
        TicketsActivity tickets = startApp();
        System.out.println("Ticket list:");
        for (View row : rows(tickets)) {
            System.out.println(text(row, R.id.title_text_view) + " | " + text(row, R.id.date_text_view) + " | "
                    + text(row, R.id.sport_type_text_view) + " | " + text(row, R.id.description_text_view) + " | "
                    + text(row, R.id.show_tips_button));
        }
    }
}
