/*
 * Runs a street food stall game on a full-screen phone canvas: three timed intro screens, then a
 * cycle of menu choices between days and a simulated trading day. keyPressed edits the shop,
 * stats, pets and location tabs, and picking tab 4 calls simulateCustomers, which settles all of
 * the day's customers at once and sets served. initSprites then seeds the passers-by and one
 * payout effect per served customer. The run loop ticks about every 33 ms, moves sprites, adds
 * price to money as each effect completes, and after 900 ticks ends the day through advanceDay.
 * paint reads the same fields to draw the intro, the running day or the current tab, followed by
 * the status bar.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so run() can drive the tick loop, while keyPressed and paint are called by
 * the platform; all of them read and write the fields below without any locking.
 */
public class CookingCanvas extends FullCanvas implements Runnable {
    // Simulation / Main Thread
    Thread thread;
    /**
     * Used to switch to the menu canvas on the left soft key, to load the intro images and to draw
     * the outlined intro text.
     */
    GameMain game;
    /**
     * Draws every screen and holds cardLayout and altCardLayout, whose column 18 is read here as
     * the cost of a pet or a location.
     */
    MenuRenderer renderer;
    /**
     * While true, run() neither ticks the day nor repaints, but it keeps sleeping so it can see
     * resume().
     */
    boolean paused = false;

    /**
     * One generator is shared by event scheduling, customer picks, sprite spawns and effect
     * delays.
     */
    Random random;

    // Generic Purpose
    short frameCounter;

    // Scene Logic
    byte phase;
    /**
     * False while the tab menus are shown; FIRE on tab 4 sets it, and run() clears it once
     * dayTicks reaches 900.
     */
    boolean dayRunning;
    /**
     * Counts run() ticks within the running day; with a 33 ms sleep, 900 ticks is roughly 30
     * seconds.
     */
    int dayTicks;
    /**
     * Row of stageConfig in use and index of the owned location; reset sets it to 0 and it changes
     * only when a different location is bought.
     */
    int selectedItem;
    /**
     * Tab index 0..4 for shop, stats, pets, location and start of the day; UP and DOWN wrap it at
     * both ends.
     */
    int menuTab;
    /**
     * 0 means focus is on the tab list; any other value is a position inside the current tab,
     * whose range depends on that tab.
     */
    int cursor;
    /**
     * Row of the pet or location card table being viewed; it wraps over that table's length.
     */
    int itemCursor;
    /**
     * One flag per pet, set to 1 once bought so the same pet can't be bought twice; reset makes
     * three entries.
     */
    int purchased[];

    // Game Production
    int remainingCooks;
    /**
     * Boxes in stock for the next day; each served customer takes one, and simulateCustomers sets
     * it back to 0, so unsold boxes are not kept.
     */
    int price;
    /**
     * The four ingredient counts are the pending shop order, each 0..99; totalCost prices that
     * order and budget is money minus totalCost, so with no order budget equals money.
     */
    int ingredientOne, totalCost, ingredientTwo, ingredientThree, ingredientFour, budget;
    /**
     * Ingredients owned; each box set up on the stats tab uses one of each, and a count can be
     * negative until that tab is confirmed.
     */
    int supplyOne, supplyTwo, supplyThree, supplyFour;
    /**
     * Starts at 1000, drops on confirmed orders and purchases, and rises by price each time a
     * payout effect completes.
     */
    int money;
    /**
     * chefLevel is kept in 1..5, speedLevel and techniqueLevel in 1..9, boxesToCook in 0..99; the
     * skill levels feed the satisfaction score in simulateCustomers.
     */
    int chefLevel, speedLevel, techniqueLevel, boxesToCook;

    /**
     * Indexes into customers for today's visitors: first the seated regulars, then queued
     * customers who return, then new customers.
     */
    int[] chosenCustomers = new int[100];
    /**
     * One row per customer: [type 1..4, state, score, day counter]. setupStage sets state 3, and
     * simulateCustomers moves rows among states 1, 2, 3 and 4.
     */
    int customers[][] = new int[100][4];
    /**
     * Number of valid entries at the front of queue; enqueue and dequeue keep the entries
     * distinct.
     */
    int queueSize;
    int queue[] = new int[100];
    /**
     * Starts at the stage's seat count from setupStage, caps how many regulars are picked, and
     * moves by one whenever a customer enters or leaves state 3.
     */
    int availableSeats;
    /**
     * Set to the stock total when the stats tab is confirmed, counted down by one for each paid
     * effect, and zeroed when the day ends; drawScreen shows it.
     */
    int earned;
    /**
     * Count of new customers drawn for the day, from the range set by stageConfig column 4.
     */
    int newCustomers;
    /**
     * Customers given a box today; run() and initSprites use it as the number of live payout
     * effects.
     */
    int served;
    /**
     * Number of filled entries in chosenCustomers once simulateCustomers has built the list.
     */
    int customerTotal;
    /**
     * sprites must be sized before anything calls initSprites; reset then sets up the money,
     * calendar, stage layout and first month's events.
     */
    public CookingCanvas(GameMain game, MenuRenderer renderer) {
        sprites = new int[5][7];
        this.game = game;
        this.renderer = renderer;
        random = new Random();
        reset();
    }

