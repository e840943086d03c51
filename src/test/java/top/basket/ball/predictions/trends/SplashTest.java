package top.basket.ball.predictions.trends;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SplashTest extends AppHarness {

    @Test
    public void startOpensTicketListWithTheBackendsRows() throws Exception {
        TicketsActivity tickets = startApp();

        assertEquals(3, rows(tickets).size());
        assertEquals("Evening Double", text(rows(tickets).get(0), R.id.title_text_view));
    }
}
