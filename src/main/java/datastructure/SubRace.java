package datastructure;

/**
 * A subrace of the subrace catalog, with its traits. JsonParser fills it from the catalog file, by
 * field name.
 */
public class SubRace {

    private String name = "";
    private String traits = "";

    public String getName() {
        return name;
    }

    public String getTraits() {
        return traits;
    }
}