    public void resume() {
        // run() picks the change up on its next wake, at most about 33 ms later.
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    /**
     * Puts customer a at the end of the queue, dropping an earlier entry of a first, so the 100
     * entries hold each of the 100 customers at most once.
     */
    void enqueue(int a) {
        dequeue(a);
        queue[queueSize] = a;
        queueSize++;
    }

    /**
     * Moves the calendar one day on; when the month rolls over, it sets the new month length and
     * draws a fresh event schedule, and it always recomputes eventType for the new day.
     */
    void advanceDay() {
        day++;
        // Example: day 31 of a 31-day month becomes day 1 of the next month, and month 12 also
        // moves the year on.
        if (day > daysInMonth) {
            day = 1;
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                daysInMonth = 31;
            } else if (month == 2) {
                // Any year divisible by 4 gives February 29 days.
                if (year % 4 == 0)
                    daysInMonth = 29;
                else
                    daysInMonth = 28;
            } else {
                daysInMonth = 30;
            }
            // 2 or 3 type-1 events plus 2 to 4 seasonal ones makes at most 7, which is the number
            // of rows in schedule.
            firstEventCount = Math.abs(random.nextInt()) % 2 + 2;
            otherEventCount = Math.abs(random.nextInt()) % 3 + 2;
            for (int i = 0; i < firstEventCount + otherEventCount; i++) {
                // Gives a day from 1 to daysInMonth.
                schedule[i][0] = Math.abs(random.nextInt() % daysInMonth) + 1;
                // type
                if (i < firstEventCount) {
                    schedule[i][1] = 1;
                } else {
                    // The seasonal events are type 3 in months 12, 1 and 2 and type 2 otherwise.
                    if (month == 12 || month == 1 || month == 2) {
                        schedule[i][1] = 3;
                    } else {
                        schedule[i][1] = 2;
                    }
                }
                // If the drawn day matches an earlier slot, i is stepped back so the outer loop
                // draws that slot again.
                for (int j = 0; j < i; j++) {
                    if (schedule[j][0] == schedule[i][0])
                        i--;
                }
            }
        }
        // 0 means no event today; a schedule row whose day equals today sets the type.
        eventType = 0;
        for (int i = 0; i < firstEventCount + otherEventCount; i++) {
            if (schedule[i][0] == day) {
                eventType = schedule[i][1];
            }
        }
    }

    /**
     * Takes customer a out of the queue, keeping the other entries in their order.
     */
    void dequeue(int a) {
        int kept = 0;
        for (int i = 0; i < queueSize; i++) {
            if (queue[i] != a) {
                queue[kept++] = queue[i];
            }
        }
        queueSize = kept;
    }

    /**
     * Returns every game value to its start, so it serves both the constructor and a new game.
     */
    public void reset() {
        purchased = new int[3];
        boxesToCook = 0;
        cursor = 0;
        itemCursor = 0;
        // budget equal to money means the shop starts with no pending order.
        money = 1000;
        budget = money;
        totalCost = 0;
        supplyOne = 0;
        supplyTwo = 0;
        supplyThree = 0;
        supplyFour = 0;
        ingredientOne = 0;
        ingredientTwo = 0;
        ingredientThree = 0;
        ingredientFour = 0;
        price = 0;
        remainingCooks = 0;
        chefLevel = 1;
        speedLevel = 1;
        techniqueLevel = 1;
        // advanceDay only recomputes daysInMonth when a month rolls over, so the starting value
        // has to match the starting month.
        year = 2004;
        month = 3;
        day = 30;
        daysInMonth = 31;
        firstEventCount = 0;
        otherEventCount = 0;
        eventType = 0;
        dayRunning = false;
        dayTicks = 0;
        selectedItem = 0;

        availableSeats = 0;
        customerTotal = 0;
        queueSize = 0;
        newCustomers = 0;
        served = 0;
        earned = 0;
        menuTab = 0;
        // Runs after selectedItem is set to 0, so the first stage row is laid out.
        setupStage();
        // EVENTS
        firstEventCount = Math.abs(random.nextInt()) % 2 + 2;
        otherEventCount = Math.abs(random.nextInt()) % 3 + 2;
        for (int i = 0; i < firstEventCount + otherEventCount; i++) {
            schedule[i][0] = Math.abs(random.nextInt() % daysInMonth) + 1;
            // type
            if (i < firstEventCount) {
                schedule[i][1] = 1;
            } else {
                if (month == 12 || month == 1 || month == 2) {
                    schedule[i][1] = 3;
                } else {
                    schedule[i][1] = 2;
                }
            }
            for (int j = 0; j < i; j++) {
                if (schedule[j][0] == schedule[i][0])
                    i--;
            }
        }
        for (int i = 0; i < firstEventCount + otherEventCount; i++) {
            if (schedule[i][0] == day) {
                eventType = schedule[i][1];
            }
        }
    }

