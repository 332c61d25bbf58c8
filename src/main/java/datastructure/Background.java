package datastructure;

/**
 * A background of the background catalog.
 */
public class Background {

    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
