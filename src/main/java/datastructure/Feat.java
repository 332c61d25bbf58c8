/*
 * Holds a feat's name, refresh text, note and a use counter against a maximum. The default
 * constructor marks the feat as unsaved with id -1 and empty strings, and a copy constructor
 * duplicates an existing one.
 */
package datastructure;

public class Feat {

    private int id;
    private String name;
    private String refreshTime;
    private String note;
    private int maxUses;
    private int currUses;

    public Feat(){
        // -1 is outside the ids a stored feat would normally carry; maxUses and currUses keep
        // Java's default of 0.
        this.id = -1;
        this.name = "";
        this.refreshTime = "";
        this.note = "";
    }

    /**
     * Copies every field one by one. The strings are shared, which is harmless because String is
     * immutable, so the copy can be edited without touching the source.
     */
    public Feat(Feat f){
        this.id = f.id;
        this.name = f.name;
        this.refreshTime = f.refreshTime;
        this.note = f.note;
        this.maxUses = f.maxUses;
        this.currUses = f.currUses;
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

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getMaxUses() {
        return maxUses;
    }

    public void setMaxUses(int maxUses) {
        this.maxUses = maxUses;
    }

    public int getCurrUses() {
        return currUses;
    }

    public void setCurrUses(int currUses) {
        // No check ties this to maxUses, so currUses can be set above the maximum or below zero.
        this.currUses = currUses;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
