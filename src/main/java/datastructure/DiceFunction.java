/*
 * Int codes for dice roll options, with NONE set to -1 so it can never collide with the options
 * numbered 0 to 5.
 */
package datastructure;

public class DiceFunction {

    public static final int DROP_HIGHEST = 0;
    public static final int DROP_LOWEST = 1;
    public static final int ADVANTAGE = 2;
    public static final int DISADVANTAGE = 3;
    public static final int REROLL_IF = 4;
    public static final int COUNT_DICE = 5;
    public static final int NONE = -1;

}
