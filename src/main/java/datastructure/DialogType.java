/*
 * Distinct int codes from 0 to 15 that name each kind of value dialog, including the coin
 * denominations, heal and damage. Because the values are compile-time constants, callers can use
 * them as switch case labels.
 */
package datastructure;

public class DialogType {

    public static final int PASSIVE_WISDOM = 0;
    public static final int PROFICIENCY = 1;
    public static final int INSPIRATION = 2;
    public static final int ARMOR_CLASS = 3;
    public static final int INITIATIVE = 4;
    public static final int SPEED = 5;
    public static final int COPPER_COIN = 6;
    public static final int SILVER_COIN = 7;
    public static final int ELECTRUM_COIN = 8;
    public static final int GOLD_COIN = 9;
    public static final int PLATINUM_COIN = 10;
    public static final int SAVE_DC = 11;
    public static final int SPELL_BONUS = 12;
    public static final int COINS = 13;
    public static final int HEAL = 14;
    public static final int DAMAGE = 15;
}
