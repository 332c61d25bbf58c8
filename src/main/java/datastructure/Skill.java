/*
 * Stores one score as a code plus a base value, a bonus and a temporary modifier, and reports
 * their sum through getTotal. The int constants STR to CHA (0 to 5) match the order in which
 * Companion fills its skills list.
 */
package datastructure;

public class Skill {

    public static final int STR = 0;
    public static final int DEX = 1;
    public static final int CON = 2;
    public static final int INT = 3;
    public static final int WIS = 4;
    public static final int CHA = 5;

    /**
     * -1 lies outside the 0 to 5 range of real scores, so it can mean that no score is selected.
     */
    public static final int NONE = -1;

    private String code;
    private int value = 0;
    private int bonus = 0;
    private int temporary = 0;
    private String name;
    private int id;

    public String getCode() {
        return code;
    }

    public int getValue() {
        return value;
    }

    public int getBonus() {
        return bonus;
    }

    public int getTemporary() {
        return temporary;
    }

    /**
     * Recomputes the sum on every call: value 14, bonus 2 and temporary -1 give 15. Every part
     * starts at 0, so a skill that has never been set returns 0.
     */
    public int getTotal(){
        return this.value + this.bonus + this.temporary;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setTemporary(int temporary) {
        this.temporary = temporary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
