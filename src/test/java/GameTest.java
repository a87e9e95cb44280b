/*
 * Plays the cooking game through Phone key presses and checks its public fields after each step:
 * the story slides, pausing to the title, the Shop, Stats, pet and Location tabs, and a whole day
 * at the stall. All tests share the one emulated MIDlet that Phone starts per JVM. So each test
 * begins with Phone.newGame or chooseNewGame, which returns to the title and starts over on the
 * same CookingCanvas object. The key sequences rely on the tab and cursor layout shown by
 * shopBuysIngredientsAtTheirPrices: Shop cursor 1 to 4 are the ingredients, 5 clears, 6 buys, and
 * LEFT and RIGHT wrap between 1 and 6.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The game canvas's jobs, each played from a new game through the title menu. */
public class GameTest {
    /**
     * Key codes as the emulator sends them; LEFT_SOFT leaves the game for the title screen, which
     * the game treats as a pause.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6;

    /**
     * Supply counters in a fixed order, so that one assertArrayEquals compares all four.
     */
    static int[] supplies(CookingCanvas game) {
        return new int[] {game.supplyOne, game.supplyTwo, game.supplyThree, game.supplyFour};
    }

    /** From the tabs: buys count of each of the four ingredients in the Shop. */
    static void buyEach(int count) throws Exception {
        // SELECT on tab cursor 0 opens the Shop at cursor 1, the first ingredient.
        Phone.press(SELECT);
        for (int ingredient = 0; ingredient < 4; ingredient++) {
            // Each UP adds one of the ingredient under the cursor.
            Phone.repeat(UP, count);
            Phone.press(RIGHT);
        }
        // The loop's last RIGHT leaves the cursor on 5 (clear); one more RIGHT reaches 6, where
        // SELECT pays and returns to the tabs.
        Phone.press(RIGHT, SELECT);
    }

    @Test
    public void newGameShowsItsThreeSlidesThenTheTabs() throws Exception {
        CookingCanvas game = Phone.chooseNewGame();
        assertSame(game, Phone.shown());
        assertEquals(0, game.phase);
        assertEquals(1000, game.money);
        assertArrayEquals(new int[] {2004, 3, 30}, new int[] {game.year, game.month, game.day});
        assertEquals(0, game.selectedItem);
        assertArrayEquals(new int[4], supplies(game));
        Phone.screen();

        // The first slide ends by itself after 101 frames, the next one on a key.
        Phone.waitFor(() -> game.phase == 1, 8);
        // Lets about a second of frames pass on slide 2, so the frameCounter check below holds
        // only if the skip reset the counter.
        Thread.sleep(1000);
        Phone.screen();
        Phone.press(SELECT);
        assertEquals(2, game.phase);
        // A skipped slide gives the next one its full 101 frames.
        assertTrue(game.frameCounter < 10);
        Phone.screen();
        Phone.press(SELECT);
        // Phase 3 is the tabs, with no day running and the cursor on the first tab.
        assertEquals(3, game.phase);
        assertFalse(game.dayRunning);
        assertEquals(0, game.cursor);
        Phone.screen();
    }

    @Test
    public void pauseShowsTheTitleAndContinueKeepsTheGame() throws Exception {
        GameMain midlet = Phone.start();
        CookingCanvas game = Phone.newGame();
        buyEach(2);
        // The pause shows the MIDlet's own title canvas rather than a new screen.
        Phone.press(LEFT_SOFT);
        assertTrue(game.paused);
        assertSame(midlet.menuCanvas, Phone.shown());
        Phone.screen();

        // Opens the title menu and picks its second item, continue; the same canvas comes back
        // with its purchases and date.
        Phone.press(LEFT_SOFT, DOWN, SELECT);
        assertSame(game, Phone.shown());
        assertFalse(game.paused);
        // One set costs 25 + 15 + 10 + 20 = 70, so two of each leave 1000 − 140 = 860.
        assertEquals(1000 - 2 * 70, game.money);
        assertArrayEquals(new int[] {2, 2, 2, 2}, supplies(game));
        assertEquals(30, game.day);
    }

    @Test
    public void aNewGameFromAPausedDayGetsAWholeDay() throws Exception {
        CookingCanvas game = Phone.newGame();
        Phone.press(UP, SELECT);
        assertTrue(game.dayRunning);
        // Twenty seconds into the first day, a new game is started on the same canvas and its own
        // day is begun.
        Thread.sleep(20000);
        Phone.newGame();
        Phone.press(UP, SELECT);
        assertTrue(game.dayRunning);
        // 900 ticks of at least 33 ms: the day is still on after 15 s.
        Thread.sleep(15000);
        assertTrue(game.dayRunning);
    }

    @Test
    public void shopBuysIngredientsAtTheirPrices() throws Exception {
        CookingCanvas game = Phone.newGame();
        Phone.press(SELECT);
        assertEquals(1, game.cursor);
        Phone.press(LEFT);
        assertEquals(6, game.cursor);
        Phone.press(RIGHT);
        assertEquals(1, game.cursor);

        // Trace: 2 of the first, 1 each of the second and third; on the fourth, three UPs and one
        // DOWN leave 2.
        Phone.press(UP, UP, RIGHT, UP, RIGHT, UP, RIGHT, UP, UP, UP, DOWN);
        assertArrayEquals(new int[] {2, 1, 1, 2},
                new int[] {game.ingredientOne, game.ingredientTwo, game.ingredientThree, game.ingredientFour});
        // 50 + 15 + 10 + 40 = 115; budget is the money left after that cost.
        assertEquals(2 * 25 + 15 + 10 + 2 * 20, game.totalCost);
        assertEquals(1000 - 115, game.budget);
        Phone.screen();

        // Clear (cursor 5) zeroes the counts and stays in the Shop.
        Phone.press(RIGHT, SELECT);
        assertEquals(0, game.ingredientOne);
        assertEquals(1, game.cursor);
        // One of the first ingredient, LEFT wraps to 6 and SELECT buys it: 1000 − 25 = 975.
        Phone.press(UP, LEFT, SELECT);
        assertEquals(0, game.cursor);
        assertEquals(975, game.money);
        assertArrayEquals(new int[] {1, 0, 0, 0}, supplies(game));
    }

