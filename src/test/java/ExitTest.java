import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** 退出游戏, the menu's last item, ends the MIDlet. */
public class ExitTest {
    @Test
    public void lastMenuItemEndsTheMidlet() throws Exception {
        GameMain game = Phone.start();
        Phone.press(-7, -6, -1);
        // The dispatcher stops with the MIDlet, so the select key is sent without waiting for it.
        Phone.display().keyPressed(-5);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != game, 10);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
