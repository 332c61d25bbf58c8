/*
 * Plain int codes 0 to 2 for damage kinds, used as constants.
 */
package datastructure;

public class DamageType {

    public static final int SLASHING = 0;
    public static final int BLUDGEONING = 1;
    public static final int PIERCING = 2;
}