    /**
     * Lays out the customer table and the seats of the stage in selectedItem, for a new game and for
     * each move of the stall.
     */
    void setupStage() {
        // The type of a row comes from the running totals of columns 1..4. Example for row 0:
        // customers 0-29 get type 1, 30-69 type 2, 70-89 type 3 and 90-99 type 4.
        for (int i = 0; i < stageConfig[selectedItem][0]; i++) {
            if (i < stageConfig[selectedItem][1]) {
                customers[i][0] = 1;
            } else if (i < stageConfig[selectedItem][1] + stageConfig[selectedItem][2]) {
                customers[i][0] = 2;
            } else if (i < stageConfig[selectedItem][1] + stageConfig[selectedItem][2] + stageConfig[selectedItem][3]) {
                customers[i][0] = 3;
            } else if (i < stageConfig[selectedItem][1] + stageConfig[selectedItem][2] + stageConfig[selectedItem][3] + stageConfig[selectedItem][4]) {
                customers[i][0] = 4;
            }
            // Every customer starts in state 3 with score 0 and counter 0.
            customers[i][1] = 3;
            customers[i][2] = 0;
            customers[i][3] = 0;
        }
        // Column 5 is the seat count, which also bounds the indexes used for regulars.
        availableSeats = stageConfig[selectedItem][5];
    }

