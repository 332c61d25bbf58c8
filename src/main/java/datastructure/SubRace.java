package datastructure;

/**
 * A subrace of the subrace catalog, with its traits.
 */
public class SubRace {

    private String name = "";
    private String traits = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTraits() {
        return traits;
    }

    public void setTraits(String traits) {
        this.traits = traits;
    }
}
