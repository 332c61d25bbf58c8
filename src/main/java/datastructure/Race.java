package datastructure;

/**
 * A race of the race catalog, with its traits.
 */
public class Race {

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