    /**
     * Handles user input.
     */
    protected void keyPressed(int keyCode) {
        // Phases 0 to 2 are the intro screens; any key moves to the next one and restarts its
        // frame count, and phase 3 is the game.
        if (phase < 3) {
            phase++;
            frameCounter = 0;
            return;
        }
        if (phase == 3) {
            // left soft key
            if (keyCode == -6) {
                pause();
                game.showMenuCanvas();
            }
            // getGameAction maps the raw code to UP, DOWN, LEFT, RIGHT or FIRE, so both arrow and
            // number keys work.
            int arrowKey = getGameAction(keyCode);
            if (!dayRunning) {
                // MENU
                if (cursor == 0) {
                    if (arrowKey == UP) {
                        menuTab--;
                    } else if (arrowKey == DOWN) {
                        menuTab++;
                    } else {
                        if (arrowKey == FIRE) {
                            cursor = 1;
                            if (menuTab == 4) {
                                simulateCustomers();
                                initSprites();
                                dayRunning = true;
                                cursor = 0;
                                menuTab = 0;
                            }
                        }
                    }
                    // Wraps the tab index, so UP from 0 goes to 4 and DOWN from 4 goes to 0.
                    if (menuTab < 0) {
                        menuTab = 4;
                    } else if (menuTab > 4) {
                        menuTab = 0;
                    }
                } else if (menuTab == 0) {//Shop
                    if (arrowKey == LEFT) {
                        cursor--;
                    } else if (arrowKey == RIGHT) {
                        cursor++;
                    } else if (arrowKey == UP) {
                        if (cursor == 1) {
                            ingredientOne++;
                        } else if (cursor == 2) {
                            ingredientTwo++;
                        } else if (cursor == 3) {
                            ingredientThree++;
                        } else if (cursor == 4) {
                            ingredientFour++;
                        }
                    } else if (arrowKey == DOWN) {
                        if (cursor == 1) {
                            ingredientOne--;
                        } else if (cursor == 2) {
                            ingredientTwo--;
                        } else if (cursor == 3) {
                            ingredientThree--;
                        } else if (cursor == 4) {
                            ingredientFour--;
                        }
                    }
                    // Wraps the cursor: 0 goes to 6 and 7 goes to 1, so LEFT and RIGHT never
                    // return to the tab list.
                    if (cursor == 0) {
                        cursor = 6;
                    } else if (cursor == 7) {
                        cursor = 1;
                    }
                    // Each ordered count is held in 0..99.
                    if (ingredientOne < 0) {
                        ingredientOne = 0;
                    } else if (ingredientOne > 99) {
                        ingredientOne = 99;
                    }
                    if (ingredientTwo < 0) {
                        ingredientTwo = 0;
                    } else if (ingredientTwo > 99) {
                        ingredientTwo = 99;
                    }
                    if (ingredientThree < 0) {
                        ingredientThree = 0;
                    } else if (ingredientThree > 99) {
                        ingredientThree = 99;
                    }
                    if (ingredientFour < 0) {
                        ingredientFour = 0;
                    } else if (ingredientFour > 99) {
                        ingredientFour = 99;
                    }
                    if (arrowKey == FIRE) {
                        if (cursor == 5) {//Clear
                            ingredientOne = 0;
                            ingredientTwo = 0;
                            ingredientThree = 0;
                            ingredientFour = 0;
                            cursor = 1;
                        } else if (cursor == 6) {//Confirm
                            // budget was computed from these counts at the end of the previous key
                            // press and FIRE doesn't change them, so an order that costs more than
                            // money is refused.
                            if (budget >= 0) {
                                money = budget;
                                supplyOne += ingredientOne;
                                supplyTwo += ingredientTwo;
                                supplyThree += ingredientThree;
                                supplyFour += ingredientFour;
                                ingredientOne = 0;
                                ingredientTwo = 0;
                                ingredientThree = 0;
                                ingredientFour = 0;
                                cursor = 0;
                            }
                        }
                    }
                    // Unit costs are 25, 15, 10 and 20. Example: 2 of the first and 3 of the
                    // fourth cost 50 + 60 = 110, leaving a budget of 890 from 1000.
                    totalCost = ingredientOne * 25 + ingredientTwo * 15 + ingredientThree * 10 + ingredientFour * 20;
                    budget = money - totalCost;
                } else if (menuTab == 1) {//Stats
                    if (arrowKey == UP) {
                        if (cursor == 7) {
                            cursor -= 2;
                        } else {
                            cursor--;
                        }
                    } else if (arrowKey == DOWN) {
                        // DOWN from 6 jumps to 8, which the wrap below turns into 1.
                        if (cursor == 6) {
                            cursor += 2;
                        } else {
                            cursor++;
                        }
                    } else if (arrowKey == LEFT) {
                        if (cursor == 1) {
                            chefLevel--;
                        } else if (cursor == 2) {
                            speedLevel--;
                        } else if (cursor == 3) {
                            techniqueLevel--;
                        } else if (cursor == 4) {
                            // Each box to cook costs one of each of the four supplies, and LEFT
                            // refunds it. The clamp below undoes the supply change when boxesToCook
                            // hits its 0 or 99 limit, so each supply plus boxesToCook stays constant.
                            boxesToCook--;
                            supplyOne++;
                            supplyTwo++;
                            supplyThree++;
                            supplyFour++;
                        } else if (cursor == 5) {
                            price--;
                        } else if (cursor == 7) {
                            cursor = 6;
                        }
                    } else if (arrowKey == RIGHT) {
                        if (cursor == 1) {
                            chefLevel++;
                        } else if (cursor == 2) {
                            speedLevel++;
                        } else if (cursor == 3) {
                            techniqueLevel++;
                        } else if (cursor == 4) {
                            boxesToCook++;
                            supplyOne--;
                            supplyTwo--;
                            supplyThree--;
                            supplyFour--;
                        } else if (cursor == 5) {
                            price++;
                        } else if (cursor == 6) {
                            cursor = 7;
                        }
                    }
                    // Clamping after the change keeps each level in range however many times the
                    // key is pressed.
                    if (chefLevel < 1) {
                        chefLevel = 1;
                    } else if (chefLevel > 5) {
                        chefLevel = 5;
                    }
                    if (speedLevel < 1) {
                        speedLevel = 1;
                    } else if (speedLevel > 9) {
                        speedLevel = 9;
                    }
                    if (techniqueLevel < 1) {
                        techniqueLevel = 1;
                    } else if (techniqueLevel > 9) {
                        techniqueLevel = 9;
                    }
                    if (boxesToCook < 0) {
                        boxesToCook = 0;
                        supplyOne--;
                        supplyTwo--;
                        supplyThree--;
                        supplyFour--;
                    } else if (boxesToCook > 99) {
                        boxesToCook = 99;
                        supplyOne++;
                        supplyTwo++;
                        supplyThree++;
                        supplyFour++;
                    }
                    if (price < 0) {
                        price = 0;
                    } else if (price > 99) {
                        price = 99;
                    }
                    // 0 wraps to 6 and 8 wraps to 1, keeping focus inside the tab.
                    if (cursor == 0) {
                        cursor = 6;
                    } else if (cursor == 8) {
                        cursor = 1;
                    }
                    if (arrowKey == FIRE) {
                        // Clear gives back one of each ingredient for every box set up and zeroes
                        // the price.
                        if (cursor == 6) {//Clear
                            supplyOne += boxesToCook;
                            supplyTwo += boxesToCook;
                            supplyThree += boxesToCook;
                            supplyFour += boxesToCook;
                            boxesToCook = 0;
                            price = 0;
                            cursor = 1;
                        } else if (cursor == 7) {
                            // RIGHT can push supplies negative. Confirm is refused until none are,
                            // and then the boxes move into the day's stock.
                            if (supplyOne >= 0 && supplyTwo >= 0 && supplyThree >= 0 && supplyFour >= 0) {
                                cursor = 0;
                                // Confirmed boxes are added to any stock already held, and earned
                                // copies the total so the status bar shows it.
                                remainingCooks += boxesToCook;
                                earned = remainingCooks;
                                boxesToCook = 0;
                            }
                        }
                    }
                } else if (menuTab == 2) {//Pets
                    // Pets tab: UP and DOWN browse cards, LEFT selects Back (1) and RIGHT selects
                    // Buy (2).
                    if (arrowKey == UP) {
                        itemCursor--;
                    } else if (arrowKey == DOWN) {
                        itemCursor++;
                    } else if (arrowKey == LEFT) {
                        cursor = 1;
                    } else if (arrowKey == RIGHT) {
                        cursor = 2;
                    }
                    // Wraps the card index over the rows of cardLayout.
                    if (itemCursor < 0) {
                        itemCursor = renderer.cardLayout.length - 1;
                    } else if (itemCursor > renderer.cardLayout.length - 1) {
                        itemCursor = 0;
                    }
                    if (arrowKey == FIRE) {
                        if (cursor == 1) {
                            itemCursor = 0;
                            cursor = 0;
                        } else if (cursor == 2) {
                            // A pet is bought only if money covers its cost and it is not owned;
                            // budget is set to money again so the shop starts from the new
                            // balance.
                            if (money - renderer.cardLayout[itemCursor][18] >= 0) {
                                if (purchased[itemCursor] == 0) {
                                    money -= renderer.cardLayout[itemCursor][18];
                                    budget = money;
                                    purchased[itemCursor] = 1;
                                    itemCursor = 0;
                                    cursor = 0;
                                }
                            }
                        }
                    }
                } else if (menuTab == 3) {//Location
                    // Location tab: the same controls as pets, over altCardLayout.
                    if (arrowKey == UP) {
                        itemCursor--;
                    } else if (arrowKey == DOWN) {
                        itemCursor++;
                    } else if (arrowKey == LEFT) {
                        cursor = 1;
                    } else if (arrowKey == RIGHT) {
                        cursor = 2;
                    }
                    // Wraps the card index over the rows of altCardLayout.
                    if (itemCursor < 0) {
                        itemCursor = renderer.altCardLayout.length - 1;
                    } else if (itemCursor > renderer.altCardLayout.length - 1) {
                        itemCursor = 0;
                    }
                    if (arrowKey == FIRE) {
                        if (cursor == 1) {
                            itemCursor = 0;
                            cursor = 0;
                        } else if (cursor == 2) {
                            if (money - renderer.altCardLayout[itemCursor][18] >= 0) {
                                // Switching stage changes which stageConfig row simulateCustomers
                                // reads, and lays out the customer table for it.
                                if (itemCursor != selectedItem) {
                                    money -= renderer.altCardLayout[itemCursor][18];
                                    budget = money;
                                    selectedItem = itemCursor;
                                    setupStage();
                                    itemCursor = 0;
                                    cursor = 0;
                                }
                            }
                        }
                    }
                }
                // Repaints at once so menu changes show without waiting for the next tick.
                repaint();
            }
        }
    }

