/*
 * Holds one carried possession: an id, a name, a quantity, a unit weight and a note, each behind a
 * plain getter and setter with no checks.
 */
package datastructure;

/**
 * One carried possession. Its weight counts times its quantity, which may be fractional.
 */
public class Item {

    private int id = -1;
    private String name = "";
    /**
     * A double, so a part of an item, such as 0.5, can be recorded; it starts at 0.
     */
    private double quantity;
    /**
     * Weight of one unit; with quantity 2.5 and weight 2 the item counts as 5.
     */
    private double weight;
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

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
