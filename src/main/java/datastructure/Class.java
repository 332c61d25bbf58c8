/*
 * Holds a character class's id and name, plus twelve string constants that each equal their own
 * class name. Within package datastructure, the simple name Class refers to this type instead of
 * java.lang.Class.
 */
package datastructure;

public class Class {

    public final static String BARBARIAN = "BARBARIAN";
    public final static String BARD = "BARD";
    public final static String CLERIC = "CLERIC";
    public final static String DRUID = "DRUID";
    public final static String FIGHTER = "FIGHTER";
    public final static String MONK = "MONK";
    public final static String PALADIN = "PALADIN";
    public final static String RANGER = "RANGER";
    public final static String ROGUE = "ROGUE";
    public final static String SORCERER = "SORCERER";
    public final static String WARLOCK = "WARLOCK";
    public final static String WIZARD = "WIZARD";

    /**
     * A new instance has id -1 and an empty name until the setters are called.
     */
    private int id = -1;
    private String name = "";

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
