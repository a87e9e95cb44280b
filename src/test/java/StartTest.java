import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The MIDlet starts on its title canvas, and any key ends the intro at once. */
public class StartTest {
    @Test
    public void aKeyEndsTheIntroAndTheTitleScreenPaints() throws Exception {
        GameMain game = Phone.start();
        assertSame(game.menuCanvas, Phone.shown());
        assertFalse(game.menuCanvas.introDone);

        Phone.press(-4);
        assertTrue(game.menuCanvas.introDone);
        assertFalse(game.menuCanvas.menuOpen);
        // The title screen is black behind its 菜单 label.
        assertEquals(0x000000, Phone.rgb(Phone.screen(), 100, 50));
    }
}
