/*
 * Int codes for comparison operators, with NONE as -1 marking that no comparison applies.
 */
package datastructure;

public class MathOperator {

    public static final int EQUAL_TO = 0;
    public static final int NOT_EQUAL_TO = 1;
    public static final int GREATER_THAN = 2;
    public static final int LESS_THAN = 3;
    public static final int NONE = -1;

}
