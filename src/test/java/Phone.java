import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

    /** Presses the keys one after another, each once the game has handled the one before. */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            display().keyPressed(key);
            settle();
        }
    }

    /** Presses one key the given number of times. */
    static void repeat(int key, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            press(key);
        }
    }

    /**
     * Waits until every event queued so far has been handled, and then the events those queued,
     * such as the switch of screens that a key asks for.
     */
    static void settle() throws Exception {
        onEventThread(() -> { });
        onEventThread(() -> { });
    }

    static Displayable shown() {
        return Display.getDisplay(game).getCurrent();
    }

    /**
     * Paints the shown screen into a 176x208 picture, grey where nothing is painted; an exception
     * in paint fails the test.
     */
    static Image screen() throws Exception {
        Image image = Image.createImage(176, 208);
        Graphics grey = image.getGraphics();
        grey.setColor(0x808080);
        grey.fillRect(0, 0, 176, 208);
        onEventThread(() -> display().paint(image.getGraphics()));
        return image;
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still waiting after " + seconds + " s");
            }
            Thread.sleep(20);
        }
    }

    /** From any screen: back to the title and 开始游戏, which shows the first story slide. */
    static CookingCanvas chooseNewGame() throws Exception {
        start();
        CookingCanvas canvas = game.gameCanvas;
        if (shown() == canvas) {
            repeat(-5, 3 - canvas.phase);
            press(-6);
        }
        // Ends the intro or closes the help page, then closes the menu; then 开始游戏.
        press(-7, -7, -6, -5);
        return canvas;
    }

    /** A new game with every story slide skipped by a key: the tabs are shown. */
    static CookingCanvas newGame() throws Exception {
        CookingCanvas canvas = chooseNewGame();
        repeat(-5, 3);
        return canvas;
    }

    private static void onEventThread(Runnable task) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        Display.getDisplay(game).callSerially(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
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