    /**
     * Settles the whole day in one call: it builds the visitor list, serves or penalises each
     * visitor against stock and price, updates scores and states, and leaves served for the payout
     * animation.
     */
    void simulateCustomers() {
        served = 0;
        // Regulars number between seats/10 and seats/5. Example for row 0 with 90 seats: 90/5 -
        // 90/10 + 1 = 10 possible values, giving 9..18, then capped by availableSeats.
        customerTotal = Math.abs(random.nextInt() % (stageConfig[selectedItem][5] / 5 - stageConfig[selectedItem][5] / 10 + 1)) + stageConfig[selectedItem][5] / 10;
        if (customerTotal > availableSeats) {
            customerTotal = availableSeats;
        }
        // New customers range from column4/10 to column4/5; for row 0 that is 1 to 2.
        newCustomers = Math.abs(random.nextInt() % (stageConfig[selectedItem][4] / 5 - stageConfig[selectedItem][4] / 10 + 1)) + stageConfig[selectedItem][4] / 10;
        // Regulars are drawn from indexes 0 to seats-1.
        for (int cc = 0; cc < customerTotal; cc++) {
            chosenCustomers[cc] = Math.abs(random.nextInt()) % stageConfig[selectedItem][5];
            if (customers[chosenCustomers[0]][1] != 3) {//is first customer seated?
                cc--;
            }
            // A pick that repeats an earlier one, or whose customer is not in state 3, steps cc
            // back so that slot is drawn again.
            for (int i = 0; i < cc; i++) {
                if (chosenCustomers[cc] == chosenCustomers[i]) {//avoid reselection
                    cc--;
                } else {
                    if (customers[chosenCustomers[cc]][1] != 3) {
                        cc--;
                    }
                }
            }
        }
        // add customers from waiting line
        int cc = customerTotal;
        // Queued customers come back with a roll of 0..9 below chance: 8 in 10 for state 1, 4 in
        // 10 for state 2, and never in another state.
        for (int i = 0; i < queueSize; i++) {
            int chance = 0;
            if (customers[queue[i]][1] == 1) {
                chance = 8;//80% chance
            } else if (customers[queue[i]][1] == 2) {
                chance = 4;//40%
            }
            if (Math.abs(random.nextInt()) % 10 < chance) {
                chosenCustomers[cc] = queue[i];
                cc++;
            }
        }
        customerTotal = cc;
        // New customers come from indexes seats to seats+column4-1; for row 0 that is 90..99. A
        // pick that repeats an earlier new customer is drawn again.
        for (int cc2 = customerTotal; cc2 < customerTotal + newCustomers; cc2++) {
            chosenCustomers[cc2] = Math.abs(random.nextInt() % stageConfig[selectedItem][4]) + stageConfig[selectedItem][5];
            for (int i = customerTotal; i < cc2; i++) {
                if (chosenCustomers[cc2] == chosenCustomers[i]) {//avoid reselection
                    cc2--;
                }
            }
        }
        customerTotal += newCustomers;
        // sat, dish and other are the score terms for one served visitor; the sat weights are set
        // per type below.
        int sat = 0;
        int dish = 0;
        int other = 0;
        int maxPrice = 0;
        int satDis = 0;
        int satOther = 0;
        int satBoth = 0;
        for (int cc2 = 0; cc2 < customerTotal; cc2++) {
            // Every type has a price limit of 40, but the weights differ: type 1 weighs the
            // price-based dish term most, type 2 the chef term, and type 3 the skill term.
            if (customers[chosenCustomers[cc2]][0] == 1) {//worker
                maxPrice = 40;
                satDis = 3;
                satOther = 2;
                satBoth = 1;
            } else if (customers[chosenCustomers[cc2]][0] == 2) {//students
                maxPrice = 40;
                satDis = 1;
                satOther = 3;
                satBoth = 2;
            } else if (customers[chosenCustomers[cc2]][0] == 3) {//elderly
                maxPrice = 40;
                satDis = 1;
                satOther = 2;
                satBoth = 3;
            } else if (customers[chosenCustomers[cc2]][0] == 4) {//fictional
                maxPrice = 40;
            }
            // Type 4 only consumes stock when price is at most 40. It never changes score or state,
            // because the state update below sits inside the else branch.
            if (customers[chosenCustomers[cc2]][0] == 4) {//fictional
                if (price <= maxPrice && remainingCooks > 0) {
                    remainingCooks--;
                    served++;
                }
            } else {
                // With no stock left, every further visitor of types 1 to 3 loses 50 points.
                if (remainingCooks <= 0) {//not enough stocks
                    customers[chosenCustomers[cc2]][2] -= 50;
                } else {
                    if (price > maxPrice) {
                        customers[chosenCustomers[cc2]][2] -= 50;
                    } else {
                        remainingCooks--;
                        served++;
                        sat = 0;
                        // A price below 20 improves the dish, 20 to 29 is neutral, and 30 to 40
                        // worsens it. Above 40 the customer was penalised instead.
                        if (price < 20) {
                            dish = 1;
                        } else if (price < 30) {
                            dish = 0;
                        } else {
                            dish = -1;
                        }
                        // other ranges from -2 to 2 over chef levels 1..5. Each skill term peaks
                        // at 1 for level 5 and falls to -3 at 1 or 9, so skill ranges from -6 to
                        // 2. Example: a worker at price 10 with chef, technique and speed all 5
                        // gets 1*3 + 2*2 + 2*1 = 9. At the reset levels (1,1,1, price 0) the same
                        // worker gets 3 - 4 - 6 = -7.
                        other = (chefLevel - 3);
                        int skill = (-Math.abs(techniqueLevel - 5) + 1) + (-Math.abs(speedLevel - 5) + 1);
                        sat = (dish * satDis) + (other * satOther) + (skill * satBoth);
                        sat += customers[chosenCustomers[cc2]][2];
                        customers[chosenCustomers[cc2]][2] = sat;
                    }

                    // A customer in state 1 or 2 counts down its counter on each visit; at 0 it
                    // returns to state 3 with its score cleared and frees a seat.
                    if (customers[chosenCustomers[cc2]][1] < 3) {//still here(not on the line)
                        if (customers[chosenCustomers[cc2]][3] == 0) {//flag off
                            customers[chosenCustomers[cc2]][1] = 3;
                            customers[chosenCustomers[cc2]][2] = 0;
                            availableSeats++;
                        } else {
                            customers[chosenCustomers[cc2]][3]--;
                        }
                    }
                }
                // Thresholds apply to the updated score. Example: 120 gives state 1 with counter
                // 10, 60 gives state 2, a place in the queue and one fewer seat, -60 gives state
                // 4, and anything from -50 to 50 gives state 3.
                if (customers[chosenCustomers[cc2]][2] < -50) {//angry enough to go
                    if (customers[chosenCustomers[cc2]][1] != 4) {
                        customers[chosenCustomers[cc2]][1] = 4;
                        customers[chosenCustomers[cc2]][3] = 0;
                        availableSeats--;
                    }
                } else if (customers[chosenCustomers[cc2]][2] > 100) {//satisfied
                    if (customers[chosenCustomers[cc2]][1] != 1) {
                        customers[chosenCustomers[cc2]][1] = 1;
                        customers[chosenCustomers[cc2]][3] = 10;//takes 10 day to leave
                    }
                } else if (customers[chosenCustomers[cc2]][2] > 50) {//waiting
                    if (customers[chosenCustomers[cc2]][1] != 2) {
                        customers[chosenCustomers[cc2]][1] = 2;
                        customers[chosenCustomers[cc2]][3] = 10;
                        enqueue(chosenCustomers[cc2]);
                        availableSeats--;
                    }
                } else {//default
                    if (customers[chosenCustomers[cc2]][1] != 3) {
                        customers[chosenCustomers[cc2]][1] = 3;
                        customers[chosenCustomers[cc2]][3] = 0;
                        dequeue(chosenCustomers[cc2]);
                        availableSeats++;//free 1 seat
                    }
                }
            }
        }
        // Stock is not carried to the next day.
        remainingCooks = 0;
    }

