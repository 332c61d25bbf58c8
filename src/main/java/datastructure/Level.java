package datastructure;

/**
 * One class level: the class name, its id in the class catalog (-1 when typed freely) and the
 * hit die rolled on a short rest.
 */
public class Level {

    private int id = -1;
    private String className = "";
    private int liveDice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getLiveDice() {
        return liveDice;
    }

    public void setLiveDice(int liveDice) {
        this.liveDice = liveDice;
    }
}
