package datastructure;

/**
 * A condition of the condition catalog, with its description. JsonParser fills it from the catalog
 * file, by field name.
 */
public class Condition {

    private String name = "";
    private String description = "";

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
