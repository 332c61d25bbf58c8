/*
 * Holds one kind of ammunition: an id, a name, a count and a unit weight, each behind a plain
 * getter and setter with no checks.
 */
package datastructure;

/**
 * Arrows, bolts and the like; weight counts times quantity.
 */
public class Munition {

    private int id = -1;
    private String name = "";
    /**
     * An int, unlike Item's fractional quantity, so only whole pieces are counted; it starts at 0.
     */
    private int quantity;
    private double weight;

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
