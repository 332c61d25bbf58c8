package datastructure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * A pool of dice with a bonus and an optional function (DiceFunction codes, compared with
 * MathOperator codes against input), or a custom die whose faces are named. Each add(1) on a
 * die's list adds one die of that kind.
 */
public class Dice {

    public static final int D4 = 4;
    public static final int D6 = 6;
    public static final int D8 = 8;
    public static final int D10 = 10;
    public static final int D12 = 12;

    private static final Random RANDOM = new Random();
    /**
     * The faces of each kind of die, in the order of counts().
     */
    private static final int[] KINDS = {100, 20, 12, 10, 8, 6, 4, 2};

    private ArrayList<Integer> d2 = new ArrayList<>();
    private ArrayList<Integer> d4 = new ArrayList<>();
    private ArrayList<Integer> d6 = new ArrayList<>();
    private ArrayList<Integer> d8 = new ArrayList<>();
    private ArrayList<Integer> d10 = new ArrayList<>();
    private ArrayList<Integer> d12 = new ArrayList<>();
    private ArrayList<Integer> d20 = new ArrayList<>();
    private ArrayList<Integer> d100 = new ArrayList<>();
    private int bonus = 0;
    private int functionType = DiceFunction.NONE;
    private int operator = MathOperator.NONE;
    private int input = 0;
    private String name = "";
    private String lastRes = "";
    /**
     * The faces of a custom die; empty for a pool of ordinary dice.
     */
    private ArrayList<String> nameFaces = new ArrayList<>();

    public ArrayList<Integer> getD2() {
        return d2;
    }

    public ArrayList<Integer> getD4() {
        return d4;
    }

    public ArrayList<Integer> getD6() {
        return d6;
    }

    public ArrayList<Integer> getD8() {
        return d8;
    }

    public ArrayList<Integer> getD10() {
        return d10;
    }

    public ArrayList<Integer> getD12() {
        return d12;
    }

    public ArrayList<Integer> getD20() {
        return d20;
    }

    public ArrayList<Integer> getD100() {
        return d100;
    }

    public int getBonus() {
        return bonus;
    }

    public void addBonus() {
        bonus++;
    }