    @Test
    public void statsSetTheCookAndTheBoxesOfTheDay() throws Exception {
        CookingCanvas game = Phone.newGame();
        buyEach(3);
        Phone.press(DOWN, SELECT);
        assertEquals(1, game.menuTab);
        assertEquals(1, game.cursor);
        // Levels start at 1 and each RIGHT adds one: chef 1 + 2 = 3, speed 1 + 1 = 2, technique 1
        // + 3 = 4.
        Phone.press(RIGHT, RIGHT, DOWN, RIGHT, DOWN, RIGHT, RIGHT, RIGHT);
        assertArrayEquals(new int[] {3, 2, 4},
                new int[] {game.chefLevel, game.speedLevel, game.techniqueLevel});
        // Two boxes up and one down leave one box, which takes one of each supply at once: 3 → 2.
        Phone.press(DOWN, RIGHT, RIGHT, LEFT);
        assertEquals(1, game.boxesToCook);
        assertArrayEquals(new int[] {2, 2, 2, 2}, supplies(game));
        Phone.press(DOWN);
        Phone.repeat(RIGHT, 12);
        assertEquals(12, game.price);
        Phone.screen();

        // Confirming turns the box into one remaining cook; the supplies stay at 2, as they were
        // already taken.
        Phone.press(DOWN, RIGHT, SELECT);
        assertEquals(0, game.cursor);
        assertEquals(1, game.remainingCooks);
        assertEquals(0, game.boxesToCook);
        assertArrayEquals(new int[] {2, 2, 2, 2}, supplies(game));
    }

    @Test
    public void petsAreBoughtFromTheShownCard() throws Exception {
        CookingCanvas game = Phone.newGame();
        Phone.press(DOWN, DOWN, SELECT, DOWN, DOWN, DOWN, DOWN);
        assertEquals(1, game.itemCursor);
        Phone.screen();
        // Buying card 1 costs 300: 1000 → 700, with money and budget kept equal.
        Phone.press(RIGHT, SELECT);
        assertEquals(700, game.money);
        assertEquals(700, game.budget);
        assertArrayEquals(new int[] {0, 1, 0}, game.purchased);
        assertEquals(0, game.cursor);

        // A second try at the pet tab leaves the money at 700 and the cursor back on the first
        // tab.
        Phone.press(SELECT, LEFT, SELECT);
        assertEquals(0, game.cursor);
        assertEquals(700, game.money);
        // A new game owns no pets.
        assertArrayEquals(new int[3], Phone.newGame().purchased);
    }

    @Test
    public void locationMovesTheStallAndItsCustomers() throws Exception {
        CookingCanvas game = Phone.newGame();
        Phone.press(UP, UP, SELECT, DOWN);
        assertEquals(3, game.menuTab);
        Phone.screen();
        // Moving to place 1 costs 800, leaving 200.
        Phone.press(RIGHT, SELECT);
        assertEquals(200, game.money);
        assertEquals(1, game.selectedItem);
        // Stage 1: 20 workers, 30 students, 30 elderly and 20 others, at 80 seats.
        assertEquals(80, game.availableSeats);
        // Indexes 19, 20, 50 and 80 are the last worker and the first of each later group.
        int[] types = {game.customers[19][0], game.customers[20][0], game.customers[50][0], game.customers[80][0]};
        assertArrayEquals(new int[] {1, 2, 3, 4}, types);
    }

    @Test
    public void aDayAtTheStallSellsTheBoxesAndMovesTheDateOn() throws Exception {
        CookingCanvas game = Phone.newGame();
        // Five of each at 70 a set costs 350, leaving 650 before any sales.
        buyEach(5);
        // Opens Stats, sets five boxes and a price of 20, confirms, then starts the day.
        Phone.press(DOWN, SELECT, DOWN, DOWN, DOWN);
        Phone.repeat(RIGHT, 5);
        Phone.press(DOWN);
        Phone.repeat(RIGHT, 20);
        Phone.press(DOWN, RIGHT, SELECT, UP, UP, SELECT);
        assertTrue(game.dayRunning);
        assertEquals(5, game.served);
        assertEquals(0, game.remainingCooks);
        Phone.screen();

        // Paused on the title for a while, the day goes on once continued.
        Thread.sleep(1000);
        Phone.press(LEFT_SOFT);
        Thread.sleep(2000);
        Phone.press(LEFT_SOFT, DOWN, SELECT);
        assertSame(game, Phone.shown());
        // Waits up to 40 seconds for the day to end by itself.
        Phone.waitFor(() -> !game.dayRunning, 40);
        int sold = 0;
        // Each of the first five effects that is 2 is counted as a sale at the price of 20.
        for (int i = 0; i < 5; i++) {
            sold += game.effects[i][0] == 2 ? 1 : 0;
        }
        assertEquals(650 + 20 * sold, game.money);
        assertEquals(game.money, game.budget);
        // The finished day moves the date from 30 to 31 and zeroes the day's earnings.
        assertEquals(31, game.day);
        assertEquals(0, game.earned);
        Phone.screen();
    }
}
