/*
 * Holds a die kind and a count in private fields, set through the two-argument constructor.
 */
package datastructure;

public class Damage {

    /**
     * Public, static and not final, so any code can reassign it.
     */
    public static String TYPE_SLASHING = "TYPE_SLASHING";

    private int dice;
    private int quantity;

    public Damage(){}

    public Damage(int dice, int quantity){
        this.dice = dice;
        this.quantity = quantity;
    }
}