    /**
     * Called on each repaint from run() or keyPressed; in phases 0 to 2 it also advances the intro
     * timing.
     */
    protected void paint(Graphics g) {
        if (phase == 0) {
            // The counter rises once per paint, so each intro screen lasts 101 paints unless a key
            // skips it.
            frameCounter++;
            if (frameCounter > 100) {
                frameCounter = 0;
                phase++;
            }
            // Fills the whole 176 by 208 screen before drawing the picture.
            g.fillRect(0, 0, 176, 208);
            // The image is loaded on every paint of this screen.
            Image image = game.loadImage("/S1.png");
            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
            // Each intro screen draws its lines of text 18 pixels apart, starting at y 20.
            game.drawShadowText(g, "人在江湖漂，", 5, 20);
            game.drawShadowText(g, "哪有不挨刀？”", 5, 38);
            game.drawShadowText(g, "怀着这个坚定的信念", 5, 56);
            game.drawShadowText(g, "农家子弟却祖传一手", 5, 74);
            game.drawShadowText(g, "好厨艺的阿贵揣着一", 5, 92);
            game.drawShadowText(g, "把大菜刀独闯大都市", 5, 110);
            game.drawShadowText(g, "开始谋生。", 5, 128);
            game.drawShadowText(g, "", 5, 146);
            game.drawShadowText(g, "", 5, 164);
        } else if (phase == 1) {
            frameCounter++;
            if (frameCounter > 100) {
                frameCounter = 0;
                phase++;
            }
            g.fillRect(0, 0, 176, 208);
            Image image = game.loadImage("/S2.png");
            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
            game.drawShadowText(g, "“人是衰人，", 5, 20);
            game.drawShadowText(g, "刀是名刀 ”", 5, 38);
            game.drawShadowText(g, "虽有一手精湛的好厨", 5, 56);
            game.drawShadowText(g, "艺，却不谙世事，阿", 5, 74);
            game.drawShadowText(g, "贵的创业之路屡屡受", 5, 92);
            game.drawShadowText(g, "挫。求职惨遭碰壁，", 5, 110);
            game.drawShadowText(g, "得不到社会的认可，", 5, 128);
            game.drawShadowText(g, "莫谈远大理想，眼", 5, 146);
            game.drawShadowText(g, "下就连谋生也困难。", 5, 164);
        } else if (phase == 2) {
            frameCounter++;
            if (frameCounter > 100) {
                frameCounter = 0;
                phase++;
            }
            g.fillRect(0, 0, 176, 208);
            Image image = game.loadImage("/S3.png");
            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
            game.drawShadowText(g, "为了能够继续自己的", 5, 20);
            game.drawShadowText(g, "理想，阿贵经过认真", 5, 38);
            game.drawShadowText(g, "考虑，终于选择了一", 5, 56);
            game.drawShadowText(g, "份比做山贼还有前途.", 5, 74);
            game.drawShadowText(g, "的职业 - 街头外卖，", 5, 92);
            game.drawShadowText(g, "利用自己精湛的厨艺，", 5, 110);
            game.drawShadowText(g, "服务群众，一个伟大", 5, 128);
            game.drawShadowText(g, "的餐饮业传奇就要诞", 5, 146);
            game.drawShadowText(g, "生了..", 5, 164);
        } else if (phase == 3) {
            // Clears the screen to a fixed colour before the day scene or the menus.
            g.setColor(55, 44, 111);
            g.fillRect(0, 0, 176, 208);
            if (dayRunning) {
                renderer.drawBackground(g);
                // People are drawn in array order, and run() sorts them by y, so those lower on
                // the screen are drawn over those above.
                for (int i = 0; i < sprites.length; i++) {
                    renderer.drawPerson(g, sprites[i]);
                }
                // drawPeople gets the number of served customers and the effects table to animate
                // their payouts.
                renderer.drawPeople(g, served, effects);
            } else {
                renderer.drawTabs(g, menuTab);
                if (menuTab == 0) {//Shop
                    renderer.drawMenuGrid(g, cursor, budget, totalCost, ingredientOne, ingredientTwo, ingredientThree, ingredientFour);
                } else if (menuTab == 1) {//Stats
                    renderer.drawStatsPanel(g, cursor, chefLevel, speedLevel, techniqueLevel, boxesToCook, price);
                } else if (menuTab == 2) {//Pets
                    renderer.drawCard(g, cursor, itemCursor, purchased);
                } else if (menuTab == 3) {//Location
                    renderer.drawAltCard(g, cursor, itemCursor, selectedItem);
                }
            }
            // The status bar with money, supplies, date and event is drawn over both the day and
            // the menus.
            renderer.drawScreen(g, earned, supplyOne, supplyTwo, supplyThree, supplyFour, money, year, month, day, eventType);
        }
    }

