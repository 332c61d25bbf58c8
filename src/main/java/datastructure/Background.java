package datastructure;

/**
 * A background of the background catalog. JsonParser fills it from the catalog file, by field
 * name.
 */
public class Background {

    private String name = "";

    public String getName() {
        return name;
    }
}
