/*
 * Holds one skill or saving-throw entry: a code, a base bonus, a temporary adjustment and a
 * proficiency flag. It also defines int constants from 0 to 23 that group each saving throw and
 * its skills under the six abilities, in the order STR, DEX, CON, INT, WIS, CHA.
 */
package datastructure;

public class Ability {
    /**
     * The constants run from 0 to 23 with no gaps. Each ability's saving throw comes first,
     * followed by its skills, so CON has only a saving throw, at 6.
     */
    public static final int STR_SAVING_THROWS = 0;
    public static final int STR_ATHLETICS = 1;

    public static final int DEX_SAVING_THROWS = 2;
    public static final int DEX_ACROBATICS = 3;
    public static final int DEX_SLEIGHT_OF_HAND = 4;
    public static final int DEX_STEALTH = 5;

    public static final int CON_SAVING_THROWS = 6;

    public static final int INT_SAVING_THROWS = 7;
    public static final int INT_ARCANA = 8;
    public static final int INT_HISTORY = 9;
    public static final int INT_INVESTIGATION = 10;
    public static final int INT_NATURE = 11;
    public static final int INT_RELIGION = 12;

    public static final int WIS_SAVING_THROWS = 13;
    public static final int WIS_ANIMAL_HANDLING = 14;
    public static final int WIS_INSIGHT = 15;
    public static final int WIS_MEDICINE = 16;
    public static final int WIS_PERCEPTION = 17;
    public static final int WIS_SURVIVAL = 18;

    public static final int CHA_SAVING_THROWS = 19;
    public static final int CHA_DECEPTION = 20;
    public static final int CHA_INTIMIDATION = 21;
    public static final int CHA_PERFORMANCE = 22;
    public static final int CHA_PERSUASION = 23;

    /**
     * A new entry starts with an empty code, zero bonus and zero temporary value, and is not
     * proficient.
     */
    private String mCode = "";
    private int mBonus = 0;
    private int mTemporary = 0;
    private boolean mIsProficiency = false;


    public String getCode(){
        return mCode;
    }

    public int getBonus() {
        return mBonus;
    }

    public int getTemporary(){
        return mTemporary;
    }

    public boolean isProficiency() {
        return mIsProficiency;
    }

    /**
     * The proficiency flag is not part of the total. For example, a bonus of 14 and a temporary
     * value of 2 give 16, and a temporary value of -3 gives 11.
     */
    public int getTotal(){
        return mBonus + mTemporary;
    }

    public void setCode(String code){
        mCode = code;
    }

    public void setBonus(int bonus){
        mBonus = bonus;
    }

    public void setTemporary(int tmp){
        mTemporary = tmp;
    }

    public void setProficiency(boolean isProf){
        mIsProficiency = isProf;
    }
}
