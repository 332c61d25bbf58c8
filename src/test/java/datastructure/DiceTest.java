/*
 * Tests each dice rule by rolling many times. A roll returns a list whose index 0 is the total and
 * index 1 a detail string; the DIE pattern parses that detail back into single dice so each test
 * can recompute the total and check which dice were kept, left out or re-rolled. pool() builds a
 * d6 pool with a given function, operator and input. Memory's history is cleared before each test
 * because every roll is added to it.
 */
package datastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each rule is checked on what the rolls report, over many rolls.
 */
@RunWith(RobolectricTestRunner.class)
public class DiceTest {

    /**
     * Rules that hold only sometimes, such as a re-roll happening or both custom faces showing,
     * are expected at least once in this many rolls.
     */
    private static final int ROLLS = 200;
    /** One die of the detail: "d6(4)", "d6(<s>4</s>)" when left out, "d6(<s>1</s> 4)" when re-rolled. */
    private static final Pattern DIE = Pattern.compile("d\\d+\\((?:<s>(\\d+)</s> )?(<s>)?(\\d+)(?:</s>)?\\)");

    @Before
    public void clearHistory() {
        // doRoll adds to the history in the shared Memory singleton, so a fresh list keeps the
        // size check in the first test equal to ROLLS.
        Memory.getInstance().setHistory(new ArrayList<Dice>());
    }

    /**
     * Adds one entry of 1 to the d6 list for each die; with three entries the pool prints as
     * "3d6".
     */
    private static Dice pool(int d6, int function, int operator, int input) {
        Dice dice = new Dice();
        for (int i = 0; i < d6; i++) {
            dice.getD6().add(1);
        }
        dice.setFunctionType(function);
        dice.setOperator(operator);
        dice.setInput(input);
        return dice;
    }

    /** Rows of the detail's dice: {first face or 0, 1 when left out, face}. */
    private static ArrayList<int[]> dice(String detail) {
        ArrayList<int[]> dice = new ArrayList<>();
        Matcher m = DIE.matcher(detail);
        while (m.find()) {
            // d6 faces start at 1, so 0 as "not re-rolled" can never clash with a real struck-out
            // face.
            dice.add(new int[]{m.group(1) == null ? 0 : Integer.parseInt(m.group(1)), m.group(2) == null ? 0 : 1,
                    Integer.parseInt(m.group(3))});
        }
        return dice;
    }

    @Test
    public void plainRollAddsBonusAndEntersHistoryAsCopy() {
        Dice dice = pool(3, DiceFunction.NONE, MathOperator.NONE, 0);
        dice.getD20().add(1);
        // Two bonuses added and one removed leave a net bonus of 1; the expected text below holds
        // no bonus term.
        dice.addBonus();
        dice.addBonus();
        dice.removeBonus();
        assertEquals("1d20 + 3d6", dice.toString());
        assertEquals("", new Dice().toString());
        for (int r = 0; r < ROLLS; r++) {
            ArrayList<Object> res = dice.doRoll();
            // Starts at 1 for that bonus. The detail lists every die, the d20 included, so the
            // faces plus 1 must equal the total.
            int sum = 1;
            for (int[] die : dice((String) res.get(1))) {
                sum += die[2];
            }
            assertEquals(sum, (int) (Integer) res.get(0));
            // The last result is kept as the total's text.
            assertEquals(res.get(0) + "", dice.getLastRes());
        }
        ArrayList<Dice> history = Memory.getInstance().getHistory();
        assertEquals(ROLLS, history.size());
        // Each history entry is a different object from the pool and from the other entries.
        assertNotSame(dice, history.get(0));
        assertNotSame(history.get(0), history.get(1));
    }

    @Test
    public void dropHighestAndLowestLeaveOutThatManyDice() {
        for (int function : new int[]{DiceFunction.DROP_HIGHEST, DiceFunction.DROP_LOWEST}) {
            // An input of 0 drops none, 2 drops some, and 9 is more than the 4 dice, so the
            // expected count below is capped at 4.
            for (int input : new int[]{0, 2, 9}) {
                Dice dice = pool(4, function, MathOperator.NONE, input);
                for (int r = 0; r < ROLLS; r++) {
                    ArrayList<Object> res = dice.doRoll();
                    ArrayList<int[]> rolled = dice((String) res.get(1));
                    int kept = 0;
                    int dropped = 0;
                    // 7 and 0 lie outside the d6 faces 1 to 6, so the first die of each group
                    // always replaces them.
                    int lowestDropped = 7;
                    int highestDropped = 0;
                    int lowestKept = 7;
                    int highestKept = 0;
                    for (int[] die : rolled) {
                        if (die[1] == 1) {
                            dropped++;
                            lowestDropped = Math.min(lowestDropped, die[2]);
                            highestDropped = Math.max(highestDropped, die[2]);
                        } else {
                            kept += die[2];
                            lowestKept = Math.min(lowestKept, die[2]);
                            highestKept = Math.max(highestKept, die[2]);
                        }
                    }
                    assertEquals(Math.min(input, 4), dropped);
                    assertEquals(kept, (int) (Integer) res.get(0));
                    // Order is only checked when both groups have dice; with 0 or 4 dropped, one
                    // side still holds its sentinel. Ties are allowed, since equal faces may fall
                    // on either side.
                    if (dropped > 0 && dropped < 4) {
                        assertTrue(function == DiceFunction.DROP_HIGHEST
                                ? lowestDropped >= highestKept : highestDropped <= lowestKept);
                    }
                }
            }
        }
    }

