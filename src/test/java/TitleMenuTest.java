/*
 * Presses keys on the title MenuCanvas and checks its menu and help fields together with pixel
 * colours of the painted screen. Before each test, two presses of −7 end the intro or close the
 * help page and then close the menu, so every test starts from the closed title.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The title screen's menu, its five help pages and the about page. */
public class TitleMenuTest {
    /**
     * NAVY marks the menu highlight, HELP_BLUE the help page background where the thumb is not
     * drawn, and WHITE the scroll thumb.
     */
    static final int NAVY = 0x000080, HELP_BLUE = 0x0000ea, WHITE = 0xffffff;
    MenuCanvas title;

    @Before
    public void closedTitle() throws Exception {
        title = Phone.start().menuCanvas;
        Phone.press(-7, -7);
    }

    /** The highlight bar of menu item i lies at y 100 + 20 i, right of the item's label. */
    static int bar(Image screen, int item) {
        // Samples x 68, one pixel into the bar; item 4 is read at y 181.
        return Phone.rgb(screen, 68, 101 + 20 * item);
    }

    @Test
    public void menuOpensOnItsFirstItemMovesWrappingAndCloses() throws Exception {
        Phone.press(-2, -5);
        assertTrue(title.menuOpen);
        assertEquals(0, title.menuSelection);
        assertEquals(NAVY, bar(Phone.screen(), 0));

        // UP from item 0 wraps to 4; two DOWNs then wrap 4 → 0 → 1.
        Phone.press(-1);
        assertEquals(4, title.menuSelection);
        Image screen = Phone.screen();
        assertEquals(NAVY, bar(screen, 4));
        assertEquals(0x000000, bar(screen, 0));
        Phone.press(-2, -2);
        assertEquals(1, title.menuSelection);

        Phone.press(-7);
        assertFalse(title.menuOpen);
        // Reopening with −6 starts on item 0 again, not on the last selection.
        Phone.press(-6);
        assertTrue(title.menuOpen);
        assertEquals(0, title.menuSelection);
    }

    @Test
    public void helpTurnsItsFivePagesWrappingAndGoesBack() throws Exception {
        Phone.press(-6, -2, -2, -5);
        assertTrue(title.helpShown);
        assertFalse(title.menuOpen);
        assertEquals(0, title.helpPage);
        // The scroll thumb is 34 px tall and moves 36 px a page.
        Image screen = Phone.screen();
        // On page 0 the thumb covers y 8 to 41, so y 20 is thumb and y 60 is background.
        assertEquals(WHITE, Phone.rgb(screen, 167, 20));
        assertEquals(HELP_BLUE, Phone.rgb(screen, 167, 60));

        Phone.press(-1);
        assertEquals(4, title.helpPage);
        // Page 4's thumb starts at 8 + 36 × 4 = 152; y 172 lies inside it.
        assertEquals(WHITE, Phone.rgb(Phone.screen(), 167, 8 + 36 * 4 + 20));
        Phone.press(-2);
        assertEquals(0, title.helpPage);
        Phone.press(-2, -2);
        assertEquals(2, title.helpPage);

        Phone.press(-7);
        assertFalse(title.helpShown);
        assertEquals(0x000000, Phone.rgb(Phone.screen(), 100, 50));
    }

    @Test
    public void aboutPageStaysOnUpAndDownAndGoesBack() throws Exception {
        // The fourth menu item opens help on page 5, the about page, which UP and DOWN do not
        // change.
        Phone.press(-6, -2, -2, -2, -5);
        assertTrue(title.helpShown);
        assertEquals(5, title.helpPage);
        Phone.press(-1, -2, -2);
        assertEquals(5, title.helpPage);
        // The about page has no scroll thumb.
        assertEquals(HELP_BLUE, Phone.rgb(Phone.screen(), 167, 20));

        Phone.press(-7);
        assertFalse(title.helpShown);
    }
}