    public void removeBonus() {
        bonus--;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public int getInput() {
        return input;
    }

    public void setInput(int input) {
        this.input = input;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastRes() {
        return lastRes;
    }

    public ArrayList<String> getNameFaces() {
        return nameFaces;
    }

    public void setNameFaces(ArrayList<String> nameFaces) {
        this.nameFaces = nameFaces;
    }

    /**
     * How many ordinary dice the pool holds.
     */
    public int getNumberOfDice() {
        return sides().length;
    }

    /**
     * An independent copy: changing one leaves the other as it was.
     */
    public Dice getCopy() {
        Dice copy = new Dice();
        copy.d2.addAll(d2);
        copy.d4.addAll(d4);
        copy.d6.addAll(d6);
        copy.d8.addAll(d8);
        copy.d10.addAll(d10);
        copy.d12.addAll(d12);
        copy.d20.addAll(d20);
        copy.d100.addAll(d100);
        copy.bonus = bonus;
        copy.functionType = functionType;
        copy.operator = operator;
        copy.input = input;
        copy.name = name;
        copy.lastRes = lastRes;
        copy.nameFaces.addAll(nameFaces);
        return copy;
    }

    /**
     * Rolls the dice. Element 0 is the Integer result, or -1 when a custom die shows a face that
     * is not a number; element 1 tells how it came, as HTML (for a custom die, the face itself).
     * The result is kept as lastRes and a copy of these dice enters the roll history.
     */
    public ArrayList<Object> doRoll() {
        int total;
        String detail;
        if (!nameFaces.isEmpty()) {
            detail = nameFaces.get(RANDOM.nextInt(nameFaces.size()));
            try {
                total = Integer.parseInt(detail.trim());
            } catch (NumberFormatException e) {
                total = -1;
            }
            lastRes = detail;
        } else {
            int[] sides = sides();
            int[] faces = roll(sides);
            StringBuilder text = new StringBuilder();
            total = 0;
            switch (functionType) {
                case DiceFunction.ADVANTAGE:
                case DiceFunction.DISADVANTAGE:
                    int[] again = roll(sides);
                    int first = sum(faces);
                    int second = sum(again);
                    text.append(describe(sides, faces, null, null)).append(" = ").append(first).append("<br>")
                            .append(describe(sides, again, null, null)).append(" = ").append(second);
                    total = functionType == DiceFunction.ADVANTAGE ? Math.max(first, second) : Math.min(first, second);
                    break;
                case DiceFunction.REROLL_IF:
                    int[] before = new int[faces.length];
                    for (int i = 0; i < faces.length; i++) {
                        before[i] = faces[i];
                        if (matches(faces[i])) {
                            faces[i] = RANDOM.nextInt(sides[i]) + 1;
                        } else {
                            before[i] = 0;
                        }
                    }
                    text.append(describe(sides, faces, null, before));
                    total = sum(faces);
                    break;
                case DiceFunction.COUNT_DICE:
                    boolean[] counted = new boolean[faces.length];
                    for (int i = 0; i < faces.length; i++) {
                        counted[i] = matches(faces[i]);
                        total += counted[i] ? 1 : 0;
                    }
                    text.append(describe(sides, faces, counted, null));
                    break;
                case DiceFunction.DROP_HIGHEST:
                case DiceFunction.DROP_LOWEST:
                    boolean[] kept = new boolean[faces.length];
                    Arrays.fill(kept, true);
                    for (int n = 0; n < Math.min(input, faces.length); n++) {
                        int drop = -1;
                        for (int i = 0; i < faces.length; i++) {
                            if (kept[i] && (drop == -1
                                    || (functionType == DiceFunction.DROP_HIGHEST ? faces[i] > faces[drop] : faces[i] < faces[drop]))) {
                                drop = i;
                            }
                        }
                        kept[drop] = false;
                    }
                    for (int i = 0; i < faces.length; i++) {
                        total += kept[i] ? faces[i] : 0;
                    }
                    text.append(describe(sides, faces, kept, null));
                    break;
                default:
                    total = sum(faces);
                    text.append(describe(sides, faces, null, null));
                    break;
            }
            // Counting dice gives a number of dice, to which no bonus belongs.
            if (functionType != DiceFunction.COUNT_DICE && bonus != 0) {
                total += bonus;
                text.append(bonus > 0 ? " + " : " - ").append(Math.abs(bonus));
            }
            detail = text.toString();
            lastRes = total + "";
        }
        Memory.getInstance().getHistory().add(getCopy());
        ArrayList<Object> res = new ArrayList<>();
        res.add(total);
        res.add(detail);
        return res;
    }

    /**
     * "2d6 + 1d20" for a pool, "d[a, b, c]" for a custom die, "" when no die is chosen.
     */
    @Override
    public String toString() {
        if (!nameFaces.isEmpty()) {
            return "d[" + String.join(", ", nameFaces) + "]";
        }
        StringBuilder text = new StringBuilder();
        int[] counts = counts();
        for (int i = 0; i < KINDS.length; i++) {
            if (counts[i] > 0) {
                text.append(text.length() > 0 ? " + " : "").append(counts[i]).append("d").append(KINDS[i]);
            }
        }
        return text.toString();
    }

    private boolean matches(int face) {
        switch (operator) {
            case MathOperator.EQUAL_TO:
                return face == input;
            case MathOperator.NOT_EQUAL_TO:
                return face != input;
            case MathOperator.GREATER_THAN:
                return face > input;
            case MathOperator.LESS_THAN:
                return face < input;
            default:
                return false;
        }
    }

    /**
     * The number of faces of every die in the pool, largest dice first.
     */
    private int[] sides() {
        int[] counts = counts();
        int[] sides = new int[sum(counts)];
        int next = 0;
        for (int i = 0; i < KINDS.length; i++) {
            for (int n = 0; n < counts[i]; n++) {
                sides[next++] = KINDS[i];
            }
        }
        return sides;
    }

    private int[] counts() {
        return new int[]{count(d100), count(d20), count(d12), count(d10), count(d8), count(d6), count(d4), count(d2)};
    }

    private static int[] roll(int[] sides) {
        int[] faces = new int[sides.length];
        for (int i = 0; i < sides.length; i++) {
            faces[i] = RANDOM.nextInt(sides[i]) + 1;
        }
        return faces;
    }

    private static int count(ArrayList<Integer> die) {
        int count = 0;
        for (int n : die) {
            count += n;
        }
        return count;
    }

    private static int sum(int[] values) {
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return sum;
    }

    /**
     * "d20(15) + d6(3)": a die that is not marked is struck through, and a re-rolled die shows its
     * first face struck through before the new one.
     */
    private static String describe(int[] sides, int[] faces, boolean[] marked, int[] before) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < faces.length; i++) {
            text.append(i > 0 ? " + " : "").append("d").append(sides[i]).append("(");
            if (before != null && before[i] != 0) {
                text.append("<s>").append(before[i]).append("</s> ");
            }
            if (marked != null && !marked[i]) {
                text.append("<s>").append(faces[i]).append("</s>");
            } else {
                text.append(faces[i]);
            }
            text.append(")");
        }
        return text.toString();
    }
}
