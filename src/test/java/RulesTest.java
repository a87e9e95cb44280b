/*
 * Checks the edge rules the tabs and the day depend on: clamps at bounds, refused purchases, month
 * lengths and event schedules, customer score bands, and where digits are drawn. Some tests drive
 * the canvas with keys. Others set fields directly and call advanceDay, enqueue or
 * simulateCustomers, so the result depends only on the values set. trade and statesOfTheChosen
 * build a controlled customer run and tally where the chosen customers ended up. DigitRecorder
 * overrides drawDigit to capture the positions that drawNumber picks.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The rules the game's jobs rest on: tab clamps and refusals, the calendar, customers, digits. */
public class RulesTest {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;

    @Test
    public void shopClampsCountsAndRefusesANegativeBudget() throws Exception {
        CookingCanvas game = Phone.newGame();
        // Opens the Shop at cursor 1; a DOWN at zero keeps the count at zero.
        Phone.press(SELECT, DOWN);
        assertEquals(0, game.ingredientOne);
        // 41 × 25 = 1025 exceeds 1000, so the budget goes to −25 and the buy at cursor 6 is
        // refused: the cursor stays and money and supplies are unchanged.
        Phone.repeat(UP, 41);
        assertEquals(1000 - 41 * 25, game.budget);
        Phone.press(LEFT, SELECT);
        assertEquals(6, game.cursor);
        assertEquals(1000, game.money);
        assertEquals(0, game.supplyOne);

        // From cursor 6, four RIGHTs wrap round to cursor 4, the fourth ingredient, whose count
        // stops at 99.
        Phone.press(RIGHT, RIGHT, RIGHT, RIGHT);
        Phone.repeat(UP, 100);
        assertEquals(99, game.ingredientFour);
        // RIGHT to clear zeroes every count and restores the budget to the money.
        Phone.press(RIGHT, SELECT);
        assertArrayEquals(new int[4],
                new int[] {game.ingredientOne, game.ingredientTwo, game.ingredientThree, game.ingredientFour});
        assertEquals(1000, game.budget);
    }

    @Test
    public void statsClampAndRefuseBoxesBeyondTheSupplies() throws Exception {
        CookingCanvas game = Phone.newGame();
        Phone.press(DOWN, SELECT);
        // Chef starts at 1 and stops at 5 after six RIGHTs; speed stops at 9; technique does not
        // go below 1.
        Phone.repeat(RIGHT, 6);
        assertEquals(5, game.chefLevel);
        Phone.press(DOWN);
        Phone.repeat(RIGHT, 10);
        assertEquals(9, game.speedLevel);
        Phone.press(DOWN, LEFT);
        assertEquals(1, game.techniqueLevel);
        // No supplies: lowering the boxes below 0 keeps the supplies at 0, and two boxes would owe two.
        Phone.press(DOWN, LEFT, RIGHT, RIGHT);
        assertEquals(2, game.boxesToCook);
        assertEquals(-2, game.supplyOne);
        // The price stays at 0 on LEFT, and confirming with supplies at −2 is refused, leaving the
        // cursor on 7 with nothing to cook.
        Phone.press(DOWN, LEFT, DOWN, RIGHT, SELECT);
        assertEquals(0, game.price);
        assertEquals(7, game.cursor);
        assertEquals(0, game.remainingCooks);

        Phone.press(UP);
        // 120 RIGHTs on the price stop at 99.
        Phone.repeat(RIGHT, 120);
        assertEquals(99, game.price);
        // Clear gives the boxes back and zeroes the price.
        Phone.press(DOWN, SELECT);
        assertEquals(1, game.cursor);
        // Clearing also returns the boxes' supplies: the fourth goes from −2 back to 0.
        assertArrayEquals(new int[] {0, 0, 0}, new int[] {game.boxesToCook, game.price, game.supplyFour});
    }

    @Test
    public void petsAndPlacesAreRefusedWhenOwnedOrTooDear() throws Exception {
        CookingCanvas game = Phone.newGame();
        // Opens the pet tab, UP wraps the card to 2, and buying it costs 200: 1000 → 800.
        Phone.press(UP, UP, UP, SELECT, UP, RIGHT, SELECT);
        assertEquals(800, game.money);
        assertArrayEquals(new int[] {0, 0, 1}, game.purchased);
        // Card 2 is owned now, so buying it again changes nothing and the cursor stays on 2.
        Phone.press(SELECT, UP, RIGHT, SELECT);
        assertEquals(2, game.cursor);
        assertEquals(800, game.money);

        // The stall stands at place 0 already; place 1 takes all the money, then place 0 is too dear.
        Phone.press(LEFT, SELECT, DOWN, SELECT, RIGHT, SELECT);
        assertEquals(2, game.cursor);
        assertEquals(800, game.money);
        // Place 1 costs 800, exactly the money left, which drops to 0.
        Phone.press(DOWN, SELECT);
        assertEquals(0, game.money);
        Phone.press(SELECT, RIGHT, SELECT);
        assertEquals(2, game.cursor);
        assertEquals(1, game.selectedItem);
    }

