package datastructure;

/**
 * A race of the race catalog, with its traits. JsonParser fills it from the catalog file, by field
 * name.
 */
public class Race {

    private String name = "";
    private String traits = "";

    public String getName() {
        return name;
    }

    public String getTraits() {
        return traits;
    }
}