    @Test
    public void advantageKeepsHigherAndDisadvantageLowerOfTwoRolls() {
        for (int function : new int[]{DiceFunction.ADVANTAGE, DiceFunction.DISADVANTAGE}) {
            Dice dice = pool(2, function, MathOperator.NONE, 0);
            dice.addBonus();
            for (int r = 0; r < ROLLS; r++) {
                ArrayList<Object> res = dice.doRoll();
                // Each roll of the pair has its own line. The first line ends with " = total", and
                // the second has more text after its number, hence the capture.
                String[] lines = ((String) res.get(1)).split("<br>");
                int first = Integer.parseInt(lines[0].replaceAll(".* = ", ""));
                int second = Integer.parseInt(lines[1].replaceAll(".* = (\\d+).*", "$1"));
                int kept = function == DiceFunction.ADVANTAGE ? Math.max(first, second) : Math.min(first, second);
                // The bonus of 1 is added to the kept roll only.
                assertEquals(kept + 1, (int) (Integer) res.get(0));
            }
        }
    }

    @Test
    public void rerollIfRollsMatchingDiceAgainOnce() {
        // Any of the five d6 showing below 3 is rolled again.
        Dice dice = pool(5, DiceFunction.REROLL_IF, MathOperator.LESS_THAN, 3);
        int rerolled = 0;
        for (int r = 0; r < ROLLS; r++) {
            ArrayList<Object> res = dice.doRoll();
            int sum = 0;
            for (int[] die : dice((String) res.get(1))) {
                // A die with no struck-out face must have shown 3 or more. A re-rolled die's new
                // face is not checked, because it is rolled only once more and can land low again.
                if (die[0] == 0) {
                    assertTrue(die[2] >= 3);
                } else {
                    assertTrue(die[0] < 3);
                    rerolled++;
                }
                sum += die[2];
            }
            assertEquals(sum, (int) (Integer) res.get(0));
        }
        // With 1000 dice rolled, every one showing 3 or more has chance (2/3)^1000.
        assertTrue(rerolled > 0);
    }

    @Test
    public void countDiceCountsMatchingFacesWithoutBonus() {
        for (int operator : new int[]{MathOperator.EQUAL_TO, MathOperator.NOT_EQUAL_TO, MathOperator.GREATER_THAN}) {
            Dice dice = pool(6, DiceFunction.COUNT_DICE, operator, 4);
            // The bonus is set, but the total must equal the count alone.
            dice.addBonus();
            for (int r = 0; r < ROLLS; r++) {
                ArrayList<Object> res = dice.doRoll();
                int count = 0;
                for (int[] die : dice((String) res.get(1))) {
                    boolean match = operator == MathOperator.EQUAL_TO ? die[2] == 4
                            : operator == MathOperator.NOT_EQUAL_TO ? die[2] != 4 : die[2] > 4;
                    // Matching dice are shown plain and the rest struck out as left out.
                    assertEquals(match, die[1] == 0);
                    count += match ? 1 : 0;
                }
                assertEquals(count, (int) (Integer) res.get(0));
            }
        }
    }

    @Test
    public void customDieShowsOneOfItsFaces() {
        Dice custom = new Dice();
        custom.getNameFaces().add("Hit");
        custom.getNameFaces().add("7");
        assertEquals("d[Hit, 7]", custom.toString());
        boolean[] seen = new boolean[2];
        for (int r = 0; r < ROLLS; r++) {
            ArrayList<Object> res = custom.doRoll();
            // The detail is the face's name itself. The non-numeric "Hit" gives a total of -1,
            // while "7" gives 7.
            if (res.get(1).equals("Hit")) {
                assertEquals(-1, (int) (Integer) res.get(0));
                seen[0] = true;
            } else {
                assertEquals("7", res.get(1));
                assertEquals(7, (int) (Integer) res.get(0));
                seen[1] = true;
            }
            assertEquals(res.get(1), custom.getLastRes());
        }
        // With two faces over 200 rolls, the chance of never seeing one of them is 2 × (1/2)^200.
        assertTrue(seen[0] && seen[1]);
    }
}