    /**
     * Five walkers, each [x, y, spawn delay, character, direction, wait flag, counter].
     */
    int[][] sprites;
    /**
     * Per served customer [stage, delay, time, colour]; its 100 rows match the size of
     * chosenCustomers.
     */
    int[][] effects = new int[100][4];
    /**
     * Must run after simulateCustomers, since it seeds one effect for each served customer.
     */
    void initSprites() {
        for (int i = 0; i < sprites.length; i++) {
            // A walker starts moving once its counter reaches this delay, 0..99 ticks.
            sprites[i][2] = Math.abs(random.nextInt()) % 100;//variation of the spawn time
            sprites[i][3] = Math.abs(random.nextInt()) % 6;//char
            sprites[i][4] = Math.abs(random.nextInt()) % 2;//direction 0=L 1=R
            sprites[i][5] = 0;//1=wait1side
            sprites[i][6] = 0;//counter
            // Walkers from the left start off screen at x -15 with y 90..130; walkers from the
            // right start at x 40..120 with y 173.
            if (sprites[i][4] == 0) {//incoming left side
                sprites[i][0] = -15;//x
                sprites[i][1] = Math.abs(random.nextInt()) % 41 + 90;//y
            } else {//incoming right side
                sprites[i][0] = Math.abs(random.nextInt()) % 81 + 40;//x
                sprites[i][1] = 180 - 7;//y
            }
        }
        for (int i = 0; i < served; i++) {
            effects[i][0] = 0;//init
            // Only effects that reach stage 2 before dayTicks hits 900 pay out, since that
            // takes the delay plus 31 more ticks.
            effects[i][1] = Math.abs(random.nextInt()) % 900;//delay between 0~899
            effects[i][2] = 0;//time
            effects[i][3] = Math.abs(random.nextInt()) % 6;//color
        }
    }

