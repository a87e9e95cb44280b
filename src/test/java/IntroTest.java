import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Untouched, the intro shows the splash P1 at its 2nd tick, P2 at its 4th and the title at its 6th. */
public class IntroTest {
    @Test
    public void splashesThenTitleByTheTimer() throws Exception {
        MenuCanvas title = Phone.start().menuCanvas;
        for (int tick = 2; tick <= 4; tick += 2) {
            final int splash = tick;
            Phone.waitFor(() -> title.introTicks == splash, 6);
            assertFalse(title.introDone);
            assertEquals(0xffffff, Phone.rgb(Phone.screen(), 100, 50));
        }
        Phone.waitFor(() -> title.introDone, 4);
        assertEquals(0x000000, Phone.rgb(Phone.screen(), 100, 50));
    }
}
