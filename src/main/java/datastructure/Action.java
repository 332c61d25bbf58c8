/*
 * Holds one companion action as an id, a name and a note behind plain accessors that check
 * nothing; name and note start empty rather than null.
 */
package datastructure;

/**
 * A companion's action; id is -1 since no action catalog exists.
 */
public class Action {

    private int id = -1;
    private String name = "";
    private String note = "";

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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