    /**
     * Checks the month's schedule: 4 to 7 events on distinct days within the month. The first
     * firstEventCount are type 1, the rest type 3 from December to February and type 2 otherwise.
     * Days go up to 31, so 32 flags cover them.
     */
    void checkEvents(CookingCanvas game) {
        int count = game.firstEventCount + game.otherEventCount;
        assertTrue(count >= 4 && count <= 7);
        boolean[] taken = new boolean[32];
        int winter = game.month == 12 || game.month <= 2 ? 3 : 2;
        for (int i = 0; i < count; i++) {
            int day = game.schedule[i][0];
            assertTrue(day >= 1 && day <= game.daysInMonth && !taken[day]);
            taken[day] = true;
            assertEquals(i < game.firstEventCount ? 1 : winter, game.schedule[i][1]);
        }
    }

    @Test
    public void calendarRollsMonthsAndYearsAndDrawsDistinctEventDays() throws Exception {
        CookingCanvas game = Phone.newGame();
        // Each row gives year and month before the step and the length of the next month: Feb 2004
        // has 29, Feb 2005 has 28, and December rolls over to a January of 31.
        int[][] lengths = {{2004, 3, 30}, {2004, 4, 31}, {2004, 1, 29}, {2005, 1, 28}, {2004, 12, 31}};
        for (int[] month : lengths) {
            game.year = month[0];
            game.month = month[1];
            // Setting day to the month's last day makes the next advanceDay roll into the
            // following month.
            game.day = game.daysInMonth = month[1] == 4 ? 30 : 31;
            game.advanceDay();
            assertEquals(1, game.day);
            // month % 12 + 1 turns 12 into 1 and adds one otherwise.
            assertEquals(month[1] % 12 + 1, game.month);
            assertEquals(month[2], game.daysInMonth);
        }
        // Only the December row moves the year on, from 2004 to 2005.
        assertEquals(2005, game.year);
        // 400 days span more than a year, so each month's newly drawn schedule is checked;
        // eventType must match today's scheduled type, or 0 if none.
        for (int i = 0; i < 400; i++) {
            game.advanceDay();
            checkEvents(game);
            int today = 0;
            for (int e = 0; e < game.firstEventCount + game.otherEventCount; e++) {
                today = game.schedule[e][0] == game.day ? game.schedule[e][1] : today;
            }
            assertEquals(today, game.eventType);
        }
    }

    /** Gives every customer the same score and state, then runs one day's customers. */
    static CookingCanvas trade(int score, int stock, int price) throws Exception {
        CookingCanvas game = Phone.newGame();
        for (int[] customer : game.customers) {
            customer[2] = score;
        }
        // Chef 3 with speed and technique 4 at a price of 20 to 29 neither pleases nor displeases.
        game.chefLevel = 3;
        game.speedLevel = game.techniqueLevel = 4;
        game.price = price;
        // The stock is the number of cooked boxes left to sell.
        game.remainingCooks = stock;
        game.simulateCustomers();
        return game;
    }

    static int[] statesOfTheChosen(CookingCanvas game) {
        int[] count = new int[5];
        for (int i = 0; i < game.customerTotal; i++) {
            int[] customer = game.customers[game.chosenCustomers[i]];
            // Type 4 customers are tallied in slot 0 apart from the states, so customerTotal −
            // count[0] is the number of the rest.
            count[customer[0] == 4 ? 0 : customer[1]]++;
        }
        return count;
    }

