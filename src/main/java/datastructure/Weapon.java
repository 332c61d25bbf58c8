/*
 * Holds one weapon's catalog position, name, damage text, damage type, weight and range. A new
 * weapon starts with id -1, empty strings and weight 0.0, so its getters return no null until a
 * setter stores one.
 */
package datastructure;

/**
 * A weapon; id is its position in the weapon catalog, -1 when typed freely. The damage is
 * text such as "1d8".
 */
public class Weapon {

    private int id = -1;
    private String name = "";
    private String damage = "";
    private String damageType = "";
    private double weight;
    private String range = "";

    public Weapon() {
    }

    /**
     * Copies every field; passing null throws NullPointerException.
     */
    public Weapon(Weapon o) {
        // Each field is assigned directly, so the copy and the source share the same String
        // instances, which cannot change.
        this.id = o.id;
        this.name = o.name;
        this.damage = o.damage;
        this.damageType = o.damageType;
        this.weight = o.weight;
        this.range = o.range;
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

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
