/*
 * Keeps an image path and a name in private fields; the class has no methods.
 */
package datastructure;

public class Map {

    private String imagePath;
    private String name;

}