    /**
     * 0 means no event today, 1 is a first-group event, and 2 or 3 a seasonal one; drawScreen
     * receives it.
     */
    int eventType;
    int day;
    int year;
    int month;
    int daysInMonth;
    int firstEventCount;
    int otherEventCount;
    /**
     * Rows of [day, type] for the current month; the first firstEventCount + otherEventCount rows
     * are valid.
     */
    int[][] schedule = new int[7][2];
    /**
     * One row per location; in both rows the four type counts add up to the customer count of 100.
     */
    int[][] stageConfig = {{100, 30, 40, 20, 10, 90}, {100, 20, 30, 30, 20, 80}};//customer count, type 1-4 counts, seats

    /**
     * Endless tick loop: while the day runs it moves walkers, sorts them, advances the effects and
     * ends the day at 900 ticks, then repaints and sleeps.
     */
    public void run() {
        // Alternates 0 and 1 each tick, so the vertical moves and the wait flag change every
        // second tick.
        int status = 0;
        while (true) {
            if (!paused) {
                if (phase == 3 && dayRunning) {
                    for (int i = 0; i < sprites.length; i++) {
                        // A walker waits until its counter equals its spawn delay and then moves
                        // on every tick, since the counter stops rising.
                        if (sprites[i][6] == sprites[i][2]) {
                            if (status == 1) {
                                if (sprites[i][5] == 0) {
                                    sprites[i][5] = 1;
                                } else {
                                    sprites[i][5] = 0;
                                }
                            }
                            // Direction 0 walkers move right every tick and down every second
                            // tick, and respawn once y passes 172.
                            if (sprites[i][4] == 0) {//left to right
                                if (status == 1) {
                                    sprites[i][1]++;//y
                                }
                                sprites[i][0]++;//x
                                // Respawned walkers use y 120..160 and x 20..100, which differ
                                // from the ranges in initSprites.
                                if (sprites[i][1] > 180 - 8) {
                                    sprites[i][2] = Math.abs(random.nextInt()) % 100;
                                    sprites[i][3] = Math.abs(random.nextInt()) % 6;//char
                                    sprites[i][4] = Math.abs(random.nextInt()) % 2;//direction 0=L 1=R
                                    sprites[i][5] = 0;//1=wait1side
                                    sprites[i][6] = 0;//counter
                                    if (sprites[i][4] == 0) {//incoming left side
                                        sprites[i][0] = -15;//x
                                        sprites[i][1] = Math.abs(random.nextInt()) % 41 + 120;//y
                                    } else {//incoming right side
                                        sprites[i][0] = Math.abs(random.nextInt()) % 81 + 20;//x
                                        sprites[i][1] = 180 - 7;//y
                                    }
                                }
                            } else {//right to left
                                // Direction 1 walkers move left every tick and up every second
                                // tick, and respawn once x drops below -15.
                                if (status == 1) {
                                    sprites[i][1]--;//y
                                }
                                sprites[i][0]--;//x
                                if (sprites[i][0] < -15) {
                                    sprites[i][2] = Math.abs(random.nextInt()) % 100;
                                    sprites[i][3] = Math.abs(random.nextInt()) % 6;//char
                                    sprites[i][4] = Math.abs(random.nextInt()) % 2;//direction 0=L 1=R
                                    sprites[i][5] = 0;
                                    sprites[i][6] = 0;
                                    if (sprites[i][4] == 0) {//incoming left side
                                        sprites[i][0] = -15;//x
                                        sprites[i][1] = Math.abs(random.nextInt()) % 41 + 120;//y
                                    } else {//incoming right side
                                        sprites[i][0] = Math.abs(random.nextInt()) % 81 + 20;//x
                                        sprites[i][1] = 180 - 7;//y
                                    }
                                }
                            }
                        } else {
                            sprites[i][6]++;
                        }
                    }
                    // Exchange sort by ascending y, so paint draws the walkers from top to bottom.
                    for (int i = 0; i < sprites.length - 1; i++) {
                        for (int j = i + 1; j < sprites.length; j++) {
                            if (sprites[i][1] > sprites[j][1]) {
                                int[] temp = sprites[i];
                                sprites[i] = sprites[j];
                                sprites[j] = temp;
                            }
                        }
                    }
                    // Only the first served entries are live; each one waits out its delay,
                    // animates for 30 ticks, then pays once.
                    for (int i = 0; i < served; i++) {
                        if (effects[i][0] == 0) {
                            if (effects[i][1] == 0) {
                                effects[i][0] = 1;//forward switch
                            } else {
                                effects[i][1]--;//delay timer
                            }
                        } else if (effects[i][0] == 1) {
                            if (effects[i][2] == 30) {
                                effects[i][0] = 2;//complete
                                // Each finished effect pays the price. For example, price 20 with 5
                                // served adds 100.
                                money += price;
                                earned--;
                            } else {
                                effects[i][2]++;//animation
                            }
                        }
                    }
                    // The day ends when dayTicks reaches exactly 900; the calendar moves on and
                    // the menus return.
                    if (dayTicks == 900 * 1) {
                        dayRunning = false;
                        dayTicks = 0;
                        //trigger next move
                        advanceDay();
                        // earned is cleared for the next day, and budget is set to the new money
                        // so the shop starts with no order.
                        earned = 0;
                        budget = money;
                    }
                    dayTicks++;
                    status++;
                    if (status == 2) {
                        status = 0;
                    }
                }
                repaint();
            }
            // Sleeping while paused too keeps the loop from spinning and lets it see resume().
            try {
                Thread.sleep(33);//30FPS
            } catch (Exception e) {}
        }
    }
}