    @Test
    public void customersWaitAbove50AreSatisfiedAbove100AndLeaveBelowMinus50() throws Exception {
        // Score 55 in a neutral trade leaves every counted customer waiting (state 2), each queued
        // and each taking one of the 90 seats.
        CookingCanvas game = trade(55, 100, 25);
        int[] states = statesOfTheChosen(game);
        assertEquals(game.customerTotal - states[0], states[2]);
        assertEquals(game.queueSize, states[2]);
        assertEquals(90 - states[2], game.availableSeats);

        // Score 101 makes them satisfied (state 1) and takes no seats; the first one's field 3
        // ends at 10.
        game = trade(101, 100, 25);
        states = statesOfTheChosen(game);
        assertEquals(game.customerTotal - states[0], states[1]);
        assertEquals(90, game.availableSeats);
        assertEquals(10, game.customers[game.chosenCustomers[0]][3]);

        // No stock: 50 points off; -50 itself still stays, below it leaves.
        game = trade(0, 0, 25);
        assertEquals(0, game.served);
        assertEquals(game.customerTotal - statesOfTheChosen(game)[0], statesOfTheChosen(game)[3]);
        assertEquals(-50, game.customers[game.chosenCustomers[0]][2]);
        // −1 − 50 = −51 is below −50, so all end in state 4, and the seats drop by one for each.
        game = trade(-1, 0, 25);
        states = statesOfTheChosen(game);
        assertEquals(game.customerTotal - states[0], states[4]);
        assertEquals(90 - states[4], game.availableSeats);

        // A price above 40 is turned down however much stock there is.
        game = trade(0, 100, 41);
        assertEquals(0, game.served);
        assertEquals(-50, game.customers[game.chosenCustomers[0]][2]);
        // Even with a stock of 100, the stock still ends at 0.
        assertEquals(0, game.remainingCooks);
    }

    @Test
    public void theQueueHoldsEachWaitingCustomerOnceAndOnlyTheyComeBack() throws Exception {
        CookingCanvas game = Phone.newGame();
        // With no stock, 0..9 drop to waiting, 10..19 to the default band, and 20..29 have left.
        for (int i = 0; i < 30; i++) {
            // Customers 20 to 29 start in state 4, the others in state 1.
            game.customers[i][1] = i < 20 ? 1 : 4;
            game.customers[i][2] = i < 10 ? 101 : 51;
            game.customers[i][3] = 10;
            game.enqueue(i);
        }
        game.simulateCustomers();
        for (int i = 0; i < game.customerTotal; i++) {
            // Customers 20 to 29, already gone, are never chosen again.
            assertTrue(game.chosenCustomers[i] < 20 || game.chosenCustomers[i] >= 30);
        }
        boolean[] queued = new boolean[100];
        // Each index is queued at most once, and no queued customer is in state 3.
        for (int i = 0; i < game.queueSize; i++) {
            assertNotEquals(3, game.customers[game.queue[i]][1]);
            assertFalse(queued[game.queue[i]]);
            queued[game.queue[i]] = true;
        }
    }

    /** Records where drawNumber puts each digit; the minus sign is drawn for real. */
    static class DigitRecorder extends MenuRenderer {
        List<String> digits = new ArrayList<String>();

        /**
         * Records "digit@x" instead of drawing, so the test reads positions as text.
         */
        void drawDigit(Graphics g, int digit, int x, int y, int style) {
            digits.add(digit + "@" + x);
        }

        String draw(Graphics g, int value, int style) {
            digits.clear();
            // The last digit's right slot is at x 100, y 10.
            drawNumber(g, value, 100, 10, style);
            return String.join(" ", digits);
        }
    }

    @Test
    public void drawNumberRightAlignsDigitsAndPutsTheMinusOneSlotLeft() throws Exception {
        Phone.start();
        DigitRecorder recorder = new DigitRecorder();
        Image image = Image.createImage(176, 208);
        Graphics g = image.getGraphics();
        // Style 0 steps 5 px a digit: 305 gives 90, 95, 100. Style 2 steps 7 px and pads to two
        // digits: 7 gives 0@93 and 7@100.
        assertEquals("3@90 0@95 5@100", recorder.draw(g, 305, 0));
        assertEquals("0@100", recorder.draw(g, 0, 1));
        assertEquals("0@93 7@100", recorder.draw(g, 7, 2));
        assertEquals("2@79 0@86 0@93 4@100", recorder.draw(g, 2004, 2));

        g.setColor(0);
        g.fillRect(0, 0, 176, 208);
        // On black, −42 puts its digits at 95 and 100, and the minus is white at x 90 to 93 on y
        // 13; x 94 and the row above stay black.
        assertEquals("4@95 2@100", recorder.draw(g, -42, 0));
        for (int x = 90; x <= 93; x++) {
            assertEquals(0xffffff, Phone.rgb(image, x, 13));
        }
        assertEquals(0, Phone.rgb(image, 94, 13));
        assertEquals(0, Phone.rgb(image, 91, 12));
        // Styles 1 and 2 draw the minus in black.
        g.setClip(0, 0, 176, 208);
        g.setColor(0xffffff);
        g.fillRect(0, 0, 176, 208);
        assertEquals("2@95 5@100", recorder.draw(g, -25, 1));
        assertNotEquals(0xffffff, Phone.rgb(image, 91, 13));
    }
}
