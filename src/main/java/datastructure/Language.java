package datastructure;

/**
 * A known language; id is its position in the language catalog, -1 when typed freely.
 */
public class Language {

    private int id = -1;
    private String name = "";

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
}
