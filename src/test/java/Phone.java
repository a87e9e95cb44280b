import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts GameMain in MicroEmulator, once per JVM, and plays it as a player does,
 * sending keys through the emulator's event queue to whichever canvas is shown.
 */
class Phone {
    static GameMain game;

    static GameMain start() throws Exception {
        if (game == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMain"});
            game = (GameMain) MIDletBridge.getCurrentMIDlet();
            settle();
        }
        return game;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
    }

    /** Presses the keys one after another and waits until the game has handled them. */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            display().keyPressed(key);
        }
        settle();
    }

    /**
     * Waits until every event queued so far has been handled, and then the events those queued,
     * such as the switch of screens that a key asks for.
     */
    static void settle() throws Exception {
        Runnable nothing = new Runnable() {
            public void run() {
            }
        };
        onEventThread(nothing);
        onEventThread(nothing);
    }

    static Displayable shown() {
        return Display.getDisplay(game).getCurrent();
    }

    /** Paints the shown screen into a 176x208 picture; an exception in paint fails the test. */
    static Image screen() throws Exception {
        final Image image = Image.createImage(176, 208);
        onEventThread(new Runnable() {
            public void run() {
                display().paint(image.getGraphics());
            }
        });
        return image;
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    private static void onEventThread(final Runnable task) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        Display.getDisplay(game).callSerially(new Runnable() {
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    failure[0] = t;
                }
                done.countDown();
            }
        });
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("the emulator's event queue is stuck");
        }
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        } else if (failure[0] != null) {
            throw (Error) failure[0];
        }
    }
}
